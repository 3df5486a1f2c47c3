package com.quasaro.boot.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.quasaro.boot.utils.RunUIToastUtils;

import java.io.File;

/**
 * Downloads an update APK through the system download manager, whose notification then offers
 * to install it. NewVersion sets the download with {@link #setDownload}; it starts when the
 * service is started or when a bound screen calls {@link MyBinder#startDowndload()}. Each set
 * download runs once.
 */
public class MyService extends Service {

    private static String pendingUrl;
    private static String pendingPath;

    private final MyBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        /** Starts the pending download, if there is one. */
        public void startDowndload() {
            download();
        }
    }

    /** The APK to fetch next: from url into dir + name inside the public Download folder. */
    public static synchronized void setDownload(String url, String dir, String name) {
        pendingUrl = url;
        pendingPath = (dir == null ? "" : dir) + name;
    }

    private static synchronized String[] takeDownload() {
        if (pendingUrl == null) return null;
        String[] download = {pendingUrl, pendingPath};
        pendingUrl = null;
        pendingPath = null;
        return download;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        download();
        return START_NOT_STICKY;
    }

    private void download() {
        String[] download = takeDownload();
        if (download == null) return;
        // An older file of the same name would make the download manager pick another name.
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), download[1]);
        if (target.exists()) target.delete();
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) return;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(download[0]));
            request.setTitle(target.getName());
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, download[1]);
            manager.enqueue(request);
        } catch (IllegalStateException | IllegalArgumentException e) {
            // no external storage, or not an http(s) address
            RunUIToastUtils.setToast("新版本下载失败");
        }
    }
}
