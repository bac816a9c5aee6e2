/*
 * Each public method does nothing but pick a path and lay out its arguments as name/value pairs,
 * then hand them to get or post. Both of those funnel into send, which builds the request,
 * enqueues it on the shared client and routes the outcome. Exactly one callback runs per request,
 * posted to the main looper. onResponce gets the parsed object keyed by the path string that was
 * passed in. onFailure covers I/O errors, non-2xx statuses, unparseable bodies and null parses.
 */
package com.zenretix.rentcar.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zenretix.rentcar.base.BaseApplication;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each call to its path in Api on an OkHttp thread, parses the reply with Gson into the
 * given Type and hands it to onResponce on the main thread, with the path as the key. The form or
 * query keys name what the callers pass; a call without a token argument carries the stored one.
 */
public class ApiServiceImpl implements ApiService {

    /**
     * Implemented by the screens. The key passed to onResponce is the exact path string given to
     * send, including any id built into it.
     */
    public interface HttpResponseInterface {
        void onResponce(String key, Object result);

        void onFailure();
    }

    /**
     * Static, so one client and its connection pool serve every instance and every screen.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Holds no per-call state, so a single instance is shared by all parses.
     */
    private static final Gson gson = new Gson();
    private final Context context;

    public ApiServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * GET: the pairs become query parameters.
     */
    private void get(String path, HttpResponseInterface listener, Type type, Object... params) {
        send(false, path, listener, type, params);
    }

    /**
     * POST: the pairs become a form-encoded body, and the URL carries only the path.
     */
    private void post(String path, HttpResponseInterface listener, Type type, Object... params) {
        send(true, path, listener, type, params);
    }

    /**
     * params are name/value pairs; null values are left out.
     */
    private void send(boolean post, final String path, final HttpResponseInterface listener, final Type type, Object... params) {
        // newBuilder(path) resolves the path against the base as a relative link. With a base
        // ending in "/", a path such as "api/visit" is appended under it.
        HttpUrl.Builder url = HttpUrl.get(BaseApplication.getApiBase()).newBuilder(path);
        FormBody.Builder form = new FormBody.Builder();
        boolean hasToken = false;
        // Walks params two at a time: the name is at i and the value at i+1. The array must
        // therefore have an even length, or reading the value after the last name throws.
        for (int i = 0; i < params.length; i += 2) {
            // Set before the null check. A token pair with a null value still counts, so the
            // stored token is not added and the request goes out with no token. For example,
            // collect("5", null, ...) posts only car_id=5.
            hasToken |= "token".equals(params[i]);
            if (params[i + 1] == null) continue;
            // String.valueOf turns int values into text. For example, getSnsAll(2, "t", ...)
            // yields the query ?page=2&token=t.
            if (post) form.add((String) params[i], String.valueOf(params[i + 1]));
            else url.addQueryParameter((String) params[i], String.valueOf(params[i + 1]));
        }
        // Calls that pass no token pair, such as getALlBrands or sendCode, get the stored
        // USER_TOKEN in the same place the other pairs go.
        if (!hasToken) {
            String token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
            if (post) form.add("token", token);
            else url.addQueryParameter("token", token);
        }
        Request.Builder request = new Request.Builder().url(url.build());
        // Without this line OkHttp sends a GET. A POST with no pairs still has a body, because the
        // token was added to the form above.
        if (post) request.post(form.build());
        // Created on the calling thread but bound to the main looper, so listeners can touch views
        // no matter which thread started the call.
        final Handler main = new Handler(Looper.getMainLooper());
        // enqueue runs the request and both callbacks on OkHttp worker threads, so send returns at
        // once.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancelled calls land here and never reach
                // onResponce.
                main.post(listener::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result = null;
                try {
                    // A non-2xx status leaves result null, so the listener gets onFailure and the
                    // body is never read.
                    if (response.isSuccessful()) result = gson.fromJson(response.body().string(), type);
                } catch (Exception e) {
                    // Malformed JSON, or a body that does not fit the Type, goes down the same
                    // failure path instead of throwing on the worker thread.
                    result = null;
                } finally {
                    // Closing in finally releases the connection on every path, including
                    // non-success statuses whose body was never read.
                    response.close();
                }
                // Copied into a final local so the posted lambda can capture it.
                final Object parsed = result;
                main.post(() -> {
                    // Gson returns null for an empty body, which also ends in onFailure, so
                    // onResponce never receives null.
                    if (parsed == null) listener.onFailure();
                    else listener.onResponce(path, parsed);
                });
            }
        });
    }

    @Override
    public void getIndexData(String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_INDEX, httpResponseInterface, types, "token", token);
    }

    /**
     * The int id is always sent. A null token drops both the given and the stored token.
     */
    @Override
    public void getCarDetailsData(int id, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_CAR_DETAILS, httpResponseInterface, types, "id", id, "token", token);
    }

    /**
     * No pairs at all: the request is the bare path with the stored token as its only query
     * parameter.
     */
    @Override
    public void getALlBrands(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_BRANDS, httpResponseInterface, types);
    }

    @Override
    public void sendCode(String phone, HttpResponseInterface httpResponseInterface, Type types) {
        // Sent as a form body holding phone and the stored token.
        post(Api.API_USER_SENDSMS, httpResponseInterface, types, "phone", phone);
    }

    @Override
    public void login(String phone, String code, String name, String open_id, String device_name, String unionid, HttpResponseInterface httpResponseInterface, Type types) {
        // LoginActivity passes the WeChat name, open_id, "" and unionid after phone and code.
        post(Api.API_USER_LOGIN, httpResponseInterface, types, "phone", phone, "code", code, "name", name,
                "open_id", open_id, "device_name", device_name, "unionid", unionid);
    }

    @Override
    public void updateInfo(String token, String nickname, String sex, String value1, String bio, HttpResponseInterface httpResponseInterface, Type types) {
        // InfoActivity passes token, name, sex, "" and sign.
        post(Api.API_ME_UPDATE, httpResponseInterface, types, "token", token, "nickname", nickname, "sex", sex,
                "value1", value1, "bio", bio);
    }

    @Override
    public void getSnsAll(int page, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_SNS_ALL, httpResponseInterface, types, "page", page, "token", token);
    }

    @Override
    public void collectSns(String id, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_SNS_COLLECT, httpResponseInterface, types, "id", id, "token", token);
    }

    @Override
    public void starSns(String id, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_SNS_STAR, httpResponseInterface, types, "id", id, "token", token);
    }

    @Override
    public void commentSns(String id, String content, String commentId, String token, HttpResponseInterface httpResponseInterface, Type types) {
        // Each null argument is simply left out of the form. A post without a comment id sends no
        // comment_id field at all.
        post(Api.API_SNS_COMMENT, httpResponseInterface, types, "id", id, "content", content, "comment_id", commentId,
                "token", token);
    }

    @Override
    public void focusUser(String userId, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_SNS_FOCUS, httpResponseInterface, types, "user_id", userId, "token", token);
    }

    @Override
    public void refreshToken(String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_REFRESH, httpResponseInterface, types, "token", token);
    }

    @Override
    public void collect(String car_id, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_USER_COLLECT, httpResponseInterface, types, "car_id", car_id, "token", token);
    }

    @Override
    public void createOrder(String car_id, String insurances, String getCity, String backCity, String getTime, String backTime, String redId, String token, HttpResponseInterface httpResponseInterface, Type types) {
        // Seven order fields plus the token, each dropped when null. If every argument is null the
        // form is empty, since a null token also blocks the stored one.
        post(Api.API_ORDER_CREATE, httpResponseInterface, types, "car_id", car_id, "insurances", insurances,
                "get_city", getCity, "back_city", backCity, "get_time", getTime, "back_time", backTime,
                "red_id", redId, "token", token);
    }

    @Override
    public void getOrderNum(String money, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_RECHARGE_BALANCE, httpResponseInterface, types, "money", money, "token", token);
    }

    /**
     * No token pair, so the stored token travels next to id.
     */
    @Override
    public void getAllTranstionList(String id, HttpResponseInterface httpResponseInterface, Type types) {
        // BillingDetailsActivity passes the transaction id.
        get(Api.API_ORDERS_TRANSACTIONS, httpResponseInterface, types, "id", id);
    }

    @Override
    public void getOrderByState(String state, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_ORDER_ALL, httpResponseInterface, types, "state", state, "token", token);
    }

    @Override
    public void cancelOrder(String id, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_ORDER_DELETE, httpResponseInterface, types, "id", id, "token", token);
    }

    /**
     * This call and getIllegalDeposit below take no arguments and differ only in their path, so
     * both carry just the stored token.
     */
    @Override
    public void getOrderDeposit(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_ORDERS_DEPOSIT, httpResponseInterface, types);
    }

    @Override
    public void getIllegalDeposit(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_ORDERS_BOND, httpResponseInterface, types);
    }

    @Override
    public void incrase(String token, String orderId, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_ORDER_INCREASE, httpResponseInterface, types, "token", token, "order_id", orderId);
    }

    @Override
    public void confirm(String token, String orderNo, String endTime, HttpResponseInterface httpResponseInterface, Type types) {
        // This call identifies the order by order_no, while incrase above uses order_id.
        post(Api.API_ORDER_CONFIRM_INCRESE, httpResponseInterface, types, "token", token, "order_no", orderNo,
                "end_time", endTime);
    }

    @Override
    public void auctionBond(String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_AUCTION_BOND, httpResponseInterface, types, "token", token);
    }

    @Override
    public void getCreditList(int page, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_CREDIT_LIST, httpResponseInterface, types, "page", page, "token", token);
    }

    @Override
    public void getContacts(String token, String type, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_CREDIT_CONTACTS, httpResponseInterface, types, "token", token, "type", type);
    }

    @Override
    public void getCreditPonit(String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_CREDIT_POINT, httpResponseInterface, types, "token", token);
    }

    @Override
    public void getBindPhone(String field, String field1, String field2, String field3, HttpResponseInterface httpResponseInterface, Type types) {
        // No token pair, so the stored token is added next to the four field values.
        post(Api.API_USER_BINDMOBILE, httpResponseInterface, types, "field", field, "field1", field1,
                "field2", field2, "field3", field3);
    }

    @Override
    public void bindWechat(String token, String field, HttpResponseInterface httpResponseInterface, Type type) {
        post(Api.API_USER_BIND_WECHAT, httpResponseInterface, type, "token", token, "field", field);
    }

    @Override
    public void getFocusedSnsList(int page, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_SNS_FOCUSED, httpResponseInterface, types, "page", page, "token", token);
    }

    @Override
    public void getCollectedSnsList(int page, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_SNS_COLLECTED, httpResponseInterface, types, "page", page, "token", token);
    }

    @Override
    public void getSnsDetails(String id, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_SNS_DETAILS, httpResponseInterface, types, "id", id, "token", token);
    }

    @Override
    public void getBrawseList(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_USER_VISIT_LOGS, httpResponseInterface, types);
    }

    @Override
    public void getcollectionList(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_USER_COLLECT_LIST, httpResponseInterface, types);
    }

    @Override
    public void getUserInfo(String cid, String token, HttpResponseInterface httpResponseInterface, Type types) {
        // MyFragment passes the push client id, then the token.
        get(Api.API_USER_ME, httpResponseInterface, types, "cid", cid, "token", token);
    }

    @Override
    public void unBindCid(HttpResponseInterface httpResponseInterface, Type types) {
        // An empty POST: the form holds only the stored token.
        post(Api.API_UNBINDAPPCID, httpResponseInterface, types);
    }

    @Override
    public void getCreditInfo(String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_CREDIT_BIND, httpResponseInterface, types, "token", token);
    }

    @Override
    public void getWelcomeInfo(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_WELCOME, httpResponseInterface, types);
    }

    @Override
    public void verify(String name, String idNumber, String token, String from, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_VERIFY, httpResponseInterface, types, "name", name, "id_number", idNumber, "token", token,
                "from", from);
    }

    /**
     * page, min, priceLow and priceHigh are ints, boxed to non-null values, so they are always
     * sent, even when 0. For example, getGarageList(1, 0, null, null, 0, 0, ...) queries page=1,
     * min=0, price_low=0 and price_high=0 plus the stored token, dropping brand and key.
     */
    @Override
    public void getGarageList(int page, int min, String brand, String key, int priceLow, int priceHigh, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_CAR, httpResponseInterface, types, "page", page, "min", min, "brand", brand, "key", key,
                "price_low", priceLow, "price_high", priceHigh);
    }

    @Override
    public void getHotCars(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_CARS, httpResponseInterface, types);
    }

    @Override
    public void share(String id, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_SHARE, httpResponseInterface, types, "id", id);
    }

    @Override
    public void getRedList(int page, int type, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_RED, httpResponseInterface, types, "page", page, "type", type, "token", token);
    }

    /**
     * Eleven string pairs, each dropped when null. A token pair is always present, so the stored
     * token is never added here, even when token is null.
     */
    @Override
    public void getCarOne(String appkey, String key, String token, String min, String max, String sort, String sales, String tags, String url, String longId, String lat, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_CAR_ONE, httpResponseInterface, types, "appkey", appkey, "key", key, "token", token, "min", min,
                "max", max, "sort", sort, "sales", sales, "tags", tags, "url", url, "longId", longId, "lat", lat);
    }

    @Override
    public void getCarsList(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_CARS_LIST, httpResponseInterface, types);
    }

    @Override
    public void starComment(int commentId, String token, HttpResponseInterface httpResponseInterface, Type type) {
        // The int comment id is always sent. Only a null token drops authentication.
        post(Api.API_SNS_STAR_COMMENT, httpResponseInterface, type, "comment_id", commentId, "token", token);
    }

    @Override
    public void deleteComment(int commentId, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_SNS_DELETE_COMMENT, httpResponseInterface, types, "comment_id", commentId, "token", token);
    }

    /**
     * No token pair, so the stored token is sent alongside the four report fields.
     */
    @Override
    public void reportSns(String userId, String snsId, String commentId, String content, HttpResponseInterface httpResponseInterface, Type types) {
        // ReportActivity passes the reasons as the content.
        post(Api.API_SNS_REPORT, httpResponseInterface, types, "user_id", userId, "sns_id", snsId, "comment_id", commentId,
                "content", content);
    }

    /**
     * Uses the API_USER path with id as a query parameter. getUserSns below appends the id to the
     * same path instead.
     */
    @Override
    public void getInfoOthers(int id, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_USER, httpResponseInterface, types, "id", id, "token", token);
    }

    @Override
    public void getUserSns(String userId, String token, int page, HttpResponseInterface httpResponseInterface, Type types) {
        // The user id is part of the path.
        get(Api.API_USER + "/" + userId + "/sns", httpResponseInterface, types, "token", token, "page", page);
    }

    /**
     * Pairs are added in the order given, so the query reads page, token, then user_id, and any
     * null among them is skipped.
     */
    @Override
    public void getFoucsList(int page, String token, String userId, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_FOCUS_LIST, httpResponseInterface, types, "page", page, "token", token, "user_id", userId);
    }

    @Override
    public void getFanList(int page, String token, String userId, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_FAN_LSIT, httpResponseInterface, types, "page", page, "token", token, "user_id", userId);
    }

    @Override
    public void getNews(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_GET_NEWS, httpResponseInterface, types);
    }

    @Override
    public void getTripList(String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_TRAVEL_COMMENTS, httpResponseInterface, types, "token", token);
    }

    @Override
    public void deleteSns(String snsId, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_SNS_DELETE, httpResponseInterface, types, "id", snsId, "token", token);
    }

    /**
     * id is an int, so it is always sent, along with the stored token.
     */
    @Override
    public void getSign(int id, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_LM_GET_SIGN, httpResponseInterface, types, "id", id);
    }

    @Override
    public void getOrderDeatil(String id, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_ORDER_DETAIL, httpResponseInterface, types, "id", id);
    }

    @Override
    public void auctionJoin(String id, String money, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_AUCTION_JOIN, httpResponseInterface, types, "id", id, "money", money, "token", token);
    }

    @Override
    public void getAuctionDetails(int id, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_AUCTION_DETAILS, httpResponseInterface, types, "id", id, "token", token);
    }

    /**
     * field and field1 go out under those literal names, beside the given token.
     */
    @Override
    public void like(String field, String field1, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_TRAVEL_LIKE, httpResponseInterface, types, "field", field, "field1", field1, "token", token);
    }
}
