package com.quasaro.boot.ui.fragment.taskSteps;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared part of the steps that tell the user how to find the task goods (layout
 * fragment_task_search_goods): step title, instructions built from DatasManager.taskStatus, an
 * optional text to copy (keyword or Tao command) and an optional QR code. These steps only
 * instruct: the following check step verifies the result, so they are always submittable and
 * send nothing.
 */
public abstract class TaskSearchGoodsBaseFragment extends TaskStepsBaseFragment {

    /**
     * Title after "第N步：".
     */
    protected abstract String getStepTitle();

    /**
     * Instructions under the title (may hold simple HTML).
     */
    protected abstract String getStepTip();

    /**
     * Text shown with a copy button, or null for none.
     */
    protected String getCopyText() {
        return null;
    }

    /**
     * QR code image path (relative to Constant.IMAGE_URL), or null for none.
     */
    protected String getQrImage() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_search_goods, container, false);
    }

    @Override
    protected void init() {
        int step = getArguments().getInt("step");
        TextView stepNameTv = view.findViewById(R.id.tv_step_name);
        stepNameTv.setText(String.format("第%s步：%s", StringUtils.toChinese(step), getStepTitle()));
        TextView stepTipTv = view.findViewById(R.id.tv_step_tip);
        stepTipTv.setText(Html.fromHtml(getStepTip()));

        View copyLayout = view.findViewById(R.id.ll_copy_text);
        final String copyText = getCopyText();
        if (StringUtils.isEmpty(copyText)) {
            copyLayout.setVisibility(View.GONE);
        } else {
            TextView copyTextTv = view.findViewById(R.id.tv_copy_text);
            copyTextTv.setText(copyText);
            Button copyBtn = view.findViewById(R.id.bt_copy_text);
            copyBtn.setOnClickListener(v -> {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(copyText);
                RunUIToastUtils.setToast("已复制到剪贴板，长按手机搜索框选择粘贴");
            });
        }

        MyImageView qrIv = view.findViewById(R.id.iv_qrcode);
        String qrImage = getQrImage();
        if (StringUtils.isEmpty(qrImage)) {
            qrIv.setVisibility(View.GONE);
        } else {
            qrIv.setImageURI(Uri.parse(Constant.IMAGE_URL + qrImage));
        }
    }

    /**
     * The keywords of the task: the main search keywords, or the screenshot keywords when there
     * are none.
     */
    protected List<String> getKeywords() {
        TaskStatus taskStatus = DatasManager.taskStatus;
        List<String> keywords = new ArrayList<>();
        List<String> source = taskStatus.getSearch();
        if (source == null || source.isEmpty()) {
            source = taskStatus.getKwd();
        }
        if (source != null) {
            for (String k : source) {
                if (!StringUtils.isEmpty(k)) {
                    keywords.add(k.trim());
                }
            }
        }
        return keywords;
    }

    /**
     * The first keyword, which the user copies into the search box.
     */
    protected String getFirstKeyword() {
        List<String> keywords = getKeywords();
        return keywords.isEmpty() ? null : keywords.get(0);
    }

    /**
     * "搜索以下关键词" with the other keywords as alternatives and the filters the task sets
     * (price range, location, category).
     */
    protected String getKeywordTip() {
        StringBuilder sb = new StringBuilder();
        List<String> keywords = getKeywords();
        if (!keywords.isEmpty()) {
            sb.append("在搜索框中输入下方关键词搜索");
            if (keywords.size() > 1) {
                sb.append("（搜不到时可换用：");
                for (int i = 1; i < keywords.size(); i++) {
                    if (i > 1) sb.append("、");
                    sb.append(keywords.get(i));
                }
                sb.append("）");
            }
            sb.append("；");
        }
        TaskStatus taskStatus = DatasManager.taskStatus;
        if (!StringUtils.isEmpty(taskStatus.getPrice_range())) {
            sb.append("<br>价格区间：<font color='#FF4500'>").append(taskStatus.getPrice_range()).append("</font>");
        }
        if (!StringUtils.isEmpty(taskStatus.getArea())) {
            sb.append("<br>发货地：<font color='#FF4500'>").append(taskStatus.getArea()).append("</font>");
        }
        if (!StringUtils.isEmpty(taskStatus.getGoods_cate())) {
            sb.append("<br>类目：<font color='#FF4500'>").append(taskStatus.getGoods_cate()).append("</font>");
        }
        sb.append("<br>根据商品主图和店铺名称找到任务商品，不要通过链接直接打开商品。");
        return sb.toString();
    }

    @Override
    public boolean canSubmit() {
        return true;
    }

    @Override
    public Map getSubmitDatas() {
        //没有要提交的信息
        return null;
    }
}
