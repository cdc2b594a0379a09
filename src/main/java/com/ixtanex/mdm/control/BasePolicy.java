/*
 * Base class for the policy classes: holds the manager that every call goes through and a lock per
 * instance, so calls on different policy objects do not block each other.
 */
package com.ixtanex.mdm.control;

import android.util.Log;

import com.ixtanex.security.SecuritySettingsManager;

public class BasePolicy {
	protected static final boolean DEBUG = true;

	protected static final int ENABLE_POLICY = 14;

	protected static final int DISABLE_POLICY = 15;

	protected final Object mLock = new Object();

	protected final SecuritySettingsManager mManager;

	protected BasePolicy(SecuritySettingsManager manager) {
		mManager = manager;
	}

	protected final void debug(String tag, String s) {
		if (DEBUG) {
			Log.d(tag, s);
		}
	}

	protected final void info(String tag, String s) {
		Log.i(tag, s);
	}
}
