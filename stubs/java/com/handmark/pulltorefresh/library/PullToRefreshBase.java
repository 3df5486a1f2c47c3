// A small stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which is not
// served on Maven Central, written from this app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical container around one scrollable view (the refreshable view). Dragging down while the
 * view is at its top, or up while it is at its bottom, shows that end's label; releasing it far
 * enough starts a refresh and calls the OnRefreshListener2, until onRefreshComplete().
 * Views declared inside it in a layout file go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends may be pulled. */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called when a pull from the start (down) or from the end (up) is released far enough. */
    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING
    }

    private static final float FRICTION = 2.0f;
    private static final int REFRESH_HEIGHT_DP = 56;

    private final T refreshableView;
    private final LoadingLayout startLayout;
    private final LoadingLayout endLayout;
    private final int touchSlop;
    private final int refreshHeight;

    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener2<T> onRefreshListener;

    /** The end being pulled (PULL_FROM_START or PULL_FROM_END) while dragging or refreshing. */
    private Mode pullingFrom;
    private boolean isBeingDragged;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (REFRESH_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

        startLayout = new LoadingLayout(context);
        endLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context);

        addStartLoadingLayout(startLayout);
        addViewInternal(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addViewInternal(endLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Makes the view this container wraps; called once from the constructor. */
    protected abstract T createRefreshableView(Context context);

    /** Places the start label; by default above the refreshable view. */
    protected void addStartLoadingLayout(View loadingLayout) {
        addViewInternal(loadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    /** Views from a layout file (or added later) go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("The refreshable view cannot hold child views");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            if (state != State.REFRESHING) {
                reset();
            }
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    /**
     * The labels of the start end, the end end, or both: setting a text on the returned object sets
     * it on each end included.
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) startLayout.setPullLabel(pullLabel);
                if (includeEnd) endLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) startLayout.setRefreshingLabel(refreshingLabel);
                if (includeEnd) endLayout.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) startLayout.setReleaseLabel(releaseLabel);
                if (includeEnd) endLayout.setReleaseLabel(releaseLabel);
            }
        };
    }

    /** Ends the refresh in progress (or a pull) and hides the labels. */
    public final void onRefreshComplete() {
        reset();
    }

    protected boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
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
                // Reached only when the refreshable view did not take the touch (e.g. an empty list).
                initialY = ev.getY();
                isBeingDragged = false;
                return state != State.REFRESHING
                        && ((mode.permitsPullFromStart() && isReadyForPullStart())
                        || (mode.permitsPullFromEnd() && isReadyForPullEnd()));
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    startDragIfPulled(ev.getY());
                }
                if (isBeingDragged) {
                    onPull(ev.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        reset();
                    }
                    return true;
                }
                return false;
            default:
                return isBeingDragged;
        }
    }

    private void startDragIfPulled(float y) {
        if (state == State.REFRESHING) {
            return;
        }
        float dy = y - initialY;
        if (Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
            pullingFrom = Mode.PULL_FROM_START;
            isBeingDragged = true;
        } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            pullingFrom = Mode.PULL_FROM_END;
            isBeingDragged = true;
        }
    }

    private void onPull(float y) {
        float dy = pullingFrom == Mode.PULL_FROM_START ? y - initialY : initialY - y;
        int distance = Math.max(0, Math.round(dy / FRICTION));
        boolean farEnough = distance >= refreshHeight;
        state = farEnough ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
        layoutFor(pullingFrom).showPull(distance, farEnough);
    }

    private void startRefreshing() {
        state = State.REFRESHING;
        layoutFor(pullingFrom).showRefreshing(refreshHeight);
        if (onRefreshListener != null) {
            if (pullingFrom == Mode.PULL_FROM_START) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void reset() {
        state = State.RESET;
        isBeingDragged = false;
        startLayout.hide();
        endLayout.hide();
    }

    private LoadingLayout layoutFor(Mode end) {
        return end == Mode.PULL_FROM_START ? startLayout : endLayout;
    }
}
