package com.quasaro.boot.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quasaro.boot.R;

/**
 * The share part of the confirm-receipt screens: a titled field where the buyer enters the
 * information of the share (拼小圈) the order asks for.
 */
public class InputShareRenqizhuInfoView extends LinearLayout {

    public InputShareRenqizhuInfoView(Context context) {
        this(context, null);
    }

    public InputShareRenqizhuInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_input_share_renqizhu_info, this, true);
    }
}
