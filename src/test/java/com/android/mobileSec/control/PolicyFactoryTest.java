/*
 * Checks that PolicyFactory chooses the manager from the device model read at each call. One model
 * gives a TCL manager and another a Huawei one, while any other model gets null, which callers
 * must check.
 */
package com.android.mobileSec.control;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtanex.security.phone.PhoneContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PolicyFactoryTest {

    @Test
    public void picksTheManagerByModel() {
        PhoneContext phone = new PhoneContext(RuntimeEnvironment.getApplication());
        ShadowBuild.setModel("I806T");
        assertTrue(PolicyFactory.createPolicyManager(phone) instanceof TCLPolicyManager);
        ShadowBuild.setModel("NXT-AL10");
        assertTrue(PolicyFactory.createPolicyManager(phone) instanceof HuaweiPolicyManager);
        // An unknown model yields no manager rather than a default one.
        ShadowBuild.setModel("Pixel");
        assertNull(PolicyFactory.createPolicyManager(phone));
    }
}
