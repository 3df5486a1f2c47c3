/*
 * Builds a message dialog from the values collected in Builder. create inflates dialog_custom and
 * shows only the parts that were set. It wraps each button listener so that the listener runs
 * first and the dialog is dismissed after it. applyWidth then sizes the window from the screen
 * width.
 */
package com.quasaro.boot.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasaro.boot.R;

/**
 * A message dialog with an optional title and up to two buttons, made with {@link Builder}.
 * A button calls its listener (when one was given) and then closes the dialog.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        // Every dialog uses the WidgetDialog style, whichever builder settings are used.
        super(context, R.style.WidgetDialog);
    }

    /**
     * Sets the window width to the screen width divided by {@code widthRatio}
     * (1.5f gives two thirds of the screen).
     */
    static void applyWidth(Dialog dialog, float widthRatio) {
        // Without a window there is nothing to size, so the dialog keeps its default layout.
        if (dialog.getWindow() == null) {
            return;
        }
        int screenWidth = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        // A ratio of zero or less gives WRAP_CONTENT. For example, on a 1080-pixel screen a ratio
        // of 1.5 gives 720 pixels.
        int width = widthRatio > 0 ? (int) (screenWidth / widthRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is capped at the screen width: a ratio of 0.5 would give 2160 and is cut to
        // 1080. WRAP_CONTENT is negative, so min keeps it unchanged.
        dialog.getWindow().setLayout(Math.min(width, screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * A null colour means the layout's own text colour is kept.
         */
        private Integer messageColor;
        private Integer positiveColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Plain text or styled text (e.g. from Html.fromHtml). */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** The listener may be null: the button then only closes the dialog. */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** The listener may be null: the button then only closes the dialog. */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** Colour of the message text. */
        public Builder setTextcolor(int color) {
            this.messageColor = color;
            return this;
        }

        /** Colour of the positive button's text (blue by default). */
        public Builder setBlueTextcolor(int color) {
            this.positiveColor = color;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values. widthRatio goes to
         * applyWidth.
         */
        public CustomDialog create(float widthRatio) {
            final CustomDialog dialog = new CustomDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            TextView titleView = (TextView) layout.findViewById(R.id.dialog_custom_title);
            TextView messageView = (TextView) layout.findViewById(R.id.dialog_custom_message);
            TextView positive = (TextView) layout.findViewById(R.id.dialog_custom_positive);
            TextView negative = (TextView) layout.findViewById(R.id.dialog_custom_negative);
            View divider = layout.findViewById(R.id.dialog_custom_button_divider);

            // The title is shown only when it is non-empty. Otherwise the view keeps the
            // visibility it has in the layout.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
            messageView.setText(message);
            if (messageColor != null) {
                messageView.setTextColor(messageColor);
            }
            // A button appears whenever its text is non-null, so even an empty string shows it.
            boolean hasPositive = positiveText != null;
            boolean hasNegative = negativeText != null;
            if (hasPositive) {
                positive.setText(positiveText);
                positive.setVisibility(View.VISIBLE);
                if (positiveColor != null) {
                    positive.setTextColor(positiveColor);
                }
                // The listener is copied into a final local, so the click handler uses the value
                // present when create ran.
                final DialogInterface.OnClickListener listener = positiveListener;
                positive.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.dismiss();
                });
            }
            if (hasNegative) {
                negative.setText(negativeText);
                negative.setVisibility(View.VISIBLE);
                // A negative-only dialog gives its single button the widget_dialog_button colour.
                if (!hasPositive) {
                    negative.setTextColor(ContextCompat.getColor(context, R.color.widget_dialog_button));
                }
                final DialogInterface.OnClickListener listener = negativeListener;
                negative.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                });
            }
            // The divider separates the two buttons, so it is shown only when both exist.
            if (hasPositive && hasNegative) {
                divider.setVisibility(View.VISIBLE);
            }
            dialog.setContentView(layout);
            // Sizing comes after setContentView, so it applies to the window that now holds the
            // layout.
            applyWidth(dialog, widthRatio);
            return dialog;
        }
    }
}
