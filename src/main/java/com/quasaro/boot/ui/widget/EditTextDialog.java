/*
 * Builds an amount-entry dialog. The Builder's setters only store the title, button texts and
 * listeners, so they must be called before create(). create() inflates the layout, wires the
 * buttons and keeps the input field so getPay() can read it later. Setter calls made after
 * create() do not reach a dialog that is already built. Each create() call replaces the held
 * field, so getPay() always reads the most recently created dialog.
 */
package com.quasaro.boot.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasaro.boot.R;

/**
 * A dialog asking for an amount, made with {@link Builder}. {@link Builder#getPay()} gives the
 * typed text; a button calls its listener and then closes the dialog.
 */
public class EditTextDialog extends Dialog {

    /**
     * Every instance uses the WidgetDialog style, whatever the caller's theme is.
     */
    public EditTextDialog(Context context) {
        super(context, R.style.WidgetDialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Assigned only by create(), so it stays null until then; that is why getPay() guards
         * against null.
         */
        private EditText input;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** The text typed into the dialog's field, trimmed ("" before the dialog is created). */
        public String getPay() {
            return input == null ? "" : input.getText().toString().trim();
        }

        /**
         * The widthRatio is handed on unchanged to CustomDialog.applyWidth once the content view
         * is set.
         */
        public EditTextDialog create(float widthRatio) {
            final EditTextDialog dialog = new EditTextDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text, null);
            ((TextView) layout.findViewById(R.id.dialog_edit_title)).setText(title);
            input = (EditText) layout.findViewById(R.id.dialog_edit_input);
            TextView positive = (TextView) layout.findViewById(R.id.dialog_edit_positive);
            TextView negative = (TextView) layout.findViewById(R.id.dialog_edit_negative);
            // A button appears only when its text was set, and a listener given without text is
            // never attached. A text with a null listener still gives a button that just closes
            // the dialog.
            if (positiveText != null) {
                positive.setText(positiveText);
                positive.setVisibility(View.VISIBLE);
                // The listener is copied into a local, so a click uses the listener held at
                // create() time and not one passed to a setter later.
                final DialogInterface.OnClickListener listener = positiveListener;
                positive.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // The listener runs first, while the dialog is still showing, and the dialog
                    // is then dismissed whatever the listener did.
                    dialog.dismiss();
                });
            }
            if (negativeText != null) {
                negative.setText(negativeText);
                negative.setVisibility(View.VISIBLE);
                final DialogInterface.OnClickListener listener = negativeListener;
                negative.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                });
            }
            // The divider between the buttons is made visible only when both buttons are shown.
            if (positiveText != null && negativeText != null) {
                layout.findViewById(R.id.dialog_edit_button_divider).setVisibility(View.VISIBLE);
            }
            dialog.setContentView(layout);
            CustomDialog.applyWidth(dialog, widthRatio);
            return dialog;
        }
    }
}
