// Stand-in for the command that hands the channel info to vivo's service app, which is not here.
package com.vivo.unionsdk.cmd;

public class SendChannelInfoCommand {

    String params;

    public void setParams(String params) {
        this.params = params;
    }
}
