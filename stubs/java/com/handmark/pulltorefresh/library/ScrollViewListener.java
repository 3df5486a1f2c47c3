// A small stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which is not
// served on Maven Central, written from this app's calls (this interface belongs to the app's
// modified copy of that library).
package com.handmark.pulltorefresh.library;

import android.widget.ScrollView;

/**
 * Told by a ReboundScrollView about each scroll step and about the end of a scroll.
 */
public interface ScrollViewListener {

    void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);

    void onScrollFinished();
}
