/*
 * Client-side handle for power, factory reset, lock screen, password, iptables shell and
 * process-kill actions, wrapping the constructor's binder as ISecurityPolicy. Results are
 * constants in this class: void actions return at once, setPasswordNone and setPasswordWithPolicy
 * report false, the shell call returns null, and the other boolean calls report true.
 */
package com.altania.devicemanager;

import android.content.Context;
import android.os.IBinder;

public class SecurityPolicy {
    /**
     * Holds the security service name despite its identifier, which is also the name of a
     * different constant in ApplicationPolicy; qualify each with its class to keep them apart.
     */
    public static final String APPLICATION_POLICY_SERVICE = "security_policy_service";
    
    private static final String TAG = "SecurityPolicy";
    
    private ISecurityPolicy iSecurityPolicy;
    
    private Context context;
    
    SecurityPolicy(Context ctx, IBinder iBinder) {
        iSecurityPolicy = ISecurityPolicy.Stub.asInterface(iBinder);
        context = ctx;
    }
    
    /**
     * 关机
     */
    public void setShutDown() {
    }
    
    /**
     * 重启
     */
    public void setReboot() {
    }
    
    /**
     * 恢复出厂设置
     * 
     * @param isWipeData
     *            是否清除数据
     */
    public void setFactoryReset(boolean isWipeData) {
    }
    
    /**
     * 后台设置锁屏
     */
    public void callBGToSetLockScreen() {
    }
    
    /**
     * 取消password
     * 
     * @return true: 操作成功
     */
    public boolean setPasswordNone() {
        return false;
    }
    
    /**
     * 设置password
     * 
     * @param pwd
     *            password全字符
     * @param policy
     *            密码要求
     * @return true: 操作成功
     */
    public boolean setPasswordWithPolicy(String pwd, int policy) {
        return false;
    }
    
    /**
     * 执行Iptables脚本
     * 
     * @param shellCommand
     *            脚本内容
     * @return null - 执行出错<br />
     *         返回值 - shell脚本执行输出结果
     */
    public String executeShellToSetIptables(String shellCommand) {
        // Null is the documented error result, so every call lands on a caller's error path.
        return null;
        
    }
    
    /**
     * 终止进程
     * 
     * @param processName
     */
    public boolean killProcess(String processName) {
        
        return true;
        
    }
    
    /**
     * 强制锁屏
     * 
     * 
     */
    public boolean forceLockScreen() {
        
        return true;
        
    }
    
    /**
     * 解除锁屏
     * 
     * 
     */
    public boolean releaseLockScreen() {
        
        return true;
        
    }


    /**
     * 禁止通知栏下拉
     * 
     * 
     */
    public boolean setKeyVisible(boolean visible) {

        return true;

    }
    
    public void setSreenLock() {

        // The result of forceLockScreen is discarded, so callers cannot see whether locking
        // succeeded; setSreenUnlock treats releaseLockScreen the same way.
        forceLockScreen();

    }

    public void setSreenUnlock() {

        releaseLockScreen();

    }
    
    /**
     * 立即关机/重启
     * 
     * @param isReboot 是否重启
     */
    public void shutdown(boolean isReboot) {

    }
    
    public boolean setPassword(String pwd) {

        // Reports true, while setPasswordWithPolicy reports false for the same password.
        return true;
    }
    
    public boolean setPasswordPolicy(int policy) {
        return true;
    }

}
