/*
 * Turns a calendar position into the text shown for a wheel item.
 */
package com.zenretix.rentcar.datetimepicker;

import java.util.GregorianCalendar;

public interface TimeFormatter {
    String formatterTime(GregorianCalendar time);
}
