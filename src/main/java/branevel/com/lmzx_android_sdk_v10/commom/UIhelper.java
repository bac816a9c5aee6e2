/*
 * Builds the agreement address from the gateway address and opens it with an ACTION_VIEW intent,
 * leaving the choice of viewer to the system.
 */
package branevel.com.lmzx_android_sdk_v10.commom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import branevel.com.lmzx_android_sdk_v10.BaseUrl;
import branevel.com.lmzx_android_sdk_v10.util.SharedpreferenceUtils;
import branevel.com.lmzx_android_sdk_v10.util.StringUtils;

/**
 * Opens the SDK's pages.
 */
public class UIhelper {
    private static final UIhelper INSTANCE = new UIhelper();

    public static UIhelper getInstance() {
        return INSTANCE;
    }

    /** Opens the gateway's agreement page for the given function. */
    public void toAgreement(Context ctx, String type) {
        String baseUrl = SharedpreferenceUtils.getEnv(ctx);
        if (StringUtils.isEmpty(baseUrl)) {
            baseUrl = BaseUrl.GATEWAY;
        }
        String url = baseUrl.replaceAll("/api/gateway", "").concat("/api/agreement?type=" + type);
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
