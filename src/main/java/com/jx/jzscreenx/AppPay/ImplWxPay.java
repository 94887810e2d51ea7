package com.jx.jzscreenx.AppPay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：用后台下单返回的参数调起微信，结果由 WXPayEntryActivity 经 HandlePayTask.payResultListener 回调。
 */
public class ImplWxPay {

    public void pay(Activity activity, JSONObject order, HandlePayTask.PayResponseListener listener) {
        try {
            PayReq req = new PayReq();
            req.appId = order.getString("appid");
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.packageValue = order.getString("package");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            req.sign = order.getString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(req.appId);
            // 未安装微信或请求未发出时直接按失败回调
            if (!api.isWXAppInstalled()) {
                listener.onPayResponse("fail");
                return;
            }
            HandlePayTask.payResultListener = listener;
            if (!api.sendReq(req)) listener.onPayResponse("fail");
        } catch (JSONException e) {
            listener.onPayResponse("fail");
        }
    }
}
