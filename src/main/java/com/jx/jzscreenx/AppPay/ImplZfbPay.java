package com.jx.jzscreenx.AppPay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;

import java.util.Map;

/**
 * 支付宝支付：用后台下单返回的 order_string 调起支付宝（阻塞，在工作线程调用）。
 * resultStatus 9000 成功，6001 用户取消，其余为失败。
 */
public class ImplZfbPay {

    public void pay(Activity activity, JSONObject order, HandlePayTask.PayResponseListener listener) {
        String orderString = order.optString("order_string");
        if (orderString.isEmpty()) {
            listener.onPayResponse("fail");
            return;
        }
        Map<String, String> result = new PayTask(activity).payV2(orderString, true);
        String status = result.get("resultStatus");
        if ("9000".equals(status)) listener.onPayResponse("success");
        else if ("6001".equals(status)) listener.onPayResponse("cancel");
        else listener.onPayResponse("fail");
    }
}
