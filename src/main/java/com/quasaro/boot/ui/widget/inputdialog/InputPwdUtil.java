/*
 * Wraps an InputPwdView in a themed dialog that is 85% of the screen width and opens the keyboard
 * when shown. The screen passes its InputPwdListener through setListener, shows and hides the
 * dialog as needed, and wires the commit button itself.
 */
package com.quasaro.boot.ui.widget.inputdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quasaro.boot.R;

/**
 * Shows an {@link InputPwdView} in a dialog for entering the withdrawal password. Each
 * {@link #show()} starts with an empty field.
 */
public class InputPwdUtil {

    private final Dialog dialog;
    private final InputPwdView pwdView;

    public InputPwdUtil(Context context) {
        pwdView = new InputPwdView(context);
        dialog = new Dialog(context, R.style.WidgetDialog);
        dialog.setContentView(pwdView);
        Window window = dialog.getWindow();
        if (window != null) {
            // For example, a 1080px-wide screen gives a 918px dialog.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void setListener(InputPwdView.InputPwdListener listener) {
        pwdView.setListener(listener);
    }

    public void show() {
        // Clearing goes through the field's text watcher, so a listener that is already set is
        // told "" before every show.
        pwdView.clear();
        dialog.show();
    }

    public void hide() {
        // The Dialog object stays, so show() can be called again on the same instance.
        dialog.dismiss();
    }

    /** The dialog's commit button. */
    public View getCommitBtn() {
        return pwdView.getCommitBtn();
    }
}
