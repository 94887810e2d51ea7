package com.jx.jzscreenx.AppPay;

import android.app.Activity;

import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.JobExecutor;
import com.jx.jzscreenx.utils.UtilLog;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下单并调起支付，结果 "success" / "cancel" / "fail" 交给回调（在工作线程或 WXPayEntryActivity 中回调）。
 * 下单接口：GET urlBase + "/Pay/CreateOrder?" + orderParam（UtilsUrlParam.makeOrderParams 签好名的参数，
 * pt_id 51 微信，53 支付宝），返回 {"code":200,"msg":"...","result":{"o_id":"...",...}}；
 * 微信时 result 另含 appid, partnerid, prepayid, package, noncestr, timestamp, sign，
 * 支付宝时含 order_string。code 不是 200 或请求失败时不调起支付，直接回调 "fail"。
 */
public class HandlePayTask {
    private static final String TAG = "HandlePayTask";
    /**
     * 微信支付的结果由 WXPayEntryActivity 通过这里回调。
     */
    public static PayResponseListener payResultListener;

    public interface PayResponseListener {
        void onPayResponse(String result);
    }

    public HandlePayTask() {
    }

    public void wechatPayService(Activity activity, String orderParam, PayResponseListener listener) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                JSONObject order = createOrder(orderParam);
                if (order == null) listener.onPayResponse("fail");
                else new ImplWxPay().pay(activity, order, listener);
                return null;
            }
        });
    }

    public void zfbPayService(Activity activity, String orderParam, PayResponseListener listener) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                JSONObject order = createOrder(orderParam);
                if (order == null) listener.onPayResponse("fail");
                else new ImplZfbPay().pay(activity, order, listener);
                return null;
            }
        });
    }

    /**
     * 在后台下单，成功时记下订单号并返回 result，失败返回 null。
     */
    private static JSONObject createOrder(String orderParam) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        String url = APPInfo.AppID.urlBase + "/Pay/CreateOrder?" + orderParam;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            if (json.getInt("code") != 200) {
                UtilLog.warn(TAG, "createOrder: " + json.optString("msg"));
                return null;
            }
            JSONObject result = json.getJSONObject("result");
            OrderInfo.getInstance().setO_id(result.getString("o_id"));
            return result;
        } catch (Exception e) {
            UtilLog.warn(TAG, "createOrder: " + e);
            return null;
        }
    }
}
