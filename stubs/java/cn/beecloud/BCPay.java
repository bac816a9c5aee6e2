// Stands in for the BeeCloud payment SDK's BCPay (cn.beecloud). There is no payment channel on these
// machines: every payment request is answered UNPAID (FAIL) through the caller's BCCallback, posted to
// the main thread. Only a test may make the next request answer SUCCESS, by calling answerNextPaidForTest,
// and read the amount in fen that the last request asked for, by lastTotalFeeForTest.
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

public class BCPay {
    private static final BCPay INSTANCE = new BCPay();
    private static boolean paidNext;
    private static int lastTotalFee;

    /** For tests only: the next payment request answers SUCCESS. */
    public static void answerNextPaidForTest() {
        paidNext = true;
    }

    /** For tests only: the amount in fen of the last payment request. */
    public static int lastTotalFeeForTest() {
        return lastTotalFee;
    }

    public static BCPay getInstance(Context context) {
        return INSTANCE;
    }

    /** Null: nothing went wrong (the stand-in needs no WeChat set-up). */
    public static String initWechatPay(Context context, String wechatAppId) {
        return null;
    }

    /**
     * Always true here, as is isWXPaySupported; BeeCloud's versions ask the installed WeChat app
     * and give false without it.
     */
    public static boolean isWXAppInstalledAndSupported() {
        return true;
    }

    public static boolean isWXPaySupported() {
        return true;
    }

    public void reqWXPaymentAsync(String title, int totalFee, String billNum, Map<String, String> optional,
                                  BCCallback callback) {
        lastTotalFee = totalFee;
        answer(callback);
    }

    public void reqAliPaymentAsync(String title, int totalFee, String billNum, Map<String, String> optional,
                                   BCCallback callback) {
        lastTotalFee = totalFee;
        answer(callback);
    }

    public BCPayResult syncPayPalPayment(String syncStr) {
        return unpaid();
    }

    private static void answer(final BCCallback callback) {
        final BCPayResult result = paidNext ? new BCPayResult(BCPayResult.RESULT_SUCCESS, 0, "OK", "") : unpaid();
        paidNext = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(result);
            }
        });
    }

    private static BCPayResult unpaid() {
        return new BCPayResult(BCPayResult.RESULT_FAIL, -1, "NO_PAY_CHANNEL", "no payment channel on this machine");
    }
}
