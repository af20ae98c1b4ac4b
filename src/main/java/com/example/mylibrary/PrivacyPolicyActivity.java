/*
 * Same text screen as UserInfoActivity, but getTextId returns the privacy policy string instead.
 */
package com.example.mylibrary;

public class PrivacyPolicyActivity extends UserInfoActivity {

    @Override
    protected int getTextId() {
        return R.string.privacy_policy;
    }
}
