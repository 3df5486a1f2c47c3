package com.quasaro.boot.ui.widget.glide;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView whose {@link #setImageURI(Uri)} also takes http(s) addresses: every URI is loaded
 * with Glide.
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
        if (uri == null) {
            Glide.clear(this);
            super.setImageURI(null);
        } else {
            // local pictures (file/content) too: Glide decodes them off the main thread, scaled to the view
            Glide.with(getContext()).load(uri).into(this);
        }
    }
}
