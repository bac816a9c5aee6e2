/*
 * A spinner dialog in the dialog style that the user cannot cancel.
 */
package branevel.com.lmzx_android_sdk_v10.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import branevel.com.lmzx_android_sdk_v10.R;

/**
 * A spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(new ProgressBar(context));
        // The back key cannot close it; only a dismiss call, such as the one OKhttpManager makes,
        // does.
        setCancelable(false);
    }
}
