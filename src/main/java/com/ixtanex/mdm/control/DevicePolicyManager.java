package com.ixtanex.mdm.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixtanex.security.SecuritySettingsManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

final public class DevicePolicyManager {

	private static final String TAG = "ThunderSec-DevicePolicyManager";

	private static final boolean DEBUG = true;

	/**
	 * One manager per Context object, looked up through equality. Both are held weakly, since
	 * the manager holds its Context, so a Context that is no longer used can be freed.
	 */
	private static final Map<Context, WeakReference<DevicePolicyManager>> mMapping;

	static {
		mMapping = new WeakHashMap<Context, WeakReference<DevicePolicyManager>>();
	}

	/**
	 * Retrieve a instance of DevicePolicyManager belongs to {@param context}.
	 * 
	 * @param context
	 *            the context of caller<br/>
	 * <b>NOTE:</b> : The context should not be <i>NULL</i>.
	 * 
	 * @return a instance of DevicePolicyManager belongs to {@param context}.
	 * 
	 * @throws NullPointerException
	 *             the context is NULL or the system service can not be obtained
	 * */
	public final static DevicePolicyManager getInstance(Context context)
			throws IllegalArgumentException, NullPointerException {
		synchronized (mMapping) {
			// Checked before the lookup because HashMap would accept a null key.
			if (context == null) {
				throw new NullPointerException("context is NULL, please check argument.");
			}
			WeakReference<DevicePolicyManager> reference = mMapping.get(context);
			DevicePolicyManager instance = reference == null ? null : reference.get();
			if (instance == null) {
				// If construction throws, nothing is stored and the next call tries again.
				instance = new DevicePolicyManager(context);
				mMapping.put(context, new WeakReference<DevicePolicyManager>(instance));
			}
			return instance;
		}
	}

	private final Object mLock;

	private final APNPolicy mApn;

	private final SmsPolicy mSms;

	private final PeripheralPolicy mPeripheral;

	private final LockPatternPolicy mLockPattern;

	private final ApplicationPolicy mApplication;

	private final MasterClearPolicy mMasterClear;

	private DevicePolicyManager(Context context) {
		if (context == null) {
			throw new NullPointerException("context is NULL, please check argument.");
		}
		SecuritySettingsManager manager = (SecuritySettingsManager) context
				.getSystemService("security_settings_service");
		if (manager == null) {
			throw new NullPointerException("can not obtain \"ThunderSec\" system server");
		}
		String pkgName = context.getPackageName();
		if (DEBUG) {
			Log.d(TAG, "caller package=" + pkgName);
		}
		// A license is activated for the caller unless its package name is empty or "android".
		if (!TextUtils.isEmpty(pkgName) && !pkgName.equals("android")) {
			manager.activatePkgLicense("", pkgName);
		}
		mLock = new Object();
		mApn = new APNPolicy(manager);
		mSms = new SmsPolicy(manager);
		mPeripheral = new PeripheralPolicy(manager);
		mLockPattern = new LockPatternPolicy(manager);
		mMasterClear = new MasterClearPolicy(manager);
		// All policies share one manager. Only ApplicationPolicy gets the context, for its
		// PackageManager.
		mApplication = new ApplicationPolicy(context, manager);
	}

	public PeripheralPolicy getPeripheralPolicy() {
		synchronized (mLock) {
			return mPeripheral;
		}
	}

	public ApplicationPolicy getApplicationPolicy() {
		synchronized (mLock) {
			return mApplication;
		}
	}

	public APNPolicy getAPNPolicy() {
		synchronized (mLock) {
			return mApn;
		}
	}

	public MasterClearPolicy getMasterClearPolicy() {
		synchronized (mLock) {
			return mMasterClear;
		}
	}

	public LockPatternPolicy getLockPatternPolicy() {
		synchronized (mLock) {
			return mLockPattern;
		}
	}

	public SmsPolicy getSmsPolicy() {
		synchronized (mLock) {
			return mSms;
		}
	}
}
