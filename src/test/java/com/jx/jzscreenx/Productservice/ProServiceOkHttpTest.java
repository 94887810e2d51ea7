package com.jx.jzscreenx.Productservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.Login.Retrofit.RetrofitManage;
import com.jx.jzscreenx.utils.UtilsUrlParam;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 产品信息请求对着本机上的一个 HTTP 服务。
 */
@RunWith(RobolectricTestRunner.class)
public class ProServiceOkHttpTest {
    private HttpServer server;
    private volatile String answer;
    private volatile String query;
    private String oldUrlBase;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/Index/UserLogin/DoLoadInfo", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        oldUrlBase = APPInfo.AppID.urlBase;
        APPInfo.AppID.urlBase = "http://127.0.0.1:" + server.getAddress().getPort();
        resetRetrofit();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        APPInfo.AppID.urlBase = oldUrlBase;
        resetRetrofit();
        ProServiceInfo info = ProServiceInfo.getInstance();
        info.setM_szAdvertise("0");
        info.setQqGroup("");
        info.setQqGroup_key("");
        info.setCallBackMsg("");
    }

    /**
     * RetrofitManage 只在第一次使用时读取 urlBase，这里让它按本机地址重建
     */
    private static void resetRetrofit() throws Exception {
        Field field = RetrofitManage.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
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
        long deadline = System.currentTimeMillis() + 10000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.get();
    }

    @Test
    public void successFillsProServiceInfoFromASignedRequest() throws Exception {
        answer = "{\"code\":200,\"msg\":\"ok\",\"result\":{\"m_szAdvertise\":\"1\",\"qqGroup\":\"123456\",\"qqGroup_key\":\"k1\"}}";
        assertEquals("success", fetch());
        ProServiceInfo info = ProServiceInfo.getInstance();
        assertEquals("1", info.getM_szAdvertise());
        assertEquals("123456", info.getQqGroup());
        assertEquals("k1", info.getQqGroup_key());

        Uri uri = Uri.parse("http://h/?" + query);
        TreeMap<String, String> sent = new TreeMap<>();
        for (String name : uri.getQueryParameterNames()) {
            if (!"sign".equals(name)) {
                sent.put(name, uri.getQueryParameter(name));
            }
        }
        assertEquals("2", sent.get("install"));
        assertEquals("m1", sent.get("m_id"));
        assertEquals("551250101", sent.get("version_information"));
        assertEquals(UtilsUrlParam.mapToMD5(sent), uri.getQueryParameter("sign"));
    }

    @Test
    public void serverRefusalIsAnErrorWithItsMessage() throws Exception {
        answer = "{\"code\":400,\"msg\":\"未设置的版本信息\"}";
        assertEquals("error:未设置的版本信息", fetch());
    }

    @Test
    public void unreadableAnswerIsAnError() throws Exception {
        answer = "<html>busy</html>";
        String outcome = fetch();
        assertTrue(outcome, outcome.startsWith("error:"));
    }
}
