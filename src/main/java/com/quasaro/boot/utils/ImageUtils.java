/*
 * Shrinks the picture, blurs it with two one-dimensional box passes and wraps the result for a
 * view background. boxBlur runs once per direction, passing the pixels back and forth between two
 * buffers.
 */
package com.quasaro.boot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Picture effects.
 */
public class ImageUtils {

    /**
     * A blurred copy of the picture for backgrounds: shrunk to an eighth, then box-blurred with
     * the radius (in pixels of the small copy) across and down.
     */
    public static Drawable createBlurredImageFromBitmap(Bitmap bitmap, Context context, int radius) {
        // A 1000 x 600 picture becomes 125 x 75; Math.max keeps each side at least 1 pixel for
        // pictures under 8 pixels.
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pixels, tmp, w, h, radius, true);
        boxBlur(tmp, pixels, w, h, radius, false);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return new BitmapDrawable(context.getResources(), small);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n varies. With r = 2, position 0 averages
                // pixels 0 to 2 (n = 3) instead of 5 pixels.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0 to 255; a signed shift would give -1 for
                    // an opaque pixel.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
