/*
 * Builds a two-wheel date and time picker on WheelWrapper: a day wheel and a time-of-day wheel,
 * created from a TimeBuilder's ranges and steps. When the chosen day is today, the time wheel is
 * swapped for one that starts at the current time rounded up to the next step; on any other day it
 * shows the full range. Scroll events, the confirmed choice and cancel are passed on to an
 * OnTimeSelectedListener, and the confirmed value joins the day's date with the time wheel's hour
 * and minute. createBuilder must store a TimeBuilder before the views are built, because both
 * listeners read it.
 */
package com.zenretix.rentcar.datetimepicker.wrapper;

import android.content.Context;
import android.view.View;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.datetimepicker.MyPickerView;
import com.zenretix.rentcar.datetimepicker.TimeFormatter;
import com.zenretix.rentcar.datetimepicker.adapter.MyHourAdapter;
import com.zenretix.rentcar.datetimepicker.adapter.MyMonthWheelAdapter;
import com.zenretix.rentcar.datetimepicker.adapter.WheelAdapter;
import com.zenretix.rentcar.datetimepicker.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeWheelWrapper extends WheelWrapper {
    protected TimeFormatter hourFormatter;
    protected TimeFormatter monthFormatter;
    protected MyHourAdapter hourAdapter;
    protected MyMonthWheelAdapter monthWheelAdapter;
    /**
     * The adapter for today, rebuilt on each call to getPresentHourAdapter; hourAdapter holds the
     * full range used for every other day.
     */
    protected MyHourAdapter presentAdapter;

    protected WheelView monthWheel;
    protected WheelView hourWheel;
    protected OnTimeSelectedListener mSelectedListener;
    protected TimeBuilder mTimeBuilder;

    /**
     * A null TimeBuilder is rejected with NullPointerException; otherwise it is stored for the
     * listeners, and the mywheel layout is used.
     */
    public MyPickerView.Builder createBuilder(Context context, TimeBuilder timeBuilder){
        if(timeBuilder != null){
            mTimeBuilder = timeBuilder;
            return super.createBuilder(context, onPickerSelectListener, R.layout.mywheel, viewInitListener);
        }else{
            throw new NullPointerException("TimeBuilder can't be null, TimeWheel create faild.");
        }

    }

    MyPickerView.ViewInitListener viewInitListener = new MyPickerView.ViewInitListener(){

        @Override
        public List<WheelView> onViewInit(View contentView) {
            // The month wheel is added first and the hour wheel second; onPickerSelected relies on
            // that order when it casts adapters 0 and 1.
            List<WheelView> myWheelViews = new ArrayList<>();
            monthWheel  = (WheelView) contentView.findViewById(R.id.month);
            myWheelViews.add(monthWheel);
            hourWheel  = (WheelView) contentView.findViewById(R.id.hour);
            myWheelViews.add(hourWheel);
            return myWheelViews;
        }

        @Override
        public void onWheelViewInitData(List<WheelView> myWheelViews) {
            // hourFormatter and monthFormatter are read here, so their setters must be called
            // before the views are set up to affect these adapters.
            hourAdapter = new MyHourAdapter(mTimeBuilder.startHour, mTimeBuilder.endHour, mTimeBuilder.intervalMinute, hourFormatter);
            monthWheelAdapter = new MyMonthWheelAdapter(mTimeBuilder.startMonth, mTimeBuilder.endMonth, mTimeBuilder.intervalDay, monthFormatter);
            for(WheelView wheelView : myWheelViews){
                if(wheelView.getId() == R.id.hour){
                    // The day wheel starts on its first item, so the adapter for the time wheel is
                    // chosen by whether startMonth falls on today.
                    if(isToday(mTimeBuilder.startMonth)){
                        wheelView.setAdapter(getPresentHourAdapter(mTimeBuilder.endHour));
                    }else{
                        wheelView.setAdapter(hourAdapter);
                    }
                    wheelView.setCurrentItem(0);

                }else if(wheelView.getId() == R.id.month){
                    wheelView.setAdapter(monthWheelAdapter);
                    wheelView.setCurrentItem(0);
                }
            }
        }
    };

    MyPickerView.OnPickerSelectListener onPickerSelectListener = new MyPickerView.OnPickerSelectListener(){

        @Override
        public void onWheelSelected(WheelView wheelView, Object item, int index) {
            // Only a change of day swaps the time wheel's adapter, and each swap resets the time
            // wheel to its first item.
            if(wheelView.getId() == R.id.month){
                if(isToDay((MyMonthWheelAdapter) wheelView.getAdapter(), index)){
                    hourWheel.setAdapter(getPresentHourAdapter(mTimeBuilder.endHour));
                    hourWheel.setCurrentItem(0);
                }else{
                    hourWheel.setAdapter(hourAdapter);
                    hourWheel.setCurrentItem(0);
                }
            }

            if(mSelectedListener != null){
                // type is 0 for the day wheel and 1 for the time wheel; the Date comes from
                // whichever adapter the wheel holds at that moment.
                int type = wheelView.getId() == R.id.month ? 0 : 1;
                Date selectedDate = null;
                switch(wheelView.getId()){
                    case R.id.month : {
                        selectedDate = ((MyMonthWheelAdapter)wheelView.getAdapter()).getItemDate(index);
                        break;
                    }
                    case R.id.hour : {
                        selectedDate = ((MyHourAdapter)wheelView.getAdapter()).getItemDate(index);
                        break;
                    }
                }
                mSelectedListener.onWheelSelected(type, selectedDate);
            }
        }

        @Override
        public void onPickerSelected(WheelAdapter[] wheelAdapters, int[] selectedDatas) {
            if(mSelectedListener != null){
                // Indexes 0 and 1 follow the wheel order set in onViewInit; the day adapter
                // supplies the date, and the time adapter supplies only hour and minute. A day
                // item at 10:15 on its date and a time item of 14:30 give that date at
                // 14:30:00.000.
                Date monthDate = ((MyMonthWheelAdapter)wheelAdapters[0]).getItemDate(selectedDatas[0]);
                Date hourDate = ((MyHourAdapter)wheelAdapters[1]).getItemDate(selectedDatas[1]);
                Calendar hourCalendar = Calendar.getInstance();
                hourCalendar.setTime(hourDate);
                Calendar resultCalendar = Calendar.getInstance();
                resultCalendar.setTime(monthDate);
                resultCalendar.set(Calendar.HOUR_OF_DAY, hourCalendar.get(Calendar.HOUR_OF_DAY));
                resultCalendar.set(Calendar.MINUTE, hourCalendar.get(Calendar.MINUTE));
                resultCalendar.set(Calendar.SECOND, 0);
                resultCalendar.set(Calendar.MILLISECOND, 0);
                mSelectedListener.onTimeSelected(resultCalendar.getTime());
            }
        }

        @Override
        public void onPickerCancle() {
            if(mSelectedListener != null){
                mSelectedListener.onCancle();
            }
        }
    };

    public void setHourFormatter(TimeFormatter hourFormatter) {
        this.hourFormatter = hourFormatter;
    }
    public void setMonthFormatter(TimeFormatter monthFormatter) {
        this.monthFormatter = monthFormatter;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener){
        this.mSelectedListener = onTimeSelectedListener;
    }

    /**
     * Rounds the current minute up to the next multiple of intervalMinute within the hour. With a
     * 30-minute step, minute 10 becomes 30 and minute 30 stays 30. At minute 31 only 29 minutes
     * are left, which is less than the step, so the time moves to :00 of the next hour. The list
     * ends at maxHour, so a rounded start that lies after it leaves the list empty.
     */
    protected MyHourAdapter getPresentHourAdapter(Date maxHour){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        int minute = calendar.get(Calendar.MINUTE);
        if(60 - minute < mTimeBuilder.intervalMinute){
            minute = 0;
            calendar.add(Calendar.HOUR, 1);
        }else{
            // round the current minute up to the next interval step
            int steps = minute/mTimeBuilder.intervalMinute;
            // A remainder means the minute sits between steps, so it moves up one step: 40 with a
            // 15-minute step gives 2 steps, plus 1, which is 45.
            if(minute%mTimeBuilder.intervalMinute > 0){
                steps = steps + 1;
            }
            minute = steps * mTimeBuilder.intervalMinute;
        }
        calendar.set(Calendar.MINUTE, minute);
        Date minHour = calendar.getTime();
        presentAdapter =  new MyHourAdapter(minHour, maxHour, mTimeBuilder.intervalMinute, hourFormatter);
        return presentAdapter;
    }
    /**
     * Compares year, month and day in the default time zone and ignores the time; a null date
     * gives false.
     */
    protected boolean isToday(Date date){
        boolean result = false;
        if(date != null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Calendar todayCalendar = Calendar.getInstance();
            todayCalendar.setTime(new Date());
            result = calendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR);
            result = result && calendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH);
            result = result && calendar.get(Calendar.DAY_OF_MONTH) == todayCalendar.get(Calendar.DAY_OF_MONTH);
        }
        return result;
    }

    protected boolean isToDay(MyMonthWheelAdapter wheelAdapter, int index){
        return isToday(wheelAdapter.getItemDate(index));
    }

    public interface OnTimeSelectedListener{
        void onWheelSelected(int type, Date time);
        void onTimeSelected(Date time);
        void onCancle();
    }

    /**
     * Holds the ranges and steps that the adapters read; the defaults are a 30-minute step and a
     * one-day step, and a null bound becomes now inside the adapters. The two interval setters
     * return nothing, so they cannot be chained like the date setters.
     */
    public static class TimeBuilder{
        private Date startMonth;
        private Date endMonth;
        private int intervalDay = 1;
        private Date startHour;
        private Date endHour;
        private int intervalMinute = 30;
        public void setIntervalMinute(int intervalMinute) {
            this.intervalMinute = intervalMinute;
        }

        public void setIntervalDay(int intervalDay) {
            this.intervalDay = intervalDay;
        }

        public TimeBuilder() {
        }

        public TimeBuilder setStartMonth(Date startMonth){
            this.startMonth = startMonth;
            return this;
        }
        public TimeBuilder setEndMonth(Date endMonth){
            this.endMonth = endMonth;
            return this;
        }
        public TimeBuilder setStartHour(Date startHour){
            this.startHour = startHour;
            return this;
        }
        public TimeBuilder setEndHour(Date endHour){
            this.endHour = endHour;
            return this;
        }

    }
}
