/*
 * Shows a deposit payment screen and starts a WeChat or Alipay payment through BeeCloud. onCreate
 * binds the views, then initBeeCloud creates the optional-field map and the loading dialog, and
 * then initData fills that map from the intent. The pay button multiplies the order amount by 100
 * and calls wechat or alipay. Each of these shows the dialog and passes bcCallback. The callback
 * dismisses the dialog, sets toastMsg and posts a message to mHandler, which either shows a toast
 * or offers to install the UnionPay plugin.
 */
package com.zenretix.rentcar.activity.car;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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

import com.unionpay.UPPayAssistEx;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.MainActivity;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.imgRignt)
    ImageView imgRight;
    @Bind(R.id.cb_wechat)
    CheckBox cbWechat;
    @Bind(R.id.cb_aipay)
    CheckBox cbAlipay;
    @Bind(R.id.tv_amount)
    TextView tvAmount;

    /**
     * The app id is paired with liveSecret in initBeeCloud, which matches the non-sandbox setting
     * made there.
     */
    private String appId = "YOUR_BEECLOUD_APP_ID";
    // 生产环境secret
    private String liveSecret = "YOUR_BEECLOUD_LIVE_SECRET";
    //  测试环境secret
    private String testSecret = "YOUR_BEECLOUD_TEST_SECRET";
    //  微信AppId
    private String wechatAppID = "YOUR_WECHAT_APP_ID";

    /**
     * initData handles only the value "0". For any other value, orderNum, orderMoney and
     * orderTitle stay null.
     */
    private String from;
    private String orderNum, orderMoney, orderTitle;
    /**
     * Read from preferences, with -1 when no user id is stored.
     */
    private int userId;

    /**
     * Stays at its initial 0, so WeChat is used if no checkbox has been tapped before paying.
     */
    private int payType = 0;//0：微信，1：支付宝

    private String toastMsg;   //  弹出消息
    /**
     * Created in initBeeCloud, filled in initData, and sent as extra fields with every WeChat or
     * Alipay request.
     */
    private Map<String, String> mapOptional;  // 可选字段

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_pay);
        ButterKnife.bind(this);
        // This must run before initData, because initData writes into mapOptional, which only
        // initBeeCloud creates. Reversing the two calls would throw a NullPointerException.
        initBeeCloud();
        initData();
    }

    private void initData() {

        userId = SharePerferenceUtils.getIns().getInt("USER_ID", -1);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.icon_xiangqing_kefu_nor);

        from = getIntent().getStringExtra("FROM");
        if ("0".equals(from)) {
            orderNum = getIntent().getStringExtra("ORDER_NUM");
            // The double extra defaults to 0, which gives "0.0". The amount is kept as a string
            // for display and for the map, and onViewClicked parses it back when paying; for
            // example, 500 becomes "500.0".
            orderMoney = String.valueOf(getIntent().getDoubleExtra("ORDER_MONEY", 0));
            tvAmount.setText(orderMoney);
            tvAmount.setEnabled(false);
            tvTitle.setText("定金支付");
            orderTitle = "定金支付";

            mapOptional.put("order_money", orderMoney);
            mapOptional.put("order_num", orderNum);
            mapOptional.put("user_id", userId + "");
        }
    }

    private void initBeeCloud() {
        mapOptional = new HashMap<String, String>();
        /*sandbox环境设置
         *正式环境 sandbox false    沙箱环境 sandbox true
         */
        BeeCloud.setSandbox(false);

        // With sandbox off, the live secret is the one registered.
        BeeCloud.setAppIdAndSecret(appId, liveSecret);

        // A non-null return is treated as a failure description and shown in the toast. A null
        // return means WeChat pay is ready.
        String initInfo = BCPay.initWechatPay(this, wechatAppID);
        if (null != initInfo) {
            Toast.makeText(this, "微信初始化失败：" + initInfo, Toast.LENGTH_LONG).show();
        }
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        // The user can dismiss the dialog with back; the callback still calls dismiss when a
        // result arrives.
        loadingDialog.setCancelable(true);
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.cb_wechat, R.id.cb_aipay, R.id.btn_pay, R.id.imgRignt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_wechat:
                cbWechat.setChecked(true);
                cbAlipay.setChecked(false);
                payType = 0;
                break;
            case R.id.cb_aipay:
                cbWechat.setChecked(false);
                cbAlipay.setChecked(true);
                payType = 1;
                break;
            case R.id.btn_pay:
                if (payType == 0) {
                    // The amount is scaled by 100 here and rounded to an int in wechat/alipay. A
                    // value like 19.99 can come out slightly below 1999 after the multiplication;
                    // Math.round gives 1999, where a plain cast would give 1998.
                    wechat(Double.parseDouble(orderMoney) * 100);
                } else if (payType == 1) {
                    alipay(Double.parseDouble(orderMoney) * 100);
                }
                break;
            case R.id.imgRignt:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    private void wechat(Double money) {
        loadingDialog.show();
        // If either check fails, no request is made and no callback will come, so the dialog must
        // be dismissed here.
        if (BCPay.isWXAppInstalledAndSupported() &&
                BCPay.isWXPaySupported()) {
            // 启动微信支付
            BCPay.getInstance(this).reqWXPaymentAsync(orderTitle, (int) Math.round(money), orderNum, mapOptional, bcCallback);
        } else {
            Toast.makeText(this, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        }
    }

    /**
     * There is no install check before Alipay, so only bcCallback dismisses the dialog on this
     * path.
     */
    private void alipay(Double money) {
        loadingDialog.show();
        // 启动支付宝支付
        BCPay.getInstance(this).reqAliPaymentAsync(orderTitle, (int) Math.round(money), orderNum, mapOptional, bcCallback);
    }

    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            // Both payment requests report through this callback, so the result is read as a pay
            // result.
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();
            // The message defaults to code 2, a toast of toastMsg. Only the missing-plugin failure
            // switches it to 1.
            Message msg = mHandler.obtainMessage();
            msg.what = 2;

            // On success, the activity returns to MainActivity on page 3, clearing the activities
            // above it, and finishes itself. The toast message is still posted afterwards.
            if (result.equals(BCPayResult.RESULT_SUCCESS)) {
                toastMsg = "用户支付成功";
                intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("page", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (result.equals(BCPayResult.RESULT_CANCEL)) {
                toastMsg = "用户取消支付";
            } else if (result.equals(BCPayResult.RESULT_FAIL)) {
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo();
                // A specific Alipay parameter error replaces the generic failure text with a fixed
                // explanation.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e(TAG, toastMsg);

                // This error shows the UnionPay install prompt instead of the failure toast.
                if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")) {
                    msg.what = 1;
                }
            } else if (result.equals(BCPayResult.RESULT_UNKNOWN)) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }

            // mHandler was created on the thread that built the activity, so the toast or dialog
            // is shown there, whichever thread runs done.
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Code 1 shows the UnionPay install dialog and code 2 shows toastMsg; any other code is
     * ignored. It returns true so the message counts as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PayActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");
                    // The negative button carries the confirm label and installs the plugin, while
                    // the positive button below carries the cancel label and only dismisses.
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UPPayAssistEx.installUPPayPlugin(PayActivity.this);
                                    dialog.dismiss();
                                }
                            });

                    builder.setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                    break;
                }
                case 2: {
                    Toast.makeText(PayActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
                    break;
                }
                default: {
                    break;
                }
            }

            return true;
        }
    });
}
