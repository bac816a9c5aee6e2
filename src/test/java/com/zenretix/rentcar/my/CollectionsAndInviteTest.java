/*
 * Tests the car tab of the favourites screen, its list rows, empty state and click-through to car
 * details, and the invite screen's share call through the JS bridge. The favourites tests load a
 * signed-in user's collects through the server and wait for the list to fill before reading rows.
 */
package com.zenretix.rentcar.my;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.sunday.common.widgets.EmptyLayout;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.activity.my.FavorateRecordActivity;
import com.zenretix.rentcar.activity.my.InviteFriendsActivity;
import com.zenretix.rentcar.fragment.CollectionFragment;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Favourites and browse records (the car tab of FavorateRecordActivity), and the invite page's share. */
public class CollectionsAndInviteTest extends MyTest {

    /**
     * Builds the favourites screen and returns its CollectionFragment. If no such tab was added,
     * the test fails at once instead of hitting a null later.
     */
    private CollectionFragment carTab() {
        FavorateRecordActivity screen = Robolectric.buildActivity(FavorateRecordActivity.class).setup().get();
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CollectionFragment) return (CollectionFragment) tab;
        }
        throw new AssertionError("no car tab");
    }

    @Test
    public void collectedCarsAreListedAndOpenTheirDetails() {
        // User 1 collects cars 3 and 1 in that order. The rows keep this order: row 0 is car 3
        // (SUV, 380 a day) and row 1 is car 1 (Compact).
        signIn(1).put("collects", new ArrayList<>(Arrays.asList(3, 1)));
        CollectionFragment tab = carTab();
        until(() -> rows(tab.getView()).getAdapter().getItemCount() == 2);
        RecyclerView list = rows(tab.getView());
        assertEquals("SUV", rowText(list, 0, R.id.tv_name));
        assertEquals("¥380/天", rowText(list, 0, R.id.tv_unit_price));
        assertEquals("Compact", rowText(list, 1, R.id.tv_name));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_item));
        Intent details = started();
        assertEquals(CarDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getIntExtra("car_id", 0));
        // Opening a car also stores its id in shared preferences, besides passing car_id in the
        // intent.
        assertEquals(3, SharePerferenceUtils.getIns().getInt("car_id", 0));
    }

    @Test
    public void noCollectionShowsTheEmptyState() {
        signIn(2);
        CollectionFragment tab = carTab();
        EmptyLayout empty = (EmptyLayout) tab.getView().findViewById(R.id.empty_layout);
        // An error state of 3 is the empty state the layout shows when user 2 has no collects. The
        // browse-records test waits for the same value.
        until(() -> empty.getErrorState() == 3);
    }

    @Test
    public void invitePageAsksToShareThroughTheBridge() {
        Intent invite = new Intent(RuntimeEnvironment.getApplication(), InviteFriendsActivity.class)
                .putExtra("title", "邀请好友").putExtra("url", "https://m.rentcar.example/invite.html");
        InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class, invite).setup().get();
        BridgeWebView page = (BridgeWebView) screen.findViewById(R.id.webView);
        // A Page is built directly on the web view and called with callShare. Its payload is a
        // JavaScript-style object with unquoted keys.
        page.new Page().call("callShare", "{share_type:'wx_friend',share_url:'https://m.rentcar.example/i/7',"
                + "share_title:'Rent with me',share_content:'A coupon for you',share_icon:''}", "1");
        ShadowLooper.idleMainLooper();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text joins title, content and URL, each on its own line.
        assertEquals("Rent with me\nA coupon for you\nhttps://m.rentcar.example/i/7", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
