package com.altania.devicemanager;

interface ISecurityPolicy {
    void setShutDown();
    void setReboot();
    void setFactoryReset(boolean isWipeData);
    void callBGToSetLockScreen();
    boolean setPasswordNone();
    boolean setPasswordWithPolicy(String pwd, int policy);
    String executeShellToSetIptables(String shellCommand);
    boolean killProcess(String processName);
    boolean forceLockScreen();
    boolean releaseLockScreen();
    boolean setKeyVisible(boolean visible);
    boolean setPassword(String pwd);
    boolean setPasswordPolicy(int policy);
}
