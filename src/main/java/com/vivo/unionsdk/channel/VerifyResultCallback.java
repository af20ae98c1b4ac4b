/*
 * Turns a verification result into the value sent to the manager's waiting callbacks: code 0
 * passes msg through, and any other code sends null.
 */
package com.vivo.unionsdk.channel;

public class VerifyResultCallback implements ChannelInfoManager.ResultCallback {

    private final ChannelInfoManager manager;

    public VerifyResultCallback(ChannelInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int resultCode, String msg) {
        manager.notifyCallbacks(resultCode == 0 ? msg : null);
    }
}
