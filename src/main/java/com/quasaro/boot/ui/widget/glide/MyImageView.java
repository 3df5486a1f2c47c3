package com.quasaro.boot.ui.widget.glide;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView whose {@link #setImageURI(Uri)} also takes http(s) addresses: those are loaded
 * with Glide, other (local) URIs are shown as a plain ImageView shows them.
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageURI(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Glide.with(getContext()).load(uri).into(this);
        } else {
            // a pending remote load must not replace the local picture when it finishes
            Glide.clear(this);
            super.setImageURI(uri);
        }
    }
}
