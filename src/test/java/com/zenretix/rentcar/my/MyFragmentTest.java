/*
 * Tests the "my" tab fragment hosted alone in a bare activity. When signed in, it fetches the
 * profile, then fills in name, balance, points, red packets and tier, and binds the push client id
 * to the user. Its entries open their screens with the needed extras, but some do nothing until a
 * profile is loaded. Pull-to-refresh reloads the profile and keeps the old data when the token
 * lapses, and logging out unbinds the push id and clears the stored login. The controller and host
 * fields are shared by the helpers, and open must run before any other helper.
 */
package com.zenretix.rentcar.my;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.sunday.common.event.EventBus;
import com.sunday.common.widgets.EmptyLayout;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.VerifyActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.activity.my.BillingDetailsActivity;
import com.zenretix.rentcar.activity.my.BrowseRecordActivity;
import com.zenretix.rentcar.activity.my.FavorateRecordActivity;
import com.zenretix.rentcar.activity.my.InfoActivity;
import com.zenretix.rentcar.activity.my.InviteFriendsActivity;
import com.zenretix.rentcar.activity.my.MemberServiceActivity;
import com.zenretix.rentcar.activity.my.MessageActivity;
import com.zenretix.rentcar.activity.my.OrderActivity;
import com.zenretix.rentcar.activity.my.PersonActivity;
import com.zenretix.rentcar.activity.my.RechargePayActivity;
import com.zenretix.rentcar.activity.my.RedActivity;
import com.zenretix.rentcar.entity.User;
import com.zenretix.rentcar.event.LoginSuccess;
import com.zenretix.rentcar.fragment.MyFragment;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends MyTest {
    /**
     * Kept so a test can drive the host through pause and resume.
     */
    private ActivityController<AppCompatActivity> tab;
    private Activity host;

    /** The "my" tab as the user reaches it; waits for the profile when signed in. */
    private MyFragment open(boolean signedIn) {
        // commitNow attaches the fragment at once, so its views can be looked up as soon as this
        // returns.
        tab = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = tab.get();
        MyFragment my = new MyFragment();
        ((AppCompatActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        // A non-empty name marks the point where the profile request has come back and been shown.
        if (signedIn) until(() -> text(R.id.tv_name).length() > 0);
        return my;
    }

    /**
     * Reads a TextView from the host activity, which holds the fragment's views.
     */
    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsNameMoneyPointsAndTier() {
        Map<String, Object> ann = signIn(1);
        ann.put("balance", "88.00");
        ann.put("point", "120");
        // Group level 3 should show the third tier name, the gold card.
        ann.put("group_level", 3);
        open(true);
        assertEquals("Ann", text(R.id.tv_name));
        assertEquals("¥88.00", text(R.id.tv_account_balance));
        assertEquals("我的积分：120", text(R.id.tv_integral));
        // Her unused red packets: 50 and 20.
        assertEquals("¥70.00", text(R.id.tv_red));
        assertEquals("金卡会员", text(R.id.tv_member_name));
        // Loading the profile also sends this device's push client id to the server, which stores
        // it as "cid".
        assertEquals(PushManager.getInstance().getClientid(host), ann.get("cid"));
    }

    @Test
    public void eachLevelShowsItsCard() {
        signIn(2);
        open(true);
        String[] names = {"铜卡会员", "银卡会员", "金卡会员", "钻石会员"};
        for (int level = 1; level <= 4; level++) {
            // Posting a User on the bus updates the tier label directly, so each level from 1 to 4
            // maps to names[level - 1].
            EventBus.getDefault().post(new Gson().fromJson("{code:200,data:{nickname:'Bob',group_level:" + level + "}}", User.class));
            assertEquals(names[level - 1], text(R.id.tv_member_name));
        }
    }

    @Test
    public void signedOutTabAsksNothing() throws Exception {
        Map<String, Object> carl = server.addUser("13800000009", "Carl");
        server.tokens.put("token-carl", carl);
        // A valid token is stored, but the login flag is not set. The tab must still request
        // nothing.
        SharePerferenceUtils.getIns().putString("USER_TOKEN", "token-carl");
        open(false);
        // Sleeps, then drains the main looper, so any request the tab had sent would have been
        // handled before the asserts run.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals("", text(R.id.tv_name));
        assertNull(carl.get("cid"));
    }

    @Test
    public void messageIconTellsOfUnreadMessages() {
        open(false);
        assertEquals(R.drawable.icon_xiaoxi_def, icon(R.id.iv_message));
        PushMessagesTest.push("{pid:7,title:'Hi',content:'Welcome',date:'2024-05-01 10:00:00'}");
        // The icon is checked again after a pause and resume, by which time the pushed message
        // counts as unread.
        tab.pause().resume();
        assertEquals(R.drawable.icon_youxiaoxi_def, icon(R.id.iv_message));
    }

    /**
     * Returns the drawable resource id the icon was built from, so icons can be compared by
     * resource.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) host.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        Map<String, Object> bob = signIn(2);
        open(true);
        click(host, R.id.img_person);
        Intent picker = started();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The avatar picker is opened in single-select mode.
        assertEquals(MultiImageSelectorActivity.MODE_SINGLE, picker.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, -1));
        pick(host, picker, picture());
        // The upload is asynchronous. The test waits until the server has an avatar for the user,
        // then checks that content is served for it.
        until(() -> bob.get("avatar") != null);
        assertTrue(served((String) bob.get("avatar")) > 0);
    }

    @Test
    public void verifyNeedsAlipay() {
        signIn(1);
        open(true);
        // With nothing installed to handle the payment scheme, the tab toasts and starts nothing.
        click(host, R.id.tv_authentication);
        assertEquals("请先安装支付宝再进行认证。", toast());
        assertNull(started());
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        // Registers a resolver for the scheme, so the same click now opens verification and
        // records "my" as where it came from.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        click(host, R.id.tv_authentication);
        Intent verify = started();
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("my", SharePerferenceUtils.getIns().getString("FROM", ""));
    }

    @Test
    public void browseRecordsListTheViewedCarsNewestFirst() {
        signIn(2);
        open(true);
        click(host, R.id.tv_record);
        Intent records = started();
        BrowseRecordActivity none = Robolectric.buildActivity(BrowseRecordActivity.class, records).setup().get();
        assertEquals("浏览记录", ((TextView) none.findViewById(R.id.title)).getText().toString());
        EmptyLayout empty = (EmptyLayout) none.findViewById(R.id.empty_layout);
        // A new user has no browse records, so the list shows the empty state, error state 3.
        until(() -> empty.getErrorState() == 3);

        // Opening the details of cars 1 and 3, and waiting for each name, is what records the
        // visits.
        for (int car : new int[]{1, 3}) {
            Activity details = Robolectric.buildActivity(CarDetailActivity.class, new Intent().putExtra("car_id", car)).setup().get();
            until(() -> ((TextView) details.findViewById(R.id.car_details_name)).length() > 0);
        }
        BrowseRecordActivity screen = Robolectric.buildActivity(BrowseRecordActivity.class, records).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 2);
        rows(list);
        // Newest first: car 3 (SUV), viewed last, comes before car 1 (Compact).
        assertEquals("SUV", rowText(list, 0, R.id.tv_name));
        assertEquals("Compact", rowText(list, 1, R.id.tv_name));
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_item));
        assertEquals(1, started().getIntExtra("car_id", 0));
    }

    @Test
    public void entriesOpenTheirScreens() {
        Map<String, Object> ann = signIn(1);
        ann.put("group_level", 2);
        ann.put("point", "300");
        open(true);
        // Each pair is a clickable view and the activity it must start. Some ids open the same
        // screen. The switch below also checks the extras that certain entries carry.
        Object[][] entries = {{R.id.tv_balance, RechargePayActivity.class}, {R.id.lv_recharge, RechargePayActivity.class},
                {R.id.tv_member_service, MemberServiceActivity.class}, {R.id.lv_red, RedActivity.class},
                {R.id.tv_order, OrderActivity.class}, {R.id.tv_details, BillingDetailsActivity.class},
                {R.id.tv_favorate, FavorateRecordActivity.class}, {R.id.tv_record, BrowseRecordActivity.class},
                {R.id.tv_question, InviteFriendsActivity.class}, {R.id.lv_invite_friend, InviteFriendsActivity.class},
                {R.id.tv_info, PersonActivity.class}, {R.id.tv_name, InfoActivity.class},
                {R.id.iv_message, MessageActivity.class}};
        for (Object[] entry : entries) {
            click(host, (Integer) entry[0]);
            Intent intent = started();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            switch ((Integer) entry[0]) {
                case R.id.tv_balance:
                    assertEquals(ann.get("balance"), intent.getStringExtra("balance"));
                    break;
                case R.id.tv_member_service:
                    // GRADE comes from group_level 2, and the integral string from point "300".
                    assertEquals(2, intent.getIntExtra("GRADE", 0));
                    assertEquals("300", intent.getStringExtra("integral"));
                    break;
                case R.id.lv_invite_friend:
                    assertEquals(ann.get("spread_url"), intent.getStringExtra("url"));
                    break;
                case R.id.tv_info:
                    assertEquals(1, intent.getIntExtra("USER_ID", 0));
                    break;
                case R.id.tv_name:
                    assertEquals("Ann", intent.getStringExtra("name"));
                    break;
            }
        }
    }

    @Test
    public void entriesNeedingTheProfileWaitForIt() {
        open(false);
        // With no profile loaded, these four entries must start nothing.
        for (int id : new int[]{R.id.tv_name, R.id.tv_sign, R.id.tv_info, R.id.lv_invite_friend}) click(host, id);
        assertNull(started());
    }

    @Test
    public void aLoginMadeHereRefreshesAndALapsedOneKeepsTheProfile() throws Exception {
        open(false);
        Map<String, Object> bob = signIn(2);
        // Signing in after the tab opened signed-out only takes effect once LoginSuccess is
        // posted.
        EventBus.getDefault().post(new LoginSuccess());
        until(() -> text(R.id.tv_name).length() > 0);
        bob.put("balance", "9.00");
        pull();
        assertEquals("¥9.00", text(R.id.tv_account_balance));
        // Removing the token makes the next refresh fail. The tab toasts, and the balance entry
        // still passes the last loaded "9.00".
        server.tokens.remove("token-2");
        pull();
        assertEquals("没有获取到个人信息", toast());
        click(host, R.id.tv_balance);
        assertEquals("9.00", started().getStringExtra("balance"));
    }

    /**
     * Runs a refresh the way a swipe would. The private listener is read through reflection and
     * called, which throws if the field name differs in this support library.
     */
    private void pull() throws Exception {
        SwipeRefreshLayout srl = (SwipeRefreshLayout) host.findViewById(R.id.srl);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first lets the wait for !isRefreshing tell when the fragment has
        // ended the refresh.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        until(() -> !srl.isRefreshing());
    }

    @Test
    public void customerServiceSaysItIsUnavailable() {
        open(false);
        click(host, R.id.tv_customer_service);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logOutUnbindsThePushIdAndForgetsTheLogin() {
        Map<String, Object> ann = signIn(1);
        open(true);
        assertTrue(ann.containsKey("cid"));
        click(host, R.id.tv_exit_login);
        // Confirms the logout dialog with its right-hand button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sunday_alert_right));
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // After logout the login screen is told to return to page 3, the login flag and token are
        // cleared, and the server drops the user's cid in the background.
        assertEquals(3, login.getIntExtra("page", 0));
        assertFalse(SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false));
        assertEquals("", SharePerferenceUtils.getIns().getString("USER_TOKEN", ""));
        until(() -> !ann.containsKey("cid"));
    }
}
