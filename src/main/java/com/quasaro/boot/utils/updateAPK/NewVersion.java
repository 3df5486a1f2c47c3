package com.quasaro.boot.utils.updateAPK;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.quasaro.boot.evenbus.UpdateEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SimpleCallback;
import com.quasaro.boot.service.MyService;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks for a newer version: GET BASE_URL + "app/version" answers
 * {"resBusCode":"0001","resData":{"version_code":2,"version_name":"1.1","url":"http://.../app.apk","force":0}}.
 * The result is posted as an UpdateEvent (for the start screen): 1 go on (nothing newer, or the
 * user chose "later" / started the download of an optional update), 2 quit (a forced update was
 * refused), 3 the first check failed (the start screen then calls checkUpdateVersion2, whose
 * failure gives 1). While a forced update downloads, nothing is posted: the screen waits for the
 * install. Opened from another screen (setActName), the result is also shown as a toast.
 */
public class NewVersion {

    private final Activity activity;
    private final String downloadPath;
    private final String apkName;
    private String actName;

    public NewVersion(Activity activity, String downloadPath, String apkName) {
        this.activity = activity;
        this.downloadPath = downloadPath;
        this.apkName = StringUtils.isEmpty(apkName) ? "quasaro.apk" : apkName;
    }

    /** The screen asking (a check on demand rather than at start). */
    public void setActName(String actName) {
        this.actName = actName;
    }

    public void checkUpdateVersion() {
        check(false);
    }

    /** The second try after a failed first check. */
    public void checkUpdateVersion2() {
        check(true);
    }

    private void check(final boolean secondTry) {
        OkHttpHelper.getInstance().get(Constant.BASE_URL + "app/version", null, new SimpleCallback<String>(activity) {
            @Override
            public void onFailure(Request request, Exception e) {
                failed(secondTry);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                failed(secondTry);
            }

            @Override
            public void onTokenError(Response response, int code) {
                failed(secondTry);
            }

            @Override
            public void onSuccess(Response response, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    JSONObject data = json.optJSONObject("resData");
                    if (!"0001".equals(json.optString("resBusCode")) || data == null) {
                        failed(secondTry);
                        return;
                    }
                    int versionCode = data.getInt("version_code");
                    if (versionCode <= currentVersionCode() || StringUtils.isEmpty(data.optString("url"))) {
                        if (actName != null) RunUIToastUtils.setToast("当前已是最新版本");
                        post(1);
                    } else {
                        boolean force = data.optInt("force", data.optBoolean("force") ? 1 : 0) == 1;
                        showUpdateDialog(data.optString("version_name"), data.getString("url"), force);
                    }
                } catch (JSONException e) {
                    failed(secondTry);
                }
            }
        });
    }

    private void failed(boolean secondTry) {
        if (actName != null) RunUIToastUtils.setToast("检查新版本失败，请稍后重试");
        post(secondTry ? 1 : 3);
    }

    private int currentVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(String versionName, final String url, final boolean force) {
        if (activity.isFinishing()) {
            post(force ? 2 : 1);
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("发现新版本" + (StringUtils.isEmpty(versionName) ? "" : " " + versionName));
        builder.setMessage(force ? "此版本需要更新后才能继续使用" : "是否下载并安装新版本？");
        builder.setPositiveButton(force ? "退出" : "以后再说", (dialog, which) -> {
            dialog.dismiss();
            post(force ? 2 : 1);
        });
        builder.setNegativeButton("立即更新", (dialog, which) -> {
            dialog.dismiss();
            MyService.setDownload(url, downloadPath, apkName);
            activity.startService(new Intent(activity, MyService.class));
            RunUIToastUtils.setToast("正在下载新版本，完成后请在通知栏点击安装");
            if (!force) post(1);
        });
        CustomDialog dialog = builder.create(1.5f);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void post(int type) {
        EventBus.getDefault().post(new UpdateEvent(type));
    }
}
