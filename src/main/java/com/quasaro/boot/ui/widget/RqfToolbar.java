/*
 * Title bar inflated from widget_rqf_toolbar. The constructor finds the back, title, more, commit
 * and right-icon views, tints the back arrow, and takes android:text as the title. It also
 * supplies a default background colour and a minimum height. The other methods expose those views,
 * set their texts and listeners, and switch hidden parts to visible; none of them hides a view
 * again. The default back action is replaced outright by setBackButtonOnClickListener.
 */
package com.quasaro.boot.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasaro.boot.R;

/**
 * The screens' title bar: a back arrow on the left, a centred title, and on the right an optional
 * commit text button, a "more" image button and an icon. The title can be given in the layout with
 * android:text. Until a listener is set, the back arrow finishes the activity it sits in.
 */
public class RqfToolbar extends RelativeLayout {

    private ImageView mBackButton;
    private TextView mTitleView;
    private ImageView mMoreButton;
    private TextView mBtCommit;
    private ImageView mRightButton;

    public RqfToolbar(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor with a default style of 0.
     */
    public RqfToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RqfToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_rqf_toolbar, this, true);
        mBackButton = (ImageView) findViewById(R.id.rqf_toolbar_back);
        mTitleView = (TextView) findViewById(R.id.rqf_toolbar_title);
        mMoreButton = (ImageView) findViewById(R.id.rqf_toolbar_more);
        mBtCommit = (TextView) findViewById(R.id.rqf_toolbar_commit);
        mRightButton = (ImageView) findViewById(R.id.rqf_toolbar_right);

        // The support library's back arrow is loaded through AppCompatResources, which can inflate
        // vector drawables. The result may be null, and tinting is then skipped.
        Drawable back = AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        if (back != null) {
            // mutate() gives this drawable its own state, so the colour filter does not change
            // other uses of the same arrow.
            back = back.mutate();
            back.setColorFilter(ContextCompat.getColor(context, R.color.widget_toolbar_text), PorterDuff.Mode.SRC_IN);
            mBackButton.setImageDrawable(back);
        }
        mBackButton.setOnClickListener(v -> {
            // If the context is a wrapper rather than an Activity, the default back click does
            // nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });

        if (attrs != null) {
            // Only android:text is read from the layout's attributes, and it is used as the title.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                mTitleView.setText(title);
            }
        }
        // A background given in the layout is kept; the default colour applies only when none was
        // set.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.widget_toolbar_bg));
        }
        // The minimum height comes from widget_toolbar_height, so the bar keeps that height even
        // when its visible parts are smaller.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.widget_toolbar_height));
    }

    public View getBackButton() {
        return mBackButton;
    }

    /**
     * The given listener replaces the default finish action completely rather than adding to it.
     */
    public void setBackButtonOnClickListener(OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public ImageView getMoreButton() {
        return mMoreButton;
    }

    public void showMoreView() {
        mMoreButton.setVisibility(VISIBLE);
    }

    public void setMoreButtonOnClickListener(OnClickListener listener) {
        mMoreButton.setOnClickListener(listener);
    }

    public TextView getBtcommit() {
        return mBtCommit;
    }

    public void showCommitView() {
        mBtCommit.setVisibility(VISIBLE);
    }

    public void setCommitText(String text) {
        mBtCommit.setText(text);
    }

    public void setBtcommitOnClickListener(OnClickListener listener) {
        mBtCommit.setOnClickListener(listener);
    }

    /**
     * Shows the given image as the icon at the right end of the bar.
     */
    public void setRightButtonIcon(int resId) {
        // Each call replaces the previous icon and makes it visible; nothing in this class hides
        // it again.
        mRightButton.setImageResource(resId);
        mRightButton.setVisibility(VISIBLE);
    }
}
