package branevel.com.lmzx_android_sdk_v10.ui;

import android.support.v7.app.AppCompatActivity;

import branevel.com.lmzx_android_sdk_v10.R;

/**
 * Base of the SDK's screens; each screen's layout has a title bar (lmzxTitleBar) that the host's
 * banner colour is applied to.
 */
public class BaseActivity extends AppCompatActivity {

    /** Colours the title bar with a colour resource. */
    public void setTitleBarColor(int colorRes) {
        // The current layout must contain lmzxTitleBar, so call this only after setContentView.
        findViewById(R.id.lmzxTitleBar).setBackgroundResource(colorRes);
    }

    /** Colours the title bar with a colour value. */
    public void setTitleBarColor2(int color) {
        // Takes a colour value such as an ARGB int, not a resource ID; the same precondition
        // applies.
        findViewById(R.id.lmzxTitleBar).setBackgroundColor(color);
    }
}
