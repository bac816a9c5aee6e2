/*
 * Drives a phone-carrier login form. It binds the login activity's views, looks up the carrier
 * region of an 11-digit number as soon as it is entered, and reshapes the form from the answer
 * before handing the credentials to the SDK search. The lookup reply arrives on an OkHttp
 * callback, so every view change it needs goes through the shared static handler, whose
 * handleMessage shows or hides the customer-password and ID-card rows. initiliza must run before
 * the other methods, since it creates param and every view field; onClick then runs isInputValid
 * and, when the network is up, toNext. The region string stored in param decides both which rows
 * appear and what is sent as otherInfo.
 */
package branevel.com.lmzx_android_sdk_v10.controller;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import branevel.com.lmzx_android_sdk_v10.BaseUrl;
import branevel.com.lmzx_android_sdk_v10.R;
import branevel.com.lmzx_android_sdk_v10.bean.OpeReqParam;
import branevel.com.lmzx_android_sdk_v10.bean.response.ResponseCity;
import branevel.com.lmzx_android_sdk_v10.commom.BaseHandler;
import branevel.com.lmzx_android_sdk_v10.commom.UIhelper;
import branevel.com.lmzx_android_sdk_v10.commom.sdk.LmzxSdkImpl;
import branevel.com.lmzx_android_sdk_v10.net.OKhttpManager;
import branevel.com.lmzx_android_sdk_v10.net.RequestFactory;
import branevel.com.lmzx_android_sdk_v10.ui.OperatorLoginActivity;
import branevel.com.lmzx_android_sdk_v10.util.ColorUtils;
import branevel.com.lmzx_android_sdk_v10.util.EdittextClearCtx;
import branevel.com.lmzx_android_sdk_v10.util.NetworkUtil;
import branevel.com.lmzx_android_sdk_v10.util.SharedpreferenceUtils;
import branevel.com.lmzx_android_sdk_v10.util.StringUtils;
import branevel.com.lmzx_android_sdk_v10.util.VerifyUtils;
import branevel.com.lmzx_android_sdk_v10.widget.LoadingDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One instance serves as the controller, the login button's click listener and the handler
 * callback, so it receives both user clicks and the messages it posts to itself.
 */
public class OperaterController implements BaseController, View.OnClickListener, BaseHandler.HandlerCallback {
    public Context mContext;
    /**
     * Static, so all instances share it; each constructor replaces it with a handler bound to the
     * newest controller, and messages posted from the network callback reach that one.
     */
    public static BaseHandler uiHandler;
    /**
     * Key under which doUpdate expects a new token; it is the login activity's simple class name,
     * not this class's.
     */
    public static final String TAG = OperatorLoginActivity.class.getSimpleName();
    /**
     * Static and set only by the carrier branches of cityCallBack, to 3, 1 or 2 depending on the
     * region; nothing here resets it, so it keeps its last value across lookups and instances.
     */
    public static int kind = -1;
    public String token = "";
    public EditText etServPwd;
    public EditText etName;
    public CheckBox cbAgreeement;
    public LoadingDialog dialog;
    public EditText etVerifyCode;
    public ImageView ivNameClear;
    public Button btnOperatorLogin;
    public EditText etCustPwd;

    /**
     * Set to "吉林" by one branch of the third carrier check and by doUpdate's isJL key; the other
     * lookup branches reset it to empty.
     */
    public String specialProvince = "";
    public LinearLayout llVerifyCode;
    public LinearLayout llOperatorCustPwd;
    /**
     * Request state created in initiliza; the lookup callback writes the region string into it and
     * toNext reads it back.
     */
    public OpeReqParam param;
    public EditText etIDcard;
    public LinearLayout llIDcard;
    public ImageView ivServPwdClear;

    /**
     * Toast message code, kept apart from codes 1 to 4, which switch form rows.
     */
    public static final int MSG_TOAST = 11112;
    /**
     * Mirrors the name field's focus so the text watcher shows the clear icon only while the field
     * is focused.
     */
    public boolean isFocus = false;
    public String searchType;
    public String callback;
    /**
     * Filled by toNext and kept between calls, so a key written on one submit stays until it is
     * overwritten.
     */
    public Map<String, String> map = new HashMap<String, String>();
    public int color = -1;

    /**
     * searchType and callback are only stored here and passed through unchanged by toNext.
     */
    public OperaterController(Context mContext, String searchType, String callback) {
        this.mContext = mContext;
        token = SharedpreferenceUtils.getToken(mContext);
        uiHandler = new BaseHandler(this);
        this.searchType = searchType;
        this.callback = callback;
    }

    /**
     * Posts through the handler so it can be called from the OkHttp callback thread; o must not be
     * null, because handleMessage calls toString on it.
     */
    public void toast(Object o) {
        Message message = uiHandler.obtainMessage();
        message.what = OperaterController.MSG_TOAST;
        message.obj = o;
        uiHandler.sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        // Only the login button is handled; failed validation has already shown its own toast
        // inside isInputValid.
        if (v.getId() == R.id.btnOperatorLoginTest) {
            if (isInputValid()) {
                if (NetworkUtil.isNetworkAvailable(mContext.getApplicationContext())) {
                    toNext();
                } else {
                    Toast.makeText(mContext, "无网络,请检查网络设置。", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Posts the current name-field text under key "no" to the area endpoint. The stored
     * environment URL is used, with BaseUrl.GATEWAY as fallback when it is empty; the reply is
     * handled by cityCallBack.
     */
    public void sendforcheckOperators() {
        HashMap<String, String> map = new HashMap<>();
        SharedpreferenceUtils.getPhoneNo(mContext);
        map.put("no", etName.getText().toString());
        String baseUrl = SharedpreferenceUtils.getEnv(mContext);
        if (StringUtils.isEmpty(baseUrl)) {
            baseUrl = BaseUrl.GATEWAY;
        }
        Request request = RequestFactory.createRequest(RequestFactory.AREA, baseUrl, mContext, map);
        OKhttpManager.createManager().post2SDK(null, request, cityCallBack);
    }

    /**
     * Turns the area reply into form changes. For a recognized carrier it first posts code 4,
     * which hides both optional rows, and for some regions then posts a second code 100 ms later
     * so the reveal lands after that reset.
     */
    Callback cityCallBack = new Callback() {
        @Override
        public void onFailure(Call call, final IOException e) {

        }


        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // OkHttp runs this callback on a background thread, so no view is touched directly
            // here.
            String result = new String(response.body().bytes());
            // Replies containing the format-error text are dropped without changing the form.
            if (!result.contains("格式不正确")) {
                try {
                    ResponseCity cityModel = JSONObject.parseObject(result, ResponseCity.class);
                    Message message = uiHandler.obtainMessage();
                    message.what = 4;
                    if (cityModel.getData() != null) {
                        String province = cityModel.getData().getProvince();
                        String type = cityModel.getData().getType();
                        // The region key is the province followed by the carrier type, e.g.
                        // province "P" and type "T" give "PT". The checks below match substrings
                        // of it, and toNext reads the same value from param.
                        String provinceCarrier = province.concat(type);
                        toast(provinceCarrier);
                        param.setProvice(provinceCarrier);

                        // First carrier check: both optional rows are hidden and nothing else is
                        // posted.
                        if (provinceCarrier.contains("联通")) {
                            specialProvince = "";
                            uiHandler.sendMessage(message);

                        }
                        // Second carrier check: one province also reveals the customer-password
                        // row (code 1) and sets kind to 3. Three provinces set kind to 1, two
                        // leave kind unchanged, and all others set it to 2.
                        if (provinceCarrier.contains("移动")) {

                            if (provinceCarrier.contains("北京")) {
                                uiHandler.sendMessage(message);
                                Message msg = uiHandler.obtainMessage();
                                msg.what = 1;
                                uiHandler.sendMessageDelayed(msg, 100);
                                specialProvince = "";
                                kind = 3;

                            } else if (provinceCarrier.contains("陕西") || provinceCarrier.contains("天津")) {
                                uiHandler.sendMessage(message);
                                specialProvince = "";

                            } else if (provinceCarrier.contains("云南") || provinceCarrier.contains("吉林") || provinceCarrier.contains("四川")) {
                                kind = 1;
                                specialProvince = "";
                                uiHandler.sendMessage(message);
                            } else {
                                kind = 2;
                                specialProvince = "";
                                uiHandler.sendMessage(message);
                            }
                            specialProvince = "";
                        }
                        // Third carrier check: two provinces reveal the ID-card row (code 3). One
                        // province sets kind to 1, a listed group only hides the rows, one
                        // province sets specialProvince instead of clearing it, and the rest set
                        // kind to 2.
                        if (provinceCarrier.contains("电信")) {

                            if (provinceCarrier.contains("山西") || provinceCarrier.contains("广西")) {
                                uiHandler.sendMessage(message);
                                Message submsg = uiHandler.obtainMessage();
                                submsg.what = 3;
                                uiHandler.sendMessageDelayed(submsg, 100);
                                specialProvince = "";

                            } else if (provinceCarrier.contains("山东")) {
                                kind = 1;
                                uiHandler.sendMessage(message);
                                specialProvince = "";
                            } else if (provinceCarrier.contains("安徽") || provinceCarrier.contains("河北") || provinceCarrier.contains("天津") || provinceCarrier.contains("北京") || provinceCarrier.contains("重庆") || provinceCarrier.contains("江苏") || provinceCarrier.contains("广东")) {

                                uiHandler.sendMessage(message);
                                specialProvince = "";
                            } else if (provinceCarrier.contains("吉林")) {
                                specialProvince = "吉林";
                                uiHandler.sendMessage(message);
                            } else {
                                kind = 2;
                                specialProvince = "";
                                uiHandler.sendMessage(message);
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Every cast assumes mContext is an OperatorLoginActivity; any other context throws
     * ClassCastException. onClick, toNext and handleMessage all depend on the fields set here.
     */
    @Override
    public void initiliza() {
        param = new OpeReqParam();
        etName = (EditText) ((OperatorLoginActivity) mContext).findViewById(R.id.etOperatorName);
        etServPwd = (EditText) ((OperatorLoginActivity) mContext).findViewById(R.id.etOperatorPwd);
        etCustPwd = (EditText) ((OperatorLoginActivity) mContext).findViewById(R.id.etCustPwd);
        cbAgreeement = (CheckBox) ((OperatorLoginActivity) mContext).findViewById(R.id.cb_base_agreement2);
        ivNameClear = (ImageView) ((OperatorLoginActivity) mContext).findViewById(R.id.imageview);
        TextView tvName = (TextView) ((OperatorLoginActivity) mContext).findViewById(R.id.tvOperName);
        ivServPwdClear = (ImageView) ((OperatorLoginActivity) mContext).findViewById(R.id.ivimg0);
        ImageView ivCustPwdClear = (ImageView) ((OperatorLoginActivity) mContext).findViewById(R.id.image);
        tvName.setText(mContext.getResources().getString(R.string.operator_phone_no));
        TextView tvagree = (TextView) ((OperatorLoginActivity) mContext).findViewById(R.id.tv_base_agreements);
        llVerifyCode = (LinearLayout) ((OperatorLoginActivity) mContext).findViewById(R.id.llveri);
        llIDcard = (LinearLayout) ((OperatorLoginActivity) mContext).findViewById(R.id.llIDcard);
        etVerifyCode = (EditText) ((OperatorLoginActivity) mContext).findViewById(R.id.etVerifycode);
        etIDcard = (EditText) ((OperatorLoginActivity) mContext).findViewById(R.id.etIDcard);
        ImageView ivIDcardClear = (ImageView) ((OperatorLoginActivity) mContext).findViewById(R.id.imageviews);
        btnOperatorLogin = (Button) ((OperatorLoginActivity) mContext).findViewById(R.id.btnOperatorLoginTest);
        llOperatorCustPwd = (LinearLayout) ((OperatorLoginActivity) mContext).findViewById(R.id.llOperatorCustPwd);
        etName.setHint("手机号");
        etServPwd.setHint("服务密码");
        etCustPwd.setHint("客服密码");
        etIDcard.setHint("身份证号");
        new EdittextClearCtx().clear(ivNameClear, etName);
        new EdittextClearCtx().clear(ivServPwdClear, etServPwd);
        new EdittextClearCtx().clear(ivCustPwdClear, etCustPwd);
        new EdittextClearCtx().clear(ivIDcardClear, etIDcard);
        String phoneNo = SharedpreferenceUtils.getPhoneNo(mContext);
        // "true" enables editing and lets the clear icon empty the field; any other value locks
        // the field, and the icon then only shows why.
        if (SharedpreferenceUtils.getCanModify(mContext).equals("true")) {
            etName.setEnabled(true);
            ivNameClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etName.setText("");
                }
            });
        } else {
            etName.setEnabled(false);
            ivNameClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "当前手机号不支持修改", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The text is set before the watcher is added below, so this prefill does not start a
        // lookup; the explicit check at the end of this method covers that case.
        etName.setText(phoneNo);
        if (!StringUtils.isEmpty(phoneNo)) {
            etName.setSelection(phoneNo.length());
        }

        ColorUtils.setTextColor(mContext, new View[]{tvagree});
        String agreeText = SharedpreferenceUtils.getAgreeText(mContext);
        if (!StringUtils.isEmpty(agreeText)) {
            // Wraps the stored agreement title in title brackets, or falls back to a default
            // title.
            tvagree.setText("《" + agreeText + "》");
        } else {
            tvagree.setText("《授权协议》");
        }
        ColorUtils.setButtonColor(mContext, new View[]{btnOperatorLogin});

        tvagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIhelper.getInstance().toAgreement(mContext, "operator");
            }
        });

        btnOperatorLogin.setOnClickListener(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    ivNameClear.setVisibility(View.GONE);
                } else {
                    if (isFocus) {
                        ivNameClear.setVisibility(View.VISIBLE);
                    } else {
                        ivNameClear.setVisibility(View.GONE);
                    }

                }
                // Fires only at exactly 11 characters, e.g. when the eleventh digit is typed; a
                // 12-character paste skips both the lookup and the warning. Every edit that
                // returns the text to 11 characters sends a new lookup.
                if (etName.getText().toString().length() == 11) {
                    if (VerifyUtils.checkCellPhone(etName.getText().toString())) {
                        sendforcheckOperators();
                    } else {
                        Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // The clear icon is visible only while the field has focus and text; losing focus always
        // hides it.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isFocus = hasFocus;
                if (hasFocus) {
                    if (StringUtils.isEmpty(etName.getText().toString())) {
                        ivNameClear.setVisibility(View.GONE);
                    } else {
                        ivNameClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivNameClear.setVisibility(View.GONE);
                }
            }
        });
        CheckBox cbShowCustPwd = (CheckBox) ((OperatorLoginActivity) mContext).findViewById(R.id.cbIsShow30);
        cbShowCustPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // After the input type changes, the selection is set to the trimmed length to
                    // keep the cursor at the end; with trailing spaces it lands before them.
                    etCustPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etCustPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etCustPwd.setSelection(etCustPwd.getText().toString().trim().length());
            }
        });
        CheckBox cbShowServPwd = (CheckBox) ((OperatorLoginActivity) mContext).findViewById(R.id.cbIsSHow2);
        cbShowServPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etServPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etServPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etServPwd.setSelection(etServPwd.getText().toString().trim().length());

            }
        });
        // Repeats the watcher's check for a prefilled number, since the text was set before the
        // watcher was attached.
        if (etName.getText().toString().length() == 11) {
            if (VerifyUtils.checkCellPhone(etName.getText().toString())) {
                sendforcheckOperators();
            } else {
                Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Checks stop at the first failure, which shows a toast and returns false. When the
     * customer-password row is shown, both passwords must be 1 to 20 characters (20 passes, 21
     * fails). The ID card is checked for emptiness only while its row is visible, and the
     * agreement box is checked last.
     */
    @Override
    public boolean isInputValid() {
        boolean result = false;
        if (llOperatorCustPwd.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isEmpty(etName.getText().toString()) && VerifyUtils.checkCellPhone(etName.getText().toString())) {
                if (StringUtils.isEmpty(etServPwd.getText().toString())) {
                    Toast.makeText(mContext, "服务密码不为空", Toast.LENGTH_SHORT).show();
                } else if (!StringUtils.isEmpty(etServPwd.getText().toString()) && etServPwd.getText().toString().length() > 20) {
                    Toast.makeText(mContext, "服务密码最长可输入20位", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(etCustPwd.getText().toString())) {
                    Toast.makeText(mContext, "客服密码不为空", Toast.LENGTH_SHORT).show();
                } else if (!StringUtils.isEmpty(etCustPwd.getText().toString()) && etCustPwd.getText().toString().length() > 20) {
                    Toast.makeText(mContext, "客服密码最长可输入20位", Toast.LENGTH_SHORT).show();
                } else if (llIDcard.getVisibility() == View.VISIBLE && StringUtils.isEmpty(etIDcard.getText().toString())) {
                    Toast.makeText(mContext, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                } else if (!cbAgreeement.isChecked()) {
                    Toast.makeText(mContext, "请先阅读协议", Toast.LENGTH_SHORT).show();
                } else {
                    result = true;
                }
            } else {
                Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!StringUtils.isEmpty(etName.getText().toString()) && VerifyUtils.checkCellPhone(etName.getText().toString())) {
                if (StringUtils.isEmpty(etServPwd.getText().toString())) {
                    Toast.makeText(mContext, "服务密码不为空", Toast.LENGTH_SHORT).show();
                } else if (!StringUtils.isEmpty(etServPwd.getText().toString()) && etServPwd.getText().toString().length() > 20) {
                    Toast.makeText(mContext, "最长可输入20位", Toast.LENGTH_SHORT).show();
                } else if (llIDcard.getVisibility() == View.VISIBLE && StringUtils.isEmpty(etIDcard.getText().toString())) {
                    Toast.makeText(mContext, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                } else if (!cbAgreeement.isChecked()) {
                    Toast.makeText(mContext, "请先阅读协议", Toast.LENGTH_SHORT).show();
                } else {
                    result = true;
                }
            } else {
                Toast.makeText(mContext, "手机号格式错误", Toast.LENGTH_SHORT).show();
            }
        }
        return result;
    }

    @Override
    public void toAgreement() {

    }


    /**
     * Keys are tested in order TAG, "error", "isJL", so a map holding several of them acts only on
     * the first match.
     */
    @Override
    public void doUpdate(Map<String, Object> map) {

        // The new token is kept both in the field and in preferences.
        if (map.containsKey(TAG)) {
            String newToken = (String) map.get(TAG);
            token = newToken;
            SharedpreferenceUtils.saveToken("default_settings", mContext, "token", newToken);
        } else if (map.containsKey("error")) {
            String oriToken = SharedpreferenceUtils.getToken(mContext);
            if (!StringUtils.isEmpty(oriToken)) {
                // The token field is written back only when a token is already stored. The field
                // starts as the stored token and follows each new one.
                SharedpreferenceUtils.saveToken("default_settings", mContext, "token", token);
            }
        } else if (map.containsKey("isJL")) {
            // Replaces param's region string with the supplied value, which toNext then sends as
            // city.
            specialProvince = "吉林";
            param.setProvice((String) map.get("isJL"));
        }
    }

    /**
     * Copies the optional fields only while their rows are visible, then fills the rest of map.
     * Nothing is sent while the region string is empty, e.g. before any lookup reply has been
     * stored.
     */
    @Override
    public void toNext() {

        if (llOperatorCustPwd.getVisibility() == View.VISIBLE) {
            param.setClientPwd(etCustPwd.getText().toString());
            map.put("clientpassword", etCustPwd.getText().toString());

        }
        if (llIDcard.getVisibility() == View.VISIBLE) {
            param.setIdCard(etIDcard.getText().toString());
            map.put("idCard", etIDcard.getText().toString());

        }
        param.setName(etName.getText().toString());
        map.put("username", etName.getText().toString());
        param.setServPwd(etServPwd.getText().toString());
        map.put("serverpassword", etServPwd.getText().toString());
        map.put("bizType", BaseUrl.me_operatoer);
        map.put("title", "运营商查询");
        map.put("city", param.getProvice());
        // Default otherInfo. It is overwritten below for specific region and carrier pairs: the
        // client password for one mobile region, the ID card for two telecom regions.
        map.put("otherInfo", "");
        map.put("searchType", searchType);
        map.put("callback", callback);
        String provice = param.getProvice();
        if (!StringUtils.isEmpty(provice)) {
            if (provice.contains("北京") && provice.contains("移动")) {
                map.put("otherInfo", param.getClientPwd());
            }
            if ((provice.contains("广西") && provice.contains("电信")) || (provice.contains("山西") && provice.contains("电信"))) {
                map.put("otherInfo", param.getIdCard());

            }
            map.put("signType", "1");

            // Only username, serverpassword and otherInfo are read back from map; the other
            // arguments are fixed values, the stored region, searchType and callback.
            LmzxSdkImpl.getInstance().searchOperator(mContext, map.get("username"), map.get("serverpassword"), "all", map.get("otherInfo"), "", "", param.getProvice(), searchType, callback);
        }
    }

    /**
     * Runs on the handler's thread, which lets the network callback change views. Code 1 shows and
     * clears the customer-password row, 2 hides it, 3 shows and clears the ID-card row, 4 hides
     * both, and MSG_TOAST shows msg.obj as text.
     */
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:

                llOperatorCustPwd.setVisibility(View.VISIBLE);
                etCustPwd.setText("");


                break;
            case 2:
                llOperatorCustPwd.setVisibility(View.GONE);

                break;
            case MSG_TOAST:
                Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                llIDcard.setVisibility(View.VISIBLE);
                etIDcard.setText("");
                break;
            case 4:
                llOperatorCustPwd.setVisibility(View.GONE);
                llIDcard.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    /**
     * Drops pending row-change messages, including the 100 ms delayed reveals, so none of them
     * runs later; MSG_TOAST messages stay queued.
     */
    public void removeMsg() {
        try {
            uiHandler.removeMessages(1);
            uiHandler.removeMessages(2);
            uiHandler.removeMessages(3);
            uiHandler.removeMessages(4);
        } catch (Exception e) {

        }
    }

}
