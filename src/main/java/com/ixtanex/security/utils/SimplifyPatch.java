/*
 * Holds three per-process singletons that adjust system behaviour around a separate container
 * user, each created on the first getInstance call and keeping the Context from that call.
 * RilPatch tracks whether this process's user is in the foreground. On each user switch it either
 * wakes threads waiting on the ContainerManager monitor and re-registers its saved binders, or
 * shuts down and drops its saved RIL sockets. ContainerTimeoutPatch rearms an inactivity timer on
 * each userActivity call and broadcasts a timeout when it fires. PackageInstallPatch turns package
 * install and uninstall results into broadcasts.
 */
package com.ixtanex.security.utils;

import android.app.ActivityManagerNative;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.LocalSocket;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.UserHandle;
import android.util.Log;

import com.ixtanex.security.ContainerManager;
import com.ixtanex.security.SecuritySettingsManager;

import java.util.HashMap;
import java.util.Set;

public class SimplifyPatch {

    private static final String TAG = "SimplifyPatch";

    public static class RilPatch {
        /**
         * Created by the first getInstance call. Later calls return this object whatever Context
         * they pass.
         */
        private static RilPatch instance;
        private Context mContext;


        private RilPatch(Context context) {

            this.mContext = context;
            // initRilState registers its receiver through mContext, so the field must be assigned
            // before this call.
            initRilState(mContext);
        }

        public static RilPatch getInstance(Context context) {
            if (instance == null) {
                instance = new RilPatch(context);
            }
            return instance;
        }

        private ContainerManager mContainerManager;
        /**
         * 那两个Ril状态
         */
        private LocalSocket mSocket = null;
        /**
         * Sockets keyed by name. All of them are shut down and the map is emptied once this user
         * leaves the foreground.
         */
        private HashMap<String, LocalSocket> mSocketMap = new HashMap<>();
        /**
         * Binders are kept after use, so every switch back to this user registers them with
         * ServiceManager again under their keys.
         */
        private HashMap<String, IBinder> mIBinderMap = new HashMap<>();
        /**
         * True while this process's user is not the foreground user.
         */
        private boolean mRilWait;

        private void initRilState(Context context) {
            mContainerManager = (ContainerManager) context.getSystemService("container");

            try {
                // For example, a process of user 10 while user 0 is in front gives true. A
                // RemoteException from the query is treated as being in the foreground (false).
                mRilWait = (UserHandle.myUserId() != ActivityManagerNative.getDefault()
                        .getCurrentUser().id);
            } catch (RemoteException e) {
                mRilWait = false;
                e.printStackTrace();
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_USER_SWITCHED);
            // Only user switches are observed. This receiver is what keeps mRilWait current after
            // construction.
            mContext.registerReceiver(mIntentReceiver, intentFilter);
        }

        public boolean isRilWait() {
            return mRilWait;
        }

        public void setRILSocket(LocalSocket socket) {
            this.mSocket = socket;
        }

        public void setRILSocket(String name, LocalSocket socket) {
            this.mSocketMap.put(name, socket);
        }

        public void setIBinder(String name, IBinder binder) {
            this.mIBinderMap.put(name, binder);
        }

        public IBinder getIBinder(String name) {
            return this.mIBinderMap.get(name);
        }

        BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_USER_SWITCHED)) {
                    // If the extra is missing, the broadcast is treated as a switch to the owner
                    // user.
                    int userId = intent.getIntExtra(Intent.EXTRA_USER_HANDLE, UserHandle.USER_OWNER);
                    Log.w(TAG, "ACTION_USER_SWITCHED: userId=" + userId);

                    // The value here means "this user is now in front", the inverse of mRilWait;
                    // switchRilLinkState flips it back.
                    boolean rilWait = (UserHandle.myUserId() == userId);
                    switchRilLinkState(rilWait);
                    if (UserHandle.myUserId() == userId) {

                        try {
                            Set<String> keys = mIBinderMap.keySet();
                            // A single try wraps the whole loop, so an exception from one
                            // addService call stops the remaining binders being added on this
                            // switch.
                            for (String key : keys) {
                                IBinder ibinder = mIBinderMap.get(key);
                                if (ibinder != null) {
                                    ServiceManager.addService(key, ibinder);
                                    Log.w(TAG, "ServiceManager.addService name :" + ibinder);
                                }
                            }
                        } catch (Exception ex) {
                            Log.w(TAG, "ServiceManager.addService exception:" + ex.getMessage());
                            ex.printStackTrace();
                        }
                    }
                }
            }
        };

        /**
         * With flag true, mRilWait is cleared and threads waiting on the manager's monitor are
         * woken. With flag false, mRilWait is set and every saved socket is shut down and
         * forgotten.
         */
        void switchRilLinkState(boolean flag) {
            mRilWait = !flag;
            if (flag) {
                // notifyAll may only be called while holding the object's monitor; without this
                // block it throws IllegalMonitorStateException.
                synchronized (mContainerManager) {
                    try {
                        mContainerManager.notifyAll();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                if (mSocket != null) {
                    shutdownSocket(mSocket);
                    mSocket = null;
                }
                if (mSocketMap != null && mSocketMap.size() > 0) {
                    // Copies the values into an array first, so the map is only cleared after
                    // every socket has been shut down.
                    LocalSocket[] sockets = mSocketMap.values().toArray(new LocalSocket[0]);
                    for (LocalSocket socket : sockets) {
                        shutdownSocket(socket);
                    }
                    mSocketMap.clear();
                }
            }
        }

        /**
         * Input is shut down first. close sits in finally, so the socket is still closed when
         * shutdownInput throws. A null socket is ignored.
         */
        private void shutdownSocket(LocalSocket socket) {
            try {
                if (socket != null) {
                    socket.shutdownInput();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static class ContainerTimeoutPatch {
        private ContainerManager mContainerManager;
        private Context mContext;
        // 容器超时
        private long mContainerTimeout;
        /**
         * Lazily created singleton; later getInstance calls ignore their Context.
         */
        private static ContainerTimeoutPatch containerTimeoutPatch;
        /**
         * Whether ContainerManager reports the current user as a container, read at construction
         * and after each user switch. userActivity arms the timer only when this is true.
         */
        private boolean inContainer;

        private ContainerTimeoutPatch(Context context) {
            this.mContext = context;
            mContainerManager = (ContainerManager) context.getSystemService("container");
            initContainerTimeout();
        }

        public static ContainerTimeoutPatch getInstance(Context context) {
            if (containerTimeoutPatch == null) {
                containerTimeoutPatch = new ContainerTimeoutPatch(context);
            }
            return containerTimeoutPatch;
        }

        private Handler mHandler;

        /**
         * 初始化容器超时设置
         */
        private void initContainerTimeout() {
            // new Handler() binds to the calling thread's Looper, so the first getInstance call
            // must come from a thread that has one.
            mHandler = new Handler();
            try {
                String time_out = mContainerManager.getData("container_time_out_key");
                // The value is a delay in milliseconds, as passed to postDelayed. A null or
                // non-numeric value throws NumberFormatException and falls back to 600000 ms,
                // which is ten minutes.
                mContainerTimeout = Long.parseLong(time_out);
            } catch (NumberFormatException e) {
                // 防止解析错误
                mContainerTimeout = 10 * 60 * 1000L;
            }
            inContainer = mContainerManager.isCurrentContainer();
            IntentFilter containerTimeOutFilter = new IntentFilter(
                    "action.container.timeout.changed");
            containerTimeOutFilter.addAction(Intent.ACTION_USER_SWITCHED);
            mContext.registerReceiver(mContainerTimeOutReceiver, containerTimeOutFilter);
        }

        /**
         * Each call cancels the pending timeout and posts a fresh one. With a 600000 ms delay and
         * calls at minute 0 and minute 5, the broadcast fires at minute 15.
         */
        public void userActivity() {
            if (inContainer) {
                mHandler.removeCallbacks(mContainerTimeOutRunnable);
                mHandler.postDelayed(mContainerTimeOutRunnable, mContainerTimeout);
            }
        }

        private Runnable mContainerTimeOutRunnable = new Runnable() {

            @Override
            public void run() {
                // Addressed to the current foreground user rather than to this process's user.
                mContext.sendBroadcastAsUser(new Intent(
                                "action.container.timeout"),
                        UserHandle.CURRENT);
            }
        };

        BroadcastReceiver mContainerTimeOutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On an unparseable value the previous delay is kept and the timer is left
                // untouched. Rearming depends on isCurrentContainerUser, a separate check from
                // inContainer.
                if ("action.container.timeout.changed".equals(intent
                        .getAction())) {
                    try {
                        String time_out = mContainerManager
                                .getData("container_time_out_key");
                        mContainerTimeout = Long.parseLong(time_out);
                        if (mContainerManager.isCurrentContainerUser()) {
                            // 重新布置定时器
                            mHandler.removeCallbacks(mContainerTimeOutRunnable);
                            mHandler.postDelayed(mContainerTimeOutRunnable,
                                    mContainerTimeout);
                        }
                    } catch (NumberFormatException e) {
                        // 防止解析错误
                    }
                } else if (Intent.ACTION_USER_SWITCHED.equals(intent.getAction())) {
                    // Only refreshes the flag. The next userActivity call decides whether the
                    // timer is armed.
                    inContainer = mContainerManager.isCurrentContainer();
                }
            }
        };
    }

    public static class PackageInstallPatch {

        private Context mContext;
        private static PackageInstallPatch packageInstallPatch;

        private PackageInstallPatch(Context context) {
            this.mContext = context;
        }

        public static PackageInstallPatch getInstance(Context context) {
            Log.v(TAG, "ContainerTimeoutPatch getInstance");
            if (packageInstallPatch == null) {
                packageInstallPatch = new PackageInstallPatch(context);
            }
            return packageInstallPatch;
        }

        /**
         * Runs only when this process's user id is the container zone. Successful installs and
         * uninstalls are broadcast with the package name. A failed install also carries the return
         * code, and a failed uninstall sends nothing.
         */
        public void tellPkgChanged(String packageName, int returnCode, boolean install) {
            if (UserHandle.myUserId() != SecuritySettingsManager.CONTAINER_ZONE) {
                return;
            }

            if (returnCode == PackageManager.INSTALL_SUCCEEDED) {
                String action = "action.packagemanager.install.app";
                if (!install) {
                    action = "action.packagemanager.uninstall.app";
                }
                Intent intent = new Intent(action);
                intent.putExtra("pkg_name", packageName);
                // Only success broadcasts carry this tag. The failed-install broadcast below has
                // pkg_name and returnCode but no container_tag.
                intent.putExtra("container_tag", "container");
                mContext.sendBroadcast(intent);
            } else if (install) {
                Intent intent = new Intent("action.packagemanager.install.app.failed");
                intent.putExtra("pkg_name", packageName);
                intent.putExtra("returnCode", returnCode);
                mContext.sendBroadcast(intent);
            }

        }
    }
}
