/*
 * Wraps the private union_preferences file, which holds a channel info string (null when unset)
 * and an int channel mode (0 when unset). getInstance builds a new wrapper on every call, so
 * instances share state only through the file. setChannelInfo uses apply, which updates memory at
 * once and writes to disk later.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class UnionPreferences {

    private final SharedPreferences preferences;

    private UnionPreferences(Context context) {
        preferences = context.getSharedPreferences("union_preferences", Context.MODE_PRIVATE);
    }

    public static UnionPreferences getInstance(Context context) {
        return new UnionPreferences(context);
    }

    public String getChannelInfo() {
        return preferences.getString("channel_info", null);
    }

    public void setChannelInfo(String channelInfo) {
        preferences.edit().putString("channel_info", channelInfo).apply();
    }

    public int getChannelMode() {
        return preferences.getInt("channel_mode", 0);
    }
}
