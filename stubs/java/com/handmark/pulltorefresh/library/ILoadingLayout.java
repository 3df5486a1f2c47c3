// A small stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which is not
// served on Maven Central, written from this app's calls.
package com.handmark.pulltorefresh.library;

/**
 * The texts one end of a PullToRefreshBase shows: while pulling, once far enough to release, and
 * while refreshing.
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
