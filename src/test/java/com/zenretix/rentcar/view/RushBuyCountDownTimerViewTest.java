/*
 * Runs the two countdown views on Robolectric's main looper, advancing its clock by whole seconds
 * and reading their hour, minute and second text views, plus the day view in the second one.
 */
package com.zenretix.rentcar.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zenretix.rentcar.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RushBuyCountDownTimerViewTest {

    /**
     * The first view has no day field, so the day part is left out.
     */
    private static String shown(RushBuyCountDownTimerView v) {
        TextView day = (TextView) v.findViewById(R.id.rushbuy_day);
        return (day == null ? "" : day.getText() + "d ")
                + ((TextView) v.findViewById(R.id.rushbuy_hour)).getText() + ":"
                + ((TextView) v.findViewById(R.id.rushbuy_minute)).getText() + ":"
                + ((TextView) v.findViewById(R.id.rushbuy_second)).getText();
    }

    private static void seconds(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(n, TimeUnit.SECONDS);
    }

    @Test
    public void countsDownEachSecondAndStopsAtZero() {
        RushBuyCountDownTimerView v = new RushBuyCountDownTimerView(RuntimeEnvironment.getApplication(), null);
        // Days fold into hours: 1 × 24 + 2 = 26.
        v.setTime(1, 2, 0, 1);
        assertEquals("26:00:01", shown(v));
        v.start();
        // Two ticks: 26:00:01, 26:00:00, 25:59:59.
        seconds(2);
        assertEquals("25:59:59", shown(v));

        // Restarted with two seconds; five seconds later it rests at zero and does not go below.
        v.setTime(0, 0, 0, 2);
        v.start();
        seconds(5);
        assertEquals("00:00:00", shown(v));
    }

    @Test
    public void secondViewShowsDaysApartAndStopStopsIt() {
        RushBuyCountDownTimerView2 v = new RushBuyCountDownTimerView2(RuntimeEnvironment.getApplication(), null);
        v.setTime(1, 0, 0, 0);
        v.start();
        seconds(1);
        // One day minus one second shows days apart: 0d 23:59:59.
        assertEquals("0d 23:59:59", shown(v));
        // After stop, three more seconds leave the display unchanged.
        v.stop();
        seconds(3);
        assertEquals("0d 23:59:59", shown(v));
    }
}
