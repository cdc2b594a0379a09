/*
 * Declares the device-control contract that PolicyFactory hands out; HuaweiPolicyManager and
 * TCLPolicyManager each implement it for one device family. Toggles pair an enable method taking a
 * boolean with an is...Enabled query, except NFC, which has separate enable and disable methods.
 * Implementations support different subsets: unsupported calls return false, 0 or null, or do
 * nothing, so a false result does not by itself show that the device refused.
 */
package com.android.mobileSec.control;

import android.os.Handler;

import java.util.List;

public abstract class PolicyManager {
    
    /**
     * 对于tcl 不用实现接口的实现
     */
    public abstract void switchContainer();
    
    /**
     * 对于tcl 不用实现接口的实现
     */
    public abstract void disableSwitching();
    
    /**
     * 对于tcl 不用实现接口的实现
     */
    public abstract void enableSwitching();
    
    /**
     * 对于tcl 不用实现接口的实现
     */
    public abstract boolean isInFgContainer();
    
    /**
     * 对于tcl 不用实现接口的实现
     */
    public abstract boolean isInSecureContainer();
    
    /**
     * isOnSDCard may be ignored: the TCL implementation forwards only the path and handler.
     */
    public abstract boolean installApplication(String path, boolean isOnSDCard, Handler handler);
    
    public abstract boolean uninstallApplication(String pkgName, boolean keepData, Handler handler);
    
    public abstract boolean enableBluetooth(boolean enable);
    
    public abstract boolean isBluetoothEnabled();
    
    public abstract boolean enableWifi(boolean enable);
    
    public abstract boolean isWifiEnabled();
    
    public abstract boolean enableUsb(boolean enable);
    
    public abstract boolean isUsbEnabled();
    
    public abstract boolean enableUsbMassStorage(boolean enable);
    
    public abstract boolean isUsbMassStorageEnabled();
	
	public abstract boolean enableUsbDebugging(boolean enable);
	
	public abstract boolean isUsbDebuggingEnabled();
    
    public abstract boolean enableCamera(boolean enable);
    
    public abstract boolean isCameraEnabled();
    
    /**
     * 启用或禁用录音
     */
    public abstract boolean enableSoundRecording(boolean enable);
    
    public abstract boolean isSoundRecordingEnabled();
    
    /**
     * flags is an int given no meaning at this level; the TCL implementation does nothing at all.
     */
    public abstract void wipeData(boolean isWipeTwoSystem, int flags);
    
    public abstract boolean enableNfc();
    
    public abstract boolean disableNfc();
    
    public abstract boolean isNfcEnabled();
    
    public abstract boolean enableLocationService(boolean mode);
    
    public abstract boolean isLocationServiceEnabled();
    
    public abstract void setScreenLock();
    
    /**
     * Returns an int whose meaning comes from the vendor library; the TCL implementation always
     * returns 0.
     */
    public abstract int setPassword(String pwd);
    
    /**
     * 用密码锁定TCL设备
     */
    public abstract boolean setTCLPassword(String pwd);
    
    /**
     * 取消锁屏密码
     * @return true 成功 false 失败
     */
    public abstract boolean setPasswordNone();
    
    public abstract void takeScreenShot();
    
    public abstract void setShutDown();
    
    public abstract void setReboot();
    
    /**
     * May return null, as the TCL implementation does, so callers must check before iterating.
     */
    public abstract List<String> getDeviceInfo();
    
    public abstract boolean enableSms(boolean bEnable);
    
    public abstract boolean isSmsEnabled();
    
    public abstract boolean enableSmsSend(boolean bEnable);
    
    /**
     * The incoming SMS block methods are backed only on TCL; the Huawei implementation returns
     * false for every one of them.
     */
    public abstract boolean enableIncommingSmsBlock(boolean bBlock);
    
    public abstract boolean isincommingSmsBlockEnable();
    
    public abstract boolean isSmsSendingEnabled();
    
    public abstract boolean addBlockIncommingSmsPhoneNumber(String phoneNumber);
    
    public abstract boolean removeBlockIncommingSmsPhoneNumber(String phoneNumber);
    
    public abstract boolean clearBlockIncommingSmsPhoneNumber();
    
    public abstract boolean enableTelePhone(boolean bEnable);
    
    public abstract boolean isINcommingSmsBlockList(String phoneNumber);
    
    public abstract boolean isTelephoneEnabled();
    
    public abstract boolean enableGps(boolean bEnable);
    
    public abstract boolean isGpsEnabled();
    
    /**
     * openGps and isGpsOpen sit beside enableGps and isGpsEnabled; Huawei maps them to separate
     * library calls, while TCL returns false.
     */
    public abstract boolean openGps(boolean bOpen);
    
    public abstract boolean isGpsOpen();
    
    public abstract boolean isMobileDataEnabled();
    
    /**
     * Implementations differ: Huawei reaches hidden TelephonyManager methods by reflection, TCL
     * uses its library's cellular calls.
     */
    public abstract boolean enableMobileData(boolean bEnable);
    
    public abstract void setFactoryReset(boolean isWipeData);
    
    /**
     * wipePolicies and wipeUserData are backed only by TCL; Huawei returns false.
     */
    public abstract boolean wipePolicies();
    
    public abstract boolean wipeUserData();
    
    /**
     * 用于设置Home键是否显示
     */
    public abstract boolean setHomeKeyVisible(boolean bVisible);
    
    /**
     * 用于设置最近任务键是否显示
     */
    public abstract boolean setRecentTaskKeyVisible(boolean bVisible);
    
}
