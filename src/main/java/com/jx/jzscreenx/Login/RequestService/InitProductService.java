/*
 * Declares one Retrofit GET call that loads product initialisation data and returns the raw,
 * unparsed response body.
 */
package com.jx.jzscreenx.Login.RequestService;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface InitProductService {
    @GET("/Index/UserLogin/DoLoadInfo")
    Call<ResponseBody> initProData(@QueryMap Map<String, String> params);
}
