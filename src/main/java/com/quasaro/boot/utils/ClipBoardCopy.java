/*
 * Copies text to the system clipboard as a plain-text clip with the given label, and does nothing
 * if the clipboard service is unavailable.
 */
package com.quasaro.boot.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the clipboard.
 */
public class ClipBoardCopy {

    public static void copyUrl(Context context, String text, String label) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
