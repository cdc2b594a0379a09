package com.ixtanex.security;

import android.content.Context;
import android.net.IConnectivityManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.android.internal.net.LegacyVpnInfo;
import com.android.internal.net.VpnProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client-side facade over the ISecuritySettingsManager binder. Each public method forwards one
 * call and turns a RemoteException into a fixed fallback (false, true, null, 0 or -1, chosen per
 * method), so a RemoteException never reaches callers. Real local work happens only in the VPN
 * reminder check, the freeze check, isDeviceRooted and the JSON and list helpers.
 */
public class SecuritySettingsManager
{
    /**
     * All log lines from this class appear under this tag, not under the class name.
     */
    private static final String TAG = "SecurityUsbManager";
    private static final boolean DEBUG = false;

    private final Context mContext;
    private final ISecuritySettingsManager mService;
    private static SecuritySettingsManager sInstance = null;
    
    /**
     * Both defaults are 0. The quality getters return -1 on failure, not these values, so a failed
     * read can be told apart from the default.
     */
    public static final int ENABLE_QUALITY_DEFAULT = 0;
    public static final int PWD_QUALITY_DEFAULT = 0;
    //container policy value 
    public static final int POLICY_CONTAINER_KEEP_CURRENT = 0;
    /**
     * Container codes are the public codes times four: RESET_DEFAULT 1 becomes 4, DISABLEFLAG 2
     * becomes 8, ENABLEFLAG 3 becomes 12. They use bits 2–3 while public codes use bits 0–1, so
     * the two sets never share a bit. For example, 8 | 1 is 9, and & 12 and & 3 give back 8 and 1.
     */
    public static final int POLICY_CONTAINER_RESET_DEFAULT = 4;
    public static final int POLICY_CONTAINER_DISABLEFLAG = 8;
    public static final int POLICY_CONTAINER_ENABLEFLAG = 12;
    
    //public policy value 
    public static final int POLICY_PUBLIC_KEEP_CURRENT = 0;
    /**
     * Public codes fit in two bits, 0..3. KEEP_CURRENT is 0 in both the public and the container
     * set.
     */
    public static final int POLICY_PUBLIC_RESET_DEFAULT = 1;
    public static final int POLICY_PUBLIC_DISABLEFLAG = 2;
    public static final int POLICY_PUBLIC_ENABLEFLAG = 3;

    // lazily initialized connectivity service
    private IConnectivityManager mConnectivityService = null;
    /**
     * This flag is read without the lock in needVpnRemindDialog and initIConnectivityManager.
     * Because it is volatile, a thread that reads it as true also sees the mConnectivityService
     * value written before it, even though that field is not volatile.
     */
    private volatile boolean isConnectivityServiceInit = false;

    // for app start activity blocker security action
    public static final String TSSEC_ACTION_BLOACK_APP_START = "action.ixtanex.BLOCK_APP_START";
    // security domain
    // default: owner zone
    public static final int OWNER_ZONE = 0;
    // security domain: container zone
    public static final int CONTAINER_ZONE = 9;
    // security policy : default
    public static final int VAL_POLICY_DEFAULT = 0;
    // security policy : white list
    public static final int VAL_POLICY_WHITE_LIST = 1;
    // security policy : black list
    public static final int VAL_POLICY_BLACK_LIST = 2;

    /**
     * Returns true only when all three hold: a VPN is recommended in the container, a legacy VPN
     * is connected or connecting, and its key matches a profile the service knows. Every other
     * outcome, including any failure along the way, gives false.
     */
    public boolean needVpnRemindDialog()
    {
        // Checked first, so the connectivity service is looked up only when a VPN is recommended.
        if (getVpnRecommandInContainer())
        {
            // A lookup that earlier returned null is retried on every call, because the null test
            // does not depend on the flag.
            if (!isConnectivityServiceInit || mConnectivityService == null)
            {
                initIConnectivityManager();
            }
            if (mConnectivityService != null)
            {
                LegacyVpnInfo info = null;
                // Any exception, not only RemoteException, is caught here. It leaves info null,
                // which leads to false.
                try
                {
                    info = mConnectivityService.getLegacyVpnInfo();

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (info != null && checkInfoVpnSecurity(info))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the connectivity binder once and keeps it for later calls.
     */
    private void initIConnectivityManager()
    {
        // This is a fast path outside the lock. The condition is not checked again inside, so two
        // first callers can both do the lookup, and the later assignment wins.
        if (isConnectivityServiceInit && mConnectivityService != null)
        {
            return;
        }
        synchronized (SecuritySettingsManager.this)
        {
            mConnectivityService = IConnectivityManager.Stub.asInterface(ServiceManager
                    .getService(Context.CONNECTIVITY_SERVICE));
            // The flag is set even when the lookup gave null. Callers also test the field for
            // null, so a missing service is looked up again next time. The field is written before
            // this volatile flag, which makes it visible to threads that read the flag.
            isConnectivityServiceInit = true;
        }
    }

    /**
     * Only STATE_CONNECTED and STATE_CONNECTING count; any other state gives false. The active VPN
     * is matched by key against every profile the service returns for all users. A null key on
     * either side never matches. Each check costs one binder call.
     */
    private boolean checkInfoVpnSecurity(LegacyVpnInfo info)
    {
        if (info != null && (info.state == LegacyVpnInfo.STATE_CONNECTED || info.state == LegacyVpnInfo.STATE_CONNECTING))
        {
            VpnProfile[] vps = getAllVpnProfile();
            if (vps != null)
            {
                for (VpnProfile vp : vps)
                {
                    if (vp.key != null && vp.key.equals(info.key))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The context is used only by isContainerFreezed.
     */
    public SecuritySettingsManager(Context context, ISecuritySettingsManager service)
    {
        mContext = context;
        mService = service;
    }

    /**
     * Caches the first non-null result for the life of the process. Later calls return that object
     * whatever Context they pass. A null result is not cached, so the next call tries again. If
     * the registered service is not a SecuritySettingsManager, the cast throws ClassCastException.
     */
    public static synchronized SecuritySettingsManager get(Context context)
    {
        if (sInstance == null)
        {
            sInstance = (SecuritySettingsManager) context.getSystemService("security_settings_service");
        }
        return sInstance;
    }

    /**
     * Set key-store server ssl cert url
     * 
     * @param urlString
     * @return
     * @hide
     */
    public boolean setSecureStoreUrl(String urlString)
    {
        // This is the pattern used by the plain wrappers: a RemoteException is logged and the
        // preset value is returned, never rethrown. Runtime exceptions from the service call are
        // not caught here. Only the three overall-VPDN methods catch Exception.
        boolean ret = false;
        try
        {
            ret = mService.setSecureStoreUrl(urlString);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setSecureStoreUrl", e);
        }
        return ret;
    }

    public String getSecureStoreUrl()
    {
        String ret = null;
        try
        {
            ret = mService.getSecureStoreUrl();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Counld not getSecureStoreUrl", e);
        }
        return ret;
    }

    /**
     * 向设备中添加VPN配置
     * 
     * @param vpnJsonStr
     * @return
     * @hide
     */
    public boolean addVPNConfig(String vpnJsonStr)
    {
        boolean ret = false;
        try
        {
            ret = mService.addVPNConfig(vpnJsonStr);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not addVPNConfig.", e);
        }

        return ret;
    }

    /**
     * 删除vpn配置
     * 
     * @param vpnJsonStr
     * @return
     * @hide
     */
    public boolean deleteVpnConfig(String vpnJsonStr)
    {
        boolean ret = false;
        try
        {
            ret = mService.deleteVpnConfig(vpnJsonStr);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not deleteVpnConfig. ", e);
        }
        return ret;
    }

    /**
     * 为某个应用添加VPN配置
     * 
     * @param pkgname
     * @param vpnJsonStr
     * @return
     * @hide
     */
    public boolean addPerVpnConfig(String pkgname, String vpnJsonStr)
    {
        return addPerVpnConfig(pkgname, vpnJsonStr, false);
    }

    /**
     * 为某个应用添加VPN配置
     * 
     * @param pkgname
     * @param vpnJsonStr
     * @param justVjId 为true 仅仅把当前应用绑定到已存在的vpn上
     * @return
     * @hide
     */
    public boolean addPerVpnConfig(String pkgname, String vpnJsonStr, boolean justVjId)
    {
        boolean ret = false;
        try
        {
            ret = mService.addPerVpnConfig(pkgname, vpnJsonStr, justVjId);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not addPerVpnConfig. ", e);
        }
        return ret;
    }

    /**
     * 获取某个应用的VPN配置
     * 
     * @param pkgname
     * @return
     * @hide
     */
    public VpnProfile getPerVpnConfig(String pkgname)
    {
        VpnProfile vpnProfile = null;
        try
        {
            vpnProfile = mService.getPerVpnConfig(pkgname);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getPerVpnConfig. ", e);
        }
        return vpnProfile;
    }

    /**
     * 删除某个应用的vpn配置
     * 
     * @param pkgname
     * @return
     * @hide
     */
    public boolean deletePerVpnConfig(String pkgname)
    {
        boolean ret = false;
        try
        {
            ret = mService.deletePerVpnConfig(pkgname);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not deletePerVpnConfig. ", e);
        }
        return ret;
    }

    /**
     * 添加wifi配置
     * 
     * @param wifiJsonStr
     * @return
     * @hide
     */
    public boolean addWifiConfig(String wifiJsonStr)
    {
        boolean ret = false;
        try
        {
            ret = mService.addWifiConfig(wifiJsonStr);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not addWifiConfig.", e);
        }
        return ret;
    }

    /**
     * 删除wifi配置
     * 
     * @param wifiJsonStr
     * @return
     * @hide
     */
    public boolean deleteWifiConfig(String wifiJsonStr)
    {
        boolean ret = false;
        try
        {
            ret = mService.deleteWifiConfig(wifiJsonStr);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not deleteWifiConfig.", e);
        }
        return ret;
    }

    /**
     * 获取所有wifi配置列表<br>
     * json object array
     * 
     * @return List<String> JSONString List
     * @hide
     */
    public List<String> getWifiConfigList()
    {
        List<String> ret = null;
        String[] wifiArray = null;
        try
        {
            wifiArray = mService.getWifiConfigs();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not getWifiConfigs.", e);
        }

        // Null and blank entries are dropped. The result is never an empty list: no configs, a
        // failed call and only-blank entries all give null.
        if (wifiArray != null && wifiArray.length > 0)
        {
            ret = new ArrayList<String>();
            for (String wifiConfig : wifiArray)
            {
                if (wifiConfig != null && wifiConfig.trim().length() > 0)
                {
                    ret.add(wifiConfig);
                }
            }
            if (ret.isEmpty())
            {
                ret = null;
            }
        }
        return ret;
    }

    /**
     * 将VPN从0号用户分配给 当前应用自己
     * 
     * @return
     * @hide
     */
    public boolean splitVpnFromUserToAppUid()
    {
        boolean ret = false;
        try
        {
            // Success here only means no RemoteException was raised; no result is read back from
            // the service. resumeVpnFromAppUidToUser and protectIPs work the same way.
            mService.splitVpnFromUserToAppUid();
            ret = true;
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not splitVpnFromUserToAppUid. ", e);
        }
        return ret;
    }

    /**
     * 将VPN从当前用户reset到0号用户
     * 
     * @return
     * @hide
     */
    public boolean resumeVpnFromAppUidToUser()
    {
        boolean ret = false;
        try
        {
            mService.resumeVpnFromAppUidToUser();
            ret = true;
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not resumeVpnFromAppUidToUser. ", e);
        }
        return ret;
    }

    /**
     * VPN add or remove ip addresses on the protect list<br>
     * traffic to protected ips is not redirected to the vpn network.
     * 
     * @param ips :
     *            ip list , format 192.168.2.2,192.168.2.5-192.168.2.7
     * @param add
     * @return
     * @hide
     */
    public boolean protectIPs(String ips, boolean add)
    {
        boolean ret = false;
        try
        {
            // The ip list is passed on exactly as given; nothing here parses or checks its format.
            mService.protectIPs(ips, add);
            ret = true;
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not protectIPs. ", e);
        }
        return ret;
    }

    /**
     * 获取安全API版本
     * 
     * @return
     * @hide
     */
    public String getSafeAPIVersion()
    {
        String ret = null;
        try
        {
            ret = mService.getSafeAPIVersion();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getSafeAPIVersion. ", e);
        }
        return ret;
    }

    /**
     * 获取设备状态信息(root信息,linux status，是否激活)
     * 
     * @return
     * @hide
     */
    public String getDeviceSafeStatus()
    {
        String ret = null;
        try
        {
            ret = mService.getDeviceSafeStatus();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getDeviceSafeStatus. ", e);
        }
        return ret;
    }

    /**
     * 是否为ROOT设备<br>
     * <b>配合getDeviceSafeStatus函数使用</b>
     * 
     * @return
     * @hide
     */
    public boolean isRootDevice()
    {
        // Starts as true, so a failed call reports the device as rooted. isDeviceRooted defaults
        // to false instead.
        boolean ret = true;
        try
        {
            ret = mService.isRootDevice();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not isRootDevice.", e);
        }
        return ret;
    }

    /**
     * 获取SeLinux信息 <br>
     * <br>
     * <info>
     * <item> disabled: SeLinux未启用</item>
     * <item> enforcing: SeLinux已启用并开启限制开关</item>
     * <item> permissive: SeLinux已启用，不开启限制</item>
     * <item> other: 其他情况下</item>
     * 
     * @return <b>配合getDeviceSafeStatus函数使用</b>
     * @hide
     */
    public String getSeLinuxStatus()
    {
        String ret = null;
        try
        {
            ret = mService.getSeLinuxStatus();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not getSeLinuxStatus.", e);
        }
        return ret;
    }

    /**
     * 激活系统证书
     * 
     * @param sysLicenseKey
     * @param date
     * @return
     * @hide
     */
    public boolean activateSysLicense(String sysLicenseKey, String date)
    {
        boolean ret = false;
        try
        {
            ret = mService.activateSysLicense(sysLicenseKey, date);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not activateSysLicense. ", e);
        }
        return ret;
    }

    /**
     * 激活应用证书
     * 
     * @param licenseKey
     * @param pkgName
     * @return
     * @hide
     */
    public boolean activatePkgLicense(String licenseKey, String pkgName)
    {
        boolean ret = false;
        try
        {
            ret = mService.activatePkgLicense(licenseKey, pkgName);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not activatePkgLiscense. ", e);
        }
        return ret;
    }

    /**
     * 系统证书是否已经激活
     * 
     * @return
     * @hide
     */
    public boolean isSysactivated()
    {
        boolean ret = false;
        try
        {
            ret = mService.isSysactivated();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isSysactivated. ", e);
        }
        return ret;
    }

    /**
     * 判断某个应用证书是否已经激活
     * 
     * @param pkgName
     * @return
     * @hide
     */
    public boolean isPkgactivated(String pkgName)
    {
        boolean ret = false;
        try
        {
            ret = mService.isPkgactivated(pkgName);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isPkgactivated. ", e);
        }
        return ret;
    }

    /**
     * 设置容器启用的密码质量<br>
     * int quality,详见DevicePolicyManager关于密码的常量含义</br> 返回值表示该设备是否支持该密码复杂度
     * 
     * @param quality
     * @return
     * @hide
     */
    public boolean setEnableQuality(int quality)
    {
        boolean ret = false;
        try
        {
            ret = mService.setEnableQuality(quality);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setEnableQuality. ", e);
        }
        return ret;
    }

    /**
     * 设置容器的密码质量<br>
     * int quality,详见DevicePolicyManager关于密码的常量含义</br>
     * 
     * @param quality
     * @return 返回值表示该设备是否支持该密码复杂度
     * @hide
     */
    public boolean setPasswordQuality(int quality)
    {
        boolean ret = false;
        try
        {
            ret = mService.setPasswordQuality(quality);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setPasswordQuality. ", e);
        }
        return ret;
    }

    /**
     * 设置容器的密码<br>
     * 
     * @param pwd
     * @return
     * @hide
     */
    public boolean enforceResetPassword(String pwd)
    {
        boolean ret = false;
        try
        {
            ret = mService.enforceResetPassword(pwd);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not enforceResetPassword. ", e);
        }
        return ret;
    }

    /**
     * enable or disable perApp VPN Function 开启或关闭应用分开配置VPN功能<br>
     * 
     * @param enable
     * @hide
     */
    public boolean enablePerAppVPN(boolean enable)
    {
        boolean ret = false;
        try
        {
            ret = mService.enablePerAppVPN(enable);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not enablePerAppVPN. ", e);
        }
        return ret;
    }

    /**
     * 获取系统中所有VPN配置 所有用户的
     * 
     * @return VpnProfile Array
     * @hide
     */
    public VpnProfile[] getAllVpnProfile()
    {
        VpnProfile[] ret = null;
        try
        {
            ret = mService.getAllVpnProfile();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getAllVpnProfile. ", e);
        }
        return ret;
    }

    /**
     * 获取哪些App绑定了哪个VPN<br>
     * 
     * @return Map(HashInteger,List(pkgname)
     * @hide
     */
    public Map getAllPerVpnSetting()
    {
        Map ret = null;
        try
        {
            ret = mService.getAllPerVpnSetting();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getAllPerVpnSetting. ", e);
        }
        return ret;
    }

    /**
     * 锁定容器<br>
     * 
     * @return
     * @hide
     */
    public boolean lockContainer()
    {
        boolean ret = false;
        try
        {
            ret = mService.lockContainer();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not lockContainer. ", e);
        }
        return ret;
    }

    /**
     * 移除容器<br>
     * 
     * @return
     * @hide
     */
    public boolean removeContainer()
    {
        boolean ret = false;
        try
        {
            ret = mService.removeContainer();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not removeContainer. ", e);
        }
        return ret;
    }

    /**
     * 判断当前用户是否容器用户
     * 
     * @return
     * @hide
     */
    public boolean isCurrentContainerUser()
    {
        boolean ret = false;
        try
        {
            ret = mService.isCurrentContainerUser();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isCurrentContainerUser. ", e);
        }
        return ret;
    }
    
    public boolean addVPDNConfig(String vpdnJsonStr)
    {
        boolean ret = false;
        try
        {
            ret = mService.addVPDNConfig(vpdnJsonStr);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not addVPDNConfig.", e);
        }
        return ret;
    }

    /**
     * 是否是ROOT设备
     * 
     * @return boolean True is rooted
     */
    public boolean isDeviceRooted()
    {
        // Differs from isRootDevice: this method parses the status JSON and answers false on every
        // failure, including a null status, a RemoteException, unparsable JSON and a missing
        // "root" key. isRootDevice asks the service directly and answers true when the call fails.
        String ret = null;
        try
        {
            ret = mService.getDeviceSafeStatus();
            if (ret == null)
            {
                return false;
            }
            JSONObject jo = new JSONObject(ret);
            // optString gives "" for a missing key and turns a JSON number 1 into "1". So only a
            // root value that reads as exactly "1" means rooted; "true" or "01" does not.
            String rootStatus = jo.optString("root");
            return "1".equals(rootStatus);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isDeviceRooted.", e);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isDeviceRooted.", e);
        }
        return false;
    }

    /**
     * inform service that a new container will be created.
     * 
     * @hide
     */
    public void notifyCreateContainer()
    {
        try
        {
            mService.notifyCreateContainer();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not notifyCreateContainer. ", e);
        }
    }

    /**
     * get container apps freeze status
     * 
     * @hide
     */
    public boolean isContainerFreezed()
    {
        ContainerManager containerManager = (ContainerManager) mContext.getSystemService("container");
        // The freeze flag comes from the "container" system service, not from mService, so no
        // RemoteException handling applies here. Only the exact string "1" means frozen; any other
        // value, including null, reads as not frozen.
        if ("1".equals(containerManager.getData("container_freeze_key")))
            return true;
        else
            return false;
    }
    
    /**
     * check if current container user is existed.
     * @hide
     */
    public boolean isContainerExisted() {
    	boolean ret = false;
    	try {
    		ret = mService.isContainerExisted();
    	} catch (RemoteException e) {
            e.printStackTrace();
    		Log.w(TAG, "Could not isContainerExisted.", e);
    	}
    	return ret;
    }
    

    /**
     * freeze container apps
     * 
     * @hide
     */
    public boolean freezeContainer() {
    	boolean ret = false;
    	try {
    		ret = mService.freezeContainer();
    	} catch (RemoteException e) {
            e.printStackTrace();
    		Log.w(TAG, "Could not freezeContainer.", e);
    	}
    	return ret;
    }

    /**
     * unfreeze container apps
     * 
     * @hide
     */
    public boolean unfreezeContainer() {
    	boolean ret = false;
    	try {
    		ret = mService.unfreezeContainer();
    	} catch (RemoteException e) {
            e.printStackTrace();
    		Log.w(TAG, "Could not unfreezeContainer.", e);
    	}
    	return ret;
    }

    /**
     * 获取容器启用的密码复杂度
     * 
     * @return Int/Quality
     * @hide
     */
    public int getEnableQuality()
    {
        // On failure this returns -1, which differs from ENABLE_QUALITY_DEFAULT (0). Callers can
        // therefore tell a failed call from the default quality.
        int ret = -1;
        try
        {
            ret = mService.getEnableQuality();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getEnableQuality.", e);
        }
        return ret;
    }

    /**
     * 获取容器密码复杂度
     * 
     * @return Int /quality
     * @hide
     */
    public int getPasswordQuality()
    {
        // The -1 failure value differs from PWD_QUALITY_DEFAULT (0).
        int ret = -1;
        try
        {
            ret = mService.getPasswordQuality();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getPasswordQuality.", e);
        }
        return ret;
    }

    /**
     * 获取容器密码类型
     * 
     * @return Int /type
     * @hide
     */
    public int getContainerPwdType()
    {
        // Uses the same -1 failure value as the quality getters.
        int ret = -1;
        try
        {
            ret = mService.getContainerPwdType();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getContainerPwdType.", e);
        }
        return ret;
    }

    /**
     * set mobile device screenshot policy.
     * 
     * @param policy :
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG/
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * 
     * @hide
     */
    public boolean setScreenshotPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setScreenshotPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setScreenshotPolicy.", e);
        }
        return ret;
    }

    /**
     * get current screenshot policy.
     * 
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getScreenshotPolicy()
    {
        // On failure this returns 0, which equals both POLICY_PUBLIC_KEEP_CURRENT and
        // POLICY_CONTAINER_KEEP_CURRENT. A failed read therefore looks the same as that policy.
        // Every other int policy getter here uses the same 0 fallback.
        int ret = 0;
        try
        {
            ret = mService.getScreenshotPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getScreenshotPolicy.", e);
        }
        return ret;
    }

    /**
     * set mobile device voice record policy.
     * 
     * @param
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setVoiceRecordPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setVoiceRecordPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setVoiceRecordPolicy.", e);
        }
        return ret;
    }

    /**
     * get mobile device voice record policy.
     * 
     * @param void
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getVoiceRecordPolicy()
    {
        int ret = 0;
        try
        {
            ret = mService.getVoiceRecordPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getVoiceRecordPolicy.", e);
        }
        return ret;
    }

    /**
     * set mobile device Wifi policy.
     * 
     * @param
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setWifiPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setWifiPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setWifiPolicy.", e);
        }
        return ret;
    }

    /**
     * get mobile device Wifi policy.
     * 
     * @param void
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getWifiPolicy()
    {
        int ret = 0;
        try
        {
            ret = mService.getWifiPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getWifiPolicy.", e);
        }
        return ret;
    }

    /**
     * set mobile device NFC policy.
     * 
     * @param
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setNfcPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setNfcPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setNfcPolicy.", e);
        }
        return ret;
    }

    /**
     * get mobile device NFC policy.
     * 
     * @param void
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getNfcPolicy()
    {
        int ret = 0;
        try
        {
            ret = mService.getNfcPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getNfcPolicy.", e);
        }
        return ret;
    }

    /**
     * set mobile device GPS policy.
     * 
     * @param
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setGpsPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setGpsPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setGpsPolicy.", e);
        }
        return ret;
    }

    /**
     * get mobile device GPS policy.
     * 
     * @param void
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getGpsPolicy()
    {
        int ret = 0;
        try
        {
            ret = mService.getGpsPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getGpsPolicy.", e);
        }
        return ret;
    }

    /**
     * set mobile device SDCard policy.
     * 
     * @param POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setSDCardPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setSDCardPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setSDCard", e);
        }
        return ret;
    }

    /**
     * get mobile device SDCard policy.
     * 
     * @param void
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getSDCardPolicy()
    {
        int ret = 0;
        try
        {
            ret = mService.getSDCardPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getSDCard policy ", e);
        }
        return ret;
    }

    /**
     * set mobile device Bluetooth policy.
     * 
     * @param
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setBluetoothPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setBluetoothPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setBluetoothPolicy.", e);
        }
        return ret;
    }

    /**
     * get mobile device Bluetooth policy.
     * 
     * @param void
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getBluetoothPolicy()
    {
        int ret = 0;
        try
        {
            ret = mService.getBluetoothPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getBluetooth.", e);
        }
        return ret;
    }

    /**
     * set mobile device Clipboard Policy policy.
     * 
     * @param POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setClipboardPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setClipboardPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setClipboardPolicy.", e);
        }
        return ret;
    }

    /**
     * get mobile device Clipboard Policy policy.
     * 
     * @param void
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getClipboardPolicy()
    {
        int ret = 0;
        try
        {
            ret = mService.getClipboardPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getClipboardPolicy.", e);
        }
        return ret;
    }

    /**
     * set mobile device Camera policy.
     * 
     * @param
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setCameraPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setCameraPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setCameraPolicy.", e);
        }
        return ret;
    }

    /**
     * get mobile device Camera policy.
     * 
     * @param void
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getCameraPolicy()
    {
        int ret = 0;
        try
        {
            ret = mService.getCameraPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getCameraPolicy.", e);
        }
        return ret;
    }

    /**
     * set mobile device safe input only policy <br>
     * limits the device to the safe input method when enabled.
     * 
     * @param
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setSafeInputOnlyPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setSafeInputOnlyPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setUsbDisbale ", e);
        }
        return ret;
    }

    /**
     * get mobile device safe input only policy.
     * 
     * @param void
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getSafeInputOnlyPolicy()
    {
        int ret = 0;
        try
        {
            ret = mService.getSafeInputOnlyPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setSafeInputOnlyDisbale ", e);
        }
        return ret;
    }

    /**
     * set mobile device safe input method package.
     * 
     * @param packageName
     *            the safe input method package name
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setSafeInputMethodPackageString(String packageName)
    {
        boolean ret = false;
        try
        {
            ret = mService.setSafeInputMethodPackageString(packageName);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setSafeInputMethodPackageString.", e);
        }
        return ret;
    }

    /**
     * get mobile device safe input method package.
     * 
     * @param void
     * @return String /value
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public String getSafeInputMethodPackageString()
    {
        String ret = null;
        try
        {
            ret = mService.getSafeInputMethodPackageString();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getSafeInputMethodPackageString.", e);
        }
        return ret;
    }

    /**
     * set mobile device USB policy.
     * 
     * @param
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setUsbPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setUsbPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setUsbDisbale.", e);
        }
        return ret;
    }

    /**
     * get mobile device USB policy.
     * 
     * @param void
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getUsbPolicy()
    {
        int ret = 0;
        try
        {
            ret = mService.getUsbPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getUsbPolicy.", e);
        }
        return ret;
    }

    /**
     * set forbidden to send and receive shared objects in public domain
     * 
     * @param
     *            POLICY_CONTAINER_KEEP_CURRENT/POLICY_PUBLIC_DISABLEFLAG/POLICY_CONTAINER_DISABLEFLAG
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setForbiddenSharedPolicy(int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setForbiddenSharedPolicy(policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setForbiddenSharedPolicy.", e);
        }
        return ret;
    }

    /**
     * get forbidden shared policy
     * 
     * @param void
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getForbiddenSharedPolicy()
    {
        int ret = 0;
        try
        {
            ret = mService.getForbiddenSharedPolicy();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getForbiddenSharedPolicy.", e);
        }
        return ret;
    }

    /**
     * set forbidden policy of target sim card
     * 
     * @param slotId
     * @param policy
     *            POLICY_CONTAINER_KEEP_CURRENT/POLICY_CONTAINER_DISABLEFLAG/POLICY_PUBLIC_DISABLEFLAG
     * @return boolean if Operation success , return true
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public boolean setSimForbiddenPolicy(int slotId, int policy)
    {
        boolean ret = false;
        try
        {
            ret = mService.setSimForbiddenPolicy(slotId, policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setSimForbiddenPolicy.", e);
        }
        return ret;
    }

    /**
     * get forbidden policy of target sim card
     * 
     * @param slotId
     * @return POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public int getSimForbiddenPolicy(int slotId)
    {
        int ret = 0;
        try
        {
            ret = mService.getSimForbiddenPolicy(slotId);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getSimForbiddenPolicy.", e);
        }
        return ret;
    }

    /**
     * Checks if the device is ready to create container.
     * 
     * @return true if the device is ready, else false.
     * @hide
     */
    public boolean isAvailableContainer()
    {
        boolean ret = false;
        try
        {
            ret = mService.availableContainer();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isAvaiableContainer.", e);
        }
        return ret;
    }

    /**
     * Enable container features on this device
     * 
     * @return the value true , If the container was successfully enabled
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException
     * @hide
     */
    public boolean enableContainer()
    {
        boolean ret = false;
        try
        {
            ret = mService.enableContainer();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not enableContainer.", e);
        }
        return ret;
    }

    /**
     * disable container features on this device
     * 
     * @return the value true, If the container was successfully disable
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException
     * @hide
     */
    public boolean disableContainer()
    {
        boolean ret = false;
        try
        {
            ret = mService.disableContainer();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not disableContainer.", e);
        }
        return ret;
    }

    /**
     * Set whether a VPN is recommended in the container
     * 
     * @throws NullPointerException :
     *             if the service can't start , throws NullPointerException
     * @hide
     */
    public boolean setVpnRecommandInContainer(boolean isRecommand)
    {
        boolean ret = false;
        try
        {
            ret = mService.setVpnRecommandInContainer(isRecommand);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not setVpnRecommandInContainer.", e);
        }
        return ret;
    }

    /**
     * Whether a VPN is recommended in the container
     * 
     * @hide
     */
    public boolean getVpnRecommandInContainer()
    {
        boolean ret = false;
        try
        {
            ret = mService.getVpnRecommandInContainer();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getVpnRecommandInContainer.", e);
        }
        return ret;
    }

    /**
     * 查找是否存在可疑的应用<br>
     * 
     * @return <b>不相同则返回属性值</b><br>
     *         <b>否则返回null</b><br>
     * @hide
     */
    public String getConsistentString()
    {
        String ret = null;
        try
        {
            ret = mService.getConsistentString();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getConsistentString.", e);
        }
        return ret;
    }

    /**
     * 根据VJID寻找到一组有绑定关系的包名列表
     * 
     * @param searchVjId
     * @return List
     * @hide
     */
    public List<String> getPerVpnSettingWithVjid(String searchVjId)
    {
        // The service's list is returned without checking its elements. A non-String element fails
        // only when the caller reads it as a String. getAllVpnVjId works the same way.
        List retArrayList = null;
        try
        {
            retArrayList = mService.getPerVpnSettingWithVjid(searchVjId);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getPerVpnSettingWithVjid.", e);
        }
        return retArrayList;
    }

    /**
     * 获得当前所有的VpnVJID<br>
     * 每项格式: vjid=vpnKey<br>
     * 按分割符"="拆分后，可用vpnKey查找对应的VpnProfile
     * 
     * @return List
     * @hide
     */
    public List<String> getAllVpnVjId()
    {
        List retArrayList = null;
        try
        {
            retArrayList = mService.getAllVpnVjId();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getAllVpnVjId.", e);
        }
        return retArrayList;
    }

    /**
     * 为包名为pkgName的应用，增加VPDN
     * 
     * @param pkgname
     * @param vpdnJsonStr
     * @param justAjId
     * @return
     * @hide
     */
    public boolean addPerVPDNConfig(String pkgname, String vpdnJsonStr, boolean justAjId)
    {
        boolean ret = false;
        try
        {
            ret = mService.addPerVPDNConfig(pkgname, vpdnJsonStr, justAjId);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not addPerVPDNConfig.", e);
        }
        return ret;
    }

    /**
     * 删除VPDN配置
     * 
     * @param vpdnJsonStr
     * @return
     * @hide
     */
    public boolean deleteVPDNConfig(String vpdnJsonStr)
    {
        boolean ret = false;
        try
        {
            ret = mService.deleteVPDNConfig(vpdnJsonStr);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not deleteVPDNConfig.", e);
        }
        return ret;
    }

    /**
     * 删除包名是pkgName 对应的VPDN
     * 
     * @param pkgName
     * @return
     * @hide
     */
    public boolean deletePerVPDNConfig(String pkgName)
    {
        boolean ret = false;
        try
        {
            ret = mService.deletePerVPDNConfig(pkgName);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not deletePerVPDNConfig.", e);
        }
        return ret;
    }

    /**
     * 转换到VPDN上
     * 
     * @param ajId
     * @return
     * @hide
     */
    public boolean switchToVpdnByAjId(String ajId)
    {
        boolean ret = false;
        try
        {
            ret = mService.switchToVpdnByAjId(ajId);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not switchToVpdnByAjId.", e);
        }
        return ret;
    }

    /**
     * 获得所有VPDN的配置信息
     * 
     * @return Map
     * @hide
     */
    public Map getAllVpdnConfig()
    {
        Map ret = null;
        try
        {
            ret = mService.getAllVpdnConfig();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getAllVpdnConfig.", e);
        }
        return ret;
    }

    /**
     * 获得所有设置了的VPDN的应用包名
     * 
     * @return Map
     * @hide
     */
    public Map getPerVpdnPkgNames()
    {
        Map ret = null;
        try
        {
            ret = mService.getPerVpdnPkgNames();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getAllVpdnConfig.", e);
        }
        return ret;
    }

    /**
     * 切换回到普通APN
     * 
     * @return
     * @hide
     */
    public boolean switchToNormalApn()
    {
        boolean ret = false;
        try
        {
            ret = mService.switchToNormalApn();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getAllVpdnConfig.", e);
        }
        return ret;
    }

    /**
     * 获得最后一次使用的VPDN的ajId
     * 
     * @return
     * @hide
     */
    public String getLastVpdnAjId()
    {
        String ret = null;
        try
        {
            ret = mService.getLastVpdnAjId();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getAllVpdnConfig.", e);
        }
        return ret;
    }

    /**
     * 主用户与容器间传递信息
     * 
     * @param msg
     * @param pkgName
     * @return
     * @hide
     */
    public boolean setCrossContainerMsg(String msg, String pkgName)
    {
        boolean ret = false;
        try
        {
            ret = mService.setCrossContainerMsg(msg, pkgName);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getAllVpdnConfig.", e);
        }
        return ret;
    }

    /**
     * 取出主用户与容器间传递信息
     * 
     * @param pkgName
     * @return the msg you set
     * @hide
     */
    public String getCrossContainerMsg(String pkgName)
    {
        String ret = null;
        try
        {
            ret = mService.getCrossContainerMsg(pkgName);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getAllVpdnConfig.", e);
        }
        return ret;
    }
    
    
    /**
     * Usb disable flag
     * return:  true : if usb was disabled in current domain.
     * @hide
     */
    public boolean isUsbDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isUsbDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isUsbDisable.", e);
        }
        return ret;
    }

    /**
     * Screenshot disable flag
     * return: <br/>
     *       true: if screenshot is disabled in the current domain.<br/>
     *       false: otherwise.<br>
     * 
     * @hide
     */
    public boolean isScreenshotDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isScreenshotDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isScreenshotDisable.", e);
        }
        return ret;
    }

    /**
     * Clipboard disable flag
     * return : true: if clipboard is disabled in the current domain.
     *          false: otherwise.
     * 
     * @hide
     */
    public boolean isClipboardDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isClipboardDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isClipboardDisable.", e);
        }
        return ret;
    }

    /**
     * Safe input only flag.
     * return : true: if only the safe input method is allowed;
     *          false: if the input method is not limited.
     * 
     * @hide
     */
    public boolean isSafeInputOnly()
    {
        boolean ret = false;
        try
        {
            ret = mService.isSafeInputOnly();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isSafeInputOnly.", e);
        }
        return ret;
    }

    /**
     * Whether sending shared objects between security domains is forbidden
     * return : true: forbidden.
     *          false: allowed.
     * 
     * @hide
     */
    public boolean isForbiddenSharedAction()
    {
        boolean ret = false;
        try
        {
            ret = mService.isForbiddenSharedAction();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isForbiddenSharedAction.", e);
        }
        return ret;
    }

    /**
     * Camera disable flag. return : true: if camera is disabled in the current
     * domain. false: otherwise.
     * 
     * @hide
     */
    public boolean isCameraDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isCameraDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isCameraDisable.", e);
        }
        return ret;
    }

    /**
     * Wifi disable flag. false : Wifi is enabled. true : Wifi is disabled.
     * 
     * @return boolean
     * @hide
     */
    public boolean isWifiDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isWifiDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isWifiDisable.", e);
        }
        return ret;
    }

    /**
     * Mobile Data disable flag false : enable mobile data for device true : disable
     * mobile data for device
     * 
     * @return boolean
     * @hide
     */
    public boolean isMobileDataDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isMobileDataDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isMobileDataDisable.", e);
        }
        return ret;
    }

    /**
     * 第二张SIM卡是否禁用<br>
     * 
     * @return boolean
     * @hide
     */
    public boolean isSecondSimCardDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isSecondSimCardDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isSecondSimCardDisable.", e);
        }
        return ret;
    }

    /**
     * OTG disable flag return : <br/>
     * true: if OTG is disabled in the current domain. <br/>
     * false: otherwise. <br>
     * 
     * @hide
     */
    public boolean isOtgDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isOtgDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isUsbDisable.", e);
        }
        return ret;
    }

    /**
     * 语音录制是否禁用 <br>
     * 
     * @return boolean
     * @hide
     */
    public boolean isVoiceRecordDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isVoiceRecordDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isVoiceRecordDisable.", e);
        }
        return ret;
    }

    /**
     * NFC 是否禁用<br>
     * 
     * @return boolean
     * @hide
     */
    public boolean isNfcDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isNfcDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isNfcDisable.", e);
        }
        return ret;
    }

    /**
     * 蓝牙是否禁用<br>
     * 
     * @return boolean
     * @hide
     */
    public boolean isBluetoothDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isBluetoothDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isBluetoothDisable.", e);
        }
        return ret;
    }

    /**
     * GPS设置是否禁用<br>
     * 
     * @return boolean
     * @hide
     */
    public boolean isGpsDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isGpsDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isGpsDisable.", e);
        }
        return ret;
    }

    /**
     * SD卡是否禁用<br>
     * 
     * @return boolean
     * @hide
     */
    public boolean isSDCardDisable()
    {
        boolean ret = false;
        try
        {
            ret = mService.isSDCardDisable();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not isSDCardDisable.", e);
        }
        return ret;
    }

    /**
     * 获得所有VPN的JsonArray对象<br>
     * 
     * @return ArrayList JSONObject
     * @hide
     */
    public ArrayList<JSONObject> getAllVpnJsonObjectArray()
    {
        // Joins three sources: the profiles (by key), the vjid=vpnKey pairs, and the package names
        // for each vjid. The result is one JSON object per pair whose key matches a profile.
        ArrayList<JSONObject> ret = null;

        VpnProfile[] vpnProfiles = getAllVpnProfile();
        HashMap<String, VpnProfile> profileMap = null;
        if (vpnProfiles != null)
        {
            profileMap = new HashMap<String, VpnProfile>();
            for (VpnProfile vpnProfile : vpnProfiles)
            {
                // HashMap accepts a null key. When two profiles share a key, the later one in the
                // array replaces the earlier one.
                profileMap.put(vpnProfile.key, vpnProfile);
            }
        }

        // Each element has the form vjid=vpnKey, as described on getAllVpnVjId.
        List<String> vjIdMixArray = getAllVpnVjId();
        // If there are no pairs, or the call fails, the method returns null. Past this point the
        // result is a list, which can still be empty if every pair is skipped below.
        if (vjIdMixArray != null && vjIdMixArray.size() > 0)
        {
            ret = new ArrayList<JSONObject>();
            int sepIndex = -1;
            for (String vjIdMixStr : vjIdMixArray)
            {
                // This splits at the first "=", so a vpnKey that contains "=" stays whole. For
                // example, "v1=k=2" gives sepIndex 2, vjId "v1" and vpnKey "k=2".
                sepIndex = vjIdMixStr.indexOf("=");
                // Both sides must be non-empty. "=k" (sepIndex 0) is skipped, "v1=" (sepIndex 2
                // with length 3) is skipped, and so is a string with no "=" (sepIndex -1).
                if (sepIndex > 0 && sepIndex < (vjIdMixStr.length() - 1))
                {
                    String vjId = vjIdMixStr.substring(0, sepIndex);
                    String vpnKey = vjIdMixStr.substring(sepIndex + 1);
                    // With no profiles the map is null, so every lookup gives null and convertToJo
                    // drops every pair.
                    VpnProfile tmpVpnProfile = profileMap != null ? profileMap.get(vpnKey) : null;
                    JSONObject tmpJo = VpnJSONObjectUtil.convertToJo(vjId, tmpVpnProfile);
                    // A pair whose vpnKey matches no profile is left out of the result, and no
                    // package lookup is made for it.
                    if (tmpJo != null)
                    {
                        try
                        {
                            // This makes one binder call for each pair that is kept.
                            String packages = mService.getPackageNamesByVjid(vjId);
                            if (packages == null || packages.trim().length() <= 0)
                            {
                                // A null or blank package list is stored as the empty string. So
                                // whenever this lookup succeeds, the packages key is present.
                                packages = "";
                            }
                            tmpJo.put(VpnJSONObjectUtil.PACKAGES, packages);
                        }
                        catch (RemoteException e)
                        {
                            Log.w(TAG, "Could not getPackageNamesByVjid.", e);
                        }
                        catch (JSONException e)
                        {
                            Log.w(TAG, "parse JSON faild.", e);
                        }
                        // The object is added even when the package lookup failed. In that case it
                        // has no packages key.
                        ret.add(tmpJo);

                    }
                }
            }
        }

        return ret;
    }

    /**
     * 获得所有VPDN的JsonArray对象<br>
     * 
     * @return ArrayList JSONObject
     * @hide
     */
    public ArrayList<JSONObject> getAllVpdnJsonObjectArray()
    {
        // Returns null when the call fails or returns no strings. Otherwise it returns a list,
        // which is empty if every entry is blank or not valid JSON. Each bad entry is dropped on
        // its own and the loop carries on.
        ArrayList<JSONObject> ret = null;
        String[] vpdnArray = null;
        try
        {
            vpdnArray = mService.getVpdnConfigs();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not getVpdnConfigs.", e);
        }
        if (vpdnArray != null && vpdnArray.length > 0)
        {
            ret = new ArrayList<JSONObject>();
            for (String vpdnString : vpdnArray)
            {
                try
                {
                    // Blank and null strings are skipped before parsing, so they never reach the
                    // JSONException handler.
                    if (vpdnString != null && vpdnString.trim().length() > 0)
                    {
                        JSONObject jsonObject = new JSONObject(vpdnString);
                        ret.add(jsonObject);
                    }

                }
                catch (JSONException e)
                {
                    // skip malformed entries
                }
            }
        }
        return ret;
    }

    /**
     * The string constants here are the keys of the exported VPN JSON. Renaming one changes the
     * format that every reader of getAllVpnJsonObjectArray depends on. VJID is private in Java,
     * but it is still written to the output.
     */
    private static class VpnJSONObjectUtil
    {
        private static final String VJID = "vjid";

        public static final String NAME = "name";
        public static final String TYPE = "type";
        public static final String SERVER = "server";
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        public static final String SEARCHDOMAINS = "searchDomains";
        public static final String DNSSERVERS = "dnsServers";
        public static final String ROUTES = "routes";
        public static final String MPPE = "mppe";
        public static final String L2TPSECRET = "l2tpSecret";
        public static final String IPSECIDENTIFIER = "ipsecIdentifier";
        public static final String IPSECSECRET = "ipsecSecret";
        public static final String IPSECUSERCERT = "ipsecUserCert";
        public static final String IPSECCACERT = "ipsecCaCert";
        public static final String IPSECSERVERCERT = "ipsecServerCert";
        public static final String SAVELOGIN = "saveLogin";
        public static final String PACKAGES = "packages";

        /**
         * Builds the exported JSON for one VPN entry. It returns null when vjId or the profile is
         * null, or when any put throws. The caller then leaves the entry out completely rather
         * than adding a partial object.
         */
        private static JSONObject convertToJo(String vjId, VpnProfile tmpVpnProfile)
        {
            JSONObject retJo = null;
            if (vjId != null && tmpVpnProfile != null)
            {
                retJo = new JSONObject();
                try
                {
                    // With org.json, put with a null value removes the key. A profile field that
                    // is null is therefore missing from the output rather than present as JSON
                    // null.
                    retJo.put(VJID, vjId);
                    retJo.put(NAME, tmpVpnProfile.name);
                    retJo.put(TYPE, tmpVpnProfile.type);
                    retJo.put(SERVER, tmpVpnProfile.server);
                    retJo.put(USERNAME, tmpVpnProfile.username);
                    // The object holds the stored password, and per type the secrets and
                    // certificate names, as plain strings.
                    retJo.put(PASSWORD, tmpVpnProfile.password);
                    retJo.put(SEARCHDOMAINS, tmpVpnProfile.searchDomains);
                    retJo.put(DNSSERVERS, tmpVpnProfile.dnsServers);
                    retJo.put(ROUTES, tmpVpnProfile.routes);
                    // type-specific fields; cases fall through to collect shared fields
                    switch (tmpVpnProfile.type)
                    {
                        // Type 0 exports only mppe. Because of the fall-through, each type gets
                        // these extra keys: 1 → l2tpSecret, ipsecIdentifier, ipsecSecret; 3 →
                        // ipsecIdentifier, ipsecSecret; 2 → l2tpSecret, ipsecUserCert,
                        // ipsecCaCert, ipsecServerCert; 4 → ipsecUserCert, ipsecCaCert,
                        // ipsecServerCert; 5 → ipsecCaCert, ipsecServerCert.
                        case VpnProfile.TYPE_PPTP:
                            retJo.put(MPPE, tmpVpnProfile.mppe);
                            break;
                        case VpnProfile.TYPE_L2TP_IPSEC_PSK:
                            // There is no break here, so type 1 continues into the type 3 keys.
                            // Moving case 3, or putting another case between them, changes what
                            // type 1 exports.
                            retJo.put(L2TPSECRET, tmpVpnProfile.l2tpSecret);
                        case VpnProfile.TYPE_IPSEC_XAUTH_PSK:
                            retJo.put(IPSECIDENTIFIER, tmpVpnProfile.ipsecIdentifier);
                            retJo.put(IPSECSECRET, tmpVpnProfile.ipsecSecret);
                            break;
                        case VpnProfile.TYPE_L2TP_IPSEC_RSA:
                            // There is no break here, so type 2 runs on through cases 4 and 5 and
                            // collects all three certificate keys as well as l2tpSecret.
                            retJo.put(L2TPSECRET, tmpVpnProfile.l2tpSecret);
                        case VpnProfile.TYPE_IPSEC_XAUTH_RSA:
                            // Type 4 falls into case 5, so it exports the CA and server
                            // certificates too.
                            retJo.put(IPSECUSERCERT, tmpVpnProfile.ipsecUserCert);
                        case VpnProfile.TYPE_IPSEC_HYBRID_RSA:
                            retJo.put(IPSECCACERT, tmpVpnProfile.ipsecCaCert);
                            retJo.put(IPSECSERVERCERT, tmpVpnProfile.ipsecServerCert);
                            break;
                        // Any type outside 0..5 keeps only the common keys and saveLogin.
                        default:
                            break;
                    }
                    // saveLogin is written for every type, after the type-specific keys.
                    retJo.put(SAVELOGIN, tmpVpnProfile.saveLogin);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    return null;
                }
            }
            return retJo;
        }


    }

    /**
     * 向另一个包名的应用发送指令
     * 
     * @param packageName
     * @param command
     * @return
     * @hide
     */
    public boolean sendCommand(String packageName, String command)
    {
        boolean ret = false;
        try
        {
            ret = mService.sendCommand(packageName, command);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not sendCommand.", e);
        }
        return ret;
    }

    /**
     * 获得发送给该包名应用的所有指令
     * 
     * @param packageName
     * @return
     * @hide
     */
    public List<String> obtainCommands(String packageName)
    {
        List<String> ret = null;
        try
        {
            // An empty or null array gives null, not an empty list.
            String[] commandArray = mService.obtainCommands(packageName);
            if (commandArray != null && commandArray.length > 0)
            {
                // Arrays.asList returns a fixed-size list backed by the array. set works, but add
                // and remove throw UnsupportedOperationException.
                ret = Arrays.asList(commandArray);
            }
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not obtainCommands.", e);
        }
        return ret;
    }

    /**
     * 开启或者关闭当前域主用户的网络，或者容器的网络
     * 
     * @param inContainer
     * @param enable
     * @return
     * @hide
     */
    public boolean controlNetworkAccess(boolean inContainer, boolean enable)
    {
        boolean ret = false;
        try
        {
            ret = mService.controlNetworkAccess(inContainer, enable);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not controlNetworkAccess.", e);
        }
        return ret;
    }

    /**
     * Returns true when the call fails, unlike most boolean getters here, which return false.
     */
    public boolean getControlNetworkAccess()
    {
        try
        {
            return mService.getControlNetworkAccess();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not getControlNetworkAccess.", e);
        }
        return true;
    }

    /**
     * 强制关闭设备
     * 
     * @return
     * @hide
     */
    public boolean forceShutdown()
    {
        try
        {
            return mService.forceShutdown();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not forceShutdown.", e);
        }
        return false;
    }

    /**
     * 判断是否需要屏蔽应用启动<br>
     * 
     * @param packageName
     * @param clazzName
     * @param zId
     * @return true: 表示需要拦截 ; false:(不拦截)
     * @hide
     */
    public boolean needBlockAppLaunchIfNecessary(String packageName, String clazzName, int zId)
    {
        try
        {
            // When the call fails this returns false, so the launch is not blocked. The log line
            // leaves out the exception.
            return mService.needBlockAppLaunchIfNecessary(packageName, clazzName, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found needBlockAppLaunchIfNecessary.");
        }
        return false;
    }

    /**
     * 设置指定安全域的应用启动安全策略<br>
     * 
     * @param policy
     *            VAL_POLICY_WHITE_LIST=1；<br>
     *            VAL_POLICY_BLACK_LIST=2;<br>
     *            VAL_POLICY_DEFAULT=0;<br>
     * @param zId (OWNER_ZONE=0
     *            CONTAINER_ZONE=9)<br>
     * @return
     * @hide
     */
    public boolean setAppLaunchListPolicy(int policy, int zId)
    {
        try
        {
            return mService.setAppLaunchListPolicy(policy, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found setAppLaunchListPolicy.");
        }
        return false;
    }

    /**
     * 获取黑名单<br>
     * 
     * @param zId
     * @return 字符串数组的app列表信息<br>
     * @hide
     */
    public String[] getAppArrayOnBlackList(int zId)
    {
        try
        {
            return mService.getAppArrayOnBlackList(zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found getAppArrayOnBlackList. z" + zId);
        }
        return null;
    }

    /**
     * app添加到黑名单<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean addAppToBlackList(String packageName, int zId)
    {
        try
        {
            // Add and remove share one service method; true adds and false removes. The white-list
            // methods and both install-list pairs use the same form.
            return mService.addOrRemoveAppOnBlackList(packageName, true, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found addAppToBlackList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * app从黑名单中移出<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean removeAppFromBlackList(String packageName, int zId)
    {
        try
        {
            return mService.addOrRemoveAppOnBlackList(packageName, false, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found removeAppFromBlackList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * 是否包含 package在黑名单中<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean containsAppInBlackList(String packageName, int zId)
    {
        try
        {
            return mService.containsAppInBlackList(packageName, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found containsAppInBlackList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * 获取白名单<br>
     * 
     * @param zId
     * @return 字符串数组的白名单app
     * @hide
     */
    public String[] getAppArrayOnWhiteList(int zId)
    {
        try
        {
            return mService.getAppArrayOnWhiteList(zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found getAppArrayOnWhiteList. z" + zId);
        }
        return null;
    }

    /**
     * app添加到白名单<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean addAppToWhiteList(String packageName, int zId)
    {
        try
        {
            return mService.addOrRemoveAppOnWhiteList(packageName, true, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found addAppToWhiteList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * app从白名单中移出<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean removeAppFromWhiteList(String packageName, int zId)
    {
        try
        {
            return mService.addOrRemoveAppOnWhiteList(packageName, false, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found removeAppFromWhiteList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * 是否白名单中包含PackageName<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean containsAppInWhiteList(String packageName, int zId)
    {
        try
        {
            return mService.containsAppInWhiteList(packageName, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found containsAppInWhiteList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * Adds a network rule into blacklist
     * 
     * @param rule
     * @param zid
     * @return boolean
     * @hide
     */
    public boolean addNetworkRuleToBlackList(String rule, int zid)
    {
        try
        {
            return mService.addNetworkRuleToBlackList(rule, zid);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not addNetworkRuleToBlackList. ", e);
        }
        return false;
    }

    /**
     * Adds a network rule into whitelist
     * 
     * @param rule
     * @param zid
     * @return boolean
     * @hide
     */
    public boolean addNetworkRuleToWhiteList(String rule, int zid)
    {
        try
        {
            return mService.addNetworkRuleToWhiteList(rule, zid);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not addNetworkRuleToWhiteList. ", e);
        }
        return false;
    }

    /**
     * Removes a network rule from blacklist
     * 
     * @param rule
     * @param zid
     * @return boolean
     * @hide
     */
    public boolean removeNetworkRuleFromBlackList(String rule, int zid)
    {
        try
        {
            return mService.removeNetworkRuleFromBlackList(rule, zid);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not removeNetworkRuleFromBlackList. ", e);
        }
        return false;
    }

    /**
     * Removes a network rule from whitelist
     * 
     * @param rule
     * @param zid
     * @return boolean
     * @hide
     */
    public boolean removeNetworkRuleFromWhiteList(String rule, int zid)
    {
        try
        {
            return mService.removeNetworkRuleFromWhiteList(rule, zid);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not removeNetworkRuleFromWhiteList. ", e);
        }
        return false;
    }

    /**
     * gets all blacklist rules from the files
     * 
     * @return String[]
     * @throws NullPointerException
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public String[] getNetworkBlackListFromFiles(int zId)
    {
        try
        {
            return mService.getNetworkBlackListFromFiles(zId);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getNetworkBlackListFromFiles. ", e);
        }
        return null;
    }

    /**
     * gets all whitelist rules from the files
     * 
     * @return String[]
     * @throws NullPointerException
     *             if the service can't start , throws NullPointerException.
     * @hide
     */
    public String[] getNetworkWhiteListFromFiles(int zId)
    {
        try
        {
            return mService.getNetworkWhiteListFromFiles(zId);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not getNetworkWhiteListFromFiles. ", e);
        }
        return null;
    }

    /**
     * To set the network policy
     * 
     * @return
     * @hide
     */
    public boolean setNetworkPolicy(int zid, int policy)
    {
        try
        {
            return mService.setNetworkPolicy(zid, policy);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            Log.w(TAG, "Could not set network policy. ", e);
        }
        return false;
    }

    /**
     * 判断是否需要拦截应用安装<br>
     * 
     * @param packageName
     * @param zId
     * @return true: 表示需要拦截 ; false:(不拦截)
     * @hide
     */
    public boolean needBlockAppInstallIfNecessary(String packageName, int zId)
    {
        try
        {
            // When the call fails this returns false, so the install is not blocked.
            return mService.needBlockAppInstallIfNecessary(packageName, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found needBlockAppInstallIfNecessary. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * 设置指定安全域的应用安装安全策略<br>
     * 
     * @param policy
     *            VAL_POLICY_WHITE_LIST=1；<br>
     *            VAL_POLICY_BLACK_LIST=2;<br>
     *            VAL_POLICY_DEFAULT=0;<br>
     * @param zId (OWNER_ZONE=0
     *            CONTAINER_ZONE=9)<br>
     * @return
     * @hide
     */
    public boolean setAppInstallListPolicy(int policy, int zId)
    {
        try
        {
            return mService.setAppInstallListPolicy(policy, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found setAppInstallListPolicy.");
        }
        return false;
    }

    /**
     * 获取安装黑名单<br>
     * 
     * @param zId
     * @return 字符串数组的app列表信息<br>
     * @hide
     */
    public String[] getAppInstallArrayOnBlackList(int zId)
    {
        try
        {
            return mService.getAppInstallArrayOnBlackList(zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found getAppInstallArrayOnBlackList. z" + zId);
        }
        return null;
    }

    /**
     * app添加到安装黑名单<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean addAppInstallToBlackList(String packageName, int zId)
    {
        try
        {
            return mService.addOrRemoveAppInstallOnBlackList(packageName, true, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found addAppInstallToBlackList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * app从安装黑名单中移出<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean removeAppInstallFromBlackList(String packageName, int zId)
    {
        try
        {
            return mService.addOrRemoveAppInstallOnBlackList(packageName, false, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found removeAppInstallFromBlackList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * 是否安装黑名单 包含 package<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean containsAppInstallInBlackList(String packageName, int zId)
    {
        try
        {
            return mService.containsAppInstallInBlackList(packageName, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found containsAppInstallInBlackList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * 获取安装白名单<br>
     * 
     * @param zId
     * @return 字符串数组的白名单app
     * @hide
     */
    public String[] getAppInstallArrayOnWhiteList(int zId)
    {
        try
        {
            return mService.getAppInstallArrayOnWhiteList(zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found getAppArrayOnWhiteList. z" + zId);
        }
        return null;
    }

    /**
     * app添加到安装白名单<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean addAppInstallToWhiteList(String packageName, int zId)
    {
        try
        {
            return mService.addOrRemoveAppInstallOnWhiteList(packageName, true, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found addAppToWhiteList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * app从安装白名单中移出<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean removeAppInstallFromWhiteList(String packageName, int zId)
    {
        try
        {
            return mService.addOrRemoveAppInstallOnWhiteList(packageName, false, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found removeAppFromWhiteList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * 是否安装白名单中包含PackageName<br>
     * 
     * @param packageName
     * @param zId
     * @return
     * @hide
     */
    public boolean containsAppInstallInWhiteList(String packageName, int zId)
    {
        try
        {
            return mService.containsAppInstallInWhiteList(packageName, zId);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found containsAppInWhiteList. z" + zId + ":packageName=" + packageName);
        }
        return false;
    }

    /**
     * add overall vpdn to db
     * 
     * @param overallVpdnJsonStr
     * @hide
     */
    public int addOverallVpdnToDb(String overallVpdnJsonStr)
    {
        // Catches any Exception, so runtime errors from the service also end as -1, the failure
        // value for this method.
        try
        {
            return mService.addOverallVpdnToDb(overallVpdnJsonStr);
        }
        catch (Exception e)
        {
            Log.w(TAG, "add overall_vpdn failed", e);
        }
        return -1;
    }

    /**
     * update overall vpdn from db
     * 
     * @param overallVpdnJsonStr
     * @hide
     */
    public boolean updateOverallVpdnFromDb(String overallVpdnJsonStr)
    {
        try
        {
            // Catches any Exception, so any failure gives false.
            return mService.updateOverallVpdnFromDb(overallVpdnJsonStr);
        }
        catch (Exception e)
        {
            Log.w(TAG, "update overall_vpdn failed", e);
        }
        return false;
    }

    /**
     * delete overall vpdn from db
     * 
     * @param overall_ajid
     * @hide
     */
    public boolean deleteOverallVpdnFromDb(String overall_ajid)
    {
        try
        {
            // Catches any Exception. The ajid is included in the log line to identify which entry
            // failed.
            return mService.deleteOverallVpdnFromDb(overall_ajid);
        }
        catch (Exception e)
        {
            Log.w(TAG, "delete overall_vpdn failed  overall_ajid = " + overall_ajid, e);
        }
        return false;
    }

    /**
     * set mobile device MobileData policy.
     * 
     * @param policy
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success, return true
     * @throws NullPointerException
     *             : if the service can't start, throws NullPointerException.
     * @hide
     */
    public boolean setMobileDataPolicy(int policy)
    {
        try
        {
            return mService.setMobileDataPolicy(policy);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found setMobileDataPolicy");
        }
        return false;
    }

    /**
     * set mobile device SimCard Forbiden policy.
     * 
     * @param policy
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success, return true
     * @throws NullPointerException
     *             : if the service can't start, throws NullPointerException.
     * @hide
     */
    public boolean setSimCardForbidenPolicy(int policy)
    {
        try
        {
            return mService.setSimCardForbidenPolicy(policy);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not found setSimCardForbidenPolicy");
        }
        return false;
    }

    /**
     * set the OTG policy
     * 
     * @param policy
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success, return true
     * @throws NullPointerException
     *             : if the service can't start, throws NullPointerException.
     * @hide
     */
    public boolean setOtgPolicy(int policy)
    {
        try
        {
            return mService.setOtgPolicy(policy);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not setOtgPolicy.", e);
        }
        return false;
    }

    /**
     * 查找所有绑定这个name的ajid列表
     * 
     * @param name
     * @return ajid 列表
     * @hide
     */
    public List<String> findAjidsfromName(String name)
    {
        try
        {
            return mService.findAjidsfromName(name);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not find ajids from name.", e);
        }
        return null;
    }

    /**
     * active apn
     * 
     * @param name
     * @return <boolean> true if activating success. false otherwise.
     * @throws NullPointerException if the remote service is not
     *             avaliable.
     * @hide
     */
    public boolean activeApn(String name)
    {
        try
        {
            // activeApn and deactiveApn share one service method; the boolean picks activate
            // (true) or deactivate (false).
            return mService.activeOrDeactiveApn(name, true);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not activeApn :" + name, e);
        }
        return false;
    }

    /**
     * deactive apn
     * 
     * @param name
     * @return <boolean> true if deactivating success. false otherwise.
     * @throws NullPointerException if the remote service is not
     *             avaliable.
     * @hide
     */
    public boolean deactiveApn(String name)
    {
        try
        {
            return mService.activeOrDeactiveApn(name, false);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not deActiveApn :" + name, e);
        }
        return false;
    }

    /**
     * get all apn config.
     * 
     * @return <List<String>> : the apn configs.
     * @throws NullPointerException if the remote service is not
     *             avaliable.
     * @hide
     */
    public List<String> findAllApnConfig()
    {
        try
        {
            return mService.findAllApnConfig();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not find all apn config", e);
        }
        return null;
    }

    /**
     * set cellular policy
     * 
     * @param policy
     * @hide
     */
    public final boolean setCellularPolicy(int policy)
    {
        try
        {
            return mService.setCellularPolicy(policy);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not setCellularPolicy.", e);
        }
        return false;
    }

    /**
     * if cellular is disabled.
     * 
     * @return true if disabled;false if enabled.
     * @hide
     */
    public final boolean isCellularDisable()
    {
        try
        {
            return mService.isCellularDisable();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not isCellularDisable.", e);
        }
        return false;
    }

    /**
     * wipe user data
     * 
     * @return the operation is success or not.
     * @hide
     */
    public final boolean wipeUserData()
    {
        try
        {
            return mService.wipeUserData();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not wipeUserData.", e);
        }
        return false;
    }

    /**
     * unlock the device
     * 
     * @return the operation is success or not.
     * @hide
     */
    public final boolean unlockNow()
    {
        try
        {
            return mService.unlockNow();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not unlockNow.", e);
        }
        return false;
    }

    /**
     * lock the device
     * 
     * @param newPassword
     * @return the operation is success or not
     * @hide
     */
    public final boolean lockNow(String newPassword)
    {
        try
        {
            return mService.lockNow(newPassword);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not lockNow.", e);
        }
        return false;
    }

    /**
     * add the phone number into the block sms list.
     * 
     * @param phoneNumber
     *            the number that will block its incoming sms.
     * @return th operation is success or not
     * @hide
     */
    public final boolean addBlockIncommingSmsPhoneNumber(String phoneNumber)
    {
        try
        {
            return mService.addBlockIncommingSmsPhoneNumber(phoneNumber);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not addBlockIncommingSmsPhoneNumber.", e);
        }
        return false;
    }

    /**
     * remove the phone number from the block sms list.
     * 
     * @param phoneNumber
     *            the number to remove from the block list.
     * @return th operation is success or not
     * @hide
     */
    public final boolean removeBlockIncommingSmsPhoneNumber(String phoneNumber)
    {
        try
        {
            return mService.removeBlockIncommingSmsPhoneNumber(phoneNumber);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not removeBlockIncommingSmsPhoneNumber.", e);
        }
        return false;
    }

    /**
     * clear all the block sms list.
     * 
     * @return th operation is success or not
     * @hide
     */
    public final boolean clearBlockIncommingSmsPhoneNumbers()
    {
        try
        {
            return mService.clearBlockIncommingSmsPhoneNumbers();
        }
        catch (RemoteException e)
        {

            Log.w(TAG, "Could not clearBlockIncommingSmsPhoneNumbers.", e);
        }
        return false;
    }

    /**
     * the phone number whether in the black list.
     * 
     * @param phoneNumber
     *            the number that will block its incoming sms.
     * @return true : in the black list. <br>
     *         false : not in the black list.
     * @hide
     */
    public final boolean isIncommingSmsBlockList(String phoneNumber)
    {
        try
        {
            return mService.isIncommingSmsBlockList(phoneNumber);
        }
        catch (RemoteException e)
        {

            Log.w(TAG, "Could not isIncommingSmsBlockList.", e);
        }
        return false;
    }

    /**
     * forward a blocked sms message to the phone.
     * 
     * @param phoneNumber
     *            the receive number
     * @param message
     *            the sms message
     * @return true : sent sms successful . <br>
     *         false: sent sms failed.
     * @hide
     */
    public final boolean forwardBlockSmsMessage(String phoneNumber, String message)
    {
        try
        {
            return mService.forwardBlockSmsMessage(phoneNumber, message);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not forwardBlockSmsMessage.", e);
        }
        return false;
    }

    /**
     * set the incoming message block policy.
     * 
     * @param policy
     *            0: default , do nothing.
     *            <p>
     *            1: blocked . the sender of the message will not present at
     *            Ui.
     *            </p>
     * @hide
     */
    public final boolean setIncommingSmsBlockPolicy(int policy)
    {
        try
        {
            return mService.setIncommingSmsBlockPolicy(policy);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not setIncommingSmsBlockPolicy.", e);
        }
        return false;
    }

    /**
     * whether the incoming message block is disabled.
     * 
     * @return true if disabled.
     * @hide
     */
    public final boolean isIncommingSmsBlockDisable()
    {
        try
        {
            return mService.isIncommingSmsBlockDisable();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not isIncommingSmsBlockDisable.", e);
        }
        return false;
    }

    /**
     * set policy of USB debugging.
     * 
     * @param
     *            POLICY_PUBLIC_DISABLEFLAG / POLICY_CONTAINER_ENABLEFLAG /
     *            POLICY_CONTAINER_KEEP_CURRENT /
     *            POLICY_PUBLIC_RESET_DEFAULT/ POLICY_PUBLIC_KEEP_CURRENT
     * @return boolean if Operation success , return true
     * @throws NullPointerException
     *             : if the service can't start , throws NullPointerException.
     * @hide
     */
    public final boolean setUsbDebuggingPolicy(int policy)
    {
        try
        {
            return mService.setUsbDebuggingPolicy(policy);
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not setUsbDebuggingPolicy.", e);
        }
        return false;
    }

    /**
     * get Usb Debugging is disable or not.
     * 
     * @return true if USB debugging is disabled
     * @throws NullPointerException
     *             : if the service can't start , throws NullPointerException.
     * @hide
     */
    public final boolean isUsbDebuggingDisable()
    {
        try
        {
            return mService.isUsbDebuggingDisable();
        }
        catch (RemoteException e)
        {
            Log.w(TAG, "Could not isUsbDebuggingDisable.", e);
        }
        return false;
    }
}
