package com.quasaro.boot.ui.widget.inputdialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quasaro.boot.R;

/**
 * The withdrawal-password panel: a close icon, the password field, a "forgot password" link and
 * the commit button (whose click the screen sets through {@link #getCommitBtn()}).
 */
public class InputPwdView extends LinearLayout {

    public interface InputPwdListener {
        /** The close icon was tapped. */
        void hide();

        /** "Forgot password" was tapped. */
        void forgetPwd();

        /** The password text after every change ("" when the field is empty). */
        void finishPwd(String password);
    }

    private InputPwdListener listener;
    private final EditText pwdEdit;
    private final View commitBtn;

    public InputPwdView(Context context) {
        this(context, null);
    }

    public InputPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.widget_dialog_bg);
        LayoutInflater.from(context).inflate(R.layout.widget_input_pwd_view, this, true);
        pwdEdit = (EditText) findViewById(R.id.input_pwd_edit);
        commitBtn = findViewById(R.id.input_pwd_commit);
        findViewById(R.id.input_pwd_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.hide();
            }
        });
        findViewById(R.id.input_pwd_forget).setOnClickListener(v -> {
            if (listener != null) {
                listener.forgetPwd();
            }
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.finishPwd(s.toString());
                }
            }
        });
    }

    public void setListener(InputPwdListener listener) {
        this.listener = listener;
    }

    public View getCommitBtn() {
        return commitBtn;
    }

    /** Empties the password field (the listener is told ""). */
    public void clear() {
        pwdEdit.setText("");
    }
}
