package com.zenretix.rentcar.common;

import java.lang.reflect.Type;

/**
 * 这里是用来封装网络请求的
 */
public interface ApiService {
    /**
     * Every method returns void, so results reach callers only through the HttpResponseInterface
     * argument. The trailing parameter is java.lang.reflect.Type rather than Class, so a
     * parameterized type such as ResultDO<CircleBean.DataBeanXX> can be passed.
     */
    void getIndexData(String city, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * id is an int here, while share takes its id as a String and createOrder takes its car_id as
     * a String.
     */
    void getCarDetailsData(int id, String city, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getALlBrands(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void sendCode(String phone, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Six String parameters, so the compiler cannot catch a misplaced cid or device field.
     */
    void login(String phone, String code, String cid, String device_model, String device_name, String device_ver, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void updateInfo(String field, String value, String field1, String value1, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getSnsAll(int page, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void collectSns(String field, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void starSns(String field, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void commentSns(String field, String value, String value1, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void focusUser(String field, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void refreshToken(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void collect(String field, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * All eight leading parameters are String, so swapping two, such as startTime and endTime,
     * still compiles. Keep call sites in this order.
     */
    void createOrder(String car_id, String startTime, String endTime, String getTime, String getCity, String coupon_id, String remark, String token, ApiServiceImpl.HttpResponseInterface HttpResponseInterface, Type types);

    /**
     * Here token comes first, while in getSnsAll and many others it follows the other arguments.
     * Check its position per method when adding calls.
     */
    void getOrderNum(String token, String type, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getAllTranstionList(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getOrderByState(String token, String type, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void cancelOrder(String token, String field, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getOrderDeposit(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getIllegalDeposit(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void incrase(String token, String field, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void confirm(String token, String field, String type, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void auctionBond(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getCreditList(int page, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getContacts(String token, String type, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getCreditPonit(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getBindPhone(String field, String field1, String field2, String field3, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void bindWechat(String token, String field, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type type);

    void getFocusedSnsList(int page, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getCollectedSnsList(int page, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getSnsDetails(String token, String field, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getBrawseList(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getcollectionList(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getUserInfo(String token, String field, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Takes no token or cid argument, so the call itself carries neither.
     */
    void unBindCid(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getCreditInfo(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getWelcomeInfo(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void verify(String field, String field1, String field2, String field3, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * page, min, field1 and field2 are int while token and field are String, so only mixups across
     * that split are caught by the compiler.
     */
    void getGarageList(int page, int min, String token, String field, int field1, int field2, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getHotCars(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void share(String id, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Takes both page and limit, whereas other paged calls such as getSnsAll pass only page.
     */
    void getRedList(int page, int limit, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Eleven String parameters in a row, so argument order is the only check. A swapped min and
     * max, or longId and lat, compiles unnoticed.
     */
    void getCarOne(String appkey, String key, String token, String min, String max, String sort, String sales, String tags, String url, String longId, String lat, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);


    void getCarsList(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Comment ids are int here, while reportSns and deleteSns take the post id as a String.
     */
    void starComment(int commentId, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type type);

    void deleteComment(int commentId, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void reportSns(String snsId, String id, String content, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getInfoOthers(int id, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getUserSns(String token, String sign, int page, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getFoucsList(int id, String token, String field, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getFanList(int id, String token, String field, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getNews(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getTripList(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void deleteSns(String snsId, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getSign(int id, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getOrderDeatil(String field, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void auctionJoin(String field, String token, String money, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getAuctionDetails(int id, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void like(String field, String field1, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);
}
