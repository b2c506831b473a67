/*
 * Debug logging under the IAP tag, off until setIsEnable(true). The flag is static, so one switch
 * covers every caller.
 */
package com.belvalix.iap;

import android.util.Log;

public class IAPLogger {
    private static final String TAG = "IAP";
    private static boolean isEnable = false;

    public static void setIsEnable(boolean enable) {
        isEnable = enable;
    }

    public static void log(String className, String methodName, String message) {
        if (isEnable) {
            Log.d(TAG, className + "." + methodName + ": " + message);
        }
    }
}
