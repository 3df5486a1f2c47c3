/*
 * Adds expandGroupWithAnimation and collapseGroupWithAnimation to ExpandableListView. Expanding
 * opens the group at once, and on a later pass, once rows are laid out, fades and slides in the
 * child rows then on screen. Collapsing animates those rows out first and collapses the group only
 * when the last row's animation ends. visibleChildren maps on-screen views to packed positions,
 * and childAnimation builds the 200 ms fade-plus-slide used in both directions.
 */
package com.quasaro.boot.ui.widget.elvanimation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ExpandableListView whose groups can open and close with a short slide and fade of their
 * visible child rows.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final long DURATION = 200;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Opens the group, then slides its visible child rows in. */
    public boolean expandGroupWithAnimation(final int groupPos) {
        // The animation is posted so that layout has created the new child views before
        // visibleChildren looks for them; the method returns expandGroup's own result.
        boolean expanded = expandGroup(groupPos);
        post(() -> {
            for (View child : visibleChildren(groupPos)) {
                child.startAnimation(childAnimation(true));
            }
        });
        return expanded;
    }

    /** Slides the group's visible child rows out, then closes the group. */
    public boolean collapseGroupWithAnimation(final int groupPos) {
        // An already closed group returns false without animating, which mirrors what
        // collapseGroup reports.
        if (!isGroupExpanded(groupPos)) {
            return false;
        }
        final List<View> children = visibleChildren(groupPos);
        // With no child rows on screen there is nothing to animate, so the group closes
        // immediately.
        if (children.isEmpty()) {
            return collapseGroup(groupPos);
        }
        for (int i = 0; i < children.size(); i++) {
            Animation out = childAnimation(false);
            // Only the last row gets the listener. All rows start in the same pass with the same
            // duration, so the last one ending means all have ended.
            if (i == children.size() - 1) {
                out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Posted so the collapse happens outside the animation callback.
                        // clearAnimation drops the kept end state, so recycled row views do not
                        // stay faded and shifted.
                        post(() -> {
                            for (View child : children) {
                                child.clearAnimation();
                            }
                            collapseGroup(groupPos);
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            children.get(i).startAnimation(out);
        }
        // True here means the collapse is scheduled, not that it has already happened.
        return true;
    }

    /** The child rows of the group that are on screen now. */
    private List<View> visibleChildren(int groupPos) {
        List<View> result = new ArrayList<>();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            // Adding the first visible position turns the on-screen child index into a flat list
            // position before it is unpacked.
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPos) {
                result.add(getChildAt(i));
            }
        }
        return result;
    }

    private Animation childAnimation(boolean in) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f));
        // Moves by half of the row's own height: rows slide in from -0.5 to 0 and out from 0 to
        // -0.5, so a 100 px row starts or ends 50 px above its place.
        set.addAnimation(in
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.5f));
        set.setDuration(DURATION);
        // fillAfter is set only for the outgoing animation, so rows stay hidden until
        // collapseGroup runs; the incoming animation already ends at the row's normal place.
        set.setFillAfter(!in);
        return set;
    }
}
