/*
 * Static bridge that Unity calls into; it answers by sending JSON strings to onNativeCallback on
 * the Unity object AmSDK_Callback_Object, and many of these answers are built on the spot.
 * Interstitial display is handed to Connect, and the open and close messages follow straight away.
 * For reward video, showRewardVideo stores the id and starts Connect's video, and RewardAdOpen,
 * RewardAdReward and RewardAdClose later report using that stored id, so they carry the right id
 * only after showRewardVideo. Readiness checks return true, banner and open-ad methods do nothing,
 * and billing calls report fixed results.
 */
package com.obvirio.sdk.unity;

import com.gd.connect.Connect;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

public class MsPolyProxy {
    //广告视频ID
    private static String videoStr="";

    /**
     * Reports a load success at once. The id is joined into the JSON as it is, after a space, so
     * "abc" arrives as " abc", and it must not contain characters that need JSON escaping.
     */
    public static void initReward(String videoAddId) {
        UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"reward_didloadsuccess\",\"message\":\"RewardVideo Ad onVideoAdLoadSuccess()\",\"callbackMessageKeyParameter\":\" " +videoAddId + "\"}");
    }

    public static void initInter(String videoAddId) {
        UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"interstitial_didloadsuccess\",\"message\":\"Interstitial Ad loadsuccess()\",\"callbackMessageKeyParameter\":\" " +videoAddId + "\"}");
    }

    public static void showInterstitial(String videoAddId) {
        // After Connect is called, open and close are sent back to back, whatever Connect does.
        Connect.onShowInterstitial();
        UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"MS_InterstitialAd_DidOpen\",\"message\":\"Interstitial Ad onDisplayed()\",\"callbackMessageKeyParameter\":\" " + videoAddId + "\"}");
        UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"MS_InterstitialAd_DidClose\",\"message\":\"Interstitial Ad onClosed()\",\"callbackMessageKeyParameter\":\" " + videoAddId + "\"}");
    }

    public static void showRewardVideo(String videoAddId) {
        // Stored before Connect starts the video so that callbacks it triggers report this id.
        videoStr=videoAddId;
        Connect.onShowVideo();
    }

    /**
     * Sends an empty id if showRewardVideo has not run yet.
     */
    public static void RewardAdOpen() {
        UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"MS_RewardAd_DidOpen\",\"message\":\"RewardVideo Ad onVideoAdDisplayed()\",\"callbackMessageKeyParameter\":\" " + videoStr + "\"}");
    }
    public static void RewardAdReward() {
        UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"MS_RewardAd_DidReward\",\"message\":\"RewardVideo Ad onVideoAdReward()\",\"callbackMessageKeyParameter\":\" " + videoStr + "\"}");
    }
    public static void RewardAdClose() {
        UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"MS_RewardAd_DidClose\",\"message\":\"RewardVideo Ad onVideoAdClosed()\",\"callbackMessageKeyParameter\":\" " + videoStr + "\"}");
    }

    // region Default (Call, Implementation, Callback) - self call interfaces

    public static boolean isInterstitialReady(String videoId) {
        // Returns true for any id, so Unity never waits for a load.
        return true;
    }

    public static boolean isRewardReady(String videoId) {
        return true;
    }

    public static void removeBanner(String bannerId) {


    }

    public static void showBottomBanner(String bannerId) {


    }

    public static void showOpenAd() {

    }

    public static void initOpenAd(String openId) {

    }

    /**
     * Reports a successful history query with an empty message.
     */
    public static void isBillingHistory() {
        UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"historyCallbackSuccess\",\"message\":\"" + "" + "\"}");
    }

    /**
     * The arguments are ignored; three messages go out in order: response code 0, an empty
     * purchase list, then product details with billingResult 2 and no details.
     */
    public static void initGoogleBilling(String id,String skuIds,String token ) {
        UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"BillingResponseCode\",\"message\":\"" + "0" + "\"}");
        UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"queryPurchasesAsync\",\"message\":\"" + "queryPurchasesAsync" + " " + " getResponseCode: 0" + " " + "msg: purchases list : [" + "]" + "\"}");
        UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"productDetail\",\"message\":\"" + "onProductDetailsResponse" + " " + " billingResult is 2" + " " + "msg : " +"An internal error occurred." + " " + "details : []\"}");
    }

    /**
     * Returns the language code of the current activity's locale, such as "en" or "zh";
     * UnityPlayer.currentActivity must be set.
     */
    public static String GetLanguage() {
        Locale locale= UnityPlayer.currentActivity.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

         /**
          * The arguments are ignored; it reports init complete with an empty parameter and returns
          * a fixed string.
          */
         public static String initSDK(String sAppid, String sAppKey) {
             UnityPlayer.UnitySendMessage("AmSDK_Callback_Object", "onNativeCallback", "{\"callbackMessageKeyFunctionName\":\"MS_Init_Complete\",\"message\":\"" + "success" + "\",\"callbackMessageKeyParameter\":\"" + "" + "\"}");
             return "---- unity ini MsSDK Susscess-----";
         }
    // endregion Default (Call, Implementation, Callback) - self call interfaces

}
