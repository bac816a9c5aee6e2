// Stands in for com.sunday.common.utils.StringUtils of the maker's common library (not served).
package com.sunday.common.utils;

public class StringUtils {

    /** A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9. */
    public static boolean isMobileNO(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
