/*
 * A task step that makes the user paste the task shop's link and has the server check it. A tap on
 * the check button posts trade_id, trade_type and the link to order/check_shop_url. Only a
 * successful check sets isCheckShop, which is the step's whole result: canSubmit() returns it, and
 * getSubmitDatas() adds nothing to the submission. The typed link and the flag survive recreation
 * through the saved-instance Bundle.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.TaskCheckCanSubEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.task.TaskViewHelper;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 核对店铺：after the keyword search the user enters the task shop and pastes its link (or name);
 * the server checks it against the task. The step can be submitted after a successful check and
 * sends nothing itself.
 */
public class TaskCheckShopFragment extends TaskStepsBaseFragment {

    private EditText shopUrlEt;

    /**
     * Link restored from the saved state in onCreate; init() copies it back into the edit text
     * after the view exists.
     */
    private String checkUrl;

    /**
     * Set only by a successful server check; nothing in this class clears it again.
     */
    private boolean isCheckShop = false;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            checkUrl = savedInstanceState.getString("checkUrl");
            isCheckShop = savedInstanceState.getBoolean("isCheckShop");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The field is null if the view was never created, so only the flag is saved then.
        if (shopUrlEt != null) {
            outState.putString("checkUrl", shopUrlEt.getText().toString().trim());
        }
        outState.putBoolean("isCheckShop", isCheckShop);
    }

    @Override
    public boolean canSubmit() {
        // Gates the step: false until onSuccess has seen result code "0001".
        return isCheckShop;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_check_shop, container, false);
    }

    @Override
    protected void init() {
        // "step" must be in the arguments; getArguments() returning null would throw here.
        int step = getArguments().getInt("step");
        TextView stepNameTv = view.findViewById(R.id.tv_step_name);
        stepNameTv.setText(String.format("第%s步：%s", StringUtils.toChinese(step),
                "进入" + DatasManager.taskStatus.getRealPlatName() + "店铺并核对"));
        TextView stepTipTv = view.findViewById(R.id.tv_step_tip);
        stepTipTv.setText("在搜索结果中找到任务店铺（" + DatasManager.taskStatus.getShop_name()
                + "），进入店铺首页，点击分享复制店铺链接，粘贴到下方核对。");
        shopUrlEt = view.findViewById(R.id.et_shop_url);
        Button checkBtn = view.findViewById(R.id.bt_check_shop);
        checkBtn.setOnClickListener(v -> {
            String url = shopUrlEt.getText().toString().trim();
            // An empty or blank link shows a prompt and sends no request.
            if (StringUtils.isEmpty(url)) {
                NotifyDialog("请输入店铺链接！");
            } else {
                checkShopUrl(url);
            }
        });
        // Runs after shopUrlEt is found, so a link saved before recreation reappears in the field.
        if (!StringUtils.isEmpty(checkUrl)) {
            shopUrlEt.setText(checkUrl);
        }
    }

    private void checkShopUrl(String url) {
        HashMap params = okHttpHelper.getParams();
        params.put("trade_id", DatasManager.taskStatus.getTrade_id());
        params.put("trade_type", DatasManager.taskStatus.getTrade_type());
        params.put("shop_url", url);
        // The SpotsCallBack is given loadDialog, which it uses while the request runs.
        okHttpHelper.post(Constant.BASE_URL + "order/check_shop_url", params, new SpotsCallBack<BaseBean>(getActivity(), loadDialog) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                NotifyDialog("网络异常，请稍后重试！");
            }

            @Override
            public void onSuccess(Response response, BaseBean o) {
                // A null body is ignored: no dialog is shown and the flag stays unchanged.
                if (o == null) return;
                if ("0001".equals(o.getResBusCode())) {
                    isCheckShop = true;
                    // Posted after the flag is set, so subscribers that re-query canSubmit() see
                    // true.
                    EventBus.getDefault().post(new TaskCheckCanSubEvent());
                    NotifyDialog("核对成功！");
                } else if ("2222".equals(o.getResBusCode())) {
                    // Result code "2222" leads to the base class's sameUserDialog() instead of an
                    // error message.
                    sameUserDialog();
                } else {
                    NotifyDialog("店铺不正确！");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                NotifyDialog("核对店铺失败！");
            }

            @Override
            public void onTokenError(Response response, int code) {
                NotifyDialog("核对店铺失败！");
            }
        });
    }

    private void NotifyDialog(String msg) {
        TaskViewHelper.notifyDialog(getMyActivity(), msg);
    }

    @Override
    public Map getSubmitDatas() {
        // This step submits no data of its own. Its only result is the isCheckShop flag.
        return null;
    }
}
