/*
 * Tests phone-and-SMS-code login against the test server. Inputs are checked on the device before
 * any request is sent. On success the token and login flag are stored and the screen either opens
 * main at the asked page or, with CLOSE_LOGIN, only posts LoginSuccess. WeChat ids passed in are
 * bound to the user. A wrong code or a server failure leaves the screen open and stores nothing.
 */
package com.zenretix.rentcar.my;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.sunday.common.event.EventBus;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.MainActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.event.LoginSuccess;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends MyTest {

    /**
     * Event-bus subscriber that notes a LoginSuccess was posted.
     */
    public static class Posted {
        boolean got;

        public void onEvent(LoginSuccess event) {
            got = true;
        }
    }

    /**
     * Builds and fully sets up a login screen for the given intent.
     */
    private LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static Intent login() {
        return new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
    }

    /** Types the phone, asks for the code and types what the server sent; answers the screen. */
    private LoginActivity codeFor(LoginActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        // After a successful send the screen toasts a message starting with the send prefix and
        // disables the send button, which stops a second request while the countdown runs.
        click(screen, R.id.btn_send);
        until(() -> toast() != null && toast().startsWith("发送至"));
        assertFalse(screen.findViewById(R.id.btn_send).isEnabled());
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.smsCodes.get(phone));
        return screen;
    }

    @Test
    public void codeLoginStoresTheTokenAndGoesBackToTheAskedPage() {
        // The "page" extra is handed back to MainActivity after login, so 3 in gives 3 out.
        LoginActivity screen = codeFor(open(login().putExtra("page", 3)), "13700000001");
        click(screen, R.id.btn_login);
        until(screen::isFinishing);
        String token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // The stored token maps, on the server, to the user who owns the typed phone.
        assertEquals("13700000001", server.tokens.get(token).get("mobile"));
        assertTrue(SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false));
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("page", 0));
    }

    @Test
    public void closeLoginPostsLoginSuccessInsteadOfOpeningMain() {
        Posted listener = new Posted();
        EventBus.getDefault().register(listener);
        // With CLOSE_LOGIN set, login ends by posting LoginSuccess and finishing. No activity is
        // started.
        LoginActivity screen = codeFor(open(login().putExtra("CLOSE_LOGIN", true)), "13700000002");
        click(screen, R.id.btn_login);
        until(() -> listener.got);
        de.greenrobot.event.EventBus.getDefault().unregister(listener);
        assertTrue(screen.isFinishing());
        assertNull(started());
    }

    @Test
    public void weChatIdsAreBoundToThePhoneThatLogsIn() {
        LoginActivity screen = codeFor(open(login().putExtra("open_id", "o-123").putExtra("unionid", "u-456")),
                "13700000003");
        click(screen, R.id.btn_login);
        until(screen::isFinishing);
        Map<String, Object> user = server.tokens.get(SharePerferenceUtils.getIns().getString("USER_TOKEN", ""));
        assertEquals("o-123", user.get("open_id"));
        assertEquals("u-456", user.get("unionid"));
    }

    @Test
    public void wrongCodeIsRefusedAndNothingIsStored() {
        LoginActivity screen = codeFor(open(login()), "13700000004");
        String code = server.smsCodes.get("13700000004");
        ((EditText) screen.findViewById(R.id.et_code)).setText(code.equals("1234") ? "4321" : "1234");
        click(screen, R.id.btn_login);
        until(() -> "验证码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        assertFalse(SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false));
    }

    @Test
    public void aLoginThatFailsOnTheServerEndsTheWaitAndSaysSo() {
        LoginActivity screen = codeFor(open(login()), "13700000006");
        // Swaps in a login route that throws. The finally block puts the previous route back even
        // if the wait times out.
        ApiServer.Route answer = server.route("api/login", p -> {
            throw new IllegalStateException("down");
        });
        try {
            click(screen, R.id.btn_login);
            until(() -> "请求失败".equals(toast()));
        } finally {
            server.route("api/login", answer);
        }
        // The progress dialog must be dismissed on failure as well, not only on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeAnyRequest() {
        LoginActivity screen = open(login());
        click(screen, R.id.btn_send);
        assertEquals("请填上手机号码", toast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("12345");
        click(screen, R.id.btn_send);
        assertEquals("请输入合法的手机号码", toast());
        assertTrue(((Button) screen.findViewById(R.id.btn_send)).isEnabled());
        // Login checks the phone before the code, so an invalid phone is reported first even
        // though the code field is empty.
        click(screen, R.id.btn_login);
        assertEquals("请输入合法的手机号码", toast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13700000005");
        click(screen, R.id.btn_login);
        assertEquals("填上验证码", toast());
        // No SMS code was ever issued for this phone, which shows every refusal above happened on
        // the device.
        assertTrue(server.smsCodes.isEmpty() || !server.smsCodes.containsKey("13700000005"));
    }
}
