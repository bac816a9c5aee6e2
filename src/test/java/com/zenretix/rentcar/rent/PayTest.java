/*
 * Drives the order-deposit, renewal and balance top-up payment screens under Robolectric, against
 * the test API server and the BCPay class, which answers FAIL to every request unless
 * answerNextPaidForTest was called just before. Each test first pays as things stand and expects
 * the failure toast with the screen still open. It then arms one SUCCESS and follows the success
 * path back to MainActivity. The armed flag is used up by the next payment request, so arming must
 * come right before the click that pays.
 */
package com.zenretix.rentcar.rent;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.MainActivity;
import com.zenretix.rentcar.activity.car.PayActivity;
import com.zenretix.rentcar.activity.my.DepositPayActivity;
import com.zenretix.rentcar.activity.my.PaySuccessActivity;
import com.zenretix.rentcar.activity.my.RechargePayActivity;
import com.zenretix.rentcar.activity.my.RechargeSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.beecloud.BCPay;

import static com.zenretix.rentcar.rent.Stand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Payments: the stand-in answers unpaid unless the test asks for paid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends Stand {
    /**
     * setup() runs create, start and resume, so the views and their click handlers exist before
     * the test touches them.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * getIntExtra's default of 0 makes a missing page extra fail this check too.
     */
    private static void assertToMyPage(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("page", 0));
    }

    /**
     * BCPay posts its answer to the main looper and click idles that looper, so the callback has
     * already shown its toast here; the screen must stay open so that the user can pay again.
     */
    private static void assertUnpaid(Activity a) {
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void theOrderDepositStaysUnpaidThenPaidLeadsToMyPage() {
        // FROM "0" with an order number and money opens the order-deposit path; the amount appears
        // as the double's own toString, "1000.0".
        PayActivity a = open(PayActivity.class, new Intent().putExtra("FROM", "0")
                .putExtra("ORDER_NUM", "Z00000009").putExtra("ORDER_MONEY", 1000.0));
        assertEquals("1000.0", text(a, R.id.tv_amount));
        click(a, R.id.btn_pay);
        assertUnpaid(a);

        // Arms exactly one SUCCESS, because answer() clears the flag as soon as it reads it.
        BCPay.answerNextPaidForTest();
        // Switches to the Alipay check box before the paid attempt; both channels reach the same
        // answer path.
        click(a, R.id.cb_aipay);
        click(a, R.id.btn_pay);
        assertToMyPage(started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRenewalPaymentStaysUnpaidThenPaidShowsTheNewEnd() {
        // Type 1 is the renewal; the end time is only passed on to the success screen.
        DepositPayActivity a = open(DepositPayActivity.class, new Intent().putExtra("type", 1)
                .putExtra("order_no", "Z00000001").putExtra("amount", "560.0").putExtra("endTime", "2030-01-05 10:00:00"));
        assertEquals("续租金额支付", text(a, R.id.title));
        assertEquals("\u00a5560.0", text(a, R.id.tv_amount));
        click(a, R.id.btn_pay);
        assertUnpaid(a);

        BCPay.answerNextPaidForTest();
        click(a, R.id.btn_pay);
        // The success screen is built from the intent the payment screen started, so the end time
        // travels through those extras.
        PaySuccessActivity done = open(PaySuccessActivity.class, started(a));
        assertEquals("你的订单续租到：2030-01-05 10:00:00", text(done, R.id.tv_end_time));
        click(done, R.id.tv_success);
        assertToMyPage(started(done));
    }

    @Test
    public void aTopUpGetsItsNumberFromTheServerThenPaysByAlipay() {
        // User 1 has no orders, but a top-up still needs a token.
        signIn(1);
        final RechargePayActivity a = open(RechargePayActivity.class, new Intent());
        assertEquals("余额充值", text(a, R.id.title));
        // With no amount typed, the toast appears before any request is made.
        click(a, R.id.btn_next);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_money)).setText("12.5");
        click(a, R.id.btn_next);
        // The top-up asks the server for a bill number on OkHttp threads and only then pays, so
        // wait for both the recorded recharge and a second toast, the payment failure after the
        // empty-amount one.
        until(() -> !server.rent.recharges.isEmpty() && ShadowToast.shownToastCount() > 1);
        assertEquals(12.5, server.rent.recharges.get(0).get("total"));
        assertUnpaid(a);

        BCPay.answerNextPaidForTest();
        click(a, R.id.chb_aipay);
        click(a, R.id.btn_next);
        RechargeSuccessActivity done = open(RechargeSuccessActivity.class, started(a));
        // The success screen shows the amount with a leading minus and the channel chosen.
        assertEquals("-12.5元", text(done, R.id.tv_money));
        assertEquals("支付宝", text(done, R.id.tv_style));
        click(done, R.id.btn_success);
        assertToMyPage(started(done));
    }

    @Test
    public void amountsAreChargedToTheFenAndAnyOtherFromIsATopUp() {
        // 0.29 × 100 in double arithmetic is 28.999999999999996, so a plain cast would give 28;
        // the amount must reach BCPay as 29 fen.
        click(open(RechargePayActivity.class, new Intent().putExtra("FROM", "5").putExtra("ORDER_NUM", "B00000001")
                .putExtra("ORDER_MONEY", 0.29)), R.id.btn_next);
        assertEquals(29, BCPay.lastTotalFeeForTest());

        signIn(1);
        // FROM "1" still shows the top-up title, the same as a missing FROM.
        final RechargePayActivity a = open(RechargePayActivity.class, new Intent().putExtra("FROM", "1"));
        assertEquals("余额充值", text(a, R.id.title));
        ((EditText) a.findViewById(R.id.et_money)).setText("19.99");
        click(a, R.id.chb_aipay);
        click(a, R.id.btn_next);
        // lastTotalFee is static and still holds 29 from above, so the wait ends once the new
        // request arrives; 19.99 × 100 is 1998.9999999999998 as a double, and 1999 fen is
        // expected.
        until(() -> BCPay.lastTotalFeeForTest() != 29);
        assertEquals(1999, BCPay.lastTotalFeeForTest());
    }

    @Test
    public void theServerRefusesATopUpOfNothing() {
        signIn(1);
        // The server lives for the whole test class, so earlier tests may already have recorded
        // recharges; only growth counts.
        int before = server.rent.recharges.size();
        final RechargePayActivity a = open(RechargePayActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_money)).setText("0");
        click(a, R.id.btn_next);
        // Zero passes the local empty check, but the top-up ends in an error toast and the server
        // keeps no recharge for it.
        until(() -> "请输入正确的金额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.rent.recharges.size());
    }
}
