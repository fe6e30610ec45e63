/*
 * Converts dp to pixels for the screen's density.
 */
package cn.bravidor.www.nggf.util;

import android.content.Context;

/**
 * 像素转换
 */
public class XiangSuTranslated {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 +
        // 0.5, which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
