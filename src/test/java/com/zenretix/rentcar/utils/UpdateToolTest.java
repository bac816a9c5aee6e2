/*
 * Checks that UpdateTool.isNeedUpdate offers only versions newer than the installed versionName,
 * 1.2.0.
 */
package com.zenretix.rentcar.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.Gson;
import com.zenretix.rentcar.entity.UpdateInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateToolTest {

    /**
     * Sets the installed versionName through the shadow package info, then parses the server's
     * update bean from JSON with Gson.
     */
    private static boolean offered(String version) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .versionName = "1.2.0";
        UpdateInfoBean info = new Gson().fromJson("{\"version\":\"" + version
                + "\",\"des\":\"d\",\"url\":\"http://127.0.0.1/a.apk\"}", UpdateInfoBean.class);
        return new UpdateTool(app, null).isNeedUpdate(info);
    }

    @Test
    public void updatesOnlyToANewerVersion() {
        // 1.10 beats 1.2.0, so the parts compare as numbers, not text; 1.2 is not offered, just
        // like 1.2.0.
        assertTrue(offered("1.10"));
        assertTrue(offered("1.2.1"));
        assertFalse(offered("1.2"));
        assertFalse(offered("1.2.0"));
        assertFalse(offered("1.1.9"));
        assertFalse(offered("0.9"));
    }
}
