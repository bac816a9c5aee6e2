/*
 * Drives the in-app web screens through Robolectric and checks what they load, share and start. A
 * plain page screen loads its URL, offers sharing only when opened with a "from" extra, and sends
 * the red-packet list URL on to the bridge screen while loading other links in place. The bridge
 * screen tags its URL with zuhaoche, answers the page's "token" call with a bearer that differs
 * for guests and signed-in users, and sends guests to log in. The booking screen builds its URL
 * and first script call from the trip extras, then reacts to date-picker and car-code calls from
 * the page.
 */
package com.zenretix.rentcar.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.index.RentCarActivity;
import com.zenretix.rentcar.activity.index.WebViewActivity;
import com.zenretix.rentcar.activity.my.WebMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTest extends HomeTest {
    /**
     * One page URL shared by the tests, so loads, share texts and forwarded extras can be compared
     * against a single value.
     */
    private static final String PAGE = "https://m.rentcar.example/offer.html";

    /**
     * Takes the next started intent, checks that it is a chooser, and returns the text of the
     * intent wrapped inside it. This is the text a user would send.
     */
    private static String shared() throws InterruptedException {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void aBannerPageLoadsWithShareAndHandsTheRedPacketListToTheBridgePage() throws Exception {
        // A "from" of 1 is what makes the share icon appear. The tests further down show it stays
        // hidden without that extra.
        Activity screen = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("title", "Spring offer")
                .putExtra("url", PAGE).putExtra("from", 1)).setup().get();
        assertEquals("Spring offer", text(screen, R.id.title));
        WebView web = (WebView) screen.findViewById(R.id.webiew);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        screen.findViewById(R.id.imgRignt).performClick();
        assertTrue(shared().contains(PAGE));

        String list = "https://m.rentcar.example/discount_temp/index-list.html";
        // Returning true means the screen takes over this URL itself. For the list page it opens
        // the bridge screen instead of loading the page.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, list));
        Intent bridge = nextStarted();
        assertEquals(WebMsgActivity.class.getName(), bridge.getComponent().getClassName());
        assertEquals(list, bridge.getStringExtra("url"));
        assertEquals("Spring offer", bridge.getStringExtra("title"));
        // Any other URL is not taken over, so the web view loads it in place. The next assertion
        // checks this.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://m.rentcar.example/a.html"));
        assertEquals("https://m.rentcar.example/a.html", shadow.getLastLoadedUrl());
    }

    @Test
    public void aPageOpenedWithoutFromHasNoShare() {
        Activity screen = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", PAGE)).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.imgRignt).getVisibility());
    }

    @Test
    public void theBridgePageGetsTheTokenAndSendsAGuestToLogIn() throws Exception {
        Activity screen = Robolectric.buildActivity(WebMsgActivity.class, new Intent().putExtra("title", "红包")
                .putExtra("url", PAGE)).setup().get();
        BridgeWebView web = (BridgeWebView) screen.findViewById(R.id.webView);
        // The bridge screen appends the zuhaoche query flag before loading. A guest gets true
        // here, while the shared link further down carries false.
        assertEquals(PAGE + "?zuhaoche=true", shadowOf(web).getLastLoadedUrl());
        BridgeWebView.Page page = (BridgeWebView.Page) shadowOf(web).getJavascriptInterface("AndroidBridge");
        // The arguments are the handler name, its data and a callback id. Idling the main looper
        // lets the reply script run before it is read.
        page.call("token", "", "1");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("Bearer zuhaoche"));
        page.call("zuhaocheLogin", "", "2");
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("CLOSE_LOGIN", false));
        screen.findViewById(R.id.imgRignt).performClick();
        assertTrue(shared().contains(PAGE + "?zuhaoche=false"));

        // Signing in as user 0 should turn the bearer into that user's token, token-0, in place of
        // the guest value.
        signIn(0);
        screen = Robolectric.buildActivity(WebMsgActivity.class, new Intent().putExtra("url", PAGE)).setup().get();
        web = (BridgeWebView) screen.findViewById(R.id.webView);
        ((BridgeWebView.Page) shadowOf(web).getJavascriptInterface("AndroidBridge")).call("token", "", "3");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("Bearer token-0"));
    }

    @Test
    public void aSiteReachedFromTheBridgePageGetsNoToken() throws Exception {
        signIn(0);
        Activity screen = Robolectric.buildActivity(WebMsgActivity.class, new Intent().putExtra("url", PAGE)).setup().get();
        BridgeWebView web = (BridgeWebView) screen.findViewById(R.id.webView);
        // Once the view has moved to another host, a token request must not get the signed-in
        // token. String.valueOf covers the case where no script ran at all.
        web.loadUrl("https://elsewhere.example/next.html");
        ((BridgeWebView.Page) shadowOf(web).getJavascriptInterface("AndroidBridge")).call("token", "", "1");
        ShadowLooper.idleMainLooper();
        assertFalse(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("token-0"));
    }

    @Test
    public void theBookingPageIsBuiltFromTheChosenTripAndChangesItsDatesThroughThePicker() throws Exception {
        Intent trip = new Intent().putExtra("GET_DATE", "2030-06-01 10:00").putExtra("GET_CITY", "杭州")
                .putExtra("GET_ADDR", "西湖").putExtra("RETURN_DATE", "2030-06-03 18:30").putExtra("RETURN_CITY", "上海")
                .putExtra("RETURN_ADDR", "虹桥").putExtra("DAYS_SUM", 2).putExtra("IS_DELIVERY", true);
        Activity screen = Robolectric.buildActivity(RentCarActivity.class, trip).setup().get();
        BridgeWebView web = (BridgeWebView) screen.findViewById(R.id.index_rent_wv);
        // The values go encoded, as query values.
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("l.rental.example/cars", loaded.getHost() + loaded.getPath());
        // The values and keys arrays run in parallel by index, so each query key is checked
        // against the trip extra it came from.
        String[] values = {"2030-06-01 10:00", "杭州", "2030-06-03 18:30", "上海", "西湖", "虹桥"};
        String[] keys = {"get_time", "get_city", "return_time", "return_city", "get_address", "return_address"};
        for (int i = 0; i < keys.length; i++) assertEquals(values[i], loaded.getQueryParameter(keys[i]));
        String sent = shadowOf(web).getLastEvaluatedJavascript();
        // The first script call hands both trip times to the page under getDate, in month-day
        // form.
        assertTrue(sent, sent.contains("getDate") && sent.contains("06-01 10:00") && sent.contains("06-03 18:30"));

        BridgeWebView.Page page = (BridgeWebView.Page) shadowOf(web).getJavascriptInterface("AndroidBridge");
        // The return day's picker starts after the pick-up day; today's times run out after 23:30.
        page.call("chooseDate", "{\"channel\":\"2\"}", "1");
        ShadowLooper.idleMainLooper();
        assertEquals("还车时间", text(screen, R.id.tvTitle));
        screen.findViewById(R.id.btnSubmit).performClick();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("changeDate"));
        // The earliest return is the day after the pick-up that was passed in.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("06-02 "));

        // The page sends the car code as a string. The car screen gets it as an int car_id and as
        // the string GET_CAR_ID, together with the trip's return city.
        page.call("getCode", "7", "2");
        Intent booked = nextStarted();
        assertEquals(CarDetailActivity.class.getName(), booked.getComponent().getClassName());
        assertEquals(7, booked.getIntExtra("car_id", -1));
        assertEquals("7", booked.getStringExtra("GET_CAR_ID"));
        assertEquals("上海", booked.getStringExtra("RETURN_CITY"));
    }
}
