package com.zenretix.rentcar.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretix.rentcar.utils.SharePerferenceUtils;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tests' base: the app pointed at a stand-in API server, with helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class MyTest {
    /**
     * One server serves every test in a class, so users, follows and orders changed by one test
     * are seen by the next unless put back.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer();
        // Set before any screen is built so the app's requests go to this server; start() gives
        // the base address.
        System.setProperty("rentcar.api.base", server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs a server user in as the app keeps it after a login; returns the user. */
    protected static Map<String, Object> signIn(int id) {
        // Users sit in a list, so id 1 is the first user and an id below 1 throws.
        Map<String, Object> user = server.users.get(id - 1);
        // The token is known to the server before the app stores it, so the app's first request
        // after this is accepted.
        server.tokens.put("token-" + id, user);
        SharePerferenceUtils.getIns().putString("USER_TOKEN", "token-" + id);
        SharePerferenceUtils.getIns().putBoolean("IS_LOGIN", true);
        SharePerferenceUtils.getIns().putInt("USER_ID", id);
        return user;
    }

    /** Runs the main looper, where the app's requests answer, until done holds (5 s at most). */
    protected static void until(BooleanSupplier done) {
        // Polls rather than idling once, since an answer can arrive after an idle pass; a
        // condition never met fails with "timed out" after 5000 ms instead of hanging.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test error instead of looping on.
                throw new IllegalStateException(e);
            }
        }
        // Checked once more after the loop, so a condition met on the last pass still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Clicks the view with this id and lets the screen handle it. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        // performClick returns false when the view has no click listener, so clicking a dead view
        // fails here.
        assertTrue(view.performClick());
        // Runs what the click posted before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** A small picture file, as the image picker hands back its path. */
    protected static String picture() throws IOException {
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 pixel picture keeps the file small; PNG is lossless, so the quality of
            // 100 has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** How many bytes the stand-in serves at this address. */
    protected static int served(String address) throws IOException {
        // Reads to the end one byte at a time, so the count is the whole body's length.
        try (InputStream in = new URL(address).openStream()) {
            int n = 0;
            while (in.read() >= 0) n++;
            return n;
        }
    }

    /** Answers the picker that the screen opened with these paths. */
    protected static void pick(Activity host, Intent picker, String... paths) {
        Intent result = new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT,
                new ArrayList<>(Arrays.asList(paths)));
        // The result is matched to the intent the screen launched the picker with, so its request
        // code reaches the screen.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** The first list under root, laid out on a phone-sized screen so that its rows exist. */
    protected static RecyclerView rows(View root) {
        // Without measure and layout a list in a test has no child rows, and
        // findViewHolderForAdapterPosition returns null; 480 by 1600 gives room for several rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        // Depth first: the first list in child order wins, and null comes back when there is none.
        if (root instanceof RecyclerView) return (RecyclerView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = rows(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The text of the view with this id in the list's row at position. */
    protected static String rowText(RecyclerView list, int position, int id) {
        // Throws a NullPointerException when the row at position is not laid out; call rows first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity that the app started, or null. */
    protected static Intent started() {
        // Each call takes the next start off the queue, so two calls return two different intents.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
