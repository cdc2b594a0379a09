package com.ixtanex.security.phone;

import com.ixtanex.security.ISecurityFeaturesManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the phone's security features system service, in memory: the flags that are on
 * (the disabled features, safe input only, safe mode, forbidden sharing), the safe input method and
 * the container's state. Enabling or disabling the container answers whether its state changed;
 * a container is available while it is enabled.
 */
public class SecurityFeaturesService extends ISecurityFeaturesManager.Default {
    private final Set<String> mFlags = new HashSet<String>();
    private boolean mContainerEnabled = false;

    public String safeInputMethodPkg = null;

    private synchronized boolean setFlag(String flag, boolean on) {
        if (on) {
            mFlags.add(flag);
        } else {
            mFlags.remove(flag);
        }
        return true;
    }

    private synchronized boolean isFlag(String flag) {
        return mFlags.contains(flag);
    }

    @Override public boolean setUsbDisable(boolean disable) { return setFlag("usb", disable); }
    @Override public boolean isUsbDisable() { return isFlag("usb"); }
    @Override public boolean setScreenshotDisable(boolean disable) { return setFlag("screenshot", disable); }
    @Override public boolean isScreenshotDisable() { return isFlag("screenshot"); }
    @Override public boolean setSDCardDisable(boolean disable) { return setFlag("sdcard", disable); }
    @Override public boolean isSDCardDisable() { return isFlag("sdcard"); }
    @Override public boolean setNfcDisable(boolean disable) { return setFlag("nfc", disable); }
    @Override public boolean isNfcDisable() { return isFlag("nfc"); }
    @Override public boolean setBluetoothDisable(boolean disable) { return setFlag("bluetooth", disable); }
    @Override public boolean isBluetoothDisable() { return isFlag("bluetooth"); }
    @Override public boolean setGpsDisable(boolean disable) { return setFlag("gps", disable); }
    @Override public boolean isGpsDisable() { return isFlag("gps"); }
    @Override public boolean setClipboardDisable(boolean disable) { return setFlag("clipboard", disable); }
    @Override public boolean isClipboardDisable() { return isFlag("clipboard"); }
    @Override public boolean setSafeInputOnly(boolean safeInputOnly) { return setFlag("safeInput", safeInputOnly); }
    @Override public boolean isSafeInputOnly() { return isFlag("safeInput"); }
    @Override public boolean switchToSafeMode(boolean safeMode) { return setFlag("safeMode", safeMode); }
    @Override public boolean setForbiddenSharedAction(boolean forbidden) { return setFlag("forbiddenShared", forbidden); }
    @Override public boolean setCameraDisable(boolean disable) { return setFlag("camera", disable); }
    @Override public boolean isCameraDisable() { return isFlag("camera"); }
    @Override public boolean setWifiDisable(boolean disable) { return setFlag("wifi", disable); }
    @Override public boolean isWifiDisable() { return isFlag("wifi"); }
    @Override public boolean setVoiceRecordDisable(boolean disable) { return setFlag("voice", disable); }
    @Override public boolean isVoiceRecordDisable() { return isFlag("voice"); }

    @Override
    public synchronized boolean setSafeInputMethodPkg(String pkgname) {
        safeInputMethodPkg = pkgname;
        return true;
    }

    @Override public synchronized boolean availableContainer() { return mContainerEnabled; }

    @Override
    public synchronized boolean enableContainer() {
        boolean changed = !mContainerEnabled;
        mContainerEnabled = true;
        return changed;
    }

    @Override
    public synchronized boolean disableContainer() {
        boolean changed = mContainerEnabled;
        mContainerEnabled = false;
        return changed;
    }
}
