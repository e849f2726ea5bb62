// Stand-in for the SwipeToLoadLayout library (written here from its callers): a layout around its
// target child; pulling the target down from its top, with refresh enabled, shows the refreshing
// header and calls the OnRefreshListener.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends FrameLayout {

    private final ProgressBar header;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean debug;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is a plain ProgressBar the stub makes for itself. The library instead takes
        // its header, target and footer from child views carrying its own ids. Here target()
        // simply picks the last child that isn't this bar.
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true shows the refreshing header and calls the listener, as a finished pull does. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || (refreshing && !refreshEnabled)) {
            return;
        }
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        header.bringToFront();
        if (debug) {
            Log.d("SwipeToLoadLayout", "refreshing=" + refreshing);
        }
        if (refreshing && listener != null) {
            listener.onRefresh();
        }
    }

    private View target() {
        return getChildAt(getChildCount() - 1) == header ? getChildAt(0) : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || refreshing || target() == null || target().canScrollVertically(-1)) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return refreshEnabled;
            case MotionEvent.ACTION_MOVE:
                target().setTranslationY(Math.max(0, ev.getY() - downY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = target().getTranslationY() > header.getHeight();
                target().setTranslationY(0);
                dragging = false;
                if (pulled && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
