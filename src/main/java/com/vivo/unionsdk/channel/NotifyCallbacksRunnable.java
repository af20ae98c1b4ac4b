/*
 * Hands one channel value to every callback queued on the manager. Each callback is removed from
 * the front of the list before it is called, so each is called once, and callbacks queued during
 * delivery are served too.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.open.ChannelInfoCallback;

public class NotifyCallbacksRunnable implements Runnable {

    private final ChannelInfoManager manager;
    private final String channelInfo;

    public NotifyCallbacksRunnable(ChannelInfoManager manager, String channelInfo) {
        this.manager = manager;
        this.channelInfo = channelInfo;
    }

    @Override
    public void run() {
        while (!manager.callbacks.isEmpty()) {
            ((ChannelInfoCallback) manager.callbacks.remove(0)).onReadResult(channelInfo);
        }
    }
}
