/*
 * A LinearLayout that can be made read-only on demand. setIntercept(true) blocks focus for
 * descendants and makes both touch methods claim every event, so children get neither touches nor
 * focus. setIntercept(false) restores normal dispatch.
 */
package com.quasaro.boot.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can be made read-only: with {@link #setIntercept(boolean)} true, touches
 * no longer reach its children and they cannot take the focus.
 */
public class InterceptEventLinearLayout extends LinearLayout {

    /**
     * Defaults to false, so the layout acts as a plain LinearLayout until setIntercept(true) is
     * called.
     */
    private boolean intercept;

    public InterceptEventLinearLayout(Context context) {
        super(context);
    }

    public InterceptEventLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptEventLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
        setDescendantFocusability(intercept ? FOCUS_BLOCK_DESCENDANTS : FOCUS_AFTER_DESCENDANTS);
        if (intercept) {
            // Blocking descendants only stops new focus, so focus a child already holds is cleared
            // here.
            clearFocus();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch away from the children, and onTouchEvent then consumes
        // the touch so it does not pass up to the parent.
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return intercept || super.onTouchEvent(event);
    }
}
