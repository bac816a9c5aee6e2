/*
 * Unit tests of BillUtils' day counting, date formatting, name and ID-number checks, and countdown
 * time difference, built on fixed dates in local time.
 */
package com.zenretix.rentcar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class BillUtilsTest {

    /**
     * Calendar months are 0-based, hence month − 1; clear() zeroes the minutes, seconds and
     * milliseconds not set here.
     */
    private static Date at(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, 0);
        return c.getTime();
    }

    /** Rental days count calendar days, whatever the hours, also across a year's end. */
    @Test
    public void daysOfTwoCountsCalendarDays() {
        assertEquals(3, BillUtils.daysOfTwo(at(2024, 5, 9, 14), at(2024, 5, 12, 14)));
        // Only two hours apart, yet across midnight, so one day counts.
        assertEquals(1, BillUtils.daysOfTwo(at(2024, 5, 9, 23), at(2024, 5, 10, 1)));
        assertEquals(0, BillUtils.daysOfTwo(at(2024, 5, 9, 8), at(2024, 5, 9, 20)));
        assertEquals(2, BillUtils.daysOfTwo(at(2024, 12, 31, 10), at(2025, 1, 2, 10)));
        // Reversed dates give a negative count.
        assertEquals(-1, BillUtils.daysOfTwo(at(2024, 5, 10, 10), at(2024, 5, 9, 10)));
    }

    @Test
    public void sentDateTimeShortensToMonthDayTime() {
        // Round trip: the full date-time string from transferDateFormat2 shortened to month, day
        // and time.
        assertEquals("05月09日 14:00",
                BillUtils.transDatetimeBesideYear(BillUtils.transferDateFormat2(at(2024, 5, 9, 14))));
        assertEquals("12月31日 23:30", BillUtils.transDatetimeBesideYear("2024-12-31 23:30:00"));
    }

    @Test
    public void verifyChecksNameAndIdNumber() {
        assertTrue(BillUtils.checkUsername("张三"));
        // A name with a middle dot passes; a single character or Latin letters fail.
        assertTrue(BillUtils.checkUsername("买买提·艾力"));
        assertFalse(BillUtils.checkUsername("张"));
        assertFalse(BillUtils.checkUsername("Tom"));
        // 18 digits ending in X pass and so does the 15-digit form; 16 digits or a Y at the end
        // fail.
        assertTrue(BillUtils.checkID("11010119900307123X"));
        assertTrue(BillUtils.checkID("110101900307123"));
        assertFalse(BillUtils.checkID("1101011990030712"));
        assertFalse(BillUtils.checkID("11010119900307123Y"));
    }

    /** Auction end times are Unix seconds; the difference is in milliseconds. */
    @Test
    public void timeDifferenceIsMillisecondsUntilEnd() {
        // 90061 s is 1 day, 1 h, 1 min and 1 s; the lower bound allows up to a second lost to
        // division by 1000 and to elapsed time.
        long end = System.currentTimeMillis() / 1000 + 90061;
        long diff = BillUtils.timeDifference("" + end);
        assertTrue(diff > 90059000L && diff <= 90061000L);
        // Two such spans back puts the end in the past, so the difference is negative.
        assertTrue(BillUtils.timeDifference("" + (end - 2 * 90061)) < 0);
    }
}
