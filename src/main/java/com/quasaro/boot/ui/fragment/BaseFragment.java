/*
 * Supplies the shared lifecycle for fragments. onCreateView asks the subclass for its layout
 * through createView, binds the annotated fields to that view, calls init, and only afterwards
 * creates the loading dialog, so init must not use loadDialog. onDestroy releases the bindings,
 * forgets the cached activity and dismisses the dialog. Subclasses also inherit a slide transition
 * on every startActivity, a jump to the task progress screen of MainActivity, and a
 * same-user-login dialog.
 */
package com.quasaro.boot.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quasaro.boot.R;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.evenbus.ProgressSelectIndexEvent;
import com.quasaro.boot.ui.widget.ZProgressHUD;
import com.quasaro.boot.utils.CustomDialogUtils;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment {
    protected View view = null;
    protected Dialog loadDialog;
    /**
     * Filled in onAttach by casting the context, so the host must be an Activity. It is nulled in
     * onDestroy, after which getMyActivity returns null.
     */
    Activity activity;
    Unbinder unbinder;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }
    public Activity getMyActivity(){
        return activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = createView(inflater, container, savedInstanceState);
        // Must come after createView, because the fields resolve against the returned view, and
        // before init, which reads those fields.
        unbinder = ButterKnife.bind(this, view);
        init();
        loadDialog = new ZProgressHUD(inflater.getContext());
        return view;
    }

    /***
     * 绑定子类的布局
     */
    public abstract View createView(LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState);

    /**
     * 查找子类布局中的控件并初始化数据
     */
    protected abstract void init();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Runs after every launch made through this fragment, including the one in goToProgress.
        getActivity().overridePendingTransition(R.anim.anim_translate_left1,R.anim.anim_translate_left2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        activity = null;
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    void goToProgress(int selectIndex){
        // The event is posted before MainActivity is started. The intent extra then tells
        // MainActivity to show task progress.
        EventBus.getDefault().post(new ProgressSelectIndexEvent(selectIndex));
        Intent intent = new Intent(getMyActivity(), MainActivity.class);
        intent.putExtra("showTaskProgress",true);
        startActivity(intent);
    }

    public void sameUserDialog(){
        CustomDialogUtils.getInstance()
                .setDialogMessage(getString(R.string.sameuserlogin))
                .setDialogType(getMyActivity(),
                        CustomDialogUtils.TYPE_SAME_USER_LOGIN)
                .builds(1.5f,true);
    }
}
