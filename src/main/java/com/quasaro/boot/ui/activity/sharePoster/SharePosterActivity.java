/*
 * Shows the share-poster screen. It loads the user's point total and QR link from the server,
 * builds a horizontal carousel of poster cards from them, and lets the user share the centred card
 * as an image. Sharing captures that card's view as a bitmap, writes it to the camera folder,
 * registers it with the media store and hands the path to Share. When Share reports success, a
 * second request claims the red envelope for the day index from the launch intent, and claims stop
 * once one succeeds.
 */
package com.quasaro.boot.ui.activity.sharePoster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.bean.PosterInfoBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.RefreshEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.ScreenShotUtil;
import com.quasaro.boot.utils.Share;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 分享海报界面
 */

public class SharePosterActivity extends BaseActivity {

    private CardScaleHelper mCardScaleHelper;

    @Nullable
    @BindView(R.id.toolBar)
    RqfToolbar mToolBar;
    @Nullable
    @BindView(R.id.recyclerView)
    SpeedRecyclerView mRecyclerView;
    @Nullable
    @BindView(R.id.bt_share)
    Button bt_share;
    private String points;//我分享的金额----需要联网获取
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Stays -1 when the intent has no day index; shareSuccess sends no claim for zero or below.
     */
    private int dayindex = -1;//分享红包id
    /**
     * Held in memory only, so it is false again whenever the activity is created anew.
     */
    private boolean gotReward = false;//今天是否已经获取过红包
    private String qrcode;//二维码地址
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_poster);
        ButterKnife.bind(this);
        initToolBar();
        initListener();
        getDataInfo();
        // The request above is asynchronous, and dayindex is read only in shareSuccess after a
        // share, so setting it here still comes before any use.
        dayindex = getIntent().getIntExtra("dayindex",-1);
    }

    private void initToolBar() {
        mToolBar.setBackButtonOnClickListener(v -> {
            finish();
        });
    }

    private void initListener() {
        // Captures the card currently centred. mCardScaleHelper exists only after initRecycler has
        // run on a successful data load; until then a tap does nothing.
        bt_share.setOnClickListener(v -> {
            if (mCardScaleHelper == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            View currentView = layoutManager.findViewByPosition(mCardScaleHelper.getCurrentItemPos());
            Bitmap mBitmap = null;
            try
            {
                // Catching Throwable means an Error thrown while drawing the view, such as running
                // out of memory, also ends in the toast.
                mBitmap = ScreenShotUtil.captureView(currentView);
            }
            catch (Throwable e)
            {
                RunUIToastUtils.setToast("分享失败，请稍后再试");
                return;
            }
          // The saved file's path goes to Share, and its success callback runs this activity's
          // shareSuccess to claim the reward.
          Share.showShareImg(SharePosterActivity.this, saveImageToGallery(mBitmap), new Share.SharePosterSuccessCallBack() {
              @Override
              public void shareSuccess() {
                  SharePosterActivity.this.shareSuccess();
              }
          });

        });
    }



    private void initRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // points must be a decimal string; the fraction is dropped, so "12.8" shows as 12, and
        // text that Float cannot parse throws NumberFormatException here.
        int wholePoints = (int) Float.parseFloat(points);
        mRecyclerView.setAdapter(new CardAdapter(this,qrcode,wholePoints+""));
        mCardScaleHelper = new CardScaleHelper();
        // The carousel starts on position 1, the second poster.
        mCardScaleHelper.setCurrentItemPos(1);
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);
    }

    private void getDataInfo() {
        HashMap<String,Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        okHttpHelper.post(Constant.BASE_URL + "sign/get_qr_code_msg", params, new SpotsCallBack<PosterInfoBean>(this, loadDialog) {
            @Override
            public void onFailure(Request request, Exception e) {
                RunUIToastUtils.setToast("网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(Response response, PosterInfoBean posterInfoBean) {
                // Only code "0001" builds the carousel; any other business code leaves it empty
                // with no message, and the share button stays inert.
                if(posterInfoBean.getResBusCode().equals("0001")){
                    points = posterInfoBean.getResData().getUser_point();
                    qrcode = posterInfoBean.getResData().getQr_url();
                    initRecycler();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast("网络异常，请稍后再试");
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                RunUIToastUtils.setToast("网络异常，请稍后再试");
            }
        });
    }

    /**
     * 分享成功，领取红包
     */
    private void shareSuccess(){
        if (gotReward || dayindex<=0){//已经获取过红包或者参数异常
            return;
        }
        HashMap<String,Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("day_number",dayindex);
        okHttpHelper.post(Constant.BASE_URL + "sign/get_red_envelopes", params, new SpotsCallBack<BaseBean>(this, loadDialog) {
            @Override
            public void onFailure(Request request, Exception e) {
                RunUIToastUtils.setToast("网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(Response response, BaseBean newBaseBean) {
                // Success sets gotReward so later shares in this instance skip the request, and it
                // posts RefreshEvent to EventBus subscribers.
                if(newBaseBean.getResBusCode().equals("0001")){//领取成功
                    RunUIToastUtils.setToast("红包领取成功");
                    gotReward = true;
                    EventBus.getDefault().post(new RefreshEvent());
                }else if (newBaseBean.getResBusCode().equals("2222")){//已经领取过红包了

                }else {
                    // Reached for codes other than "0001" and "2222" (the latter is passed over
                    // silently); shows the server's message, or the generic server error string
                    // when it is empty.
                    String message = newBaseBean.getResultMessage();
                    if (!StringUtils.isEmpty(message)) {
                        RunUIToastUtils.setToast(message);
                    } else {
                        RunUIToastUtils.setToast(R.string.serverError);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast("网络异常，请稍后再试");            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                RunUIToastUtils.setToast("网络异常，请稍后再试");
            }
        });
    }

    public String saveImageToGallery(Bitmap mBitmap) {
        // mkdir creates only the last folder, Camera; if DCIM is missing, opening the output
        // stream fails and the method returns null.
        File appDir = new File(Environment.getExternalStorageDirectory()+"//DCIM", "Camera");
        if (!appDir.exists())
        {
            appDir.mkdir();
        }
        // The name combines account id and card position, e.g. account 42 and card 3 give
        // "myshare423.jpg". An existing file with that name is replaced, so the card as shown now
        // is shared.
        String fileName = "myshare" + DatasManager.getUser().getAccount_id()+ mCardScaleHelper.getCurrentItemPos()+".jpg";
        File file = new File(appDir, fileName);
        if (file.exists())
        {
            file.delete();
        }
        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        } catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        try
        {
            // Also inserts a copy into the system image store; a failure here is only logged, and
            // the saved path is still returned.
            MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        // Asks the media scanner to index the file so gallery apps list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
        // A failed write returned null above, which Share reports instead of sharing.
        return file.getAbsolutePath();
    }
}
