/*
 * Binds to the main looper whatever thread builds it, so each message's callback runs on the UI
 * thread. The callback is required, because a null one fails on the first message handled.
 */
package branevel.com.lmzx_android_sdk_v10.commom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler that hands each message to its callback.
 */
public class BaseHandler extends Handler {
    public interface HandlerCallback {
        void handleMessage(Message msg);
    }

    private final HandlerCallback callback;

    public BaseHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }
}
