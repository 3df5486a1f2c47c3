/*
 * One step of the task flow, in which the user pastes a product link or share code and has the
 * server check it. Clicking the check button first makes sure the input is not blank, then
 * checkTKLUrl posts it together with the current task's trade id and type from
 * DatasManager.taskStatus. A "0001" reply sets isCheckUrl, which canSubmit reports, and posts two
 * events; "2222" opens the same-user dialog, and other replies show an error. The entered text and
 * the check flag survive recreation through the saved instance state.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.GoodCheckOkEvent;
import com.quasaro.boot.evenbus.TaskCheckCanSubEvent;
import com.quasaro.boot.evenbus.WallEvent;
import com.quasaro.boot.evenbus.WorderEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 提交淘口令和京口令
 */
public class TaskCheckGoodsUrlFragment extends TaskStepsBaseFragment {
    /**
     * Nullable because the binding looks these views up as optional, so a layout lacking one
     * leaves the field null.
     */
    @Nullable
    @BindView(R.id.tv_step_name)
    TextView stepNameTv;


    @Nullable
    @BindView(R.id.tv_coures2)
    TextView courseTv;


    @Nullable
    @BindView(R.id.et_url)
    EditText urlEt;

    @Nullable
    @BindView(R.id.bt_checkurl)
    Button checkUrlBtn;

    private String type;

    private String checkUrl;

    /**
     * Only ever set to true, on a "0001" reply; a later failed check does not reset it.
     */
    private boolean isCheckUrl = false;

    private LayoutInflater inflater;

    private int step = 0;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists; a type of "20" makes init drop the add-to-cart wording from
        // the title.
        type = getArguments().getString("taskType");
        if (savedInstanceState != null) {
            checkUrl = savedInstanceState.getString("checkUrl");
            isCheckUrl = savedInstanceState.getBoolean("isCheckUrl");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the trimmed text from the field rather than checkUrl, so edits made since creation
        // are kept; onCreate reads both values back.
        outState.putString("checkUrl", urlEt.getText().toString().trim());
        outState.putBoolean("isCheckUrl", isCheckUrl);
    }

    @Override
    public boolean canSubmit() {
        return isCheckUrl;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_task_check_goods_url, container, false);
    }

    @Override
    protected void init() {
        // The step number comes from the arguments and goes through StringUtils.toChinese into the
        // 第…步 title.
        step = getArguments().getInt("step");
        String title = "核对" + DatasManager.taskStatus.getRealPlatName() + "商品并加入购物车";
        if (StringUtils.isEquals(type, "20")) {
            title = "核对" + DatasManager.taskStatus.getRealPlatName() + "商品";
        }
        stepNameTv.setText(String.format("第%s步：%s", StringUtils.toChinese(step), title));
        courseTv.setOnClickListener(listener);
        checkUrlBtn.setOnClickListener(listener);
        // Restores text saved in onSaveInstanceState; on a fresh start checkUrl is null and the
        // field stays as inflated.
        if (!StringUtils.isEmpty(checkUrl)) {
            urlEt.setText(checkUrl);
        }
    }


    /**
     * 点击事件
     */
    View.OnClickListener listener = v -> {
        switch (v.getId()) {
            case R.id.tv_coures2://教程
                ActivUtils.setWebH5(getActivity(), "http://blog.vendor.example/?p=2847");
                break;
            case R.id.bt_checkurl://核对
                // The two checks give different messages. An empty field asks for a link, while
                // input of only spaces passes the first check, trims to empty and asks for a
                // correct link.
                if (!TextUtils.isEmpty(urlEt.getText().toString())) {
                    String url = urlEt.getText().toString().trim();
                    if (!StringUtils.isEmpty(url)) {
                        checkTKLUrl(url);
                    } else
                        NotifyDialog("请输入正确商品链接！", false);
                } else {
                    NotifyDialog("请输入商品链接！", false);
                }
                break;
        }
    };

    private void checkTKLUrl(String url) {
        // The parameters start from the helper's getParams map, which then gets the trade id, the
        // entered text and the trade type.
        HashMap param = okHttpHelper.getParams();
        param.put("trade_id", DatasManager.taskStatus.getTrade_id());
        param.put("tkl_url", url);
        param.put("trade_type", DatasManager.taskStatus.getTrade_type());
        okHttpHelper.post(Constant.BASE_URL + "order/check_tkl_url", param, new SpotsCallBack<BaseBean>(inflater.getContext(), loadDialog) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                NotifyDialog("网络异常，请稍后重试！", false);
            }

            @Override
            public void onSuccess(Response response, BaseBean o) {
                // A null body shows nothing. Otherwise the business code decides: "0001" marks
                // success, "2222" opens the same-user dialog, and any other code reports a wrong
                // link.
                if (o != null) {
                    if (!StringUtils.isEmpty(o.getResBusCode()) && o.getResBusCode().equals("0001")) {
                        isCheckUrl = true;
                        // Posted only after isCheckUrl is set, so a receiver that calls canSubmit
                        // already sees the checked state.
                        EventBus.getDefault().post(new TaskCheckCanSubEvent());
                        EventBus.getDefault().post(new GoodCheckOkEvent());
                        NotifyDialog("核对成功！", false);
                    } else if (!StringUtils.isEmpty(o.getResBusCode()) && o.getResBusCode().equals("2222")) {
                        sameUserDialog();
                    } else
                        NotifyDialog("链接地址错误！", false);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // HTTP errors and token errors both end in the same check-failed message and leave
                // isCheckUrl unchanged.
                NotifyDialog("核对链接失败！", false);
            }

            @Override
            public void onTokenError(Response response, int code) {
                NotifyDialog("核对链接失败！", false);
            }
        });
    }

    /**
     * Builds a one-button dialog. Only when closeOnOk is true does confirming post WorderEvent and
     * WallEvent and finish the activity, and every call in this class passes false.
     */
    public void NotifyDialog(String msg, final boolean closeOnOk) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(inflater.getContext());
        builder.setTitle("");
        builder.setMessage(msg);
        builder.setNegativeButton("确定",
                (dialog, which) -> {
                    if (closeOnOk) {
                        EventBus.getDefault().post(new WorderEvent());
                        EventBus.getDefault().post(new WallEvent());
                        getActivity().finish();
                    }
                });
        builder.create(1.6f).show();
    }

    @Override
    public Map getSubmitDatas() {
        // This step adds no data at submit time; its only result is the isCheckUrl flag.
        return null;
    }
}
