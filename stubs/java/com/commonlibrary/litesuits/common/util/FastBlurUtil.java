/*
 * Stand-in for the litesuits utility library (com.commonlibrary.litesuits), which was kept beside
 * the app and is not served by any registry.
 */
package com.commonlibrary.litesuits.common.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with three passes of a box blur each way, which comes close to a Gaussian blur.
 */
public class FastBlurUtil {

    /**
     * Returns a blurred copy; the given bitmap is left as it is.
     */
    public static Bitmap toBlur(Bitmap original, int radius) {
        int w = original.getWidth();
        int h = original.getHeight();
        int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius); // rows of pixels into columns of buffer
            boxBlur(buffer, pixels, h, w, radius); // and back, so both directions are blurred
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with its neighbours along a row (edges repeated) and writes the rows of
     * in as the columns of out.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius) {
        int size = radius * 2 + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[row + Math.min(Math.max(i, 0), w - 1)], 1);
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | (sum[3] / size);
                add(sum, in[row + Math.min(x + radius + 1, w - 1)], 1);
                add(sum, in[row + Math.max(x - radius, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xff);
        sum[2] += sign * ((color >> 8) & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
