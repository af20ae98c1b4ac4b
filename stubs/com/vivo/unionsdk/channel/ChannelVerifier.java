// Stand-in for vivo's channel verification server, which is not here: it accepts the channel info it is given.
package com.vivo.unionsdk.channel;

public class ChannelVerifier {

    public static void verify(String pkgName, String channelInfo, ChannelInfoManager.ResultCallback callback) {
        callback.onResult(0, channelInfo);
    }
}
