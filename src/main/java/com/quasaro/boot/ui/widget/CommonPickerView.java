package com.quasaro.boot.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quasaro.boot.R;

/**
 * A choice sheet at the bottom of the screen: a title, one or two options and "取消". Picking an
 * option closes the sheet and reports the option's text and index (0 = first) to the listener.
 */
public class CommonPickerView extends Dialog {

    /**
     * @param count how many of the options are offered (1 shows only option1, 2 shows both)
     */
    public CommonPickerView(Context context, String title, String option1, String option2, int count,
                            final commonPickerPickedInterface listener) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.dialog_common_picker);
        ((TextView) findViewById(R.id.dialog_picker_title)).setText(title);

        TextView first = (TextView) findViewById(R.id.dialog_picker_option1);
        TextView second = (TextView) findViewById(R.id.dialog_picker_option2);
        first.setText(option1);
        second.setText(option2);
        first.setOnClickListener(v -> picked(listener, option1, 0));
        second.setOnClickListener(v -> picked(listener, option2, 1));
        if (count < 2) {
            second.setVisibility(View.GONE);
            findViewById(R.id.dialog_picker_divider2).setVisibility(View.GONE);
        }
        findViewById(R.id.dialog_picker_cancel).setOnClickListener(v -> dismiss());

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void picked(commonPickerPickedInterface listener, String data, int position) {
        dismiss();
        if (listener != null) {
            listener.pickerPicked(data, position);
        }
    }
}
