/*
 * Converts between packed Android colors and HSL triples held in float arrays, with hue in degrees
 * 0..360 and saturation and lightness in 0..1. colorToHSL splits a color into channels for
 * RGBToHSL, and HSLToColor builds an opaque color back from a triple; both clamp their outputs to
 * those ranges.
 */
package com.ralsadex.ff.component.animer.palette;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * Expects channels in 0..255 and an hsl array of at least three elements. For pure red
     * (255,0,0): cMax 1, cMin 0, lightness 0.5, saturation 1/(1-0) = 1, hue 0, giving {0, 1, 0.5}.
     */
    public static void RGBToHSL(int rInt, int gInt, int bInt, float[] hsl) {
        float r = (float) rInt / 255.0F;
        float g = (float) gInt / 255.0F;
        float b = (float) bInt / 255.0F;
        float cMax = Math.max(r, Math.max(g, b));
        float cMin = Math.min(r, Math.min(g, b));
        float d = cMax - cMin;
        float h = 0.0F;
        float s = 0.0F;
        float l = (cMax + cMin) / 2.0F;
        // Equal max and min means a grey, which keeps hue and saturation at 0 and avoids dividing
        // by a zero d.
        if (cMax != cMin) {
            if (cMax == r) {
                h = (g - b) / d % 6.0F;
            } else if (cMax == g) {
                h = 2.0F + (b - r) / d;
            } else {
                h = 4.0F + (r - g) / d;
            }
            s = d / (1.0F - Math.abs((2.0F * l) - 1.0F));
        }

        h *= 60.0F;
        h %= 360.0F;
        // The red-sector modulo keeps the sign of its operand, so (255,0,128) gives about -30
        // degrees here, wrapped to about 330.
        if (h < 0.0F) {
            h += 360.0F;
        }

        hsl[0] = constrain(h, 0.0F, 360.0F);
        hsl[1] = constrain(s, 0.0F, 1.0F);
        hsl[2] = constrain(l, 0.0F, 1.0F);
    }

    public static void colorToHSL(int color, float[] hsl) {
        RGBToHSL(Color.red(color), Color.green(color), Color.blue(color), hsl);
    }

    public static int HSLToColor(float[] hsl) {
        float h = hsl[0];
        float s = hsl[1];
        float l = hsl[2];
        float c = (1.0F - Math.abs((2.0F * l) - 1.0F)) * s;
        float m = l - (0.5F * c);
        float x = c * (1.0F - Math.abs((h / 60.0F % 2.0F) - 1.0F));
        // The cast applies to h before the integer division, so h 120 gives segment 2; with s 1
        // and l 0.5 that is chroma 1, m 0, x 0, and pure green.
        int hueSegment = (int) h / 60;
        int r = 0;
        int g = 0;
        int b = 0;
        switch (hueSegment) {
            case 0:
                r = Math.round((c + m) * 255.0F);
                g = Math.round((x + m) * 255.0F);
                b = Math.round(m * 255.0F);
                break;
            case 1:
                r = Math.round((x + m) * 255.0F);
                g = Math.round((c + m) * 255.0F);
                b = Math.round(m * 255.0F);
                break;
            case 2:
                r = Math.round(m * 255.0F);
                g = Math.round((c + m) * 255.0F);
                b = Math.round((x + m) * 255.0F);
                break;
            case 3:
                r = Math.round(m * 255.0F);
                g = Math.round((x + m) * 255.0F);
                b = Math.round((c + m) * 255.0F);
                break;
            case 4:
                r = Math.round((x + m) * 255.0F);
                g = Math.round(m * 255.0F);
                b = Math.round((c + m) * 255.0F);
                break;
            case 5:
            // Hue exactly 360 lands in segment 6 and is treated like segment 5; a segment outside
            // 0..6 leaves all three channels at 0.
            case 6:
                r = Math.round((c + m) * 255.0F);
                g = Math.round(m * 255.0F);
                b = Math.round((x + m) * 255.0F);
                break;
            default:
                break;
        }

        r = constrain(r, 0, 255);
        g = constrain(g, 0, 255);
        b = constrain(b, 0, 255);
        return Color.rgb(r, g, b);
    }

    private static float constrain(float amount, float low, float high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

    private static int constrain(int amount, int low, int high) {
        return amount < low ? low : (Math.min(amount, high));
    }
}
