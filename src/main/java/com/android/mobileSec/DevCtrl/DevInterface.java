/*
 * Controls device features through a policy manager, which every call gets fresh from
 * PolicyFactory using a context shared by all instances. getCtrl reads a feature's state and
 * setCtrl changes it, chosen by DevType. Disabling mobile data sets a shared volatile flag. A
 * background loop on a single-thread executor, and GprsChangedReceiver on each connectivity
 * broadcast, then keep turning data off until an enable call clears the flag. Other methods
 * request a factory reset and force-stop installed non-system packages missing from a whitelist,
 * calling a hidden ActivityManager method through reflection.
 */
package com.android.mobileSec.DevCtrl;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.mobileSec.control.PolicyFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * device manager interface
 */
public class DevInterface {

	/**
	 * Static, so each context constructor replaces the context used by every instance and by the
	 * receiver.
	 */
	private static Context mContext;
	/**
	 * Volatile because the executor loop and the receiver read it on other threads while setCtrl
	 * writes it.
	 */
	private static volatile boolean gprsForbidden = false;
	/**
	 * Created once by the first context constructor and shared by later instances.
	 */
	private static ExecutorService mSingleThreadExecutor;
	
	private static final String TAG = "DevInterface";

	public DevInterface(Context context) {
		mContext = context;
		if (mSingleThreadExecutor == null) {
			mSingleThreadExecutor = Executors.newSingleThreadExecutor();
		}
	}

	/**
	 * Sets no context, so calls work only after some earlier context constructor has stored one.
	 */
	public DevInterface() {

	}

	public enum DevType {
		NONE, BT, WIFI, GPS, CAMERA, REC, HOME_KEY, RECENT_TASK_KEY, ADB, USB_STORAGE, MOBILE_3G_NET,LOCATION
	}

	/**
	 * get the state of device
	 * 
	 * @param type
	 *            device type
	 * @return true or false
	 */
	public boolean getCtrl(DevType type) {
		switch (type) {
		case NONE:
			return false;

		case BT:
			return PolicyFactory.createPolicyManager(mContext)
					.isBluetoothEnabled();

		case WIFI:
			return PolicyFactory.createPolicyManager(mContext)
					.isWifiEnabled();

		case GPS:
			return PolicyFactory.createPolicyManager(mContext)
					.isGpsEnabled();

		case CAMERA:
			return PolicyFactory.createPolicyManager(mContext)
					.isCameraEnabled();

		case REC:
			Boolean stateRec = PolicyFactory.createPolicyManager(mContext)
					.isSoundRecordingEnabled();
			Log.d(TAG, "isSoundRecordingEnabled:" + stateRec);
			return stateRec;

		case HOME_KEY:
			// Always reports false, although setCtrl can change the home key. RECENT_TASK_KEY has
			// no case here and falls to the default false.
			return false;

		case ADB:
			boolean stateAdb = PolicyFactory.createPolicyManager(mContext)
					.isUsbDebuggingEnabled();
			Log.d(TAG, "isUsbDebuggingEnabled :" + stateAdb);
			return stateAdb;

		case USB_STORAGE:
			Boolean stateUSBSto = PolicyFactory.createPolicyManager(mContext)
					.isUsbMassStorageEnabled();
			Boolean stateUSBDebug = PolicyFactory.createPolicyManager(mContext)
					.isUsbDebuggingEnabled();
			Log.d(TAG, "debug state of usb :" + stateUSBDebug);
			Log.d(TAG, "storage state of usb :" + stateUSBSto);
			// Reported as enabled when either mass storage or debugging is on, so two policy
			// queries feed one answer.
			if (stateUSBSto || stateUSBDebug) {
				return true;
			} else {
				return false;
			}

		case MOBILE_3G_NET:
			return PolicyFactory.createPolicyManager(mContext)
					.isMobileDataEnabled();
		case LOCATION:
			return PolicyFactory.createPolicyManager(mContext).isLocationServiceEnabled();
		default:
			return false;
		}
	}

	/**
	 * 
	 * @param type
	 *            device type
	 * @param enable
	 *            true to enable, false to disable
	 * @return true: apply success false: apply failed
	 */
	public boolean setCtrl(DevType type, boolean enable) {

		switch (type) {
		case NONE:
			return false;

		case BT:
			return PolicyFactory.createPolicyManager(mContext)
					.enableBluetooth(enable);

		case WIFI:
			return PolicyFactory.createPolicyManager(mContext)
					.enableWifi(enable);

		case GPS:
			return PolicyFactory.createPolicyManager(mContext)
					.enableGps(enable);

		case CAMERA:

			Log.e("DevTrace", "-------------------1111:"
					+ PolicyFactory.createPolicyManager(mContext));
			return PolicyFactory.createPolicyManager(mContext)
					.enableCamera(enable);

		case REC:
			return PolicyFactory.createPolicyManager(mContext)
					.enableSoundRecording(enable);

		case HOME_KEY:
			return PolicyFactory.createPolicyManager(mContext)
					.setHomeKeyVisible(enable);

		case RECENT_TASK_KEY:
			return PolicyFactory
					.createPolicyManager(mContext)
					.setRecentTaskKeyVisible(enable);

		case ADB:
			// Debugging is changed directly only while mass storage is allowed.
			if (PolicyFactory.createPolicyManager(mContext)
					.isUsbMassStorageEnabled()) {
				Log.d(TAG, "make usb debug to:" + enable);
				boolean stateAdb = PolicyFactory
						.createPolicyManager(mContext).enableUsbDebugging(
								enable);
				Log.d(TAG, "enableUsbDebugging result:" + stateAdb);
				return stateAdb;
			} else {
				Log.d(TAG, "usb is forbidden");
				// Enabling is refused; disabling goes on to turn storage and debugging off.
				if (enable) {
					return false;
				}
			}

		// Also reached by fall-through from ADB when disabling while storage is off. For example,
		// setCtrl(ADB, false) with storage disabled turns off storage and debugging, and returns
		// true only if both calls succeed.
		case USB_STORAGE:
			if (enable) {
				Log.d(TAG, "make usb storage to:" + enable);
				return PolicyFactory
						.createPolicyManager(mContext).enableUsbMassStorage(
								enable);
			} else {
				Log.d(TAG, "make usb storage to:" + enable);
				boolean stateSto = PolicyFactory
						.createPolicyManager(mContext).enableUsbMassStorage(
								enable);
				Log.d(TAG, "make usb debug to:" + enable);
				// Disabling storage also disables debugging, which keeps getCtrl(USB_STORAGE) from
				// still reporting true through debugging.
				boolean stateAdb = PolicyFactory
						.createPolicyManager(mContext).enableUsbDebugging(
								enable);
				if (stateSto && stateAdb) {
					return true;
				} else {
					return false;
				}
			}

		case MOBILE_3G_NET:
			if (enable) {
				// if true, clean variable
				gprsForbidden = false;
				PolicyFactory.createPolicyManager(mContext).enableMobileData(
						true);

			} else {
				// if false, close the gprs again every 1.5s while it stays forbidden
				gprsForbidden = true;
				// Null when only the no-argument constructor has run, and then no loop starts.
				if (mSingleThreadExecutor != null) {
					Log.d(TAG, "SingleThreadExecutor execute to listen the gprs");
					// Each disable call queues one loop. On the single thread, a second loop waits
					// until the first ends, so at most one runs at a time.
					mSingleThreadExecutor.execute(new Runnable() {

						@Override
						public void run() {
							// Rechecked after every 1.5 s sleep, so data may stay on for up to
							// that long after being re-enabled by other means.
							while (gprsForbidden) {
								// loop run , close the gprs
								PolicyFactory.createPolicyManager(mContext)
										.enableMobileData(false);
								try {
									Thread.sleep(1500);
								} catch (InterruptedException e) {
									// An interrupt is logged and the loop keeps going while the
									// flag stays set.
									e.printStackTrace();
								}

							}

						}
					});
				} else {
					Log.d(TAG, "SingleThreadExecutor is null");
				}

			}
			// Returns true in both branches, whatever enableMobileData returns.
			return true;
			
		case LOCATION: 
			return PolicyFactory.createPolicyManager(mContext)
			.enableLocationService(enable);

		default:
			return false;
		}
	}

	/**
	 * wipe all the data , setFactoryReset
	 * 
	 * @return true:wipe success false: wipe failed
	 */
	public boolean wipeData() {
		// The reset result is not checked, and true is returned in any case.
		PolicyFactory.createPolicyManager(mContext).setFactoryReset(true);
		return true;
	}

	/**
	 * kill the the third party apps, which are not in the list
	 * 
	 * @return true: do something false: do nothing
	 */
	public boolean killThirdPartyApps(ArrayList<String> packageNameList) {

		PackageManager packageManager = mContext.getPackageManager();
		List<PackageInfo> installedPackages = packageManager
				.getInstalledPackages(0);
		List<String> waitToKilleds = new ArrayList<String>();
		// Selects installed packages whose flags lack FLAG_SYSTEM and whose names are not in the
		// whitelist. A null list throws here.
		for (int i = 0; i < installedPackages.size(); i++) {
			PackageInfo packageInfo = installedPackages.get(i);
			// kill third party apps, not include whitelist
			if (((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)/*此处判断包名是否为系统应用包名*/
					&& !packageNameList.contains(packageInfo.packageName)) {
				waitToKilleds.add(packageInfo.packageName);
			}
		}

		// Targets are collected first, then stopped in a second pass.
		for (String pack : waitToKilleds) {
			Log.d(TAG, "will kill the app:" + pack);
			forceStopPackage(pack);
		}

		// True when any package was selected, even if force-stopping it failed.
		return !waitToKilleds.isEmpty();
	}

	/**
	 * use the hide method to force stop
	 * 
	 * @param pack
	 *            the pack name
	 */
	private void forceStopPackage(String pack) {
		ActivityManager am = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		Method method;
		try {
			// Looks up the hidden forceStopPackage(String) by reflection on the runtime class. Any
			// failure, such as a missing method or a denied permission, is only logged.
			method = am.getClass().getDeclaredMethod("forceStopPackage",
					String.class);
			method.setAccessible(true);
			method.invoke(am, pack);
			Log.d(TAG, "killThirdPartyApps :" + pack + " successful");
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * restore the third party apps after unlocking
	 * 
	 * @return true: do somthing false: do nothing
	 */
	public boolean restoreThirdPartyApps() {

		return true;
	}

	/**
	 * Reacts to connectivity broadcasts. It uses the shared static context rather than the context
	 * it receives, so an instance must have been built with a context first.
	 */
	public static class GprsChangedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
					.getAction())) {
				Log.d(TAG, "GprsChangedReceiver onReceive, state has changed!!!");
				NetworkInfo info = intent
						.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (info != null) {
					if (NetworkInfo.State.CONNECTED == info.getState()
							&& info.isAvailable()) {
						// Only a connected and available mobile-type network is turned off, and
						// only while the flag is set.
						if (ConnectivityManager.TYPE_MOBILE == info.getType()) {
							// current is gprs
							if (gprsForbidden) {
								// current gprs is forbidden, close the gprs
								PolicyFactory.createPolicyManager(mContext)
										.enableMobileData(false);
								Log.d(TAG,
										"current gprs is forbiddened , so close the gprs");
							}

						}
					}
				}

			}
		}

	}

	/**
	 * Lists nine controllable types, leaving out NONE, RECENT_TASK_KEY and LOCATION even though
	 * setCtrl handles the last two.
	 */
	public ArrayList<DevType> getDevCtrlList() {
		ArrayList<DevType> list = new ArrayList<DevType>();
		list.add(DevType.BT);
		list.add(DevType.WIFI);
		list.add(DevType.GPS);
		list.add(DevType.CAMERA);
		list.add(DevType.REC);
		list.add(DevType.HOME_KEY);
		list.add(DevType.ADB);
		list.add(DevType.USB_STORAGE);
		list.add(DevType.MOBILE_3G_NET);

		return list;
	}
}
