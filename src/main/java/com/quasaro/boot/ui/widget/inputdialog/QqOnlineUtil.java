/*
 * Builds a dialog around a QqOnlineView at 80% of the screen width. The QQ number is set once in
 * the constructor, so a different number needs a new instance. The taps for "online service" and
 * "cancel" go to the listener given to setListener.
 */
package com.quasaro.boot.ui.widget.inputdialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.quasaro.boot.R;

/**
 * Shows a {@link QqOnlineView} with the given service QQ number in a dialog.
 */
public class QqOnlineUtil {

    private final Dialog dialog;
    private final QqOnlineView onlineView;

    public QqOnlineUtil(Activity activity, String qq) {
        onlineView = new QqOnlineView(activity);
        onlineView.setQq(qq);
        dialog = new Dialog(activity, R.style.WidgetDialog);
        dialog.setContentView(onlineView);
        Window window = dialog.getWindow();
        if (window != null) {
            // For example, a 1080px-wide screen gives an 864px dialog.
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setListener(QqOnlineView.QqOnlineListener listener) {
        onlineView.setListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }
}
