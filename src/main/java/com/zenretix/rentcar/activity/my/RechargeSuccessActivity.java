/*
 * Shows which method paid and how much. On the button it either posts an AuctionBondEvent and
 * closes, or returns to MainActivity. The FROM extra, passed on unchanged from
 * RechargePayActivity, decides which.
 */
package com.zenretix.rentcar.activity.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sunday.common.event.EventBus;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.MainActivity;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.event.AuctionBondEvent;

public class RechargeSuccessActivity extends BaseActivity {

    @Bind(R.id.tv_style)
    TextView tvStyle;
    @Bind(R.id.tv_money)
    TextView tvMoney;

    private String from; // FROM=5：保证金支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success_page);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Makes the status bar translucent on Android 5.0 and later; older versions keep the
            // default bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int style = getIntent().getIntExtra("style", 0); // 0:微信，1：支付宝
        String money = getIntent().getStringExtra("money"); // 充值、订金、保证金支付金额
        // Only Alipay changes the label; for style 0 the text the layout gives stays.
        if (style == 1) {
            tvStyle.setText("支付宝");
        }
        // Shown as a deduction, e.g. money "200.0" reads "-200.0元".
        tvMoney.setText("-" + money + "元");
        from = getIntent().getStringExtra("FROM"); // 5：保证金支付
    }

    @OnClick(R.id.btn_success)
    public void onViewClicked() {
        if ("5".equals(from)) { // 保证金支付
            EventBus.getDefault().post(new AuctionBondEvent());
            finish();
        } else { // 充值、订金支付
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("page", 3);
            // CLEAR_TOP closes every activity above an existing MainActivity in the task, so the
            // user lands back on it instead of on a stacked copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
