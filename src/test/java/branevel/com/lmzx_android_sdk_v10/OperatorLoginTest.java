/*
 * Drives the credit SDK's carrier login screen under Robolectric against a GatewayServer started
 * fresh for each test. The server's address is stored as "env" before any screen opens. Tests type
 * into fields, then poll with waitFor until toasts and row visibility show that a lookup or submit
 * has been handled. Some state is static and shared between tests: CodeDlgUtils keeps the code
 * dialog and its views, and OperaterController.kind is static.
 */
package branevel.com.lmzx_android_sdk_v10;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import branevel.com.lmzx_android_sdk_v10.bean.Fuction;
import branevel.com.lmzx_android_sdk_v10.bean.IntentData;
import branevel.com.lmzx_android_sdk_v10.commom.SearchPage.CommPgrAty;
import branevel.com.lmzx_android_sdk_v10.commom.sdk.LmzxSdkImpl;
import branevel.com.lmzx_android_sdk_v10.controller.OperaterController;
import branevel.com.lmzx_android_sdk_v10.ui.OperatorLoginActivity;
import branevel.com.lmzx_android_sdk_v10.util.CodeDlgUtils;
import branevel.com.lmzx_android_sdk_v10.util.SharedpreferenceUtils;
import branevel.com.lmzx_android_sdk_v10.util.callback.ObservableManager;
import standin.GatewayServer;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OperatorLoginTest {
    private GatewayServer gateway;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayServer();
        save("env", gateway.start());
        // The dialog is held statically, and clearing it stops a dialog left by an earlier test
        // from satisfying a later waitFor.
        CodeDlgUtils.setDialog(null);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void looksUpTheNumberSubmitsAndAnswersTheCode() throws Exception {
        OperatorLoginActivity a = open();
        lookUp(a, "13901001234", "北京移动", VISIBLE, GONE);
        type(a, R.id.etOperatorPwd, "123456");
        type(a, R.id.etCustPwd, "654321");
        ((CheckBox) a.findViewById(R.id.cb_base_agreement2)).setChecked(true);
        a.findViewById(R.id.btnOperatorLoginTest).performClick();
        // The click only records the start of CommPgrAty, so the test builds that page itself from
        // the recorded intent to watch the search state.
        CommPgrAty page = Robolectric.buildActivity(CommPgrAty.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> CodeDlgUtils.getDialog() != null && CodeDlgUtils.getDialog().isShowing());
        Map<String, String> task = gateway.lastTask();
        // All five fields are joined into one string so that a mismatch shows them together. The
        // state checked here is the one before the code is answered.
        assertEquals("13901001234 123456 654321 北京移动 0001", task.get("username") + " " + task.get("password")
                + " " + task.get("otherInfo") + " " + task.get("city") + " " + task.get("state"));
        assertEquals(task.get("token"), SharedpreferenceUtils.getToken(a));
        assertEquals("短信验证码已发送至13901001234", text(CodeDlgUtils.v, R.id.tvhead1));
        CodeDlgUtils.etCode.setText(task.get("code"));
        CodeDlgUtils.v.findViewById(R.id.etOperBtn).performClick();
        waitFor(() -> "查询成功".equals(text(page.getWindow().getDecorView(), R.id.lmzxSearchState)));
        // The same map now shows a new state, so lastTask() must return a map the server keeps
        // updating.
        assertEquals("0000", task.get("state"));
    }

    @Test
    public void provinceAndCarrierPickTheExtraRows() throws Exception {
        OperatorLoginActivity a = open();
        lookUp(a, "13901001234", "北京移动", VISIBLE, GONE);
        // kind is static and set by each lookup: it is 3 after the first number here and 1 after
        // the last.
        assertEquals(3, OperaterController.kind);
        lookUp(a, "13304311234", "吉林电信", GONE, GONE);
        assertEquals("吉林", a.controller.specialProvince);
        lookUp(a, "13303511234", "山西电信", GONE, VISIBLE);
        lookUp(a, "13708711234", "云南移动", GONE, GONE);
        assertEquals(1, OperaterController.kind);
        // A province with no special rows clears specialProvince to the empty string, not null.
        assertEquals("", a.controller.specialProvince);
        type(a, R.id.etOperatorName, "12345678901");
        // Eleven digits starting with 12 are rejected with a toast as soon as they are typed.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLookupAnsweredWithAnErrorPageLeavesTheFormAsItWas() throws Exception {
        String env = SharedpreferenceUtils.getEnv(ctx);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Crashes on any thread without its own handler are collected instead of ending the run.
        // The previous handler is restored in finally.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // Only the first lookup goes to a path the gateway does not serve. env is restored
            // before the second number, which must then load normally.
            save("env", env.replace("/api/gateway", "/api/missing"));
            OperatorLoginActivity a = open();
            type(a, R.id.etOperatorName, "13901001234");
            save("env", env);
            lookUp(a, "13303511234", "山西电信", GONE, VISIBLE);
            // An empty list prints as "[]", so on failure the message lists the collected
            // exceptions.
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void theCarInsuranceBizTypeHasItsOwnFunction() {
        assertEquals(Fuction.LMZXSDKFunctionAutoinsurance, Fuction.getFuction(BaseUrl.CARINSU));
    }

    @Test
    public void storedNumberIsFilledLockedAndLookedUp() throws Exception {
        // Both values are stored before the screen opens, so it starts with the number filled in,
        // the field disabled and a lookup already under way.
        save("phoneNo", "13303511234");
        save("canModify", "false");
        OperatorLoginActivity a = open();
        EditText name = (EditText) a.findViewById(R.id.etOperatorName);
        assertFalse(name.isEnabled());
        waitFor(() -> "山西电信".equals(ShadowToast.getTextOfLatestToast()) && a.findViewById(R.id.llIDcard).getVisibility() == VISIBLE);
        a.findViewById(R.id.imageview).performClick();
        assertEquals("当前手机号不支持修改", ShadowToast.getTextOfLatestToast());
        assertEquals("13303511234", name.getText().toString());
        type(a, R.id.etOperatorPwd, "1");
        // ivimg0 appears once the password field has text, and tapping it hides the icon and
        // empties the field.
        assertEquals(VISIBLE, a.findViewById(R.id.ivimg0).getVisibility());
        a.findViewById(R.id.ivimg0).performClick();
        assertEquals(GONE, a.findViewById(R.id.ivimg0).getVisibility());
        assertEquals("", text(a.getWindow().getDecorView(), R.id.etOperatorPwd));
    }

    @Test
    public void isInputValidNamesTheFirstMissingField() throws Exception {
        OperatorLoginActivity a = open();
        OperaterController c = a.controller;
        // Each expect asserts one failure and its toast. Filling one field at a time shows the
        // order of the checks: number, service password and its 20-character limit, ID card when
        // its row shows, customer password and its limit when that row shows, then the agreement.
        expect(c, "手机号格式错误");
        lookUp(a, "13001001234", "北京联通", GONE, GONE);
        expect(c, "服务密码不为空");
        type(a, R.id.etOperatorPwd, "123456789012345678901");
        expect(c, "最长可输入20位");
        type(a, R.id.etOperatorPwd, "123456");
        c.llIDcard.setVisibility(VISIBLE);
        expect(c, "请输入正确的身份证号码");
        c.llIDcard.setVisibility(GONE);
        expect(c, "请先阅读协议");
        c.llOperatorCustPwd.setVisibility(VISIBLE);
        expect(c, "客服密码不为空");
        type(a, R.id.etCustPwd, "123456789012345678901");
        expect(c, "客服密码最长可输入20位");
        type(a, R.id.etCustPwd, "654321");
        c.cbAgreeement.setChecked(true);
        assertTrue(c.isInputValid());
        type(a, R.id.etOperatorName, "139");
        expect(c, "请输入正确的手机号码");
    }

    @Test
    public void doUpdateTakesTokenThenErrorThenJilin() {
        OperatorLoginActivity a = open();
        publish(OperaterController.TAG, "t1", "isJL", "吉林电信");
        assertEquals("t1", SharedpreferenceUtils.getToken(a));
        // A map that carries the TAG key stores the token and leaves the province untouched, even
        // when isJL is present.
        assertNull(a.controller.param.getProvice());
        publish("error", "failed", "isJL", "吉林电信");
        assertEquals("t1", SharedpreferenceUtils.getToken(a));
        // An "error" entry keeps the token but clears specialProvince.
        assertEquals("", a.controller.specialProvince);
        publish("isJL", "吉林电信", "other", "");
        assertEquals("吉林", a.controller.specialProvince);
        // isJL without the TAG key sets both specialProvince and the parameter's province.
        assertEquals("吉林电信", a.controller.param.getProvice());
    }

    @Test
    public void searchFailureAndCodeDialogNotices() throws Exception {
        save("token", "old");
        OperatorLoginActivity a = open();
        // Calls the SDK entry directly with the service password "12". The page then shows a
        // password error, and the failed search keeps the old token.
        LmzxSdkImpl.getInstance().searchOperator(a, "13502001234", "12", "all", "", "", "", "广东移动", null, null);
        CommPgrAty page = Robolectric.buildActivity(CommPgrAty.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> "服务密码错误".equals(text(page.getWindow().getDecorView(), R.id.lmzxSearchState)));
        assertEquals("old", SharedpreferenceUtils.getToken(a));

        showDialog(page, "city", "吉林电信");
        // notice() ends with the visibility constant, where 0 is View.VISIBLE and 8 is View.GONE.
        // The 吉林电信 city also sets the controller's province, just as 广东移动 does below.
        assertEquals("请用手机13304311234 发送CXXD至10001获取验证码 0", notice());
        assertEquals("吉林电信", a.controller.param.getProvice());
        showDialog(page, "city", "广东移动");
        assertEquals("短信验证码已发送至13304311234  0", notice());
        assertEquals("广东移动", a.controller.param.getProvice());
        showDialog(page, "suffix", "qq.com");
        // For a qq.com suffix the notice is hidden and the input hint asks for a separate
        // password.
        assertEquals("提示  8 请输入独立密码", notice() + " " + CodeDlgUtils.etCode.getHint());
        showDialog(page, "suffix", "163.com");
        assertEquals("请输入验证码 13304311234 8", notice());
        showDialog(page, "bizType", BaseUrl.JD);
        assertEquals("短信验证码已发送至手机13304311234  0", notice());

        CodeDlgUtils.etCode.setText("123456");
        assertEquals("123456", CodeDlgUtils.getCode());
        // Closing cancels the search: it shows a toast, resets the static dialog to null and
        // finishes the progress page.
        CodeDlgUtils.v.findViewById(R.id.ivClose).performClick();
        assertEquals("取消查询", ShadowToast.getTextOfLatestToast());
        assertNull(CodeDlgUtils.getDialog());
        assertTrue(page.isFinishing());
    }

    private void save(String key, String value) {
        // Writes one key into the "default_settings" store through saveToken, the same store that
        // getEnv and getToken read in these tests.
        SharedpreferenceUtils.saveToken("default_settings", ctx, key, value);
    }

    private static OperatorLoginActivity open() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(OperatorLoginActivity.class).setup().get();
    }

    private static void lookUp(OperatorLoginActivity a, String no, String where, int custPwdRow, int idCardRow) throws Exception {
        type(a, R.id.etOperatorName, no);
        // The toast alone is not enough to end the wait; both rows must already show the expected
        // visibility.
        waitFor(() -> where.equals(ShadowToast.getTextOfLatestToast())
                && a.findViewById(R.id.llOperatorCustPwd).getVisibility() == custPwdRow
                && a.findViewById(R.id.llIDcard).getVisibility() == idCardRow);
    }

    private static void expect(OperaterController c, String message) {
        assertFalse(c.isInputValid());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static void publish(String key, String value, String key2, String value2) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        map.put(key2, value2);
        // Both entries go into one map, which is always published under TAG as the observer key.
        ObservableManager.getInstance().doLogic(OperaterController.TAG, map);
    }

    private static void showDialog(Context page, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("username", "13304311234");
        map.put(key, value);
        IntentData data = new IntentData();
        data.setMap(map);
        // Opens the code dialog on the page, with only the username and the one chosen entry in
        // its map.
        CodeDlgUtils.showDialog(page, null, data);
    }

    /** Heading, notice text and notice visibility of the code dialog. */
    private static String notice() {
        TextView tv = (TextView) CodeDlgUtils.v.findViewById(R.id.tvOperTitle);
        return text(CodeDlgUtils.v, R.id.tvhead1) + " " + tv.getText() + " " + tv.getVisibility();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper and waits for OkHttp's threads until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 250 rounds, each advancing the looper 20 ms and then sleeping 20 ms of real
        // time, so it waits about 5 s before failing.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
