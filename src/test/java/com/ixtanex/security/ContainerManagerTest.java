/*
 * Exercises the container, security features and MDM command clients that PhoneContext returns by
 * service name, each backed by the phone's own service. Tests cover stored data and locking, the
 * signature and key store, special notifications, meeting mode from global settings, feature flags
 * from system properties, the framework-check broadcast, and the command queue.
 */
package com.ixtanex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.SystemProperties;
import android.provider.Settings;

import com.ixtanex.security.phone.ContainerService;
import com.ixtanex.security.phone.PhoneContext;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ContainerManagerTest {
    private PhoneContext phone;
    private ContainerService service;
    private ContainerManager container;

    @Before
    public void setUp() {
        phone = new PhoneContext(RuntimeEnvironment.getApplication());
        service = phone.containerService;
        // A different object under this name would throw ClassCastException here.
        container = (ContainerManager) phone.getSystemService("container");
    }

    @Test
    public void dataLockAndSignatureStore() {
        container.setData("pwd", "s3cret");
        assertEquals("s3cret", container.getData("pwd"));
        // checkData compares the given value with the stored one: the stored secret passes and any
        // other value fails.
        assertTrue(container.checkData("pwd", "s3cret"));
        assertFalse(container.checkData("pwd", "guess"));
        container.lockContainer();
        assertTrue(container.isContainerLocked());
        container.unLockContainer();
        assertFalse(container.isContainerLocked());

        // A stored signature matches only its exact value.
        assertTrue(container.jniInsertApkSgntr("com.example.app", "ab12"));
        assertTrue(container.jniCheckApkSgntr("com.example.app", "ab12"));
        assertFalse(container.jniCheckApkSgntr("com.example.app", "ff00"));
        assertTrue(container.jniAddkey("token", "v1"));
        // jniGetApkSgntr reads the value stored with jniAddkey, so keys and signatures are looked
        // up in one store.
        assertEquals("v1", container.jniGetApkSgntr("token"));
        assertTrue(container.jniCleanKey("token"));
        assertNull(container.jniGetValueByKey("token"));
        assertTrue(container.jniCleanApkSgntr("com.example.app"));
        assertNull(container.jniGetApkSgntr("com.example.app"));
    }

    @Test
    public void specialNotificationSwitchesToUserZero() {
        // The service is made to report the container user as current before each notification.
        service.currentContainerUser = true;
        container.handleSpecialNotification("com.example.plain");
        assertTrue(container.isCurrentContainer());
        service.specialPackages.add("com.example.call");
        // Only a package in the service's special set switches away from the container.
        container.handleSpecialNotification("com.example.call");
        assertFalse(container.isCurrentContainer());
    }

    @Test
    public void meetingModeFollowsZenModeAndScope() {
        ContentResolver settings = phone.getContentResolver();
        // With nothing set the user is not in meeting mode, and scope -1 alone is not enough; zen
        // mode 2 must be set too.
        assertFalse(container.isInMeetingMode(10));
        Settings.Global.putInt(settings, "scope_in_meeting_mode", -1);
        assertFalse(container.isInMeetingMode(10));
        Settings.Global.putInt(settings, Settings.Global.ZEN_MODE, 2);
        assertTrue(container.isInMeetingMode(10));
        // The MMS check uses its own scope key, which here matches user 10 only, so user 11 stays
        // out.
        assertFalse(container.isInMeetingModeMms(10));
        Settings.Global.putInt(settings, "scope_in_meeting_mode_mms", 10);
        assertTrue(container.isInMeetingModeMms(10));
        assertFalse(container.isInMeetingModeMms(11));
        // The meeting phone number is null until the global setting holds one.
        assertNull(container.getMeetingPhoneNum());
        Settings.Global.putString(settings, "phonenum_in_meeting", "10086");
        assertEquals("10086", container.getMeetingPhoneNum());
    }

    @Test
    public void featuresFromSystemProperties() {
        // With no properties set, multi-zone is off, VPN counts as supported, telephony split is
        // off and the camera security flag is off.
        assertFalse(ContainerManager.isMultiZoneFeature());
        assertTrue(ContainerManager.isPropSupported(ContainerManager.PERSIST_SUPPORT_VPN));
        assertFalse(ContainerManager.isTelSplit());
        assertFalse(ContainerManager.getSecurityPropEnable(ContainerManager.PERSIST_SYS_SECURITY_CAMERA));
        // Each value flips its reading: "1" turns multi-zone and split on, "0" marks VPN
        // unsupported, and "2" makes the camera flag true.
        SystemProperties.set("ro.ixtanex.multizone", "1");
        SystemProperties.set(ContainerManager.PERSIST_SUPPORT_VPN, "0");
        SystemProperties.set(ContainerManager.PERSIST_SUPPORT_TELSPLIT, "1");
        SystemProperties.set(ContainerManager.PERSIST_SYS_SECURITY_CAMERA, "2");
        assertTrue(ContainerManager.isMultiZoneFeature());
        assertFalse(ContainerManager.isPropSupported(ContainerManager.PERSIST_SUPPORT_VPN));
        assertTrue(ContainerManager.isTelSplit());
        assertTrue(ContainerManager.getSecurityPropEnable(ContainerManager.PERSIST_SYS_SECURITY_CAMERA));
    }

    @Test
    public void frameworkCheckIsBroadcast() {
        // The broadcast is recorded by the application shadow, with the container flag set to
        // true.
        container.updateFrameworkCheck();
        ShadowApplication application = Shadow.extract(RuntimeEnvironment.getApplication());
        List<Intent> sent = application.getBroadcastIntents();
        assertEquals("action.container.update.framework", sent.get(0).getAction());
        assertTrue(sent.get(0).getBooleanExtra("extra.for.container", false));
    }

    @Test
    public void featuresAndCommandsClients() {
        SecurityFeaturesManager features = (SecurityFeaturesManager) phone.getSystemService("security_features_service");
        assertTrue(features.setCameraDisable(true));
        assertTrue(features.isCameraDisable());
        // Enabling or disabling twice returns false the second time, as the container is already
        // in that state.
        assertTrue(features.enableContainer());
        assertFalse(features.enableContainer());
        assertTrue(features.disableContainer());
        assertFalse(features.disableContainer());

        SecuritySyncMdmCommandManager commands =
                (SecuritySyncMdmCommandManager) phone.getSystemService("security_sync_mdm_command_service");
        // writeCommand returns the queue's size for the package. readCommand returns all queued
        // commands in order and empties the queue, giving null when it is empty.
        assertNull(commands.readCommand("com.example.mdm"));
        assertEquals(1, commands.writeCommand("com.example.mdm", "lock"));
        assertEquals(2, commands.writeCommand("com.example.mdm", "ring"));
        assertEquals(java.util.Arrays.asList("lock", "ring"), commands.readCommand("com.example.mdm"));
        assertNull(commands.readCommand("com.example.mdm"));
    }
}
