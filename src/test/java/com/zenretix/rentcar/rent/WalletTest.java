/*
 * Checks the signed-in user's deposit and bond lists, their empty and refused states, the latest
 * bill and the red-packet tabs, all loaded from the test API server. User 0 has orders and red
 * packets and user 1 has none. The token "token-gone" is never given to the server by signIn, so
 * requests made with it fail. Replies arrive on OkHttp threads, so every check waits with until
 * before reading, and row scrolls a position into view and waits for its holder before any of its
 * views is read.
 */
package com.zenretix.rentcar.rent;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sunday.common.widgets.EmptyLayout;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.my.AccountDepositActivity;
import com.zenretix.rentcar.activity.my.BillingDetailsActivity;
import com.zenretix.rentcar.activity.my.IllegalMarginActivity;
import com.zenretix.rentcar.activity.my.RedActivity;
import com.zenretix.rentcar.activity.my.RedFragment;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.zenretix.rentcar.rent.Stand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Deposits, bonds, the bill and red packets of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends Stand {
    /**
     * Lays out row n, then reads the text of view id inside it.
     */
    private static String rowText(RecyclerView list, int n, int id) {
        return ((TextView) row(list, n).findViewById(id)).getText().toString();
    }

    /**
     * Waits for an exact item count, not just a non-empty list.
     */
    private static RecyclerView listed(Activity a, int rows) {
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void theCarDepositIsHeldWhileInUseAndTheBondAfterReturn() {
        signIn(0);
        // User 0's single deposit row is the Sedan at 3000 and the single bond row the Compact at
        // 2000.
        RecyclerView deposits = listed(Robolectric.buildActivity(AccountDepositActivity.class).setup().get(), 1);
        assertEquals("Sedan", rowText(deposits, 0, R.id.tv_name));
        assertEquals("¥3000.0", rowText(deposits, 0, R.id.tv_total_price));
        RecyclerView bonds = listed(Robolectric.buildActivity(IllegalMarginActivity.class).setup().get(), 1);
        assertEquals("Compact", rowText(bonds, 0, R.id.tv_name));
        assertEquals("¥2000.0", rowText(bonds, 0, R.id.tv_total_price));
    }

    @Test
    public void aDepositAndABondWithoutAPictureShowThePlaceholder() {
        signIn(0);
        // Blanks the picture of every server order; the finally block sets it to null so later
        // tests in the class see orders without a picture field value.
        for (java.util.Map<String, Object> order : server.rent.orders) order.put("image", "");
        try {
            for (Activity a : new Activity[]{Robolectric.buildActivity(AccountDepositActivity.class).setup().get(),
                    Robolectric.buildActivity(IllegalMarginActivity.class).setup().get()}) {
                ImageView picture = (ImageView) row(listed(a, 1), 0).findViewById(R.id.img_car);
                // Checks the drawable by the resource it was created from, the wode_kongtu
                // placeholder.
                assertEquals(R.mipmap.wode_kongtu, shadowOf(picture.getDrawable()).getCreatedFromResId());
            }
        } finally {
            for (java.util.Map<String, Object> order : server.rent.orders) order.put("image", null);
        }
    }

    @Test
    public void withoutOrdersBothDepositListsShowTheirEmptyState() {
        signIn(1);
        for (Activity a : new Activity[]{Robolectric.buildActivity(AccountDepositActivity.class).setup().get(),
                Robolectric.buildActivity(IllegalMarginActivity.class).setup().get()}) {
            final EmptyLayout empty = (EmptyLayout) a.findViewById(R.id.empty_layout);
            // 3 is the EmptyLayout state each list must reach with no orders.
            until(() -> empty.getErrorState() == 3);
        }
    }

    @Test
    public void aRefusedRefreshOfTheDepositsLeavesNoStaleRow() throws Exception {
        signIn(0);
        AccountDepositActivity a = Robolectric.buildActivity(AccountDepositActivity.class).setup().get();
        final RecyclerView deposits = listed(a, 1);
        // Makes sure a row has been laid out, so the child count dropping to zero below means the
        // stale row was removed.
        row(deposits, 0);
        SharePerferenceUtils.getIns().putString("USER_TOKEN", "token-gone");
        // Reads SwipeRefreshLayout's private mListener and calls it directly, as a pull would,
        // with a token the server refuses.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.swip_refresh_layout))).onRefresh();
        final EmptyLayout empty = (EmptyLayout) a.findViewById(R.id.empty_layout);
        // 7 is the state expected after the refused refresh; the list must then hold no rows.
        until(() -> empty.getErrorState() == 7);
        until(() -> deposits.getChildCount() == 0);
    }

    @Test
    public void theBillOpenedWithoutAnIdIsTheLatestOne() {
        signIn(0);
        // No id extra is passed, so the screen must load the latest bill.
        final BillingDetailsActivity a = Robolectric.buildActivity(BillingDetailsActivity.class).setup().get();
        until(() -> text(a, R.id.tv_number).length() > 0);
        assertEquals("Compact", text(a, R.id.tv_name));
        assertEquals("¥1000.0", text(a, R.id.tv_amount));
        assertEquals("ALI", text(a, R.id.tv_type));
        // Each amount stands on its own label's row, as the order details show them.
        for (int id : new int[]{R.id.tv_deposit, R.id.tv_bond}) {
            // The label is the first child of the parent row that holds the amount view.
            android.view.ViewGroup row = (android.view.ViewGroup) a.findViewById(id).getParent();
            assertEquals(id == R.id.tv_deposit ? "车辆押金 ¥3000.0" : "违章保证金 ¥2000.0",
                    ((TextView) row.getChildAt(0)).getText() + " " + text(a, id));
        }

        // User 1 has no bill, so a second screen only shows a toast.
        signIn(1);
        Robolectric.buildActivity(BillingDetailsActivity.class).setup();
        until(() -> "暂无账单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void redPacketsAreListedByTab() {
        signIn(0);
        RedActivity a = Robolectric.buildActivity(RedActivity.class).setup().get();
        int[] counts = new int[3];
        // RedActivity keeps one fragment per tab, and each fragment's position argument is its tab
        // index.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            final RecyclerView list = list(f.getView());
            final int tab = f.getArguments().getInt("position");
            final RecyclerArrayAdapter<?> reds = (RecyclerArrayAdapter<?>) list.getAdapter();
            // Each tab loads on its own, so wait for every tab's data before counting.
            until(() -> reds.getAllData().size() > 0);
            counts[tab] = reds.getAllData().size();
            // The first row of tab 1 is labelled used and the first row of tab 2 unused.
            if (tab == 1) assertEquals("已使用", rowText(list, 0, R.id.tv_use));
            if (tab == 2) assertEquals("未使用", rowText(list, 0, R.id.tv_use));
        }
        // Tab 0 lists all three of user 0's packets: one used and two unused.
        assertEquals("3 1 2", counts[0] + " " + counts[1] + " " + counts[2]);
    }

    @Test
    public void redPacketsThatCannotLoadStopLoadingAndShowTheError() {
        // No user is signed in here, only the refused token.
        SharePerferenceUtils.getIns().putString("USER_TOKEN", "token-gone");
        RedActivity a = Robolectric.buildActivity(RedActivity.class).setup().get();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The third child of the container holding the list is the error view, which must
            // become visible on each tab.
            final View error = ((ViewGroup) f.getView().findViewById(R.id.recyclerView)).getChildAt(2);
            until(() -> error.getVisibility() == View.VISIBLE);
        }
        // Pulled to refresh with no network: the spinner stops.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The SwipeRefreshLayout is the direct parent of the first tab's RecyclerView.
        RedFragment f = (RedFragment) a.getSupportFragmentManager().getFragments().get(0);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list(f.getView()).getParent();
        // Setting the spinner on first shows that onRefresh itself turns it off.
        refresh.setRefreshing(true);
        f.onRefresh();
        assertFalse(refresh.isRefreshing());
    }
}
