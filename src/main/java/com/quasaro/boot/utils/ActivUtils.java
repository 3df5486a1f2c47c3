package com.quasaro.boot.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.activity.WebActivity;
import com.quasaro.boot.ui.activity.WebSingleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers the screens share: permissions, network state, input formatting, opening web pages.
 */
public class ActivUtils {

    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /** Asks for the storage and camera permissions the app still lacks. */
    public static void fuckPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 100);
        }
    }

    /** Whether a network connection is up. */
    public static boolean checkNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Groups the digits while they are typed: an ID card number as "6 8 4" (R.id.ID_card), any
     * other field (a bank card number) in fours. Callers remove the spaces before sending.
     */
    public static void setEditformat(final EditText editText, int viewId) {
        final int[] groups = viewId == R.id.ID_card ? new int[]{6, 8, 4} : new int[]{4};
        editText.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                String plain = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                int group = 0;
                int inGroup = 0;
                for (int i = 0; i < plain.length(); i++) {
                    if (inGroup == groups[Math.min(group, groups.length - 1)]) {
                        sb.append(' ');
                        group++;
                        inGroup = 0;
                    }
                    sb.append(plain.charAt(i));
                    inGroup++;
                }
                if (!sb.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), sb);
                    formatting = false;
                    editText.setSelection(s.length());
                }
            }
        });
    }

    /** Opens a page in the app's web screen. */
    public static void setWebH5(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("method", url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a page in the single web screen (which can also pick pictures for web forms). */
    public static void setWebH5Single(Activity activity, String url) {
        Intent intent = new Intent(activity, WebSingleActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /** A points amount as a whole number ("1234.56" -> 1234); 0 when it is not a number. */
    public static int fuckMathFormat(String points) {
        try {
            return (int) Math.floor(Double.parseDouble(points.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
