package com.altania.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binder-side policies, reached through their generated interfaces. */
@RunWith(RobolectricTestRunner.class)
public class PolicyServicesTest {

    @Test
    public void servicesAnswerThroughTheirBinderInterfaces() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationPolicyService application = new ApplicationPolicyService(context);
        IApplicationPolicy iApplication = IApplicationPolicy.Stub.asInterface(application);
        assertSame(application, iApplication);
        assertFalse(iApplication.installApplication("/sdcard/a.apk", false, null));
        assertNull(iApplication.forbidenUninstallAppQuery());

        ILocationPolicy location = ILocationPolicy.Stub.asInterface(new LocationPolicyService(context));
        assertTrue(location.isGpsEnabled());
        assertFalse(location.isLocationServiceEnabled());

        IPeripheralPolicy peripheral = IPeripheralPolicy.Stub.asInterface(new PeripheralPolicyService(context));
        assertTrue(peripheral.enableWifi(false));
        assertFalse(peripheral.isWifiEnabled());
        assertEquals(1, peripheral.queryAllBTWhiteList().size());
        assertNull(peripheral.getApn(1));

        ISecurityPolicy security = ISecurityPolicy.Stub.asInterface(new SecurityPolicyService(context));
        assertTrue(security.killProcess("com.example.app"));
        assertNull(security.executeShellToSetIptables("iptables -L"));

        ITelephonyPolicy telephony = ITelephonyPolicy.Stub.asInterface(new TelephonyPolicyService(context));
        assertEquals("", telephony.getAllContactInfo());
        assertFalse(telephony.openData());
    }
}
