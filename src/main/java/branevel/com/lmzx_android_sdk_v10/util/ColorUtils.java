/*
 * Applies colours stored in shared preferences to text, buttons, page backgrounds, banners and the
 * status bar. Each stored value is used as a colour int but is first compared against a fixed
 * style resource id that stands for no custom colour, in which case the code either falls back to
 * a resource colour or leaves the view untouched. setSelfColor picks one of the appliers by a
 * numeric flag.
 */
package branevel.com.lmzx_android_sdk_v10.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import branevel.com.lmzx_android_sdk_v10.R;
import branevel.com.lmzx_android_sdk_v10.ui.BaseActivity;
import branevel.com.lmzx_android_sdk_v10.widget.circleimage.RoundProgressBar;

/**
 * Title: 颜色设置的工具类
 */

public class ColorUtils {


    //设置字体颜色
    public static void setTextColor(Context context, View[] views) {
        // When the stored text colour equals Theme_AppCompat_Dialog nothing changes; otherwise
        // TextViews get it as text colour and RoundProgressBars as both ring and text colour.
        int style = SharedpreferenceUtils.getTextStyle(context);
        if (R.style.Theme_AppCompat_Dialog != style) {
            for (int i = 0; i < views.length; i++) {
                View view = views[i];
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(style);
                }
                if (view instanceof RoundProgressBar) {
                    ((RoundProgressBar) view).setRoundProgressColor(style);
                    ((RoundProgressBar) view).setTextColor(style);
                }
            }
        }
    }

    // 设置字体底色
    public static void setTextColor2(Context context, View[] views) {
        // Same check as setTextColor, but TextViews receive the colour as background instead of
        // text colour.
        int style = SharedpreferenceUtils.getTextStyle(context);
        if (R.style.Theme_AppCompat_Dialog != style) {
            for (int i = 0; i < views.length; i++) {
                View view = views[i];
                if (view instanceof TextView) {
                    ((TextView) view).setBackgroundColor(style);
                }
                if (view instanceof RoundProgressBar) {
                    ((RoundProgressBar) view).setRoundProgressColor(style);
                    ((RoundProgressBar) view).setTextColor(style);
                }
            }
        }
    }

    public static void setButtonColor(Context context, View[] views) {
        // Unlike the text appliers, every view is coloured whatever its type: with the stored
        // colour, or with btn_back_color when the value equals
        // Base_Theme_AppCompat_Dialog_FixedSize.
        int style = SharedpreferenceUtils.getButtonStyle(context);
        for (int j = 0; j < views.length; j++) {
            if (style != R.style.Base_Theme_AppCompat_Dialog_FixedSize) {
                views[j].setBackgroundColor(style);
            } else {
                views[j].setBackgroundColor(context.getResources().getColor(R.color.btn_back_color));
            }
        }
    }

    public static void setBackColor(Context context, View view) {
        // No marker check here: the stored value is applied as the background directly.
        int color = SharedpreferenceUtils.getPageBackStyle(context);
        view.setBackgroundColor(color);
    }

    public static void setBannerStyle(Context context) {
        int backcolor = SharedpreferenceUtils.getBannerStyle(context);
        Log.i("backcolor", backcolor + "");
        // context must be an Activity that is also a BaseActivity, or the casts throw. With the
        // marker value the status bar gets the resolved title_color while setTitleBarColor
        // receives the resource id itself; otherwise the stored colour goes to both, through
        // setTitleBarColor2.
        if(R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header == backcolor) {
            StatusBarUtils.setWindowStatusBarColor(((Activity) context), context.getResources().getColor(R.color.title_color));
            ((BaseActivity)context).setTitleBarColor(R.color.title_color);
        }else {
            StatusBarUtils.setWindowStatusBarColor(((Activity) context), backcolor);
            ((BaseActivity)context).setTitleBarColor2(backcolor);
        }
    }

    public static void setBannerStyle(Context context,TextView view) {
        int backcolor = SharedpreferenceUtils.getBannerStyle(context);
        Log.i("backcolor", backcolor + "");
        // Only the given view's background changes, and only when a custom banner colour is
        // stored.
        if(R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header != backcolor) {
            view.setBackgroundColor(backcolor);
        }
    }


    public static void setBannerTextStyle(Context context, View[] views) {
        // Marker value means white; ImageViews are tinted through setColorFilter and TextViews get
        // the colour as text colour.
        int style = SharedpreferenceUtils.getBannerTextStyle(context);
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view instanceof ImageView) {
                if (R.style.Theme_AppCompat_Dialog == style) {
                    ((ImageView) view).setColorFilter(context.getResources().getColor(R.color.white));
                } else {
                    ((ImageView) view).setColorFilter(style);
                }
            }
            if (view instanceof TextView) {
                if (R.style.Theme_AppCompat_Dialog == style) {
                    ((TextView) view).setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    ((TextView) view).setTextColor(style);
                }
            }
        }
    }

    public static void setBannerTextStyle2(Context context, View[] views) {
        // Same as setBannerTextStyle except that TextViews take the colour as background.
        int style = SharedpreferenceUtils.getBannerTextStyle(context);
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view instanceof ImageView) {
                if (R.style.Theme_AppCompat_Dialog == style) {
                    ((ImageView) view).setColorFilter(context.getResources().getColor(R.color.white));
                } else {
                    ((ImageView) view).setColorFilter(style);
                }
            }
            if (view instanceof TextView) {
                if (R.style.Theme_AppCompat_Dialog == style) {
                    ((TextView) view).setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    ((TextView) view).setBackgroundColor(style);
                }
            }
        }
    }

    public static void setSelfColor(Context context, int flag, View[] views, ViewGroup view) {
        // Flags 0, 1 and 4 use views, 2 uses view and 3 only the context; any other flag does
        // nothing. setTextColor2, setBannerTextStyle2 and the single-view banner overload are not
        // reachable through this switch.
        switch (flag) {
            case 0: //字体颜色
                setTextColor(context, views);
                break;
            case 1: //按钮颜色
                setButtonColor(context, views);
                break;
            case 2: //背景颜色
                setBackColor(context, view);
                break;
            case 3: //banner以及状态栏颜色
                setBannerStyle(context);
                break;
            case 4: //Banner中文字和图片颜色
                setBannerTextStyle(context, views);
                break;
            default:
                break;
        }
    }


}
