/*
 * Declares one Retrofit GET call that fetches the user's permission data as an Observable, parsed
 * by Gson into ResponsePcInfo.
 */
package com.jx.jzscreenx.Login.RequestService;

import com.jx.jzscreenx.Login.ResponseBean.ResponsePcInfo;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface getPcDataService {
    //获取用户权限数据的接口
    @GET("/Index/UserLogin/GetUserPermissions")
    Observable<ResponsePcInfo> Rx_getUserPcInfo(@QueryMap Map<String, String> params);
}
