/*
 * Converts dp to pixels and back with the display density, rounding: at density 2.75, 10 dp gives
 * 28 px.
 */
package com.bravitor.shoppingguide.util.common;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dip(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
