/*
 * Drives the VIP and sale purchase flows under Robolectric. A page activity registers a JavaScript
 * bridge, the test calls its dubPay and dubLogin itself, and the channel dialog is clicked
 * through. Outcomes are read from toasts, dialogs and started activities, and from the requests,
 * orders and logs that SERVER records. Order state lives in the OrderInfo singleton and user state
 * in BeanUserInfo, both shared across tests, so each test first resets the order, the sale flag
 * and ShadowAlipay's fields, and afterwards releases any held latch. Helpers consume
 * started-activity intents and wait on asynchronous results with waitFor.
 */
package com.jx.jzscreenx.AppPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;


import com.jx.jzscreenx.ActivityFirstStart;
import com.jx.jzscreenx.BackendTestBase;
import com.jx.jzscreenx.Login.ActivityLogin;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.MainActivity;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.databinding.FragmentNotificationsBinding;
import com.jx.jzscreenx.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The VIP purchase jobs against the backend stand-in, with the billing stand-in answering unpaid.
 * A WebView runs no JavaScript here: a test plays the page's part through the bridge it is given.
 */
public class PayJobsTest extends BackendTestBase {
    /**
     * The package JSON a page passes to dubPay; buy later checks that the channel dialog shows its
     * p_package.
     */
    private static final String YEAR = "{\"p_id\":\"14666\",\"p_package\":\"年度会员\",\"price\":\"98\"}";
    /**
     * The backend path that confirms a payment; checks() counts requests to it.
     */
    private static final String CHECK = "/Index/WapAppUser/AppPaySuccess";

    @Before
    public void noPayPending() {
        // hold is a latch that keeps the billing answer back until it is counted down, and status
        // is the answer to give. Clearing both lets the billing answer unpaid at once.
        ShadowAlipay.hold = null;
        ShadowAlipay.status = null;
        OrderInfo.getInstance().resetOrder();
        // The sale is open by default, and the sale-off test closes it.
        SERVER.saleOpen = true;
    }

    @After
    public void releaseTheBilling() {
        // Without this, a test that left the billing held would leave its pay thread blocked on
        // the latch.
        if (ShadowAlipay.hold != null) ShadowAlipay.hold.countDown();
    }

    /**
     * Consumes started-activity intents until one targets type and returns it, or returns null
     * when the queue runs out. Intents for other classes are discarded, so a later call cannot see
     * them.
     */
    private static Intent next(Class<?> type) {
        Intent next;
        do {
            next = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    private ActivityNewPay vipPage() {
        return Robolectric.buildActivity(ActivityNewPay.class, new Intent(app, ActivityNewPay.class)).setup().get();
    }

    private static WebView web(Activity page) {
        return page.findViewById(R.id.np_web);
    }

    private static ActivityNewPay.NewAndroidToJs bridge(ActivityNewPay page) {
        // The bridge object the page registered under the JavaScript name pay.
        return (ActivityNewPay.NewAndroidToJs) shadowOf(web(page)).getJavascriptInterface("pay");
    }

    private static String html(String url) throws Exception {
        // Fetches the page synchronously; try-with-resources closes the response after the body is
        // read.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return page.body().string();
        }
    }

    /**
     * The page hands the year package to dubPay on the bridge's own thread, as a WebView does; the
     * user picks the channel and confirms.
     */
    private static Dialog buy(Runnable dubPay, int channel) {
        // A separate thread named like a WebView's bridge thread is joined before going on, so
        // dubPay has returned before the main looper runs.
        Thread bridge = new Thread(dubPay, "JavaBridge");
        bridge.start();
        try {
            bridge.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Runs the main-thread work that dubPay posted, which shows the channel dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals("年度会员", ((TextView) choose.findViewById(R.id.tv_pay_package)).getText().toString());
        choose.findViewById(channel).performClick();
        // After confirm, the latest dialog is the waiting one, and isStartWXPay stays set while a
        // payment is in flight, for either channel.
        choose.findViewById(R.id.tv_pay_sure_btn).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        assertTrue(MyApplication.getInstance().isStartWXPay);
        return waiting;
    }

    /** Waits for a pay-status toast after the shown-th one (these show only 支付成功 / 支付失败). */
    private static void waitForPayToast(String text, int shown) {
        waitFor("toast " + text, () -> {
            Toast toast = ShadowToast.getLatestToast();
            TextView status = toast == null ? null : toast.getView().findViewById(R.id.tv_pay_status_content);
            // The count check skips a toast with the same text shown earlier; a toast without the
            // pay-status view never matches.
            return ShadowToast.shownToastCount() > shown && status != null && text.contentEquals(status.getText());
        });
    }

    private static long checks() {
        // Counts every request on CHECK that SERVER has recorded so far.
        return SERVER.requests.stream().filter(r -> r.path.equals(CHECK)).count();
    }

    @Test
    public void vipBannerOpensThePayPageWhichLoadsOrShowsTheErrorView() throws Exception {
        FragmentNotificationsBinding mine = accountTab();
        mine.ivVipBg.performClick();
        // The account tab's banner tags its start with trigger_position my.
        Intent intent = next(ActivityNewPay.class);
        assertEquals("my", intent.getStringExtra("trigger_position"));
        ActivityNewPay page = Robolectric.buildActivity(ActivityNewPay.class, intent).setup().get();
        WebView web = web(page);
        String url = shadowOf(web).getLastLoadedUrl();
        // The shadow only records the loaded URL, so the HTML behind it is fetched directly to
        // inspect it.
        assertTrue(url, url.startsWith(SERVER.base() + "/Pay/AppTemplatePay?"));
        String html = html(url);
        assertTrue(html, html.contains("年度会员") && html.contains("pay.dubLogin()"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        View loading = page.findViewById(R.id.rl_policy_loading);
        // The WebViewClient callbacks are invoked by hand: start shows the loading view, finish
        // hides it, and an error swaps the WebView for the no-internet view.
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(web, url);
        assertEquals(View.GONE, loading.getVisibility());
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_pay_no_internet).getVisibility());

        // A permanent member is not sent there; without network a toast says why.
        BeanUserInfo.getInstance().setPcIs2Vip(true);
        mine.ivVipBg.performClick();
        assertNull(next(ActivityNewPay.class));
        BeanUserInfo.getInstance().setPcIs2Vip(false);
        offline();
        mine.ivVipBg.performClick();
        assertNull(next(ActivityNewPay.class));
        assertEquals("打开失败，请检查您的网络", toastText());
    }

    @Test
    public void loginFromThePageReloadsItLosingItClosesIt() {
        ActivityNewPay page = vipPage();
        ActivityNewPay.NewAndroidToJs js = bridge(page);
        // dubPay with nobody logged in sends the user to ActivityLogin instead of opening the
        // channel dialog.
        js.dubPay(YEAR);
        assertTrue(next(ActivityLogin.class) != null);
        BackendServer.User user = loggedIn("13600000001");
        // handleAfterLogin reloads the open page with the new user's u_id in its URL.
        ActivityLogin.handleAfterLogin();
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().contains("u_id=" + user.u_id));
        js.dubLogin();
        // Once logged in, dubLogin starts no login screen.
        assertNull(next(ActivityLogin.class));

        // The login is lost before the confirm: logged, back to login, the page closes.
        int logs = SERVER.logs.size();
        js.dubPay(YEAR);
        // The user is cleared while the channel dialog is already up, so only the confirm step
        // meets the missing login.
        BeanUserInfo.getInstance().resetUser();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_sure_btn).performClick();
        assertEquals("账号状态异常，请重新登录", toastText());
        assertTrue(page.isFinishing());
        assertTrue(next(ActivityLogin.class) != null);
        waitFor("the error log", () -> SERVER.logs.size() > logs);
        assertTrue(SERVER.logs.get(logs), SERVER.logs.get(logs).startsWith("jz_screen_app {"));

        // A login that turns out a permanent member closes the page.
        page = vipPage();
        bridge(page).dubLogin();
        BackendServer.User vip = SERVER.account("phone:13600000002", "phone", "13600000002", "");
        vip.member_type = "1";
        vip.days_left = "36000";
        loggedIn("13600000002");
        ActivityLogin.handleAfterLogin();
        assertEquals("账号类型已是永久会员，无需再购买", toastText());
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatPayWithoutWeChatFailsAndWeChatsAnswerReachesTheListener() {
        BackendServer.User user = loggedIn("13600000003");
        ActivityNewPay.NewAndroidToJs js = bridge(vipPage());
        // Toast and check counts are taken before buying, so later assertions count only what this
        // purchase adds.
        int shown = ShadowToast.shownToastCount();
        long checks = checks();
        Dialog waiting = buy(() -> js.dubPay(YEAR), R.id.tv_wc_view);
        // With no WeChat under Robolectric the channel fails at once: the waiting dialog closes,
        // isStartWXPay is cleared and no payment check is sent, yet the order was still placed on
        // SERVER.
        waitForPayToast("支付失败", shown);
        assertFalse(waiting.isShowing());
        assertFalse(MyApplication.getInstance().isStartWXPay);
        BackendServer.Order order = SERVER.orders.get(OrderInfo.getInstance().getO_id());
        // The recorded order ties channel 51 to this user and to the year package 14666.
        assertEquals(Arrays.asList("51", user.u_id, "14666"), Arrays.asList(order.pt_id, order.u_id, order.p_id));
        assertEquals(checks, checks());

        // Where WeChat is present, its answer comes through WXPayEntryActivity to the listener.
        List<String> answers = new ArrayList<>();
        // payResultListener is static, so it is cleared again once the three answers are in.
        HandlePayTask.payResultListener = answers::add;
        // Each errCode is packed into a PayResp bundle and sent to WXPayEntryActivity in this
        // package. Codes 0, -2 and -1 reach the listener as success, cancel and fail, in that
        // order.
        for (int code : new int[]{0, -2, -1}) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.bundle = new Bundle();
            resp.toBundle(args.bundle);
            args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            args.targetPkgName = app.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
            assertTrue(MMessageActV2.send(app, args));
            // The activity that next() picks up handles the answer and finishes itself.
            assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, next(WXPayEntryActivity.class)).setup().get().isFinishing());
        }
        HandlePayTask.payResultListener = null;
        assertEquals(Arrays.asList("success", "cancel", "fail"), answers);
    }

    @Test
    public void alipayUnpaidFailsAndAPaidAnswerIsCheckedAtTheBackendAgainAfterATimeout() throws Exception {
        loggedIn("13600000004");
        ActivityNewPay.NewAndroidToJs js = bridge(vipPage());
        int shown = ShadowToast.shownToastCount();
        long checks = checks();
        Dialog waiting = buy(() -> js.dubPay(YEAR), R.id.tv_alipay_view);
        // With status null the billing answers unpaid, so the payment fails with channel 53 on the
        // order and no check request is made.
        waitForPayToast("支付失败", shown);
        assertFalse(waiting.isShowing());
        assertEquals("53", SERVER.orders.get(OrderInfo.getInstance().getO_id()).pt_id);
        assertEquals(checks, checks());

        // The billing answers paid, the backend has the order unpaid; its first check times out.
        ShadowAlipay.status = "9000";
        // The original handler is kept for delegation and restored in finally, so later tests meet
        // the normal check.
        BackendServer.Handler check = SERVER.handler(CHECK);
        AtomicInteger calls = new AtomicInteger();
        SERVER.on("POST", CHECK, r -> {
            // The counter makes the sleep hit only the first call. Every call still delegates to
            // the original handler, so the second check gets the real unpaid answer.
            if (calls.getAndIncrement() == 0) Thread.sleep(10500);
            return check.handle(r);
        }, "*");
        try {
            int before = ShadowToast.shownToastCount();
            buy(() -> js.dubPay(YEAR), R.id.tv_alipay_view);
            waitForPayToast("支付失败", before);
        } finally {
            SERVER.on("POST", CHECK, check, "*");
        }
        assertEquals(2, calls.get());
        // The paid billing answer is overruled by the unpaid check: the order is dropped and the
        // user stays non-VIP.
        assertNull(OrderInfo.getInstance().getO_id());
        assertFalse(BeanUserInfo.isVIP());
    }

    @Test
    public void resumeCheckKeepsAnUnpaidOrderAndATestPaidOneMakesTheUserVip() {
        loggedIn("13600000005");
        ActivityController<ActivityNewPay> controller = Robolectric.buildActivity(ActivityNewPay.class,
                new Intent(app, ActivityNewPay.class)).setup();
        // The latch keeps the billing answer back, so the resumes below happen while the payment
        // is still open.
        ShadowAlipay.hold = new CountDownLatch(1);
        ShadowAlipay.status = "9000";
        buy(() -> bridge(controller.get()).dubPay(YEAR), R.id.tv_alipay_view);
        // The order id is set asynchronously after the confirm.
        waitFor("the order", () -> OrderInfo.getInstance().getO_id() != null);
        String oid = OrderInfo.getInstance().getO_id();

        // Back from the pay app before its answer: the order is checked quietly and kept.
        long checks = checks();
        int shown = ShadowToast.shownToastCount();
        // A pause then resume is what triggers the pending-order check, and while it runs the
        // waiting dialog is the latest one.
        controller.pause().resume();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        waitFor("the check", () -> checks() > checks && !waiting.isShowing());
        assertEquals(shown, ShadowToast.shownToastCount());
        assertEquals(oid, OrderInfo.getInstance().getO_id());

        // Once SERVER marks the order paid, the next resume check succeeds: a success toast shows,
        // the page finishes, the user turns VIP, the order is cleared and a purchase log is sent.
        SERVER.orders.get(oid).paid = true;
        int logs = SERVER.logs.size();
        controller.pause().resume();
        waitForPayToast("支付成功", shown);
        assertTrue(controller.get().isFinishing());
        assertTrue(BeanUserInfo.isVIP());
        assertNull(OrderInfo.getInstance().getO_id());
        waitFor("the purchase log", () -> SERVER.logs.size() > logs);
        assertTrue(SERVER.logs.get(logs), SERVER.logs.get(logs).startsWith("jz_screen_app {"));

        // The billing's answer comes after that: no order is pending any more.
        shown = ShadowToast.shownToastCount();
        long paidChecks = checks();
        ShadowAlipay.hold.countDown();
        waitForPayToast("支付失败", shown);
        // The late paid answer finds no order, so it reports failure without a further check and
        // leaves isStartWXPay cleared.
        assertEquals(paidChecks, checks());
        assertFalse(MyApplication.getInstance().isStartWXPay);
    }

    @Test
    public void saleShortcutFromTheAccountTabOpensTheSalePageWithTheSamePayPath() throws Exception {
        // The account tab publishes the sale shortcut asynchronously, hence the wait.
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        accountTab();
        waitFor("the sale shortcut", () -> !shortcuts.getDynamicShortcuts().isEmpty());
        assertEquals(MyApplication.SALE_SHORTCUT_ID, shortcuts.getDynamicShortcuts().get(0).getId());

        // Tapped: the start runs, hands the jump to Main, and Main opens the sale page.
        MyApplication.getInstance().getSharedPreferences().edit().putInt("tutorial", 0).apply();
        ActivityFirstStart start = Robolectric.buildActivity(ActivityFirstStart.class,
                shortcuts.getDynamicShortcuts().get(0).getIntent()).setup().get();
        waitFor("the start", start::isFinishing);
        // The started-activity queue is read in order: Main's intent first, then the sale page
        // that Main starts.
        Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        ActivitySalePay page = Robolectric.buildActivity(ActivitySalePay.class, next(ActivitySalePay.class)).setup().get();
        WebView web = web(page);
        waitFor("the sale page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(SERVER.base() + "/Pay/UninstallAppPay?"));
        assertTrue(html(url).contains("salepay.dubLogin()"));
        // The sale page registers its bridge under salepay rather than pay.
        ActivitySalePay.NewAndroidToJs js = (ActivitySalePay.NewAndroidToJs) shadowOf(web).getJavascriptInterface("salepay");
        js.dubPay(YEAR);
        assertTrue(next(ActivityLogin.class) != null);
        BackendServer.User user = loggedIn("13600000006");
        ActivityLogin.handleAfterLogin();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("u_id=" + user.u_id));

        int shown = ShadowToast.shownToastCount();
        // The same buy helper works on the sale bridge, and the order goes to the user who just
        // logged in.
        Dialog waiting = buy(() -> js.dubPay(YEAR), R.id.tv_alipay_view);
        waitForPayToast("支付失败", shown);
        assertFalse(waiting.isShowing());
        assertEquals(user.u_id, SERVER.orders.get(OrderInfo.getInstance().getO_id()).u_id);
    }

    @Test
    public void saleOffRemovesTheShortcutAndFallsBackToTheVipPage() {
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // The shortcut is added first so that its removal can be observed.
        MyApplication.judgeShortcut(true);
        // With the sale closed, the account tab removes the shortcut.
        SERVER.saleOpen = false;
        accountTab();
        waitFor("the shortcut to go", () -> shortcuts.getDynamicShortcuts().isEmpty());

        // A sale page opened directly checks the sale, finishes, and opens the VIP page tagged
        // open.
        ActivitySalePay sale = Robolectric.buildActivity(ActivitySalePay.class).setup().get();
        waitFor("the sale check", sale::isFinishing);
        assertEquals("open", next(ActivityNewPay.class).getStringExtra("trigger_position"));

        // Main opened by the shortcut without the sale: the VIP page says the sale has ended.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("is_need_top_ac_jump", true).putExtra("is_open_config", false)).setup();
        Robolectric.buildActivity(ActivityNewPay.class, next(ActivityNewPay.class)).setup();
        assertEquals("会员特惠活动已结束", toastText());
    }
}
