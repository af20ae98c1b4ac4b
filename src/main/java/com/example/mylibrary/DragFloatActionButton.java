/*
 * A button the user can drag anywhere over the activity, which still reports a plain tap as a
 * click. showFloatingButton creates one, gives it the listener and adds it on top of the
 * activity's content at wrap-content size. onTouchEvent moves the view by each raw pointer delta
 * once a drag has begun, and calls performClick on release only when no drag happened.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;

public class DragFloatActionButton extends Button {

    /**
     * Raw screen coordinates of the last pointer position that was applied, so each move shifts
     * the view only by the change since the previous move.
     */
    private float lastX;
    private float lastY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
        setText(R.string.privacy_float);
    }

    public static void showFloatingButton(Activity activity, View.OnClickListener listener) {
        DragFloatActionButton button = new DragFloatActionButton(activity);
        button.setOnClickListener(listener);
        activity.addContentView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Once dragging is set, the slop check is skipped so even small moves follow the
                // finger. Example: slop 8, down at x 10, move to x 110 gives |100| + 0 > 8, so the
                // view shifts by 100.
                if (dragging || Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view;
        // clicks come only from the explicit performClick.
        return true;
    }
}
