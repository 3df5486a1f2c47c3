/*
 * A task step that shows up to two competing goods, each as a picture taken from cpt_img, and has
 * the user paste each one's link for a server check. Each check posts trade_id, trade_type, the
 * link and the 1-based index to order/check_cpt_url, and a success marks that index in checked[].
 * canSubmit() needs both entries true, and a competing goods without a picture counts as checked
 * from the start. checked[] survives recreation through the saved-instance Bundle, and
 * getSubmitDatas() sends nothing.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.TaskCheckCanSubEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.task.TaskViewHelper;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 竞品任务第二天第一步：from the keyword search results the user browses the two competing goods
 * shown here (pictures from cpt_img) and pastes each one's link to have it checked. The step can be
 * submitted ("下一步") once every shown competing goods is checked; it sends nothing.
 */
public class TaskCompetingDay2Step1BrowseCompetingFragment extends TaskStepsBaseFragment {

    @BindView(R.id.tvStepName)
    TextView tvStepName;
    @BindView(R.id.tvCompeting1)
    TextView tvCompeting1;
    @BindView(R.id.imgCompeting1)
    MyImageView imgCompeting1;
    @BindView(R.id.tvCompeting2)
    TextView tvCompeting2;
    @BindView(R.id.imgCompeting2)
    MyImageView imgCompeting2;
    @BindView(R.id.tvCheckUrl1)
    TextView tvCheckUrl1;
    @BindView(R.id.etUrl1)
    EditText etUrl1;
    @BindView(R.id.btCheckUrl1)
    Button btCheckUrl1;
    @BindView(R.id.tvCheckUrl2)
    TextView tvCheckUrl2;
    @BindView(R.id.etUrl2)
    EditText etUrl2;
    @BindView(R.id.btCheckUrl2)
    Button btCheckUrl2;

    /**
     * Check result of competing goods 1 and 2. A competing goods the task does not have counts as
     * checked.
     */
    private boolean[] checked = new boolean[2];

    /**
     * Restores the check results before init() runs, so the labels can show "已核对" again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            boolean[] saved = savedInstanceState.getBooleanArray("checked");
            // An array of any other length is ignored and the fresh all-false one is kept.
            if (saved != null && saved.length == 2) {
                checked = saved;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBooleanArray("checked", checked);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_competing_day2_step1_browse_competing, container, false);
    }

    @Override
    protected void init() {
        // The step number is shown in Chinese, so step 2 gives "第二步：浏览竞品并核对链接".
        int step = getArguments().getInt("step");
        tvStepName.setText(String.format("第%s步：%s", StringUtils.toChinese(step), "浏览竞品并核对链接"));
        // The same image list feeds both slots; the index picks the entry.
        List<String> images = DatasManager.taskStatus.getCpt_img();
        initCompeting(0, images, tvCompeting1, imgCompeting1, tvCheckUrl1, etUrl1, btCheckUrl1);
        initCompeting(1, images, tvCompeting2, imgCompeting2, tvCheckUrl2, etUrl2, btCheckUrl2);
    }

    /**
     * Fills one competing-goods block from images.get(index) or hides all five of its views when
     * there is no picture for that index.
     */
    private void initCompeting(int index, List<String> images, TextView tvCompeting, MyImageView imgCompeting,
                               TextView tvCheckUrl, EditText etUrl, Button btCheckUrl) {
        String name = index == 0 ? "竞品一" : "竞品二";
        // With images ["a.jpg"], index 0 is shown and index 1 is hidden and marked checked; with a
        // null list both are hidden and canSubmit() is true at once.
        if (images == null || images.size() <= index || StringUtils.isEmpty(images.get(index))) {
            checked[index] = true;
            tvCompeting.setVisibility(View.GONE);
            imgCompeting.setVisibility(View.GONE);
            tvCheckUrl.setVisibility(View.GONE);
            etUrl.setVisibility(View.GONE);
            btCheckUrl.setVisibility(View.GONE);
            return;
        }
        tvCompeting.setText(name + "：在搜索结果中找到与下图相同的商品，浏览3分钟以上");
        imgCompeting.setImageURI(Uri.parse(Constant.IMAGE_URL + images.get(index)));
        // A slot already checked before recreation shows "已核对" instead of the copy prompt.
        tvCheckUrl.setText(checked[index] ? name + "已核对" : "复制" + name + "的商品链接，粘贴到下方核对");
    }

    /**
     * Both buttons share this handler, and the view id selects the index and its edit text.
     */
    @OnClick({R.id.btCheckUrl1, R.id.btCheckUrl2})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCheckUrl1:
                checkUrl(0, etUrl1.getText().toString().trim());
                break;
            case R.id.btCheckUrl2:
                checkUrl(1, etUrl2.getText().toString().trim());
                break;
        }
    }

    /**
     * index is final because the callback below writes checked[index] when the response arrives.
     */
    private void checkUrl(final int index, String url) {
        // An empty link shows a prompt and sends no request.
        if (StringUtils.isEmpty(url)) {
            NotifyDialog("请输入竞品链接！");
            return;
        }
        HashMap params = OkHttpHelper.getInstance().getParams();
        params.put("trade_id", DatasManager.taskStatus.getTrade_id());
        params.put("trade_type", DatasManager.taskStatus.getTrade_type());
        params.put("cpt_url", url);
        // The server receives 1 or 2, while checked[] uses 0 or 1.
        params.put("cpt_index", String.valueOf(index + 1));
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/check_cpt_url", params, new SpotsCallBack<BaseBean>(getActivity(), loadDialog) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                NotifyDialog("网络异常，请稍后重试！");
            }

            @Override
            public void onSuccess(Response response, BaseBean o) {
                // A null body is ignored: no dialog, and the slot stays unchecked.
                if (o == null) return;
                if ("0001".equals(o.getResBusCode())) {
                    checked[index] = true;
                    TextView tvCheckUrl = index == 0 ? tvCheckUrl1 : tvCheckUrl2;
                    // Guards against the bound field being null when the response comes back.
                    if (tvCheckUrl != null) {
                        tvCheckUrl.setText((index == 0 ? "竞品一" : "竞品二") + "已核对");
                    }
                    // Posted after checked[index] is set, so a re-query of canSubmit() sees the
                    // new value.
                    EventBus.getDefault().post(new TaskCheckCanSubEvent());
                    NotifyDialog("核对成功！");
                } else if ("2222".equals(o.getResBusCode())) {
                    // Result code "2222" leads to the base class's sameUserDialog() instead of an
                    // error message.
                    sameUserDialog();
                } else {
                    NotifyDialog("链接地址错误！");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                NotifyDialog("核对链接失败！");
            }

            @Override
            public void onTokenError(Response response, int code) {
                NotifyDialog("核对链接失败！");
            }
        });
    }

    private void NotifyDialog(String msg) {
        TaskViewHelper.notifyDialog(getMyActivity(), msg);
    }

    @Override
    public boolean canSubmit() {
        // Both must be true: with checked {true, false} the step stays blocked until the second
        // link is checked or has no picture.
        return checked[0] && checked[1];
    }

    @Override
    public Map getSubmitDatas() {
        // TaskActivity sends nothing for this step ("下一步" only switches to the order steps).
        return null;
    }
}
