/*
 * Carries one color as red, green, blue and alpha floats together with an Android id resource, and
 * packs the channels into a single ARGB int. Alpha is 1 unless the five-argument constructor sets
 * it.
 */
package scene;

import androidx.annotation.IdRes;

public class ColorState {
    public float red;
    public float green;
    public float blue;
    public float alpha = 1;
    @IdRes
    public int resId;

    public ColorState(int resId, float red, float green, float blue) {
        this.resId = resId;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public ColorState(int resId, float red, float green, float blue, float alpha) {
        this.resId = resId;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getBlue() {
        return blue;
    }

    public float getGreen() {
        return green;
    }

    public float getRed() {
        return red;
    }

    /**
     * Each channel is scaled by 255 and truncated, so alpha 1, red 1, green 0.5 and blue 0 give
     * the bytes 255, 255, 127 and 0.
     */
    public int toArgb() {
        return ((int) (255 * alpha)) << 24
                | (((int) (255 * red)) << 16)
                | (((int) (255 * green)) << 8)
                | (((int) (255 * blue)));
    }
}
