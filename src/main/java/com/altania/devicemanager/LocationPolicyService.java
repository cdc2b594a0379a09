/*
 * Answers the location and GPS calls of ILocationPolicy with fixed results, logging most of them
 * under TAG. No field records what was set, so each query gives the same answer whatever enable or
 * force value came before.
 */
package com.altania.devicemanager;

import android.content.Context;
import android.util.Log;

public class LocationPolicyService extends ILocationPolicy.Stub {
    private static final String TAG = "LocationPolicyService";

    /**
     * Service name for this binder; for location the name constant sits on the service side, while
     * the other policy pairs keep theirs in the client class.
     */
    public static final String LOCATION_POLICY_SERVICE = "location_policy_service";

    private Context mContext;

    LocationPolicyService(Context ctx) {
        mContext = ctx;
    }

    @Override
    public boolean enableLocationService(boolean enable) {
        Log.d(TAG, "enableLocationService. enable: " + enable);
        return false;
    }

    @Override
    public boolean isLocationServiceEnabled() {
        Log.d(TAG, "isLocationServiceEnabled. ");
        return false;
    }

    @Override
    public boolean forceLocationService(boolean isForceOpenLocation) {
        // Not logged, unlike most methods here; returns true for either argument, and
        // isLocationServiceForced also returns true after a call with false.
        return true;
    }

    @Override
    public boolean isLocationServiceForced() {
        return true;
    }

    @Override
    public boolean enableGps(boolean enable) {
        Log.d(TAG, "enableGps. enable: " + enable);
        return true;
    }

    @Override
    public boolean isGpsEnabled() {
        Log.d(TAG, "isGpsEnabled.");
        return true;
    }

    @Override
    public boolean openGps(boolean isSetOpenGps) {
        Log.d(TAG, "openGps. ");
        
        return true;
    }

    @Override
    public boolean isGpsOpend() {
        Log.d(TAG, "isGpsOpend.");
        
        return true;
    }

    @Override
    public boolean openGpsOnBGSlient() {
        Log.d(TAG, "openGpsOnBGSlient.");
        return false;
    }

    @Override
    public boolean isGpsOpenedOnBGSlient() {
        Log.d(TAG, "isGpsOpenedOnBGSlient.");
        return false;
    }

}
