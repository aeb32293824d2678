/*
 * Retrofit description of the server endpoints. GET calls fetch each network's ids, the slot
 * switches and the network chosen per slot, and a form POST sends error reports. Paths are
 * relative and resolve against the base URL DHCC_NetManager was given. Replies go through the Gson
 * converter into the entity classes, except the error upload, whose body comes back raw.
 */
package com.commonlib.util.net;

import com.commonlib.entity.DHCC_PangolinAdIdEntity;
import com.commonlib.entity.DHCC_TencentAdIdEntity;
import com.commonlib.entity.DHCC_TencentAdSwitchEntity;
import com.commonlib.entity.ad.DHCC_AdShowTypeEntity;
import com.commonlib.entity.ad.DHCC_KuaishouAdIdEntity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 应用服务器接口
 */
public interface DHCC_ApiService {

    /**
     * The type argument goes into the query string, as in ad/tencent?type=value.
     */
    @GET("ad/tencent")
    Call<DHCC_TencentAdIdEntity> getTencentAdConfig(@Query("type") String type);

    @GET("ad/pangolin")
    Call<DHCC_PangolinAdIdEntity> getPangolinAdConfig(@Query("type") String type);

    @GET("ad/kuaishou")
    Call<DHCC_KuaishouAdIdEntity> getKuaishouAdConfig(@Query("type") String type);

    @GET("ad/switch")
    Call<DHCC_TencentAdSwitchEntity> getAdSwitchConfig(@Query("type") String type);

    @GET("ad/show_type")
    Call<DHCC_AdShowTypeEntity> getAdShowType(@Query("ad_type") String adType);

    /**
     * Each argument becomes one form field under the name in its annotation.
     */
    @FormUrlEncoded
    @POST("error/upload")
    Call<ResponseBody> uploadError(@Field("uid") String uid, @Field("app_version") String appVersion,
                                   @Field("device") String device, @Field("os_version") String osVersion,
                                   @Field("location") String location, @Field("message") String message,
                                   @Field("extra") String extra);
}
