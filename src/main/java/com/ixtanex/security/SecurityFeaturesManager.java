/*
 * Wraps a binder-style service interface so callers can switch device features on or off and query
 * their state; the features are USB, screenshots, SD card, NFC, Bluetooth, GPS, clipboard, camera,
 * Wi-Fi, voice recording, safe input, shared actions, safe mode and a container. Each public
 * method makes one call on the stored service and returns its boolean. If that call throws
 * RemoteException, the method logs it and returns false. Callers normally get the single
 * process-wide instance through get(), which looks it up once as a named system service and caches
 * it in a static field.
 */
package com.ixtanex.security;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class SecurityFeaturesManager{
    /**
     * Log tag for every warning written when a remote call fails.
     */
    private static String TAG = "SecurityUsbManager";
    private static boolean DBG = false;
    
    private final Context mContext;
    /**
     * Every public method calls this directly with no null check. If the constructor was given
     * null, each call throws NullPointerException instead of returning false, because only
     * RemoteException is caught.
     */
    private final ISecurityFeaturesManager mService;
    
    /**
     * Process-wide cache filled by get(). It is only read or written inside that synchronized
     * method.
     */
    private static SecurityFeaturesManager sInstance = null;
    /**
     * Synchronized so that two threads making the first call together perform one lookup. The
     * context argument matters only until a lookup succeeds; later calls return the cached object
     * and ignore it. If the lookup yields null, nothing is cached and the next call tries again.
     * The cast throws ClassCastException if the service registered under that name is not this
     * class.
     */
    public static synchronized SecurityFeaturesManager get(Context context) {
        if (sInstance==null) {
            sInstance = (SecurityFeaturesManager) context.getSystemService("security_features_service");
        }
        return sInstance;
    }

    /**
     * Returns whatever the service reports for the request. The exception is printed and logged,
     * then swallowed, so callers never see a remote failure except as a false result.
     */
    public boolean setUsbDisable(boolean disable) {
        // Starting at false is what makes a failed remote call report false rather than an
        // undefined value.
        boolean ret = false;
        try {
            ret = mService.setUsbDisable(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not setUsbDisbale ", e);
        }
        return ret;
    }
    
    /**
     * Same pattern as the USB setter: one remote call, with false on RemoteException.
     */
    public boolean setScreenshotDisable(boolean disable) {
        boolean ret = false;
        try {
            ret = mService.setScreenshotDisable(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not setScreenshotDisable ", e);
        }
        return ret;
    }
    
    /**
     * The setter pairs with isSDCardDisable below. Reading the state back is the only way this
     * class offers to confirm that a change took effect.
     */
    public boolean setSDCardDisable(boolean disable) {
        boolean ret = false;
        try {
            ret = mService.setSDCardDisable(disable);
        } catch (RemoteException e) {
            Log.w(TAG, "Could not setSDCardDisable.", e);
            e.printStackTrace();
        }
        return ret;    	
    }
    
    /**
     * A false result means either that the card is not disabled or that the query failed. The
     * return value alone cannot tell the two apart; only the logged warning shows a failure.
     */
    public boolean isSDCardDisable() {
        boolean ret = false;
        try {
            ret = mService.isSDCardDisable();
        } catch (RemoteException e) {
            Log.w(TAG, "Could not get isSDCardDisable ", e);
            e.printStackTrace();
        }
        return ret;    	
    }
    
    /**
     * Passes the flag straight to the service. No local state is kept, so the service alone holds
     * the current value.
     */
    public boolean setNfcDisable(boolean disable){
        boolean ret = false;
        try {
            ret = mService.setNfcDisable(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not setNfcDisable.", e);
        }
        return ret;
    }
    
    public boolean setBluetoothDisable(boolean disable){
        boolean ret = false;
        try {
            ret = mService.setBluetoothDisable(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not setBluetoothDisable.", e);
        }
        return ret;
    }
    
    public boolean setGpsDisable(boolean disable){
        boolean ret = false;
        try {
            ret = mService.setGpsDisable(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not setGpsDisable.", e);
        }
        return ret;
    }
    
    public boolean setClipboardDisable(boolean disable){
        boolean ret = false;
        try {
            ret = mService.setClipboardDisable(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not setClipboardDisable ", e);
        }
        return ret;
    }
    
    /**
     * Forwards the flag unchanged. isSafeInputOnly reads it back, and setSafeInputMethodPkg names
     * a package for the same feature area.
     */
    public boolean setSafeInputOnly(boolean safeInputOnly){
        boolean ret = false;
        try {
            ret = mService.setSafeInputOnly(safeInputOnly);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not setSafeInputOnly ", e);
        }
        return ret;
    }
    /**
     * Queries the live value from the service on every call; nothing is cached on this side.
     */
    public boolean isUsbDisable() {
        boolean ret = false;
        try {
            ret = mService.isUsbDisable();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isUsbDisable ", e);
        }
        return ret;
    }
    
    public boolean isScreenshotDisable() {
        boolean ret = false;
        try {
            ret = mService.isScreenshotDisable();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isScreenshotDisable ", e);
        }
        return ret;
    }
    
    public boolean isNfcDisable(){
        boolean ret = false;
        try {
            ret = mService.isNfcDisable();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isNfcDisable.", e);
        }
        return ret;
    }
    
    public boolean isBluetoothDisable(){
        boolean ret = false;
        try {
            ret = mService.isBluetoothDisable();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isBluetoothDisable.", e);
        }
        return ret;
    }
    
    public boolean isGpsDisable(){
        boolean ret = false;
        try {
            ret = mService.isGpsDisable();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isGpsDisable.", e);
        }
        return ret;
    }
    
    public boolean isClipboardDisable(){
        boolean ret = false;
        try {
            ret = mService.isClipboardDisable();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isClipboardDisable ", e);
        }
        return ret;
    }
    
    public boolean isSafeInputOnly(){
        boolean ret = false;
        try {
            ret = mService.isSafeInputOnly();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isSafeInputOnly ", e);
        }
        return ret;
    }
    /**
     * Passes pkgname through with no null or empty check in this class.
     */
    public boolean setSafeInputMethodPkg(String pkgname){
        boolean ret = false;
        try {
            ret = mService.setSafeInputMethodPkg(pkgname);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isSafeInputOnly ", e);
        }
        return ret;
    }
    
    /**
     * Forwards the flag as given. Like the other setters, it reports false both when the service
     * declines and when the call fails.
     */
    public boolean switchToSafeMode(boolean safeMode) {
        boolean ret = false;
        try {
            ret = mService.switchToSafeMode(safeMode);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isSafeInputOnly ", e);
        }
        return ret;
        
    }
    
    /**
     * The boolean goes to the service unchanged. Pass true or false explicitly, because nothing
     * here remembers the previous setting.
     */
    public boolean setForbiddenSharedAction(boolean forbidden){
        boolean ret = false;
        try {
            ret = mService.setForbiddenSharedAction(forbidden);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isSafeInputOnly ", e);
        }
        return ret;
    }

    /**
     * Camera toggle, paired with isCameraDisable, which reads the state back.
     */
    public boolean setCameraDisable(boolean disable){
        boolean ret = false;
        try {
            ret = mService.setCameraDisable(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not setCameraDisable ", e);
        }
        return ret;
    }
    public boolean isCameraDisable(){
        boolean ret = false;
        try {
            ret = mService.isCameraDisable();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isCameraDisable ", e);
        }
        return ret;
    }
    
    /**
     * Wi-Fi toggle, paired with isWifiDisable, which reads the state back.
     */
    public boolean setWifiDisable(boolean disable){
        boolean ret = false;
        try {
            ret = mService.setWifiDisable(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not setWifiDisable ", e);
        }
        return ret;
    }
    
    public boolean isWifiDisable(){
        boolean ret = false;
        try {
            ret = mService.isWifiDisable();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isWifiDisable ", e);
        }
        return ret;
    }
    
    /**
     * Voice-recording toggle, paired with isVoiceRecordDisable, which reads the state back.
     */
    public boolean setVoiceRecordDisable(boolean disable){
        boolean ret = false;
        try {
            ret = mService.setVoiceRecordDisable(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not setVoiceRecordDisable ", e);
        }
        return ret;
    }
    
    public boolean isVoiceRecordDisable(){
        boolean ret = false;
        try {
            ret = mService.isVoiceRecordDisable();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not get isVoiceRecordDisable ", e);
        }
        return ret;
    }
	
    /**
     * Delegates to the service method availableContainer. The public name here differs from the
     * interface name, so search for both when tracing calls.
     */
    public boolean isAvailableContainer() {
        boolean ret = false;
        try {
            ret = mService.availableContainer();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "Could not isAvailableContainer.", e);
        }
        return ret;        
    }
    /**
     * Takes no argument, unlike the boolean setters. Enabling and disabling are separate calls,
     * and their results come straight from the service.
     */
    public boolean enableContainer(){
        boolean ret = false;
        try {
            ret = mService.enableContainer();
        } catch (RemoteException e) {
            Log.w(TAG, "Could not enableContainer.", e);
            e.printStackTrace();
        }
        return ret;
    }
    public boolean disableContainer(){
        boolean ret = false;
        try {
            ret = mService.disableContainer();
        } catch (RemoteException e) {
            Log.w(TAG, "Could not disableContainer.", e);
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * The constructor stores both references without checks. get() never calls it; get() relies on
     * the system-service lookup to return an already-built instance. Building one directly
     * bypasses the static cache.
     */
    public SecurityFeaturesManager(Context context, ISecurityFeaturesManager service) {
        mContext = context;
        mService = service;
    }
}
