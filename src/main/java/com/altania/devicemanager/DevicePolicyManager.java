/*
 * Hands out one shared set of six policy wrappers. The first getInstance call builds the manager,
 * and its constructor looks up each policy's binder through ServiceManager and wraps it with the
 * caller's context. Every later call returns that same object and the same wrappers.
 */
package com.altania.devicemanager;

import android.content.Context;
import android.os.ServiceManager;

/**
 * Entry to the policy wrappers. Each policy is built once, over the binder registered under its
 * lookup name; a null binder is accepted, since the wrappers answer locally.
 */
public class DevicePolicyManager {
    /**
     * Set once, under the class lock in getInstance, and never cleared, so it keeps the first
     * caller's context for the life of the process.
     */
    private static DevicePolicyManager sInstance = null;

    private final ContainerPolicy mContainerPolicy;
    private final ApplicationPolicy mApplicationPolicy;
    private final PeripheralPolicy mPeripheralPolicy;
    private final LocationPolicy mLocationPolicy;
    private final SecurityPolicy mSecurityPolicy;
    private final TelephonyPolicy mTelephonyPolicy;

    private DevicePolicyManager(Context ctx) {
        mContainerPolicy = new ContainerPolicy(ctx, ServiceManager.getService(ContainerPolicy.CONTAINER_POLICY_SERVICE));
        mApplicationPolicy = new ApplicationPolicy(ctx, ServiceManager.getService(ApplicationPolicy.APPLICATION_POLICY_SERVICE));
        mPeripheralPolicy = new PeripheralPolicy(ctx, ServiceManager.getService(PeripheralPolicy.PERIPHERAL_POLICY_SERVICE));
        mLocationPolicy = new LocationPolicy(ctx, ServiceManager.getService(LocationPolicyService.LOCATION_POLICY_SERVICE));
        mSecurityPolicy = new SecurityPolicy(ctx, ServiceManager.getService(SecurityPolicy.APPLICATION_POLICY_SERVICE));
        mTelephonyPolicy = new TelephonyPolicy(ctx, ServiceManager.getService(TelephonyPolicy.TELEPHONY_POLICY_SERVICE));
    }

    /**
     * Synchronized so that two first calls can't build two managers; any context passed after the
     * first call is ignored.
     */
    public static synchronized DevicePolicyManager getInstance(Context ctx) {
        if (sInstance == null) {
            sInstance = new DevicePolicyManager(ctx);
        }
        return sInstance;
    }

    /**
     * Each getter returns the wrapper built in the constructor, never a new one.
     */
    public ContainerPolicy getContainerPolicy() {
        return mContainerPolicy;
    }

    public ApplicationPolicy getApplicationPolicy() {
        return mApplicationPolicy;
    }

    public PeripheralPolicy getPeripheralPolicy() {
        return mPeripheralPolicy;
    }

    public LocationPolicy getLocationPolicy() {
        return mLocationPolicy;
    }

    public SecurityPolicy getSecurityPolicy() {
        return mSecurityPolicy;
    }

    public TelephonyPolicy getTelephonyPolicy() {
        return mTelephonyPolicy;
    }
}
