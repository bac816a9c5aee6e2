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

    public interface HttpResponseInterface {
        void onResponce(String key, Object result);

        void onFailure();
    }

    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private final Context context;

    public ApiServiceImpl(Context context) {
        this.context = context;
    }

    private void get(String path, HttpResponseInterface listener, Type type, Object... params) {
        send(false, path, listener, type, params);
    }

    private void post(String path, HttpResponseInterface listener, Type type, Object... params) {
        send(true, path, listener, type, params);
    }

    /**
     * params are name/value pairs; null values are left out.
     */
    private void send(boolean post, final String path, final HttpResponseInterface listener, final Type type, Object... params) {
        HttpUrl.Builder url = HttpUrl.get(BaseApplication.getApiBase()).newBuilder(path);
        FormBody.Builder form = new FormBody.Builder();
        boolean hasToken = false;
        for (int i = 0; i < params.length; i += 2) {
            hasToken |= "token".equals(params[i]);
            if (params[i + 1] == null) continue;
            if (post) form.add((String) params[i], String.valueOf(params[i + 1]));
            else url.addQueryParameter((String) params[i], String.valueOf(params[i + 1]));
        }
        if (!hasToken) {
            String token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
            if (post) form.add("token", token);
            else url.addQueryParameter("token", token);
        }
        Request.Builder request = new Request.Builder().url(url.build());
        if (post) request.post(form.build());
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(listener::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result = null;
                try {
                    if (response.isSuccessful()) result = gson.fromJson(response.body().string(), type);
                } catch (Exception e) {
                    result = null;
                } finally {
                    response.close();
                }
                final Object parsed = result;
                main.post(() -> {
                    if (parsed == null) listener.onFailure();
                    else listener.onResponce(path, parsed);
                });
            }
        });
    }

    @Override
    public void getIndexData(String city, HttpResponseInterface httpResponseInterface, Type types) {
        // The home screen passes its token here.
        get(Api.API_INDEX, httpResponseInterface, types, "token", city);
    }

    @Override
    public void getCarDetailsData(int id, String city, HttpResponseInterface httpResponseInterface, Type types) {
        // The callers pass their token as the second argument.
        get(Api.API_CAR_DETAILS, httpResponseInterface, types, "id", id, "token", city);
    }

    @Override
    public void getALlBrands(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_BRANDS, httpResponseInterface, types);
    }

    @Override
    public void sendCode(String phone, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_USER_SENDSMS, httpResponseInterface, types, "phone", phone);
    }

    @Override
    public void login(String phone, String code, String cid, String device_model, String device_name, String device_ver, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_USER_LOGIN, httpResponseInterface, types, "phone", phone, "code", code, "cid", cid,
                "device_model", device_model, "device_name", device_name, "device_ver", device_ver);
    }

    @Override
    public void updateInfo(String field, String value, String field1, String value1, String token, HttpResponseInterface httpResponseInterface, Type types) {
        // InfoActivity passes token, name, sex, "" and sign.
        post(Api.API_ME_UPDATE, httpResponseInterface, types, "token", field, "nickname", value, "sex", field1,
                "value1", value1, "bio", token);
    }

    @Override
    public void getSnsAll(int page, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_SNS_ALL, httpResponseInterface, types, "page", page, "token", token);
    }

    @Override
    public void collectSns(String field, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_SNS_COLLECT, httpResponseInterface, types, "id", field, "token", token);
    }

    @Override
    public void starSns(String field, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_SNS_STAR, httpResponseInterface, types, "id", field, "token", token);
    }

    @Override
    public void commentSns(String field, String value, String value1, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_SNS_COMMENT, httpResponseInterface, types, "id", field, "content", value, "comment_id", value1,
                "token", token);
    }

    @Override
    public void focusUser(String field, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_SNS_FOCUS, httpResponseInterface, types, "user_id", field, "token", token);
    }

    @Override
    public void refreshToken(String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_REFRESH, httpResponseInterface, types, "token", token);
    }

    @Override
    public void collect(String field, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_USER_COLLECT, httpResponseInterface, types, "car_id", field, "token", token);
    }

    @Override
    public void createOrder(String car_id, String startTime, String endTime, String getTime, String getCity, String coupon_id, String remark, String token, HttpResponseInterface HttpResponseInterface, Type types) {
        // RentCarActivity passes car, insurances, pick-up city, return city, pick-up time, return
        // time and red packet, in that order.
        post(Api.API_ORDER_CREATE, HttpResponseInterface, types, "car_id", car_id, "insurances", startTime,
                "get_city", endTime, "back_city", getTime, "get_time", getCity, "back_time", coupon_id,
                "red_id", remark, "token", token);
    }

    @Override
    public void getOrderNum(String token, String type, HttpResponseInterface httpResponseInterface, Type types) {
        // RechargePayActivity passes the amount, then the token.
        post(Api.API_RECHARGE_BALANCE, httpResponseInterface, types, "money", token, "token", type);
    }

    @Override
    public void getAllTranstionList(String token, HttpResponseInterface httpResponseInterface, Type types) {
        // BillingDetailsActivity passes the transaction id.
        get(Api.API_ORDERS_TRANSACTIONS, httpResponseInterface, types, "id", token);
    }

    @Override
    public void getOrderByState(String token, String type, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_ORDER_ALL, httpResponseInterface, types, "state", token, "token", type);
    }

    @Override
    public void cancelOrder(String token, String field, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_ORDER_DELETE, httpResponseInterface, types, "id", token, "token", field);
    }

    @Override
    public void getOrderDeposit(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_ORDERS_DEPOSIT, httpResponseInterface, types);
    }

    @Override
    public void getIllegalDeposit(HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_ORDERS_BOND, httpResponseInterface, types);
    }

    @Override
    public void incrase(String token, String field, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_ORDER_INCREASE, httpResponseInterface, types, "token", token, "order_id", field);
    }

    @Override
    public void confirm(String token, String field, String type, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_ORDER_CONFIRM_INCRESE, httpResponseInterface, types, "token", token, "order_no", field,
                "end_time", type);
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
    public void getSnsDetails(String token, String field, HttpResponseInterface httpResponseInterface, Type types) {
        // CircleDetailsActivity passes the post id, then the token.
        get(Api.API_SNS_DETAILS, httpResponseInterface, types, "id", token, "token", field);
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
    public void getUserInfo(String token, String field, HttpResponseInterface httpResponseInterface, Type types) {
        // MyFragment passes the push client id, then the token.
        get(Api.API_USER_ME, httpResponseInterface, types, "cid", token, "token", field);
    }

    @Override
    public void unBindCid(HttpResponseInterface httpResponseInterface, Type types) {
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
    public void verify(String field, String field1, String field2, String field3, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_VERIFY, httpResponseInterface, types, "name", field, "id_number", field1, "token", field2,
                "from", field3);
    }

    @Override
    public void getGarageList(int page, int min, String token, String field, int field1, int field2, HttpResponseInterface httpResponseInterface, Type types) {
        // The car lists pass brand, keyword, lowest and highest price after page and min.
        get(Api.API_CAR, httpResponseInterface, types, "page", page, "min", min, "brand", token, "key", field,
                "price_low", field1, "price_high", field2);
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
    public void getRedList(int page, int limit, String token, HttpResponseInterface httpResponseInterface, Type types) {
        // The callers pass the red packet type as the second argument.
        get(Api.API_RED, httpResponseInterface, types, "page", page, "type", limit, "token", token);
    }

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
        post(Api.API_SNS_STAR_COMMENT, httpResponseInterface, type, "comment_id", commentId, "token", token);
    }

    @Override
    public void deleteComment(int commentId, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_SNS_DELETE_COMMENT, httpResponseInterface, types, "comment_id", commentId, "token", token);
    }

    @Override
    public void reportSns(String snsId, String id, String content, String token, HttpResponseInterface httpResponseInterface, Type types) {
        // ReportActivity passes user id, post id, comment id and the reasons.
        post(Api.API_SNS_REPORT, httpResponseInterface, types, "user_id", snsId, "sns_id", id, "comment_id", content,
                "content", token);
    }

    @Override
    public void getInfoOthers(int id, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_USER, httpResponseInterface, types, "id", id, "token", token);
    }

    @Override
    public void getUserSns(String token, String sign, int page, HttpResponseInterface httpResponseInterface, Type types) {
        // CirclePersonFragment passes the user id, then the token; the id is part of the path.
        get(Api.API_USER + "/" + token + "/sns", httpResponseInterface, types, "token", sign, "page", page);
    }

    @Override
    public void getFoucsList(int id, String token, String field, HttpResponseInterface httpResponseInterface, Type types) {
        // FansAndFollowActivity passes page, token and user id.
        get(Api.API_FOCUS_LIST, httpResponseInterface, types, "page", id, "token", token, "user_id", field);
    }

    @Override
    public void getFanList(int id, String token, String field, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_FAN_LSIT, httpResponseInterface, types, "page", id, "token", token, "user_id", field);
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

    @Override
    public void getSign(int id, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_LM_GET_SIGN, httpResponseInterface, types, "id", id);
    }

    @Override
    public void getOrderDeatil(String field, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_ORDER_DETAIL, httpResponseInterface, types, "id", field);
    }

    @Override
    public void auctionJoin(String field, String token, String money, HttpResponseInterface httpResponseInterface, Type types) {
        // AuctionDetailsActivity passes id, price and token.
        post(Api.API_AUCTION_JOIN, httpResponseInterface, types, "id", field, "money", token, "token", money);
    }

    @Override
    public void getAuctionDetails(int id, String token, HttpResponseInterface httpResponseInterface, Type types) {
        get(Api.API_AUCTION_DETAILS, httpResponseInterface, types, "id", id, "token", token);
    }

    @Override
    public void like(String field, String field1, String token, HttpResponseInterface httpResponseInterface, Type types) {
        post(Api.API_TRAVEL_LIKE, httpResponseInterface, types, "field", field, "field1", field1, "token", token);
    }
}
