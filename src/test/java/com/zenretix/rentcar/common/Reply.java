package com.zenretix.rentcar.common;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

/** Records what ApiServiceImpl hands back, and whether it came on the main thread. */
class Reply implements ApiServiceImpl.HttpResponseInterface {
    String key;
    Object result;
    boolean failed;
    /**
     * Starts true, and each callback ANDs into it, so one call off the main thread leaves it
     * false.
     */
    boolean onMain = true;

    @Override
    public void onResponce(String key, Object result) {
        onMain &= Looper.myLooper() == Looper.getMainLooper();
        this.key = key;
        this.result = result;
    }

    @Override
    public void onFailure() {
        onMain &= Looper.myLooper() == Looper.getMainLooper();
        failed = true;
    }

    /** Runs the main looper until the call has come back (5 s at most). */
    Reply await() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Returns at the deadline without failing, so callers check key or failed themselves.
        while (key == null && !failed && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return this;
    }
}
