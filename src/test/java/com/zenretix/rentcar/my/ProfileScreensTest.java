/*
 * Runs the identity check, member service, profile edit and back-arrow flows of single screens,
 * checking toasts, started intents, dialogs and what the test server stored. Each test builds its
 * screen with Robolectric from an intent made by intent, fills fields with type and presses views
 * with click, then reads the latest toast or the next started activity. The identity check ends by
 * starting an alipays link, and its answer comes back as a rentcar deep link that opens a result
 * dialog. The profile edit hands the saved user back through an event bus, caught by an Updated
 * instance registered for the test.
 */
package com.zenretix.rentcar.my;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunday.common.event.EventBus;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.MainActivity;
import com.zenretix.rentcar.activity.car.VerifyActivity;
import com.zenretix.rentcar.activity.my.AutoInfoAddActivity;
import com.zenretix.rentcar.activity.my.FootPrintActivity;
import com.zenretix.rentcar.activity.my.InfoActivity;
import com.zenretix.rentcar.activity.my.MemberServiceActivity;
import com.zenretix.rentcar.activity.my.OrderActivity;
import com.zenretix.rentcar.entity.User;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity check, member service, profile edit and the title bar's back arrow, each from its screen. */
public class ProfileScreensTest extends MyTest {

    /**
     * Event bus subscriber that keeps the last User it was sent, so a test can read what the
     * profile edit published.
     */
    public static class Updated {
        User user;

        public void onEvent(User user) {
            this.user = user;
        }
    }

    /**
     * Explicit intent for a screen class within the test application.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Sets a field's text directly, without key events.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void verifyChecksTheFormThenHandsTheServersCertifyPageToAlipay() {
        Map<String, Object> ann = signIn(1);
        // The identity screen reads its origin from this preference, which decides where it leads
        // afterwards.
        SharePerferenceUtils.getIns().putString("FROM", "my");
        VerifyActivity screen = Robolectric.buildActivity(VerifyActivity.class, intent(VerifyActivity.class)).setup().get();
        // Each press checks the form up to the first failing rule, so the toasts walk through an
        // empty name, an empty number, a four-digit number and then a name in Latin letters.
        click(screen, R.id.verify_done);
        assertEquals("用户姓名不得为空。", toast());
        type(screen, R.id.verify_name, "张三");
        click(screen, R.id.verify_done);
        assertEquals("身份证号不得为空。", toast());
        type(screen, R.id.verify_number, "1234");
        click(screen, R.id.verify_done);
        assertEquals("请填写正确的身份证号。", toast());
        type(screen, R.id.verify_name, "Zhang");
        click(screen, R.id.verify_done);
        assertEquals("请填写正确的用户姓名。", toast());
        // Failing checks leave the screen open.
        assertFalse(screen.isFinishing());

        type(screen, R.id.verify_name, "张三");
        type(screen, R.id.verify_number, "11010119900307777X");
        // With a valid name and an 18-character number the screen closes and asks the server for a
        // certify page before starting the link, hence the wait.
        click(screen, R.id.verify_done);
        assertTrue(screen.isFinishing());
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Uri alipay = started().getData();
        assertEquals("alipays", alipay.getScheme());
        // The certify page's address rides as the url query parameter of the alipays link, and the
        // server has kept the submitted name, number and origin on the user.
        assertEquals(server.base() + "certify?user=1&from=1", alipay.getQueryParameter("url"));
        assertEquals(ApiServer.map("name", "张三", "id_number", "11010119900307777X", "from", "1"), ann.get("verify"));
    }

    @Test
    public void alipaysAnswerShowsTheResultAndLeadsBackToMy() {
        // The app's own scheme carries the outcome back; status success picks the success image in
        // the result dialog.
        Intent back = intent(VerifyActivity.class).setData(Uri.parse("rentcar://verify?status=success&from=1"));
        VerifyActivity screen = Robolectric.buildActivity(VerifyActivity.class, back).setup().get();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(R.mipmap.auth_success, shadowOf(((ImageView) dialog.findViewById(R.id.me_auth_result_img))
                .getDrawable()).getCreatedFromResId());
        // Closing the dialog opens the main screen on page 3 and finishes the identity screen.
        click(dialog.findViewById(R.id.me_auth_result_cancel));
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("page", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void memberServiceShowsTheGradeAndOpensBothCreditEntries() {
        // Grade 4 and the integral string arrive as extras; the integral is shown after a fixed
        // label.
        Intent member = intent(MemberServiceActivity.class).putExtra("GRADE", 4).putExtra("integral", "300");
        MemberServiceActivity screen = Robolectric.buildActivity(MemberServiceActivity.class, member).setup().get();
        assertEquals("积分： 300", ((TextView) screen.findViewById(R.id.tv_integral)).getText().toString());
        assertEquals(R.drawable.icon_zanshidatu_def, shadowOf(((ImageView) screen.findViewById(R.id.iv_grade))
                .getDrawable()).getCreatedFromResId());
        // The car credit entry opens the car info form with FROM 2; the credit button opens the
        // footprint screen.
        click(screen, R.id.tv_car_credit);
        Intent car = started();
        assertEquals(AutoInfoAddActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(2, car.getIntExtra("FROM", 0));
        click(screen, R.id.btn_credit);
        assertEquals(FootPrintActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void infoEditSavesNameSexAndSignAndHandsTheUserBack() {
        Map<String, Object> bob = signIn(2);
        Updated updated = new Updated();
        // Registered before the screen is built so the event sent on save is caught.
        EventBus.getDefault().register(updated);
        Intent info = intent(InfoActivity.class).putExtra("name", "Bob").putExtra("sex", "男").putExtra("sign", "");
        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        assertEquals("Bob", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());

        // A name of only a space counts as empty: save shows a toast and the screen stays open.
        type(screen, R.id.et_name, " ");
        click(screen, R.id.common_head_right_txt);
        until(() -> "昵称不能为空".equals(toast()));
        assertFalse(screen.isFinishing());

        type(screen, R.id.et_name, "Bobby");
        type(screen, R.id.et_sign, "On the road");
        // Sex is picked from a dialog, whose option writes its text back into the sex view.
        click(screen, R.id.et_sex);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv));
        assertEquals("女", ((TextView) screen.findViewById(R.id.et_sex)).getText().toString());
        click(screen, R.id.common_head_right_txt);
        // Saving is a server call, so the test waits for the screen to finish before reading the
        // server's user.
        until(screen::isFinishing);
        de.greenrobot.event.EventBus.getDefault().unregister(updated);
        assertEquals("Bobby", bob.get("nickname"));
        assertEquals("女", bob.get("sex"));
        assertEquals("On the road", bob.get("bio"));
        // The event carries the user as saved, with the new nickname.
        assertEquals("Bobby", updated.user.getData().getNickname());
    }

    @Test
    public void aWomanWhoEditsOnlyHerNameStaysAWoman() {
        Map<String, Object> ann = signIn(1);
        // The server and the screen's extra start with the same sex, so a name-only save must send
        // it back unchanged.
        ann.put("sex", "女");
        Intent info = intent(InfoActivity.class).putExtra("name", "Ann").putExtra("sex", "女").putExtra("sign", "");
        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        type(screen, R.id.et_name, "Annie");
        click(screen, R.id.common_head_right_txt);
        until(screen::isFinishing);
        assertEquals("Annie", ann.get("nickname"));
        assertEquals("女", ann.get("sex"));
    }

    @Test
    public void theTitleBarsBackArrowClosesTheScreen() {
        // Each of these screens, built with no extras, must close on the back arrow.
        for (Class<? extends android.app.Activity> type : Arrays.asList(InfoActivity.class, MemberServiceActivity.class, OrderActivity.class)) {
            android.app.Activity screen = Robolectric.buildActivity(type, intent(type)).setup().get();
            click(screen, R.id.back);
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
        // The identity check keeps its own: begun from the my tab, it goes back there.
        SharePerferenceUtils.getIns().putString("FROM", "1");
        // Built with FROM set to 1, the identity screen's back arrow starts the main screen on
        // page 3 rather than only closing.
        click(Robolectric.buildActivity(VerifyActivity.class, intent(VerifyActivity.class)).setup().get(), R.id.back);
        assertEquals(3, started().getIntExtra("page", 0));
    }
}
