package com.altania.devicemanager;

interface IApplicationPolicy {
    boolean installApplication(String apkFilePath, boolean installOnSDCard, IBinder binder);
    boolean uninstallApplication(String packageName, boolean keepDataAndCache, IBinder binder);
    boolean forbidenUninstallAppInsert(String packageName, IBinder binder);
    boolean forbidenUninstallAppRemove(String packageName, IBinder binder);
    List<String> forbidenUninstallAppQuery();
    boolean queryPkgNameFromUninstallList(String packageName);
    boolean addPkgNameToUninstallList(String packageName);
    boolean deletePkgNameFromUninstallList(String packageName);
    boolean queryPkgNameFromInstallList(String packageName);
    List<String> queryAllPkgNameFromInstallList();
    boolean addPkgNameToInstallList(String packageName);
    boolean deletePkgNameFromInstallList(String packageName);
}
