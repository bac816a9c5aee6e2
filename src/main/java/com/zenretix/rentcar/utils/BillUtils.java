package com.zenretix.rentcar.utils;

import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date, check and pop-up helpers of the rent, verify, auction and circle screens. Server times
 * (end_time, credit time) are Unix times in seconds.
 */
public class BillUtils {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * {date, time, weekday}, e.g. {"05月09日", "14:30", "周二"}.
     */
    public static String[] transferDateFormat(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new String[]{
                new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date),
                new SimpleDateFormat("HH:mm", Locale.CHINA).format(date),
                WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1]};
    }

    /**
     * The form sent to the server, "yyyy-MM-dd HH:mm".
     */
    public static String transferDateFormat2(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm[:ss]" without the year: "MM月dd日 HH:mm".
     */
    public static String transDatetimeBesideYear(String date) {
        // Drops the 5-char year and dash. Month is then chars 0-2 and day 3-5. Only HH:mm of the
        // time is kept. The input needs a space before the time, or parts[1] is missing.
        String[] parts = date.substring(5).split(" ");
        return parts[0].substring(0, 2) + "月" + parts[0].substring(3, 5) + "日 "
                + parts[1].substring(0, 5);
    }

    /**
     * Calendar days from the day of from to the day of to, whatever the times of day: today
     * 23:00 to tomorrow 01:00 is 1 day; negative when to is on an earlier day.
     */
    public static int daysOfTwo(Date from, Date to) {
        // Rounded, not truncated: across a clock change a day is 23 or 25 hours, e.g. 23h / 24h =
        // 0.96, which counts as 1.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (double) DAY);
    }

    /**
     * Midnight, days days from today.
     */
    public static Date plusOneDay(int days) {
        // plusOneDay(0) is today's midnight, plusOneDay(1) tomorrow's.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.setTimeInMillis(startOfDay(c.getTime()));
        return c.getTime();
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Milliseconds from now until the Unix time (seconds) endTime; negative once it has passed.
     */
    public static long timeDifference(String endTime) {
        // endTime is in seconds, hence * 1000, so 60 s from now gives about 60000. Text that isn't
        // a number makes parseLong throw.
        return Long.parseLong(endTime) * 1000 - System.currentTimeMillis();
    }

    /**
     * Unix time in seconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStamp2Date(String seconds) {
        // Formatted in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * Unix time in seconds as "yyyy-MM-dd".
     */
    public static String timeStamp3Date(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * A real name: two or more Chinese characters, parts joined by "·".
     */
    public static boolean checkUsername(String name) {
        // The length check rejects a single character. A leading, trailing or doubled · fails the
        // pattern.
        return name.length() >= 2 && name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
    }

    /**
     * An identity card number: 18 characters (17 digits and a digit or X) or the old 15 digits.
     */
    public static boolean checkID(String id) {
        // Only the shape is checked; a lower-case x is accepted too.
        return id.matches("\\d{17}[\\dXx]|\\d{15}");
    }

    /**
     * Offsets for showAtLocation(anchor, Gravity.TOP, x, y) that put contentView just below
     * anchor, its right edge on the anchor's right edge.
     */
    public static int[] calculatePopWindowPos(View anchor, View contentView) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // The window is not laid out yet, so it is measured at its own wanted size to get its
        // width.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth();
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        // Gravity.TOP alone centres the window horizontally, so x is counted from the centre.
        int x = loc[0] + anchor.getWidth() - w - (screenWidth - w) / 2;
        return new int[]{x, loc[1] + anchor.getHeight()};
    }

    /**
     * Whether the pop-up takes the touches outside it (PopupWindow.setTouchModal is hidden).
     */
    public static void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
        try {
            Method m = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            m.setAccessible(true);
            m.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            // If the hidden method is absent or refuses the call, the pop-up keeps its current
            // touch mode.
            e.printStackTrace();
        }
    }
}
