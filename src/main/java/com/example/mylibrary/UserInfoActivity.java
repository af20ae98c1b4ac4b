/*
 * Shows one string resource in a single TextView that fills the screen. Subclasses choose the
 * resource by overriding getTextId, which defaults to the user agreement. If Privacy returns
 * non-empty contacts text, it is added after a newline.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UserInfoActivity extends Activity {

    protected int getTextId() {
        return R.string.user_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        String text = getString(getTextId());
        String contactsText = Privacy.getInstance().getContactsText();
        if (contactsText != null && contactsText.length() > 0) {
            text += "\n" + contactsText;
        }
        textView.setText(text);
        setContentView(textView);
    }
}
