/*
 * Takes an amount and sends it to BeeCloud as a WeChat or Alipay charge, then opens
 * RechargeSuccessActivity on success. The FROM extra picks the mode in onCreate: "0" and "5"
 * arrive with a fixed order number and amount, while anything else is a balance recharge. For a
 * recharge the user types the amount, getOrderNum asks the server for an order number, and
 * onResponce continues the payment. Every path ends in wechat or alipay, which convert yuan to fen
 * and pass orderTitle, orderNum and mapOptional to BeeCloud. bcCallback then reports the outcome,
 * handing its toast text to mHandler through the shared toastMsg field.
 */
package com.zenretix.rentcar.activity.my;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.CommonBean;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargePayActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.imgRignt)
    ImageView imgRignt;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.chb_wechat)
    CheckBox chbWechat;
    @Bind(R.id.chb_aipay)
    CheckBox chbAipay;

    /**
     * Read from shared preferences, with -1 when no user is stored, and sent as the "user_id"
     * optional parameter in string form.
     */
    private int userId;

    private String from;// 类型：0：订金支付，5：保证金支付，空：充值

    private String orderNum;// 订单号
    private String orderTitle;// 订单标题
    private String orderMoney;// 订单金额
    private String toastMsg; // Toast消息

    /**
     * Changed only by the checkbox taps; it starts at 0, so WeChat is used if the user never taps
     * a checkbox.
     */
    private int style = 0;//0:微信，1：支付宝

    // BeeCloud 配置
    private String appId = "YOUR_BEECLOUD_APP_ID";
    private String liveSecret = "YOUR_BEECLOUD_LIVE_SECRET";
    private String testSecret = "YOUR_BEECLOUD_TEST_SECRET";
    private String wechatAppID = "YOUR_WECHAT_APP_ID";
    /**
     * Extra key-value data sent with each payment request; its keys depend on the mode (order_*,
     * bond_* or recharge_*), plus user_id.
     */
    private Map<String, String> mapOptional;

    // 支付进度条
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_pay_page);
        ButterKnife.bind(this);
        userId = SharePerferenceUtils.getIns().getInt("USER_ID", -1);
        from = getIntent().getStringExtra("FROM");

        // Must come before the branches below, because initBeeCloud creates mapOptional and those
        // branches put into it; without it they would throw NullPointerException.
        initBeeCloud();

        // 支付不同项目，请求参数页有所区别
        if ("0".equals(from)) { // 订金
            orderNum = getIntent().getStringExtra("ORDER_NUM");
            // The amount arrives as a double and is kept in string form, e.g. 200 becomes "200.0"
            // and a missing extra gives "0.0". The field is then locked so the user pays exactly
            // this sum.
            orderMoney = String.valueOf(getIntent().getDoubleExtra("ORDER_MONEY", 0));
            etMoney.setText(orderMoney);
            etMoney.setEnabled(false);
            title.setText("订金支付");
            orderTitle = "订金支付";
            // 可选参数，传订单号，钱数
            mapOptional.put("order_money", orderMoney);
            mapOptional.put("order_num", orderNum);
            mapOptional.put("user_id", userId + "");
        } else if ("5".equals(from)) { // 保证金汇总支付
            orderNum = getIntent().getStringExtra("ORDER_NUM");
            orderMoney = String.valueOf(getIntent().getDoubleExtra("ORDER_MONEY", 0));
            etMoney.setText(orderMoney);
            etMoney.setEnabled(false);
            title.setText("保证金支付");
            orderTitle = "保证金支付";
            // 可选参数，传订单号，钱数
            mapOptional.put("bond_money", orderMoney);
            mapOptional.put("bond_num", orderNum);
            mapOptional.put("user_id", userId + "");
        } else { // 充值
            title.setText("余额充值");
            orderTitle = "余额充值";
        }
    }

    /**
     * 功能描述: 初始化BeeCloud支付
     */
    private void initBeeCloud() {
        // 可选参数，一些定制化的信息，请参考BeeCloud文档
        mapOptional = new HashMap<>();
        // Switches BeeCloud to live payments, which is why the live secret rather than the test
        // one is passed next.
        BeeCloud.setSandbox(false); // false：真实支付
        BeeCloud.setAppIdAndSecret(appId, liveSecret); // 传入 BeeCloud 的 App ID 和正式环境密钥
        String initInfo = BCPay.initWechatPay(RechargePayActivity.this, wechatAppID); // wechatAppID 微信的AppID
        // A non-null return is treated as an error message and shown, but setup goes on, so Alipay
        // can still be used.
        if (initInfo != null) {
            Toast.makeText(RechargePayActivity.this, "微信初始化失败：" + initInfo,
                    Toast.LENGTH_LONG).show();
        }

        // 初始化Android支付加载框
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        // Cancelable, so the user can close the spinner with back; bcCallback also dismisses it
        // when a payment ends.
        loadingDialog.setCancelable(true);
    }

    /**
     * 功能描述: 获取充值订单号
     */
    private void getOrderNum() {
        // Reached only in recharge mode; btn_next has already rejected an empty amount, so this
        // check repeats that guard.
        String money = etMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showToast(mContext, "请输入金额");
            return;
        }

        String user_token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // The amount goes out exactly as typed. The "api/recharge/balance" case in onResponce
        // reads a CommonBean order number and continues to payment.
        ApiClient.getApiService().getOrderNum(money, user_token, this, new TypeToken<ResultDO<CommonBean>>(){}.getType());
    }

    @Override
    public void onResponce(String interFaceUrl, Object result) {
        // Results for any other URL are ignored; only the recharge order response leads on to
        // payment.
        switch (interFaceUrl) {
            case "api/recharge/balance":
                ResultDO<CommonBean> response = (ResultDO<CommonBean>) result;
                if (response.isStatus()) {
                    // The server-issued number replaces orderNum, which is null in recharge mode,
                    // and goes to BeeCloud with the charge.
                    orderNum = response.getData().getOrder_no();

                    // 可选参数，传订单号，钱数
                    mapOptional.put("recharge_money", orderMoney);
                    mapOptional.put("recharge_num", orderNum);
                    mapOptional.put("user_id", userId + "");

                    // orderMoney here is the text captured when btn_next was tapped, not the
                    // field's current content; e.g. "50.5" becomes 5050 fen.
                    if (style == 0) { // 微信
                        wechat((Double.parseDouble(orderMoney) * 100));
                    } else if (style == 1) { // 支付宝
                        alipay((Double.parseDouble(orderMoney) * 100));
                    }
                } else {
                    ToastUtils.showToast(mContext, response.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailure() {
    }

    @OnClick({R.id.chb_wechat, R.id.chb_aipay, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chb_wechat: // 微信
                // Keeps the two checkboxes mutually exclusive, because each tap forces both states
                // and the matching style.
                chbWechat.setChecked(true);
                chbAipay.setChecked(false);
                style = 0;
                break;
            case R.id.chb_aipay: // 支付宝
                chbWechat.setChecked(false);
                chbAipay.setChecked(true);
                style = 1;
                break;
            case R.id.btn_next:
                if (!"0".equals(from) && !"5".equals(from)) { // 充值, as onCreate takes it
                    orderMoney = etMoney.getText().toString();
                    if (TextUtils.isEmpty(orderMoney)) {
                        ToastUtils.showToast(mContext, "请输入金额");
                        return;
                    }
                    getOrderNum(); // 充值获取订单号
                } else {
                    // Deposit and bond modes already hold orderNum from the intent, so they pay at
                    // once without asking the server.
                    if (style == 0) { // 微信
                        wechat((Double.parseDouble(orderMoney) * 100));
                    } else if (style == 1) { // 支付宝
                        alipay((Double.parseDouble(orderMoney) * 100));
                    }
                }
                break;
        }
    }

    /**
     * 功能描述: 微信支付
     * @param money 支付金额，单位分
     */
    private void wechat(Double money) {
        // Shown before the install check and dismissed again when WeChat is unusable, so the
        // spinner stays up only while a request is pending.
        loadingDialog.show();
        if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
            // Rounded to the nearest fen: 19.99 * 100 is 1998.9999999999998, not 1999.
            BCPay.getInstance(RechargePayActivity.this).reqWXPaymentAsync(orderTitle, (int) Math.round(money),
                    orderNum, mapOptional, bcCallback);
        } else {
            Toast.makeText(RechargePayActivity.this, "您尚未安装微信或者安装的微信版本不支持",
                    Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        }
    }

    /**
     * 功能描述: 支付宝支付
     * @param money 支付金额，单位分
     */
    private void alipay(Double money) {
        loadingDialog.show();
        // Unlike wechat, no availability check runs first; the dialog is dismissed only in
        // bcCallback.
        BCPay.getInstance(this).reqAliPaymentAsync(orderTitle, (int) Math.round(money),
                orderNum, mapOptional, bcCallback);
    }

    /**
     * BeeCloud支付回调
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            // toastMsg is read later by mHandler, so each branch below must set it before
            // sendMessage.
            loadingDialog.dismiss();
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            String result = bcPayResult.getResult();
            // what = 2 is the only code mHandler acts on.
            final Message msg = mHandler.obtainMessage();
            msg.what = 2;
            if (result.equals("SUCCESS")){
                toastMsg = "用户支付成功";
                Bundle bundle = new Bundle();
                bundle.putInt("style", style);
                bundle.putString("money", orderMoney);
                bundle.putString("FROM", from);
                // On success the payment method, amount and FROM mode go to
                // RechargeSuccessActivity and this screen closes. The success toast is still sent
                // below.
                openActivity(RechargeSuccessActivity.class, bundle);
                finish();
            }else if (result.equals("CANCEL")){
                toastMsg = "用户取消支付";
            }else if (result.equals("FAIL")){
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo();
                // A FAIL with PAY_FACTOR_NOT_SET and an Alipay-parameter detail gets a fixed
                // explanation instead of the raw codes.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    // 支付宝参数未设置
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
            }else if (result.equals("UNKNOWN")){
                toastMsg = "订单状态未知";
            }else {
                // Any other result string ends here with a generic message.
                toastMsg = "invalid return";
            }
            mHandler.sendMessage(msg);
        }
    };

    // 支付结果的提示通过Handler显示
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Toast.makeText(RechargePayActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
            // Returns true, so the message counts as handled whatever its what value is.
            return true;
        }
    });
}
