/*
 * Binds a phone number to an account in two steps: request a verification code, then submit the
 * phone and code together with the open_id and unionid from the launching intent. Both requests
 * report back to onResponce, keyed by endpoint path, or to onFailure. A successful login stores a
 * login flag and the returned token. It then either opens MainActivity on the requested page or
 * posts LoginSuccess, as chosen by the CLOSE_LOGIN extra, and finishes.
 */
package com.zenretix.rentcar.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.StringUtils;
import com.sunday.common.utils.TimeCount;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.MainActivity;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.CodeResult;
import com.zenretix.rentcar.entity.LoginResult;
import com.zenretix.rentcar.event.LoginSuccess;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

public class LoginActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.imgRignt)
    ImageView imgRignt;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_send)
    Button btnSend;
    /**
     * Filled from the intent in onCreate or from the inputs at click time, and read again when the
     * responses arrive.
     */
    String phone, open_id, unionid, name, token, code;
    Long time;
    TimeCount timeCount;
    private int page;
    boolean isClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_page);
        ButterKnife.bind(this);
        title.setText("绑定手机号");
        imgRignt.setVisibility(View.GONE);
        // Sixty-second countdown ticking every second, tied to the send button; sendCode starts
        // it.
        timeCount = new TimeCount(60000L, 1000L, btnSend);
        // Forwarded to MainActivity after a successful login; 0 when the extra is absent.
        page = getIntent().getIntExtra("page", 0);
        // When true, login success posts an event instead of opening MainActivity.
        isClose = getIntent().getBooleanExtra("CLOSE_LOGIN", false);
        unionid = getIntent().getStringExtra("unionid");
        open_id = getIntent().getStringExtra("open_id");
    }

    /**
     * Checks for an empty phone first, then its format, and only when both pass starts the
     * countdown and requests a code.
     */
    @OnClick(R.id.btn_send)
    void sendCode() {
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "请填上手机号码");
        } else if (!StringUtils.isMobileNO(phone)) {
            ToastUtils.showToast(mContext, "请输入合法的手机号码");
        } else {
            // Started before the request, so the countdown runs even if the request later fails.
            timeCount.start();
            ApiClient.getApiService().sendCode(phone, this, new TypeToken<ResultDO<CodeResult>>() {
            }.getType());
        }
    }

    /**
     * Repeats the phone checks, then also requires a non-empty code; the loading dialog shown here
     * is dismissed by onResponce or onFailure.
     */
    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "请填上手机号码");
        } else if (!StringUtils.isMobileNO(phone)) {
            ToastUtils.showToast(mContext, "请输入合法的手机号码");
        } else {
            code = etCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(mContext, "填上验证码");
            } else {
                token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
                showLoadingDialog();
                ApiClient.getApiService().login(phone, code, name, open_id, "", unionid, this, new TypeToken<ResultDO<LoginResult>>() {
                }.getType());
            }
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        // Runs for every response, including the code request, which shows no dialog.
        dissMissDialog();
        switch (key) {
            case "laravel-sms/verify-code":
                ResultDO<CodeResult> resultDO = (ResultDO<CodeResult>) result;
                // Only the exact code "20101" counts as sent; any other code shows the server's
                // message.
                if (resultDO.getCode().equals("20101")) {
                    ToastUtils.showToast(mContext, "发送至" + phone + "上，注意查收");
                    time = resultDO.getData().getTime();
                } else {
                    ToastUtils.showToast(mContext, resultDO.getMessage());
                }
                break;
            case "api/login":
                ResultDO<LoginResult> loginResult = (ResultDO<LoginResult>) result;
                // Any code starting with "2" counts as success, e.g. "200" or "201".
                if (loginResult.getCode().startsWith("2")) {
                    SharePerferenceUtils.getIns().putBoolean("IS_LOGIN", true);
                    SharePerferenceUtils.getIns().putString("USER_TOKEN", loginResult.getData().getToken());
                    if (!isClose) {
                        intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("page", page);
                        // If MainActivity is already in the task, the activities above it are
                        // cleared instead of a second copy being stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LoginSuccess());
                    }
                    // Reached in both success branches, so the login screen always closes on
                    // success.
                    finish();
                } else {
                    ToastUtils.showToast(mContext, loginResult.getMessage());
                }
                break;

        }
    }

    @Override
    public void onFailure() {
        dissMissDialog();
        ToastUtils.showToast(mContext, "请求失败");
    }
}
