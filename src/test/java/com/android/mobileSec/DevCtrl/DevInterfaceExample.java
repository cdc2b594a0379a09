/*
 * Prints, with no assertions, what DevInterface answers on a TCL model and then on a Huawei model.
 * Each run toggles Wi-Fi, camera and Bluetooth off and on, tries the home key and USB storage, and
 * lists its features.
 */
package com.android.mobileSec.DevCtrl;

import com.android.mobileSec.DevCtrl.DevInterface.DevType;
import com.ixtanex.security.phone.PhoneContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The library's start: an MDM app drives a phone's features through DevInterface. Run with
 * {@code mvn -q test -Dtest=DevInterfaceExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class DevInterfaceExample {

    private static void drive(String model, DevInterface dev) {
        System.out.println("== " + model);
        for (DevType type : new DevType[] { DevType.WIFI, DevType.CAMERA, DevType.BT }) {
            // Java concatenates left to right, so setCtrl runs before getCtrl and each reading
            // shows the state the set just left.
            System.out.println("setCtrl(" + type + ", false) -> " + dev.setCtrl(type, false)
                    + ", getCtrl(" + type + ") -> " + dev.getCtrl(type));
            System.out.println("setCtrl(" + type + ", true) -> " + dev.setCtrl(type, true)
                    + ", getCtrl(" + type + ") -> " + dev.getCtrl(type));
        }
        System.out.println("setCtrl(HOME_KEY, false) -> " + dev.setCtrl(DevType.HOME_KEY, false));
        System.out.println("getCtrl(USB_STORAGE) -> " + dev.getCtrl(DevType.USB_STORAGE));
        System.out.println("features: " + dev.getDevCtrlList());
    }

    @Test
    public void run() {
        // The model is set before each DevInterface is built; the TCL one gets a PhoneContext and
        // the Huawei one the bare application.
        ShadowBuild.setModel(DevConst.TCL_VERSION);
        drive(DevConst.TCL_VERSION, new DevInterface(new PhoneContext(RuntimeEnvironment.getApplication())));
        ShadowBuild.setModel(DevConst.HUAWEI_VERSION02);
        drive(DevConst.HUAWEI_VERSION02, new DevInterface(RuntimeEnvironment.getApplication()));
    }
}
