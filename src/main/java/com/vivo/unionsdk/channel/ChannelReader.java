/*
 * Opens the installed APK at sourceDir as a ZIP file and passes its comment to the callback on the
 * calling thread. An APK without a comment, or an I/O failure, passes null.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * 读取渠道打包时写入APK注释的渠道信息
 */
public class ChannelReader {

    public static void read(Context context, ChannelInfoCallback callback) {
        String channelInfo;
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            channelInfo = apk.getComment();
        } catch (IOException e) {
            channelInfo = null;
        }
        callback.onReadResult(channelInfo);
    }
}
