package com.quasaro.boot.ui.fragment.taskSteps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.utils.ClipBoardCopy;
import com.quasaro.boot.utils.OtherApp;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class TaskSecondCommentCopyCommentFragment extends TaskStepsBaseFragment {

    @Nullable
    @BindView(R.id.llt_comment)
    LinearLayout llt_comment;

    @Nullable
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @Nullable
    @BindView(R.id.tv_comment_copy)
    TextView tv_comment_copy;

    @Nullable
    @BindView(R.id.bt_copy_comment)
    Button bt_copy_comment;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_second_comment_copy_comment,container,false);
    }

    @Override
    protected void init() {
        initcommenttype();

        bt_copy_comment.setOnClickListener(view -> {
            if(openTaobaoApp(DatasManager.taskStatus.getEval_content()) ){
                RunUIToastUtils.setToast("已复制到剪贴板，长按手机搜索框选择粘贴");
            }
        });
    }

    private void initcommenttype() {
        switch (DatasManager.taskStatus.getComments_type()){
            case "100":
                tv_comment.setText(Html.fromHtml("点击商品右下角的[追加评论], 根据商品实际情况，结合商品属性、质量、材质等特征进行15字以上自由发挥评价描述，切勿提交负面评价(不要提及刷单，人气等敏感字眼)"));
                llt_comment.setVisibility(View.GONE);
                break;

            case "102":
                tv_comment.setText(Html.fromHtml("点击商品右下角的<font color='#FF4500'>[追加评论]</font>, 根据商品实际情况结合以下关键词撰写15字以上的评价，切勿直接复制关键词进行评价(不要提及刷单，人气符等敏感字眼)"));
                bt_copy_comment.setVisibility(View.GONE);
                if (DatasManager.taskStatus.getKwds_comments()!=null && DatasManager.taskStatus.getKwds_comments().size()>0){
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < DatasManager.taskStatus.getKwds_comments().size(); i++){
                        sb.append("关键词"+(i+1)+"："+DatasManager.taskStatus.getKwds_comments().get(i)+" \n");
                    }
                    String message=sb.toString().substring(0,sb.length()-2);
                    tv_comment_copy.setText(message);
                }
                break;
            case "103":
                tv_comment.setText(Html.fromHtml("点击商品右下角的<font color='#FF4500'>[追加评论]</font>, 直接复制作为评价即可。"));
                tv_comment_copy.setText(DatasManager.taskStatus.getEval_content());
                break;
            default:

                break;
        }
    }


    public  boolean openTaobaoApp(String tbUrl) {
        // 获取 PackageManager
        PackageManager pm = getActivity().getApplicationContext().getPackageManager();
        // 查询所有已经安装的应用程序
        List<ApplicationInfo> localList = pm.getInstalledApplications(0);
        //遍历，进行判断
        String targetAppPackageName = null;
        for (ApplicationInfo info : localList) {
            if (info.packageName.contains("com.taobao.taobao")) {
                targetAppPackageName = info.packageName;
                break ;
            }

        }
        if (targetAppPackageName != null) {
            //开启
            if (!StringUtils.isEmpty(tbUrl)) {
                ClipBoardCopy.copyUrl(getActivity(),tbUrl,"淘宝");
            }
            OtherApp.doStartApplicationWithPackageName(targetAppPackageName,getActivity());
            return true ;
        } else {
            //没有安装
            Toast.makeText(getActivity(), "请安装手机淘宝", Toast.LENGTH_SHORT).show();
            return false ;
        }
    }

    @Override
    public Map getSubmitDatas() {
        return null;
    }

    @Override
    public boolean canSubmit() {
        return true;
    }
}
