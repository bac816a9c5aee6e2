/*
 * Starts ApiServer and GatewayServer and passes their addresses and the command-line choices to
 * the run through system properties. It then runs this class's own launch() as a test under
 * RobolectricTestRunner, using the class's @Config and @GraphicsMode. launch() opens the
 * manifest's launcher activity, or OperatorLoginActivity for the argument "sdk", lets it run for
 * about three seconds, prints each visible non-empty text and renders the window to a PNG. The
 * process exits with 1 on a failure and 0 otherwise.
 */
package com.zenretix.rentcar.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import branevel.com.lmzx_android_sdk_v10.ui.OperatorLoginActivity;
import branevel.com.lmzx_android_sdk_v10.util.SharedpreferenceUtils;

import org.junit.Test;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import standin.ApiServer;
import standin.GatewayServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, which is its host here, the way Android would: the stand-in servers
 * run on 127.0.0.1, the app is pointed at them, and the manifest's launcher activity is launched (with
 * the argument "sdk", the credit SDK's carrier login screen is opened the way a host app opens it). It
 * then prints the texts on the screen and saves a PNG of it (second argument, default target/screen.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Start {

    public static void main(String[] args) throws Exception {
        // Set before the runner starts so that code running inside Robolectric can read them;
        // launch() reads the last three.
        System.setProperty("rentcar.api.base", new ApiServer().start());
        System.setProperty("start.gateway", new GatewayServer().start());
        System.setProperty("start.screen", args.length > 0 ? args[0] : "app");
        System.setProperty("start.png", args.length > 1 ? args[1] : "target/screen.png");
        RunNotifier notifier = new RunNotifier();
        notifier.addListener(new RunListener() {
            @Override
            public void testFailure(Failure failure) {
                failure.getException().printStackTrace();
                System.exit(1);
            }
        });
        new RobolectricTestRunner(Start.class).run(notifier);
        // System.exit ends the JVM even while the servers' threads are still running.
        System.exit(0);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        if ("sdk".equals(System.getProperty("start.screen"))) {
            // Writes the gateway address under "env" in the "default_settings" store before the
            // activity is built, the same way OperatorLoginTest does in setUp.
            SharedpreferenceUtils.saveToken("default_settings", context, "env", System.getProperty("start.gateway"));
            intent = new Intent(context, OperatorLoginActivity.class);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        // Resolved from the intent's component so that either branch gives buildActivity a class;
        // setup() then runs create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Thirty rounds of 100 ms advance the main looper by 3 s of simulated time and also sleep
        // 3 s of real time, so replies from network threads can arrive and be handled.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + type.getName());
        printTexts(root);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Forces a full measure and layout at the display size set by @Config before drawing into
        // a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + System.getProperty("start.png"));
    }

    private static void printTexts(View view) {
        // isShown() is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
