/*
 * Installs and uninstalls packages through PackageManager and checks apps through AppValidator,
 * reporting results to a Handler the caller supplies. Each request is validated under mLock and
 * then handed to the package manager together with a private binder observer. Later, that observer
 * posts a Message to the Handler. A true return only means the request was submitted; the outcome
 * arrives asynchronously. Without a Context the PackageManager is null, so every install or
 * uninstall fails with INSTALL_FAILED_INTERNAL_ERROR.
 */
package com.ixtanex.mdm.control;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.ManifestDigest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.PackageUserState;
import android.content.pm.VerificationParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.ixtanex.security.SecuritySettingsManager;

import java.io.File;

public final class ApplicationPolicy extends BasePolicy {

	private static final String TAG = "ApplicationPolicy";

	/**
	 * Null when the object is built through the manager-only constructor; install and uninstall
	 * check for this before use.
	 */
	private PackageManager mPm;

	ApplicationPolicy(SecuritySettingsManager manager) {
		super(manager);
	}

	ApplicationPolicy(Context context, SecuritySettingsManager manager) {
		this(manager);
		mPm = context.getPackageManager();
	}

	/**
	 * Passes the three arguments to AppValidator.isSafe and logs the result; the lock serializes
	 * this with the instance's other calls.
	 */
	public boolean isSafe(String pkgName, String md5Str, String deviceId) {
		boolean rv = false;
		synchronized (mLock) {
			rv = AppValidator.isSafe(pkgName, md5Str, deviceId);
			debug(TAG, "isSafe." + "rv=" + rv);
			return rv;
		}
	}

	/**
	 * Installs the APK. The handler receives a message whose obj is the
	 * package name and whose arg1 is the install result code.
	 **/
	public boolean installApplication(String apkFilePath, Handler handler) {
		synchronized (mLock) {
			// With no Handler there is nowhere to report, so the call fails without sending any
			// message.
			if (handler == null) {
				debug(TAG, "install callable failed. " + "handler=" + handler);
				return false;
			}
			if (mPm == null) {
				debug(TAG, "install callable failed. " + "mPm=" + mPm);
				// Early failures send arg1 only (INSTALL_FAILED_INTERNAL_ERROR here,
				// INSTALL_FAILED_INVALID_URI for bad path or parse) and leave obj unset.
				Message message = handler.obtainMessage();
				message.arg1 = PackageManager.INSTALL_FAILED_INTERNAL_ERROR;
				handler.sendMessage(message);
				return false;
			}
			// A null, empty or whitespace-only path is rejected before any file access.
			if (apkFilePath == null || apkFilePath.trim().length() <= 0) {
				debug(TAG, "install callable failed. " + "mPath=" + apkFilePath);
				Message message = handler.obtainMessage();
				message.arg1 = PackageManager.INSTALL_FAILED_INVALID_URI;
				handler.sendMessage(message);
				return false;
			}
			debug(TAG, "install application S.");

			File target = new File(apkFilePath);
			PackageParser parser = new PackageParser();
			PackageParser.Package pPackage = null;
			try {
				// Parses the APK with flags 0 to read its manifest and manifest digest before
				// installing.
				pPackage = parser.parsePackage(target, 0);
			} catch (PackageParser.PackageParserException e) {
				Log.e(TAG, "install callable parse package failed.", e);
				Message message = handler.obtainMessage();
				message.arg1 = PackageManager.INSTALL_FAILED_INVALID_URI;
				handler.sendMessage(message);
				return false;
			}
			if (pPackage == null) {
				debug(TAG, "install callable parse failed. " + "target=" + pPackage);
				Message message = handler.obtainMessage();
				message.arg1 = PackageManager.INSTALL_FAILED_INVALID_URI;
				handler.sendMessage(message);
				return false;
			}

			// Builds a PackageInfo with permissions and a default user state, used to get the
			// package name and its ApplicationInfo.
			PackageInfo info = PackageParser.generatePackageInfo(pPackage, null,
					PackageManager.GET_PERMISSIONS, 0, 0, null, new PackageUserState());
			ManifestDigest pd = pPackage.manifestDigest;

			String pkgName = info.packageName;
			// A package that was renamed is known to the system under a current name. A non-blank
			// mapped name replaces the manifest name, so the existence check and the replace flag
			// use the installed name.
			String[] names = mPm.canonicalToCurrentPackageNames(new String[] { pkgName });
			if (names != null && names.length > 0 && names[0] != null
					&& names[0].trim().length() > 0) {
				String realName = names[0];
				info.packageName = realName;
				info.applicationInfo.packageName = realName;
			}

			int installFlags = 0;
			ApplicationInfo appInfo = info.applicationInfo;
			// GET_UNINSTALLED_PACKAGES also finds packages that were removed with their data kept.
			// A hit sets INSTALL_REPLACE_EXISTING, while NameNotFoundException leaves the flags at
			// 0 for a fresh install.
			try {
				final PackageInfo origPackage = mPm.getPackageInfo(appInfo.packageName,
						PackageManager.GET_UNINSTALLED_PACKAGES);
				if (origPackage != null) {
					installFlags |= PackageManager.INSTALL_REPLACE_EXISTING;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
			if ((installFlags & PackageManager.INSTALL_REPLACE_EXISTING) != 0) {
				debug(TAG, "replace package. " + "package=" + info.applicationInfo.packageName);
			}

			// No verification, originating or referrer URI is given. The installer uid is this
			// process's uid, and the parsed manifest digest is passed along.
			VerificationParams verificationParams = new VerificationParams(null, null, null,
					android.os.Process.myUid(), pd);
			mPm.installPackageWithVerificationAndEncryption(Uri.fromFile(target),
					new InstallObserver(handler), installFlags, null, verificationParams, null);
			debug(TAG, "install application E.");
			return true;
		}
	}

	private final class InstallObserver extends IPackageInstallObserver.Stub {
		private Handler mAppHandler;

		private InstallObserver(Handler handler) {
			mAppHandler = handler;
		}

		/**
		 * Runs on a binder thread; posting a Message moves the result onto the Handler's own
		 * thread.
		 */
		public void packageInstalled(String pkgName, int returnCode) throws RemoteException {
			debug(TAG, "packageInstalled. " + "packageName=" + pkgName + ", " + "returnCode="
					+ returnCode);
			Message message = mAppHandler.obtainMessage();
			message.obj = pkgName;
			message.arg1 = returnCode;
			mAppHandler.sendMessage(message);
		}
	}

	/**
	 * Uses the same checks as installApplication and reuses the INSTALL_FAILED_* codes in arg1 for
	 * early failures. deletePackage is called with flags 0.
	 */
	public boolean uninstallApplication(String packageName, Handler handler) {
		synchronized (mLock) {
			if (handler == null) {
				debug(TAG, "uninstall callable failed. " + "handler=" + handler);
				return false;
			}
			if (mPm == null) {
				debug(TAG, "uninstall callable failed. " + "mPm=" + mPm);
				Message message = handler.obtainMessage();
				message.arg1 = PackageManager.INSTALL_FAILED_INTERNAL_ERROR;
				handler.sendMessage(message);
				return false;
			}
			if (packageName == null || packageName.trim().length() <= 0) {
				debug(TAG, "uninstall callable failed. " + "packageName=" + packageName);
				Message message = handler.obtainMessage();
				message.arg1 = PackageManager.INSTALL_FAILED_INVALID_URI;
				handler.sendMessage(message);
				return false;
			}
			debug(TAG, "uninstall application S.");
			mPm.deletePackage(packageName, new UninstallObserver(handler), 0);
			debug(TAG, "uninstall application E.");
			return true;
		}
	}

	private final class UninstallObserver extends IPackageDeleteObserver.Stub {
		private Handler mHandler;

		private UninstallObserver(Handler handler) {
			mHandler = handler;
		}

		public final void packageDeleted(String packageName, int returnCode)
				throws RemoteException {
			debug(TAG, "packageDeleted. " + "packageName=" + packageName + ", " + "returnCode="
					+ returnCode);
			Message message = mHandler.obtainMessage();
			message.obj = packageName;
			message.arg1 = returnCode;
			mHandler.sendMessage(message);
		}
	}

}
