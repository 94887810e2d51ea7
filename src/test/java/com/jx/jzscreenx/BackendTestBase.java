package com.jx.jzscreenx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jx.jzscreenx.AppPay.ShadowAlipay;
import com.jx.jzscreenx.Login.BeanServerInfo;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.Login.Retrofit.RetrofitOKHttp;
import com.jx.jzscreenx.Productservice.IStatusCallback;
import com.jx.jzscreenx.Productservice.UtilSetParam;
import com.jx.jzscreenx.databinding.FragmentNotificationsBinding;
import com.jx.jzscreenx.ui.mine.MineFragment;
import com.jx.jzscreenx.ui.mine.ShareJobsTest;
import com.jx.jzscreenx.utils.UtilsUrlParam;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the account-job tests: the backend stand-in runs on a free loopback port, and the app's
 * settings app.urlBase / app.dataPbeBase / app.wxApiBase point at it before the app first reads them. RetrofitManage
 * and RetrofitOKHttp keep the address they first see, so these tests keep a sandbox of their own
 * (the instrumentedPackages entry names no class; it only keys the sandbox). The pay tests' billing
 * shadow is named here so that they share the sandbox; unset, it leaves the billing stand-in's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.jx.jzscreenx.backendsandbox", shadows = ShadowAlipay.class)
public abstract class BackendTestBase {
    protected static final BackendServer SERVER = new BackendServer();

    static {
        try {
            SERVER.start(0);
            SERVER.startLogHost(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("app.urlBase", SERVER.base());
        System.setProperty("app.dataPbeBase", SERVER.logBase());
        System.setProperty("app.wxApiBase", SERVER.base());
    }

    protected Application app;

    @Before
    public void setUpAccount() {
        app = RuntimeEnvironment.getApplication();
        BeanUserInfo.getInstance().resetUser();
        // What the start sets before any account call (ActivityFirstStart.init).
        UtilSetParam.SetLocalVersionCode(app);
        BeanUserInfo.getInstance().setM_id(UtilsUrlParam.stringToMD5("LuckCPUID=test&1ife"));
        SERVER.products.put(BeanServerInfo.getInstance().getVersion_information(), BackendServer.product());
    }

    /** Runs main-thread posts (and their delays) until done holds; background threads are real. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 45000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text of the app's last toast (UtilsToast puts it in layout_toast). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_notify_content)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toastText()));
    }

    protected void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The account tab's views, reached as the app joins it: MainActivity on its mine tab. */
    protected static FragmentNotificationsBinding accountTab() {
        for (Fragment fragment : ShareJobsTest.mineTab().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return FragmentNotificationsBinding.bind(fragment.requireView());
            }
        }
        throw new AssertionError("no account tab");
    }

    /** A user the stand-in holds, logged in through the app's own user-data chain. */
    protected BackendServer.User loggedIn(String phone) {
        BackendServer.User user = SERVER.account("phone:" + phone, "phone", phone, "");
        AtomicReference<String> result = new AtomicReference<>();
        RetrofitOKHttp.getUserData(UtilsUrlParam.newGetUserDataParam(user.u_id), new IStatusCallback() {
            @Override
            public void success() {
                result.set("ok");
            }

            @Override
            public void error(String msg) {
                result.set(msg);
            }
        });
        waitFor("login", () -> result.get() != null);
        assertTrue(result.get(), BeanUserInfo.isSuccessLogin());
        return user;
    }
}
