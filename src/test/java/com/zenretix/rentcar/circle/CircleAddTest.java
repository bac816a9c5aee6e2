/*
 * Robolectric tests of publishing a circle post from CircleFragment. The first test hosts the
 * fragment in a plain activity, follows the publish button into CircleAddActivity, drives the
 * image picker and feeds its result back, then publishes text with stray spaces. It checks that
 * the trimmed post tops the feed, is stored for the signed-in user, and that its picture is served
 * as a JPEG and opens in ShowBigImage. The second test checks that publishing nothing shows a
 * toast, leaves the server's post count as it was and keeps the screen open.
 */
package com.zenretix.rentcar.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.circle.CircleAddActivity;
import com.zenretix.rentcar.activity.circle.ShowBigImage;
import com.zenretix.rentcar.fragment.CircleFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleAddTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Stand.start();
    }

    @Test
    public void textAndAPickedPictureArePublishedOnTopOfTheFeedAndThePictureOpensLarge() throws Exception {
        Stand.login(1);
        // mkdirs runs first because Files.write does not create missing parent folders.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lake.png");
        picture.getParentFile().mkdirs();
        // The first byte written is 1, so a served file that starts with 0xFF 0xD8 cannot be this
        // file sent unchanged.
        Files.write(picture.toPath(), new byte[]{1, 2, '%', '&', '='});
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CircleFragment circle = new CircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        // Both child fragments must exist before the first one's feed list is read.
        Stand.until(() -> circle.getChildFragmentManager().getFragments().size() == 2);
        RecyclerView feed = (RecyclerView) circle.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        // Two posts already exist, so two rows mark the feed as loaded, and the later count of
        // three means exactly one new post.
        Stand.until(() -> feed.getAdapter().getItemCount() == 2);

        Stand.tap(circle.getView().findViewById(R.id.iv_publish));
        // The intent CircleFragment started is replayed here to build the publish screen itself.
        CircleAddActivity screen = Robolectric.buildActivity(CircleAddActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The grid's one cell opens the picker; its choice comes back into the grid.
        GridView grid = (GridView) screen.findViewById(R.id.circle_add_gv);
        Stand.tap(grid.getChildAt(0).findViewById(R.id.img_select));
        // The request intent is kept so the picker's result can be delivered against it below.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) page.getChildAt(0)).performItemClick(null, 0, 0);
        // After the first list item is clicked, the page's third child is tapped to confirm the
        // choice.
        Stand.tap(page.getChildAt(2));
        // receiveResult hands the picker's result intent to the publish screen as onActivityResult
        // would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // One picked picture plus the picker cell makes two grid cells.
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.circle_add_et)).setText("  Sunset at the lake ");
        // The header's right text sends the post; the text set above has leading and trailing
        // spaces.
        Stand.tap(screen.findViewById(R.id.common_head_right_txt));
        Stand.until(() -> feed.getAdapter().getItemCount() == 3);
        assertTrue(screen.isFinishing());
        View top = feed.getLayoutManager().findViewByPosition(0);
        // The shown content has those spaces trimmed.
        assertEquals("Sunset at the lake", ((TextView) top.findViewById(R.id.circle_content)).getText().toString());
        Map<String, Object> post = Stand.post("Sunset at the lake");
        // Stand.login(1) signed in the user the server stores as id 2, so the post is credited to
        // that user.
        assertEquals(2, post.get("user_id"));

        // The picture, served by the server, opens large.
        RecyclerView pictures = (RecyclerView) top.findViewById(R.id.circle_gv);
        Stand.until(() -> pictures.getChildCount() == 1);
        Stand.tap(pictures.getChildAt(0));
        Intent large = shadowOf(host).getNextStartedActivity();
        // The data extra carries the picture addresses, and the first is a URL the test can open.
        String src = large.getStringArrayListExtra("data").get(0);
        // The picker's file goes out as ImageUtils' compressed JPEG copy.
        try (InputStream in = new URL(src).openStream()) {
            // The two bytes are read big-endian: 0xFF shifted left 8 gives 0xFF00, OR 0xD8 gives
            // 0xFFD8, the JPEG start marker.
            assertEquals(0xFFD8, (in.read() << 8) | in.read());
        }
        ShowBigImage big = Robolectric.buildActivity(ShowBigImage.class, large).setup().get();
        ViewPager pager = (ViewPager) big.findViewById(R.id.big_image_pager);
        assertEquals(0, pager.getCurrentItem());
        // Tapping the shown page closes the viewer.
        Stand.tap(pager.getChildAt(0));
        assertTrue(big.isFinishing());
    }

    @Test
    public void nothingToPublishIsRefusedAndTheScreenStays() {
        Stand.login(0);
        int before = Stand.server.posts.size();
        CircleAddActivity screen = Robolectric.buildActivity(CircleAddActivity.class).setup().get();
        // With no text and no picture the tap must be refused before anything reaches the server.
        screen.findViewById(R.id.common_head_right_txt).performClick();
        Stand.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入内容或添加图片", ShadowToast.getTextOfLatestToast());
        // The post count is unchanged and the screen stays open.
        assertEquals(before, Stand.server.posts.size());
        assertFalse(screen.isFinishing());
    }

}
