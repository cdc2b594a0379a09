/*
 * Implements the service side of IPeripheralPolicy for the binder that PeripheralPolicy wraps,
 * covering recording, USB, camera, Bluetooth, Wi-Fi, NFC, passwords, APN and storage calls. Each
 * method returns a fixed value and keeps no state, so a setter's answer never changes what the
 * matching query reports. The class also carries the content URI and column names of a Bluetooth
 * whitelist provider.
 */
package com.altania.devicemanager;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PeripheralPolicyService extends IPeripheralPolicy.Stub {

    /**
     * Identical to PeripheralPolicy.CONTENT_URI, so client and service name the same provider
     * authority.
     */
    public final static Uri CONTENT_URI = Uri.parse("content://com.altania.mdm_service.BluetoothWhiteListProvider");
    
    private final Context mContext;

    PeripheralPolicyService(Context context) {
        mContext = context;
    }


    @Override
    public boolean enableSoundRecording(boolean enable) {
        return false;
    }

    @Override
    public boolean isSoundRecordingEnabled() {
        return false;
    }

    @Override
    public boolean enableUsb(boolean enable) {
        return false;
    }

    @Override
    public boolean isUsbEnabled() {
        return false;
    }



    @Override
    public boolean enableCamera(boolean enable) {
        return false;
    }

    @Override
    public boolean isCameraEnabled() {
        return false;
    }
    /**
     * Does nothing for any combination of arguments.
     */
    @Override
    public void wipeData(boolean wipeTwoSystem, int flags) {

    }

    @Override
    public boolean enableBluetooth(boolean enable) {

        // Reports success for either value, while isBluetoothEnabled returns false, so enabling
        // and then querying gives true followed by false.
        return true;
    }

    @Override
    public boolean isBluetoothEnabled() {
        return false;
    }

    @Override
    public boolean enableBluetoothSend(boolean enable) {
        return false;
    }

    @Override
    public boolean isBluetoothSendEnabled() {
        return false;
    }

    @Override
    public boolean queryBTWhiteList(String BTDeviceName) {
        return false;
    }

    @Override
    public List<String> queryAllBTWhiteList() {
        new ArrayList<String>();
        // Returns a list holding one prompt string instead of an empty list, so a caller sees
        // size() == 1 and isEmpty() false although no device is listed; that entry is not a device
        // name.
        final List<String> mqueryAllBTWhiteList_NULL = new ArrayList<String>();
        mqueryAllBTWhiteList_NULL.add("No Device in WhiteList,please add Device!");
        return mqueryAllBTWhiteList_NULL;
    }
    
    
    @Override
    public boolean addDevicrToBTWhiteList(String BTDeviceName) {
        return false;
    }
    
    
    
    @Override
    public boolean deleteDeviceFromBTWhiteList(String BTDeviceName) {
        return false;
    }




    @Override
    public boolean enableWifi(boolean enable) {
        // True for both enable and disable, whereas isWifiEnabled and isWifiOpen return false.
        return true;
    }

    @Override
    public boolean isWifiEnabled() {
        return false;
    }

    @Override
    public boolean addAllowedDevice(String macInfo) {
        
        // Accepts any macInfo, null included, and reports success; removeAllowedDevice does the
        // same.
        return true;
    }

    @Override
    public boolean removeAllowedDevice(String macInfo) {
        return true;
    }
    
    @Override
    public boolean enableWifiAp(boolean enable) {
        return false;
    }
    
    @Override
    public boolean isWifiApEnabled() {
        return false;
    }

    @Override
    public boolean openWifiOnBGSlient() {
        return false;
    }

    @Override
    public boolean isWifiOpenedOnBGSlient() {
        return false;
    }


    @Override
    public boolean enableUsbDebugging(boolean enable) {
        // Returns true, yet isUsbDebuggingEnabled returns false afterwards.
        return true;
    }

    @Override
    public boolean isUsbDebuggingEnabled() {

        return false;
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
    public List<String> getDeviceInfo() {
        
        // Builds a new empty list on each call, so callers get a modifiable list and never null.
        final List<String> mInfoList = new ArrayList<String>();
        return mInfoList;
    }


    @Override
    public void setScreenLock() {
        
    }

    @Override
    public int setPassword(String pwd) {
        return 0;
    }

    /**
     * Column keys for the provider named by CONTENT_URI, usable in projections and ContentValues
     * for its rows.
     */
    public interface BTWhiteListColumns
    {
        /**
         * 设备名称
         * <P>Type: TEXT</P>
         *  */
        public static final String DEV_NAME = "dev_name";

        /**
         * 内部ID
         * <P>Type: INTEGER</P>
         */
        public static final String _ID = "_id";

    }
    
    @Override
    public void takeScreenShot() {

    }
    
    @Override
    public boolean setWifiInBackground(boolean enable) {
        return false;
    }

    @Override
    public boolean isWifiOpen() {
        return false;
    }

    @Override
    public boolean setPasswordNone() {
        return false;
    }

    @Override
    public boolean setPasswordWithPolicy(String pwd, int policy) {
        return false;
    }
    
    @Override
    public List<String> getApnList() {
        // Returns null, as the client-side getApnList also does, so callers get no list at all
        // rather than an empty one.
        return null;
    }
    
    @Override
    public ContentValues getApn(int id) {
        return null;
    }
    
    @Override
    public int getCurrentApn() {
        // Reports id 0 while setCurrentApn accepts any id with true, so setting id 5 and then
        // reading gives 0.
        return 0;
    }
    
    @Override
    public boolean setCurrentApn(int id) {
        return true;
    }
    
    @Override
    public boolean createApn(ContentValues values) {
        return false;
    }

    @Override
    public String getPWType() {
        return null;
    }

    @Override
    public boolean enableSecSimcard(boolean enable) {
        return true;
    }

    @Override
    public boolean isSecSimcardEnabled() {
        // Reports the feature on even after enableSecSimcard(false), since nothing is stored.
        return true;
    }

    @Override
    public boolean openDataConnectivity(boolean isOpen) {
        return false;
    }

    @Override
    public boolean isDataConnectivityOpen() {
        return false;
    }
    
    @Override
    public boolean enableSDCardWrite(boolean enable) {
        return false;
    }
    
    @Override
    public boolean isSDCardWriteEnabled() {
        return false;
    }

    @Override
    public boolean execDeleteExternalFiles(String pathFile) {
        return false;
    }



}
