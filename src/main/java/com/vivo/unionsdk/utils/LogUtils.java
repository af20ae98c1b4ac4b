/*
 * Sends a message to android.util.Log at debug level under the given tag.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
