/*
 * Wraps the login-related HTTP calls and reports each outcome through a caller-supplied callback.
 * Most methods subscribe to an RxJava call from a Retrofit service, run it on the io scheduler and
 * observe it on the Android main thread. A server code of 200 becomes success, and any other code
 * or a thrown error becomes error. The WeChat path chains several steps: getWxUserData extracts a
 * u_id, getUserData fetches the profile, saveDataAndStartPc copies it into the BeanUserInfo
 * singleton, and getPcData loads PC info, writes SharedPreferences and reports final success.
 * State shared across these steps lives in BeanUserInfo, the application's SharedPreferences and
 * MyApplication.isAddTimes.
 */
package com.jx.jzscreenx.Login.Retrofit;

import android.content.SharedPreferences;

import com.jx.jzscreenx.JobExecutor;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.Login.ILogin;
import com.jx.jzscreenx.Login.RequestService.confirmCodeService;
import com.jx.jzscreenx.Login.RequestService.deleteUserService;
import com.jx.jzscreenx.Login.RequestService.getPcDataService;
import com.jx.jzscreenx.Login.RequestService.getUserDataService;
import com.jx.jzscreenx.Login.RequestService.sentCodeService;
import com.jx.jzscreenx.Login.ResponseBean.ResponseConfirmCode;
import com.jx.jzscreenx.Login.ResponseBean.ResponseDeleteUser;
import com.jx.jzscreenx.Login.ResponseBean.ResponsePcInfo;
import com.jx.jzscreenx.Login.ResponseBean.ResponseSentCode;
import com.jx.jzscreenx.Login.ResponseBean.ResponseUserInfo;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.Productservice.IStatusCallback;
import com.jx.jzscreenx.UMAndBugly.BDClass;
import com.jx.jzscreenx.utils.UtilLog;
import com.jx.jzscreenx.utils.UtilsUrlParam;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static-only helper; every method is stateless apart from the shared retrofitManager and the
 * singletons touched by the WeChat login chain.
 */
@SuppressWarnings("unchecked")
public class RetrofitOKHttp {
    //RetrofitManager类中自定义的单例，负责根据Http请求接口，创建相对应的Service
    private final static RetrofitManage retrofitManager = RetrofitManage.getInstance();

    /**
     * @param service   用于Retrofit向服务器提交已校验过数据数据的接口
     * @param map       用于封装数据的数据结构
     * @param mCallBack 用于请求结果的回调
     */
    public static void SentPhoneCodeHttp(sentCodeService service, HashMap<String, String> map, final ILogin.SentCodeCallBack mCallBack) {
        // The request runs on an io thread, and onNext and onError are delivered on the main
        // thread, so callbacks may touch UI directly; onCompleted is left empty because every
        // result is handled in onNext.
        service.rx_PhoneCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseSentCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With a null callback the failure is dropped, and here the log line is
                        // inside the check, so nothing is logged either.
                        if (mCallBack != null) {
                            mCallBack.error(e.getMessage());
                            UtilLog.debug("TAG", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseSentCode responseSentCode) {
                        if (mCallBack != null) {
                            // HandResult is only reached with a non-null callback, so it
                            // dereferences mCallBack without checking.
                            HandResult(responseSentCode, mCallBack);
                        }
                    }
                });
    }

    public static void SentEmailCodeHttp(sentCodeService service, HashMap<String, String> map, final ILogin.SentCodeCallBack mCallBack) {
        service.rx_EmailCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseSentCode>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mCallBack != null) {
                            mCallBack.error(e.getMessage());
                        }
                        // Unlike the phone variant, the error is logged whether or not a callback
                        // is present.
                        UtilLog.debug("TAGSent", e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseSentCode responseSentCode) {
                        if (mCallBack != null) {
                            HandResult(responseSentCode, mCallBack);
                        }
                    }
                });
    }

    /**
     * Shared by both send-code methods so phone and email responses map identically: code 200
     * calls success with no payload; any other code forwards the server msg, e.g. code 403 with
     * msg "x" gives error("x").
     */
    private static void HandResult(ResponseSentCode responseSentCode, ILogin.SentCodeCallBack mCallBack) {
        if (responseSentCode.getCode() == 200) {
            mCallBack.success();
        } else {
            mCallBack.error(responseSentCode.getMsg());
        }
    }

    public static void ConfirmEmailCodeHttp(confirmCodeService service, final Map<String, String> map, final ILogin.ConfirmCallBack mCallBack) {
        service.rx_EmailConfirm(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseConfirmCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mCallBack != null) {
                            mCallBack.error(e.getMessage());
                        }
                        UtilLog.debug("TAGConfirm", e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseConfirmCode responseConfirmCode) {
                        // Delegates to HandleConfirmResult so the email and phone confirmations
                        // interpret responses the same way.
                        HandleConfirmResult(responseConfirmCode, mCallBack);
                    }
                });
    }

    public static void ConfirmPhoneCodeHttp(confirmCodeService service, final Map<String, String> map, final ILogin.ConfirmCallBack mCallBack) {
        service.rx_PhoneConfirm(map)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<ResponseConfirmCode>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                  if (mCallBack != null) {
                      mCallBack.error(e.getMessage());
                  }
                  UtilLog.debug("TAGConfirm", e.getMessage());
              }

              @Override
              public void onNext(ResponseConfirmCode responseConfirmCode) {
                  HandleConfirmResult(responseConfirmCode, mCallBack);
              }
          });
    }

    /**
     * On 200 the u_id is read from getResult(), so a successful confirmation response is expected
     * to carry a result object; other codes pass the server msg to error.
     */
    private static void HandleConfirmResult(ResponseConfirmCode responseConfirmCode, ILogin.ConfirmCallBack mCallBack) {
        if (responseConfirmCode.getCode() == 200) {
            mCallBack.success(responseConfirmCode.getResult().getU_id());
        } else {
            mCallBack.error(responseConfirmCode.getMsg());
        }
    }

    public static void GetUserDataHttp(getUserDataService service, Map<String, String> map, final ILogin.GetUserDataCallBack callBack) {
        service.Rx_getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseUserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.error(e.getMessage());
                        }
                        UtilLog.debug("TAGGetUser", e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseUserInfo responseUserInfo) {
                        // The whole response object, not just its result, is handed to success, so
                        // the caller reads getResult itself.
                        if (responseUserInfo.getCode() == 200) {
                            callBack.success(responseUserInfo);
                        } else {
                            callBack.error(responseUserInfo.getMsg());
                        }
                    }
                });
    }

    public static void GetUserPcData(getPcDataService service, LinkedHashMap<String, String> map, final ILogin.GetPcDataCallback callback) {
        service.Rx_getUserPcInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponsePcInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.error(e.getMessage());
                        }
                        UtilLog.debug("TAGGetPCUser", e.getMessage());
                    }

                    @Override
                    public void onNext(ResponsePcInfo responsePcInfo) {
                        // Same 200 rule as the user query; the caller receives the full
                        // ResponsePcInfo.
                        if (responsePcInfo.getCode() == 200) {
                            callback.success(responsePcInfo);
                        } else {
                            callback.error(responsePcInfo.getMsg());
                        }
                    }
                });
    }

    public static void GetDeleteUserHttp(deleteUserService service, HashMap<String, String> map, final DeleteUserDataListen callBack) {
        service.rx_deleteUser(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseDeleteUser>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.error(e.getMessage());
                        }
                        UtilLog.debug("DeleteUser", e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseDeleteUser result) {
                        // Only code 200 is a deletion; any other code passes the server's msg to
                        // error.
                        if (result.getCode() == 200) {
                            callBack.success(result.getMsg());
                        } else {
                            callBack.error(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Starts the WeChat login chain. The task only enqueues the call, so run returns null at once,
     * and the result arrives later in the Retrofit Callback.
     */
    public static void getWxUserData(final TreeMap<String, String> urlPara, final IStatusCallback resultCallback) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
            @Override
            public Object run() {
                retrofitManager.GetUserDataService().getWxUserInfo(urlPara).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Runs on every response that reaches onResponse, before the code is
                            // checked, so failed logins are recorded too.
                            BDClass.regist("wechat");
                            // body() is null for non-2xx responses, and string() reads the body
                            // once; a null body or invalid JSON throws and lands in the catch
                            // below.
                            JSONObject result = new JSONObject(response.body().string());
                            if (result.getInt("code") == 200) {
                                // getString returns the value in text form, so this parses whether
                                // "result" was sent as a nested object or as a JSON string.
                                JSONObject object = new JSONObject(result.getString("result"));
                                final String u_id = object.getString("u_id");
                                // Continues the chain with a request map built from the u_id;
                                // success or failure from here on is reported by getUserData and
                                // getPcData.
                                getUserData(UtilsUrlParam.newGetUserDataParam(u_id), resultCallback);
                            } else {
                                resultCallback.error("登录失败，请稍后重试");
                            }
                        } catch (Exception e) {
                            // Any missing key, parse failure or exception while starting the next
                            // request ends here with a generic message, and the exception text is
                            // discarded.
                            resultCallback.error("catch exception");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        resultCallback.error(t.getMessage());
                    }
                });
                return null;
            }
        });
    }

    /**
     * Second step of the chain: only a 200 response continues, handing the profile to
     * saveDataAndStartPc; other codes and transport errors end the chain with error.
     */
    public static void getUserData(final TreeMap<String, String> map, final IStatusCallback resultCallback) {
        retrofitManager.GetUserDataService().Rx_getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseUserInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        resultCallback.error(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseUserInfo userInfo) {
                        if (userInfo.getCode() == 200) {
                            saveDataAndStartPc(userInfo.getResult(), resultCallback);
                        } else {
                            resultCallback.error(userInfo.getMsg());
                        }
                    }
                });
    }

    /**
     * Copies the profile into BeanUserInfo inside a JobExecutor task and then checks the id that
     * saveUserData returned. A null id (a getter threw) or an empty id stops the chain with error;
     * otherwise getPcData runs with it.
     */
    private static void saveDataAndStartPc(final ResponseUserInfo.Result resultData, final IStatusCallback resultCallback) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<String>() {
            @Override
            public String run() {
                return saveUserData(resultData);
            }

            @Override
            public void onMainThread(String userID) {
                if (userID == null || userID.isEmpty()) {
                    resultCallback.error("账号信息为空，请联系客服");
                } else {
                    getPcData(userID, resultCallback);
                }
            }
        });
    }

    /**
     * Copies the user fields into the BeanUserInfo singleton. Returns the u_id, or null when a
     * getter throws; the fields already set stay set.
     */
    public static String saveUserData(ResponseUserInfo.Result resultData) {
        // Stays null unless every setter below succeeds, so a null return tells the caller the
        // copy failed.
        String user_id = null;
        try {
            BeanUserInfo userInfo = BeanUserInfo.getInstance();
            userInfo.setU_id(resultData.getU_id());
            userInfo.setApp_u_id(resultData.getApp_u_id());
            userInfo.setPermissions(resultData.getPermissions());
            userInfo.setPermissions_describe(resultData.getPermissions_describe());
            userInfo.setP_type(resultData.getP_type());
            userInfo.setDays_left(resultData.getDays_left());
            userInfo.setLogin_method(resultData.getLogin_method());
            userInfo.setStart_date(resultData.getStart_date());
            userInfo.setPackage_validity(resultData.getPackage_validity());
            userInfo.setU_name(resultData.getU_name());
            userInfo.setHead_portrait(resultData.getHead_portrait());
            // Read last, after all setters, so a non-null return means every field was copied.
            user_id = resultData.getU_id();
        } catch (Exception e) {
            UtilLog.debug("TAG", "saveDataAndStartPc : 记录用户信息进入内存时，遇到异常");
            e.printStackTrace();
        }
        return user_id;
    }

    public static void getPcData(final String u_id, final IStatusCallback resultCallback) {
        // Final step of the chain; the query map is built from the u_id that saveUserData
        // returned.
        retrofitManager.GetPcDataService().Rx_getUserPcInfo(UtilsUrlParam.newGetPcRequestMap(u_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponsePcInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (resultCallback != null) {
                            resultCallback.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponsePcInfo responsePcInfo) {
                        // A non-200 response returns before any preference or singleton write, so
                        // a failed PC lookup leaves the stored user_id and PC fields unchanged.
                        if (responsePcInfo.getCode() != 200) {
                            resultCallback.error(responsePcInfo.getMsg());
                            return;
                        }
                        // Read before the PC fields are set below, so it reflects the login state
                        // that existed before this response; startOnlineCheck receives it.
                        boolean isFristLogin = !BeanUserInfo.isSuccessLogin();
                        SharedPreferences s = MyApplication.getInstance().getSharedPreferences();
                        // The user id is persisted only once the PC lookup has succeeded.
                        s.edit().putString("user_id", u_id).apply();
                        BeanUserInfo userInfo = BeanUserInfo.getInstance();
                        // The PC-side permissions, validity, member type and cards text are copied
                        // from this response's result into the singleton for later readers.
                        userInfo.setPcPermission(responsePcInfo.getResult().getPermissions());
                        userInfo.setPcPackageValidity(responsePcInfo.getResult().getPackage_validity());
                        userInfo.setPcVipState(responsePcInfo.getResult().getMember_type());
                        userInfo.setVipText(responsePcInfo.getResult().getCards());
                        // Calling equals on the literal keeps a null days_left from throwing; null
                        // or any other text simply sets the flag to false.
                        userInfo.setPcIs2Vip("36000".equals(responsePcInfo.getResult().getDays_left()));
                        MyApplication.getInstance().startOnlineCheck(isFristLogin);
                        // isAddTimes is set before counting, so open_times grows at most once
                        // while the flag stays true. For example, a stored value of 3 becomes 4 on
                        // the first VIP login, and later logins in the same run skip this block.
                        if (BeanUserInfo.isVIP() && !MyApplication.getInstance().isAddTimes) {
                            MyApplication.getInstance().isAddTimes = true;
                            // A missing key reads as 0, so the first count stored is 1.
                            int openTimes = s.getInt("open_times", 0);
                            s.edit().putInt("open_times", openTimes + 1).apply();
                        }
                        // Success carries no data; callers read the results from BeanUserInfo,
                        // which was filled by the steps above.
                        resultCallback.success();
                    }
                });
    }

    /**
     * Result listener for GetDeleteUserHttp. Both methods receive the message text: the server msg
     * on success and on a refused deletion, the exception message on a failed request.
     */
    public interface DeleteUserDataListen {
        void success(String msg);

        void error(String msg);
    }
}
