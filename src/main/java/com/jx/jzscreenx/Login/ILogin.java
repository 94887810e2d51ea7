/*
 * Declares four asynchronous login operations: fetching user data, sending a code, confirming a
 * code and fetching PC data. Each operation reports through its own callback interface. Every
 * callback has success, error with a message string, and overTime, so callers must handle all
 * three outcomes. ImplPhone and ImplEmail implement it.
 */
package com.jx.jzscreenx.Login;

import com.jx.jzscreenx.Login.ResponseBean.ResponsePcInfo;
import com.jx.jzscreenx.Login.ResponseBean.ResponseUserInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public interface ILogin {

    void GetUserData(Map<String, String> map, GetUserDataCallBack callBack);

    void SentCode(HashMap<String, String> map, SentCodeCallBack callBack);

    void ConfirmCode(Map<String, String> map, ConfirmCallBack callBack);

    void GetPcData(LinkedHashMap<String, String> map, GetPcDataCallback callback) ;

    interface GetUserDataCallBack {
        void success(ResponseUserInfo userInfo);
        void error(String string);
        void overTime();
    }
    interface SentCodeCallBack {
        void success();
        void error(String string);
        void overTime();
    }
    interface ConfirmCallBack {
        void success(String string);
        void error(String string);
        void overTime();
    }

    interface GetPcDataCallback {
        void success(ResponsePcInfo responsePcInfo);
        void error(String string);
        void overTime();
    }
}
