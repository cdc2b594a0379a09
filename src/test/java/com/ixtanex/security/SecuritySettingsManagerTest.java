/*
 * Checks that SecuritySettingsManager returns, per zone, what was stored through it, and that it
 * derives flags and JSON from the service fields the tests set directly (deviceSafeStatus,
 * vpnProfiles, vjIdPairs, packagesByVjid). setUp builds a new PhoneContext before every test and
 * takes both the manager and its settingsService from it. The final test wraps an
 * ISecuritySettingsManager.Default whose overrides throw, which pins the value each manager method
 * returns when its call fails.
 */
package com.ixtanex.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import com.android.internal.net.VpnProfile;
import com.ixtanex.security.phone.PhoneContext;
import com.ixtanex.security.phone.SecuritySettingsService;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsManagerTest {
    private PhoneContext phone;
    private SecuritySettingsService service;
    private SecuritySettingsManager manager;

    @Before
    public void setUp() {
        // A new context is made before each test, so the test methods can run in any order.
        phone = new PhoneContext(RuntimeEnvironment.getApplication());
        service = phone.settingsService;
        // The manager is looked up by service name and cast; the tests rely on it being wired to
        // the same service object read on the line above.
        manager = (SecuritySettingsManager) phone.getSystemService("security_settings_service");
    }

    @Test
    public void policyIsReadBackByCodeAndByDisableFlag() {
        // Code 15 reads back unchanged and counts as disabled, while code 14 does not, so
        // isCameraDisable is derived from the stored code rather than kept as a separate flag.
        assertTrue(manager.setCameraPolicy(15));
        assertEquals(15, manager.getCameraPolicy());
        assertTrue(manager.isCameraDisable());
        assertTrue(manager.setCameraPolicy(14));
        assertFalse(manager.isCameraDisable());
    }

    @Test
    public void appListsAndNetworkRulesPerZone() {
        int zone = SecuritySettingsManager.OWNER_ZONE;
        int other = SecuritySettingsManager.CONTAINER_ZONE;
        assertTrue(manager.addAppToBlackList("a.black", zone));
        assertTrue(manager.containsAppInBlackList("a.black", zone));
        assertFalse(manager.containsAppInBlackList("a.black", other));
        assertTrue(manager.addAppToWhiteList("a.white", zone));
        assertArrayEquals(new String[] { "a.white" }, manager.getAppArrayOnWhiteList(zone));
        assertTrue(manager.removeAppFromWhiteList("a.white", zone));
        assertFalse(manager.containsAppInWhiteList("a.white", zone));
        assertTrue(manager.removeAppFromBlackList("a.black", zone));
        // Removing the only entry leaves an empty array rather than null.
        assertEquals(0, manager.getAppArrayOnBlackList(zone).length);

        assertTrue(manager.addAppInstallToBlackList("i.black", zone));
        assertArrayEquals(new String[] { "i.black" }, manager.getAppInstallArrayOnBlackList(zone));
        // An app whitelisted for install in one zone does not also show up on that zone's install
        // blacklist.
        assertTrue(manager.addAppInstallToWhiteList("i.white", other));
        assertTrue(manager.containsAppInstallInWhiteList("i.white", other));
        assertFalse(manager.containsAppInstallInBlackList("i.white", other));
        assertTrue(manager.removeAppInstallFromBlackList("i.black", zone));
        assertTrue(manager.removeAppInstallFromWhiteList("i.white", other));
        assertEquals(0, manager.getAppInstallArrayOnWhiteList(other).length);

        assertTrue(manager.addNetworkRuleToBlackList("10.0.0.0/8", zone));
        assertTrue(manager.addNetworkRuleToWhiteList("example.com", zone));
        // Black and white network lists are kept apart, so the blacklist returns only the CIDR
        // rule and not the domain.
        assertArrayEquals(new String[] { "10.0.0.0/8" }, manager.getNetworkBlackListFromFiles(zone));
        assertTrue(manager.removeNetworkRuleFromWhiteList("example.com", zone));
        assertEquals(0, manager.getNetworkWhiteListFromFiles(zone).length);
        assertTrue(manager.removeNetworkRuleFromBlackList("10.0.0.0/8", zone));
    }

    @Test
    public void commandsAndWifiConfigs() {
        // With no command sent for a package the result is null, not an empty list; sent commands
        // come back in sending order.
        assertNull(manager.obtainCommands("com.example.app"));
        assertTrue(manager.sendCommand("com.example.app", "lock"));
        assertTrue(manager.sendCommand("com.example.app", "wipe"));
        assertEquals(Arrays.asList("lock", "wipe"), manager.obtainCommands("com.example.app"));

        assertNull(manager.getWifiConfigList());
        // A blank config is ignored, so the list stays null until a real config is added.
        manager.addWifiConfig(" ");
        assertNull(manager.getWifiConfigList());
        manager.addWifiConfig("{\"ssid\":\"office\"}");
        assertEquals(Arrays.asList("{\"ssid\":\"office\"}"), manager.getWifiConfigList());
    }

    @Test
    public void rootedOnlyWhenTheStatusSaysRootOne() {
        // Root is read from deviceSafeStatus as JSON: "root" as the string "1" or the number 1
        // means rooted, while "0", a missing key, or text that is not JSON all mean not rooted.
        assertFalse(manager.isDeviceRooted());
        service.deviceSafeStatus = "{\"root\":\"1\"}";
        assertTrue(manager.isDeviceRooted());
        service.deviceSafeStatus = "{\"root\":1}";
        assertTrue(manager.isDeviceRooted());
        service.deviceSafeStatus = "{\"root\":\"0\"}";
        assertFalse(manager.isDeviceRooted());
        service.deviceSafeStatus = "{\"selinux\":\"enforcing\"}";
        assertFalse(manager.isDeviceRooted());
        service.deviceSafeStatus = "root=1";
        assertFalse(manager.isDeviceRooted());
    }

    /**
     * Builds a profile whose name is "vpn " plus its key, for example "vpn k1", with a fixed l2tp
     * secret.
     */
    private static VpnProfile profile(String key, int type) {
        VpnProfile profile = new VpnProfile(key);
        profile.name = "vpn " + key;
        profile.type = type;
        profile.l2tpSecret = "secret";
        return profile;
    }

    @Test
    public void vpnJsonJoinsProfilesWithTheirPairs() throws Exception {
        // Only "v1=k1" and "v2=k2" have a vjid and a known profile key on each side of the "=", so
        // the four malformed pairs yield nothing and two objects result.
        service.vpnProfiles = new VpnProfile[] { profile("k1", 1), profile("k2", 2) };
        service.vjIdPairs = Arrays.asList("v1=k1", "v2=k2", "nopair", "=k1", "v3=", "v4=unknown");
        service.packagesByVjid.put("v1", "com.example.a,com.example.b");
        List<JSONObject> vpns = manager.getAllVpnJsonObjectArray();
        assertEquals(2, vpns.size());
        JSONObject l2tp = vpns.get(0);
        assertEquals("v1", l2tp.getString("vjid"));
        assertEquals("vpn k1", l2tp.getString("name"));
        assertEquals("com.example.a,com.example.b", l2tp.getString("packages"));
        // The fields written depend on profile type: type 1 carries identifier and ipsec secret
        // but no user cert, and type 2 carries certificates but no identifier.
        assertTrue(l2tp.has("l2tpSecret") && l2tp.has("ipsecIdentifier") && l2tp.has("ipsecSecret"));
        assertFalse(l2tp.has("ipsecUserCert"));
        JSONObject rsa = vpns.get(1);
        assertEquals("", rsa.getString("packages"));
        assertTrue(rsa.has("l2tpSecret") && rsa.has("ipsecUserCert") && rsa.has("ipsecCaCert") && rsa.has("ipsecServerCert"));
        assertFalse(rsa.has("ipsecIdentifier"));

        // The VPDN list is null before anything is added; configs that are not JSON, or are blank,
        // are skipped, which leaves one object.
        assertNull(manager.getAllVpdnJsonObjectArray());
        manager.addVPDNConfig("{\"ajid\":\"7\"}");
        manager.addVPDNConfig("not json");
        manager.addVPDNConfig(" ");
        List<JSONObject> vpdns = manager.getAllVpdnJsonObjectArray();
        assertEquals(1, vpdns.size());
        assertEquals("7", vpdns.get(0).getString("ajid"));
    }

    @Test
    public void vpnReminderAndContainerFreeze() {
        assertFalse(manager.needVpnRemindDialog());
        // The freeze flag is read from container data under "container_freeze_key": "1" means
        // frozen, "0" means not.
        phone.containerService.setData("container_freeze_key", "1");
        assertTrue(manager.isContainerFreezed());
        phone.containerService.setData("container_freeze_key", "0");
        assertFalse(manager.isContainerFreezed());
    }

    @Test
    public void failedCallsGiveEachMethodsFallback() {
        // Only three methods throw. isRootDevice falls back to true, getEnableQuality to -1, and
        // addOverallVpdnToDb to -1, and that last fallback applies even to an
        // IllegalStateException, not just a RemoteException.
        SecuritySettingsManager broken = new SecuritySettingsManager(phone, new ISecuritySettingsManager.Default() {
            @Override
            public boolean isRootDevice() throws RemoteException {
                throw new RemoteException();
            }

            @Override
            public int getEnableQuality() throws RemoteException {
                throw new RemoteException();
            }

            @Override
            public int addOverallVpdnToDb(String overallVpdnJsonStr) {
                throw new IllegalStateException();
            }
        });
        assertTrue(broken.isRootDevice());
        assertEquals(-1, broken.getEnableQuality());
        assertEquals(-1, broken.addOverallVpdnToDb("{}"));
        // The license and activation calls on the normal manager return false in this context.
        assertFalse(manager.activateSysLicense("key", "2026-12-16"));
        assertFalse(manager.activatePkgLicense("key", "com.example.app"));
        assertFalse(manager.isSysactivated());
    }
}
