// A small stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which is not
// served on Maven Central, written from this app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The label shown at one end of a PullToRefreshBase. It is hidden at rest; while pulled it grows
 * with the pull and shows the pull or release text, and while refreshing it shows the refreshing
 * text.
 */
class LoadingLayout extends TextView implements ILoadingLayout {

    private CharSequence pullLabel = "Pull to refresh";
    private CharSequence releaseLabel = "Release to refresh";
    private CharSequence refreshingLabel = "Loading...";

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    void showPull(int height, boolean farEnoughToRelease) {
        setText(farEnoughToRelease ? releaseLabel : pullLabel);
        show(height);
    }

    void showRefreshing(int height) {
        setText(refreshingLabel);
        show(height);
    }

    void hide() {
        setVisibility(View.GONE);
    }

    private void show(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            setLayoutParams(lp);
        }
        setVisibility(View.VISIBLE);
    }
}
