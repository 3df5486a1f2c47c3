package com.quasaro.boot.ui.activity.personinfo;

import android.support.v4.app.Fragment;

import com.quasaro.boot.bean.ChangedEvent;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.ui.fragment.ChangedQQFragment;

/**
 * 修改QQ号
 * Hosts ChangedQQFragment; the checked number is stored on the user and saved with
 * member/update_info (field "qq").
 */
public class ChangeQqNumber extends ChangeContactActivity {

    public ChangeQqNumber() {
        super("修改QQ", "qq");
    }

    @Override
    protected Fragment createFragment() {
        return new ChangedQQFragment();
    }

    @Override
    protected String getValue(ChangedEvent event) {
        return event.getQq();
    }

    @Override
    protected void setUserValue(String value) {
        DatasManager.getUser().setQq(value);
    }
}
