package com.jx.jzscreenx.AppPay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.utils.UtilsUrlParam;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HandlePayTaskTest {
    private static final String WX_ORDER = "{\"code\":200,\"msg\":\"ok\",\"result\":{\"o_id\":\"O100\",\"appid\":\"wx1\","
            + "\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}}";
    private static final String ZFB_ORDER = "{\"code\":200,\"msg\":\"ok\",\"result\":{\"o_id\":\"O200\",\"order_string\":\"app_id=1&biz_content=x\"}}";

    private LoopbackBackend backend;
    private String oldBase;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = new LoopbackBackend();
        oldBase = APPInfo.AppID.urlBase;
        APPInfo.AppID.urlBase = backend.url();
        OrderInfo.getInstance().resetOrder();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.close();
        APPInfo.AppID.urlBase = oldBase;
        OrderInfo.getInstance().resetOrder();
    }

    private String pay(String pt_id) throws Exception {
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        JSONObject pack = new JSONObject().put("p_id", "14666").put("price", "998").put("p_package", "年度会员");
        String orderParam = UtilsUrlParam.makeOrderParams(pack, pt_id);
        if (pt_id.equals("51")) new HandlePayTask().wechatPayService(activity, orderParam, answers::add);
        else new HandlePayTask().zfbPayService(activity, orderParam, answers::add);
        return answers.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void refusedOrderAnswersFailWithoutOrderId() throws Exception {
        backend.answers.put("/Pay/CreateOrder", "{\"code\":400,\"msg\":\"签名错误\"}");
        assertEquals("fail", pay("51"));
        assertNull(OrderInfo.getInstance().getO_id());
        // no backend at all
        backend.close();
        assertEquals("fail", pay("53"));
    }

    @Test
    public void wechatNotInstalledAnswersFailAfterOrderPlaced() throws Exception {
        backend.answers.put("/Pay/CreateOrder", WX_ORDER);
        assertEquals("fail", pay("51"));
        assertEquals("O100", OrderInfo.getInstance().getO_id());
        assertTrue(backend.lastQuery.contains("pt_id=51") && backend.lastQuery.contains("sign="));
    }

    @Test
    public void alipayStandInAnswersUnpaid() throws Exception {
        backend.answers.put("/Pay/CreateOrder", ZFB_ORDER);
        assertEquals("fail", pay("53"));
        assertEquals("O200", OrderInfo.getInstance().getO_id());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void alipayPaidAnswersSuccess() throws Exception {
        backend.answers.put("/Pay/CreateOrder", ZFB_ORDER);
        assertEquals("success", pay("53"));
    }

    /**
     * Test-only: the Alipay stand-in set to paid.
     */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            return Collections.singletonMap("resultStatus", "9000");
        }
    }
}
