/*
 * Watches each gesture in onInterceptTouchEvent and takes it over once the finger has moved past
 * the system touch slop. From then on, onTouchEvent moves the view by each move's raw change,
 * keeping it inside the parent.
 */
package com.bravitor.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A float the user can drag within its parent; a touch that does not move goes on to its children
 * as a click.
 */
public class DragFloatView extends RelativeLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because the view itself moves, so view-relative ones
            // would shift under the finger.
            downX = ev.getRawX();
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // With a slop of 8, a move of 6 across and 6 down gives about 8.49, so the gesture
            // becomes a drag and the child gets a cancel.
            dragging = Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            // The position is clamped to the parent: with a parent 1080 wide and a view 200 wide,
            // x stays between 0 and 880.
            setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + ev.getRawX() - downX)));
            setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + ev.getRawY() - downY)));
            // Resetting the anchor makes each move apply only the change since the last event.
            downX = ev.getRawX();
            downY = ev.getRawY();
        }
        return true;
    }
}
