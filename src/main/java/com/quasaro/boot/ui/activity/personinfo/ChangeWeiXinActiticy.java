package com.quasaro.boot.ui.activity.personinfo;

import android.support.v4.app.Fragment;

import com.quasaro.boot.bean.ChangedEvent;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.ui.fragment.ChangedWinxinFragment;

/**
 * 修改微信号
 * Hosts ChangedWinxinFragment; the checked WeChat id is stored on the user and saved with
 * member/update_info (field "weixin").
 */
public class ChangeWeiXinActiticy extends ChangeContactActivity {

    public ChangeWeiXinActiticy() {
        super("修改微信", "weixin");
    }

    @Override
    protected Fragment createFragment() {
        return new ChangedWinxinFragment();
    }

    @Override
    protected String getValue(ChangedEvent event) {
        return event.getWeixin();
    }

    @Override
    protected void setUserValue(String value) {
        DatasManager.getUser().setWeixin(value);
    }
}
