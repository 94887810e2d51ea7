/*
 * Declares one Retrofit GET call that deletes an app account, sending the map as query parameters
 * and parsing the reply into ResponseDeleteUser.
 */
package com.jx.jzscreenx.Login.RequestService;

import com.jx.jzscreenx.Login.ResponseBean.ResponseDeleteUser;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface deleteUserService {
    //注销账号接口
    @GET("/Index/WapAppUser/DeleteAppUser")
    Observable<ResponseDeleteUser> rx_deleteUser(@QueryMap Map<String,String> params);
}
