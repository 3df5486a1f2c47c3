package com.quasaro.boot.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.quasaro.boot.R;

/**
 * Shows the user's credit score (0 to 100) as a row of five marks, one lit per 20 points, and
 * gives a short wording of it.
 */
public class RQFGradeView extends LinearLayout {

    private static final int MARKS = 5;
    private float score;

    public RQFGradeView(Context context) {
        this(context, null);
    }

    public RQFGradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < MARKS; i++) {
            View mark = new View(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = size / 2;
            addView(mark, lp);
        }
        setScore(0);
    }

    public void setScore(float score) {
        this.score = Math.max(0, Math.min(100, score));
        int lit = Math.round(this.score / (100f / MARKS));
        for (int i = 0; i < MARKS; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(), i < lit ? R.color.widget_grade_on : R.color.widget_grade_off));
            getChildAt(i).setBackground(dot);
        }
    }

    /**
     * The wording of the score last set: 90 and up "信誉极好", 80 up "信誉良好", 60 up "信誉一般",
     * below 60 "信誉较差".
     */
    public String getGradeExplain() {
        if (score >= 90) {
            return "信誉极好";
        } else if (score >= 80) {
            return "信誉良好";
        } else if (score >= 60) {
            return "信誉一般";
        }
        return "信誉较差";
    }
}
