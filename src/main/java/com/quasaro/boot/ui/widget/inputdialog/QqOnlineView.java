package com.quasaro.boot.ui.widget.inputdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasaro.boot.R;

/**
 * The customer-service panel: shows the service QQ number and offers "在线客服" (online
 * service) and "取消".
 */
public class QqOnlineView extends LinearLayout {

    public interface QqOnlineListener {
        /** "在线客服" was tapped. */
        void jump();

        /** "取消" was tapped. */
        void cancel();
    }

    private QqOnlineListener listener;
    private final TextView qqView;

    public QqOnlineView(Context context) {
        this(context, null);
    }

    public QqOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.widget_dialog_bg);
        LayoutInflater.from(context).inflate(R.layout.widget_qq_online_view, this, true);
        qqView = (TextView) findViewById(R.id.qq_online_number);
        findViewById(R.id.qq_online_jump).setOnClickListener(v -> {
            if (listener != null) {
                listener.jump();
            }
        });
        findViewById(R.id.qq_online_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setListener(QqOnlineListener listener) {
        this.listener = listener;
    }

    /** The service QQ number shown; the line is hidden when there is none. */
    public void setQq(String qq) {
        if (qq == null || qq.trim().isEmpty()) {
            qqView.setVisibility(GONE);
        } else {
            qqView.setText(getContext().getString(R.string.widget_qq_online_qq, qq));
            qqView.setVisibility(VISIBLE);
        }
    }
}
