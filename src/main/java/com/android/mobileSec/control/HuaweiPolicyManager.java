/*
 * Adapts the PolicyManager contract to the imported com.altania.devicemanager DevicePolicyManager
 * for the Huawei models that PolicyFactory recognises. Almost every method fetches that manager
 * with the stored context, picks a sub-policy (container, application, peripheral, location,
 * security or telephony) and returns its answer unchanged. Mobile data is the exception: it is
 * read and set by reflection on the system TelephonyManager. The SMS-blocking, wipe-policy,
 * user-data wipe and TCL password methods return false without any library call, and the two
 * key-visibility methods only log. Every method reads the static context that getInstance last
 * saved.
 */
package com.android.mobileSec.control;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.altania.devicemanager.DevicePolicyManager;

import java.lang.reflect.Method;
import java.util.List;

public class HuaweiPolicyManager extends PolicyManager {
    private static HuaweiPolicyManager instance = null;
    /**
     * Static and shared by all callers: getInstance overwrites it on each call, so every later
     * delegation uses the context passed most recently, not the one from the first call.
     */
    private static Context mContext = null;
    private static final String TAG = "HuaweiPolicyManager";
    
    private HuaweiPolicyManager(){
        
    }
    /**
     * The instance is created on the first call and reused afterwards, but the context is stored
     * before the null check, so a repeated call with a different context changes what every method
     * of the shared instance uses.
     */
    public static HuaweiPolicyManager getInstance(Context ctx) {
        mContext = ctx;
        if (instance == null) {
            instance = new HuaweiPolicyManager();
        }
        
        return instance;
    }
    
    @Override
    public void switchContainer() {
        // The five container methods map one to one onto the container sub-policy;
        // PolicyFactory.switchToSecuritySystem calls the same library methods in order:
        // isInSecureContainer, isInFgContainer, enableSwitching, then switchContainer.
        DevicePolicyManager.getInstance(mContext).getContainerPolicy().switchContainer();
    }

    @Override
    public void disableSwitching() {
        DevicePolicyManager.getInstance(mContext).getContainerPolicy().disableSwitching();
    }

    @Override
    public void enableSwitching() {
        DevicePolicyManager.getInstance(mContext).getContainerPolicy().enableSwitching();
    }

    @Override
    public boolean isInFgContainer() {
        return DevicePolicyManager.getInstance(mContext).getContainerPolicy().isInFgContainer();
    }

    @Override
    public boolean isInSecureContainer() {
        return DevicePolicyManager.getInstance(mContext).getContainerPolicy().isInSecureContainer();
    }

    @Override
    public boolean installApplication(String apkFilePath, boolean isOnSDCard,
            Handler handler) {
        // All three arguments are forwarded as given; the TCL manager, by contrast, drops
        // isOnSDCard.
        return DevicePolicyManager.getInstance(mContext).getApplicationPolicy().installApplication(apkFilePath, isOnSDCard, handler);
    }

    @Override
    public boolean uninstallApplication(String pkgName, boolean keepData,
            Handler handler) {
        return DevicePolicyManager.getInstance(mContext).getApplicationPolicy().uninstallApplication(pkgName, keepData, handler);
    }

    @Override
    public boolean enableBluetooth(boolean enable) {
        return  DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableBluetooth(enable);
    }

    @Override
    public boolean isBluetoothEnabled() {
        return  DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isBluetoothEnabled();
    }

    @Override
    public boolean enableWifi(boolean enable) {
        // The two log lines bracket the call, so the requested value and the library's result
        // appear next to each other in the log.
        Log.d(TAG, "make wifi to\u951b\ufffd" + enable);
        boolean ret = DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableWifi(enable);
        Log.d(TAG, "enableWifi\u951b\ufffd" + ret);
        return  ret;
    }

    @Override
    public boolean isWifiEnabled() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isWifiEnabled();
    }

    @Override
    public boolean enableUsb(boolean enable) {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableUsb(enable);
    }

    @Override
    public boolean isUsbEnabled() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isUsbEnabled();
    }
    
    @Override
    public boolean enableUsbMassStorage(boolean enable) {
        Log.d(TAG, "make usb storage to\u951b\ufffd" + enable);
        boolean ret = DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableUsbMassStorage(enable);
        Log.d(TAG, "enableUsbMassStorage \u951b\ufffd" + ret);
        return ret;
    }

    @Override
    public boolean isUsbMassStorageEnabled() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isUsbMassStorageEnabled();
    }
    
    @Override
    public boolean enableUsbDebugging(boolean enable) {
        Log.d(TAG, "make usb debug to :" + enable);
        boolean ret = DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableUsbDebugging(enable);
        Log.d(TAG, "enableUsbDebugging :" + ret);
        return ret;
    }

    @Override
    public boolean isUsbDebuggingEnabled() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isUsbDebuggingEnabled();
    }

    @Override
    public boolean enableCamera(boolean enable) {
        // Before delegating, the manager object and its peripheral policy are each logged;
        // getInstance is called again for every line, and the object fetched on the return line is
        // the one actually used.
        Log.e("cyw", "-------1:" + DevicePolicyManager.getInstance(mContext));
        Log.e("cyw", "-------2:" + DevicePolicyManager.getInstance(mContext).getPeripheralPolicy());
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableCamera(enable);
    }

    @Override
    public boolean isCameraEnabled() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isCameraEnabled();
    }

    @Override
    public boolean enableSoundRecording(boolean enable) {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableSoundRecording(enable);
    }

    @Override
    public boolean isSoundRecordingEnabled() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isSoundRecordingEnabled();
    }

    @Override
    public void wipeData(boolean isWipeTwoSystem, int flags) {
        // isWipeTwoSystem and flags pass through untouched; this layer adds no checks or defaults
        // of its own.
        DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().wipeData(isWipeTwoSystem, flags);
    }

    /**
     * NFC uses separate enable and disable methods with no argument, unlike the other toggles,
     * which take a boolean.
     */
    @Override
    public boolean enableNfc() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().enableNfc();
    }

    @Override
    public boolean disableNfc() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().disableNfc();
    }

    @Override
    public boolean isNfcEnabled() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().isNfcEnabled();
    }

    @Override
    public boolean enableLocationService(boolean enable) {
        return DevicePolicyManager.getInstance(mContext).getLocationPolicy().enableLocationService(enable);
    }

    @Override
    public boolean isLocationServiceEnabled() {
        return DevicePolicyManager.getInstance(mContext).getLocationPolicy().isLocationServiceEnabled();
    }

    @Override
    public void setScreenLock() {
        DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().setScreenLock();

    }

    @Override
    public int setPassword(String pwd) {
        // The int from the peripheral policy is returned as is; this layer gives its values no
        // meaning.
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().setPassword(pwd);
    }
    
    //取消锁屏密码
    @Override
    public boolean setPasswordNone() {
        // Clearing the password goes through the security policy, while setPassword above uses the
        // peripheral policy.
        return DevicePolicyManager.getInstance(mContext).getSecurityPolicy().setPasswordNone();
    }
    
    @Override
    public void takeScreenShot() {
        DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().takeScreenShot();
    }
    @Override
    public void setShutDown(){
        DevicePolicyManager.getInstance(mContext).getSecurityPolicy().setShutDown();
    }
    
    @Override
    public void setReboot(){
        DevicePolicyManager.getInstance(mContext).getSecurityPolicy().setReboot();
    }

    @Override
    public List<String> getDeviceInfo() {
        return DevicePolicyManager.getInstance(mContext).getPeripheralPolicy().getDeviceInfo();
    }

    @Override
    public boolean enableSms(boolean enable) {
        return DevicePolicyManager.getInstance(mContext).getTelephonyPolicy().enableSms(enable);
    }

    @Override
    public boolean isSmsEnabled() {
        return DevicePolicyManager.getInstance(mContext).getTelephonyPolicy().isSmsEnabled();
    }

    @Override
    public boolean enableSmsSend(boolean enable) {
        // The contract name enableSmsSend maps to the library's enableSmsSending.
        return DevicePolicyManager.getInstance(mContext).getTelephonyPolicy().enableSmsSending(enable);
    }

    @Override
    public boolean isSmsSendingEnabled() {
        return DevicePolicyManager.getInstance(mContext).getTelephonyPolicy().isSmsSendingEnabled();
    }
    @Override
    public boolean enableTelePhone(boolean enable) {
        return DevicePolicyManager.getInstance(mContext).getTelephonyPolicy().enableTelephone(enable);
    }

    @Override
    public boolean isTelephoneEnabled() {
        return DevicePolicyManager.getInstance(mContext).getTelephonyPolicy().isTelephoneEnabled();
    }
    
    @Override
    public boolean enableGps(boolean enable) {
        return DevicePolicyManager.getInstance(mContext).getLocationPolicy().enableGps(enable) ;
    }

    @Override
    public boolean isGpsEnabled() { 
        return DevicePolicyManager.getInstance(mContext).getLocationPolicy().isGpsEnabled();
    }
    
    /**
     * openGps and enableGps both reach the location policy but call different library methods;
     * this layer does not link the two settings.
     */
    @Override
    public boolean openGps(boolean bOpen) {
        return DevicePolicyManager.getInstance(mContext).getLocationPolicy().openGps(bOpen) ;
    }

    @Override
    public boolean isGpsOpen() { 
        // The library method is spelled isGpsOpend; the contract exposes it as isGpsOpen.
        return DevicePolicyManager.getInstance(mContext).getLocationPolicy().isGpsOpend();
    }
    @Override
    public boolean isMobileDataEnabled() {
        boolean ret = false;
        TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // TelephonyManager.getDataEnabled is hidden, so it is reached via reflection
            Method getMobileDataEnabledMethod = telephonyManager.getClass().getDeclaredMethod("getDataEnabled");
            // getDeclaredMethod throws NoSuchMethodException rather than returning null, and it
            // searches only the runtime class itself, so a missing or inherited method ends in the
            // catch below and the result is false.
            if (null != getMobileDataEnabledMethod) {
                // The cast unboxes the reflected result; if invoke returned null, the unboxing
                // would throw and the catch would also turn that into false.
                ret = (Boolean)getMobileDataEnabledMethod.invoke(telephonyManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        
        return ret;
    }

    /**
     * Any exception from the lookup or invoke is printed, and the method returns false. Read
     * isMobileDataEnabled to learn the actual state.
     */
    @Override
    public boolean enableMobileData(boolean enable) {
        Log.d(TAG, "make gprs to :" + enable);
        TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // The lookup uses the primitive boolean.class, which matches a setDataEnabled(boolean)
            // signature; a lookup with Boolean.class would not find it.
            Method setMobileDataEnabledMethod = telephonyManager.getClass().getDeclaredMethod("setDataEnabled",boolean.class);
            if (null != setMobileDataEnabledMethod) {
                setMobileDataEnabledMethod.invoke(telephonyManager, enable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        
        Log.d(TAG, "enableMobileData result :true");
        // Reaching here means only that invoke returned without throwing.
        return true;
    }

    @Override
    public void setFactoryReset(boolean isWipeData) {
        DevicePolicyManager.getInstance(mContext).getSecurityPolicy().setFactoryReset(isWipeData);
    }
	@Override
	public boolean wipePolicies() {
		// These three methods and the incoming SMS block methods below return false without
		// calling the library, so false from this manager can mean unsupported as well as refused.
		return false;
	}
	@Override
	public boolean wipeUserData() {
		return false;
	}
	@Override
	public boolean setTCLPassword(String newPassword) {
		return false;
	}
	@Override
	public boolean enableIncommingSmsBlock(boolean bBlock) {
		// 不去支持此功能
		return false;
	}

	@Override
	public boolean isincommingSmsBlockEnable() {
		return false;
	}
	@Override
	public boolean addBlockIncommingSmsPhoneNumber(String phonenumber) {
		// 不支持此功能
		return false;
	}
	@Override
	public boolean removeBlockIncommingSmsPhoneNumber(String phoneNumber) {
		return false;
	}
	@Override
	public boolean clearBlockIncommingSmsPhoneNumber() {
		return false;
	}
	@Override
	public boolean isINcommingSmsBlockList(String phoneNumber) {
		return false;
	}
	@Override
	public boolean setHomeKeyVisible(boolean bVisible) {		
		// Only logs the request; true is returned although no device call is made, whereas the TCL
		// manager returns false for both key methods.
		Log.d(TAG, "setHomeKeyVisible to:" + bVisible);
		return true;
	}
	
	@Override
	public boolean setRecentTaskKeyVisible(boolean bVisible) {
		Log.d(TAG, "setRecentTaskKeyVisible to:" + bVisible);
		return true;
	}

}
