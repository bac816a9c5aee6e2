/*
 * Packs a carrier search into a field map inside an IntentData and starts CommPgrAty with it. It
 * sends nothing itself; the page makes the request and handles every reply.
 */
package branevel.com.lmzx_android_sdk_v10.commom.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import branevel.com.lmzx_android_sdk_v10.BaseUrl;
import branevel.com.lmzx_android_sdk_v10.bean.IntentData;
import branevel.com.lmzx_android_sdk_v10.commom.SearchPage.CommPgrAty;

/**
 * The SDK's entry for searches: it opens the search page, which sends the search to the gateway.
 */
public class LmzxSdkImpl {
    private static final LmzxSdkImpl INSTANCE = new LmzxSdkImpl();

    public static LmzxSdkImpl getInstance() {
        return INSTANCE;
    }

    public void searchOperator(Context ctx, String username, String password, String contentType,
                               String otherInfo, String identityCardNo, String identityName,
                               String city, String searchType, String callback) {
        // Keys are the gateway's form field names. Null arguments stay in the map and are dropped
        // only when RequestFactory builds the form.
        Map<String, String> map = new HashMap<>();
        // bizType is fixed here, so this entry serves only carrier searches.
        map.put("bizType", BaseUrl.me_operatoer);
        map.put("username", username);
        map.put("password", password);
        map.put("contentType", contentType);
        map.put("otherInfo", otherInfo);
        map.put("identityCardNo", identityCardNo);
        map.put("identityName", identityName);
        map.put("city", city);
        map.put("searchType", searchType);
        map.put("callback", callback);
        IntentData data = new IntentData();
        data.setMap(map);
        // The search starts only when CommPgrAty's onCreate runs, not when this method returns.
        ctx.startActivity(new Intent(ctx, CommPgrAty.class).putExtra(CommPgrAty.DATA, data));
    }
}
