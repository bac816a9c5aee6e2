// Stands in for com.sunday.common.utils.DeviceUtils of the maker's common library (not served).
package com.sunday.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtils {

    /** The size and density of the screen the context shows on. */
    public static DisplayMetrics getDisplay(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
