/*
 * Stand-in for the Alipay SDK's PayTask (billing). Plain stand-in: no Alipay app or server is
 * reachable here, so every payment answers unpaid (resultStatus 4000). Only a test may make it
 * answer paid, by code among the tests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Blocking, like the real call. Answers the keys resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "4000");
        answer.put("result", "");
        answer.put("memo", "unpaid");
        return answer;
    }
}
