/*
 * Follows install and uninstall through the TCL manager, recording every message it posts to a
 * handler and checking the result code in arg1. A missing handler, a blank path, a non-package
 * file and an empty package name all fail. An uninstall of an installed app succeeds once the
 * test's package requests the delete permission, and app validation is checked to refuse.
 */
package com.ixtanex.mdm.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.mobileSec.DevCtrl.DevConst;
import com.android.mobileSec.control.PolicyFactory;
import com.ixtanex.security.phone.PhoneContext;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowBuild;

/**
 * Install and uninstall through TCLPolicyManager. A parsed package's submit is a 5.1-only call
 * that SDK 35 lacks, so the install is followed to its error paths only.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationPolicyTest {
    /**
     * Filled in send order within one test; JUnit makes a new instance for each test, so every
     * test starts with this list empty.
     */
    private final List<Message> messages = new ArrayList<Message>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        // Every Handler send call ends in sendMessageAtTime, so overriding it records all sends
        // without queueing them. A copy is kept because the sender may recycle the original.
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            messages.add(Message.obtain(msg));
            return true;
        }
    };
    private PhoneContext phone;

    @Before
    public void setUp() {
        ShadowBuild.setModel(DevConst.TCL_VERSION);
        phone = new PhoneContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void installFailsWithoutHandlerPathOrPackage() throws Exception {
        // Without a handler the install fails and posts nothing.
        assertFalse(PolicyFactory.createPolicyManager(phone).installApplication("/sdcard/a.apk", true, null));
        assertTrue(messages.isEmpty());
        // A blank path fails with code -3 in arg1.
        assertFalse(PolicyFactory.createPolicyManager(phone).installApplication(" ", true, handler));
        assertEquals(-3, messages.get(0).arg1);
        // A file holding plain text instead of a package also ends in -3.
        File notApk = File.createTempFile("not", ".apk");
        FileOutputStream out = new FileOutputStream(notApk);
        out.write("no package".getBytes("UTF-8"));
        out.close();
        assertFalse(PolicyFactory.createPolicyManager(phone).installApplication(notApk.getPath(), false, handler));
        assertEquals(-3, messages.get(1).arg1);
    }

    @Test
    public void uninstallReportsThroughTheHandler() {
        assertFalse(PolicyFactory.createPolicyManager(phone).uninstallApplication("", false, handler));
        assertEquals(-3, messages.get(0).arg1);
        ShadowPackageManager packages = Shadow.extract(phone.getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.app";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        packages.installPackage(app);
        // Gives the test's own package a DELETE_PACKAGES request before the uninstall is tried.
        packages.getInternalMutablePackageInfo(phone.getPackageName()).requestedPermissions =
                new String[] { "android.permission.DELETE_PACKAGES" };
        assertTrue(PolicyFactory.createPolicyManager(phone).uninstallApplication("com.example.app", false, handler));
        // The uninstall result comes through the package manager's pending callback, so the
        // handler message exists only after this runs.
        packages.doPendingUninstallCallbacks();
        assertEquals("com.example.app", messages.get(1).obj);
        assertEquals(PackageManager.DELETE_SUCCEEDED, messages.get(1).arg1);
    }

    @Test
    public void appValidationRefusesEveryApp() {
        // isSafe returns false for these sample arguments.
        assertFalse(DevicePolicyManager.getInstance(phone).getApplicationPolicy().isSafe("com.example.app", "00", "42"));
    }
}
