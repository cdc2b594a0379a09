/*
 * Drives DevInterface on the TCL model over a PhoneContext and checks, after each call, both its
 * answers and the security settings service it writes through. Feature toggles, USB and debugging,
 * mobile data with its connectivity receiver, killing third-party apps, and the feature list each
 * get a test. setUp builds a fresh phone and service for each test, so each test starts from the
 * service's initial state.
 */
package com.android.mobileSec.DevCtrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.mobileSec.DevCtrl.DevInterface.DevType;
import com.ixtanex.security.phone.PhoneContext;
import com.ixtanex.security.phone.SecuritySettingsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * DevInterface on a TCL phone, through TCLPolicyManager down to the phone's security settings,
 * whose stand-in shows the state its rules leave.
 */
@RunWith(RobolectricTestRunner.class)
public class DevInterfaceTest {
    private PhoneContext phone;
    private SecuritySettingsService service;
    private DevInterface dev;

    @Before
    public void setUp() {
        ShadowBuild.setModel(DevConst.TCL_VERSION);
        phone = new PhoneContext(RuntimeEnvironment.getApplication());
        service = phone.settingsService;
        dev = new DevInterface(phone);
    }

    @Test
    public void setsAndReadsBackEachFeature() {
        for (DevType type : new DevType[] { DevType.WIFI, DevType.BT, DevType.CAMERA, DevType.GPS, DevType.REC }) {
            assertTrue(dev.setCtrl(type, false));
            assertFalse(type.name(), dev.getCtrl(type));
            assertTrue(dev.setCtrl(type, true));
            assertTrue(type.name(), dev.getCtrl(type));
        }
        // The loop leaves the camera enabled, and after that the service's camera policy holds 14.
        assertEquals(14, service.getCameraPolicy());
        // The TCL route has no home key control: it reads false and refuses the set, as NONE does.
        assertFalse(dev.getCtrl(DevType.HOME_KEY));
        assertFalse(dev.setCtrl(DevType.HOME_KEY, true));
        assertFalse(dev.getCtrl(DevType.NONE));
        assertFalse(dev.setCtrl(DevType.NONE, true));
    }

    /**
     * Mobile data is disabled off the test thread, so this polls up to 400 times at 10 ms each,
     * about 4 s, before the final check fails.
     */
    private void awaitCellularDisabled() throws InterruptedException {
        for (int i = 0; i < 400 && !service.isCellularDisable(); i++) {
            Thread.sleep(10);
        }
        assertTrue(service.isCellularDisable());
    }

    @Test
    public void usbStorageReadsStorageOrDebuggingAndForbiddenUsbRefusesEnablingAdb() {
        // USB storage and debugging both start enabled; disabling debugging also turns the USB
        // storage reading false.
        assertTrue(dev.getCtrl(DevType.USB_STORAGE));
        assertTrue(dev.getCtrl(DevType.ADB));
        // Both ADB sets report false, and the service still ends with debugging disabled.
        assertFalse(dev.setCtrl(DevType.ADB, true));
        assertFalse(dev.setCtrl(DevType.ADB, false));
        assertTrue(service.isUsbDebuggingDisable());
        assertFalse(dev.getCtrl(DevType.ADB));
        assertFalse(dev.getCtrl(DevType.USB_STORAGE));
        List<String> messages = new ArrayList<String>();
        // The log under the DevInterface tag must carry the forbidden-USB message and never the
        // message for turning USB storage on.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DevInterface")) {
            messages.add(item.msg);
        }
        assertTrue(messages.contains("usb is forbidden"));
        assertFalse(messages.contains("make usb storage to:true"));
    }

    @Test
    public void forbiddenMobileDataStaysOffUntilAllowed() throws Exception {
        // Forbidding mobile data returns true at once, while the disabled state appears only
        // later.
        assertTrue(dev.setCtrl(DevType.MOBILE_3G_NET, false));
        awaitCellularDisabled();
        assertFalse(dev.getCtrl(DevType.MOBILE_3G_NET));
        // A direct policy write does not stick: while mobile data is forbidden, cellular gets
        // disabled again.
        service.setCellularPolicy(14);
        awaitCellularDisabled();

        // right after the loop's pass: the receiver acts on a connected mobile network only
        service.setCellularPolicy(14);
        // The receiver is called directly with three intents, the first carrying no network info
        // at all.
        DevInterface.GprsChangedReceiver receiver = new DevInterface.GprsChangedReceiver();
        receiver.onReceive(phone, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        receiver.onReceive(phone, connectivity(ConnectivityManager.TYPE_WIFI));
        assertFalse(service.isCellularDisable());
        receiver.onReceive(phone, connectivity(ConnectivityManager.TYPE_MOBILE));
        assertTrue(service.isCellularDisable());

        // Once allowed, mobile data stays on through a 2 s wait, and the receiver no longer
        // disables cellular on a mobile connection.
        assertTrue(dev.setCtrl(DevType.MOBILE_3G_NET, true));
        assertTrue(dev.getCtrl(DevType.MOBILE_3G_NET));
        Thread.sleep(2000);
        assertTrue(dev.getCtrl(DevType.MOBILE_3G_NET));
        receiver.onReceive(phone, connectivity(ConnectivityManager.TYPE_MOBILE));
        assertFalse(service.isCellularDisable());
    }

    /**
     * Builds the broadcast that the receiver reads: a connectivity change whose network info is
     * connected and of the given type.
     */
    private static Intent connectivity(int type) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
    }

    /**
     * Registers a package whose application flags decide whether it counts as a system app.
     */
    private static void install(ShadowPackageManager packages, String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        packages.installPackage(info);
    }

    @Test
    public void killsThirdPartyAppsOutsideTheList() {
        ShadowPackageManager packages = Shadow.extract(phone.getPackageManager());
        install(packages, "com.example.system", ApplicationInfo.FLAG_SYSTEM);
        install(packages, "com.example.third", 0);
        install(packages, "com.example.kept", 0);
        // Only the third-party app outside this list gets force-stopped; the system app is left
        // alone even though it is not listed.
        ArrayList<String> kept = new ArrayList<String>(Arrays.asList(phone.getPackageName(), "com.example.kept"));
        assertTrue(dev.killThirdPartyApps(kept));
        ShadowActivityManager activities = Shadow.extract(phone.getSystemService(Context.ACTIVITY_SERVICE));
        assertTrue(activities.isPackageForceStopped("com.example.third"));
        assertFalse(activities.isPackageForceStopped("com.example.system"));
        assertFalse(activities.isPackageForceStopped("com.example.kept"));
        kept.add("com.example.third");
        // With every third-party app kept, nothing is stopped and the call returns false.
        assertFalse(dev.killThirdPartyApps(kept));
    }

    @Test
    public void listsNineFeatures() {
        // assertEquals on lists also checks order, so the features must come in exactly this
        // order; NONE and RECENT_TASK_KEY are absent.
        assertEquals(Arrays.asList(DevType.BT, DevType.WIFI, DevType.GPS, DevType.CAMERA, DevType.REC,
                DevType.HOME_KEY, DevType.ADB, DevType.USB_STORAGE, DevType.MOBILE_3G_NET), dev.getDevCtrlList());
    }
}
