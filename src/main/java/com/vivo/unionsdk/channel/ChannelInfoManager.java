/*
 * Provides the app's channel info string, taken from UnionPreferences or read by ChannelReader,
 * and delivers it to registered callbacks. init must run first: a stored value marks the manager
 * ready at once, otherwise a read is started and finishes in onReadResult. getCpChannelInfo queues
 * a callback, and once the manager is ready it sends the cached value in mode 1 or otherwise asks
 * ChannelVerifier to check the string. Results are posted to the main thread through
 * NotifyCallbacksRunnable.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.UnionPreferences;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.runtime.SdkRuntime;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.List;
import java.util.Vector;

/**
 * 渠道信息管理类
 */
public class ChannelInfoManager implements ChannelInfoCallback {
    
    public interface ResultCallback {
        public void onResult(int resultCode, String msg);
    }
    
    public static ChannelInfoManager getInstance() {
        return SingletonHolder.instance;
    }
    
    public void init(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        channelInfo = UnionPreferences.getInstance(this.context).getChannelInfo();
        if (TextUtils.isEmpty(channelInfo)) {
            ChannelReader.read(this.context, this);
        } else {
            // Mode is loaded only on this path; after a fresh read it stays 0, so requests go
            // through verification.
            this.channelReady = true;
            channelMode = UnionPreferences.getInstance(this.context).getChannelMode();
            cachedChannelInfo = channelInfo;
        }
    }
    
    public String getChannelInfo() {
        return channelInfo;
    }
    
    /**
     * CP可获取经过后端校验的渠道信息。
     * 
     * @param callback
     *            ：callback
     */
    public void getCpChannelInfo(ChannelInfoCallback callback) {
        // The callback is queued before the ready check, so one added while the read is pending is
        // served when onReadResult verifies.
        callbacks.add(callback);
        if (this.channelReady) {
            // Mode 1 skips verification and sends the cached string.
            if (channelMode == 1) {
                this.notifyCallbacks(cachedChannelInfo);
            } else {
                this.verifyChannelInfo();
            }
        } else {
            LogUtils.debug(TAG, "getCpChannelInfo, wait for channel read result");
        }
    }

    @Override
    public void onReadResult(String msg) {
        LogUtils.debug(TAG, "onReadResult, need verify=" + this.callbacks.size());
        this.channelReady = true;
        channelInfo = msg;
        // Persisted so the next init takes the cached path and skips the read.
        UnionPreferences.getInstance(context).setChannelInfo(msg);
        callbackToApk();
        // Verification runs only if a callback is already waiting.
        if (callbacks.size() > 0) {
            this.verifyChannelInfo();
        }
    }

    private void callbackToApk() {
        // Skipped when the info is empty or the runtime has disabled APK callbacks.
        if (!TextUtils.isEmpty(channelInfo) && !SdkRuntime.getInstance().isApkCallbackDisabled()) {
            SendChannelInfoCommand command = new SendChannelInfoCommand();
            command.setParams(channelInfo);

            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            LogUtils.debug(TAG, "callbackToApk, channelInfo=" + channelInfo);
        }
    }
    
    private void verifyChannelInfo() {
        // Empty info is reported to callbacks as null without verifying.
        if (TextUtils.isEmpty(channelInfo)) {
            this.notifyCallbacks(null);
        } else {
            ChannelVerifier.verify(context.getPackageName(), channelInfo, new VerifyResultCallback(this));
        }
    }
    
    void notifyCallbacks(final String channelInfo) {
        if (this.callbacks.size() == 0) {
            return;
        }
        // Posting to the main-looper handler makes callbacks run on the main thread, whatever
        // thread called this.
        this.mainHandler.post(new NotifyCallbacksRunnable(this, channelInfo));
    }

    /**
     * The holder class creates the instance on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final ChannelInfoManager instance = new ChannelInfoManager();
    }
    
    private static final String TAG = "ChannelInfoManager";

    private Handler mainHandler;
    Context context;
    private boolean channelReady;
    /**
     * A Vector, so adds from other threads are synchronized.
     */
    List callbacks;
    private String cachedChannelInfo;
    int channelMode;
    String channelInfo;
    
    private ChannelInfoManager() {
    	this.channelMode = 0;
    	this.cachedChannelInfo = null;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.callbacks = new Vector();
    }

    

    

    

}
