/*
 * Handles incoming-SMS blocking on the shared SecuritySettingsManager: editing the block list,
 * checking a number against it, forwarding a blocked message, and switching blocking on or off.
 * Each method takes mLock, forwards to the matching manager method, logs the result and returns it
 * unchanged.
 */
package com.ixtanex.mdm.control;

import com.ixtanex.security.SecuritySettingsManager;

public final class SmsPolicy extends BasePolicy {
    private static final String TAG = "SmsPolicy";
    
    /**
     * Action string and extra keys for a forwarded SMS. A sender and a receiver must use these
     * same strings for the phone number and message extras to be found.
     */
    public static final String ACTION_FORWARD_SMS_MESSAGE = "action.thundersec.forward.sms_message";
    public static final String EXTRA_FORWARD_SMS_PHONE_NUMBER = "extra_thundersec_forward_sms_phone_number";
    public static final String EXTRA_FORWARD_SMS_MESSAGE = "extra_thundersec_forward_sms_message";

    /**
     * Protected on a final class, so in practice only code in this package can construct it.
     */
    protected SmsPolicy(SecuritySettingsManager mgr) {
        super(mgr);
    }
    
    public final boolean addBlockIncommingSmsPhoneNumber(String phoneNumber) {
        synchronized (mLock) {
            boolean rv = mManager.addBlockIncommingSmsPhoneNumber(phoneNumber);
            debug(TAG, "addBlockIncommingSmsPhoneNumber.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean removeBlockIncommingSmsPhoneNumber(String phoneNumber) {
        synchronized (mLock) {
            boolean rv = mManager.removeBlockIncommingSmsPhoneNumber(phoneNumber);
            debug(TAG, "removeBlockIncommingSmsPhoneNumber.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean clearBlockIncommingSmsPhoneNumbers() {
        synchronized (mLock) {
            boolean rv = mManager.clearBlockIncommingSmsPhoneNumbers();
            debug(TAG, "clearBlockIncommingSmsPhoneNumbers.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean forwardBlockSmsMessage(String phoneNumber, String message) {
        synchronized (mLock) {
            // Both arguments go to the manager exactly as given. The returned boolean is the
            // manager's.
            boolean rv = mManager.forwardBlockSmsMessage(phoneNumber, message);
            debug(TAG, "forwardBlockSmsMessage.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean isIncommingSmsBlockList(String phoneNumber) {
        synchronized (mLock) {
            // The number string is passed exactly as given, with no normalisation here. The answer
            // comes entirely from the manager.
            boolean rv = mManager.isIncommingSmsBlockList(phoneNumber);
            debug(TAG, "isIncommingSmsBlockList.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean enableIncommingSmsBlock(boolean enable) {
        synchronized (mLock) {
            // Same coding as PeripheralPolicy: enable sends ENABLE_POLICY and disable sends DISABLE_POLICY.
            boolean rv = mManager.setIncommingSmsBlockPolicy(enable ? ENABLE_POLICY : DISABLE_POLICY);
            debug(TAG, "enableIncommingSmsBlock.rv=" + rv);
            return rv;
        }
    }
    
    public final boolean isIncommingSmsBlockEnabled() {
        synchronized (mLock) {
            // True unless the manager reports blocking as disabled. The result says whether
            // blocking is switched on, not whether any particular number is blocked.
            boolean rv = !mManager.isIncommingSmsBlockDisable();
            debug(TAG, "isIncommingSmsBlockEnabled.rv=" + rv);
            return rv;
        }
    }
}
