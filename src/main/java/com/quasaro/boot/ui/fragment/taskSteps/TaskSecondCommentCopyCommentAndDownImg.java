package com.quasaro.boot.ui.fragment.taskSteps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.ClipBoardCopy;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.OtherApp;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TaskSecondCommentCopyCommentAndDownImg extends TaskStepsBaseFragment {

    @Nullable
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @Nullable
    @BindView(R.id.tv_comment_copy)
    TextView tv_comment_copy;

    @Nullable
    @BindView(R.id.bt_copy_comment)
    Button bt_copy_comment;
    @Nullable
    @BindView(R.id.v_1)
    View v_1;
    @Nullable
    @BindView(R.id.v_2)
    View v_2;
    @Nullable
    @BindView(R.id.v_3)
    View v_3;
    @Nullable
    @BindView(R.id.v_4)
    View v_4;
    @Nullable
    @BindView(R.id.v_5)
    View v_5;

    private final int ERROR = 1;
    private final int SUCCESS_DOWN_IMAGE = 3;
    private String downImageurl,downImageurl2,downImageurl3,downImageurl4,downImageurl5;
    TextView down,down2,down3,down4,down5;
    MyImageView iv1,iv2,iv3,iv4,iv5;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_second_comment_copy_comment_and_down_img,container,false);
    }
    @Override
    protected void init() {
        initcommenttype();

        bt_copy_comment.setOnClickListener(view -> {
            if(openTaobaoApp(DatasManager.taskStatus.getEval_content()) ){
                RunUIToastUtils.setToast("已复制到剪贴板，长按手机搜索框选择粘贴");
            }
        });

        iv1=v_1.findViewById(R.id.up_imageID);
        iv2=v_2.findViewById(R.id.up_imageID);
        iv3=v_3.findViewById(R.id.up_imageID);
        iv4=v_4.findViewById(R.id.up_imageID);
        iv5=v_5.findViewById(R.id.up_imageID);

        down=v_1.findViewById(R.id.down_textID);
        down.setOnClickListener( v->{
            DownImage(downImageurl);
        });
        down2=v_2.findViewById(R.id.down_textID);
        down2.setOnClickListener( v->{
            DownImage(downImageurl2);
        });

        down3=v_3.findViewById(R.id.down_textID);
        down3.setOnClickListener( v->{
            DownImage(downImageurl3);
        });

        down4=v_4.findViewById(R.id.down_textID);
        down4.setOnClickListener( v->{
            DownImage(downImageurl4);
        });

        down5=v_5.findViewById(R.id.down_textID);
        down5.setOnClickListener( v->{
            DownImage(downImageurl5);
        });
        showButtonDown();
    }
    private void showButtonDown(){
        for(int i=0 ;i < DatasManager.taskStatus.getPic_comments_info().size(); i++ ){
                switch (i){
                    case 0:
                        v_1.setVisibility(View.VISIBLE);
                        downImageurl = Constant.IMAGE_URL + DatasManager.taskStatus.getPic_comments_info().get(i);
                        iv1.setImageURI(Uri.parse(Constant.IMAGE_URL + DatasManager.taskStatus.getPic_comments_info().get(i)));
                        down.setEnabled(true);
                        break;
                    case 1:
                        v_2.setVisibility(View.VISIBLE);
                        downImageurl2 = Constant.IMAGE_URL + DatasManager.taskStatus.getPic_comments_info().get(i);
                        iv2.setImageURI(Uri.parse(Constant.IMAGE_URL + DatasManager.taskStatus.getPic_comments_info().get(i)));
                        down2.setEnabled(true);
                        break;
                    case 2:
                        v_3.setVisibility(View.VISIBLE);
                        downImageurl3 = Constant.IMAGE_URL + DatasManager.taskStatus.getPic_comments_info().get(i);
                        iv3.setImageURI(Uri.parse(Constant.IMAGE_URL + DatasManager.taskStatus.getPic_comments_info().get(i)));
                        down3.setEnabled(true);
                        break;
                    case 3:
                        v_4.setVisibility(View.VISIBLE);
                        iv4.setImageURI(Uri.parse(Constant.IMAGE_URL + DatasManager.taskStatus.getPic_comments_info().get(i)));
                        downImageurl4 = Constant.IMAGE_URL + DatasManager.taskStatus.getPic_comments_info().get(i);
                        down4.setEnabled(true);
                        break;
                    case 4:
                        v_5.setVisibility(View.VISIBLE);
                        downImageurl5 = Constant.IMAGE_URL + DatasManager.taskStatus.getPic_comments_info().get(i);
                        iv5.setImageURI(Uri.parse(Constant.IMAGE_URL + DatasManager.taskStatus.getPic_comments_info().get(i)));
                        down5.setEnabled(true);
                        break;
                }
        }
    }
    private void initcommenttype() {
        switch (DatasManager.taskStatus.getComments_type()) {
            case "202":
                tv_comment.setText(Html.fromHtml("点击商品右下角的<font color='#FF4500'>[追加评论]</font>, 根据商品实际情况结合以下关键词撰写15字以上的评价，切勿直接复制关键词进行评价(不要提及刷单，共赢符等敏感字眼)"));
                bt_copy_comment.setVisibility(View.GONE);
                if (DatasManager.taskStatus.getKwds_comments() != null && DatasManager.taskStatus.getKwds_comments().size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < DatasManager.taskStatus.getKwds_comments().size(); i++) {
                        sb.append("关键词" + (i + 1) + "：" + DatasManager.taskStatus.getKwds_comments().get(i) + " \n");
                    }
                    String message = sb.toString().substring(0, sb.length() - 2);
                    tv_comment_copy.setText(message);
                }
                break;
            case "203":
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
    /**
     * 处理图片下载结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The user may have left the screen while the download ran.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case ERROR:
                    Toast.makeText(getActivity(), "请求超时", Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS_DOWN_IMAGE:
                    Toast.makeText(getActivity(), "下载成功", Toast.LENGTH_SHORT).show();
                    //保存到本地
                    saveImageToCamera(getActivity().getApplication(), (Bitmap) msg.obj);
                    break;
            }
        }
    };

    private void DownImage(String downImageurl) {
        new Thread() {
            @Override
            public void run() {
                try {
                    OkHttpClient ok = new OkHttpClient();
                    Request request = new Request.Builder().url(downImageurl).build();
                    Call call = ok.newCall(request);
                    Response response = call.execute();
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    response.close();
                    Message message = Message.obtain();
                    // An error status or a body that is no picture decodes to null.
                    message.what = bitmap != null ? SUCCESS_DOWN_IMAGE : ERROR;
                    message.obj = bitmap;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = ERROR;
                    mHandler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * 将bitmap保存到本地
     */
    public void  saveImageToCamera(Context context, Bitmap bitmap) {

        File file = new File(Environment.getExternalStorageDirectory() + "//DCIM", "Camera");
        if (!file.exists()) {
            file.mkdir();
        }
        long currentTimeMillis = System.currentTimeMillis();
        String fileName = currentTimeMillis + ".jpg";
        File imageFile = new File(file, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(imageFile);
        intent.setData(uri);
        getActivity().sendBroadcast(intent);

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
