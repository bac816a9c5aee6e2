/*
 * Shows a deposit or rental-extension amount passed in the Intent and takes payment for it through
 * BeeCloud by WeChat or Alipay. initData reads the extras, configures BeeCloud and WeChat, and
 * prepares a progress dialog. The checkboxes set the channel in type, and the pay button converts
 * the amount to cents and starts an asynchronous request. bcCallback handles the result, opens the
 * next screen on success, stores a message in toastMsg and posts to mHandler. mHandler then shows
 * that toast, or a UnionPay plugin install prompt, on the main thread.
 */
package com.zenretix.rentcar.activity.my;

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

import cn.beecloud.BCCache;
import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.unionpay.UPPayAssistEx;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.MainActivity;
import com.zenretix.rentcar.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class DepositPayActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.cb_wechat)
    CheckBox cbWechat;
    @Bind(R.id.cb_aipay)
    CheckBox cbAipay;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.imgRignt)
    ImageView imgRight;

    /**
     * 1-微信 2-支付宝
     */
    private int type = 1;
    /**
     * 定金号
     */
    private String orderNo;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 定金/续租金额
     */
    private String amount;
    /**
     * 1-续租金额支付  2-定金支付
     */
    private int style;
    /**
     * 默认false，为true时支付成功后同步PayPal支付结果。
     */
    private boolean isPayPal;

    /**
     * Shown when a payment request starts. It is dismissed by bcCallback, or directly when WeChat
     * is unavailable.
     */
    private ProgressDialog loadingDialog;

    /**
     * appId and liveSecret are passed to BeeCloud in initData, after sandbox mode is switched off.
     */
    private String appId = "YOUR_BEECLOUD_APP_ID";
    private String liveSecret = "YOUR_BEECLOUD_LIVE_SECRET";
    private String testSecret = "YOUR_BEECLOUD_TEST_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_pay);
        // Binding must happen before initData, because initData writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.icon_xiangqing_kefu_nor);
        // The "type" extra defaults to 0 when absent. Any value other than 1 takes the deposit
        // branch.
        style = getIntent().getIntExtra("type", 0);
        if (style == 1) {
            title.setText("续租金额支付");
        } else {
            title.setText("定金支付");
        }
        orderNo = getIntent().getStringExtra("order_no");
        amount = getIntent().getStringExtra("amount");
        endTime = getIntent().getStringExtra("endTime");
        tvAmount.setText("\u00a5" + amount);
        // With sandbox off, the live secret is the one handed to BeeCloud on the next line.
        BeeCloud.setSandbox(false);
        BeeCloud.setAppIdAndSecret(appId, liveSecret);
        String initInfo = BCPay.initWechatPay(DepositPayActivity.this, "YOUR_WECHAT_APP_ID");
        // A non-null return is treated as an error description and shown. Payment can still be
        // attempted afterwards.
        if (initInfo != null) {
            Toast.makeText(DepositPayActivity.this, "微信初始化失败：" + initInfo, Toast.LENGTH_LONG).show();
        }
//        初始化 支付loading
        loadingDialog = new ProgressDialog(DepositPayActivity.this);
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        // A cancelable dialog lets the user dismiss it with back, while the payment request
        // continues.
        loadingDialog.setCancelable(true);
    }

    /**
     * money is already in cents. Math.round before the int cast absorbs floating-point error:
     * "0.29" gives 28.999999999999996, which rounds to 29 rather than truncating to 28.
     */
    private void wechat(Double money) {
        loadingDialog.show();
        Map<String, String> mapOptional = new HashMap<>();
        mapOptional.put("notify_url", "http://api.example/callback/beecloud");
        // The request is sent only if WeChat is installed and supports payment. Otherwise no
        // callback arrives, so the dialog is dismissed here.
        if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
            BCPay.getInstance(DepositPayActivity.this).reqWXPaymentAsync(
                    "充值余额",
                    (int) Math.round(money),
                    orderNo,
                    mapOptional,
                    bcCallback);
        } else {
            Toast.makeText(this, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        }
    }

    /**
     * Unlike wechat, this does no availability check, so closing the dialog depends on bcCallback
     * being invoked.
     */
    private void alipay(Double money) {
        loadingDialog.show();
        Map<String, String> mapOption = new HashMap<>();
        mapOption.put("客户端", "安卓");
        mapOption.put("consumptioncode", "consumptionCode");
        mapOption.put("money", "2");
        BCPay.getInstance(DepositPayActivity.this).reqAliPaymentAsync(
                "充值余额",
                (int) Math.round(money),
                orderNo,
                mapOption,
                bcCallback);
    }

    /**
     * The two checkboxes act as a radio pair through type, which starts at 1, so WeChat is used if
     * neither is tapped.
     */
    @OnClick({R.id.cb_wechat, R.id.cb_aipay, R.id.btn_pay, R.id.imgRignt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_wechat:
                cbWechat.setChecked(true);
                cbAipay.setChecked(false);
                type = 1;
                break;
            case R.id.cb_aipay:
                cbWechat.setChecked(false);
                cbAipay.setChecked(true);
                type = 2;
                break;
            case R.id.btn_pay:
                if (type == 1) {
                    // amount is a decimal string in yuan and is multiplied by 100 to get cents. A
                    // non-numeric value makes parseDouble throw, and a null amount fails before
                    // any request.
                    wechat(Double.parseDouble(amount)*100);
                } else if (type == 2) {
                    alipay(Double.parseDouble(amount)*100);
                }
                break;
            case R.id.imgRignt:
//                客服拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Receives every payment outcome. The dialog is dismissed first. msg.what stays 2 (toast)
     * unless a FAIL reports FAIL_PLUGIN_NOT_INSTALLED, which switches it to 1 (install prompt).
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            final String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
                // style 1 (rental extension) opens PaySuccessActivity with the end time. Any other
                // value returns to MainActivity page 3, and CLEAR_TOP removes activities stacked
                // above an existing MainActivity. Both paths finish this screen.
                if (style == 1) {
                    intent = new Intent(mContext, PaySuccessActivity.class);
                    intent.putExtra("endTime", endTime);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("page", 3);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                if (isPayPal) {
                    final String syncStr = bcPayResult.getDetailInfo();
                    isPayPal = false;
                    loadingDialog.show();
                    // The sync runs on BeeCloud's executor, off the callback thread, and is tried
                    // up to three times.
                    BCCache.executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            int i;
                            for (i = 0; i < 3; i++) {
                                Log.w(TAG, String.format("sync for %d time(s)", (i + 1)));

                                BCPayResult bcPayResult = BCPay.getInstance(DepositPayActivity.this).syncPayPalPayment(syncStr);
                                if (bcPayResult.getResult().equals("SUCCESS")) {
                                    break;
                                } else {
                                    Log.e(TAG, "sync fail reason: " + bcPayResult.getErrCode() + " # "
                                            + bcPayResult.getErrMsg() + " # " + bcPayResult.getDetailInfo());
                                }
                            }

                            loadingDialog.dismiss();

                            // break leaves i below 3, so i equals 3 only when all three attempts
                            // failed.
                            if (i == 3) {
                                Log.e(TAG, "BAD result!!! Sync failed for three times!!!");
                                Log.w(TAG, "please store the json string to somewhere for later sync: " + syncStr);
                            }
                        }
                    });
                }
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() + " # "
                        + bcPayResult.getErrMsg() + " # " + bcPayResult.getDetailInfo();

                // When the error is PAY_FACTOR_NOT_SET and the detail starts with the
                // Alipay-parameter prefix, the detailed message is replaced with a fixed
                // explanation.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e(TAG, toastMsg);

                if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")) {
                    msg.what = 1;
                }
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            // A message is posted in every branch, so the user always sees either a toast or the
            // install prompt. toastMsg is assigned before posting.
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Written by bcCallback and read by mHandler when it handles a what=2 message.
     */
    private String toastMsg;

    /**
     * Created during activity construction, so it is bound to the main looper. UI work in
     * handleMessage therefore runs there, whatever thread the callback used.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AlertDialog.Builder builder = new AlertDialog.Builder(DepositPayActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");


                    // The button labelled confirm is registered as the negative button and starts
                    // the UnionPay plugin install. The cancel-labelled positive button only closes
                    // the dialog.
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UPPayAssistEx
                                            .installUPPayPlugin(DepositPayActivity.this);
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
                case 2:
                    Toast.makeText(DepositPayActivity.this,
                            toastMsg,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning true marks every message as handled, including unknown what values.
            return true;
        }
    });
}
