/*
 * Crops a Glide-loaded bitmap to its centred square and paints it as a circle, then optionally
 * strokes a coloured ring on top, so avatars come out round with a border. The constructor turns
 * the ring width from dp into pixels once. transform() builds each result, and getId() gives Glide
 * a cache key that differs for each width and colour.
 */
package com.quasaro.boot.ui.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation: crops the picture to a centred circle and draws a ring of the given width
 * (dp) and colour around it (used for avatars).
 */
public class GlideCircleTransformWithBorder extends BitmapTransformation {

    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransformWithBorder(Context context, int borderWidthDp, int borderColor) {
        super(context);
        // Converted once here, so at density 3 a 2dp ring becomes 6px.
        this.borderWidth = borderWidthDp * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) {
            return null;
        }
        // The crop takes the shorter side, centred. For 200x300, size is 200, x is 0 and y is 50.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        // createBitmap can return the source itself when the crop is the whole bitmap, which is
        // why the recycle step below checks for that.
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // A pooled bitmap is reused when Glide has one of this size, and a new one is made
        // otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP only matters at the edges, because the circle never goes past the square shader.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so the radius shrinks by half the width to keep the
            // ring inside the bitmap. With size 200 and 6px, the radius is 97 and the ring covers
            // 94 to 100.
            canvas.drawCircle(r, r, r - borderWidth / 2f, border);
        }
        // Only the separate crop copy is freed, because the source bitmap belongs to Glide.
        if (squared != source) {
            squared.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // Width and colour are part of the key, so avatars with different borders do not share
        // cached results.
        return getClass().getName() + borderWidth + borderColor;
    }
}
