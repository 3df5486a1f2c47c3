package com.quasaro.boot.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.quasaro.boot.R;

/**
 * The loading spinner shown while a request runs. Touches outside do not close it; the back key
 * does. Showing it for a finishing screen, or dismissing it after the window is gone, is ignored.
 */
public class ZProgressHUD extends Dialog {

    private final Context owner;

    public ZProgressHUD(Context context) {
        super(context, R.style.WidgetProgressHUD);
        owner = context;
        setContentView(R.layout.dialog_progress_hud);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // the activity's window is already gone
        }
    }
}
