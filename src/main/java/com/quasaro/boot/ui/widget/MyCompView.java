/*
 * A single edit field, inflated from widget_my_comp_view, that reports its trimmed text to a
 * CallBackEdit after every edit. The hint is read once from android:hint in the constructor. The
 * listener can be set at any time, but edits made before it is set are not reported.
 */
package com.quasaro.boot.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quasaro.boot.R;

/**
 * An edit field (id change_qq_editText) for one value such as a QQ number, WeChat id or address;
 * the listener gets the whole text after every change. The hint can be given with android:hint.
 */
public class MyCompView extends LinearLayout {

    public interface CallBackEdit {
        void sendNumber(String text);
    }

    private CallBackEdit listener;

    public MyCompView(Context context) {
        this(context, null);
    }

    public MyCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_my_comp_view, this, true);
        EditText editText = (EditText) findViewById(R.id.change_qq_editText);
        if (attrs != null) {
            // Only android:hint is requested, and the TypedArray is recycled as soon as the value
            // is read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            CharSequence hint = a.getText(0);
            a.recycle();
            // When the hint attribute is absent, the hint from the inflated layout is left in
            // place.
            if (hint != null) {
                editText.setHint(hint);
            }
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // The whole text is sent, not the change: "  123 " arrives as "123", and
                    // clearing the field sends an empty string.
                    listener.sendNumber(s.toString().trim());
                }
            }
        });
    }

    public void setListener(CallBackEdit listener) {
        this.listener = listener;
    }
}
