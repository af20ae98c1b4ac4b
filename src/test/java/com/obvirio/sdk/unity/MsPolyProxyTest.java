/*
 * Robolectric tests that call the static MsPolyProxy methods and check the messages captured under
 * the UnityPlayer log tag. Entries are read by index, so each expected index depends on how many
 * messages the earlier calls logged.
 */
package com.obvirio.sdk.unity;

import static org.junit.Assert.*;

import com.privabex.solarsmash2d.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

// Plays the part of the game's Unity scripts, reading what UnityPlayer logged.
@RunWith(RobolectricTestRunner.class)
public class MsPolyProxyTest {

    @Before
    public void start() {
        // Launched before every test so UnityPlayer.currentActivity is set before any proxy call.
        Robolectric.setupActivity(MainActivity.class);
    }

    private String received(int index) {
        // Message of the index-th UnityPlayer log entry; throws if fewer entries were logged.
        return ShadowLog.getLogsForTag("UnityPlayer").get(index).msg;
    }

    private void assertReceived(int index, String function, String id) {
        // Checks the JSON by substring: the function name pair must appear, and the parameter pair
        // must end the message. The id keeps its leading space, as in " r1".
        assertTrue(received(index).contains("{\"callbackMessageKeyFunctionName\":\"" + function + "\""));
        assertTrue(received(index).endsWith("\"callbackMessageKeyParameter\":\"" + id + "\"}"));
    }

    @Test
    public void initSDKCompletes() {
        assertEquals("---- unity ini MsSDK Susscess-----", MsPolyProxy.initSDK("appId", "appKey"));
        assertReceived(0, "MS_Init_Complete", "");
    }

    @Test
    public void rewardVideoOpensRewardsAndClosesWithItsId() {
        MsPolyProxy.initReward("r1");
        assertTrue(MsPolyProxy.isRewardReady("r1"));
        MsPolyProxy.showRewardVideo("r1");
        MsPolyProxy.showRewardVideo("r2");
        // Each show logs three entries (open, reward, close), so r1 fills indexes 1 to 3 and r2
        // fills 4 to 6.
        assertReceived(1, "MS_RewardAd_DidOpen", " r1");
        assertReceived(2, "MS_RewardAd_DidReward", " r1");
        assertReceived(3, "MS_RewardAd_DidClose", " r1");
        assertReceived(6, "MS_RewardAd_DidClose", " r2");
    }

    @Test
    public void interstitialOpensAndCloses() {
        MsPolyProxy.initInter("i1");
        assertTrue(MsPolyProxy.isInterstitialReady("i1"));
        MsPolyProxy.showInterstitial("i1");
        assertReceived(1, "MS_InterstitialAd_DidOpen", " i1");
        assertReceived(2, "MS_InterstitialAd_DidClose", " i1");
    }

    @Test
    public void billingAnswersWithNoPurchases() {
        MsPolyProxy.initGoogleBilling("id", "sku", "token");
        MsPolyProxy.isBillingHistory();
        // Index 1 holds the empty purchase list, and index 3 the history callback with an empty
        // message.
        assertTrue(received(1).contains("purchases list : []"));
        assertTrue(received(3).endsWith("\"historyCallbackSuccess\",\"message\":\"\"}"));
    }

    @Test
    @Config(qualifiers = "zh")
    public void languageFollowsActivityLocale() {
        // The zh qualifier sets the configuration locale, and the proxy is expected to report that
        // language code.
        assertEquals("zh", MsPolyProxy.GetLanguage());
    }
}
