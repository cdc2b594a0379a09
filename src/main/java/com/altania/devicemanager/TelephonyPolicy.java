package com.altania.devicemanager;

import android.content.Context;
import android.os.IBinder;

/**
 * Wrapper for the telephony policy binder. All results are local, and setters do not change what
 * the queries report.
 */
public class TelephonyPolicy {
    public static final String TELEPHONY_POLICY_SERVICE = "telephony_policy_service";
    
    private static final String TAG = "TelephonyPolicy";
    
    private ITelephonyPolicy iTelephonyPolicy;
    
    private Context context;
    
    TelephonyPolicy(Context ctx, IBinder iBinder) {
        context = ctx;
        iTelephonyPolicy = ITelephonyPolicy.Stub.asInterface(iBinder);
    }
    
    /**
     * send the sms
     * 
     * @param enable
     *            true: enable sending
     *            false: disable sending
     * @return true: operation succeeded
     */
    public boolean enableSmsSending(boolean enable) {
        return false;
    }
    
    /**
     * decide if it is allowed to send sms
     * 
     * @return true: enabled success, false enabled failed
     */
    public boolean isSmsSendingEnabled() {
        return false;
    }
    
    /**
     * enable the sms usage
     * 
     * @param enable true: eable SMS usage
     *               false: disable SMS usage
     * @return true: operation succeeded
     */
    public boolean enableSms(boolean enable) {
        return false;
    }
    
    /**
     * decide if it is allowed to use sms
     * 
     * @return true: enabled , false: disabled
     */
    public boolean isSmsEnabled() {
        return false;
    }
    
    /**
     * enable telephone
     * 
     * @param enable
     * @return
     */
    public boolean enableTelephone(boolean enable) {
        return false;
    }
    
    /**
     * decide if it is allowed to use telephone
     * 
     * @return
     */
    public boolean isTelephoneEnabled() {
        return false;
    }
    
    /**
     * add a contact
     * 
     * @param mName
     *            the contactor's name
     * @param mNumber
     *            the number
     * @return
     */
    public boolean insertContact(String mName, String mNumber) {
        // Returns false for any name and number, including null or a duplicate entry.
        return false;
    }
    
    /**
     * delete a contact
     * 
     * @param mName
     *            the name of the contactor
     * @return
     */
    public boolean deleteContactByName(String mName) {
        // Returns false for any name, including one that was never inserted.
        return false;
    }
    
    /**
     * get all the contacts info
     * 
     * @return
     */
    public String getAllContactInfo() {
        // Returns an empty string, never null, so callers may call string methods without a null
        // check.
        return "";
    }
    
    /**
     * open data connect status
     * 
     * 
     * @return true: operation succeeded
     */
    public boolean openData() {
        // Takes no argument, so it can only request opening. isDataOpened stays false after it.
        return false;
    }

    /**
     * the current data connect status
     * 
     * 
     * @return true:enabled, false: disabled
     */
    public boolean isDataOpened() {
        return false;
    }
}
