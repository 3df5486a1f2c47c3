/*
 * Dialog showing a tip, an account and a kouling, each filled in by its own setter. The layout is
 * set in the constructor, so the setters can be called before show(). The copy button puts the
 * kouling view's current text on the clipboard as plain text labelled "kouling", shows a toast,
 * and closes the dialog.
 */
package com.quasaro.boot.ui.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.quasaro.boot.R;

/**
 * Shows a kouling (the shop's password text) with a tip and the buyer account; the button copies
 * the kouling to the clipboard and closes the dialog.
 */
public class VerifyKoulingDialog extends Dialog {

    private final TextView tipsView;
    private final TextView accountView;
    private final TextView koulingView;

    public VerifyKoulingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_verify_kouling);
        tipsView = (TextView) findViewById(R.id.dialog_kouling_tips);
        accountView = (TextView) findViewById(R.id.dialog_kouling_account);
        koulingView = (TextView) findViewById(R.id.dialog_kouling_text);
        findViewById(R.id.dialog_kouling_copy).setOnClickListener(v -> {
            // If no clipboard service is returned, nothing is copied and no toast appears, but the
            // dialog still closes.
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                // The text is read at click time, so the value from the most recent setKouling
                // call is the one copied.
                cm.setPrimaryClip(ClipData.newPlainText("kouling", koulingView.getText()));
                Toast.makeText(getContext(), R.string.widget_kouling_copied, Toast.LENGTH_SHORT).show();
            }
            dismiss();
        });
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    public void setAccount(String account) {
        accountView.setText(account);
    }

    public void setKouling(String kouling) {
        koulingView.setText(kouling);
    }
}
