package com.zenretix.rentcar.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenretix.rentcar.R;

import java.util.Locale;

/**
 * Counts down, once a second, the time given by setTime, and stops at zero. This one shows
 * hours:minutes:seconds, the days counted into the hours (1 day 2 h 3 min 4 s shows 26:03:04).
 */
public class RushBuyCountDownTimerView extends LinearLayout {
    private final Handler handler = new Handler();
    private final TextView tvDay, tvHour, tvMinute, tvSecond;
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrements before showing, so the first update comes one second after start. At 0
            // nothing is posted again.
            secondsLeft--;
            show();
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.rushbuy_countdown);
    }

    protected RushBuyCountDownTimerView(Context context, AttributeSet attrs, int layout) {
        super(context, attrs);
        inflate(context, layout, this);
        tvDay = (TextView) findViewById(R.id.rushbuy_day);
        tvHour = (TextView) findViewById(R.id.rushbuy_hour);
        tvMinute = (TextView) findViewById(R.id.rushbuy_minute);
        tvSecond = (TextView) findViewById(R.id.rushbuy_second);
    }

    /**
     * The time left; a negative total counts as zero.
     */
    public void setTime(int days, int hours, int minutes, int seconds) {
        // Long arithmetic from days * 24L on. For example, 1, 2, 3, 4 gives 93784 s.
        secondsLeft = Math.max(0, ((days * 24L + hours) * 60 + minutes) * 60 + seconds);
        show();
    }

    /**
     * Starts the count, dropping any count already running.
     */
    public void start() {
        // Removing first keeps a single tick chain; a second start would otherwise count down
        // twice as fast.
        stop();
        if (secondsLeft > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void show() {
        long hours = secondsLeft / 3600;
        // Only a layout with a day field splits the days off: 93784 s shows 1 and 02 with one, and
        // 26 without.
        if (tvDay != null) {
            tvDay.setText(String.valueOf(hours / 24));
            hours %= 24;
        }
        tvHour.setText(String.format(Locale.US, "%02d", hours));
        tvMinute.setText(String.format(Locale.US, "%02d", secondsLeft / 60 % 60));
        tvSecond.setText(String.format(Locale.US, "%02d", secondsLeft % 60));
    }
}
