/*
 * Declares two Retrofit POST calls that check a phone or email verification code. Parameters
 * travel in the URL query string, and Gson parses the reply into ResponseConfirmCode.
 */
package com.jx.jzscreenx.Login.RequestService;

import com.jx.jzscreenx.Login.ResponseBean.ResponseConfirmCode;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface confirmCodeService {
    //应用的手机号码验证码验证接口
    @POST("/Index/WapAppUser/PhoneConfirm")
    Observable<ResponseConfirmCode> rx_PhoneConfirm(@QueryMap Map<String,String> params);

    //应用的邮箱验证码验证接口
    @POST("/Index/WapAppUser/EmailConfirm")
    Observable<ResponseConfirmCode> rx_EmailConfirm(@QueryMap Map<String,String> params);
}
