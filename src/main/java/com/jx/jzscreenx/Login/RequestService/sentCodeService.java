/*
 * Declares two Retrofit POST calls that ask the server to send a verification code by SMS or
 * email. Parameters go in the URL query string, and replies become ResponseSentCode.
 */
package com.jx.jzscreenx.Login.RequestService;

import com.jx.jzscreenx.Login.ResponseBean.ResponseSentCode;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface sentCodeService {
    //应用的手机验证码发送接口
    @POST("/Index/WapAppUser/PhoneCode")
    Observable<ResponseSentCode> rx_PhoneCode(@QueryMap Map<String,String> params);

    //应用的邮箱验证码发送接口
    @POST("/Index/WapAppUser/EmailCode")
    Observable<ResponseSentCode> rx_EmailCode(@QueryMap Map<String,String> params);
}
