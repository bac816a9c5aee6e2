package branevel.com.lmzx_android_sdk_v10.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * A dialog showing the given view; a width or height of 0 leaves that side wrapping its content.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        // Sizes are in pixels. For example, width 600 and height 0 give a window 600 px wide that
        // wraps its height; negative values also wrap.
        getWindow().setLayout(width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
