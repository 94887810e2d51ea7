package com.jx.jzscreenx.AppPay;

import com.jx.jzscreenx.AppData.APPInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HandleUninstallPayUtilTest {
    private static final String PATH = "/Index/UserLogin/UninstallSale";
    private LoopbackBackend backend;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        backend = new LoopbackBackend();
        oldBase = APPInfo.AppID.urlBase;
        APPInfo.AppID.urlBase = backend.url();
    }

    @After
    public void tearDown() {
        backend.close();
        APPInfo.AppID.urlBase = oldBase;
    }

    @Test
    public void answersWhetherTheSaleIsOn() {
        backend.answers.put(PATH, "{\"code\":200,\"msg\":\"ok\",\"result\":{\"is_open\":1}}");
        assertTrue(HandleUninstallPayUtil.checkUninstallAPI(RuntimeEnvironment.getApplication()));
        assertTrue(backend.lastQuery.contains("sign="));
        backend.answers.put(PATH, "{\"code\":200,\"msg\":\"ok\",\"result\":{\"is_open\":0}}");
        assertFalse(HandleUninstallPayUtil.checkUninstallAPI(null));
    }

    @Test
    public void failureAnswersFalse() {
        backend.answers.put(PATH, "{\"code\":500,\"msg\":\"error\"}");
        assertFalse(HandleUninstallPayUtil.checkUninstallAPI(null));
        backend.close();
        assertFalse(HandleUninstallPayUtil.checkUninstallAPI(null));
    }
}
