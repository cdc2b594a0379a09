/*
 * Implements the service side of ISecurityPolicy, and each return value equals the one
 * SecurityPolicy gives for the same method: void actions do nothing, setPasswordNone and
 * setPasswordWithPolicy give false, executeShellToSetIptables gives null, and the other boolean
 * calls give true. No argument is read.
 */
package com.altania.devicemanager;

import android.content.Context;

public class SecurityPolicyService extends ISecurityPolicy.Stub {
	private static final String TAG = "SecurityPolicyService";

	private final Context mContext;

	SecurityPolicyService(Context context) {
		mContext = context;
	}

	@Override
	public void setShutDown() {

	}

	@Override
	public void setReboot() {

	}

	@Override
	public void setFactoryReset(boolean isWipeData) {

	}

	@Override
	public void callBGToSetLockScreen() {

	}

	@Override
	public boolean setPasswordNone() {
		return false;
	}

	@Override
	public boolean setPasswordWithPolicy(String pwd, int policy) {
		return false;
	}

	@Override
	public String executeShellToSetIptables(String shellCommand) {
		// Null is what the client documents as an execution error.
		return null;
	}

	@Override
	public boolean killProcess(String processName) {

		return true;
	}

	@Override
	public boolean forceLockScreen() {
		return true;
	}

	@Override
	public boolean releaseLockScreen() {
		return true;
	}

	@Override
	public boolean setKeyVisible (boolean visible) {
		return true;
	}

	@Override
	public boolean setPassword(String pwd) {
		return true;
	}

	@Override
	public boolean setPasswordPolicy(int policy) {
		return true;
	}

}
