/*
 * Shows a privacy-consent dialog, either as a gate before the app continues or from a floating
 * button, and records the answer as a boolean in shared preferences under one key. showDialog
 * stores the activity that showPrivacy, its button listeners and setDialog all use later, so it
 * must be called before either of them. In gate mode, accepting saves true and runs the caller's
 * callback, while refusing saves false and finishes the activity. The single instance is created
 * on the first getInstance call.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Privacy {

    private static Privacy instance;

    private String SP_PRIVACY = "sp_privacy";
    /**
     * Copy of the stored consent flag, re-read on each showDialog call.
     */
    private boolean isCheckPrivacy = false;
    /**
     * Activity from the latest showDialog call; the dialogs, intents, preference writes and
     * finish() all use it.
     */
    private Activity mActivity;
    /**
     * Dialog from the latest showPrivacy call; setDialog's confirm button dismisses this one.
     */
    PrivacyDialog dialog;

    private String contactsText;

    public static Privacy getInstance() {
        if (instance == null) {
            instance = new Privacy();
        }
        return instance;
    }

    /**
     * With isDialog true this is a gate: the dialog opens only while the stored flag is false,
     * otherwise the callback runs at once. With isDialog false, a floating button opens the dialog
     * in read-only mode.
     */
    public void showDialog(Activity mActivity, boolean isDialog, EnterCallback callback) {
        this.mActivity = mActivity;
        // False is passed as the default, so with nothing stored yet the gate dialog is shown.
        isCheckPrivacy = (boolean) SPUtil.get(this.mActivity, SP_PRIVACY, false);
        if (isDialog) {
            if (!isCheckPrivacy) {
                showPrivacy(isDialog, callback);
            } else {
                callback.enter();
            }
        } else {
            DragFloatActionButton.showFloatingButton(mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing null is fine here because in read-only mode the enter button never
                    // calls the callback.
                    showPrivacy(isDialog, null);
                }
            });
        }
    }

    /**
     * 显示是否同意隐私协议对话框
     */
    private void showPrivacy(boolean isShowNo, EnterCallback callback) {
        // Views are looked up from the new dialog before it is shown, and the listeners below
        // attach to them.
        dialog = new PrivacyDialog(mActivity);
        TextView tvPrivacy = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        TextView userInfo = dialog.findViewById(R.id.tv_user_info);
        TextView privacyInfo = dialog.findViewById(R.id.tv_privacy_info);

        dialog.show();

        // Read-only mode hides the exit button and relabels enter, so the user can only close the
        // dialog.
        if (!isShowNo) {
            btnExit.setVisibility(View.GONE);
            btnEnter.setText(R.string.privacy_read);
        }

        userInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserInfoActivity.class);
                mActivity.startActivity(intent);
            }
        });
        privacyInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PrivacyPolicyActivity.class);
                mActivity.startActivity(intent);
            }


        });
        Display d = mActivity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // In landscape the width is 62% of the display width, for example 1920 px gives (int)
        // 1190.4 = 1190; in portrait it is 80%, so 1080 px gives 864.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);

            /*
             * 将对话框的大小按屏幕大小的百分比设置
             */
            WindowManager.LayoutParams p1 = dialogWindow.getAttributes();  //获取对话框当前的参数值
            p1.width = WindowManager.LayoutParams.MATCH_PARENT;
            p1.height = WindowManager.LayoutParams.MATCH_PARENT;
            p1.x = WindowManager.LayoutParams.MATCH_PARENT;//设置x坐标
            p1.y = 250;//设置y坐标
            dialogWindow.setAttributes(p1);
            p.width = (int) (d.getWidth() * 0.62); //宽度设置为屏幕的0.62
        } else {
            p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
        }
        p.gravity = Gravity.CENTER_VERTICAL;//垂直居中
        dialog.getWindow().setAttributes(p);     //设置生效

        // Refusing stores false and finishes the host activity, so the gate is shown again next
        // time.
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtil.put(mActivity, SP_PRIVACY, false);
                mActivity.finish();
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only gate mode saves consent and continues; read-only mode just dismisses the
                // dialog.
                if (isShowNo) {
                    SPUtil.put(mActivity, SP_PRIVACY, true);
                    callback.enter();
                }
            }
        });
    }

    /**
     * Null or empty input stores "" instead of null; otherwise the address follows a Chinese
     * prefix asking users to send suggestions or comments by email.
     */
    public void setContactsText(String contactsText) {
        if (contactsText != null && contactsText.length()>0){
            this.contactsText = "如有建议或意见，邮箱联系我们："+contactsText;
        }else {
            this.contactsText = "";
        }

    }

    /**
     * Null until setContactsText has been called.
     */
    public String getContactsText() {
        return contactsText;
    }

    /**
     * Asks whether to quit: confirm dismisses the privacy dialog, stores false and finishes the
     * activity; cancel only closes this prompt.
     */
    public void setDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("是否退出游戏")
                .setMessage("因不同意隐私协议，游戏将会退出")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        dialog.dismiss();
                        SPUtil.put(mActivity, SP_PRIVACY, false);
                        mActivity.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
