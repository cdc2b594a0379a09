package com.ixtanex.security.phone;

import com.ixtanex.security.ISecurityFeaturesManager;

/**
 * Stand-in for the phone's security features system service, in memory: a disable flag and the
 * container's state. Enabling or disabling the container answers whether its state changed.
 */
public class SecurityFeaturesService extends ISecurityFeaturesManager.Default {
    private boolean mCameraDisabled = false;
    private boolean mContainerEnabled = false;

    @Override
    public synchronized boolean setCameraDisable(boolean disable) {
        mCameraDisabled = disable;
        return true;
    }

    @Override public synchronized boolean isCameraDisable() { return mCameraDisabled; }

    @Override
    public synchronized boolean enableContainer() {
        boolean changed = !mContainerEnabled;
        mContainerEnabled = true;
        return changed;
    }

    @Override
    public synchronized boolean disableContainer() {
        boolean changed = mContainerEnabled;
        mContainerEnabled = false;
        return changed;
    }
}
