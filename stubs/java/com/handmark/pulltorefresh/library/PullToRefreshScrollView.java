// A small stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which is not
// served on Maven Central, written from this app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PullToRefreshBase around a ReboundScrollView; the views declared inside it in a layout file
 * become the scroll view's content.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ReboundScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ReboundScrollView createRefreshableView(Context context) {
        return new ReboundScrollView(context);
    }
}
