package com.quasaro.boot.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Loads picked pictures at a reduced size and turns them into the Base64 text the upload
 * requests carry.
 */
public class MyImageLoad {

    /** Largest Base64-compressed picture, in bytes before encoding. */
    private static final int MAX_COMPRESSED_BYTES = 100 * 1024;

    /** The file at this path, or null when there is none. */
    public static File getFile(String path) {
        if (StringUtils.isEmpty(path)) return null;
        File file = new File(path);
        return file.isFile() ? file : null;
    }

    /** The picture scaled down to about 480 x 800, or null. */
    public static Bitmap getSmallBitmap(String path) {
        return decode(path, 480, 800);
    }

    /** The picture scaled down to about 240 x 400, or null. */
    public static Bitmap getSmallestBitmap(String path) {
        return decode(path, 240, 400);
    }

    /** JPEG at quality 80, Base64 without line breaks ("" for no picture). */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** JPEG made at most 100 KB by lowering the quality, Base64 without line breaks ("" for no picture). */
    public static String Bitmap2StrByBase64Compress(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_COMPRESSED_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static Bitmap decode(String path, int reqWidth, int reqHeight) {
        if (StringUtils.isEmpty(path)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
