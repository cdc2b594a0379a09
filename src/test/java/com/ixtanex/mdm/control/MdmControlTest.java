/*
 * Exercises the TCL route's policies two ways, through the per-context DevicePolicyManager and
 * through the PolicyManager the factory returns, and checks each result against the phone's
 * security settings service. Tests cover instance lookup and release, APN storage, peripheral
 * switches, locking, wiping, and the SMS block list.
 */
package com.ixtanex.mdm.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.mobileSec.DevCtrl.DevConst;
import com.android.mobileSec.control.PolicyFactory;
import com.android.mobileSec.control.PolicyManager;
import com.ixtanex.security.SecuritySettingsManager;
import com.ixtanex.security.phone.PhoneContext;
import com.ixtanex.security.phone.SecuritySettingsService;

import java.lang.ref.WeakReference;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The TCL route's policies, as TCLPolicyManager and DevicePolicyManager hand them out. */
@RunWith(RobolectricTestRunner.class)
public class MdmControlTest {
    private PhoneContext phone;
    private SecuritySettingsService service;
    private DevicePolicyManager dpm;
    private PolicyManager tcl;

    /**
     * Each test gets a fresh PhoneContext and service, and both dpm and tcl are built over that
     * same phone, so their calls meet in one service.
     */
    @Before
    public void setUp() {
        ShadowBuild.setModel(DevConst.TCL_VERSION);
        phone = new PhoneContext(RuntimeEnvironment.getApplication());
        service = phone.settingsService;
        dpm = DevicePolicyManager.getInstance(phone);
        tcl = PolicyFactory.createPolicyManager(phone);
    }

    @Test
    public void getInstanceKeepsOneManagerPerContextAndNeedsTheService() {
        assertSame(dpm, DevicePolicyManager.getInstance(phone));
        try {
            // A null context and a bare application without the security settings service both
            // throw NullPointerException.
            DevicePolicyManager.getInstance(null);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            DevicePolicyManager.getInstance(RuntimeEnvironment.getApplication());
            fail();
        } catch (NullPointerException expected) {
        }
        SecuritySettingsManager manager = (SecuritySettingsManager) phone.getSystemService("security_settings_service");
        // The package is not activated, yet the manager and its policies are still handed out.
        assertFalse(manager.isPkgactivated(phone.getPackageName()));
        assertNotNull(dpm.getAPNPolicy());
        assertNotNull(dpm.getPeripheralPolicy());
        assertNotNull(dpm.getSmsPolicy());
    }

    @Test
    public void aContextNoLongerUsedIsFreed() throws Exception {
        // The context is held only by the weak reference and the getInstance call, so the test
        // passes only if the manager keeps no strong hold on it.
        WeakReference<PhoneContext> used = new WeakReference<PhoneContext>(new PhoneContext(RuntimeEnvironment.getApplication()));
        assertNotNull(DevicePolicyManager.getInstance(used.get()));
        // GC is not guaranteed to run on request, so this retries up to 50 times with 20 ms
        // pauses.
        for (int i = 0; i < 50 && used.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(used.get());
    }

    /**
     * Fills every field from the prefix and derives the ints from its length, so APNs built with
     * different prefixes differ in every field. For example, "a" gives authType 1, current 2 and
     * bearer 3, while "ccc" gives 3, 4 and 5.
     */
    private static ApnParamsBean apn(String name, String prefix) {
        ApnParamsBean apn = new ApnParamsBean();
        apn.setName(name);
        apn.setApn(prefix + "apn");
        apn.setProxy(prefix + "proxy");
        apn.setPort(prefix + "port");
        apn.setMmsProxy(prefix + "mmsproxy");
        apn.setMmsPort(prefix + "mmsport");
        apn.setUser(prefix + "user");
        apn.setServer(prefix + "server");
        apn.setPassword(prefix + "password");
        apn.setAuthType(prefix.length());
        apn.setMmsc(prefix + "mmsc");
        apn.setProtocol(prefix + "protocol");
        apn.setRoamingProtocol(prefix + "roaming");
        apn.setType(prefix + "type");
        apn.setMcc(prefix + "mcc");
        apn.setMnc(prefix + "mnc");
        apn.setNumberic(prefix + "numeric");
        apn.setCurrent(prefix.length() + 1);
        apn.setBearer(prefix.length() + 2);
        apn.setMvNoType(prefix + "mvnotype");
        apn.setMvNoData(prefix + "mvnodata");
        return apn;
    }

    /**
     * Compares all 21 fields, so any field that APNPolicy drops or mixes up on the round trip
     * fails the test.
     */
    private static void assertApn(ApnParamsBean expected, ApnParamsBean actual) {
        assertEquals(expected.getName(), actual.getName());
        assertEquals(expected.getApn(), actual.getApn());
        assertEquals(expected.getProxy(), actual.getProxy());
        assertEquals(expected.getPort(), actual.getPort());
        assertEquals(expected.getMmsProxy(), actual.getMmsProxy());
        assertEquals(expected.getMmsPort(), actual.getMmsPort());
        assertEquals(expected.getUser(), actual.getUser());
        assertEquals(expected.getServer(), actual.getServer());
        assertEquals(expected.getPassword(), actual.getPassword());
        assertEquals(expected.getAuthType(), actual.getAuthType());
        assertEquals(expected.getMmsc(), actual.getMmsc());
        assertEquals(expected.getProtocol(), actual.getProtocol());
        assertEquals(expected.getRoamingProtocol(), actual.getRoamingProtocol());
        assertEquals(expected.getType(), actual.getType());
        assertEquals(expected.getMcc(), actual.getMcc());
        assertEquals(expected.getMnc(), actual.getMnc());
        assertEquals(expected.getNumberic(), actual.getNumberic());
        assertEquals(expected.getCurrent(), actual.getCurrent());
        assertEquals(expected.getBearer(), actual.getBearer());
        assertEquals(expected.getMvNoType(), actual.getMvNoType());
        assertEquals(expected.getMvNoData(), actual.getMvNoData());
    }

    @Test
    public void apnsAreStoredReadUpdatedActivatedAndDeleted() throws Exception {
        APNPolicy policy = dpm.getAPNPolicy();
        ApnParamsBean net = apn("cmnet", "a");
        ApnParamsBean wap = apn("cmwap", "bb");
        assertTrue(policy.insertApn(net));
        Thread.sleep(2); // the ajid is the clock's millisecond
        assertTrue(policy.insertApn(wap));
        // The list comes back in insertion order, with cmnet at index 0 and cmwap at 1.
        List<ApnParamsBean> apns = policy.getApnList();
        assertEquals(2, apns.size());
        assertApn(net, apns.get(0));
        assertApn(wap, apns.get(1));
        assertTrue(policy.isApnExist("cmwap"));
        assertFalse(policy.isApnExist("ctnet"));

        // Updating by name replaces all fields and keeps the entry at index 1; an unknown name
        // updates nothing and returns false.
        ApnParamsBean changed = apn("cmwap", "ccc");
        assertTrue(policy.updateApn("cmwap", changed));
        assertApn(changed, policy.getApnList().get(1));
        assertFalse(policy.updateApn("ctnet", changed));

        // Activation shows in the service's active APN set, and deactivation removes it.
        assertTrue(policy.activieApn("cmnet"));
        assertTrue(service.activeApns.contains("cmnet"));
        assertTrue(policy.deactiveApn("cmnet"));
        assertFalse(service.activeApns.contains("cmnet"));

        // A second delete of the same name finds nothing and returns false, leaving one APN.
        assertTrue(policy.deleteApn("cmnet"));
        assertFalse(policy.isApnExist("cmnet"));
        assertFalse(policy.deleteApn("cmnet"));
        assertEquals(1, policy.getApnList().size());
    }

    @Test
    public void apnWithoutNameIsRefused() {
        // An empty name is refused before anything reaches the service's configs.
        assertFalse(dpm.getAPNPolicy().insertApn(apn("", "a")));
        assertTrue(service.findAllApnConfig().isEmpty());
    }

    @Test
    public void peripheralPolicySendsCodesAndReadsTheDisabledState() {
        PeripheralPolicy policy = dpm.getPeripheralPolicy();
        // Cellular and USB connection switch off and read back disabled, and the USB one also
        // shows in the service.
        assertTrue(policy.enableCellular(false));
        assertFalse(policy.isCellularEnabled());
        assertTrue(policy.enableUsbConnection(false));
        assertFalse(policy.isUsbConnectionEnabled());
        assertTrue(service.isUsbDisable());
        // USB debugging starts enabled and toggles both ways.
        assertTrue(policy.isUsbDebuggingEnabled());
        assertTrue(policy.enableUsbDebugging(false));
        assertFalse(policy.isUsbDebuggingEnabled());
        assertTrue(policy.enableUsbDebugging(true));
        assertTrue(policy.isUsbDebuggingEnabled());
        // NFC, SD card, OTG, second SIM and screenshot all refuse enabling and read disabled on
        // this route.
        assertFalse(policy.enableNFC(true));
        assertFalse(policy.isNFCEnabled());
        assertFalse(policy.enableSdCard(true));
        assertFalse(policy.isSdCardEnabled());
        assertFalse(policy.enableOTG(true));
        assertFalse(policy.isOTGEnabled());
        assertFalse(policy.enableSecondSIM(true));
        assertFalse(policy.isSecondSIMEnabled());
        assertFalse(policy.enableScreenShot(true));
        assertFalse(policy.isScreenShotEnabled());
    }

    @Test
    public void lockAndUnlockWithThePassword() {
        // The password given to lock is the one the service stores, and clearing it unlocks;
        // LockPatternPolicy reaches the same lock state.
        assertTrue(tcl.setTCLPassword("1234"));
        assertTrue(service.locked);
        assertEquals("1234", service.lockPassword);
        assertTrue(tcl.setPasswordNone());
        assertFalse(service.locked);
        assertTrue(dpm.getLockPatternPolicy().lockNow("9876"));
        assertEquals("9876", service.lockPassword);
        assertTrue(dpm.getLockPatternPolicy().unlockNow());
        assertFalse(service.locked);
    }

    @Test
    public void wipePoliciesEnablesTheEightFeaturesAgain() {
        // All eight policies are written with 15 before the reset.
        service.setGpsPolicy(15);
        service.setWifiPolicy(15);
        service.setCameraPolicy(15);
        service.setCellularPolicy(15);
        service.setBluetoothPolicy(15);
        service.setVoiceRecordPolicy(15);
        service.setUsbDebuggingPolicy(15);
        service.setUsbPolicy(15);
        // wipePolicies leaves none of the eight disabled and wipes no data; only wipeUserData sets
        // the service's wiped flag.
        assertTrue(tcl.wipePolicies());
        assertFalse(service.isGpsDisable() || service.isWifiDisable() || service.isCameraDisable()
                || service.isCellularDisable() || service.isBluetoothDisable()
                || service.isVoiceRecordDisable() || service.isUsbDebuggingDisable() || service.isUsbDisable());
        assertFalse(service.wiped);
        assertTrue(tcl.wipeUserData());
        assertTrue(service.wiped);
    }

    @Test
    public void smsBlockListAndBlockSwitch() {
        assertTrue(tcl.addBlockIncommingSmsPhoneNumber("10086"));
        assertTrue(tcl.addBlockIncommingSmsPhoneNumber("10010"));
        assertTrue(tcl.isINcommingSmsBlockList("10086"));
        // Removing one number leaves the other blocked, and clearing empties the list.
        assertTrue(tcl.removeBlockIncommingSmsPhoneNumber("10086"));
        assertFalse(tcl.isINcommingSmsBlockList("10086"));
        assertTrue(tcl.isINcommingSmsBlockList("10010"));
        assertTrue(tcl.clearBlockIncommingSmsPhoneNumber());
        assertFalse(tcl.isINcommingSmsBlockList("10010"));

        // A forwarded message is stored as the number and body joined by a colon, as in
        // "10010:hello".
        assertTrue(dpm.getSmsPolicy().forwardBlockSmsMessage("10010", "hello"));
        assertEquals("10010:hello", service.forwardedSms.get(0));

        // The block switch reads back whatever was last set.
        assertTrue(tcl.enableIncommingSmsBlock(false));
        assertFalse(tcl.isincommingSmsBlockEnable());
        assertTrue(tcl.enableIncommingSmsBlock(true));
        assertTrue(tcl.isincommingSmsBlockEnable());
    }
}
