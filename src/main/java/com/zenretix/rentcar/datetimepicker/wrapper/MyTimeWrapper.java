/*
 * Sets up a ready-made time picker: the time wheel runs over today from midnight to 23:30, and the
 * day wheel runs from now to the same moment one year later, using the builder's default 30-minute
 * and one-day steps.
 */
package com.zenretix.rentcar.datetimepicker.wrapper;

import android.content.Context;

import com.zenretix.rentcar.datetimepicker.MyPickerView;

import java.util.Calendar;
import java.util.Date;

public class MyTimeWrapper extends TimeWheelWrapper {

    private TimeWheelWrapper.TimeBuilder mTimeBuilder;

    public MyPickerView.Builder createBuilder(Context context){
        mTimeBuilder = new TimeWheelWrapper.TimeBuilder();

        Calendar calendar = Calendar.getInstance();
        // Seconds and milliseconds are left over from now here; the hour adapter clears them, so
        // the wheel still starts exactly at 00:00.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        Date minHour = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 30);
        Date maxHour = calendar.getTime();
        calendar = Calendar.getInstance();
        Date minMon = calendar.getTime();
        calendar.add(Calendar.YEAR, 1);
        Date maxMon = calendar.getTime();
        mTimeBuilder
                .setStartHour(minHour)
                .setEndHour(maxHour)
                .setStartMonth(minMon)
                .setEndMonth(maxMon);
        return super.createBuilder(context, mTimeBuilder);
    }

}
