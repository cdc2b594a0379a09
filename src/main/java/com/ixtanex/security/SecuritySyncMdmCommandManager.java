package com.ixtanex.security;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Client for the security MDM command service.
 */
public class SecuritySyncMdmCommandManager {

    private static final boolean DEBUG = true;
    private static final String TAG = SecuritySyncMdmCommandManager.class.getSimpleName();

    private static SecuritySyncMdmCommandManager mInstance = null;

    private final Context mContext;
    private final ISecuritySyncMdmCommandManager mService;

    /**
     * Caches the first instance returned under the class lock; later contexts are ignored. A null
     * lookup is retried on the next call.
     */
    public static final synchronized SecuritySyncMdmCommandManager get(Context context) {
        if (mInstance == null) {
            mInstance = (SecuritySyncMdmCommandManager)
                    context.getSystemService("security_sync_mdm_command_service");
        }
        return mInstance;
    }

    public SecuritySyncMdmCommandManager(Context context, ISecuritySyncMdmCommandManager service) {
        this.mContext = context;
        this.mService = service;
    }

    /**
     * Returned by writeCommand when the remote call throws.
     */
    public static final int STATE_DEFAULT_ERROR = -5;

    /**
     * Writes a command for the given package through the service.
     * 
     * @param packageName - The target package's name.
     * @param command - The command to write.
     * @return the service result, or STATE_DEFAULT_ERROR if the call failed.
     */
    public int writeCommand(String packageName, String command) {
        if (DEBUG) {
            Log.d(TAG, String.format("SecuritySyncMdmCommandManager"
                    + " write command. packageName=%s, command=%s", packageName, command));
        }

        int ret = STATE_DEFAULT_ERROR;
        try {
            ret = mService.writeCommand(packageName, command);
        } catch (RemoteException e) {
            Log.w(TAG, "Could not write command.", e);
        }

        return ret;
    }

    /**
     * Gets all commands for the given package from the service.
     * 
     * @param packageName - The target package's name.
     * @return list - List contains all commands under packageName,
     *  null for error or does not exist.
     */
    public List<String> readCommand(String packageName) {
        if (DEBUG) {
            Log.d(TAG, String.format("SecuritySyncMdmCommandManager"
                    + " read command. packageName=%s", packageName));
        }

        List<String> ret = null;
        try {
            // An empty array is reported as null, the same as a failure.
            String[] commandArray = mService.readCommand(packageName);
            if (commandArray != null && commandArray.length > 0) {
                // Arrays.asList gives a fixed-size list backed by the array, so add and remove
                // throw UnsupportedOperationException.
                ret = Arrays.asList(commandArray);
            }
        } catch (RemoteException e) {
            Log.w(TAG, "Could not read command.", e);
        }

        return ret;
    }
}
