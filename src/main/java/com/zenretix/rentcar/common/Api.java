/*
 * Holds the relative endpoint paths used by the app's HTTP layer, as compile-time String constants
 * so they can also appear inside Retrofit annotations such as @POST. The paths carry no leading
 * slash, so Retrofit resolves them under the base URL's path rather than at the host root. Several
 * constants share one value, and editing one does not change its twin.
 */
package com.zenretix.rentcar.common;

/**
 * 记录接口类的路径
 */
public class Api {
	public static final String API_REFRESH="api/refresh"; //刷新token

	public static final String API_USER="api/user";

	public static final String API_INDEX="api/appHome";  // 首页数据

	/**
	 * API_CAR_DETAILS holds the same path as this constant, so the two names reach the same
	 * endpoint.
	 */
	public static final String API_CAR="api/car";  // 汽车信息

	public static final String API_USER_LOGIN="api/login";//登录接口

	public static final String API_USER_ME="api/me";//个人信息

	public static final String API_USER_BINDMOBILE="api/bindMobile";//绑定手机

	public static final String API_USER_BIND_WECHAT="api/bindWeChat";//绑定微信

	public static final String API_SNS_ALL="api/sns/all"; //圈子数据

	public static final String API_SNS_COLLECT="api/sns/collect";//收藏或取消收藏接口

	public static final String API_SNS_FOCUS="api/sns/focus";//关注

	public static final String API_ME_UPDATE="api/me/update";//更新我的资料

	/**
	 * ApiRetrofitService.uploadPicture posts here as a multipart request, with the token in the
	 * query string.
	 */
	public static final String API_ME_AVATAR="api/me/avatar";//修改头像

	public static final String API_SNS_STAR="api/sns/star";//点赞

	public static final String API_SNS_DELETE="api/sns/delete";//删除

	public static final String API_SNS_COMMENT="api/sns/comment";//评论

	public static final String API_BRANDS="api/brands";  // 品牌车库

	/**
	 * This has the same string as API_USER_COLLECT, so checking and toggling a car collection hit
	 * one path; any difference has to come from the request method or the parameters.
	 */
	public static final String API_COLLECT="api/user/collect";//查看是否已收藏接口

	public static final String API_USER_COLLECT="api/user/collect";//收藏车辆或取消收藏接口

	public static final String API_CAR_DETAILS="api/car"; //车辆详情

	/**
	 * API_CREATE_ORDER holds this same path. Change both together so that all callers stay on one
	 * endpoint.
	 */
	public static final String API_ORDER_CREATE ="api/order/create";//提交订单

	public static final String API_CREATE_ORDER ="api/order/create";//提交订单

	/**
	 * api/order is also the leading segment of the other order paths, such as api/order/list and
	 * api/order/bond.
	 */
	public static final String API_ORDER_DETAIL ="api/order";//订单详情

	public static final String API_ORDER_ALL ="api/order/list";//全部订单

	public static final String API_ORDERS_TRANSACTIONS ="api/balance";//交易记录

	public static final String API_ORDERS_BOND ="api/order/bond";//交押金

	public static final String API_ORDERS_DEPOSIT ="api/order/deposit";//退押金

	public static final String API_CREDIT_LIST ="api/credit/list";  // 信用列表

	public static final String API_CREDIT_CONTACTS ="api/credit/contacts";

	public static final String API_CREDIT_POINT ="api/credit/point";

	/**
	 * ApiRetrofitService appends "/image" to this inside an annotation, giving
	 * api/credit/bind/image, so renaming this path also moves that upload.
	 */
	public static final String API_CREDIT_BIND ="api/credit/bind";

	public static final String API_SNS_DETAILS ="api/sns/get";//圈子详情页

	public static final String API_SNS_FOCUSED ="api/sns/focused";//关注数据

	public static final String API_SNS_COLLECTED ="api/sns/collected";//收藏列表

	public static final String API_USER_VISIT_LOGS ="api/visit";//浏览记录

	public static final String API_USER_COLLECT_LIST ="api/collects";//我的车库收藏列表

	/**
	 * Unlike every other path here, this one does not start with api/.
	 */
	public static final String API_USER_SENDSMS ="laravel-sms/verify-code";//发送验证码

	public static final String API_WELCOME ="api/welcome/car";//启动页加载图

	public static final String API_VERIFY ="api/user/verify";//认证信息审核

	public static final String API_CARS ="api/cars";//特色好车列表

	public static final String API_RECHARGE_BALANCE ="api/recharge/balance";//账户充值

	public static final String API_GET_NEWS ="api/getnews";

	public static final String API_BIND_CID ="api/bindAppCid";//绑定推送

	public static final String API_UNBINDAPPCID ="api/unbindAppCid";//解绑推送

	public static final String API_SHARE ="api/share";//分享

	public static final String API_ORDER_INCREASE="api/order/increase"; //追加押金

	public static final String API_ORDER_DELETE="api/order/delete"; //删除订单

	public static final String API_ORDER_CONFIRM_INCRESE="api/order/confirm_increase"; // 追加押金收车

	public static final String API_RED="api/red";  // 红包列表

	public static final String API_CAR_ONE="api/getCarsOne";  // 汽车信息

	public static final String API_SNS_STAR_COMMENT="api/sns/star_comment";  //点赞

	public static final String API_SNS_DELETE_COMMENT="api/sns/deleteComment";  //删除评论

	public static final String API_CARS_LIST="api/activity";  // 活动车辆列表

	public static final String API_SNS_REPORT ="api/sns/report";  //举报

	public static final String API_FOCUS_LIST ="api/sns/focused_users"; //我关注的人

	public static final String API_FAN_LSIT ="api/sns/fans_users"; //我的粉丝

	public static final String API_TRAVEL_COMMENTS ="api/travels"; //获取游记列表

	public static final String API_TRAVEL_PUBLISH ="api/travel/publish"; //发布游记

	public static final String API_TRAVEL_LIKE ="api/travel/like"; //游记点赞或取消点赞

	public static final String API_AUCTION_BOND ="api/auctions/bond";//竞拍保证金

	public static final String API_AUCTION_JOIN ="api/auctions/join";//参与竞拍

	public static final String API_AUCTION_DETAILS ="api/auctions/detail";  // 竞拍详情

	public static final String API_LM_GET_SIGN="api/lm/sign";

}
