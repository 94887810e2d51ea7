package com.jx.jzscreenx.AppPay;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Test only: the billing's part. Unset, the Alipay stand-in answers (unpaid); a test may hold the
 * answer (the user is still in the pay app) or set the resultStatus it gives (9000 paid).
 */
@Implements(PayTask.class)
public class ShadowAlipay {
    public static volatile CountDownLatch hold;
    public static volatile String status;
    @RealObject
    private PayTask real;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        try {
            if (hold != null) hold.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (status == null) return reflector(Real.class, real).payV2(orderInfo, isShowPayLoading);
        return Collections.singletonMap("resultStatus", status);
    }

    @ForType(PayTask.class)
    interface Real {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean isShowPayLoading);
    }
}
