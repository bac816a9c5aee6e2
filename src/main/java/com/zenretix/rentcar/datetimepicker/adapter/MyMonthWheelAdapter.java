/*
 * Builds a wheel of calendar days from a start instant to an end instant, stepping a given number
 * of days, and keeps each label and its Date at matching indexes. The shorter constructors default
 * the start to now, the step to one day and the formatter to none. Without a formatter, labels
 * read month then day, both zero-padded, each followed by the 月 or 日 character.
 */
package com.zenretix.rentcar.datetimepicker.adapter;

import com.zenretix.rentcar.datetimepicker.TimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class MyMonthWheelAdapter implements WheelAdapter<String> {

    private Date startDate;
    private Date endDate;
    private int intervalDay;
    private List<String> monthArray;
    private List<Date> monthDateArray;
    private TimeFormatter mTimeFormatter;

    public MyMonthWheelAdapter(Date endDate){
        this(new Date(), endDate);
    }

    public MyMonthWheelAdapter(Date startDate, Date endDate){
        this(startDate, endDate, 1, null);
    }

    public MyMonthWheelAdapter(Date endDate, TimeFormatter timeFormatter){
        this(new Date(), endDate, timeFormatter);
    }

    public MyMonthWheelAdapter(Date startDate, Date endDate, TimeFormatter timeFormatter){
        this(startDate, endDate, 1, timeFormatter);
    }

    public MyMonthWheelAdapter(Date startDate, Date endDate, int intervalDay, TimeFormatter timeFormatter){
        // The bounds keep their time of day, so every item carries the start's clock time; with a
        // start at 10:15, each item is at 10:15 on its day.
        this.startDate = null == startDate ? new Date() : startDate;
        this.endDate = null == endDate ? new Date() : endDate;
        this.intervalDay = intervalDay;
        mTimeFormatter = timeFormatter;
        monthArray = new ArrayList<String>();
        monthDateArray = new ArrayList<Date>();

        initData();
    }

    private void initData() {
        monthArray.clear();
        monthDateArray.clear();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);
        // The last day is included only while its timestamp is not after the end, so an end that
        // is earlier in the day than the start drops that final day.
        while (calendar.getTime().getTime() <= endDate.getTime()) {
            if(mTimeFormatter == null){
                // Calendar months count from zero, hence the +1; month 3 and day 5 give 03月05日.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String tempMonth;
                String tempDay;
                if (month < 10) {
                    tempMonth = "0" + month;
                } else {
                    tempMonth = String.valueOf(month);
                }
                if (day < 10) {
                    tempDay = "0" + day;
                } else {
                    tempDay = String.valueOf(day);
                }

                monthArray.add(tempMonth + "月" + tempDay + "日");
            }else{
                monthArray.add(mTimeFormatter.formatterTime(calendar));
            }

            monthDateArray.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH,intervalDay);
        }
    }

    public Date getItemDate(int index){
        return monthDateArray.get(index);
    }

    @Override
    public int getItemsCount() {
        return monthArray.size();
    }

    @Override
    public String getItem(int index) {
        return monthArray.get(index);
    }

    @Override
    public int indexOf(String o) {
        return monthArray.indexOf(o);
    }

}
