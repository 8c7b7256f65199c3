package com.tencent.game.service;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Sends code, versionCode, domain and log as form-encoded fields to the given url.
 */
public interface CrashApi {
    /**
     * 上传崩溃日志
     */
    @POST
    @FormUrlEncoded
    Observable<String> uploadError(@Url String url, @Field("code") String code, @Field("versionCode") String versionCode,
                                   @Field("domain") String domain, @Field("log") String log);

}
