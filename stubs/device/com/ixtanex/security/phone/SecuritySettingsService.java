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
 * while its policy code has (code & 3) == POLICY_PUBLIC_ENABLEFLAG: 15 disables, 14 enables.
 * Licence calls keep the inherited refusal (false).
 */
public class SecuritySettingsService extends ISecuritySettingsManager.Default {
    private final Map<String, Integer> mPolicies = new HashMap<String, Integer>();
    private final Set<String> mSmsBlockList = new LinkedHashSet<String>();
    private final Map<String, Set<String>> mLists = new HashMap<String, Set<String>>();
    private final Map<String, List<String>> mCommands = new HashMap<String, List<String>>();
    private final List<String> mWifiConfigs = new ArrayList<String>();
    private final List<String> mVpdnConfigs = new ArrayList<String>();
    private final Map<String, String> mApns = new LinkedHashMap<String, String>();
    private int mApnRows = 0;
    private boolean mVpnRecommand = false;

    public final Set<String> activeApns = new HashSet<String>();
    public final List<String> forwardedSms = new ArrayList<String>();
    public String lockPassword = null;
    public boolean locked = false;
    public boolean wiped = false;
    /** Set by a test: what the phone reports of itself, of its VPN profiles and their pairs. */
    public String deviceSafeStatus = null;
    public VpnProfile[] vpnProfiles = null;
    public List<String> vjIdPairs = null;
    public final Map<String, String> packagesByVjid = new HashMap<String, String>();

    private synchronized boolean setPolicy(String feature, int policy) {
        mPolicies.put(feature, policy);
        return true;
    }

    private synchronized boolean isDisabled(String feature) {
        Integer code = mPolicies.get(feature);
        return code != null && (code & 3) == SecuritySettingsManager.POLICY_PUBLIC_ENABLEFLAG;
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
    @Override public boolean isWifiDisable() { return isDisabled("wifi"); }
    @Override public boolean setBluetoothPolicy(int policy) { return setPolicy("bluetooth", policy); }
    @Override public boolean isBluetoothDisable() { return isDisabled("bluetooth"); }
    @Override public boolean setCameraPolicy(int policy) { return setPolicy("camera", policy); }
    @Override public synchronized int getCameraPolicy() { return mPolicies.containsKey("camera") ? mPolicies.get("camera") : 0; }
    @Override public boolean isCameraDisable() { return isDisabled("camera"); }
    @Override public boolean setGpsPolicy(int policy) { return setPolicy("gps", policy); }
    @Override public boolean isGpsDisable() { return isDisabled("gps"); }
    @Override public boolean setVoiceRecordPolicy(int policy) { return setPolicy("voice", policy); }
    @Override public boolean isVoiceRecordDisable() { return isDisabled("voice"); }
    @Override public boolean setCellularPolicy(int policy) { return setPolicy("cellular", policy); }
    @Override public boolean isCellularDisable() { return isDisabled("cellular"); }
    @Override public boolean setUsbPolicy(int policy) { return setPolicy("usb", policy); }
    @Override public boolean isUsbDisable() { return isDisabled("usb"); }
    @Override public boolean setUsbDebuggingPolicy(int policy) { return setPolicy("usbDebugging", policy); }
    @Override public boolean isUsbDebuggingDisable() { return isDisabled("usbDebugging"); }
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
    @Override public synchronized String[] getWifiConfigs() { return mWifiConfigs.toArray(new String[0]); }
    @Override public synchronized boolean addVPDNConfig(String vpdnJsonStr) { return mVpdnConfigs.add(vpdnJsonStr); }
    @Override public synchronized String[] getVpdnConfigs() { return mVpdnConfigs.toArray(new String[0]); }
    @Override public synchronized String getDeviceSafeStatus() { return deviceSafeStatus; }
    @Override public synchronized VpnProfile[] getAllVpnProfile() { return vpnProfiles; }
    @Override public synchronized List<String> getAllVpnVjId() { return vjIdPairs == null ? null : new ArrayList<String>(vjIdPairs); }
    @Override public synchronized String getPackageNamesByVjid(String vjId) { return packagesByVjid.get(vjId); }

    @Override
    public synchronized boolean setVpnRecommandInContainer(boolean isRecommand) {
        mVpnRecommand = isRecommand;
        return true;
    }

    @Override public synchronized boolean getVpnRecommandInContainer() { return mVpnRecommand; }
}
