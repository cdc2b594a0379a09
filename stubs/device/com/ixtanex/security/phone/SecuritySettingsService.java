package com.ixtanex.security.phone;

import com.android.internal.net.VpnProfile;
import com.ixtanex.security.ISecuritySettingsManager;
import com.ixtanex.security.SecuritySettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the phone's security settings system service, in memory. A feature is disabled
 * while its policy code has (code & 3) == POLICY_PUBLIC_ENABLEFLAG: 15 disables, 14 enables; a get
 * answers the code that was set. The second SIM card is slot 1. An app list policy (white or black
 * list, per zone) decides whether an app's launch or install is blocked. VPN and VPDN configs are
 * JSON strings, found by their "vjid" or "ajid"; an app is bound to one by that id. The container
 * calls go to the phone's container service. Licence calls keep the inherited refusal (false).
 */
public class SecuritySettingsService extends ISecuritySettingsManager.Default {
    private final ContainerService mContainer;
    private final Map<String, Integer> mPolicies = new HashMap<String, Integer>();
    private final Set<String> mFlags = new HashSet<String>();
    private final Map<String, String> mStrings = new HashMap<String, String>();
    private final Set<String> mSmsBlockList = new LinkedHashSet<String>();
    private final Map<String, Set<String>> mLists = new HashMap<String, Set<String>>();
    private final Map<String, List<String>> mCommands = new HashMap<String, List<String>>();
    private final List<String> mWifiConfigs = new ArrayList<String>();
    private final List<String> mVpdnConfigs = new ArrayList<String>();
    private final List<String> mVpnConfigs = new ArrayList<String>();
    private final Map<String, String> mPerVpn = new HashMap<String, String>();
    private final Map<String, String> mPerVpdn = new HashMap<String, String>();
    private String mVpdnInUse = null;
    private String mLastVpdnAjId = null;
    private final Map<String, String> mApns = new LinkedHashMap<String, String>();
    private int mApnRows = 0;
    private boolean mVpnRecommand = false;

    public final Set<String> activeApns = new HashSet<String>();
    public final List<String> forwardedSms = new ArrayList<String>();
    public String lockPassword = null;
    public boolean locked = false;
    public boolean wiped = false;
    public boolean shutDown = false;
    public boolean vpnSplitToApp = false;
    public final Set<String> protectedIps = new HashSet<String>();
    /** Set by a test: what the phone reports of itself, of its VPN profiles and their pairs. */
    public String deviceSafeStatus = null;
    public String safeApiVersion = null;
    public String seLinuxStatus = null;
    public boolean rooted = false;
    public String consistentString = null;
    public int containerPwdType = 0;
    public VpnProfile[] vpnProfiles = null;
    public List<String> vjIdPairs = null;
    public final Map<String, String> packagesByVjid = new HashMap<String, String>();

    public SecuritySettingsService(ContainerService container) {
        mContainer = container;
    }

    private synchronized boolean setPolicy(String feature, int policy) {
        mPolicies.put(feature, policy);
        return true;
    }

    private synchronized boolean isDisabled(String feature) {
        Integer code = mPolicies.get(feature);
        return code != null && (code & 3) == SecuritySettingsManager.POLICY_PUBLIC_ENABLEFLAG;
    }

    private synchronized int policy(String feature) {
        return mPolicies.containsKey(feature) ? mPolicies.get(feature) : 0;
    }

    /** Whether a flag changed; a flag that is on is in the set. */
    private synchronized boolean setFlag(String flag, boolean on) {
        return on ? mFlags.add(flag) : mFlags.remove(flag);
    }

    private synchronized boolean setString(String key, String value) {
        mStrings.put(key, value);
        return true;
    }

    /** With a white list only listed apps pass, with a black list listed apps are blocked. */
    private synchronized boolean needBlock(String lists, String packageName, int zId) {
        int policy = policy(lists + zId);
        return policy == SecuritySettingsManager.VAL_POLICY_WHITE_LIST ? !list(lists + "White", zId).contains(packageName)
                : policy == SecuritySettingsManager.VAL_POLICY_BLACK_LIST && list(lists + "Black", zId).contains(packageName);
    }

    private static String idOf(String config, String idName) {
        try {
            return new JSONObject(config).optString(idName, null);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String configOf(List<String> configs, String idName, String id) {
        for (String config : configs) {
            if (id.equals(idOf(config, idName))) {
                return config;
            }
        }
        return null;
    }

    /** Binds an app to a config that is given, or to one that exists when just its id is given. */
    private synchronized boolean bind(Map<String, String> bindings, List<String> configs, String idName,
            String pkgname, String config, boolean justId) {
        String id = justId ? config : idOf(config, idName);
        if (id == null || justId && configOf(configs, idName, id) == null) {
            return false;
        }
        if (!justId) {
            configs.add(config);
        }
        bindings.put(pkgname, id);
        return true;
    }

    private synchronized Set<String> list(String name, int zId) {
        String key = name + zId;
        if (!mLists.containsKey(key)) {
            mLists.put(key, new LinkedHashSet<String>());
        }
        return mLists.get(key);
    }

    private synchronized boolean addOrRemove(String name, String value, boolean add, int zId) {
        return add ? list(name, zId).add(value) : list(name, zId).remove(value);
    }

    private synchronized String[] array(String name, int zId) {
        return list(name, zId).toArray(new String[0]);
    }

    @Override public boolean setWifiPolicy(int policy) { return setPolicy("wifi", policy); }
    @Override public int getWifiPolicy() { return policy("wifi"); }
    @Override public boolean isWifiDisable() { return isDisabled("wifi"); }
    @Override public boolean setBluetoothPolicy(int policy) { return setPolicy("bluetooth", policy); }
    @Override public int getBluetoothPolicy() { return policy("bluetooth"); }
    @Override public boolean isBluetoothDisable() { return isDisabled("bluetooth"); }
    @Override public boolean setCameraPolicy(int policy) { return setPolicy("camera", policy); }
    @Override public int getCameraPolicy() { return policy("camera"); }
    @Override public boolean isCameraDisable() { return isDisabled("camera"); }
    @Override public boolean setGpsPolicy(int policy) { return setPolicy("gps", policy); }
    @Override public int getGpsPolicy() { return policy("gps"); }
    @Override public boolean isGpsDisable() { return isDisabled("gps"); }
    @Override public boolean setVoiceRecordPolicy(int policy) { return setPolicy("voice", policy); }
    @Override public int getVoiceRecordPolicy() { return policy("voice"); }
    @Override public boolean isVoiceRecordDisable() { return isDisabled("voice"); }
    @Override public boolean setCellularPolicy(int policy) { return setPolicy("cellular", policy); }
    @Override public boolean isCellularDisable() { return isDisabled("cellular"); }
    @Override public boolean setUsbPolicy(int policy) { return setPolicy("usb", policy); }
    @Override public int getUsbPolicy() { return policy("usb"); }
    @Override public boolean isUsbDisable() { return isDisabled("usb"); }
    @Override public boolean setUsbDebuggingPolicy(int policy) { return setPolicy("usbDebugging", policy); }
    @Override public boolean isUsbDebuggingDisable() { return isDisabled("usbDebugging"); }
    @Override public boolean setScreenshotPolicy(int policy) { return setPolicy("screenshot", policy); }
    @Override public int getScreenshotPolicy() { return policy("screenshot"); }
    @Override public boolean isScreenshotDisable() { return isDisabled("screenshot"); }
    @Override public boolean setNfcPolicy(int policy) { return setPolicy("nfc", policy); }
    @Override public int getNfcPolicy() { return policy("nfc"); }
    @Override public boolean isNfcDisable() { return isDisabled("nfc"); }
    @Override public boolean setSDCardPolicy(int policy) { return setPolicy("sdcard", policy); }
    @Override public int getSDCardPolicy() { return policy("sdcard"); }
    @Override public boolean isSDCardDisable() { return isDisabled("sdcard"); }
    @Override public boolean setClipboardPolicy(int policy) { return setPolicy("clipboard", policy); }
    @Override public int getClipboardPolicy() { return policy("clipboard"); }
    @Override public boolean isClipboardDisable() { return isDisabled("clipboard"); }
    @Override public boolean setSafeInputOnlyPolicy(int policy) { return setPolicy("safeInput", policy); }
    @Override public int getSafeInputOnlyPolicy() { return policy("safeInput"); }
    @Override public boolean isSafeInputOnly() { return isDisabled("safeInput"); }
    @Override public boolean setForbiddenSharedPolicy(int policy) { return setPolicy("forbiddenShared", policy); }
    @Override public int getForbiddenSharedPolicy() { return policy("forbiddenShared"); }
    @Override public boolean isForbiddenSharedAction() { return isDisabled("forbiddenShared"); }
    @Override public boolean setSimForbiddenPolicy(int slotId, int policy) { return setPolicy("sim" + slotId, policy); }
    @Override public int getSimForbiddenPolicy(int slotId) { return policy("sim" + slotId); }
    @Override public boolean setSimCardForbidenPolicy(int policy) { return setPolicy("sim1", policy); }
    @Override public boolean isSecondSimCardDisable() { return isDisabled("sim1"); }
    @Override public boolean setMobileDataPolicy(int policy) { return setPolicy("mobileData", policy); }
    @Override public boolean isMobileDataDisable() { return isDisabled("mobileData"); }
    @Override public boolean setOtgPolicy(int policy) { return setPolicy("otg", policy); }
    @Override public boolean isOtgDisable() { return isDisabled("otg"); }
    @Override public boolean setNetworkPolicy(int zid, int policy) { return setPolicy("network" + zid, policy); }
    @Override public boolean setEnableQuality(int quality) { return setPolicy("enableQuality", quality); }
    @Override public int getEnableQuality() { return policy("enableQuality"); }
    @Override public boolean setPasswordQuality(int quality) { return setPolicy("passwordQuality", quality); }
    @Override public int getPasswordQuality() { return policy("passwordQuality"); }
    @Override public synchronized int getContainerPwdType() { return containerPwdType; }
    @Override public boolean setIncommingSmsBlockPolicy(int policy) { return setPolicy("smsBlock", policy); }
    @Override public boolean isIncommingSmsBlockDisable() { return isDisabled("smsBlock"); }

    @Override public synchronized boolean addBlockIncommingSmsPhoneNumber(String phoneNumber) { return mSmsBlockList.add(phoneNumber); }
    @Override public synchronized boolean removeBlockIncommingSmsPhoneNumber(String phoneNumber) { return mSmsBlockList.remove(phoneNumber); }
    @Override public synchronized boolean isIncommingSmsBlockList(String phoneNumber) { return mSmsBlockList.contains(phoneNumber); }

    @Override
    public synchronized boolean clearBlockIncommingSmsPhoneNumbers() {
        mSmsBlockList.clear();
        return true;
    }

    @Override
    public synchronized boolean forwardBlockSmsMessage(String phoneNumber, String message) {
        return forwardedSms.add(phoneNumber + ":" + message);
    }

    @Override
    public synchronized boolean lockNow(String newPassword) {
        lockPassword = newPassword;
        locked = true;
        return true;
    }

    @Override
    public synchronized boolean unlockNow() {
        lockPassword = null;
        locked = false;
        return true;
    }

    @Override
    public synchronized boolean wipeUserData() {
        wiped = true;
        return true;
    }

    /** APN rows by "ajid"; an add answers its row number. */
    @Override
    public synchronized int addOverallVpdnToDb(String overallVpdnJsonStr) {
        try {
            mApns.put(new JSONObject(overallVpdnJsonStr).getString("ajid"), overallVpdnJsonStr);
            return ++mApnRows;
        } catch (JSONException e) {
            return -1;
        }
    }

    @Override
    public synchronized boolean updateOverallVpdnFromDb(String overallVpdnJsonStr) {
        try {
            String ajid = new JSONObject(overallVpdnJsonStr).getString("ajid");
            return mApns.containsKey(ajid) && mApns.put(ajid, overallVpdnJsonStr) != null;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public synchronized boolean deleteOverallVpdnFromDb(String overallAjid) {
        return mApns.remove(overallAjid) != null;
    }

    @Override
    public synchronized List<String> findAjidsfromName(String name) {
        List<String> ajids = new ArrayList<String>();
        for (Map.Entry<String, String> apn : mApns.entrySet()) {
            try {
                if (name.equals(new JSONObject(apn.getValue()).optString("name"))) {
                    ajids.add(apn.getKey());
                }
            } catch (JSONException e) {
                // a row that is no JSON has no name
            }
        }
        return ajids;
    }

    @Override
    public synchronized List<String> findAllApnConfig() {
        return new ArrayList<String>(mApns.values());
    }

    @Override
    public synchronized boolean activeOrDeactiveApn(String name, boolean active) {
        if (findAjidsfromName(name).isEmpty()) {
            return false;
        }
        if (active) {
            activeApns.add(name);
        } else {
            activeApns.remove(name);
        }
        return true;
    }

    @Override public boolean addOrRemoveAppOnBlackList(String packageName, boolean add, int zId) { return addOrRemove("launchBlack", packageName, add, zId); }
    @Override public synchronized boolean containsAppInBlackList(String packageName, int zId) { return list("launchBlack", zId).contains(packageName); }
    @Override public String[] getAppArrayOnBlackList(int zId) { return array("launchBlack", zId); }
    @Override public boolean addOrRemoveAppOnWhiteList(String packageName, boolean add, int zId) { return addOrRemove("launchWhite", packageName, add, zId); }
    @Override public synchronized boolean containsAppInWhiteList(String packageName, int zId) { return list("launchWhite", zId).contains(packageName); }
    @Override public String[] getAppArrayOnWhiteList(int zId) { return array("launchWhite", zId); }
    @Override public boolean addOrRemoveAppInstallOnBlackList(String packageName, boolean add, int zId) { return addOrRemove("installBlack", packageName, add, zId); }
    @Override public synchronized boolean containsAppInstallInBlackList(String packageName, int zId) { return list("installBlack", zId).contains(packageName); }
    @Override public String[] getAppInstallArrayOnBlackList(int zId) { return array("installBlack", zId); }
    @Override public boolean addOrRemoveAppInstallOnWhiteList(String packageName, boolean add, int zId) { return addOrRemove("installWhite", packageName, add, zId); }
    @Override public synchronized boolean containsAppInstallInWhiteList(String packageName, int zId) { return list("installWhite", zId).contains(packageName); }
    @Override public String[] getAppInstallArrayOnWhiteList(int zId) { return array("installWhite", zId); }
    @Override public boolean addNetworkRuleToBlackList(String rule, int zid) { return addOrRemove("netBlack", rule, true, zid); }
    @Override public boolean removeNetworkRuleFromBlackList(String rule, int zid) { return addOrRemove("netBlack", rule, false, zid); }
    @Override public String[] getNetworkBlackListFromFiles(int zId) { return array("netBlack", zId); }
    @Override public boolean addNetworkRuleToWhiteList(String rule, int zid) { return addOrRemove("netWhite", rule, true, zid); }
    @Override public boolean removeNetworkRuleFromWhiteList(String rule, int zid) { return addOrRemove("netWhite", rule, false, zid); }
    @Override public String[] getNetworkWhiteListFromFiles(int zId) { return array("netWhite", zId); }
    @Override public boolean setAppLaunchListPolicy(int policy, int zId) { return setPolicy("launch" + zId, policy); }
    @Override public boolean needBlockAppLaunchIfNecessary(String packageName, String clazzName, int zId) { return needBlock("launch", packageName, zId); }
    @Override public boolean setAppInstallListPolicy(int policy, int zId) { return setPolicy("install" + zId, policy); }
    @Override public boolean needBlockAppInstallIfNecessary(String packageName, int zId) { return needBlock("install", packageName, zId); }

    @Override
    public synchronized boolean sendCommand(String packageName, String command) {
        if (!mCommands.containsKey(packageName)) {
            mCommands.put(packageName, new ArrayList<String>());
        }
        return mCommands.get(packageName).add(command);
    }

    @Override
    public synchronized String[] obtainCommands(String packageName) {
        List<String> commands = mCommands.remove(packageName);
        return commands == null ? new String[0] : commands.toArray(new String[0]);
    }

    @Override public synchronized boolean addWifiConfig(String wifiJsonStr) { return mWifiConfigs.add(wifiJsonStr); }
    @Override public synchronized boolean deleteWifiConfig(String wifiJsonStr) { return mWifiConfigs.remove(wifiJsonStr); }
    @Override public synchronized String[] getWifiConfigs() { return mWifiConfigs.toArray(new String[0]); }
    @Override public synchronized boolean addVPDNConfig(String vpdnJsonStr) { return mVpdnConfigs.add(vpdnJsonStr); }
    @Override public synchronized String[] getVpdnConfigs() { return mVpdnConfigs.toArray(new String[0]); }
    @Override public synchronized boolean deleteVPDNConfig(String vpdnJsonStr) { return mVpdnConfigs.remove(vpdnJsonStr); }
    @Override public boolean addPerVPDNConfig(String pkgname, String vpdnJsonStr, boolean justAjId) { return bind(mPerVpdn, mVpdnConfigs, "ajid", pkgname, vpdnJsonStr, justAjId); }
    @Override public synchronized boolean deletePerVPDNConfig(String pkgName) { return mPerVpdn.remove(pkgName) != null; }
    @Override public synchronized Map getPerVpdnPkgNames() { return new HashMap<String, String>(mPerVpdn); }
    @Override public synchronized String getLastVpdnAjId() { return mLastVpdnAjId; }

    /** Each VPDN config that has an ajid, by its ajid. */
    @Override
    public synchronized Map getAllVpdnConfig() {
        Map<String, String> configs = new LinkedHashMap<String, String>();
        for (String config : mVpdnConfigs) {
            String ajid = idOf(config, "ajid");
            if (ajid != null) {
                configs.put(ajid, config);
            }
        }
        return configs;
    }

    @Override
    public synchronized boolean switchToVpdnByAjId(String ajId) {
        if (ajId == null || configOf(mVpdnConfigs, "ajid", ajId) == null) {
            return false;
        }
        mVpdnInUse = mLastVpdnAjId = ajId;
        return true;
    }

    /** Answers whether a VPDN was in use. */
    @Override
    public synchronized boolean switchToNormalApn() {
        boolean wasInUse = mVpdnInUse != null;
        mVpdnInUse = null;
        return wasInUse;
    }

    @Override public synchronized boolean addVPNConfig(String vpnJsonStr) { return mVpnConfigs.add(vpnJsonStr); }
    @Override public synchronized boolean deleteVpnConfig(String vpnJsonStr) { return mVpnConfigs.remove(vpnJsonStr); }
    @Override public boolean addPerVpnConfig(String pkgname, String vpnJsonStr, boolean justVjId) { return bind(mPerVpn, mVpnConfigs, "vjid", pkgname, vpnJsonStr, justVjId); }
    @Override public synchronized boolean deletePerVpnConfig(String pkgname) { return mPerVpn.remove(pkgname) != null; }
    @Override public synchronized Map getAllPerVpnSetting() { return new HashMap<String, String>(mPerVpn); }
    @Override public boolean enablePerAppVPN(boolean enable) { setFlag("perAppVpn", enable); return true; }
    @Override public synchronized void splitVpnFromUserToAppUid() { vpnSplitToApp = true; }
    @Override public synchronized void resumeVpnFromAppUidToUser() { vpnSplitToApp = false; }

    @Override
    public synchronized List<String> getPerVpnSettingWithVjid(String searchVjId) {
        List<String> packages = new ArrayList<String>();
        for (Map.Entry<String, String> binding : mPerVpn.entrySet()) {
            if (binding.getValue().equals(searchVjId)) {
                packages.add(binding.getKey());
            }
        }
        return packages;
    }

    /** The profile of the app's VPN config, keyed by its vjid, with the fields of the VPN JSON. */
    @Override
    public synchronized VpnProfile getPerVpnConfig(String pkgname) {
        String vjid = mPerVpn.get(pkgname);
        String config = vjid == null ? null : configOf(mVpnConfigs, "vjid", vjid);
        if (config == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(config);
            VpnProfile profile = new VpnProfile(vjid);
            profile.name = json.optString("name");
            profile.type = json.optInt("type");
            profile.server = json.optString("server");
            profile.username = json.optString("username");
            profile.password = json.optString("password");
            return profile;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public synchronized void protectIPs(String ips, boolean add) {
        if (add) {
            protectedIps.add(ips);
        } else {
            protectedIps.remove(ips);
        }
    }

    @Override public boolean setSecureStoreUrl(String urlString) { return setString("secureStoreUrl", urlString); }
    @Override public synchronized String getSecureStoreUrl() { return mStrings.get("secureStoreUrl"); }
    @Override public boolean setSafeInputMethodPackageString(String packageName) { return setString("safeInputMethod", packageName); }
    @Override public synchronized String getSafeInputMethodPackageString() { return mStrings.get("safeInputMethod"); }
    @Override public boolean setCrossContainerMsg(String msg, String pkgName) { return setString("crossContainerMsg:" + pkgName, msg); }
    @Override public synchronized String getCrossContainerMsg(String pkgName) { return mStrings.get("crossContainerMsg:" + pkgName); }

    /** Network access is on in each domain until it is turned off; the get answers the domain in front. */
    @Override public boolean controlNetworkAccess(boolean inContainer, boolean enable) { setFlag("networkOff:" + inContainer, !enable); return true; }
    @Override public synchronized boolean getControlNetworkAccess() { return !mFlags.contains("networkOff:" + mContainer.isCurrentContainerUser()); }

    @Override
    public synchronized boolean forceShutdown() {
        shutDown = true;
        return true;
    }

    @Override public synchronized String getDeviceSafeStatus() { return deviceSafeStatus; }
    @Override public synchronized String getSafeAPIVersion() { return safeApiVersion; }
    @Override public synchronized String getSeLinuxStatus() { return seLinuxStatus; }
    @Override public synchronized boolean isRootDevice() { return rooted; }
    @Override public synchronized String getConsistentString() { return consistentString; }
    @Override public synchronized VpnProfile[] getAllVpnProfile() { return vpnProfiles; }
    @Override public synchronized List<String> getAllVpnVjId() { return vjIdPairs == null ? null : new ArrayList<String>(vjIdPairs); }
    @Override public synchronized String getPackageNamesByVjid(String vjId) { return packagesByVjid.get(vjId); }

    @Override
    public synchronized boolean setVpnRecommandInContainer(boolean isRecommand) {
        mVpnRecommand = isRecommand;
        return true;
    }

    @Override public synchronized boolean getVpnRecommandInContainer() { return mVpnRecommand; }

    /** The container answers with the phone's container service; the password is the container's. */
    @Override public boolean enforceResetPassword(String pwd) { return mContainer.jniSetContainerPwd(pwd, null); }
    @Override public boolean lockContainer() { mContainer.lockContainer(); return true; }
    @Override public boolean isCurrentContainerUser() { return mContainer.isCurrentContainerUser(); }
    @Override public boolean isContainerExisted() { return mContainer.getSecurityUserId() != 0; }
    @Override public void notifyCreateContainer() { mContainer.notifyCreateContainer(); }
    @Override public boolean freezeContainer() { mContainer.setData("container_freeze_key", "1"); return true; }
    @Override public boolean unfreezeContainer() { mContainer.setData("container_freeze_key", "0"); return true; }

    /** Answers whether a container was there to remove. */
    @Override
    public boolean removeContainer() {
        boolean existed = isContainerExisted();
        mContainer.resetContainer();
        return existed;
    }

    /** Container features: available while enabled; enabling or disabling answers whether it changed. */
    @Override public synchronized boolean availableContainer() { return mFlags.contains("container"); }
    @Override public boolean enableContainer() { return setFlag("container", true); }
    @Override public boolean disableContainer() { return setFlag("container", false); }
}
