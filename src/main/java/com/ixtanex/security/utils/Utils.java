/*
 * Static helpers that decide whether an intent is a text or image share, and whether sharing is
 * switched off by a persistent system property.
 */
package com.ixtanex.security.utils;

import android.content.Intent;
import android.os.SystemProperties;

public class Utils {
    /**
     * True only for a non-null ACTION_SEND intent with a qualifying type. A null intent, any other
     * action, or a missing type gives false.
     */
    public static boolean checkSharedIntent(Intent intent) {
        boolean ret = false;
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();
            if (Intent.ACTION_SEND.equals(action) && checkSharedType(type)) {
                ret = true;
            }
        }
        return ret;
    }

    private static boolean checkSharedType(String type) {
        // Substring match rather than prefix, so types such as "text/plain" or "image/png"
        // qualify, as does any type containing either string.
        if (type != null && (type.contains("text/") || type.contains("image/"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkForbiddenShared() {
        // A missing property reads as 0, which means not forbidden. Any positive value such as 1
        // returns true, and zero or negative values return false.
        long property = SystemProperties.getLong("persist.sys.security.shareact", 0);
        if (property > 0) {
            return true;
        } else {
            return false;
        }
    }
}
