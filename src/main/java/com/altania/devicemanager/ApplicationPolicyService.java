/*
 * Implements the service side of IApplicationPolicy, the binder interface that ApplicationPolicy
 * reaches through IApplicationPolicy.Stub.asInterface. Every boolean method returns false whatever
 * its arguments, and the two list queries return null. No state is kept between calls, so an add
 * followed by a query of the same package still reports false.
 */
package com.altania.devicemanager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;

import java.util.List;

public class ApplicationPolicyService extends IApplicationPolicy.Stub {
    private static final String TAG = "ApplicationPolicyService";

    private final Context mContext;

    private PackageManager mPM;

    ApplicationPolicyService(Context context) {
        mContext = context;
    }

    @Override
    public boolean installApplication(String apkFilePath, boolean installOnSDCard, IBinder binder) {
        // Receives the caller's result target as an IBinder, where
        // ApplicationPolicy.installApplication takes a Handler.
        return false;
    }

    @Override
    public boolean uninstallApplication(String packageName, boolean keepDataAndCache, IBinder binder) {
        return false;
    }

    @Override
    public boolean forbidenUninstallAppInsert(String packageName, IBinder binder) {
        return false;
    }

    @Override
    public boolean forbidenUninstallAppRemove(String packageName, IBinder binder) {
        return false;
    }

    @Override
    public List <String> forbidenUninstallAppQuery() {

        // Returns null rather than the empty list that the client-side method of the same name
        // builds, so code that uses the binder result must check for null before iterating.
        return null;
    }

    @Override
    public boolean queryPkgNameFromUninstallList(String packageName) {

        return false;
    }

    @Override
    public boolean addPkgNameToUninstallList(String packageName) {


        return false;
    }

    @Override
    public boolean deletePkgNameFromUninstallList(String packageName) {

        return false;
    }

    @Override
    public boolean queryPkgNameFromInstallList(String packageName) {
        return false;

    }

    @Override
    public List <String> queryAllPkgNameFromInstallList() {

        return null;

    }
    @Override
    public boolean addPkgNameToInstallList(String packageName) {

        return false;

    }

    @Override
    public boolean deletePkgNameFromInstallList (String packageName) {
        return false;

    }



}
