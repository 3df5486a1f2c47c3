package com.quasaro.boot.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.ChangedEvent;
import com.quasaro.boot.ui.widget.MyCompView;

import de.greenrobot.event.EventBus;

/**
 * Edits the WeChat id, posts it in a ChangedEvent, then finishes the host activity (which saves
 * it).
 */
public class ChangedWinxinFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.change_weixin_myCompView)
    MyCompView changeWeixinMyCompView;
    @Nullable
    @BindView(R.id.change_weixin_commit)
    Button changeWeixinCommit;
    private String weixin = "";

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_changed_weixin, container, false);
    }

    @Override
    protected void init() {
        // Commit is enabled only while the field has text.
        changeWeixinMyCompView.setListener(text -> {
            weixin = text;
            changeWeixinCommit.setEnabled(!weixin.isEmpty());
        });
        changeWeixinCommit.setOnClickListener(v -> {
            // A WeChat id is 6-20 letters, digits, "_" or "-" starting with a letter, or the
            // 11-digit phone number it was registered with.
            if (!weixin.matches("[a-zA-Z][-_a-zA-Z0-9]{5,19}|1\\d{10}")) {
                Toast.makeText(getActivity(), "请输入正确的微信号！", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getActivity(), "修改成功!", Toast.LENGTH_SHORT).show();
            ChangedEvent event = new ChangedEvent();
            event.setWeixin(weixin);
            EventBus.getDefault().post(event);
            getActivity().finish();
        });
    }
}
