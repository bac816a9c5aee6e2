package com.zenretix.rentcar.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenretix.rentcar.R;

/**
 * The countdown with the days apart: "1天 02时03分04秒".
 */
public class RushBuyCountDownTimerView2 extends RushBuyCountDownTimerView {

    public RushBuyCountDownTimerView2(Context context, AttributeSet attrs) {
        // This layout has the day field, so show keeps the hours below 24.
        super(context, attrs, R.layout.rushbuy_countdown2);
    }
}
