// Stands in for Umeng's WeChat callback screen (com.umeng.weixin.callback), which WeChat opens with the
// answer to a share or a sign-in. No WeChat answers here, so it has nothing to hand on and closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
