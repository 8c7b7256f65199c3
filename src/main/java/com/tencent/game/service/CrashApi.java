package com.tencent.game.service;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends code, versionCode, domain and log as form-encoded fields.
 */
public interface CrashApi {
    /**
     * 上传崩溃日志
     */
    @POST
    @FormUrlEncoded
    Observable<String> uploadError(@Field("code") String code, @Field("versionCode") String versionCode,
                                   @Field("domain") String domain, @Field("log") String log);

}
