/*
 * Builds a wheel of times that steps from a start instant to an end instant by a fixed number of
 * minutes, keeping each item's label and its Date in two lists at the same index. Both bounds drop
 * seconds and milliseconds before the list is built. Labels come from an optional TimeFormatter,
 * or default to a zero-padded hour and minute.
 */
package com.zenretix.rentcar.datetimepicker.adapter;

import com.zenretix.rentcar.datetimepicker.TimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class MyHourAdapter implements WheelAdapter<String> {

    private Date startHour;
    private Date endHour;
    private int intervalMinute;
    private List<String> hoursArray;
    private List<Date> hoursDateArray;
    private TimeFormatter mTimeFormatter;

    public MyHourAdapter(Date startHour, Date endHour, int intervalMinute) {
        this(startHour, endHour, intervalMinute, null);
    }

    public MyHourAdapter(Date startHour, Date endHour, int intervalMinute, TimeFormatter timeFormatter) {
        // A null bound falls back to the current time; when both bounds are null they end up
        // equal, which gives a single item.
        this.startHour = null == startHour ? new Date() : startHour;
        this.endHour = null == endHour ? new Date() : endHour;
        this.intervalMinute = intervalMinute;

        hoursArray = new ArrayList<String>();
        hoursDateArray = new ArrayList<Date>();
        mTimeFormatter = timeFormatter;
        this.startHour = getDate(this.startHour);
        this.endHour = getDate(this.endHour);
        initDate();
    }

    private Date getDate(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    private void initDate() {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(startHour);
        hoursArray.clear();
        // Compares full timestamps, so the date part of the bounds matters and not only the time
        // of day; an end before the start gives an empty list, and the step must be positive for
        // the loop to finish.
        while (calendar.getTime().getTime() <= endHour.getTime()) {
            if(mTimeFormatter == null){
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // 9:05 becomes 09:05, and 14:30 stays 14:30.
                String tempHour = hour < 10 ? "0" + String.valueOf(hour) : hour + "";
                String tempMinute = minute < 10 ? "0" + String.valueOf(minute) : minute + "";
                hoursArray.add(tempHour + ":" + tempMinute);
            }else{
                hoursArray.add(mTimeFormatter.formatterTime(calendar));
            }

            // Index i of both lists describes the same instant, which getItemDate relies on.
            hoursDateArray.add(calendar.getTime());
            calendar.add(Calendar.MINUTE, intervalMinute);
        }
    }

    public Date getItemDate(int index){
        return hoursDateArray.get(index);
    }

    @Override
    public int getItemsCount() {
        return hoursArray.size();
    }

    @Override
    public String getItem(int index) {
        return hoursArray.get(index);
    }

    @Override
    public int indexOf(String o) {
        return hoursArray.indexOf(o);
    }

}
