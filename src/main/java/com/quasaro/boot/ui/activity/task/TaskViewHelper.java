package com.quasaro.boot.ui.activity.task;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.albumutiple.LocalFile;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;
import com.quasaro.boot.ui.widget.albumutiple.ui.LocalAlbum;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the task screens share: the confirm-receipt screens (commenttype), the follow-up comment
 * screens (scommenttype) and the link checks of the task steps.
 */
public class TaskViewHelper {

    private TaskViewHelper() {
    }

    /**
     * The platform's logo: plat_id "2" Tmall, "4" JD, anything else Taobao.
     */
    public static void showPlatLogo(ImageView logo, String platId) {
        switch (platId == null ? "" : platId) {
            case "2":
                logo.setImageDrawable(logo.getResources().getDrawable(R.drawable.tm));
                break;
            case "4":
                logo.setImageDrawable(logo.getResources().getDrawable(R.drawable.task_jd));
                break;
            default:
                logo.setImageDrawable(logo.getResources().getDrawable(R.drawable.task_tb));
                break;
        }
    }

    /**
     * The review keywords (TaskStatus.kwds_comments) one a line as "关键词1：…"; "" for none.
     */
    public static String keywordsText(List<String> keywords) {
        StringBuilder sb = new StringBuilder();
        if (keywords != null) {
            for (int i = 0; i < keywords.size(); i++) {
                if (i > 0) sb.append("\n");
                sb.append("关键词").append(i + 1).append("：").append(keywords.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * A message with a single 确定 button that only closes it.
     */
    public static void notifyDialog(Context context, String tip) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage(tip);
        builder.setNegativeButton("确定", (dialog, which) -> {
        });
        builder.create(1.6f).show();
    }

    public static void copy(Context context, String text, String toast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
        RunUIToastUtils.setToast(toast);
    }

    /**
     * Opens the album for one screenshot; the pick comes back through takeScreenshot.
     */
    public static void pickScreenshot(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LocalAlbum.class);
        intent.putExtra("isSingle", false);
        intent.putExtra("showNumber", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Takes the screenshot picked in the album and shows it in image. Returns its real path, or
     * null when nothing usable was picked.
     */
    public static String takeScreenshot(Activity activity, MyImageView image) {
        if (!LocalImageHelper.getInstance().isResultOk()) {
            return null;
        }
        // The album reports through LocalImageHelper; the flag is reset at once so a stale
        // result is not reused.
        LocalImageHelper.getInstance().setResultOk(false);
        List<LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
        if (files == null || files.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(files.get(0).getThumbnailUri());
        files.clear();
        String path = StringUtils.getRealPathFromUri(activity, uri);
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        image.setImageURI(uri);
        return path;
    }

    /**
     * Shows a sample picture in a download item (up_imageID, down_textID) and lets the user save
     * it to the album.
     */
    public static void bindDownImage(Context context, View item, String path) {
        final String url = Constant.IMAGE_URL + path;
        item.setVisibility(View.VISIBLE);
        MyImageView imageView = item.findViewById(R.id.up_imageID);
        imageView.setImageURI(Uri.parse(url));
        item.findViewById(R.id.down_textID).setOnClickListener(v -> downFile(context, url));
    }

    /**
     * Saves the file at url into DCIM/Camera on a worker thread and asks the media scanner to add
     * it to the album.
     */
    public static void downFile(Context context, final String url) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM", "Camera");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String ext = url.toLowerCase().endsWith(".mp4") ? ".mp4" : ".jpg";
                File file = new File(dir, System.currentTimeMillis() + ext);
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                RunUIToastUtils.setToast("下载成功");
            } catch (IOException e) {
                e.printStackTrace();
                RunUIToastUtils.setToast("下载失败，请稍后再试");
            }
        }).start();
    }
}
