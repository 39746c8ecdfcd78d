/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel.
 */
package com.nornevo.jinshang.utils;

import com.nornevo.jinshang.global.App;

public class ConvertUtils {

    public static int dp2px(float dp) {
        return (int) (dp * App.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
