// Stands in for com.sunday.common.utils.TimeCount of the maker's common library (not served): the
// countdown on a send-code button. While it runs the button is disabled and shows the seconds
// left; at the end it is enabled again with its own text.
package com.sunday.common.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class TimeCount extends CountDownTimer {

    private final Button button;
    private final CharSequence text;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
