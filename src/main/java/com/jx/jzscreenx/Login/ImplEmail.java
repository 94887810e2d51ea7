/*
 * Email-based ILogin that forwards each call to a RetrofitOKHttp helper. Each call passes the
 * matching service from the RetrofitManage singleton, together with the caller's map and callback.
 * Only sending and confirming codes use email-specific helpers. User data and PC data go through
 * the same helpers as the phone variant.
 */
package com.jx.jzscreenx.Login;

import com.jx.jzscreenx.Login.Retrofit.RetrofitManage;
import com.jx.jzscreenx.Login.Retrofit.RetrofitOKHttp;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImplEmail implements ILogin {

    @Override
    public void GetUserData(Map<String, String> map, GetUserDataCallBack callBack) {
        RetrofitOKHttp.GetUserDataHttp(RetrofitManage.getInstance().GetUserDataService(), map, callBack);
    }

    @Override
    public void SentCode(HashMap<String, String> map, SentCodeCallBack callBack) {
        // Uses the same getSentCodeService as the phone variant; only the helper chosen differs.
        RetrofitOKHttp.SentEmailCodeHttp(RetrofitManage.getInstance().getSentCodeService(), map, callBack);
    }

    @Override
    public void ConfirmCode(Map<String, String> map, ConfirmCallBack callBack) {
        RetrofitOKHttp.ConfirmEmailCodeHttp(RetrofitManage.getInstance().getConfirmCodeService(), map, callBack);
    }

    @Override
    public void GetPcData(LinkedHashMap<String, String> map, GetPcDataCallback callback) {
        RetrofitOKHttp.GetUserPcData(RetrofitManage.getInstance().GetPcDataService(), map, callback);
    }
}
