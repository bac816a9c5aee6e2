/*
 * Tests the credit screens reached from member service. A car credit needs both licence pages,
 * each picked as a photo, before it uploads, and then it posts a CreditImageAddEvent. The
 * footprint list shows credit history with one date heading per day, a colour per entry and a link
 * to the rules page. Both tests read and write the signed-in user's map on the test server to set
 * up data and check what was stored.
 */
package com.zenretix.rentcar.my;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sunday.common.event.EventBus;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.index.WebViewActivity;
import com.zenretix.rentcar.activity.my.AutoInfoAddActivity;
import com.zenretix.rentcar.activity.my.FootPrintActivity;
import com.zenretix.rentcar.event.CreditImageAddEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.ApiServer.map;

/** Credit photos (the car kind that member service opens) and the credit footprints. */
public class CreditScreensTest extends MyTest {

    /**
     * Event-bus subscriber that only records that a CreditImageAddEvent reached it.
     */
    public static class Added {
        boolean got;

        public void onEvent(CreditImageAddEvent event) {
            got = true;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void carCreditNeedsBothLicencePagesThenUploadsThem() throws Exception {
        Map<String, Object> ann = signIn(1);
        Added added = new Added();
        EventBus.getDefault().register(added);
        // FROM 2 selects the car kind of credit, which is why the title reads as vehicle
        // certification.
        Intent car = new Intent(RuntimeEnvironment.getApplication(), AutoInfoAddActivity.class).putExtra("FROM", 2);
        AutoInfoAddActivity screen = Robolectric.buildActivity(AutoInfoAddActivity.class, car).setup().get();
        assertEquals("车辆认证", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // Each submit before both pages are picked is refused with a toast naming the missing
        // page: first the main page, then the second page.
        click(screen, R.id.credit_auto_add);
        assertEquals("请上传行驶证主页照片", toast());
        click(screen, R.id.credit_auto_home);
        pick(screen, started(), picture());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.credit_auto_home_img).getVisibility());
        click(screen, R.id.credit_auto_add);
        assertEquals("请上传行驶证副页照片", toast());
        click(screen, R.id.credit_auto_flap);
        pick(screen, started(), picture());
        click(screen, R.id.credit_auto_add);
        // The screen finishes only after both photos are uploaded. The server then holds two
        // car-credit photo URLs, each with content behind it, and a new credit entry.
        until(screen::isFinishing);
        de.greenrobot.event.EventBus.getDefault().unregister(added);
        assertTrue(added.got);
        List<String> photos = ((Map<String, List<String>>) ann.get("credit_photos")).get("credit_car");
        for (String photo : photos) assertTrue(served(photo) > 0);
        assertEquals(2, photos.size());
        assertEquals("车辆认证", ((List<Map<String, Object>>) ann.get("credits")).get(0).get("title"));
    }

    @Test
    public void footprintsListTheCreditHistoryUnderOneHeadingADay() {
        Map<String, Object> bob = signIn(2);
        long now = System.currentTimeMillis() / 1000;
        // Entries at now and now - 1 fall on one day, while the third is 3 × 86400 seconds, or
        // three days, older. So only rows 0 and 2 show a date heading.
        bob.put("credits", new ArrayList<>(Arrays.asList(map("title", "按时还车", "value", 5, "status", 1, "time", now),
                map("title", "违章", "value", -10, "status", 0, "time", now - 1),
                map("title", "逾期未还", "value", 0, "status", -1, "time", now - 3 * 86400))));
        FootPrintActivity screen = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        View window = screen.getWindow().getDecorView();
        until(() -> rows(window).getAdapter().getItemCount() == 3);
        RecyclerView list = rows(window);
        assertEquals("按时还车", rowText(list, 0, R.id.tv_explain));
        assertEquals("-10", rowText(list, 1, R.id.tv_price));
        int[] headings = {View.VISIBLE, View.GONE, View.VISIBLE};
        // Expected price colours by row: value 5 with status 1 is blue, value -10 with status 0 is
        // red, value 0 with status -1 is grey.
        int[] colours = {Color.parseColor("#488CED"), Color.parseColor("#EB353C"), Color.parseColor("#666666")};
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(headings[i], row.findViewById(R.id.tv_index).getVisibility());
            assertEquals(colours[i], ((TextView) row.findViewById(R.id.tv_price)).getCurrentTextColor());
        }
        // The right-hand icon opens the credit rules in the plain web screen.
        click(screen, R.id.imgRignt);
        Intent rules = started();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("信用规则", rules.getStringExtra("title"));
    }
}
