// A small stand-in for the MaterialRefreshLayout library (com.cjj), which is not served on Maven
// Central, written from this app's calls.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A container around one scrollable view (its child from the layout file, e.g. a RecyclerView).
 * Dragging down while the child is at its top, or up while it is at its bottom (when load-more is
 * on), moves the child with the finger; releasing it far enough shows a spinner at that end and
 * calls the MaterialRefreshListener, until finishRefresh() / finishRefreshLoadMore().
 */
public class MaterialRefreshLayout extends FrameLayout {

    private static final float FRICTION = 2.0f;
    private static final int INDICATOR_DP = 48;

    private final ProgressBar topIndicator;
    private final ProgressBar bottomIndicator;
    private final int indicatorHeight;
    private final int touchSlop;

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;

    private boolean isBeingDragged;
    /** True while dragging down from the top, false while dragging up from the bottom. */
    private boolean draggingDown;
    private float initialY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorHeight = (int) (INDICATOR_DP * context.getResources().getDisplayMetrics().density);
        topIndicator = makeIndicator(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bottomIndicator = makeIndicator(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar makeIndicator(Context context, int gravity) {
        ProgressBar bar = new ProgressBar(context);
        bar.setVisibility(View.GONE);
        addView(bar, new LayoutParams(indicatorHeight, indicatorHeight, gravity));
        return bar;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Whether pulling up at the bottom loads more. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Ends the refresh started by pulling down. */
    public void finishRefresh() {
        refreshing = false;
        topIndicator.setVisibility(View.GONE);
        settleContent();
    }

    /** Ends the load-more started by pulling up. */
    public void finishRefreshLoadMore() {
        loadingMore = false;
        bottomIndicator.setVisibility(View.GONE);
        settleContent();
    }

    /** The scrollable child: the first child that is not one of the spinners. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != topIndicator && child != bottomIndicator) {
                return child;
            }
        }
        return null;
    }

    private boolean isBusy() {
        return refreshing || loadingMore;
    }

    private boolean canPullDown() {
        View content = getContent();
        return content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContent();
        return loadMore && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    startDragIfPulled(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the child did not take the touch.
                initialY = ev.getY();
                isBeingDragged = false;
                return !isBusy() && (canPullDown() || canPullUp());
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    startDragIfPulled(ev.getY());
                }
                if (isBeingDragged) {
                    View content = getContent();
                    float dy = (ev.getY() - initialY) / FRICTION;
                    content.setTranslationY(draggingDown ? Math.max(0, dy) : Math.min(0, dy));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    View content = getContent();
                    boolean farEnough = Math.abs(content.getTranslationY()) >= indicatorHeight;
                    if (farEnough && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoading();
                    } else {
                        settleContent();
                    }
                    return true;
                }
                return false;
            default:
                return isBeingDragged;
        }
    }

    private void startDragIfPulled(float y) {
        if (isBusy()) {
            return;
        }
        float dy = y - initialY;
        if (Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && canPullDown()) {
            draggingDown = true;
            isBeingDragged = true;
        } else if (dy < 0 && canPullUp()) {
            draggingDown = false;
            isBeingDragged = true;
        }
    }

    private void startLoading() {
        View content = getContent();
        if (draggingDown) {
            refreshing = true;
            content.setTranslationY(indicatorHeight);
            topIndicator.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else {
            loadingMore = true;
            content.setTranslationY(-indicatorHeight);
            bottomIndicator.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onRefreshLoadMore(this);
            }
        }
    }

    /** Puts the child back in place unless a refresh or load-more still shows its spinner. */
    private void settleContent() {
        View content = getContent();
        if (content != null && !isBusy()) {
            content.setTranslationY(0);
        }
    }
}
