// Stand-in for the runtime that vivo's service app sets up, which is not here: callbacks to that app stay on.
package com.vivo.unionsdk.runtime;

public class SdkRuntime {

    private static final SdkRuntime instance = new SdkRuntime();

    public static SdkRuntime getInstance() {
        return instance;
    }

    public boolean isApkCallbackDisabled() {
        return false;
    }
}
