/*
 * Picks the device-specific PolicyManager by comparing Build.MODEL with the model names in
 * DevConst: createPolicyManager asks getPhoneVersion for a code and returns the matching
 * singleton. A private helper checks the container state through the Huawei library and switches
 * containers when needed.
 */
package com.android.mobileSec.control;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.altania.devicemanager.DevicePolicyManager;
import com.android.mobileSec.DevCtrl.DevConst;

public class PolicyFactory {
    private static int devCode = -1;
    private static final String TAG = PolicyFactory.class.getSimpleName();
    private PolicyFactory() {
    }
    
    /**
     * HUAWEI_CODE gives the Huawei manager and TCL_CODE the TCL one. Unknown models (-1) have no
     * case, so callers must check for null.
     */
    public static PolicyManager createPolicyManager(Context context) {
        PolicyManager policyManager = null;
        int phoneType = getPhoneVersion();
        switch(phoneType) {
            case DevConst.HUAWEI_CODE:
                policyManager = HuaweiPolicyManager.getInstance(context);
                break;
            case DevConst.TCL_CODE:
                policyManager = TCLPolicyManager.getInstance(context);
                break;
        }

        return policyManager;
    }
    
    private static int getPhoneVersion() {
    	if(devCode == -1) {
    		String version = Build.MODEL;
    		// The bars around the model string make leading or trailing spaces visible in the log,
    		// which matters because the checks below use exact, case-sensitive equals.
    		Log.i(TAG, "phone version is when createPolicyManager:|"+version+"|");
    		// A match returns its code directly without writing devCode; with no match devCode
    		// itself is returned, which is -1 here.
    		if(version.equals(DevConst.HUAWEI_VERSION01) || version.equals(DevConst.HUAWEI_VERSION02) 
    		|| version.equals(DevConst.HUAWEI_VERSION0G9) || version.equals(DevConst.HUAWEI_VERSION0G92)) {
    			return DevConst.HUAWEI_CODE;
    		} else if(version.equals(DevConst.TCL_VERSION)) {
    			return DevConst.TCL_CODE;
    		}
    	}
		return devCode;
    }
    
    /**
     * Switches only when the device is in the secure container but that is not the foreground one:
     * switching is enabled first and then performed, returning true; in every other case nothing
     * changes and false is returned.
     */
    private static boolean switchToSecuritySystem(Context context) {
        if(DevicePolicyManager.getInstance(context).getContainerPolicy().isInSecureContainer()) {    
            if(!DevicePolicyManager.getInstance(context).getContainerPolicy().isInFgContainer()) {
                DevicePolicyManager.getInstance(context).getContainerPolicy().enableSwitching();
                DevicePolicyManager.getInstance(context).getContainerPolicy().switchContainer();
                return true;
            }
        }
        return false;
    }
}
