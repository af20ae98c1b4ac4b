// Stand-in for the bridge to the ad network, which is not here: a rewarded video plays to its end at once.
package com.gd.connect;

import android.util.Log;

import com.obvirio.sdk.unity.MsPolyProxy;

public class Connect {

    public static void onShowVideo() {
        MsPolyProxy.RewardAdOpen();
        MsPolyProxy.RewardAdReward();
        MsPolyProxy.RewardAdClose();
    }

    public static void onShowInterstitial() {
        Log.i("Connect", "onShowInterstitial");
    }
}
