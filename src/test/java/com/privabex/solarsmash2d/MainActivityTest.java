/*
 * Robolectric tests for the consent flow that MainActivity runs through Privacy. They cover
 * first-launch texts, agreeing, refusing, the exit confirmation, skipping the dialog once
 * sp_privacy is stored, the draggable floating button with its read-only dialog, and the agreement
 * screens with optional contact text. The helpers read the latest dialog, the last content view
 * and the next started activity, so each test depends on the order in which these were created.
 */
package com.privabex.solarsmash2d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mylibrary.DragFloatActionButton;
import com.example.mylibrary.Privacy;
import com.example.mylibrary.PrivacyPolicyActivity;
import com.example.mylibrary.R;
import com.example.mylibrary.SPUtil;
import com.example.mylibrary.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Activity start(boolean agreedBefore) {
        if (agreedBefore) {
            // Storing true before launch stands for an earlier agreement; otherwise nothing is
            // written and the flag stays unset.
            SPUtil.put(RuntimeEnvironment.getApplication(), "sp_privacy", true);
        }
        return Robolectric.setupActivity(MainActivity.class);
    }

    private String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private boolean agreed(boolean unset) {
        // unset is the default returned when nothing was written, which lets tests tell a stored
        // false from no write: agreed(true) is false only if false was stored.
        return (boolean) SPUtil.get(RuntimeEnvironment.getApplication(), "sp_privacy", unset);
    }

    private View lastContentView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView appends to android.R.id.content, so the last child is the most recently
        // added view, such as the floating button.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private void touch(View view, int action, float x) {
        // Builds an event at (x, 10) with zero times and no meta state, so moving from x 10 to x
        // 110 is a purely horizontal drag of 100.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    private String screenText(Activity activity, Class<? extends Activity> screen) {
        // Takes the intent the clicked link started, checks its target class, then builds that
        // screen from the intent and reads the TextView it set as content.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return ((TextView) lastContentView(Robolectric.buildActivity(screen, intent).setup().get())).getText().toString();
    }

    private void clickExitConfirmation(int button) {
        // setDialog is expected to show an AlertDialog, which the cast takes to be the latest
        // dialog. Idling the main looper then runs any work the button posted.
        Privacy.getInstance().setDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchShowsConsentTexts() {
        start(false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(R.id.tv_privacy_tips).startsWith("欢迎"));
        // Labels joined in layout order: user agreement link, privacy policy link, exit button,
        // then enter button.
        assertEquals("《用户协议》《隐私政策》不同意同意",
                text(R.id.tv_user_info) + text(R.id.tv_privacy_info) + text(R.id.btn_exit) + text(R.id.btn_enter));
    }

    @Test
    public void agreeStartsChannelWorkAndFloatingButton() {
        Activity activity = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Agreeing must store true, close the dialog and leave the floating button as the newest
        // content view.
        click(R.id.btn_enter);
        assertTrue(agreed(false));
        assertFalse(dialog.isShowing());
        assertTrue(lastContentView(activity) instanceof DragFloatActionButton);
    }

    @Test
    public void disagreeFinishes() {
        Activity activity = start(false);
        click(R.id.btn_exit);
        // agreed(true) returning false shows that false was written, not just left unset.
        assertFalse(agreed(true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchSkipsDialog() {
        Activity activity = start(true);
        // With consent already stored, no dialog is created, yet the floating button is still
        // added.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(lastContentView(activity) instanceof DragFloatActionButton);
    }

    @Test
    public void floatingButtonDragsAndTapShowsReadOnlyDialog() {
        Activity activity = start(true);
        View button = lastContentView(activity);
        float x = button.getX();
        touch(button, MotionEvent.ACTION_DOWN, 10);
        // A move of 100 is larger than the touch slop, so the button is dragged and the following
        // release must not count as a click.
        touch(button, MotionEvent.ACTION_MOVE, 110);
        touch(button, MotionEvent.ACTION_UP, 110);
        assertEquals(x + 100, button.getX(), 0.01);
        assertNull(ShadowDialog.getLatestDialog());

        touch(button, MotionEvent.ACTION_DOWN, 10);
        // A press and release with no movement is a tap, which opens the dialog read-only: exit is
        // hidden and enter is relabelled.
        touch(button, MotionEvent.ACTION_UP, 10);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).getVisibility());
        assertEquals("我已阅读", text(R.id.btn_enter));
        click(R.id.btn_enter);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Pressing enter there only closes the dialog; the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirScreens() {
        // Set before the links are clicked, because each screen reads the contacts text in
        // onCreate.
        Privacy.getInstance().setContactsText("game@example.com");
        Activity activity = start(false);
        // Expected suffix: UserInfoActivity's newline, then the prefixed line that getContactsText
        // returns.
        String contacts = "\n如有建议或意见，邮箱联系我们：game@example.com";
        click(R.id.tv_user_info);
        assertEquals(activity.getString(R.string.user_agreement) + contacts, screenText(activity, UserInfoActivity.class));
        click(R.id.tv_privacy_info);
        assertEquals(activity.getString(R.string.privacy_policy) + contacts, screenText(activity, PrivacyPolicyActivity.class));
        // Empty contacts text must leave only the bare agreement text, with no trailing newline.
        Privacy.getInstance().setContactsText("");
        click(R.id.tv_user_info);
        assertEquals(activity.getString(R.string.user_agreement), screenText(activity, UserInfoActivity.class));
    }

    @Test
    public void contactsTextIsPrefixedOrEmpty() {
        Privacy privacy = Privacy.getInstance();
        privacy.setContactsText("game@example.com");
        // A non-empty address gets a fixed prefix; null or empty input gives an empty string, not
        // null.
        assertEquals("如有建议或意见，邮箱联系我们：game@example.com", privacy.getContactsText());
        privacy.setContactsText(null);
        assertEquals("", privacy.getContactsText());
        privacy.setContactsText("");
        assertEquals("", privacy.getContactsText());
    }

    @Test
    public void exitConfirmationCancelsOrFinishes() {
        Activity activity = start(false);
        Dialog consent = ShadowDialog.getLatestDialog();
        // Cancelling must keep the consent dialog and the activity alive; confirming must close
        // the dialog, store a refusal and finish.
        clickExitConfirmation(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(consent.isShowing());
        assertFalse(activity.isFinishing());
        clickExitConfirmation(AlertDialog.BUTTON_POSITIVE);
        assertFalse(consent.isShowing());
        assertFalse(agreed(true));
        assertTrue(activity.isFinishing());
    }
}
