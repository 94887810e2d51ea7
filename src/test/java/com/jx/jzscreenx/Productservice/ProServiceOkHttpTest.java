/*
 * Runs the product-information request against a local BackendServer on loopback. setUp points
 * APPInfo.AppID.urlBase at that server and clears RetrofitManage's singleton so the next request
 * builds its client for the new address. fetch sends the request and pumps the paused Robolectric
 * main looper until one of the callbacks records an outcome, and each callback checks that it runs
 * on the main thread. tearDown puts the old base URL back, clears the singleton again and empties
 * callBackMsg so later tests see none of this state.
 */
package com.jx.jzscreenx.Productservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.Login.Retrofit.RetrofitManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/**
 * 产品信息请求对着本机上的后台替身。
 */
@RunWith(RobolectricTestRunner.class)
public class ProServiceOkHttpTest {
    private BackendServer backend;
    private String oldUrlBase;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        // Port 0 lets the server pick a free port; base() then reports the address it actually
        // bound.
        backend.start(0);
        // Saved before it is overwritten so tearDown can restore the value other tests rely on.
        oldUrlBase = APPInfo.AppID.urlBase;
        APPInfo.AppID.urlBase = backend.base();
        resetRetrofit();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        APPInfo.AppID.urlBase = oldUrlBase;
        resetRetrofit();
        ProServiceInfo.getInstance().setCallBackMsg("");
    }

    /**
     * RetrofitManage 只在第一次使用时读取 urlBase，这里让它按本机地址重建
     */
    private static void resetRetrofit() throws Exception {
        Field field = RetrofitManage.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        // INSTANCE is static, so the target object passed to set is null.
        field.set(null, null);
    }

    private String fetch() throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        Map<String, String> params = ProServiceOkHttp.getProUrlDataToMap(true, "2", "m1", "", "551250101");
        ProServiceOkHttp.initProductData(params, new IStatusCallback() {
            @Override
            public void success() {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                outcome.set("success");
            }

            @Override
            public void error(String msg) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                // 启动页在 error() 里读取 callBackMsg
                assertEquals(msg, ProServiceInfo.getInstance().getCallBackMsg());
                outcome.set("error:" + msg);
            }
        });
        // Polls every 10 ms for up to 10 s; idle() runs whatever the request posted to the main
        // looper, which Robolectric does not run on its own. If no callback fires, null is
        // returned and the caller's startsWith throws, failing the test.
        long deadline = System.currentTimeMillis() + 10000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.get();
    }

    @Test
    public void unreadableAnswerIsAnError() throws Exception {
        // An HTML body where the client expects its usual response, so parsing the answer has to
        // end in error().
        backend.on("GET", "/Index/UserLogin/DoLoadInfo", r -> "<html>busy</html>", "*");
        String outcome = fetch();
        assertTrue(outcome, outcome.startsWith("error:"));
    }
}
