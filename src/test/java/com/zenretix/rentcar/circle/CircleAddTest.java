package com.zenretix.rentcar.circle;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.sunday.common.event.EventBus;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.circle.CircleAddActivity;
import com.zenretix.rentcar.event.CircleAddEvent;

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
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleAddTest {
    private CircleAddEvent event;

    @BeforeClass
    public static void startServer() throws Exception {
        Stand.start();
    }

    public void onEvent(CircleAddEvent event) {
        this.event = event;
    }

    @Test
    public void textAndAPickedPictureArePublishedAndAnnounced() throws Exception {
        Stand.login(1);
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lake.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[]{1, 2, '%', '&', '='});
        CircleAddActivity screen = Robolectric.buildActivity(CircleAddActivity.class).setup().get();
        EventBus.getDefault().register(this);

        // The grid's one cell opens the picker; its choice comes back into the grid.
        GridView grid = (GridView) screen.findViewById(R.id.circle_add_gv);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) page.getChildAt(0)).performItemClick(null, 0, 0);
        page.getChildAt(2).performClick();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.circle_add_et)).setText("  Sunset at the lake ");
        screen.findViewById(R.id.common_head_right_txt).performClick();
        Stand.until(() -> event != null);

        Map<String, Object> post = Stand.post("Sunset at the lake");
        assertEquals(post.get("id"), event.getCircleBean().getId());
        assertEquals("Bob", event.getCircleBean().getUser().getData().getNickname());
        List<?> pictures = (List<?>) ((Map<?, ?>) post.get("attaches")).get("data");
        String src = event.getCircleBean().getAttaches().getData().get(0).getSrc();
        assertEquals(1, pictures.size());
        // The picker's file goes out as ImageUtils' compressed JPEG copy, and the server serves it.
        try (InputStream in = new URL(src).openStream()) {
            assertEquals(0xFFD8, (in.read() << 8) | in.read());
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nothingToPublishIsRefusedAndTheScreenStays() {
        Stand.login(0);
        int before = Stand.server.posts.size();
        CircleAddActivity screen = Robolectric.buildActivity(CircleAddActivity.class).setup().get();
        screen.findViewById(R.id.common_head_right_txt).performClick();
        Stand.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入内容或添加图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Stand.server.posts.size());
        assertFalse(screen.isFinishing());
    }

}
