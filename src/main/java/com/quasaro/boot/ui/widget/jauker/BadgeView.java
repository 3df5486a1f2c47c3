/*
 * Puts a small red rounded count label in the top-end corner of another view. setTargetView
 * detaches the badge from any earlier target and joins the new target's FrameLayout parent. With
 * any other parent, it puts a FrameLayout in the target's place that holds the target and then the
 * badge. The gravity and margin setters rely on the badge keeping FrameLayout.LayoutParams, which
 * the constructor sets and addView keeps.
 */
package com.quasaro.boot.ui.widget.jauker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count badge drawn over another view. {@link #setTargetView(View)} puts the target and
 * the badge into a FrameLayout in the target's place (or uses the target's FrameLayout parent);
 * {@link #setBadgeCount(int)} shows the count, and a count of 0 hides the badge.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // These FrameLayout params are what setBadgeGravity and setBadgeMargin cast to.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(dip(5), dip(1), dip(5), dip(1));
        setMinWidth(dip(16));
        // A 9dip radius on a text-sized label gives the pill shape.
        setBackground(9, Color.RED);
        // The badge stays hidden until setBadgeCount is given a count other than 0.
        setVisibility(GONE);
    }

    /** A rounded background of the given corner radius (dip) and colour. */
    public void setBackground(int dipRadius, int badgeColor) {
        float r = dip(dipRadius);
        float[] radii = {r, r, r, r, r, r, r, r};
        ShapeDrawable bg = new ShapeDrawable(new RoundRectShape(radii, null, null));
        bg.getPaint().setColor(badgeColor);
        setBackground(bg);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /** Margins in dip. */
    public void setBadgeMargin(int leftDip, int topDip, int rightDip, int bottomDip) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dip(leftDip), dip(topDip), dip(rightDip), dip(bottomDip));
        setLayoutParams(params);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Only 0 hides the badge, so a negative count is shown as its number.
        setVisibility(count == 0 ? GONE : VISIBLE);
    }

    public void setTargetView(View target) {
        // Detaching first lets a second call move the badge to a new target instead of failing
        // because it already has a parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            // A null target just leaves the badge detached.
            return;
        }
        ViewParent parent = target.getParent();
        // The badge is added as the last child, so it draws over the target.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) parent;
            int index = parentContainer.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            // The wrapper takes the target's index and layout params, so the siblings' layout does
            // not change.
            parentContainer.removeView(target);

            FrameLayout badgeContainer = new FrameLayout(getContext());
            parentContainer.addView(badgeContainer, index, targetParams);
            badgeContainer.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The badge is added after the target, so it is drawn on top of it.
            badgeContainer.addView(this);
        }
    }

    private int dip(float value) {
        // Adding 0.5 rounds to the nearest pixel. For example, 5dip at density 1.5 is 7.5, which
        // becomes 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
