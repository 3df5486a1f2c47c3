/*
 * Reuses all of BandTaobaoFragment.init by overriding its hooks. The hooks switch it to the JD
 * layout, the JD bind activity and the signed-in user's JD binding fields.
 */
package com.quasaro.boot.ui.fragment;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BindingJDInfo;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.ui.activity.personinfo.BindJDAccountActivity;

/**
 * The JD buyer account: the same states and views as BandTaobaoFragment, from the JD binding.
 */
public class BandJDFragment extends BandTaobaoFragment {

    @Override
    protected int layoutId() {
        return R.layout.fragment_band_jd;
    }

    @Override
    protected Class<?> bindActivity() {
        return BindJDAccountActivity.class;
    }

    @Override
    protected String bindingStatus() {
        BindingJDInfo info = DatasManager.getUser().getBinding_jd();
        return info == null ? null : info.getBinding_status();
    }

    @Override
    protected String bindingName() {
        // There is no null check on getBinding_jd here. The base init calls this only after
        // bindingStatus returned a non-empty status, and that status can only come from an
        // existing binding.
        return DatasManager.getUser().getBinding_jd().getBinding_name();
    }

    @Override
    protected String bindingReason() {
        return DatasManager.getUser().getBinding_jd().getBinding_reason();
    }
}
