package com.zenretix.rentcar.rent;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in API server of the rent tests, and the steps they share. */
public abstract class Stand {
    /**
     * One server per test class, shared by all its tests. Data a test changes carries into the
     * next unless it puts it back.
     */
    static ApiServer server;

    /** Starts a new server for each test class and points the app at it (before its application starts). */
    @BeforeClass
    public static void start() throws IOException {
        server = new ApiServer();
        // Has to be set before the app reads it, hence a class-level start.
        System.setProperty("rentcar.api.base", server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs user 0 (Ann: orders, red packets) or 1 (Bob: none) in, as a login leaves the token. */
    static void signIn(int user) {
        // Both sides are needed: the server's token table and the token the app sends.
        server.tokens.put("token-" + user, server.users.get(user));
        SharePerferenceUtils.getIns().putString("USER_TOKEN", "token-" + user);
    }

    /** Runs the main looper until the check holds; replies come back from OkHttp's threads. */
    static void until(Callable<Boolean> check) {
        // A five-second limit. The AssertionError from fail is an Error, so the catch below does
        // not wrap it. Only exceptions from the check are wrapped.
        long end = System.currentTimeMillis() + 5000;
        try {
            while (!check.call()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                ShadowLooper.idleMainLooper();
                // The sleep gives OkHttp's threads time to post their replies to the main looper.
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // One more run, so work posted along with the reply has also happened.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity that a started, waiting for it; null-safe class check is the caller's. */
    static Intent started(final Activity a) {
        final Intent[] next = new Intent[1];
        // Each call takes the intent off the queue, so a second started() waits for a later start.
        until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Clicks the view and lets the main looper run: ButterKnife's @OnClick takes no second click
     * until a runnable it posts has run.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first RecyclerView in root (an EasyRecyclerView holds one). */
    static RecyclerView list(View root) {
        // Depth-first: returns the first one found, or null when root holds none.
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row at position of a list, scrolled to and laid out. */
    static View row(final RecyclerView list, final int position) {
        // A row off screen has no view holder, so it is scrolled to and waited for until it is
        // bound.
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A tap at y (pixels from the view's top), then time for the wheel to come to rest. */
    static void tap(View v, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap, not a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // The wheel scrolls to the tapped row after the tap, so the looper runs a second for it to
        // settle.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
