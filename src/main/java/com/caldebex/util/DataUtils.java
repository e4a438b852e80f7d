/*
 * Small static helpers that check strings and lists for emptiness while accepting null, and
 * convert dp to pixels.
 */
package com.caldebex.util;

import android.content.Context;

import java.util.List;

/**
 * 数据工具类
 */
public class DataUtils {

    /**
     * Text to show: null becomes "".
     */
    public static String cs(String s) {
        return s == null ? "" : s;
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }
}
