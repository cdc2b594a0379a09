package com.ixtanex.mdm.control;

/**
 * Stand-in for the vendor's validation of an app for a device, whose data can't be had here.
 * It refuses every app, so the check stays in force.
 */
final class AppValidator {

	private AppValidator() {
	}

	static boolean isSafe(String pkgName, String md5Str, String deviceId) {
		return false;
	}
}
