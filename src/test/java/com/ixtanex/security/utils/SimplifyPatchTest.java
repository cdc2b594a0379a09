/*
 * Tests parts of SimplifyPatch through a PhoneContext. The RIL patch follows user-switch
 * broadcasts; the container timeout patch sends a timeout broadcast on the main looper after the
 * delay held in container data; the package install patch broadcasts install results only for a
 * uid in user 9. Utils checks share intents and a system property. Sent broadcasts are read back
 * from Robolectric's ShadowApplication, and delayed work runs only when ShadowLooper advances the
 * main looper.
 */
package com.ixtanex.security.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.UserInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Process;
import android.os.SystemProperties;

import com.ixtanex.security.ContainerManager;
import com.ixtanex.security.phone.PhoneContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SimplifyPatchTest {
    private PhoneContext phone;
    private ShadowApplication application;

    @Before
    public void setUp() {
        phone = new PhoneContext(RuntimeEnvironment.getApplication());
        application = Shadow.extract(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the actions of all broadcasts sent so far, in sending order, including those sent by
     * the test itself.
     */
    private List<String> sentActions() {
        List<String> actions = new ArrayList<String>();
        for (Intent intent : application.getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /** Robolectric's activity manager answers null for the current user; this one answers user 0. */
    @Implements(value = ActivityManagerNative.class, isInAndroidSdk = false)
    public static class CurrentUserShadow {
        @Implementation
        protected static IActivityManager getDefault() {
            return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                    new Class<?>[] { IActivityManager.class }, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            // Only getCurrentUser is answered, with user 0; every other call on
                            // this proxy gets null.
                            return "getCurrentUser".equals(method.getName()) ? new UserInfo(0, "owner", 0) : null;
                        }
                    });
        }
    }

    /**
     * Idling the main looper runs the receivers of the switch broadcast before the caller checks
     * anything.
     */
    private void switchUser(int userId) {
        phone.sendBroadcast(new Intent(Intent.ACTION_USER_SWITCHED).putExtra(Intent.EXTRA_USER_HANDLE, userId));
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(shadows = CurrentUserShadow.class)
    public void rilWaitsWhileAnotherUserIsInFront() {
        SimplifyPatch.RilPatch ril = ((ContainerManager) phone.getSystemService("container")).getRilPatch();
        assertFalse(ril.isRilWait());
        IBinder binder = new Binder();
        // A binder saved before the switches is returned as the same object after switching back,
        // while the wait flag is true only while user 10 is in front.
        ril.setIBinder("ril.saved", binder);
        switchUser(10);
        assertTrue(ril.isRilWait());
        switchUser(0);
        assertFalse(ril.isRilWait());
        assertSame(binder, ril.getIBinder("ril.saved"));
    }

    @Test
    public void containerTimesOutAfterTheStoredTimeout() {
        // Timeouts apply only while the container user is in front; 5000 ms is read from container
        // data.
        phone.containerService.currentContainerUser = true;
        phone.containerService.setData("container_time_out_key", "5000");
        SimplifyPatch.ContainerTimeoutPatch patch = SimplifyPatch.ContainerTimeoutPatch.getInstance(phone);
        patch.userActivity();
        // At 4900 ms nothing has fired, and the remaining 100 ms brings exactly one timeout
        // broadcast.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertFalse(sentActions().contains("action.container.timeout"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, sentActions().size());
        assertEquals("action.container.timeout", sentActions().get(0));

        phone.containerService.setData("container_time_out_key", "1000");
        // The changed broadcast reschedules with the new 1000 ms, so the list becomes timeout,
        // changed, timeout, putting the second timeout at index 2.
        phone.sendBroadcast(new Intent("action.container.timeout.changed"));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("action.container.timeout", sentActions().get(2));

        // A value that is not a number still yields a timeout within 1000 ms; index 3 is the
        // changed broadcast and index 4 the timeout.
        phone.containerService.setData("container_time_out_key", "soon");
        phone.sendBroadcast(new Intent("action.container.timeout.changed"));
        patch.userActivity();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("action.container.timeout", sentActions().get(4));
    }

    @Test
    public void containerUserBroadcastsPackageChanges() {
        SimplifyPatch.PackageInstallPatch patch = SimplifyPatch.PackageInstallPatch.getInstance(phone);
        // Under the test process's own uid nothing is broadcast.
        patch.tellPkgChanged("com.example.app", PackageManager.INSTALL_SUCCEEDED, true);
        assertTrue(application.getBroadcastIntents().isEmpty());

        // 100000 uids per user, so this uid keeps the app id but belongs to user 9.
        ShadowProcess.setUid(9 * 100000 + Process.myUid() % 100000);
        // Four calls give three broadcasts: a successful install sends the package name, a failed
        // install sends returnCode -4, a successful uninstall sends the uninstall action, and a
        // failed uninstall sends nothing.
        patch.tellPkgChanged("com.example.app", PackageManager.INSTALL_SUCCEEDED, true);
        patch.tellPkgChanged("com.example.app", -4, true);
        patch.tellPkgChanged("com.example.app", PackageManager.INSTALL_SUCCEEDED, false);
        patch.tellPkgChanged("com.example.app", -4, false);
        List<Intent> sent = application.getBroadcastIntents();
        assertEquals(3, sent.size());
        assertEquals("action.packagemanager.install.app", sent.get(0).getAction());
        assertEquals("com.example.app", sent.get(0).getStringExtra("pkg_name"));
        assertEquals("action.packagemanager.install.app.failed", sent.get(1).getAction());
        assertEquals(-4, sent.get(1).getIntExtra("returnCode", 0));
        assertEquals("action.packagemanager.uninstall.app", sent.get(2).getAction());
    }

    @Test
    public void sharedIntentsAndTheForbiddenSharedProperty() {
        // Only ACTION_SEND with a text or image type counts as a share; a view action, an audio
        // type, a missing type and null do not.
        assertTrue(Utils.checkSharedIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")));
        assertTrue(Utils.checkSharedIntent(new Intent(Intent.ACTION_SEND).setType("image/png")));
        assertFalse(Utils.checkSharedIntent(new Intent(Intent.ACTION_VIEW).setType("text/plain")));
        assertFalse(Utils.checkSharedIntent(new Intent(Intent.ACTION_SEND).setType("audio/mp3")));
        assertFalse(Utils.checkSharedIntent(new Intent(Intent.ACTION_SEND)));
        assertFalse(Utils.checkSharedIntent(null));
        // The check reads persist.sys.security.shareact: unset gives false, "1" gives true.
        assertFalse(Utils.checkForbiddenShared());
        SystemProperties.set("persist.sys.security.shareact", "1");
        assertTrue(Utils.checkForbiddenShared());
    }
}
