package com.quasaro.boot.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A stand-in for the share service (the ShareSDK the app was made with is not available, see
 * stubs/java/cn/sharesdk): a poster is shared through the system's share chooser. Whether the user
 * really sent it cannot be known, so opening the chooser counts as shared.
 */
public class Share {

    /** Told when the poster has been handed to the share chooser. */
    public interface SharePosterSuccessCallBack {
        void shareSuccess();
    }

    /** Shares the picture file at path (a JPEG) through the system chooser. */
    public static void showShareImg(Activity activity, String path, SharePosterSuccessCallBack callBack) {
        if (StringUtils.isEmpty(path) || !new File(path).isFile()) {
            RunUIToastUtils.setToast("图片保存失败，无法分享");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, contentUri(activity, path));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, "分享到"));
        if (callBack != null) {
            callBack.shareSuccess();
        }
    }

    /**
     * A content:// address for the picture (other apps may not read file:// addresses): its
     * media store entry, made if it is missing.
     */
    private static Uri contentUri(Activity activity, String path) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = activity.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (c != null && c.moveToFirst()) {
                return ContentUris.withAppendedId(images, c.getLong(0));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            String inserted = MediaStore.Images.Media.insertImage(activity.getContentResolver(), path,
                    new File(path).getName(), null);
            if (inserted != null) return Uri.parse(inserted);
        } catch (FileNotFoundException | RuntimeException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(new File(path));
    }
}
