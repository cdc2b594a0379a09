package com.ixtanex.security;

interface ISecurityFeaturesManager {
    boolean setUsbDisable(boolean disable);
    boolean isUsbDisable();
    boolean setScreenshotDisable(boolean disable);
    boolean isScreenshotDisable();
    boolean setSDCardDisable(boolean disable);
    boolean isSDCardDisable();
    boolean setNfcDisable(boolean disable);
    boolean isNfcDisable();
    boolean setBluetoothDisable(boolean disable);
    boolean isBluetoothDisable();
    boolean setGpsDisable(boolean disable);
    boolean isGpsDisable();
    boolean setClipboardDisable(boolean disable);
    boolean isClipboardDisable();
    boolean setSafeInputOnly(boolean safeInputOnly);
    boolean isSafeInputOnly();
    boolean setSafeInputMethodPkg(String pkgname);
    boolean switchToSafeMode(boolean safeMode);
    boolean setForbiddenSharedAction(boolean forbidden);
    boolean setCameraDisable(boolean disable);
    boolean isCameraDisable();
    boolean setWifiDisable(boolean disable);
    boolean isWifiDisable();
    boolean setVoiceRecordDisable(boolean disable);
    boolean isVoiceRecordDisable();
    boolean availableContainer();
    boolean enableContainer();
    boolean disableContainer();
}
