/*
 * Implements the ITelephonyPolicy binder interface for SMS, telephone, contact and mobile-data
 * controls. Every method answers with a fixed value whatever its arguments: each boolean query or
 * toggle returns false, and getAllContactInfo returns an empty string.
 */
package com.altania.devicemanager;

import android.content.Context;
import android.util.Log;

public class TelephonyPolicyService extends ITelephonyPolicy.Stub {

	private boolean isSmsAllowed;

	private static final String TAG = "TelephonyPolicyService";

	private final Context mContext;

	TelephonyPolicyService(Context context) {
		mContext = context;
	}

	@Override
	public boolean enableSmsSending(boolean allowed) {
		return false;
	}

	@Override
	public boolean isSmsSendingEnabled() {
		return false;
	}

	@Override
	public boolean enableSms(boolean allowed) {
		return false;
	}

	@Override
	public boolean isSmsEnabled() {
		return false;
	}

	@Override
	public boolean enableTelephone(boolean allowed) {
		return false;
	}

	@Override
	public boolean isTelephoneEnabled() {
		return false;
	}

	@Override
	public boolean insertContact(String mName, String mNumber) {
		return false;
	}

	@Override
	public boolean deleteContactByName(String mName) {
		return false;
	}

	@Override
	public String getAllContactInfo() {
		return "";
	}

	@Override
	public boolean openData() {
		// openData is the only call that writes a debug log line before returning.
		Log.d(TAG, "openData");
		return false;
	}

	@Override
	public boolean isDataOpened() {
		return false;
	}

}
