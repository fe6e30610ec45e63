/*
 * Converts colours between "#..." text and packed ints.
 */
package cn.bravidor.www.nggf.util;

import android.graphics.Color;

public class ColorUtil {

    public static int RGB(String color) {
        return Color.parseColor(color);
    }

    /**
     * Gives "#rrggbb"; alpha is dropped.
     */
    public static String toHexEncoding(int color) {
        // For example, 0x80336699 gives "#336699"; %06x pads to six digits.
        return String.format("#%06x", color & 0xFFFFFF);
    }
}
