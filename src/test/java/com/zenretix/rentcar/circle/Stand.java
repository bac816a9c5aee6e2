package com.zenretix.rentcar.circle;

import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

import static org.junit.Assert.assertTrue;

/** The stand-in server of a test class (the app reads its address at start), and signing in on it. */
final class Stand {
    static ApiServer server;

    /** Call from @BeforeClass, before the app starts. */
    static void start() throws IOException {
        server = new ApiServer();
        System.setProperty("rentcar.api.base", server.start());
    }

    /** Signs in the server's user number index (0 Ann, 1 Bob) as the app stores a login. */
    static Map<String, Object> login(int index) {
        Map<String, Object> user = server.users.get(index);
        String token = "token-" + user.get("id");
        synchronized (server) {
            server.tokens.put(token, user);
        }
        SharePerferenceUtils.getIns().putBoolean("IS_LOGIN", true);
        SharePerferenceUtils.getIns().putString("USER_TOKEN", token);
        SharePerferenceUtils.getIns().putInt("USER_ID", (Integer) user.get("id"));
        return user;
    }

    /** Runs the main looper until done holds (5 s at most). */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            LockSupport.parkNanos(5_000_000);
        }
    }

    /** The post of the server with that content. */
    static Map<String, Object> post(String content) {
        synchronized (server) {
            for (Map<String, Object> post : server.posts) if (content.equals(post.get("content"))) return post;
        }
        return null;
    }
}
