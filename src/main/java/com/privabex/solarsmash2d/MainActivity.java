/*
 * Game entry activity. It registers itself as UnityPlayer's current activity, then asks Privacy to
 * show the consent dialog with a callback. When the callback runs, it initializes
 * ChannelInfoManager with this activity and calls showDialog again with false and no callback.
 */
package com.privabex.solarsmash2d;

import android.app.Activity;
import android.os.Bundle;

import com.example.mylibrary.EnterCallback;
import com.example.mylibrary.Privacy;
import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.channel.ChannelInfoManager;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        Privacy.getInstance().showDialog(this, true, new EnterCallback() {
            @Override
            public void enter() {
                ChannelInfoManager.getInstance().init(MainActivity.this);
                Privacy.getInstance().showDialog(MainActivity.this, false, null);
            }
        });
    }
}
