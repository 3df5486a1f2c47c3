/*
 * ButterKnife binding for MyPersonalInformationActivity. The constructor finds each annotated view
 * under a root view and writes it into the matching activity field. unbind nulls those fields and
 * forgets the activity, so a second unbind throws.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.glide.MyImageView;

public class MyPersonalInformationActivity_ViewBinding implements Unbinder {
  private MyPersonalInformationActivity target;

  @UiThread
  public MyPersonalInformationActivity_ViewBinding(MyPersonalInformationActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPersonalInformationActivity_ViewBinding(MyPersonalInformationActivity target,
      View source) {
    this.target = target;

    // Each optional lookup yields null when the id is absent, which matches the nullable fields;
    // the quoted field name is used in the error message if the found view has the wrong type.
    target.mToolBar = Utils.findOptionalViewAsType(source, R.id.mypersonal_infomation_toolBar, "field 'mToolBar'", RqfToolbar.class);
    target.mPhoneNumber = Utils.findOptionalViewAsType(source, R.id.my_personal_phoneNumber, "field 'mPhoneNumber'", TextView.class);
    target.mChangeQq = Utils.findOptionalViewAsType(source, R.id.my_personal_qq, "field 'mChangeQq'", TextView.class);
    target.mWeixin = Utils.findOptionalViewAsType(source, R.id.my_personal_weixin, "field 'mWeixin'", TextView.class);
    target.mHeadIcon = Utils.findOptionalViewAsType(source, R.id.my_personal_headIcon, "field 'mHeadIcon'", MyImageView.class);
    target.rl_login_password = Utils.findOptionalViewAsType(source, R.id.rl_login_password, "field 'rl_login_password'", RelativeLayout.class);
    target.mLine3 = Utils.findOptionalViewAsType(source, R.id.my_personal_info3, "field 'mLine3'", RelativeLayout.class);
    target.mLine5 = Utils.findOptionalViewAsType(source, R.id.my_personal_info5, "field 'mLine5'", RelativeLayout.class);
    target.mLine6 = Utils.findOptionalViewAsType(source, R.id.my_personal_info6, "field 'mLine6'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPersonalInformationActivity target = this.target;
    // The target is cleared right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mPhoneNumber = null;
    target.mChangeQq = null;
    target.mWeixin = null;
    target.mHeadIcon = null;
    target.rl_login_password = null;
    target.mLine3 = null;
    target.mLine5 = null;
    target.mLine6 = null;
  }
}
