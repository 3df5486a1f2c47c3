// A small stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which is not
// served on Maven Central, written from this app's calls (this class belongs to the app's modified
// copy of that library: the ScrollView inside PullToRefreshScrollView).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll step to its ScrollViewListener, and reports the end of a
 * scroll once the finger is lifted and the position has stopped changing (after any fling).
 */
public class ReboundScrollView extends ScrollView {

    private static final int SETTLE_CHECK_MS = 50;

    private ScrollViewListener scrollViewListener;
    private int lastCheckedY;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y == lastCheckedY) {
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollFinished();
                }
            } else {
                lastCheckedY = y;
                postDelayed(this, SETTLE_CHECK_MS);
            }
        }
    };

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(settleCheck);
            lastCheckedY = getScrollY();
            postDelayed(settleCheck, SETTLE_CHECK_MS);
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(settleCheck);
        super.onDetachedFromWindow();
    }
}
