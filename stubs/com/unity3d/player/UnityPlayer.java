// Stand-in for the Unity engine, which is not here: it logs what the game's scripts would be sent.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("UnityPlayer", gameObject + " " + methodName + " " + message);
    }
}
