/*
 * Configures and starts the ByteDance BDConvert conversion SDK, then forwards registration, login
 * and purchase events to its ConvertReportHelper. The class keeps two static device identifiers,
 * OAID and IMEI. OAID is pushed in from outside through plushOAID. IMEI is filled by setIMEI,
 * which runs a background lookup on JobExecutor and stores the result on the main thread. The OAID
 * callback installed by init reads the static field each time the SDK invokes it, so an OAID
 * pushed after init is still picked up.
 */
package com.jx.jzscreenx.UMAndBugly;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.jx.jzscreenx.JobExecutor;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.Productservice.ProServiceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/*
抖音联盟用来上报数据
 */
public class BDClass {
    private static final String TAG = "BDClass";

    /**
     * Builds the SDK config with auto launch events, session timing and OAID collection on and SDK
     * logging off, then hands it to BDConvert with the activity.
     */
    public static void init(Activity activity){
        BDConvertConfig bdConvertConfig = new BDConvertConfig();
        // 是否开启自动采集（launch、app_launch、terminate、app_terminate、predefined_event等），不开启设为false
        bdConvertConfig.setAutoSendLaunchEvent(true);
        // 上报日志开关，上线前删去或设置为false
        bdConvertConfig.setEnableLog(false);
        // 是否自动采集session时长
        bdConvertConfig.setPlaySessionEnable(true);
        // 是否开启OAID采集
        bdConvertConfig.setEnableOAID(true);
        /*
        初始化状态回调类
        */
        bdConvertConfig.setLifecycleCallback(new BDConvertLifecycleCallback() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "onInitSuccess");
            }

            @Override
            public void onEventSendSuccess(String eventName, String extraData) {
                Log.d(TAG, "onEventSendSuccess: " + eventName + "-" + extraData);
                // Each lifecycle callback collects the event details into a JSON object; a
                // JSONException from put is rethrown as an unchecked RuntimeException.
                JSONObject json = new JSONObject();
                try {
                    json.put("event_name", eventName);
                    json.put("request_id", extraData);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onEventSendFailure(String eventName, int errorCode, String extraData, Throwable costumerThrowable) {
                Log.e(TAG, "onEventSendFailure: " + eventName + "-" + errorCode + " " + extraData, costumerThrowable);
                JSONObject json = new JSONObject();
                try {
                    json.put("event_name", eventName);
                    json.put("reason", errorCode);
                    json.put("request_id", extraData);
                    // A null throwable yields an empty error_msg instead of a
                    // NullPointerException.
                    json.put("error_msg", costumerThrowable != null ? costumerThrowable.getMessage() : "");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onInitFailure(int errorCode, Throwable costumerThrowable) {
                Log.e(TAG, "onInitFailure: " + errorCode, costumerThrowable);
                JSONObject json = new JSONObject();
                try {
                    json.put("reason", errorCode);
                    json.put("error_msg", costumerThrowable != null ? costumerThrowable.getMessage() : "");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onOtherError(int errorCode, Throwable costumerThrowable) {
                Log.e(TAG, "onOtherError: " + errorCode, costumerThrowable);
                JSONObject json = new JSONObject();
                try {
                    json.put("reason", errorCode);
                    json.put("error_msg", costumerThrowable != null ? costumerThrowable.getMessage() : "");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        //此方法用来生成客户自己设备标识或获取OAID的方法。例如通过友盟sdk获取OAID
        bdConvertConfig.setCustomOaidCallback(() -> ProServiceInfo.getInstance().getChannelId() + "_"+ OAID);
        // The Android ID reported to the SDK is the user's m_id from BeanUserInfo.
        bdConvertConfig.setCustomAndroidIDCallback(() -> BeanUserInfo.getInstance().getM_id());
        BDConvert.INSTANCE.init(activity, bdConvertConfig, activity);
    }

    // 注册
    public static void regist(String method){
        // 注册事件上报, 并根据使用场景修改注册方式参数
        ConvertReportHelper.onEventRegister(method, true);
        //登陆事件上报，并根据使用场景修改登录方式参数
        ConvertReportHelper.onLoginEvent(method, true);
    }

    /**
     * The currency is fixed to "¥" and cost is parsed as a float and rounded, e.g. "9.6" becomes
     * 10. A non-numeric cost throws NumberFormatException and a null cost throws
     * NullPointerException.
     */
    public static void purchase(String order_id, String goodsName, String goodsId, int num, String channel, String price, String cost){
        // 普通支付事件上报
        ConvertReportHelper.onEventPurchase(order_id, goodsName, goodsId, num, channel, "¥", true, Math.round(Float.parseFloat(cost)));
    }

    /*
    用来存储OAID
     */
    private static String OAID = "";
    /**
     * A null argument is ignored and the previous OAID is kept, so this path never stores null.
     */
    public static void plushOAID(String oaid){
        if (oaid != null){
            OAID = oaid;
        }
    }

    public static String getOAID(){
        if (OAID == null){
            return "";
        }else {
            return OAID;
        }
    }

    /*
    IMEI的设置与获取
     */
    private static String IMEI = "";
    /**
     * Permission is checked on the calling thread before the task is queued. The lookup runs only
     * on API 28 or lower with READ_PHONE_STATE granted, using getImei on API 26+ and getDeviceId
     * below that.
     */
    public static void setIMEI(Context context){
        boolean isGetPermission = checkPhoneStatePermission(context);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        JobExecutor.getInstance().execute(new JobExecutor.Task<String>() {
            @Override
            public String run() {
                if (Build.VERSION.SDK_INT <= 28 && isGetPermission) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        return telephonyManager.getImei();
                    } else {
                        return telephonyManager.getDeviceId();
                    }
                }
                // Returning null leaves any previously stored IMEI unchanged.
                return null;
            }
            @Override
            public void onMainThread(String result) {
                Log.d(TAG, "onMainThread: 设置一次result"+result);
                if (result != null) {
                    IMEI = result;
                }
            }
        });
    }
    public static boolean checkPhoneStatePermission(Context context){
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
    public static String getIMEI(){
        String imei = "";
        // Above API 28 this returns "" whatever has been stored.
        if (Build.VERSION.SDK_INT <= 28 && IMEI != null) {
            imei = IMEI;
        }
        return imei;
    }

    /**
     * Returns true until setIMEI's background result arrives with a non-null value; on API above
     * 28 that never happens.
     */
    public static boolean isNeedSaveIMEI(){
        if (IMEI == null || IMEI.isEmpty()) {
            return true;
        }else {
            return false;
        }
    }
}
