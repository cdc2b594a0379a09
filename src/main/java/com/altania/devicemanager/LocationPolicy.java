package com.altania.devicemanager;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

/**
 * Client-side location policy. Every result is produced locally and only logged; nothing reaches
 * LocationPolicyService.
 */
public class LocationPolicy {
    private static final String TAG = "LocationPolicy";
    private ILocationPolicy iLocationPolicy;
    private Context context;

    /**
     * Only the context is kept. The binder argument is ignored and iLocationPolicy stays null, so
     * no method here can call through it.
     */
    LocationPolicy(Context ctx, IBinder iBinder) {
        context = ctx;

    }

    /**
     * 使能/去使能 Global Location服务功能
     * 
     * @param enable
     *            false 去使能 Global Location 服务功能 true 使能 Global Location 服务功能
     * @return true: 操作成功
     */
    public boolean enableLocationService(boolean enable) {
        // Only the requested value is logged. The result is false for both true and false.
        Log.d(TAG, "enableLocationService. enable: " + enable);
        return false;
    }

    /**
     * 查询Global Location 服务功能是否已经使能
     * 
     * @return true: 使能 false: 未使能
     */
    public boolean isLocationServiceEnabled() {
        Log.d(TAG, "isLocationServiceEnabled. ");
        return false;
    }

    /**
     * 强制开启/取消 Global Location服务功能,强制开启的时候不可以关闭
     * 
     * @param isForceOpen
     *            false 取消强制开启Global Location服务功能 true 强制开启Global Location服务功能
     * @return true: 操作成功
     */
    public boolean forceLocationService(boolean isForceOpen) {
        // The forced state is not stored, so isLocationServiceForced still returns false after
        // this call.
        Log.d(TAG, "forceLocationService. enable: " + isForceOpen);
        return false;
    }

    /**
     * 查询Global Location 服务功能是否已经强制使能
     * 
     * @return true: 使能 false: 未使能
     */
    public boolean isLocationServiceForced() {
        Log.d(TAG, "isLocationServiceForced. ");
        return false;
    }

    /**
     * 开启/关闭 GlobalGPS服务功能(包含基于地图相关功能等) 1、开启后可以开启/关闭GPS; 2、关闭后关闭GPS;
     * 
     * @param enable
     *            false 关闭GlobalGPS服务功能 true 开启GlobalGPS服务功能
     * @return true: 操作成功
     */
    public boolean enableGps(boolean enable) {
        // Returns false for both values and records nothing, so isGpsEnabled is unaffected.
        Log.d(TAG, "enableGps. enable: " + enable);
        return false;
    }

    /**
     * 查询Global GPS服务功能是否已经使能
     * 
     * @return true: 使能 false: 未使能
     */
    public boolean isGpsEnabled() {
        Log.d(TAG, "isGpsEnabled.");
        return false;
    }

    /**
     * 开启/关闭 GPS 服务功能
     * 
     * 
     * @param isSetOpenGps
     *            false 关闭GPS服务功能 true 开启GPS服务功能
     * @return true: 操作成功
     */
    public boolean openGps(boolean isSetOpenGps) {
        // isSetOpenGps is neither logged nor used. This returns true for any argument, yet
        // isGpsOpend still reports false.
        Log.d(TAG, "openGps. ");
        
        return true;
    }

    /**
     * 获取GPS服务功能启动状态
     * 
     * @return true: 操作成功
     * <br />
     *         false: 操作失败
     */
    public boolean isGpsOpend() {
        Log.d(TAG, "isGpsOpend.");
        return false;
    }

    /**
     * 后台静默开启 GPS 服务功能, 关机重启后此设置无效
     * 
     * @return true: 操作成功
     */
    public boolean openGpsOnBGSlient() {
        // No state is kept, so isGpsOpenedOnBGSlient stays false after this call.
        Log.d(TAG, "openGpsOnBGSlient.");
        return false;
    }

    /**
     * 查询后台静默开启 GPS功能已经开启
     * 
     * @return true: 操作成功
     */
    public boolean isGpsOpenedOnBGSlient() {
        Log.d(TAG, "isGpsOpenedOnBGSlient.");
        return false;
    }

}
