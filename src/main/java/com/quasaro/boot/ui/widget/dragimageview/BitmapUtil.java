package com.quasaro.boot.ui.widget.dragimageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Picture download helper.
 */
public class BitmapUtil {

    /**
     * Downloads the picture at the first address of the list. Blocks, so call it off the main
     * thread. Gives null for an empty list or when the download or decoding fails.
     */
    public static Bitmap returnBitMap(ArrayList<Uri> uris) {
        if (uris == null || uris.isEmpty() || uris.get(0) == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(uris.get(0).toString()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
