/*
 * Checks that HandleUninstallPayUtil.checkUninstallAPI answers false both when the backend's
 * handler for the uninstall-sale path fails and when the backend is stopped. urlBase is swapped in
 * setUp and restored in tearDown.
 */
package com.jx.jzscreenx.AppPay;

import com.jx.jzscreenx.AppData.APPInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HandleUninstallPayUtilTest {
    private static final String PATH = "/Index/UserLogin/UninstallSale";
    private BackendServer backend;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        backend.start(0);
        oldBase = APPInfo.AppID.urlBase;
        APPInfo.AppID.urlBase = backend.base();
    }

    @After
    public void tearDown() {
        APPInfo.AppID.urlBase = oldBase;
    }

    @Test
    public void failureAnswersFalse() {
        backend.on("GET", PATH, r -> {
            // Throwing Fail makes the server answer this request with an error.
            throw new BackendServer.Fail("error");
        });
        assertFalse(HandleUninstallPayUtil.checkUninstallAPI(null));
        // With the server stopped, the same call meets a connection failure instead.
        backend.stop();
        assertFalse(HandleUninstallPayUtil.checkUninstallAPI(null));
    }
}
