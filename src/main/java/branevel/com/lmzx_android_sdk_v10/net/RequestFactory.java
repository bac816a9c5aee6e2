package branevel.com.lmzx_android_sdk_v10.net;

import android.content.Context;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Builds the gateway's requests: a form POST to the gateway URL whose "method" field says what is
 * asked, with the given fields (fields without a value are left out).
 */
public class RequestFactory {
    /** Province and carrier of a number ("no"). */
    public static final int AREA = 13;
    /** The carrier search. */
    public static final int SEARCH = 14;
    /** A verification code ("input") for a search ("token"). */
    public static final int INPUT = 15;

    public static Request createRequest(int type, String baseUrl, Context ctx, Map<String, String> params) {
        String method;
        // Any type other than AREA and SEARCH becomes operator.input, so an unknown type is sent
        // as a code.
        switch (type) {
            case AREA:
                method = "mobile.area";
                break;
            case SEARCH:
                method = "operator.search";
                break;
            default:
                method = "operator.input";
                break;
        }
        FormBody.Builder form = new FormBody.Builder().add("method", method);
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Only null values are skipped; empty strings are still sent.
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        // Every request carries the host app's package name in the "app" header.
        return new Request.Builder().url(baseUrl).header("app", ctx.getPackageName()).post(form.build()).build();
    }
}
