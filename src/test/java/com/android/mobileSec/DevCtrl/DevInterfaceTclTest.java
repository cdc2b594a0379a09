package com.android.mobileSec.DevCtrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.mobileSec.DevCtrl.DevInterface.DevType;
import com.ixtanex.security.phone.PhoneContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** DevInterface on a TCL phone, through TCLPolicyManager down to the phone's security settings. */
@RunWith(RobolectricTestRunner.class)
public class DevInterfaceTclTest {
    private PhoneContext phone;
    private DevInterface dev;

    @Before
    public void setUp() {
        ShadowBuild.setModel(DevConst.TCL_VERSION);
        phone = new PhoneContext(RuntimeEnvironment.getApplication());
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
        assertEquals(14, phone.settingsService.getCameraPolicy());
        assertFalse(dev.getCtrl(DevType.HOME_KEY));
        assertFalse(dev.setCtrl(DevType.HOME_KEY, true));
        assertFalse(dev.getCtrl(DevType.NONE));
        assertFalse(dev.setCtrl(DevType.NONE, true));
    }
}
