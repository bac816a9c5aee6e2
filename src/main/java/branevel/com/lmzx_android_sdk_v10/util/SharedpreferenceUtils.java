package branevel.com.lmzx_android_sdk_v10.util;

import android.content.Context;
import android.content.SharedPreferences;

import branevel.com.lmzx_android_sdk_v10.R;

/**
 * The SDK's settings, stored in "default_settings" by the host app: "env" (the gateway URL),
 * "phoneNo", "canModify" ("true" unless the number is locked), "agreeText", "token", and the
 * colours "textStyle", "buttonStyle", "pageBackStyle", "bannerStyle", "bannerTextStyle". A colour
 * that is not stored reads as the style ID that ColorUtils takes for "keep the default".
 * saveToken stores any string setting.
 */
public class SharedpreferenceUtils {
    private static final String FILE = "default_settings";

    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getEnv(Context ctx) {
        // Empty when unset; callers then fall back to BaseUrl.GATEWAY.
        return sp(ctx).getString("env", "");
    }

    public static String getPhoneNo(Context ctx) {
        return sp(ctx).getString("phoneNo", "");
    }

    public static String getCanModify(Context ctx) {
        return sp(ctx).getString("canModify", "true");
    }

    public static String getAgreeText(Context ctx) {
        return sp(ctx).getString("agreeText", "");
    }

    public static String getToken(Context ctx) {
        return sp(ctx).getString("token", "");
    }

    /**
     * Writes to the file named by fileName, not only "default_settings". The getters here read
     * only that file. apply() writes in the background, but reads in this process see the value at
     * once.
     */
    public static void saveToken(String fileName, Context ctx, String key, String value) {
        ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int getTextStyle(Context ctx) {
        return sp(ctx).getInt("textStyle", R.style.Theme_AppCompat_Dialog);
    }

    public static int getButtonStyle(Context ctx) {
        return sp(ctx).getInt("buttonStyle", R.style.Base_Theme_AppCompat_Dialog_FixedSize);
    }

    public static int getPageBackStyle(Context ctx) {
        // Unlike the other colour getters, this default is an ARGB colour value, not a style ID.
        return sp(ctx).getInt("pageBackStyle", 0xFFFFFFFF);
    }

    public static int getBannerStyle(Context ctx) {
        return sp(ctx).getInt("bannerStyle", R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header);
    }

    public static int getBannerTextStyle(Context ctx) {
        return sp(ctx).getInt("bannerTextStyle", R.style.Theme_AppCompat_Dialog);
    }
}
