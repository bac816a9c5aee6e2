/*
 * Colours the status bar on API 21 and later; older versions are left unchanged.
 */
package branevel.com.lmzx_android_sdk_v10.util;

import android.app.Activity;
import android.os.Build;

public class StatusBarUtils {

    public static void setWindowStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
