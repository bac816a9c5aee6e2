/*
 * Checks the news tab shown alone in a host activity: the rows it builds from the server's news,
 * the web page each picture opens, and the state panel it shows when the news comes back empty or
 * does not come.
 */
package com.zenretix.rentcar.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sunday.common.widgets.EmptyLayout;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.index.WebViewActivity;
import com.zenretix.rentcar.fragment.FindFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FindTest extends HomeTest {

    /**
     * Clicks a picture and expects a web page for that news id, titled with the news title.
     */
    private static void opens(View image, int news, String title) throws InterruptedException {
        image.performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://l.carrental.example/app/news/" + news, page.getStringExtra("url"));
        assertEquals(title, page.getStringExtra("title"));
    }

    @Test
    public void newsShowsThreeOnTopAndTheRestBelowEachOpeningItsPage() throws Exception {
        View root = show(new FindFragment()).getView();
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.recycler_view);
        // The list has three adapter items, and the first row holds two of the pictures.
        until(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, root.findViewById(R.id.empty_layout).getVisibility());
        View head = row(rv, 0);
        opens(head.findViewById(R.id.img_head), 1, "春季自驾路线推荐");
        opens(head.findViewById(R.id.img_2), 3, "周末短途好去处");
        opens(row(rv, 2).findViewById(R.id.img_item), 5, "租车保险怎么选");
    }

    @Test
    public void noNewsOrNoServerShowsTheStatePanelAndATapRetries() throws Exception {
        // news keeps what route() hands back, so the original handler can be put back below and
        // again in finally.
        ApiServer.Route news = server.route("api/getnews", p -> ApiServer.ok(new ArrayList<>()));
        try {
            View root = show(new FindFragment()).getView();
            EmptyLayout empty = (EmptyLayout) root.findViewById(R.id.empty_layout);
            until(() -> empty.getErrorState() == 3);

            // A route answering null takes the panel to a different state than the empty list did.
            // Each tap on the panel loads the news again.
            server.route("api/getnews", p -> null);
            empty.performClick();
            until(() -> empty.getErrorState() == 1);
            server.route("api/getnews", news);
            empty.performClick();
            until(() -> empty.getErrorState() == 4);
        } finally {
            server.route("api/getnews", news);
        }
    }
}
