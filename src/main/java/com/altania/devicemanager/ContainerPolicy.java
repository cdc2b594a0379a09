package com.altania.devicemanager;

import android.content.Context;
import android.os.IBinder;

/**
 * Wrapper for the container policy binder. The switching calls have no effect, and both queries
 * report false.
 */
public class ContainerPolicy {
    /**
     * Lookup name under which the container policy service is registered.
     */
    public static final String CONTAINER_POLICY_SERVICE = "container_policy";
    private static final String TAG = "ContainerPolicy";
    
    private IContainerPolicy iContainerPolicy;
    
    private Context context;
    
    ContainerPolicy(Context ctx, IBinder iBinder) {
        context = ctx;
        iContainerPolicy = IContainerPolicy.Stub.asInterface(iBinder);
    }
    
    /**
     * switch to/from the secure container
     */
    public void switchContainer() {
    }
    
    /**
     * disable the switching
     */
    public void disableSwitching() {
    }
    
    /**
     * enable the switching
     */
    public void enableSwitching() {
    }
    
    /**
     * decide whether it is in the secure container (true for the secure container , false means the normal container?)
     * 
     * @return true: in the secure container
     */
    public boolean isInSecureContainer() {
        // Always false, so callers never see themselves inside the secure container, whatever
        // switching calls came before.
        return false;
    }
    
    /**
     * decide whether it is in the foreground container
     * 
     * @return true: in the foreground container
     */
    public boolean isInFgContainer() {
        return false;
    }
}
