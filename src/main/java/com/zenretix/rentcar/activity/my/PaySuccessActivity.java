/*
 * Confirms a renewal payment by showing the new end date from the "endTime" intent extra, and its
 * success button returns to MainActivity with page 3.
 */
package com.zenretix.rentcar.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.MainActivity;
import com.zenretix.rentcar.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        // A missing extra becomes the text "null" appended to the prefix.
        tvEndTime.setText("你的订单续租到：" + getIntent().getStringExtra("endTime"));
    }

    @OnClick(R.id.tv_success)
    void success(){
        // intent is a field inherited from BaseActivity, not a local.
        intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("page", 3);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task, and finish
        // then removes this screen, so Back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
