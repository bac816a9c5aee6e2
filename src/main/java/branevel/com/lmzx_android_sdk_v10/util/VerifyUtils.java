package branevel.com.lmzx_android_sdk_v10.util;

public class VerifyUtils {

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean checkCellPhone(String no) {
        // matches() needs the whole string to fit, so spaces or a +86 prefix fail.
        return no != null && no.matches("1[3-9]\\d{9}");
    }
}
