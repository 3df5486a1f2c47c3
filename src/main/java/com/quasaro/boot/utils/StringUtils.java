package com.quasaro.boot.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * String helpers.
 */
public class StringUtils {

    private static final String[] CN_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** null, "" or only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Equal texts; two nulls count as equal. */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Whether the text is already a full address with a scheme (http:, https:, alipays:, ...). */
    public static boolean isTopURL(String url) {
        return url != null && url.matches("^[a-zA-Z][a-zA-Z0-9+.\\-]*:.*");
    }

    /** 1 -> "一", 10 -> "十", 12 -> "十二", 20 -> "二十" (0..99). */
    public static String toChinese(int number) {
        if (number < 0 || number > 99) return String.valueOf(number);
        if (number < 10) return CN_DIGITS[number];
        int tens = number / 10;
        int ones = number % 10;
        return (tens == 1 ? "" : CN_DIGITS[tens]) + "十" + (ones == 0 ? "" : CN_DIGITS[ones]);
    }

    /**
     * The price with all but its first digit hidden, so the user cannot find the goods by price
     * alone: "129.00" -> "1**".
     */
    public static String getSecretPrice(String price) {
        if (isEmpty(price)) return "";
        String whole = price.trim();
        int dot = whole.indexOf('.');
        if (dot >= 0) whole = whole.substring(0, dot);
        if (whole.length() <= 1) return whole + "*";
        StringBuilder sb = new StringBuilder(whole.substring(0, 1));
        for (int i = 1; i < whole.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /** The file path behind a file:// or content:// (media or document) address, or null. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        if (!"content".equals(scheme)) return null;
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            Uri contentUri = "video".equals(split[0])
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return queryData(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[split.length - 1]});
        }
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
