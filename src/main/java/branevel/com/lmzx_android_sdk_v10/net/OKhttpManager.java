package branevel.com.lmzx_android_sdk_v10.net;

import java.io.IOException;

import branevel.com.lmzx_android_sdk_v10.widget.LoadingDialog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK's one HTTP client. Calls run on OkHttp's threads; the callback is called there.
 */
public class OKhttpManager {
    private static OKhttpManager manager;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Created on first use, then shared. Synchronized so two threads cannot each build their own
     * client.
     */
    public static synchronized OKhttpManager createManager() {
        if (manager == null) {
            manager = new OKhttpManager();
        }
        return manager;
    }

    /** Sends the request; the loading dialog, when given, shows until the answer comes. */
    public void post2SDK(final LoadingDialog loading, Request request, final Callback callback) {
        // The dialog is shown on the caller's thread and dismissed on OkHttp's thread before the
        // caller's callback runs. Callers must move their own UI work to the main thread.
        if (loading != null) {
            loading.show();
        }
        // enqueue returns at once, and exactly one of the two methods runs per call.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (loading != null) {
                    loading.dismiss();
                }
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loading != null) {
                    loading.dismiss();
                }
                callback.onResponse(call, response);
            }
        });
    }
}
