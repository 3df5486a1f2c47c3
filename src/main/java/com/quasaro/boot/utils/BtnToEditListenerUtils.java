/*
 * A one-shot builder that enables a button only while every registered EditText has text other
 * than spaces. setBtn must come before build(), which reads the button's current background and
 * keeps it as the disabled look. build() then attaches one shared watcher to each field, and every
 * edit in any field rechecks all of them.
 */
package com.quasaro.boot.utils;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties a button to input fields: it is enabled (with its "enabled" background) only while every
 * field has text. Use: getInstance().setBtn(b).addEnBackground(res).addEditView(e1)...build().
 */
public class BtnToEditListenerUtils {

    private Button button;
    private int enBackground;
    private final List<EditText> editTexts = new ArrayList<>();

    /**
     * Instances come only from getInstance, and each chain configures its own button.
     */
    private BtnToEditListenerUtils() {
    }

    /** A new builder each time. */
    public static BtnToEditListenerUtils getInstance() {
        return new BtnToEditListenerUtils();
    }

    public BtnToEditListenerUtils setBtn(Button button) {
        this.button = button;
        return this;
    }

    /** The background drawable the button shows while enabled. */
    public BtnToEditListenerUtils addEnBackground(int drawableRes) {
        this.enBackground = drawableRes;
        return this;
    }

    public BtnToEditListenerUtils addEditView(EditText editText) {
        editTexts.add(editText);
        return this;
    }

    public void build() {
        final Button btn = button;
        final int enabledRes = enBackground;
        // The field list is copied, so calling addEditView after build() adds no watched field.
        final List<EditText> fields = new ArrayList<>(editTexts);
        // This is read before any change, so it is the look the button returns to whenever a field
        // empties.
        final Drawable disabledBackground = btn.getBackground();
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean allFilled = true;
                for (EditText field : fields) {
                    // Trimming means a field holding only spaces counts as empty.
                    if (field.getText().toString().trim().isEmpty()) {
                        allFilled = false;
                        break;
                    }
                }
                // The button's state is only changed when the result differs from it, and the
                // first check happens on the first text change.
                if (allFilled == btn.isEnabled()) return;
                btn.setEnabled(allFilled);
                // When enBackground is 0, enabling leaves the background as it is.
                if (allFilled && enabledRes != 0) {
                    btn.setBackgroundResource(enabledRes);
                } else if (!allFilled) {
                    btn.setBackground(disabledBackground);
                }
            }
        };
        // Because all fields share this watcher, an edit in any one of them reevaluates the whole
        // set.
        for (EditText field : fields) {
            field.addTextChangedListener(watcher);
        }
    }
}
