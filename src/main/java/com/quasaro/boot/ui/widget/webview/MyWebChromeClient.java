package com.quasaro.boot.ui.widget.webview;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of {@link MyWebView}: a page's file input (picture upload) is handed to the
 * activity when it implements {@link ChromeInterface}; otherwise the input gets nothing.
 */
public class MyWebChromeClient extends WebChromeClient {

    /** Implemented by a web screen that lets a page pick a picture. */
    public interface ChromeInterface {
        /**
         * Let the user choose a picture and give the result to {@code upload}:
         * a {@code Uri[]} (Android 5 and later) or a single {@code Uri} (before), or null.
         */
        void chooseImg(ValueCallback upload);
    }

    private final Activity activity;

    public MyWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    /** Android 5.0 and later. */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (activity instanceof ChromeInterface) {
            ((ChromeInterface) activity).chooseImg(filePathCallback);
            return true;
        }
        return false;
    }

    /** Android 4.1 to 4.4 (called by the WebView, not part of the public API). */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (activity instanceof ChromeInterface) {
            ((ChromeInterface) activity).chooseImg(uploadMsg);
        } else {
            uploadMsg.onReceiveValue(null);
        }
    }
}
