/*
 * Checks DevInterface on the Huawei model, built over the bare application. Most features read
 * false and refuse being enabled, while two keys and mobile data accept it. Mobile data is shared
 * with the PolicyManager that the factory returns for the same model.
 */
package com.android.mobileSec.DevCtrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.altania.devicemanager.DevicePolicyManager;
import com.android.mobileSec.DevCtrl.DevInterface.DevType;
import com.android.mobileSec.control.PolicyFactory;
import com.android.mobileSec.control.PolicyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** DevInterface on a Huawei phone, through HuaweiPolicyManager and the altania policies. */
@RunWith(RobolectricTestRunner.class)
public class DevInterfaceHuaweiTest {
    private DevInterface dev;

    @Before
    public void setUp() {
        ShadowBuild.setModel(DevConst.HUAWEI_VERSION02);
        dev = new DevInterface(RuntimeEnvironment.getApplication());
    }

    @Test
    public void answersWhatTheAltaniaPoliciesAnswer() {
        for (DevType type : DevType.values()) {
            // Mobile data is skipped here because its reading changes with setCtrl, as the second
            // test shows.
            if (type != DevType.MOBILE_3G_NET) {
                assertFalse(type.name(), dev.getCtrl(type));
            }
            // Only HOME_KEY, RECENT_TASK_KEY and MOBILE_3G_NET accept being enabled; every other
            // type, NONE included, reports false.
            boolean expected = type == DevType.HOME_KEY || type == DevType.RECENT_TASK_KEY
                    || type == DevType.MOBILE_3G_NET;
            assertEquals(type.name(), expected, dev.setCtrl(type, true));
        }
        assertFalse(dev.setCtrl(DevType.USB_STORAGE, false));
        assertTrue(dev.wipeData());
        DevicePolicyManager dpm = DevicePolicyManager.getInstance(RuntimeEnvironment.getApplication());
        // Two getInstance calls hand back the same PeripheralPolicy, so the manager and its
        // policies are one shared object.
        assertSame(dpm.getPeripheralPolicy(), DevicePolicyManager.getInstance(RuntimeEnvironment.getApplication()).getPeripheralPolicy());
    }

    @Test
    public void mobileDataGoesThroughTheTelephonyManager() {
        PolicyManager huawei = PolicyFactory.createPolicyManager(RuntimeEnvironment.getApplication());
        // Mobile data switched off through the factory's manager shows up in DevInterface, and
        // switched on through DevInterface shows up in the manager, so both act on one state.
        assertTrue(huawei.enableMobileData(false));
        assertFalse(dev.getCtrl(DevType.MOBILE_3G_NET));
        assertTrue(dev.setCtrl(DevType.MOBILE_3G_NET, true));
        assertTrue(huawei.isMobileDataEnabled());
        assertTrue(dev.getCtrl(DevType.MOBILE_3G_NET));
    }
}
