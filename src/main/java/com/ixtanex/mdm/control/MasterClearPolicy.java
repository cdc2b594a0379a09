/*
 * Resets device restrictions and wipes user data through the manager. wipePolicies sets eight
 * restrictions to ENABLE_POLICY: GPS, Wi-Fi, camera, cellular, Bluetooth, voice recording, USB
 * debugging and USB. wipeUserData returns the manager's result.
 */
package com.ixtanex.mdm.control;

import com.ixtanex.security.SecuritySettingsManager;

public class MasterClearPolicy extends BasePolicy {

	private static final String TAG = "MasterClearPolicy";

	protected MasterClearPolicy(SecuritySettingsManager manager) {
		super(manager);
	}

	/**
	 * All eight calls run before any result is checked, so one failure does not skip the rest.
	 * Failures are logged at info level, which DEBUG does not gate.
	 */
	public final boolean wipePolicies() {
		synchronized (mLock) {
			boolean bGps = mManager.setGpsPolicy(ENABLE_POLICY);

			boolean bWifi = mManager.setWifiPolicy(ENABLE_POLICY);

			boolean bCamera = mManager.setCameraPolicy(ENABLE_POLICY);

			boolean bCellular = mManager.setCellularPolicy(ENABLE_POLICY);

			boolean bBluetooth = mManager.setBluetoothPolicy(ENABLE_POLICY);
			// VoiceRecorder
			boolean bVoiceRecorder = mManager.setVoiceRecordPolicy(ENABLE_POLICY);
			// USBDebugging
			boolean bUSBDebugging = mManager.setUsbDebuggingPolicy(ENABLE_POLICY);
			// USB
			boolean bUSB = mManager.setUsbPolicy(ENABLE_POLICY);

			if (!bGps) {
				info(TAG, "wipe Gps policy failed.");
			}

			if (!bWifi) {
				info(TAG, "wipe Wifi policy failed.");
			}

			if (!bCamera) {
				info(TAG, "wipe Camera policy failed.");
			}

			if (!bCellular) {
				info(TAG, "wipe Cellular policy failed.");
			}

			if (!bBluetooth) {
				info(TAG, "wipe Bluetooth policy failed.");
			}

			if (!bVoiceRecorder) {
				info(TAG, "wipe VoiceRecorder policy failed.");
			}

			if (!bUSB) {
				info(TAG, "wipe UsbConnection policy failed.");
			}

			if (!bUSBDebugging) {
				info(TAG, "wipe UsbDebugging policy failed.");
			}

			// For example, if only Wi-Fi fails, the other seven settings still apply, one line is
			// logged and false is returned.
			return (bGps && bWifi && bCamera && bCellular && bBluetooth
					&& bVoiceRecorder && bUSBDebugging && bUSB);
		}
	}

	public final boolean wipeUserData() {
		boolean rv;
		synchronized (mLock) {
			rv = mManager.wipeUserData();
			info(TAG, "wipeUserData." + "rv=" + rv);
		}
		return rv;
	}
}
