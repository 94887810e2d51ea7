/*
 * Events only reach BDConvert.report's log line here, whereas the real SDK sends them to its
 * attribution service.
 */
package com.bytedance.ads.convert.event;

import com.bytedance.ads.convert.BDConvert;

/** Stand-in for the ByteDance convert SDK's event reports (see com.bytedance.ads.convert.BDConvert). */
public class ConvertReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        BDConvert.INSTANCE.report("register", "method=" + method + " success=" + isSuccess);
    }

    public static void onLoginEvent(String method, boolean isSuccess) {
        BDConvert.INSTANCE.report("login", "method=" + method + " success=" + isSuccess);
    }

    public static void onEventPurchase(String orderId, String goodsName, String goodsId, int num,
                                       String channel, String currency, boolean isSuccess, int amount) {
        BDConvert.INSTANCE.report("purchase", "order=" + orderId + " goods=" + goodsName + "/" + goodsId
                + " num=" + num + " channel=" + channel + " amount=" + currency + amount + " success=" + isSuccess);
    }
}
