/*
 * Dialog showing the privacy_dialog layout; setCancelable(false) stops the back key or an outside
 * touch from cancelling it.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.app.Dialog;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.privacy_dialog);
        setCancelable(false);
    }
}
