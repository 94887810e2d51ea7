package com.jx.jzscreenx.Login.RequestService;

import com.jx.jzscreenx.Login.ResponseBean.ResponseSentCode;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * rx_EmailConfirm posts to EmailCode, so despite its name it sends an email code and does not
 * check one.
 */
public interface sentCodeService {
    //应用的手机验证码发送接口
    @POST("/Index/WapAppUser/PhoneCode")
    Observable<ResponseSentCode> rx_PhoneCode(@QueryMap Map<String,String> params);

    //应用的邮箱验证码发送接口
    @POST("/Index/WapAppUser/EmailCode")
    Observable<ResponseSentCode> rx_EmailConfirm(@QueryMap Map<String,String> params);
}
