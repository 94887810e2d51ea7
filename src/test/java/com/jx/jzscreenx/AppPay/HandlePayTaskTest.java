/*
 * Runs HandlePayTask's two order-placing services against a local BackendServer that
 * APPInfo.AppID.urlBase is pointed at. It checks that a refused order and an unreachable backend
 * both answer "fail" through the callback.
 */
package com.jx.jzscreenx.AppPay;

import android.app.Activity;

import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.utils.UtilsUrlParam;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HandlePayTaskTest {
    private BackendServer backend;
    private String oldBase;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        backend.start(0);
        // urlBase is a static field shared with other tests, so it is saved here and restored in
        // tearDown.
        oldBase = APPInfo.AppID.urlBase;
        APPInfo.AppID.urlBase = backend.base();
        // Each test starts with no order id, so getO_id reflects only this test's work.
        OrderInfo.getInstance().resetOrder();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        APPInfo.AppID.urlBase = oldBase;
        OrderInfo.getInstance().resetOrder();
    }

    private String pay(String pt_id) throws Exception {
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        JSONObject pack = new JSONObject().put("p_id", "14666").put("price", "98").put("p_package", "年度会员");
        String orderParam = UtilsUrlParam.makeOrderParams(pack, pt_id);
        // pt_id "51" goes to wechatPayService and any other value goes to zfbPayService.
        if (pt_id.equals("51")) new HandlePayTask().wechatPayService(activity, orderParam, answers::add);
        else new HandlePayTask().zfbPayService(activity, orderParam, answers::add);
        // poll returns null after 10 s without an answer, which then fails the equality check.
        return answers.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void refusedOrderAnswersFailWithoutOrderId() throws Exception {
        // nobody logged in: the backend refuses the order
        assertEquals("fail", pay("51"));
        assertNull(OrderInfo.getInstance().getO_id());
        // no backend at all
        backend.stop();
        assertEquals("fail", pay("53"));
    }
}
