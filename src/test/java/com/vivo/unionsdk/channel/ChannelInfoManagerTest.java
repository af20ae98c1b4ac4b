/*
 * Robolectric tests for ChannelInfoManager. The channel string is read from the ZIP comment of a
 * temporary APK, then cached and sent once, and queued callbacks receive it after the main looper
 * runs. agree launches MainActivity and clicks enter, which initializes the manager through the
 * consent callback. The manager is a shared instance that outlives each test, so its ready flag is
 * cleared before each one.
 */
package com.vivo.unionsdk.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.example.mylibrary.R;
import com.privabex.solarsmash2d.MainActivity;
import com.vivo.unionsdk.open.ChannelInfoCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelInfoManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ChannelInfoManager manager = ChannelInfoManager.getInstance();
    private final List<String> results = new ArrayList<>();
    private final ChannelInfoCallback callback = new ChannelInfoCallback() {
        @Override
        public void onReadResult(String channelInfo) {
            results.add(channelInfo);
        }
    };

    @Before
    public void newProcess() {
        // Clears the private channelReady field by reflection, so each test starts with the
        // manager not ready, as in a new process.
        ReflectionHelpers.setField(manager, "channelReady", false);
    }

    private void installApk(String comment) throws IOException {
        // Writes a minimal ZIP with one empty entry and the given comment, then points sourceDir
        // at it, where ChannelReader opens the APK. A null comment leaves the archive without one.
        File apk = File.createTempFile("channel", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.setComment(comment);
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
    }

    private void agree() {
        Robolectric.setupActivity(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
    }

    @Test
    public void channelIsReadSentAndCached() throws IOException {
        installApk("vivo_channel");
        agree();
        assertEquals("vivo_channel", manager.getChannelInfo());
        installApk("other");
        // Sets channel_mode to 1 before the second init. The test expects the cached value to win
        // over the new comment, and no second command to be sent.
        app.getSharedPreferences("union_preferences", 0).edit().putInt("channel_mode", 1).apply();
        manager.init(app);
        assertEquals("vivo_channel", manager.getChannelInfo());
        manager.getCpChannelInfo(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[vivo_channel]", results.toString());
        // A single command log shows that the second init sent nothing. Its text is the package
        // name and the channel, joined by a space.
        assertEquals(1, ShadowLog.getLogsForTag("CommandClient").size());
        assertEquals("com.gzxy.hlyzx.vivo vivo_channel", ShadowLog.getLogsForTag("CommandClient").get(0).msg);
    }

    @Test
    public void callbacksBeforeAndAfterReadGetVerifiedChannelOnce() throws IOException {
        installApk("vivo_channel");
        manager.getCpChannelInfo(callback);
        agree();
        manager.getCpChannelInfo(callback);
        // Nothing is delivered synchronously: the callbacks registered before and after agreeing
        // both wait for the looper, then each receives the channel once.
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[vivo_channel, vivo_channel]", results.toString());
    }

    @Test
    public void apkWithoutCommentGivesNoChannel() throws IOException {
        installApk(null);
        manager.getCpChannelInfo(callback);
        agree();
        shadowOf(Looper.getMainLooper()).idle();
        // With no comment, nothing is cached or sent, and the waiting callback receives null.
        assertNull(manager.getChannelInfo());
        assertTrue(ShadowLog.getLogsForTag("CommandClient").isEmpty());
        assertEquals("[null]", results.toString());
    }
}
