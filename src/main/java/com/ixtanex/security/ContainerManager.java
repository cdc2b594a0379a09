/*
 * Client-side wrapper over the IContainerManager binder service for a separate container user. It
 * covers switching between the container and user 0, creating, locking and resetting the
 * container, storing keyed and encrypted data, and passing passwords and package signatures to the
 * service. get() caches one instance per process from the "container" system service, and each
 * instance keeps its service proxy and Context for its whole life. Almost every method forwards to
 * mService and turns a RemoteException into a logged or silent fallback of false, null or 0, so a
 * caller cannot tell an unreachable service from a negative answer. Static helpers read system
 * properties, and the meeting-mode checks combine Settings.Global values with the global zen mode.
 */
package com.ixtanex.security;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.Log;
import android.util.Slog;

import com.ixtanex.security.utils.SimplifyPatch;

/**
 * ContainerManager give a way for user to get the CloudContainer information
 *
 */
public class ContainerManager {

    private static String TAG = "ContainerManager";

    /**
     * Process-wide cache filled by get(). It stays null until getSystemService returns a non-null
     * object.
     */
    private static ContainerManager sInstance = null;

    private final IContainerManager mService;
    private final Context mContext;

    /**
     * Synchronized on the class, so two threads cannot both see null and both look the service up.
     * Only the first successful call uses its context; later calls ignore their argument. If
     * getSystemService returns null, the cache stays null and the next call tries again. An object
     * of another type throws ClassCastException at the cast.
     */
    public synchronized static ContainerManager get(Context context) {
    	if (sInstance == null) {
    		sInstance = (ContainerManager) context.getSystemService("container");    
    	}
    	
    	return sInstance;
    }

    /**
     * @hide
     */
    public ContainerManager(Context context, IContainerManager service) {
        // Both fields are final and set once. get() does not call this constructor; it returns
        // whatever object the system service lookup hands back.
        mService = service;
        mContext = context;
    }

    /**
     * Switch to the security user space.
     * 
     * @return true if switch successfully.
     */
    public boolean switchToSecurityContainer() {
        try {
            // A RemoteException yields false, the same value as a refused switch.
            return mService.switchToSecurityContainer();
        } catch (RemoteException re) {
            Log.w(TAG, "Could not switch to security container ", re);
        }
        return false;
    }

    
    public boolean createSecurityContainer() {
        boolean result=false;
        try {
            result = mService.addDefaultSecurityUser();
        } catch (RemoteException re) {
            Log.w(TAG, "Could not switch to security container ", re);
        }
        // initComponent runs whether addDefaultSecurityUser returned true or false or threw, so
        // component states are set even when no user was added. The returned result reflects only
        // the service call.
        initComponent();
        return result;
    }
    
    private void initComponent() {
        // All three components belong to one package. enableComponent applies the setting only to
        // the user id passed, here CONTAINER_ZONE.
        ComponentName[] cmpNames1 = new ComponentName[] {
                new ComponentName("com.ixtanex.containermanager","com.ixtanex.containermanager.activity.TeleProcessActivity"),
                new ComponentName("com.ixtanex.containermanager","com.ixtanex.containermanager.EmergencyOutgoingCallBroadcaster"),
                new ComponentName("com.ixtanex.containermanager","com.ixtanex.containermanager.PrivilegedOutgoingCallBroadcaster")};
        // the security container runs as the container zone's user
        enableComponent(cmpNames1, SecuritySettingsManager.CONTAINER_ZONE, true);
        // This step runs only when Build.MODEL equals one of the two listed values. It disables
        // one settings component for the same user.
        if (Build.MODEL.equals("InFocus M810t")||Build.MODEL.equals("InFocus M510t")) {
            ComponentName[] cmpNames = new ComponentName[] { new ComponentName("com.android.settings","com.android.settings.FihAlertDialog") };
            enableComponent(cmpNames, SecuritySettingsManager.CONTAINER_ZONE, false);
        }
    }
    
    private void enableComponent(ComponentName[] cmpName,int userId,boolean enable){
        try{
            // The package manager binder is looked up on each call rather than cached.
            IBinder b = ServiceManager.getService("package");
            IPackageManager packageManager = IPackageManager.Stub.asInterface(b);
            // One try block wraps the whole loop, so if component i throws, the components after
            // it are skipped. Earlier ones keep their new state, and the failure is only logged.
            for (int i = 0; i < cmpName.length; i++) {
                // DONT_KILL_APP changes the enabled state without stopping the app's running
                // process. The explicit userId limits the change to that user.
                packageManager.setComponentEnabledSetting(cmpName[i],
                        enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP, userId);
            }
        } catch (Exception ex) {
            Log.w(TAG, "enableComponent fail ", ex);
        }
    }
    
    /*
     * Switch to the user 0 container.
     */
    public void switchToZEROUserContainer() {
        try {
            // Unlike most wrappers here, this catches any Exception from the call and not only
            // RemoteException, so it never throws from the service call.
            mService.switchToZEROUserContainer();
        } catch (RemoteException re) {
            Log.w(TAG, "Could not switch to root container ", re);
        } catch (Exception re) {
            Log.w(TAG, "Some Exception happen ", re);
        }
    }
    
    /*
     * @return true if the current user is the container user, else false.
     */
    public boolean isCurrentContainerUser() {
        try {
            // Same service call as isCurrentContainer(). Both return false on RemoteException.
            return mService.isCurrentContainerUser();
        } catch (RemoteException re) {
            Log.w(TAG, "Could not switch to security container ", re);
        }
        return false;
    }

    public boolean compareCurrentUserId(int userId) {
        try {
            // The comparison happens in the service. false covers both a different user and an
            // unreachable service.
            return mService.compareCurrentUserId(userId);
        } catch (RemoteException re) {
            Log.w(TAG, "Could not compareCurrentId  ", re);
        }
        return false;
    }
    
    /**
     * Save data under a key. Sample:
     * ContainerManager.get(this).setData("test_name", text); ContainerManager.get(this).setData("STATUS_INSTALLED", text);
     * 
     * @param key :
     *            the tag of the data.
     * @param data :
     *            the data.
     */
    public void setData(String key, String data) {
        try {
            // A failed save is only logged, and the caller gets no signal.
            mService.setData(key, data);
        } catch (RemoteException re) {
            Log.w(TAG, "Could not setData ", re);
        }
    }
    
    /**
     * Get data saved under a key. Sample:
     * ContainerManager.get(this).getData("test_name"); ContainerManager.get(this).getData("STATUS_INSTALLED");
     * 
     * @param key :
     *            the tag of the data.
     * @return the saved data, or null if the service could not be reached.
     */
    public String getData(String key) {
        try {
            return mService.getData(key);
        } catch (RemoteException re) {
            Log.w(TAG, "Could not setData ", re);
        }
        return null;
    }
    
    /**
     * Save data under a key in encrypted form. Sample:
     * ContainerManager.get(this).setEncryptData("test_name", text); ContainerManager.get(this).setEncryptData("STATUS_INSTALLED",text);
     * 
     * @param key :
     *            the tag of the data.
     * @param data :
     *            the data.
     */
    public void setEncryptData(String key, String data) {
        try {
            // The string is sent to the service as given, and how it is stored is decided there.
            // As with setData, a failure is only logged.
            mService.setEncryptData(key, data);
        } catch (RemoteException re) {
            Log.w(TAG, "Could not setData ", re);
        }
    }
    
    /**
     * Check your input pass word. Sample:
     * ContainerManager.get(this).checkData("STATUS_INSTALLED",text.toString());
     * 
     * @param key :
     *            the tag of the data.
     *           
     */
    public boolean checkData(String key, String password) {
        try {
            // false on RemoteException, so an unreachable service looks the same as a wrong
            // password.
            return mService.checkData(key, password);
        } catch (RemoteException re) {
            Log.w(TAG, "Could not setData ", re);
        }
        return false;
    }
    /**
     * Lock the container. Sample: 
     * ContainerManager.get(this).lockContainer();
     */
    
    public void lockContainer() {
        try {
            mService.lockContainer();
        } catch (RemoteException re) {
            Log.w(TAG, "Could not lockContainer ", re);
        }
    }
    
    /**
     * Unlock the container. Sample:
     * ContainerManager.get(this).unLockContainer();
     */
    public void unLockContainer() {
        try {
            mService.unLockContainer();
        } catch (RemoteException re) {
            Log.w(TAG, "Could not unLockContainer ", re);
        }
    }
    
    /**
     * Whether the container is locked. Sample: if(
     * ContainerManager.get(this).isContainerLocked() ){ .......... }
     */
    public boolean isContainerLocked() {
        // Slog records the call and its result. On RemoteException the method reports unlocked
        // (false) and does not log the exception itself.
        Slog.i(TAG, "isContainerLocked()  ");
        try {
        		boolean isContainerLocked = mService.isContainerLocked();
        		Slog.i(TAG, "isContainerLocked =  " + isContainerLocked);
            return isContainerLocked;
        } catch (RemoteException re) {
            Slog.i(TAG, "isContainerLocked =  false");
            return false;
        }
    }
    
    /* judge the cloud container is just deleted.container cann't access */
    public boolean isContainerJustRemoved(){
    	try {
    		// No log on failure; a RemoteException simply gives false.
    		return mService.isContainerJustRemoved();
    	}catch (RemoteException e) {
    		return false;
    	}
    }
    
    /**
     * Obtains security user id's value, or 0 if the service could not be reached.
     */
    public int getSecurityUserId() {
        try {
            return mService.getSecurityUserId();
        } catch (RemoteException re) {
            Slog.i(TAG, "isContainerLocked =  false");
            return 0;
        }
    }
    
	// always reports the input method as trusted
	public boolean isInputMethodTrusted() {
		return true;
	}

	public void resetContainer() {
		try {
			 // A RemoteException is caught and dropped. The method returns normally whether or not
			 // the reset reached the service.
			 mService.resetContainer();
		} catch (RemoteException re) {
		}
	}

	public void stopContainer() {
		try {
			 mService.stopContainer();
		} catch (RemoteException re) {
		}
	}
    
    public boolean jniSetContainerPwd(String pwd, String deformedPwd) {
    	try {
    		// pwd and deformedPwd are passed through unchanged and in this order. The result is
    		// false on RemoteException.
    		return mService.jniSetContainerPwd(pwd, deformedPwd);
    	} catch (RemoteException re) {
    		return false;
    	}
    }
    
    public boolean jniCheckContainerPwd(String pwd) {
    	try {
    		return mService.jniCheckContainerPwd(pwd);
    	} catch (RemoteException re) {
    		return false;
    	}
    }
    
    public boolean jniSetContainerPinPwd(String pin, String pwd) {
    	try {
    		return mService.jniSetContainerPinPwd(pin, pwd);
    	} catch (RemoteException re) {
    		return false;
    	}
    }
    
    public String jniGetContainerPwdByPin(String pin) {
        try {
            // Returns null on RemoteException, so callers must be ready for a null result.
            return mService.jniGetContainerPwdByPin(pin);
        } catch (RemoteException re) {
            return null;
        }
    }
    
    public String jniGetContainerCryptedPwd() {
    	try {
    		return mService.jniGetContainerCryptedPwd();
    	} catch (RemoteException re) {
    		return null;
    	}
    }
    
    public boolean cleanContainerPwd() {
    	try {
    		return mService.cleanContainerPwd();
    	} catch (RemoteException re) {
    		return false;
    	}
    }
    
    public boolean jniCheckApkSgntr(String pkg, String sgntr) {
        try {
            return mService.jniCheckApkSgntr(pkg, sgntr);
        } catch (RemoteException re) {
            return false;
        }
    }
    
    public boolean jniInsertApkSgntr(String pkg, String sgntr) {
        try {
            return mService.jniInsertApkSgntr(pkg, sgntr);
        } catch (RemoteException re) {
            return false;
        }
    }
    
    public boolean jniCleanApkSgntr(String pkg) {
        try {
            return mService.jniCleanApkSgntr(pkg);
        } catch (RemoteException re) {
            return false;
        }
    }
    
    public String jniGetApkSgntr(String pkg) {
        try {
            return mService.jniGetApkSgntr(pkg);
        } catch (RemoteException re) {
            return null;
        }
    }

    public boolean jniAddkey(String key, String value){
   	try {
   	    // Uses the same service call as jniInsertApkSgntr, with key in the package slot and value
   	    // in the signature slot.
   	    return mService.jniInsertApkSgntr(key, value);
   	} catch (RemoteException re) {
   	    return false;
   	}
   }

   public boolean jniCleanKey(String key){
   	try {
   	    // Uses the same service call as jniCleanApkSgntr, with the key in the package slot.
   	    return mService.jniCleanApkSgntr(key);
   	} catch (RemoteException re) {
   	    return false;
   	}
   }
   
    public String jniGetValueByKey(String key){
   	    try {
   	        // Reads through jniGetApkSgntr's service call, the read counterpart of the insert call
   	        // that jniAddkey uses.
   	        return mService.jniGetApkSgntr(key);
   	    } catch (RemoteException re) {
   	        return null;
   	    }
     }

    public boolean jniCheckIfNull(String pkg){
   	    try {
   	        return mService.jniCheckIfNull(pkg);
   	    } catch (RemoteException re) {
   	        return false;
   	    }
   }

       public boolean isCurrentContainer() {
           try {
               // Same body as isCurrentContainerUser(), including the false fallback.
               return mService.isCurrentContainerUser();
           } catch (RemoteException re) {
               Log.w(TAG, "Could not switch to security container ", re);
           }
           return false;
       }
      
      /**
       * Get RilPatch instance which contains methods for ril patch
       */
      public SimplifyPatch.RilPatch getRilPatch() {
          // Delegates to SimplifyPatch with this instance's Context and makes no service call.
          return SimplifyPatch.RilPatch.getInstance(mContext); 
      }
      
      /**
       * Get ContainerTimeoutPatch instance which contains methods for 
       * ContainerTimeout Patch
       */
      public SimplifyPatch.ContainerTimeoutPatch getContainerTimeoutPatch() {
          return SimplifyPatch.ContainerTimeoutPatch.getInstance(mContext);
      }
      
      /**
       * Get PackageInstallPatch instance which contains methods for 
       * package install patch
       */
      public SimplifyPatch.PackageInstallPatch getPackageInstallPatch() {
          return SimplifyPatch.PackageInstallPatch.getInstance(mContext);
      }
      
      /**Broadcast a request to check for a framework update
       * 
       */
      public void updateFrameworkCheck(){
    	// Sent as an ordinary broadcast through mContext with no receiver permission. It returns
    	// at once and gets no reply.
    	Intent intent = new Intent("action.container.update.framework");
    	intent.putExtra("extra.for.container", true);
    	mContext.sendBroadcast(intent);
      }
      
      /**
       * Handle special intent
       * @param intent
       * @hide
       */
      public void handleSpecialIntent(Intent intent) {
          try {
              mService.handleSpecialIntent(intent);
          } catch (RemoteException re) {
              Log.w(TAG, "Could not handleSpecialIntent: ", re);
          }
      }
      /**
       * @hide
       */
      public void handleSpecialNotification(String pkg, String basePkg, String tag,
              int id, Notification notification) {
          try {
              mService.handleSpecialNotification(pkg, basePkg, tag, id, notification);
          } catch (RemoteException re) {
              Log.w(TAG, "Could not handleSpecialNotification: ", re);
          }
      }
      
      /**
       * @hide
       */
      public void handleSpecialNotification(String pkg) {
          // Passes tag null and id -1 along with the package. Only a true answer triggers the
          // switch to user 0. A RemoteException inside isSpecialNoti gives false, so in that case
          // no switch happens.
          if (isSpecialNoti(null, -1, pkg)) {
              switchToZEROUserContainer();
          }
      }
      
      /**
       * @hide
       */
      public boolean isSpecialNoti(String tag, int id, String pkg) {
          try {
              return mService.isSpecialNoti(tag, id, pkg);
          } catch (RemoteException re) {
                  Log.w(TAG, "Could not call isSpecialNoti: ", re);
          }
          return false;
      }
      
      public boolean isUserRemoving(int userId) {
    	  try {
              return mService.isUserRemoving(userId);
      	} catch (RemoteException re) {
              Log.w(TAG, "Could not call isUserRemoving: ", re);
          }
          return false;
      }

    public static final String THUNDERSEC_ACTION_NOTIFICATION = "com.ixtanex.action.notification";
    public static final String THUNDERSEC_ACTION_NOTIFICATION_SWITCHZONE = "com.ixtanex.action.notification.switchzone";
    public static final String THUNDERSEC_ACTION_NOTIFICATION_CALLBACK = "com.ixtanex.action.notification.callback";
    
    /**
     * @hide
     */
    public static final boolean isMultiZoneFeature() {
        // Only the exact string "1" counts. An unset property falls back to "0", and a value such
        // as "true" also gives false.
        boolean supportMultiZone = "1".equals(SystemProperties.get(
                "ro.ixtanex.multizone", "0"));
        return supportMultiZone;
    }

    public final boolean canSwitchZone() {
        try {
            // false on RemoteException, so an unreachable service reads as switching not allowed.
            return mService.canSwitchZone();
        } catch (RemoteException re) {
            Log.w(TAG, "Could not call isSpecialNoti: ", re);
        }
        return false;
    }

    public final boolean canInstall(String pkg) {
        try {
            // false on RemoteException, so an unreachable service reads as install not allowed.
            return mService.canInstall(pkg);
        } catch (RemoteException re) {
            Log.w(TAG, "canInstall fail", re);
        }
        return false;
    }

    public static String getSecurityPropString(String prop, String defaultValue) {
    	return SystemProperties.get(prop, defaultValue);
    }
    
    public static boolean getSecurityPropEnable(String prop) {
    	// getInt falls back to 0 when the property is unset or not a number. Any value above 0
    	// enables, so "2" gives true while "0" or "-1" gives false.
    	return SystemProperties.getInt(prop, 0) > 0;
    }
    public static boolean isPropSupported(String prop) {
        // The default is "1", so an unset property counts as supported. Only a set value other
        // than "1", such as "0", returns false.
        return "1".equals(SystemProperties.get(prop, "1"));
    }

    public static boolean isTelSplit() {
        // Unlike isPropSupported, the default here is "0", so an unset property gives false. The
        // key is read from a public non-final field at call time.
        return "1".equals(SystemProperties.get(PERSIST_SUPPORT_TELSPLIT, "0"));
    }
    
    /**
     * Property names that can be passed to the helpers above, for example
     * isPropSupported(PERSIST_SUPPORT_VPN). These fields are not final, so reassigning one changes
     * the key every later lookup uses.
     */
    public static String PERSIST_SUPPORT_VPN = "persist.thundersec.support.vpn"; //VPN
    public static String PERSIST_SUPPORT_VPDN = "persist.thundersec.support.vpdn";//VPDN
    public static String PERSIST_SUPPORT_NWACCESSCONTROL = "persist.thundersec.support.nwc";//Network access control
    public static String PERSIST_SUPPORT_TELSPLIT = "persist.thundersec.support.tel";// Telephone bill Splitting 

    public static String PERSIST_SYS_SECURITY_SHAREACT = "persist.sys.security.shareact"; //Share Account
    public static String PERSIST_SYS_SECURITY_BLUETOOTH = "persist.sys.security.bluetooth";//Bluetooth
    public static String PERSIST_SYS_SECURITY_CAMERA = "persist.sys.security.camera";// CAMERA
    public static String PERSIST_SYS_SECURITY_NFC = "persist.sys.security.nfc";// NFC
    public static String PERSIST_SYS_SECURITY_USB = "persist.sys.usb.securitymode";// USB
    public static String PERSIST_SYS_SECURITY_SCREEN = "persist.sys.security.screen";// SCREEN
    public static String PERSIST_SYS_SECURITY_CLIPBOARD = "persist.sys.security.clipboard";// CLIPBOARD
    public static String PERSIST_SYS_SECURITY_VOICE = "persist.sys.security.voice";// VOICE
    public static String PERSIST_SYS_SECURITY_GPS = "persist.sys.security.gps";// GPS
    public static String PERSIST_SYS_SECURITY_SAFEINPUT = "persist.sys.security.safeinput";// SafeInput
    public static String PERSIST_SYS_SECURITY_SDCARD = "persist.sys.security.sdcard";// SDCARD
    public static String PERSIST_SYS_SECURITY_WIFI = "persist.sys.security.wifi";// WIFI

	public static String RO_IXTANEX_INSTALLVERF="ro.ixtanex.installverf";// Install verify
	public static String RO_IXTANEX_TRUSTZONE_STATE="ro.ixtanex.trustzone.state";// TrustZone State
	
	public final boolean isRinging() {
	    try {
            // false on RemoteException, so an unreachable service reads as not ringing.
            return mService.isRinging();
    	} catch (RemoteException re) {
            Log.w(TAG, "Could not call isContainerRinging: ", re);
        }
        return false;
	}
	public final void silenceRinger() {
	    try {
             mService.silenceRinger();
        } catch (RemoteException re) {
            Log.w(TAG, "Could not call silenceContainerRinger: ", re);
        }
	}
	public final boolean isInMeetingMode(int userId) {
	    Log.d(TAG, "isInMeetingMode: " + userId);
	    Log.d(TAG, "isInMeetingModeMms: " + userId);
        // The fallback of USER_NULL must match the "not set" sentinel in isInMeetingModeInternal.
        // Any other default would be read as a user id.
        int scope_mode = Settings.Global.getInt(mContext.getContentResolver(), "scope_in_meeting_mode", UserHandle.USER_NULL);
        // The scope read above decides which users the shared zen-mode check applies to; see
        // isInMeetingModeInternal.
        return isInMeetingModeInternal(userId, scope_mode);
	}
	public final String getMeetingPhoneNum() {
	    // Settings.Global.getString returns null when the key has never been written, so callers
	    // can get null here.
	    return Settings.Global.getString(mContext.getContentResolver(), "phonenum_in_meeting");
	}
	public final boolean isInMeetingModeMms(int userId) {
	    Log.d(TAG, "isInMeetingModeMms: " + userId);
        int scope_mode_mms = Settings.Global.getInt(mContext.getContentResolver(), "scope_in_meeting_mode_mms", UserHandle.USER_NULL);
        // Same check as isInMeetingMode but with its own scope setting, so MMS meeting mode can
        // cover different users than isInMeetingMode.
        return isInMeetingModeInternal(userId, scope_mode_mms);
	}
    // scope: USER_NULL = not set, USER_ALL = all users, otherwise the user id in meeting mode
    private final boolean isInMeetingModeInternal(int userId, int scope) {
        Log.d(TAG, "isInMeetingModeInternal: " + userId + ",");
        // ZEN_MODE is a single device-wide global value, so the same zen state applies to every
        // userId checked.
        int globalZenMode = Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.ZEN_MODE,    Settings.Global.ZEN_MODE_OFF);
        // Only ZEN_MODE_NO_INTERRUPTIONS counts. Any other value, including the ZEN_MODE_OFF
        // default when the setting is unset, returns false before the scope is looked at.
        if (globalZenMode != Settings.Global.ZEN_MODE_NO_INTERRUPTIONS) {
            return false;
        }

        // Trace with zen set to no-interruptions: scope USER_ALL returns true for any userId. With
        // scope 10, userId 10 returns true and userId 0 falls through to false. An unset scope
        // (the USER_NULL default) returns false for everyone.
        if (scope == UserHandle.USER_NULL) {
            return false;
        }
        if (scope == UserHandle.USER_ALL) {
            return true;
        }
        if (scope == userId) {
            return true;
        }
        return false;
    }
}
