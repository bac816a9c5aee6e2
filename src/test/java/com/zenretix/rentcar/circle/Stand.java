package com.zenretix.rentcar.circle;

import com.google.gson.Gson;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

import static org.junit.Assert.assertTrue;

/** The stand-in server of a test class (the app reads its address at start), and signing in on it. */
final class Stand {
    /**
     * Set by start() and shared by every test of the class.
     */
    static ApiServer server;

    /** Call from @BeforeClass, before the app starts. */
    static void start() throws IOException {
        server = new ApiServer();
        // The app reads its API address from this property.
        System.setProperty("rentcar.api.base", server.start());
    }

    /** Signs in the server's user number index (0 Ann, 1 Bob) as the app stores a login. */
    static Map<String, Object> login(int index) {
        Map<String, Object> user = server.users.get(index);
        // The token is made from the user id, so Ann's is "token-1".
        String token = "token-" + user.get("id");
        // The server reads tokens on its own threads, so writes hold its lock.
        synchronized (server) {
            server.tokens.put(token, user);
        }
        // Same keys the app writes at login, so the app takes this user as signed in.
        SharePerferenceUtils.getIns().putBoolean("IS_LOGIN", true);
        SharePerferenceUtils.getIns().putString("USER_TOKEN", token);
        SharePerferenceUtils.getIns().putInt("USER_ID", (Integer) user.get("id"));
        return user;
    }

    /** Clicks and lets the main looper run (ButterKnife's listeners take the next click only then). */
    static void tap(android.view.View view) {
        // performClick returns false when the view has no click listener, which fails the test.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until done holds (5 s at most). */
    static void until(BooleanSupplier done) {
        // Each pass runs the main looper and then waits 5 ms so server threads can answer.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            LockSupport.parkNanos(5_000_000);
        }
    }

    /** Sends the server form values ("a=1&b=2") as the app would; the id of the item it answers with. */
    static int call(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        Map<?, ?> reply = new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), Map.class);
        // Gson reads JSON numbers in a Map as Double, so an id arrives as 7.0 and comes back as 7.
        return ((Double) ((Map<?, ?>) reply.get("data")).get("id")).intValue();
    }

    /** The post of the server with that content. */
    static Map<String, Object> post(String content) {
        // Server threads change the posts list, so it is read under the server's lock.
        synchronized (server) {
            for (Map<String, Object> post : server.posts) if (content.equals(post.get("content"))) return post;
        }
        return null;
    }
}
