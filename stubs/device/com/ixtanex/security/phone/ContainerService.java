package com.ixtanex.security.phone;

import com.ixtanex.security.IContainerManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the phone's container system service, in memory: container data, its lock, the
 * signature store, the packages whose notifications are special, and the user in front.
 */
public class ContainerService extends IContainerManager.Default {
    private final Map<String, String> mData = new HashMap<String, String>();
    private final Map<String, String> mSignatures = new HashMap<String, String>();
    private boolean mLocked = false;

    public final Set<String> specialPackages = new HashSet<String>();
    /** Whether the container user is the one in front; a switch to user 0 clears it. */
    public boolean currentContainerUser = false;

    @Override public synchronized void setData(String key, String data) { mData.put(key, data); }
    @Override public synchronized String getData(String key) { return mData.get(key); }
    @Override public synchronized boolean checkData(String key, String password) { return password != null && password.equals(mData.get(key)); }
    @Override public synchronized void lockContainer() { mLocked = true; }
    @Override public synchronized void unLockContainer() { mLocked = false; }
    @Override public synchronized boolean isContainerLocked() { return mLocked; }
    @Override public synchronized boolean jniInsertApkSgntr(String pkg, String sgntr) { mSignatures.put(pkg, sgntr); return true; }
    @Override public synchronized boolean jniCleanApkSgntr(String pkg) { return mSignatures.remove(pkg) != null; }
    @Override public synchronized String jniGetApkSgntr(String pkg) { return mSignatures.get(pkg); }
    @Override public synchronized boolean jniCheckApkSgntr(String pkg, String sgntr) { return sgntr != null && sgntr.equals(mSignatures.get(pkg)); }
    @Override public synchronized boolean isSpecialNoti(String tag, int id, String pkg) { return specialPackages.contains(pkg); }
    @Override public synchronized void switchToZEROUserContainer() { currentContainerUser = false; }
    @Override public synchronized boolean isCurrentContainerUser() { return currentContainerUser; }
}
