package com.ixtanex.security;

import android.app.Notification;
import android.content.Intent;

interface IContainerManager {
    boolean switchToSecurityContainer();
    boolean addDefaultSecurityUser();
    void switchToZEROUserContainer();
    boolean isCurrentContainerUser();
    boolean compareCurrentUserId(int userId);
    void setData(String key, String data);
    String getData(String key);
    void setEncryptData(String key, String data);
    boolean checkData(String key, String password);
    void lockContainer();
    void unLockContainer();
    boolean isContainerLocked();
    boolean isContainerJustRemoved();
    int getSecurityUserId();
    void resetContainer();
    void stopContainer();
    boolean jniSetContainerPwd(String pwd, String deformedPwd);
    boolean jniCheckContainerPwd(String pwd);
    boolean jniSetContainerPinPwd(String pin, String pwd);
    String jniGetContainerPwdByPin(String pin);
    String jniGetContainerCryptedPwd();
    boolean cleanContainerPwd();
    boolean jniCheckApkSgntr(String pkg, String sgntr);
    boolean jniInsertApkSgntr(String pkg, String sgntr);
    boolean jniCleanApkSgntr(String pkg);
    String jniGetApkSgntr(String pkg);
    boolean jniCheckIfNull(String pkg);
    void handleSpecialIntent(in Intent intent);
    void handleSpecialNotification(String pkg, String basePkg, String tag, int id, in Notification notification);
    boolean isSpecialNoti(String tag, int id, String pkg);
    boolean isUserRemoving(int userId);
    boolean canSwitchZone();
    boolean canInstall(String pkg);
    boolean isRinging();
    void silenceRinger();
}
