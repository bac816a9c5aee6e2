/*
 * Runs one search as a short exchange with the gateway. onCreate posts the form's fields, and each
 * reply is parsed on OkHttp's thread and handed to onResult on the UI thread. A submitted code
 * goes back with the token from the first good reply. The token field is the state the two
 * requests share, and it is also published to the form's controller through ObservableManager, as
 * is every failure message, so the form learns both the search in progress and its errors.
 */
package branevel.com.lmzx_android_sdk_v10.commom.SearchPage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import branevel.com.lmzx_android_sdk_v10.BaseUrl;
import branevel.com.lmzx_android_sdk_v10.R;
import branevel.com.lmzx_android_sdk_v10.bean.IntentData;
import branevel.com.lmzx_android_sdk_v10.controller.OperaterController;
import branevel.com.lmzx_android_sdk_v10.net.OKhttpManager;
import branevel.com.lmzx_android_sdk_v10.net.RequestFactory;
import branevel.com.lmzx_android_sdk_v10.ui.BaseActivity;
import branevel.com.lmzx_android_sdk_v10.util.CodeDlgUtils;
import branevel.com.lmzx_android_sdk_v10.util.ColorUtils;
import branevel.com.lmzx_android_sdk_v10.util.SharedpreferenceUtils;
import branevel.com.lmzx_android_sdk_v10.util.StringUtils;
import branevel.com.lmzx_android_sdk_v10.util.callback.ObservableManager;
import branevel.com.lmzx_android_sdk_v10.widget.LoadingDialog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The search page: sends the form's search to the gateway, shows the code dialog when the gateway
 * asks for a code, sends the code, and shows the outcome. The gateway answers code "0000" when the
 * search is done, "0001" when it waits for a code, anything else on failure.
 */
public class CommPgrAty extends BaseActivity implements View.OnClickListener {
    public static final String DATA = "data";
    private IntentData iData;
    private TextView tvState;
    /**
     * Null until the first reply coded 0000 or 0001; after that it stays fixed for the page's life
     * and goes with every code request.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lmzx_ac_search);
        ColorUtils.setBannerStyle(this);
        tvState = (TextView) findViewById(R.id.lmzxSearchState);
        iData = (IntentData) getIntent().getSerializableExtra(DATA);
        // The extra must be present, since its map is read at once; RequestFactory adds the method
        // operator.search and drops the null fields.
        post(RequestFactory.SEARCH, iData.getMap());
    }

    /** The code dialog's submit button. */
    @Override
    public void onClick(View v) {
        // A code request carries just the token and the typed code; RequestFactory leaves a null
        // token out of the form.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("input", CodeDlgUtils.getCode());
        CodeDlgUtils.hideDialog();
        post(RequestFactory.INPUT, params);
    }

    private void post(int type, Map<String, String> params) {
        // getEnv yields an empty string when nothing is stored, and that selects the built-in
        // gateway.
        String baseUrl = SharedpreferenceUtils.getEnv(this);
        if (StringUtils.isEmpty(baseUrl)) {
            baseUrl = BaseUrl.GATEWAY;
        }
        // A fresh spinner for each request; OKhttpManager shows it now and dismisses it when
        // either callback fires.
        OKhttpManager.createManager().post2SDK(new LoadingDialog(this),
                RequestFactory.createRequest(type, baseUrl, this, params), callback);
    }

    private final Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showOutcome("网络异常,请稍后重试", true);
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read and parsed here on OkHttp's thread, because string() blocks on I/O;
            // only the parsed object crosses to the UI thread.
            final JSONObject result = JSONObject.parseObject(response.body().string());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onResult(result);
                }
            });
        }
    };

    private void onResult(JSONObject result) {
        String code = result.getString("code");
        // For example, 0000 and 0001 give false, while 2001 or a missing code gives true, since
        // equals on null returns false.
        boolean failed = !"0000".equals(code) && !"0001".equals(code);
        // Only the first good reply sets the token, so replies to later codes cannot replace it.
        if (!failed && token == null) {
            token = result.getString("token");
            // The form's controller keeps the token of the search under way.
            Map<String, Object> update = new HashMap<>();
            update.put(OperaterController.TAG, token);
            ObservableManager.getInstance().doLogic(OperaterController.TAG, update);
        }
        showOutcome(result.getString("msg"), failed);
        // The dialog opens after the token is stored, so its submit button sends the current
        // token.
        if ("0001".equals(code)) {
            CodeDlgUtils.showDialog(this, this, iData);
        }
    }

    private void showOutcome(String msg, boolean failed) {
        tvState.setText(msg);
        // Failures are also published under the key "error"; when no controller is registered,
        // ObservableManager drops the update.
        if (failed) {
            Map<String, Object> update = new HashMap<>();
            update.put("error", msg);
            ObservableManager.getInstance().doLogic(OperaterController.TAG, update);
        }
    }
}
