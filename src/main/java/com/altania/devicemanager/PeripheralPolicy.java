package com.altania.devicemanager;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side wrapper for peripheral controls. Results are produced locally and never pass through
 * iPeripheralPolicy. Setters and queries share no state, so a query never reflects an earlier
 * setter call.
 */
public class PeripheralPolicy {
    public static final String PERIPHERAL_POLICY_SERVICE = "peripheral_policy_service";

    private static final String TAG = "PeripheralPolicy";

    private IPeripheralPolicy iPeripheralPolicy;

    private Context context;

    /**
     * Bluetooth whitelist provider address. It must equal PeripheralPolicyService.CONTENT_URI so
     * both sides address the same provider. Rows use the BTWhiteListColumns names.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.altania.mdm_service.BluetoothWhiteListProvider");

    PeripheralPolicy(Context ctx, IBinder iBinder) {
        context = ctx;
        iPeripheralPolicy = IPeripheralPolicy.Stub.asInterface(iBinder);
    }

    /**
     * 设置是否开启录音
     * true：开启  false：关闭
     * @param enable
     * @return true success, false failed
     */
    public boolean enableSoundRecording(boolean enable) {

        return false;
    }

    /**
     * 开启录音状态查询（系统内部调用）
     * @return true success, false failed
     */
    public boolean isSoundRecordingEnabled() {

        return false;
    }

    /**
     * 使能/去使能麦克风（外部调用
     * @param enable false 去使能 麦克风 true 使能 麦克风
     * @return true success, false failed
     */
    public boolean enableRecord(boolean enable) {

        // Shares the result of enableSoundRecording, so the two entry points always agree.
        return enableSoundRecording(enable);
    }


    /**
     * 使能/去使能 USB
     * 
     * @param enable false 去使能 USB true 使能 USB
     * @return true success, false failed
     */
    public boolean enableUsb(boolean enable) {

        return false;
    }

    /**

     * @return true enabled success, false enabled failed
     */
    public boolean isUsbEnabled(){
        return false;
    }


    /**
     * 使能/去使能摄像头
     * 
     * @param enable false 去使能 摄像头 true 使能 摄像头
     * @return true success, false failed
     */
    public boolean enableCamera(boolean enable) {
        return false;
    }


    /**
     * 查询当前Camrea的使能状态
     * 
     * @return true: 使能 false:未使能
     */
    public boolean isCameraEnabled() {
        return false;
    }


    /**
     * 使能/去使能 蓝牙
     * 
     * @param enable false 去使能 蓝牙 true 使能 蓝牙
     * @return true success, false failed
     */

    public boolean enableBluetooth(boolean enable) {
        return false;
    }


    /**

     * @return true enabled success, false enabled failed
     */
    public boolean isBluetoothEnabled(){
        return false;
    }


    /**
     * 使能/去使能 蓝牙调用
     *
     * @param enable false 去使能 蓝牙调用 true 使能 蓝牙调用
     * @return true success, false failed
     */
    public boolean enableBluetoothSend(boolean enable) {
        return false;
    }


    /**

     * @return true enabled success, false enabled failed
     */
    public boolean isBluetoothSendEnabled(){
        return false;
    }

    /**
     *  查询蓝牙白名单
     *
     * @param BTDeviceName
     * @return
     */
    public boolean queryBTWhiteList(String BTDeviceName){
        return false;
    }


    /**
     * 查询蓝牙白名单所有数据
     *
     * @return
     */
    public List<String> queryAllBTWhiteList() {
        // Returns a new empty list, never null. The service instead returns a one-entry list even
        // when no device is stored.
        return new ArrayList<String>();
    }
    
    /**
     * 添加蓝牙白名单，false 添加蓝牙白名单名 true 成功
     *
     * @return
     */
    public boolean addDevicrToBTWhiteList(String BTDeviceName){
        // Returns false for any name, including null or a duplicate; queryBTWhiteList stays false
        // afterwards.
        return false;
    }

    
    /**
     * 删除蓝牙白名单，false 删除蓝牙白名单名 true 成功
     *
     * @return
     */
    public boolean deleteDeviceFromBTWhiteList(String BTDeviceName) {
        return false;
    }


    /**
     * 使能/去使能 WIFI
     * 
     * @param enable false 去使能 WIFI true 使能 WIFI
     * @return true enabled success, false enabled failed
     */
    public boolean enableWifi(boolean enable) {
        return false;
    }


    /**

     * @return true enabled success, false enabled failed
     */
    public boolean isWifiEnabled(){
        return false;
    }


    /**
     * 增加WIFI白名单
     * 
     * @param macInfo Mac
     * @return true enabled success, false enabled failed
     */
    public boolean addAllowedDevice(String macInfo ){

        // Returns true for any macInfo, including null or malformed values, because nothing is
        // checked or stored.
        return true;
    }
    
    /**
     * 移除白名单列表中的WIFI信息
     * 
     * @param macInfo Mac
     * @return true enabled success, false enabled failed
     */
    public boolean removeAllowedDevice(String macInfo ){

        // Returns true even for an entry that was never added.
        return true;
    }
    
    /**
     * 使能/去使能 WIFI Ap
     * 
     * @param enable false 去使能 WIFI true 使能 WIFI
     * @return true enabled success, false enabled failed
     */
    public boolean enableWifiAp(boolean enable) {
        return false;
    }


    /**
     * 判断WiFiAP是否开启
     * @return boolean
     */
    public boolean isWifiApEnabled() {


        // Always false, regardless of any enableWifiAp call.
        return false;
    }

    /**
     * 后台静默开启 WIFI 服务功能, 关机重启后此设置无效
     * @return true: 操作成功
     */
    public boolean openWifiOnBGSlient() {
        return false;
    }



    /**
     * 查询后台静默开启 WIFI功能已经开启
     * @return true: 操作成功
     */
    public boolean isWifiOpenedOnBGSlient() {
        return false;
    }


    /**
     * 使能/去使能 USB大容量存储
     *
     * @param enable false 去使能 USB大容量存储 true 使能 USB大容量存储
     * @return true enabled success, false enabled failed
     */
    public boolean enableUsbMassStorage(boolean enable) {

        return false;
    }

    /*
     * @return true: 开启 false:关闭
     */
    public boolean isUsbMassStorageEnabled(){
        return false;

    }

    /**
     * USB调试
     * 
     * @param enable false 关闭USB调试 true 开启USB调试
     * @return true enabled success, false enabled failed
     */
    public boolean enableUsbDebugging(boolean enable){
        return false;
    }
    
    /*
     * @return true: 开启 false:关闭
     */
    public boolean isUsbDebuggingEnabled() {
        return false;
    }


    /**
     * 恢复出厂设置
     * 
     * @param wipeTwoSystem true 双系统  false 单系统
     * @param flags 0
     */
    public void wipeData(boolean wipeTwoSystem, int flags) {
    }


    /**
     * 打开NFC
     *
     * @return true success, false failed
     */
    public boolean enableNfc() {
        return false;
    }


    /**
     * 关闭NFC
     *
     * @return true success, false failed
     */
    public boolean disableNfc(){
        return false;
    }


    /*
     * @return true: 开启 false:关闭
     */
    public boolean isNfcEnabled(){
        return false;
    }

    
    /**
     * 获取手机基本信息
     * 
     * @return 包含获取的设备信息
     */
    public List<String> getDeviceInfo() {

        // Returns a new empty list, never null, so callers may iterate it directly.
        return new ArrayList<String>();
    }


    /**
     * 立即锁屏
     * 
     */
    public void setScreenLock() {
    }


    /**
     * 修改password
     * @param pwd
     * @return
     */
    public int setPassword(String pwd) {
        // Returns 0 for any pwd, including null. No other return code is produced here.
        return 0;
    }

    /**
     * Description :屏幕截图
     */
    public void takeScreenShot() {
    }

    /**
     * Description :设置WIFI是否在后台保持连接状态
     * @param enable
     * @return
     */
    public boolean setWifiInBackground(boolean enable) {
        return false;
    }

    /**
     * Description :WIFI当前状态查询接口
     * @return
     */
    public boolean isWifiOpen() {
        return false;
    }

    /**
     * Description : 取消password
     * @return
     */
    public boolean setPasswordNone() {
        return false;
    }

    /**
     *设置password
     * @param pwd 密码
     * @param policy 是第几种密码类型
     * @return
     */
    public boolean setPasswordWithPolicy(String pwd, int policy) {
        // policy is not range-checked, and the result is false for any pwd and policy.
        return false;
    }
    
    
    /**
     * Returns false for any values, including null or empty ContentValues.
     */
    public boolean createApn(ContentValues values){
        return false;
        
    }

    /**
     * Description : 返回所有APN的ID列表
     * 
     * @return
     */
    public List<Integer> getApnList(){
        // Returns null, not an empty list, so callers must null-check. The service declares
        // List<String> for the same call, while this side exposes List<Integer>.
        return null;
    }

    /**
     * Description : 根据ID返回APN
     * 
     * @return
     */
    public ContentValues getApn(int id){
        // Returns null for every id, including 0 and negative ids.
        return null;
    }


    /**
     * Description : 返回当前APN的ID
     * 
     * @return
     */
    public int getCurrentApn(){
        // Always 0, independent of any setCurrentApn call.
        return 0;
    }

    /**
     * Description : 设置当前APN的ID
     * 
     * @return
     */
    public boolean setCurrentApn(int id){
        // Returns true for any id, yet getCurrentApn keeps reporting 0.
        return true;
    }
    

    public String getPWType() {
        // Returns null, so callers must null-check before comparing the type.
        return null;
    }
    
    /**
     * Decription : 打开关闭数据连接功能
     * @param isOpen true 表示打开连接 false 表示关闭连接
     * @return true 接口调用成功
     */
    public boolean openDataConnectivity(boolean isOpen) {
        return false;
    }
    
    /**
     * Decription :data连接是否可用
     * @return true 网络可用 false 网络不可用
     */
    public boolean isDataConnectivityOpen(){
        return false;
    }

    
    /**
     * Description : 打开或关闭SIM卡安全功能
     *
     * @param enable
     * @return true 成功 false 失败
     */
    public boolean enableSecSimcard(boolean enable) {
       
        // Returns true for both values. isSecSimcardEnabled is also always true, so the pair
        // reports enabled even after a disable request.
        return true;
    }

    /**
     * Description : 查询SIM卡安全功能是否已经开启
     *
     * @return true 表示开启 false 表示没有开启
     */
    public boolean isSecSimcardEnabled(){
       
        return true;
    }
    
    /**
     * 使能/去使能 SDCard写
     * 
     * @param enable false 去使能 SDCard write true 使能 SDCard write
     * @return true enabled success, false enabled failed
     */

    public boolean enableSDCardWrite(boolean enable){
        return false;
    }

    /*
     * @return true: 开启 false:关闭
     */
    public boolean isSDCardWriteEnabled() {
        return false;
    }
    
    /**
     * 删除外置存储器上的指定文件夹内容
     * 
     * @param pathFile 要删除文件夹的路径
     * @return true 删除成功, false 删除失败
     */
    public boolean execDeleteExternalFiles(String pathFile) {
        // Returns false for any path, including null or a path that does not exist.
        return false;
    }

}
