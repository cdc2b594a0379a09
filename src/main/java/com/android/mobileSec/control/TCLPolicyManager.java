/*
 * Adapts the PolicyManager contract to the imported com.ixtanex.mdm.control DevicePolicyManager
 * for the TCL model. Backed methods fetch that manager with the stored static context, pick a
 * sub-policy (peripheral, application, lock pattern, SMS or master clear) and return its answer
 * unchanged. Container, NFC, location, USB, USB storage, telephony, SMS enable, key visibility and
 * several device actions are stubs that return false, 0 or null or do nothing, so false here can
 * mean unsupported as well as refused.
 */
package com.android.mobileSec.control;

import android.content.Context;
import android.os.Handler;

import com.ixtanex.mdm.control.DevicePolicyManager;

import java.util.List;

public class TCLPolicyManager extends PolicyManager {
    
    private static TCLPolicyManager instance = null;
    /**
     * Static and overwritten by each getInstance call, so all methods use the context passed most
     * recently.
     */
    private static Context mContext = null;
    
    private TCLPolicyManager(){
        
    }
    /**
     * The instance is created once; the context is replaced on every call, before the null check.
     */
    public static TCLPolicyManager getInstance(Context ctx) {
        mContext = ctx;
        if (instance == null) {
            instance = new TCLPolicyManager();
        }
        
        return instance;
    }

    @Override
    public boolean enableBluetooth(boolean enable) {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableBluetooth(enable);
    }

    @Override
    public boolean isBluetoothEnabled() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isBluetoothEnabled();
    }

    @Override
    public boolean enableWifi(boolean enable) {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableWifi(enable);
    }

    @Override
    public boolean isWifiEnabled() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isWifiEnabled();
    }

    @Override
    public boolean enableUsb(boolean enable) {
        // USB on/off has no library call here and both USB methods return false, while USB
        // debugging further down is backed.
        return false;
    }

    @Override
    public boolean isUsbEnabled() {
        return false;
    }

    @Override
    public boolean enableCamera(boolean enable) {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableCamera(enable);
    }

    @Override
    public boolean isCameraEnabled() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isCameraEnabled();
    }

    @Override
    public boolean enableSoundRecording(boolean enable) {
        // The contract's sound recording maps to the library's voice recorder calls.
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableVoiceRecorder(enable);
    }

    @Override
    public boolean isSoundRecordingEnabled() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isVoiceRecorderEnabled();
    }

    /**
     * Neither argument is used and nothing happens, so a caller gets no sign that no wipe took
     * place; wipeUserData and wipePolicies below are the wipes backed on this device.
     */
    @Override
    public void wipeData(boolean isWipeTwoSystem, int flags) {
    }

    @Override
    public boolean installApplication(String path, boolean isOnSDCard, Handler handler) {
        // isOnSDCard is not forwarded; only the path and handler reach the library.
        return DevicePolicyManager.getInstance(mContext).getApplicationPolicy().installApplication(path, handler);
    }

    @Override
    public boolean uninstallApplication(String pkgName, boolean keepData, Handler handler) {
        // keepData is not forwarded; only the package name and handler reach the library.
        return DevicePolicyManager.getInstance(mContext).getApplicationPolicy().uninstallApplication(pkgName, handler);
    }

    @Override
    public boolean enableNfc() {
        return false;
    }

    @Override
    public boolean disableNfc() {
        return false;
    }

    @Override
    public boolean isNfcEnabled() {
        return false;
    }

    @Override
    public boolean enableLocationService(boolean mode) {
        return false;
    }

    @Override
    public boolean isLocationServiceEnabled() {
        return false;
    }

    @Override
    public void setScreenLock() {
    }

    @Override
    public int setPassword(String pwd) {
        // Returns 0 without setting anything; setTCLPassword below is the password call backed on
        // this device.
        return 0;
    }

    @Override
    public boolean setTCLPassword(String pwd) {
        // Locks at once with the given password through the lock-pattern policy; setPasswordNone
        // calls unlockNow on the same policy.
        return DevicePolicyManager.getInstance(mContext).getLockPatternPolicy().lockNow(pwd);
    }
    @Override
    public void takeScreenShot() {
        
    }

    @Override
    public void setShutDown() {
    }

    @Override
    public void setReboot() {
    }

    @Override
    public List<String> getDeviceInfo() {
        // Returns null rather than an empty list.
        return null;
    }

    @Override
    public boolean enableSms(boolean bEnable) {
        return false;
    }

    @Override
    public boolean isSmsEnabled() {
        return false;
    }

    @Override
    public boolean enableSmsSend(boolean bEnable) {
        return false;
    }

    @Override
    public boolean isSmsSendingEnabled() {
        return false;
    }

    /**
     * Adds the number to the SMS policy's incoming block list; the enable, remove, clear and
     * lookup methods further down work through the same SMS policy.
     */
    @Override
    public boolean addBlockIncommingSmsPhoneNumber( String phoneNumber) {
        return  DevicePolicyManager.getInstance(mContext).getSmsPolicy().addBlockIncommingSmsPhoneNumber(phoneNumber);
    }

    @Override
    public boolean enableTelePhone(boolean bEnable) {
        return false;
    }

    @Override
    public boolean isTelephoneEnabled() {
        return false;
    }

    @Override
    public boolean enableGps(boolean bEnable) {
        // GPS maps to the library's enableGPS and isGPSEnabled; openGps and isGpsOpen below have
        // no backing and return false.
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableGPS(bEnable);
    }

    /**
     * The container methods on this device return false or do nothing.
     */
    @Override
    public boolean isInSecureContainer() {
        return false;
    }

    @Override
    public void enableSwitching() {
    }
    @Override
    public boolean setPasswordNone() {
        return DevicePolicyManager.getInstance(mContext).getLockPatternPolicy().unlockNow();

    }
    @Override
    public void disableSwitching() {
    }
    @Override
    public boolean isInFgContainer() {
        return false;
    }
    @Override
    public boolean isMobileDataEnabled() {
        // Mobile data maps to the library's cellular calls, unlike the Huawei manager, which uses
        // reflection on TelephonyManager.
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isCellularEnabled();
    }

    @Override
    public boolean enableMobileData(boolean bEnable) {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableCellular(bEnable);
    }

	@Override
	public boolean isGpsEnabled() {
		return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isGPSEnabled();
	}

	@Override
	public boolean openGps(boolean bOpen) {
		return false;
	}

	@Override
	public boolean isGpsOpen() {
		return false;
	}
	
	@Override
    public void switchContainer() {
        
    }
	
	@Override
	public boolean enableUsbMassStorage(boolean enable) {
		return false;
	}
	@Override
	public boolean isUsbMassStorageEnabled() {
		return false;
	}
	@Override
	public boolean enableUsbDebugging(boolean enable) {
		return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableUsbDebugging(enable);		
	}
	@Override
	public boolean isUsbDebuggingEnabled() {
		return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isUsbDebuggingEnabled();
	}
	/**
	 * Does nothing; both wipes that are backed here go through the master-clear policy below.
	 */
	@Override
	public void setFactoryReset(boolean isWipeData) {
	}
	@Override
	public boolean wipePolicies() {
		// Both wipes return the master-clear policy's result unchanged.
		return DevicePolicyManager.getInstance(mContext).getMasterClearPolicy().wipePolicies();
	}
	@Override
	public boolean wipeUserData() {
		return DevicePolicyManager.getInstance(mContext).getMasterClearPolicy().wipeUserData();
	}
	@Override
	public boolean enableIncommingSmsBlock(boolean bBlock) {
		// Switches incoming SMS blocking through the SMS policy; isincommingSmsBlockEnable reads
		// it back through the same policy.
		return DevicePolicyManager.getInstance(mContext).getSmsPolicy().enableIncommingSmsBlock(bBlock);
	}
	@Override
	public boolean isincommingSmsBlockEnable() {
		return DevicePolicyManager.getInstance(mContext).getSmsPolicy().isIncommingSmsBlockEnabled();
	}
	@Override
	public boolean removeBlockIncommingSmsPhoneNumber(String phoneNumber) {
		return DevicePolicyManager.getInstance(mContext).getSmsPolicy().removeBlockIncommingSmsPhoneNumber(phoneNumber);
	}
	@Override
	public boolean clearBlockIncommingSmsPhoneNumber() {
		return DevicePolicyManager.getInstance(mContext).getSmsPolicy().clearBlockIncommingSmsPhoneNumbers();
	}
	@Override
	public boolean isINcommingSmsBlockList(String phoneNumber) {
		return DevicePolicyManager.getInstance(mContext).getSmsPolicy().isIncommingSmsBlockList(phoneNumber);
	}
	@Override
	public boolean setHomeKeyVisible(boolean bVisible) {
		// Key visibility is not supported here and both methods return false, whereas the Huawei
		// manager returns true.
		return false;
	}
	@Override
	public boolean setRecentTaskKeyVisible(boolean bVisible) {
		return false;
	}
	
}
