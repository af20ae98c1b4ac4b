// Stand-in for vivo's service app, which takes the SDK's commands and is not here: it logs what it is sent.
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.utils.LogUtils;

public class CommandClient {

    private static final CommandClient instance = new CommandClient();

    public static CommandClient getInstance() {
        return instance;
    }

    public void sendCommandToServer(String pkgName, SendChannelInfoCommand command) {
        LogUtils.debug("CommandClient", pkgName + " " + command.params);
    }
}
