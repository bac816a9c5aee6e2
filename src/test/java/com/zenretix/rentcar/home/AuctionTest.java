/*
 * Tests the auction details screen against the server that HomeTest provides: what a guest sees,
 * paying the bond as an order, and bidding with raised, lowered and outbid prices. Tests sign in
 * through signIn and change server state directly, such as the auction's price, its bids and a
 * user's auction_bond flag, so newAuction resets that state after each test. open builds the
 * screen for auction 1 and waits until its title has loaded. confirmBid walks through the confirm
 * dialog and waits for the result dialog.
 */
package com.zenretix.rentcar.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sunday.common.event.EventBus;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.index.AuctionDetailsActivity;
import com.zenretix.rentcar.activity.my.RechargePayActivity;
import com.zenretix.rentcar.event.AuctionBondEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuctionTest extends HomeTest {

    private static Activity open() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(AuctionDetailsActivity.class,
                new Intent().putExtra("ID", 1)).setup().get();
        // The details arrive by an asynchronous request after setup, so an empty title means they
        // are not shown yet.
        until(() -> !text(screen, R.id.auction_details_title).isEmpty());
        return screen;
    }

    @After
    public void newAuction() {
        // Puts auction 0 back to a price of 500 with no bids, and clears every user's bond,
        // because the tests below change these on the server.
        Map<String, Object> auction = server.auctions.get(0);
        auction.put("current_price", "500");
        ((List<?>) auction.get("auction_bids")).clear();
        for (Map<String, Object> user : server.users) user.remove("auction_bond");
    }

    @Test
    public void showsTheAuctionAndSendsAGuestToLogInForTheBond() throws Exception {
        Activity screen = open();
        assertEquals("豪华轿车", text(screen, R.id.auction_details_title));
        assertEquals("¥500/天", text(screen, R.id.auction_details_current_price));
        // The shown bid starts one step above the current price: 500 plus a step of 100 gives 600.
        assertEquals("¥600", text(screen, R.id.auction_details_price));
        assertEquals(2, pages(screen.findViewById(R.id.auction_details_banner)));
        assertEquals("1", text(screen, R.id.rushbuy_day));
        // Without a paid bond the record hint shows and the bidding controls stay hidden, and
        // tapping the bond while signed out opens the login screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.auction_details_record_hint).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.auction_details_auction).getVisibility());
        screen.findViewById(R.id.auction_details_bond).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("CLOSE_LOGIN", false));
    }

    @Test
    public void theBondIsPaidAsAnOrderAndOpensBiddingOncePaid() throws Exception {
        signIn(1);
        Activity screen = open();
        screen.findViewById(R.id.auction_details_bond).performClick();
        Intent pay = nextStarted();
        assertEquals(RechargePayActivity.class.getName(), pay.getComponent().getClassName());
        // The bond is paid as an order with FROM "5", number B000002 and amount 100, and the
        // server stores that order number on user 1.
        assertEquals("5", pay.getStringExtra("FROM"));
        assertEquals("B000002", pay.getStringExtra("ORDER_NUM"));
        assertEquals(100.0, pay.getDoubleExtra("ORDER_MONEY", 0), 0);
        assertEquals("B000002", server.users.get(1).get("auction_bond_order"));

        server.users.get(1).put("auction_bond", true);
        // Marks the bond paid on the server and posts the event the screen listens for, after
        // which the bidding controls appear and the bond button goes.
        EventBus.getDefault().post(new AuctionBondEvent());
        until(() -> screen.findViewById(R.id.auction_details_auction).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.auction_details_bond).getVisibility());
    }

    @Test
    public void aRaisedBidLeadsAndAnOutbidOneShowsThePriceToBeat() throws Exception {
        signIn(0);
        server.users.get(0).put("auction_bond", true);
        Activity screen = open();
        // One plus raises the shown price from 600 to 700, and the confirm question must name that
        // amount.
        screen.findViewById(R.id.auction_details_plus).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("¥700", text(screen, R.id.auction_details_price));
        confirmBid(screen, "确定要以700元竞拍此产品？");
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("请保持您的手机畅通，客服会尽快联系您取车", text(result, R.id.auction_result_txt));
        // The server took the bid as its new current price, and after the result dialog closes,
        // the bid record list holds that one bid.
        assertEquals("700", server.auctions.get(0).get("current_price"));
        result.findViewById(R.id.auction_result_btn).performClick();
        ListView bids = (ListView) screen.findViewById(R.id.auction_details_bid_record_lv);
        until(() -> bids.getAdapter() != null && bids.getAdapter().getCount() == 1);
        assertEquals("若无人出更高价，Ann将以¥700/天拍得本产品",
                text(screen, R.id.auction_details_hint));

        // The server's price is raised to 900 without the screen knowing, so the next bid of 800
        // (the new 700 plus a step) loses; after the failure dialog the screen shows 900 plus 100.
        server.auctions.get(0).put("current_price", "900");
        confirmBid(screen, "确定要以800元竞拍此产品？");
        result = ShadowDialog.getLatestDialog();
        assertEquals("出价失败！很不巧有人捷足先登，目前最新竞拍价为900.0元，请重新出价",
                text(result, R.id.auction_result_txt));
        result.findViewById(R.id.auction_result_btn).performClick();
        until(() -> "¥1000".equals(text(screen, R.id.auction_details_price)));
    }

    @Test
    public void aBidRaisedAndLoweredAgainIsSentAtThePriceShown() throws Exception {
        signIn(0);
        server.users.get(0).put("auction_bond", true);
        Activity screen = open();
        // Plus then minus returns the shown price to 600, and the bid sent must equal that shown
        // price, not the raised one.
        screen.findViewById(R.id.auction_details_plus).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.auction_details_minus).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("¥600", text(screen, R.id.auction_details_price));
        confirmBid(screen, "确定要以600元竞拍此产品？");
        assertEquals("600", server.auctions.get(0).get("current_price"));
    }

    @Test
    public void anAuctionThatIsGoneShowsTheServersMessageAndTheClosedScreenLeavesTheBus() throws Exception {
        ActivityController<AuctionDetailsActivity> gone = Robolectric.buildActivity(AuctionDetailsActivity.class,
                new Intent().putExtra("ID", 99)).setup();
        // Auction 99 does not exist on the server, so the screen shows the server's message as a
        // toast.
        until(() -> "拍卖不存在".equals(toast()));
        gone.destroy();
        // This is the greenrobot EventBus, a different class from the
        // com.sunday.common.event.EventBus used above; after destroy the activity must not be
        // registered on it.
        assertFalse(de.greenrobot.event.EventBus.getDefault().isRegistered(gone.get()));
    }

    /** Taps the bid, checks the question and confirms, then waits for the result dialog. */
    private static void confirmBid(Activity screen, String question) throws InterruptedException {
        // The previous latest dialog is kept so the wait below can tell the new result dialog
        // apart from both it and the confirm dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.auction_details_join_rl).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(question, text(confirm, R.id.sunday_alert_message));
        confirm.findViewById(R.id.sunday_alert_right).performClick();
        until(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() != before);
    }
}
