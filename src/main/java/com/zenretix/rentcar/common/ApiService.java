/*
 * Declares the requests made through the callback layer, with ApiClient handing out ApiServiceImpl
 * as the implementation. Every method is void and ends with an
 * ApiServiceImpl.HttpResponseInterface and a java.lang.reflect.Type, so results reach the caller
 * through that callback rather than as a return value. Most calls also take the user token as a
 * plain String argument, and its position varies from method to method.
 */
package com.zenretix.rentcar.common;

import java.lang.reflect.Type;

/**
 * 这里是用来封装网络请求的
 */
public interface ApiService {
    void getIndexData(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Ids here are a mix of int (this method, getAuctionDetails, getInfoOthers, getSign) and
     * String (getSnsDetails, cancelOrder, share), so match the declared type when passing an id
     * through.
     */
    void getCarDetailsData(int id, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getALlBrands(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void sendCode(String phone, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Six String parameters, so the compiler cannot catch a misplaced name or open_id field.
     */
    void login(String phone, String code, String name, String open_id, String device_name, String unionid, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * nickname, sex, value1 and bio are all String and follow the token, so only the order at the
     * call site keeps them apart.
     */
    void updateInfo(String token, String nickname, String sex, String value1, String bio, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getSnsAll(int page, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void collectSns(String id, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void starSns(String id, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * id and commentId are both String here, so passing them swapped still compiles.
     */
    void commentSns(String id, String content, String commentId, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void focusUser(String userId, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void refreshToken(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void collect(String car_id, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * All eight leading parameters are String, so swapping two, such as getTime and backTime,
     * still compiles. Keep call sites in this order.
     */
    void createOrder(String car_id, String insurances, String getCity, String backCity, String getTime, String backTime, String redId, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Here token comes after the amount, while in incrase and confirm it comes first.
     * Check its position per method when adding calls.
     */
    void getOrderNum(String money, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Takes only an id and no token, unlike getOrderByState and cancelOrder.
     */
    void getAllTranstionList(String id, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getOrderByState(String state, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void cancelOrder(String id, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getOrderDeposit(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getIllegalDeposit(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * The token leads here and in confirm, followed by the order identifier, which is orderId here
     * and orderNo in confirm.
     */
    void incrase(String token, String orderId, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void confirm(String token, String orderNo, String endTime, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void auctionBond(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getCreditList(int page, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * The token comes before type here, while ApiRetrofitService.addAutoPhoto takes type before
     * the token.
     */
    void getContacts(String token, String type, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getCreditPonit(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * All four values are String and no parameter is named token, so their order is the only
     * contract; check each call site against the implementation.
     */
    void getBindPhone(String field, String field1, String field2, String field3, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void bindWechat(String token, String field, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type type);

    void getFocusedSnsList(int page, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getCollectedSnsList(int page, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getSnsDetails(String id, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getBrawseList(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getcollectionList(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * cid comes before the token here, while unBindCid takes neither a cid nor a token.
     */
    void getUserInfo(String cid, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void unBindCid(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getCreditInfo(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getWelcomeInfo(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * The token sits third, between idNumber and from, rather than after all the data arguments.
     */
    void verify(String name, String idNumber, String token, String from, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * page, min, priceLow and priceHigh are int while brand and key are String, so only mixups across
     * that split are caught by the compiler.
     */
    void getGarageList(int page, int min, String brand, String key, int priceLow, int priceHigh, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getHotCars(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void share(String id, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Takes both page and type, whereas other paged calls such as getSnsAll pass only page.
     */
    void getRedList(int page, int type, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Eleven String parameters in a row, ending with longId and then lat, so the compiler cannot
     * catch any reordering; keep call sites aligned with this declaration.
     */
    void getCarOne(String appkey, String key, String token, String min, String max, String sort, String sales, String tags, String url, String longId, String lat, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);


    void getCarsList(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * commentId is an int here and in deleteComment, but a String in commentSns and reportSns.
     */
    void starComment(int commentId, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type type);

    void deleteComment(int commentId, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * Takes no token parameter, and userId, snsId and commentId are all String, so their order is
     * not checked.
     */
    void reportSns(String userId, String snsId, String commentId, String content, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getInfoOthers(int id, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * The order here is userId, token, page, while getFoucsList and getFanList use page, token,
     * userId. Because page is an int, moving it is caught, but swapping userId and the token is
     * not.
     */
    void getUserSns(String userId, String token, int page, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getFoucsList(int page, String token, String userId, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getFanList(int page, String token, String userId, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getNews(ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getTripList(String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void deleteSns(String snsId, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getSign(int id, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getOrderDeatil(String id, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * money is passed as a String, as it is in getOrderNum.
     */
    void auctionJoin(String id, String money, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    void getAuctionDetails(int id, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);

    /**
     * field and field1 are both String and come before the token, so their order is not checked.
     */
    void like(String field, String field1, String token, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type types);
}
