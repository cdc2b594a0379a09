package com.altania.devicemanager;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side wrapper for the application policy binder. Every method answers with a local value;
 * none of them calls through iApplicationPolicy.
 */
public class ApplicationPolicy {
    /**
     * Lookup name of the application policy service. SecurityPolicy declares a constant with the
     * same name but a different value, so always qualify it by class.
     */
    public static final String APPLICATION_POLICY_SERVICE = "application_policy_service";

    private static final String TAG = "ApplicationPolicy";

    private Context context;

    private IApplicationPolicy iApplicationPolicy;

    /**
     * Both result codes are 1, so this value alone cannot tell an install result from a delete
     * result. The handler must already know which request it is answering.
     */
    public static final int INSTALL_SUCCEEDED = 1;

    public static final int DELETE_SUCCEEDED = 1;

    /**
     * asInterface gives the local object for an in-process binder and a proxy otherwise. A null
     * binder leaves iApplicationPolicy null.
     */
    ApplicationPolicy(Context ctx, IBinder iBinder) {
        iApplicationPolicy = IApplicationPolicy.Stub.asInterface(iBinder);
        context = ctx;
    }

    /**
     * install a specific app
     *
     * @param apkFilePath the full name (with a full-path) of a specific apk
     * @param installOnSDCard to install the apk on SD card?
     * @param handler handler for the install result, must not be null
     * @return true: operation succeeded
     */
    public boolean installApplication(String apkFilePath, boolean installOnSDCard, Handler handler) {
        // This check runs only when assertions are enabled. Otherwise a null handler is accepted
        // and the call still returns false.
        assert handler != null;


        // The result is false for every path, flag and handler, so callers that read false as
        // failure see every install fail.
        return false;

    }


    /**
     * uninstall a specific app
     *
     * @param packageName package name of the app to uninstall
     * @param keepDataAndCache the data and cache will be deleted if false
     * @param handler handler for the uninstall result, must not be null
     * @return true: operation succeeded
     */
    public boolean uninstallApplication(String packageName, boolean keepDataAndCache, Handler handler) {
        // Same assertion rule as installApplication: a null handler passes when assertions are
        // off.
        assert handler != null;
        return false;

    }


    /**
     * insert installed application to the uninstall-forbidden list
     *
     * @param packageName package name of the app to add to the forbidden list
     * @return true: operation succeeded
     */
    public boolean forbidenUninstallAppInsert(String packageName, Handler handler) {
        assert handler != null;
        return false;

    }

    /**
     * remove the application from the uninstall-forbidden list
     *
     * @param packageName package name of the app to remove
     * @return true: operation succeeded
     */
    public boolean forbidenUninstallAppRemove(String packageName, Handler handler) {
        assert handler != null;
        return false;

    }


    /**
     * query the application in  the uninstall-forbidden list
     *
     */
    public List<String> forbidenUninstallAppQuery() {

        // Returns a new empty list on each call, never null, so callers may iterate it directly.
        // The service counterpart returns null instead.
        return new ArrayList<String>();

    }

    /**
     * query the application from the uninstall list
     *
     * @param packageName package name of the app to check
     * @return true: operation succeeded
     */
    public boolean queryPkgNameFromUninstallList(String packageName) {

        // Reports false for any package name, including null, so no package is ever found in the
        // list.
        return false;

    }

    /**
     * add the application to the uninstall list
     *
     * @param packageName package name of the app to add
     * @return true: operation succeeded
     */
    public boolean addPkgNameToUninstallList(String packageName) {


        return false;

    }

    /**
     * delete the application from the uninstall list
     *
     * @param packageName package name of the app to delete
     * @return true: operation succeeded
     */
    public boolean deletePkgNameFromUninstallList(String packageName)  {


        return false;

    }


    /**
     * query the application from the install-allowed list
     *
     * @param packageName package name of the app to check
     * @return true: operation succeeded
     */
    public boolean queryPkgNameFromInstallList(String packageName) {


        return false;

    }


    /**
     * query all applications from the install-allowed list
     *
     * @return the package names in the list
     */
    public List<String> queryAllPkgNameFromInstallList(){


        // Returns a new empty list, never null. ApplicationPolicyService returns null for the same
        // query.
        return new ArrayList<String>();

    }
    /**
     * add the application to the install-allowed list
     *
     * @param packageName package name of the app to add
     * @return true: operation succeeded
     */
    public boolean addPkgNameToInstallList(String packageName)  {


        return false;

    }

    /**
     * delete the application from the install-allowed list
     *
     * @param packageName package name of the app to delete
     * @return true: operation succeeded
     */
    public boolean deletePkgNameFromInstallList (String packageName){

        return false;

    }

}
