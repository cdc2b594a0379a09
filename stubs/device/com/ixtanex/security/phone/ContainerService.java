package com.ixtanex.security.phone;

import android.app.Notification;
import android.content.Intent;

import com.ixtanex.security.IContainerManager;
import com.ixtanex.security.SecuritySettingsManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the phone's container system service, in memory: the security user (user 9, made
 * by addDefaultSecurityUser and removed by resetContainer), container data (encrypted data kept as
 * its SHA-256), its lock and password, the signature store, which packages the container may
 * install (those with a stored signature), the packages whose notifications are special, and the
 * user in front.
 */
public class ContainerService extends IContainerManager.Default {
    private final Map<String, String> mData = new HashMap<String, String>();
    private final Set<String> mEncryptedKeys = new HashSet<String>();
    private final Map<String, String> mSignatures = new HashMap<String, String>();
    private boolean mLocked = false;
    private int mSecurityUserId = 0;
    private boolean mJustRemoved = false;
    private String mPassword = null;
    private String mCryptedPassword = null;
    private String mPin = null;
    private String mPinPassword = null;

    public final Set<String> specialPackages = new HashSet<String>();
    /** Whether the container user is the one in front; a switch to user 0 clears it. */
    public boolean currentContainerUser = false;
    /** Set by a caller: what the phone reports of itself, its users being removed and its ringer. */
    public final Set<Integer> removingUsers = new HashSet<Integer>();
    public boolean ringing = false;

    private static String digest(String data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized boolean addDefaultSecurityUser() {
        if (mSecurityUserId != 0) {
            return false;
        }
        mSecurityUserId = SecuritySettingsManager.CONTAINER_ZONE;
        mJustRemoved = false;
        return true;
    }

    /** Removes the security user with its data, lock and password. */
    @Override
    public synchronized void resetContainer() {
        mJustRemoved |= mSecurityUserId != 0;
        mSecurityUserId = 0;
        currentContainerUser = false;
        mData.clear();
        mEncryptedKeys.clear();
        mLocked = false;
        cleanContainerPwd();
    }

    /** A new container is on its way: the old one no longer counts as just removed. */
    public synchronized void notifyCreateContainer() { mJustRemoved = false; }

    @Override
    public synchronized boolean switchToSecurityContainer() {
        currentContainerUser = mSecurityUserId != 0;
        return currentContainerUser;
    }

    @Override public synchronized boolean canSwitchZone() { return mSecurityUserId != 0; }
    @Override public void stopContainer() { switchToZEROUserContainer(); }
    @Override public synchronized int getSecurityUserId() { return mSecurityUserId; }
    @Override public synchronized boolean isContainerJustRemoved() { return mJustRemoved; }
    @Override public synchronized boolean compareCurrentUserId(int userId) { return userId == (currentContainerUser ? mSecurityUserId : 0); }
    @Override public synchronized boolean isUserRemoving(int userId) { return removingUsers.contains(userId); }
    @Override public synchronized boolean isRinging() { return ringing; }
    @Override public synchronized void silenceRinger() { ringing = false; }

    @Override
    public synchronized void setData(String key, String data) {
        mData.put(key, data);
        mEncryptedKeys.remove(key);
    }

    @Override
    public synchronized void setEncryptData(String key, String data) {
        mData.put(key, digest(data));
        mEncryptedKeys.add(key);
    }

    @Override public synchronized String getData(String key) { return mData.get(key); }

    @Override
    public synchronized boolean checkData(String key, String password) {
        return password != null && (mEncryptedKeys.contains(key) ? digest(password) : password).equals(mData.get(key));
    }

    @Override public synchronized void lockContainer() { mLocked = true; }
    @Override public synchronized void unLockContainer() { mLocked = false; }
    @Override public synchronized boolean isContainerLocked() { return mLocked; }

    /** The deformed password is what the phone keeps as the crypted one. */
    @Override
    public synchronized boolean jniSetContainerPwd(String pwd, String deformedPwd) {
        mPassword = pwd;
        mCryptedPassword = deformedPwd;
        return true;
    }

    @Override public synchronized boolean jniCheckContainerPwd(String pwd) { return pwd != null && pwd.equals(mPassword); }
    @Override public synchronized String jniGetContainerCryptedPwd() { return mCryptedPassword; }

    @Override
    public synchronized boolean jniSetContainerPinPwd(String pin, String pwd) {
        mPin = pin;
        mPinPassword = pwd;
        return true;
    }

    @Override public synchronized String jniGetContainerPwdByPin(String pin) { return pin != null && pin.equals(mPin) ? mPinPassword : null; }

    @Override
    public synchronized boolean cleanContainerPwd() {
        boolean had = mPassword != null || mPin != null;
        mPassword = mCryptedPassword = mPin = mPinPassword = null;
        return had;
    }

    @Override public synchronized boolean jniInsertApkSgntr(String pkg, String sgntr) { mSignatures.put(pkg, sgntr); return true; }
    @Override public synchronized boolean jniCleanApkSgntr(String pkg) { return mSignatures.remove(pkg) != null; }
    @Override public synchronized String jniGetApkSgntr(String pkg) { return mSignatures.get(pkg); }
    @Override public synchronized boolean jniCheckApkSgntr(String pkg, String sgntr) { return sgntr != null && sgntr.equals(mSignatures.get(pkg)); }
    @Override public synchronized boolean jniCheckIfNull(String pkg) { return mSignatures.get(pkg) == null; }
    @Override public boolean canInstall(String pkg) { return !jniCheckIfNull(pkg); }
    @Override public synchronized boolean isSpecialNoti(String tag, int id, String pkg) { return specialPackages.contains(pkg); }

    /** A special intent or notification, one of a special package, brings user 0 to the front. */
    @Override
    public void handleSpecialIntent(Intent intent) {
        handleSpecialNotification(intent.getPackage(), null, null, -1, null);
    }

    @Override
    public void handleSpecialNotification(String pkg, String basePkg, String tag, int id, Notification notification) {
        if (isSpecialNoti(tag, id, pkg)) {
            switchToZEROUserContainer();
        }
    }

    @Override public synchronized void switchToZEROUserContainer() { currentContainerUser = false; }
    @Override public synchronized boolean isCurrentContainerUser() { return currentContainerUser; }
}
