/*
 * Declares Retrofit GET calls for a logged-in user's stored data. The app account call yields an
 * Observable of a parsed ResponseUserInfo, while the QQ and WeChat calls return raw
 * Call<ResponseBody> objects that the caller must execute, parse and close.
 */
package com.jx.jzscreenx.Login.RequestService;

import com.jx.jzscreenx.Login.ResponseBean.ResponseUserInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface getUserDataService {
    //登录返回用户存储数据的接口
    @GET("/Index/WapAppUser/AppUserData")
    Observable<ResponseUserInfo> Rx_getUserInfo(@QueryMap Map<String, String> params);

    //登录返回QQ用户存储数据的接口
    @GET("/Index/WapAppUser/GetAppQQUser")
    Call<ResponseBody> getQQUserInfo(@QueryMap Map<String, String> params);

    //登录返回微信用户存储数据的接口
    @GET("/Index/WapAppUser/GetAppWxUser")
    Call<ResponseBody> getWxUserInfo(@QueryMap Map<String, String> params);
}
