package com.tencent.game.service;

import com.tencent.game.entity.UserBank;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the user's withdrawal accounts: bank cards (type "B") and virtual-currency
 * wallets (type "V"). The edit calls send their fields form-encoded and answer with the server's
 * plain text.
 */
public interface UserBankApi {

    /**
     * The user's accounts of one type ("B" or "V").
     */
    @GET("/api/userBank/list")
    Observable<List<UserBank>> getUserBankList(@Query("type") String type);

    /**
     * Fields: type, subType, bankName, cardNo, and when given fullName, subAddress and
     * withdrawalPassword.
     */
    @FormUrlEncoded
    @POST("/api/userBank/add")
    Observable<String> addUserBank(@FieldMap Map<String, Object> fields);

    /**
     * Same fields as addUserBank plus the id of the account changed.
     */
    @FormUrlEncoded
    @POST("/api/userBank/edit")
    Observable<String> editUserBank(@FieldMap Map<String, Object> fields);

    /**
     * Fields: id, type, subType and withdrawalPassword.
     */
    @FormUrlEncoded
    @POST("/api/userBank/delete")
    Observable<String> deleteUserBank(@FieldMap Map<String, Object> fields);

    /**
     * Makes the account the default of its type. Fields: id, type and subType.
     */
    @FormUrlEncoded
    @POST("/api/userBank/setDefault")
    Observable<String> defaultUserBank(@FieldMap Map<String, Object> fields);

    /**
     * The current exchange rate of a virtual currency (subType) to the site's money.
     */
    @GET("/api/userBank/rate")
    Observable<Double> getRate(@Query("currency") String currency);
}
