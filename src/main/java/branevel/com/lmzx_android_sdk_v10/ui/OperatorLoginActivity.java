package branevel.com.lmzx_android_sdk_v10.ui;

import android.os.Bundle;

import branevel.com.lmzx_android_sdk_v10.R;
import branevel.com.lmzx_android_sdk_v10.controller.OperaterController;
import branevel.com.lmzx_android_sdk_v10.util.ColorUtils;
import branevel.com.lmzx_android_sdk_v10.util.callback.ObservableManager;

/**
 * The carrier login screen that host apps open, with the optional extras "searchType" and
 * "callback" that are passed on with the search. OperaterController drives the form.
 */
public class OperatorLoginActivity extends BaseActivity {
    public OperaterController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lmzx_ac_operator);
        ColorUtils.setBannerStyle(this);
        // A missing extra arrives as null, and RequestFactory then leaves that field out of the
        // search.
        controller = new OperaterController(this, getIntent().getStringExtra("searchType"),
                getIntent().getStringExtra("callback"));
        controller.initiliza();
        // Registered after initiliza, so updates from the search page reach this form. A later
        // screen registered under the same TAG replaces it.
        ObservableManager.getInstance().registerObserver(OperaterController.TAG, controller);
    }

    @Override
    protected void onDestroy() {
        controller.removeMsg();
        super.onDestroy();
    }
}
