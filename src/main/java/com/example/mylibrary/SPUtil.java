/*
 * Reads and writes boolean flags in a private preferences file named privacy. Both Object
 * parameters are cast to Boolean and unboxed, so they must be non-null Booleans.
 */
package com.example.mylibrary;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return getPreferences(context).getBoolean(key, (Boolean) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        getPreferences(context).edit().putBoolean(key, (Boolean) value).apply();
    }
}
