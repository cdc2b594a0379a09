/*
 * Locks the device with a new password and unlocks it through the manager, one call at a time per
 * instance. Each result is logged at debug level and returned unchanged.
 */
package com.ixtanex.mdm.control;

import com.ixtanex.security.SecuritySettingsManager;

public final class LockPatternPolicy extends BasePolicy {
	private static final String TAG = "LockPatternPolicy";

	protected LockPatternPolicy(SecuritySettingsManager manager) {
		super(manager);
	}

	public final boolean lockNow(String newPassword) {
		boolean rv = false;
		synchronized (mLock) {
			rv = mManager.lockNow(newPassword);
			debug(TAG, "lockNow." + "rv=" + rv);
		}
		return rv;
	}

	public final boolean unlockNow() {
		boolean rv = false;
		synchronized (mLock) {
			rv = mManager.unlockNow();
			debug(TAG, "unlockNow." + "rv=" + rv);
		}
		return rv;
	}
}
