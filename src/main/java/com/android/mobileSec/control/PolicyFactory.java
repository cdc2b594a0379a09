package com.android.mobileSec.control;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.altania.devicemanager.DevicePolicyManager;

public class PolicyFactory {
    private static int devCode = -1;
    private static final String TAG = PolicyFactory.class.getSimpleName();
    private PolicyFactory() {
    }
    
    /**
     * Code 0 gives the Huawei manager and code 1 the TCL one. Unknown models (-1) have no case,
     * so callers must check for null.
     */
    public static PolicyManager createPolicyManager(Context context) {
        PolicyManager policyManager = null;
        int phoneType = getPhoneVersion();
        switch(phoneType) {
            case 0:
                policyManager = HuaweiPolicyManager.getInstance(context);
                break;
            case 1:
                policyManager = TCLPolicyManager.getInstance(context);
                break;
        }

        return policyManager;
    }
    
    private static int getPhoneVersion() {
    	// Build.MODEL is compared exactly and case-sensitively, and the log wraps it in bars so
    	// stray spaces show. devCode is never assigned, so the model is checked on every call.
    	if(devCode == -1) {
    		String verion = Build.MODEL;
    		Log.i(TAG, "phone version is when createPolicyManager:|"+verion+"|");
    		if(verion.equals("HUAWEI NXT-AL10") || verion.equals("NXT-AL10") 
    		|| verion.equals("VNS-AL00") || verion.equals("HUAWEI VNS-TL00")) {
    			return 0;
    		} else if(verion.equals("I806T")) {
    			return 1;
    		}
    	}
		return devCode;
    }
    
    private static boolean switchToSecuritySystem(Context mContext) {
        if(DevicePolicyManager.getInstance(mContext).getContainerPolicy().isInSecureContainer()) {    
            if(!DevicePolicyManager.getInstance(mContext).getContainerPolicy().isInFgContainer()) {
                DevicePolicyManager.getInstance(mContext).getContainerPolicy().enableSwitching();
                DevicePolicyManager.getInstance(mContext).getContainerPolicy().switchContainer();
                return true;
            }
        }
        return false;
    }
}
