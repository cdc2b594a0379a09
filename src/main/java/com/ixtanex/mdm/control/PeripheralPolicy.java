/*
 * Turns device-management calls for peripherals (voice recording, Bluetooth, Wi-Fi, cellular, USB
 * connection, USB debugging, GPS, camera) into policy calls on the SecuritySettingsManager that
 * BasePolicy holds as mManager. A setter that reaches the manager turns its boolean into a policy
 * code and returns the manager's boolean. A getter that reaches the manager reads the manager's
 * "disable" flag and inverts it, so a feature reads as enabled unless the manager reports it as
 * disabled. This class keeps no state of its own beyond its log tag, and its setters and getters
 * need no particular call order.
 */
package com.ixtanex.mdm.control;

import com.ixtanex.security.SecuritySettingsManager;

/**
 * Every setter here sends the manager a code rather than a boolean: enable maps to ENABLE_POLICY
 * (14) and disable to DISABLE_POLICY (15). Every getter negates the manager's "disable" query, so true means "not disabled". All
 * calls hold mLock from BasePolicy, so calls through one instance run one at a time.
 */
public final class PeripheralPolicy extends BasePolicy {
    /**
     * Log tag passed to every debug call in this class.
     */
    private static final String TAG = "PeripheralPolicy";
    /**
     * Package-private, so only code in com.ixtanex.mdm.control can create an instance. The manager
     * is handed to BasePolicy, which supplies the mManager and mLock fields used below.
     */
    PeripheralPolicy(SecuritySettingsManager mgr) {
        super(mgr);
    }

    /** Voice Recorder Management **/
    public final boolean enableVoiceRecorder(boolean enable) {
        synchronized (mLock) {
            // ENABLE_POLICY for enable and DISABLE_POLICY for disable, as in the other setters in
            // this class and in SmsPolicy. A swapped pair would invert the policy without any error.
            boolean rv = mManager.setVoiceRecordPolicy(enable ? ENABLE_POLICY : DISABLE_POLICY);
            // rv is the manager's own return value. It is logged and then returned unchanged, and
            // this class gives it no further meaning.
            debug(TAG, "enableVoiceRecorder.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean isVoiceRecorderEnabled() {
        synchronized (mLock) {
            // Inversion example: isVoiceRecordDisable() returning true gives false here, and false
            // gives true. There is no third value for an unknown state.
            boolean rv = !mManager.isVoiceRecordDisable();
            debug(TAG, "isVoiceRecorderEnabled.rv=" + rv);
            return rv;
        }
    }
    
    /** Bluetooth Management **/
    public final boolean enableBluetooth(boolean enable) {
        synchronized (mLock) {
            // The whole call and its log run inside mLock, so isBluetoothEnabled on the same
            // instance waits until this setter has returned.
            boolean rv = mManager.setBluetoothPolicy(enable ? ENABLE_POLICY : DISABLE_POLICY);

            debug(TAG, "enableBluetooth.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean isBluetoothEnabled() {
        synchronized (mLock) {
            // Returns true unless the manager's isBluetoothDisable reports true.
            boolean rv = !mManager.isBluetoothDisable();
            debug(TAG, "isBluetoothEnabled.rv=" + rv);
            return rv;
        }
    }
    
    /** Wifi Management **/
    public final boolean enableWifi(boolean enable) {
        synchronized (mLock) {
            // enableWifi(false) sends DISABLE_POLICY. A later isWifiEnabled returns false only if
            // the manager's isWifiDisable then reports true.
            boolean rv = mManager.setWifiPolicy(enable ? ENABLE_POLICY : DISABLE_POLICY);
            
            debug(TAG, "enableWifi.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean isWifiEnabled() {
        synchronized (mLock) {
            boolean rv = !mManager.isWifiDisable();
            debug(TAG, "isWifiEnabled.rv=" + rv);
            return rv;
        }
    }
    
    /** NFC Management **/
    public final boolean enableNFC(boolean enable) {
        synchronized (mLock) {
            return false;
        }
    }
    
    public final boolean isNFCEnabled() {
        synchronized (mLock) {
            return false;
        }
    }
    
    /** Cellular SIM Management **/
    public final boolean enableCellular(boolean enable) {
        synchronized (mLock) {
            // Same mapping for cellular: true becomes ENABLE_POLICY and false becomes
            // DISABLE_POLICY. The manager's boolean is passed back as is.
            boolean rv = mManager.setCellularPolicy(enable ? ENABLE_POLICY : DISABLE_POLICY);
            
            debug(TAG, "enableCellular.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean isCellularEnabled() {
        synchronized (mLock) {
            boolean rv = !mManager.isCellularDisable();
            debug(TAG, "isCellularEnabled.rv=" + rv);
            return rv;
        }
    }
    
    /** SDCard Management **/
    public final boolean enableSdCard(boolean enable) {
        synchronized (mLock) {
            return false;
        }
    }
    
    public final boolean isSdCardEnabled() {
        synchronized (mLock) {
            return false;
        }
    }
    /** USB Connection Management **/
    public final boolean enableUsbConnection(boolean enable) {
        synchronized (mLock) {
            // USB connection and USB debugging go through separate manager setters, setUsbPolicy
            // here and setUsbDebuggingPolicy below.
            boolean rv = mManager.setUsbPolicy(enable ? ENABLE_POLICY : DISABLE_POLICY);
            debug(TAG, "enableUsbConnection.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean isUsbConnectionEnabled() {
        synchronized (mLock) {
            // Reads isUsbDisable, while isUsbDebuggingEnabled reads isUsbDebuggingDisable, so each
            // getter reports only its own manager flag.
            boolean rv = !mManager.isUsbDisable();
            debug(TAG, "isUsbConnectionEnabled.rv=" + rv);
            return rv;
        }
    }
    
    /** Usb debugging Management **/
    public final boolean enableUsbDebugging(boolean enable) {
        synchronized (mLock) {
            boolean rv = mManager.setUsbDebuggingPolicy(enable ? ENABLE_POLICY : DISABLE_POLICY);
            debug(TAG, "enableUsbDebugging.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean isUsbDebuggingEnabled() {
        synchronized (mLock) {
            boolean rv = !mManager.isUsbDebuggingDisable();
            debug(TAG, "isUsbDebuggingEnabled.rv=" + rv);
            return rv;
        }
    }
    
    /** USB OTG Management **/
    public final boolean enableOTG(boolean enable) {
        synchronized (mLock) {
            return false;
        }
    }
    
    public final boolean isOTGEnabled() {
        synchronized (mLock) {
            return false;
        }
    }
    
    /** SecondSIM Management **/
    public final boolean enableSecondSIM(boolean enable) {
        synchronized (mLock) {
            return false;
        }
    }
    
    public final boolean isSecondSIMEnabled() {
        synchronized (mLock) {
            return false;
        }
    }
    
    /** GPS Management **/
    public final boolean enableGPS(boolean enable) {
        synchronized (mLock) {
            boolean rv = mManager.setGpsPolicy(enable ? ENABLE_POLICY : DISABLE_POLICY);
            debug(TAG, "enableGPS.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean isGPSEnabled() {
        synchronized (mLock) {
            // Example: the manager reporting GPS as not disabled (false) makes this return true.
            boolean rv = !mManager.isGpsDisable();
            debug(TAG, "isGPSEnabled.rv=" + rv);
            return rv;
        }
    }
    
    /**screen shot**/
    public final boolean enableScreenShot(boolean enable) {
        synchronized (mLock) {
            return false;
        }
    }
    
    public final boolean isScreenShotEnabled() {
        synchronized (mLock) {
            return false;
        }
    }
    
    /* Camera Management **/
    public final boolean enableCamera(boolean enable) {
        synchronized (mLock) {
            boolean rv = mManager.setCameraPolicy(enable ? ENABLE_POLICY : DISABLE_POLICY);
            debug(TAG, "enableCamera.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean isCameraEnabled() {
        synchronized (mLock) {
            // Like the other getters, this returns !isCameraDisable(), so the result depends only
            // on what the manager reports.
            boolean rv = !mManager.isCameraDisable();
            debug(TAG, "isCameraEnabled.rv=" + rv);
            return rv;
        }
    }
}
