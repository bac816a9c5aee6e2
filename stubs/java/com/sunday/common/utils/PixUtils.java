// Stands in for com.sunday.common.utils.PixUtils of the maker's common library (not served).
package com.sunday.common.utils;

import android.content.Context;

public class PixUtils {

    /** Density-independent pixels to pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
