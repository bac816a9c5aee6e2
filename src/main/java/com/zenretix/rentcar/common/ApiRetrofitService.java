/*
 * Declares the Retrofit endpoints that need multipart bodies or query-only posts: the avatar
 * upload, the credit photo upload, and circle posts with or without pictures. Each method returns
 * a Call that runs only when executed or enqueued. The token travels as a query parameter, not as
 * a header.
 */
package com.zenretix.rentcar.common;

import com.sunday.common.model.ResultDO;
import com.zenretix.rentcar.entity.CircleBean;
import com.zenretix.rentcar.entity.Image;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiRetrofitService {
    @Multipart
    @POST(Api.API_ME_AVATAR)
    Call<Image> uploadPicture(@Query("token") String token, @PartMap Map<String, RequestBody> images);

    /**
     * Concatenating constants is allowed in an annotation, so this path becomes
     * api/credit/bind/image.
     */
    @Multipart
    @POST(Api.API_CREDIT_BIND+"/image")
    Call<ResultDO> addAutoPhoto(@Query("type") String type, @Query("token") String token, @PartMap Map<String, RequestBody> images);

    @POST("api/sns/post")
    Call<ResultDO<CircleBean.DataBeanXX>> addCircle(@Query("content") String content, @Query("token") String token);

    @Multipart
    @POST("api/sns/post")
    Call<ResultDO<CircleBean.DataBeanXX>> addCircleWithPics(@Query("content") String content, @Query("token") String token, @PartMap Map<String, RequestBody> images);

}
