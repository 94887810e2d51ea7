/*
 * Exercises the app's start screens and the sale shortcut against a local BackendServer. It uses
 * SERVER, app, waitFor, toastText, offline, setUpAccount and loggedIn from BackendTestBase. Each
 * test seeds shared preferences and server data, starts an activity and waits for it to finish. It
 * then checks which activity was started next, what the preferences now hold, and which requests
 * or toasts came out. Some tests run several starts in a row, changing preferences or server state
 * between them, so the order inside those tests matters.
 */
package com.jx.jzscreenx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.jx.jzscreenx.AppPay.ActivitySalePay;
import com.jx.jzscreenx.Login.BeanServerInfo;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.Productservice.ProServiceInfo;
import com.jx.jzscreenx.other.SettingActivity;
import com.jx.jzscreenx.other.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The app's start (ActivityFirstStart, the legacy ActivityWelcome) and the sale shortcut against
 * the backend stand-in.
 */
public class StartJobsTest extends BackendTestBase {

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences();
    }

    private <T extends Activity> T startAndWait(Class<T> type, Intent intent) {
        // setup() runs create, start and resume. The start work goes on after that, so the caller
        // waits until the activity finishes itself.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor("the start to end", activity::isFinishing);
        return activity;
    }

    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when the activity started nothing, which the refusal and stop-message tests assert.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunAgreementWithClipboardChannelOpensGuide() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The test expects numberString, and the package_name sent to the server, to equal this
        // clipboard text minus its first three characters.
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "55112345678"));
        ActivityFirstStart start = Robolectric.buildActivity(ActivityFirstStart.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.btn_start_certain).performClick();
        waitFor("the start to end", start::isFinishing);

        assertEquals(TestActivity.class.getName(), next(start));
        // The start stores these values once the agreement is accepted: the channel code, tutorial
        // 0 and install 1. The product request itself was sent with install "2".
        assertEquals("12345678", prefs().getString("numberString", null));
        assertEquals(0, prefs().getInt("tutorial", 1));
        assertEquals(1, prefs().getInt("install", 2));
        // reduce((a, b) -> b) takes the last DoLoadInfo request, which is the one made after the
        // agreement.
        BackendServer.Req product = SERVER.requests.stream().filter(r -> r.path.endsWith("/DoLoadInfo")).reduce((a, b) -> b).get();
        assertEquals("12345678", product.params.get("package_name"));
        assertEquals("2", product.params.get("install"));
    }

    @Test
    @Config(qualifiers = "w400dp-h900dp-xxhdpi")
    public void firstStartOnA2kScreenProbesTheEncoder() {
        // Marks the guide as seen; the first-run test expects tutorial to be 0 after agreeing.
        prefs().edit().putInt("tutorial", 0).apply();
        startAndWait(ActivityFirstStart.class, null);
        // The probe finishes after the activity does, so the test waits until codec_fail has been
        // written.
        waitFor("the encoder probe", () -> prefs().contains("codec_fail"));
        assertTrue(prefs().getBoolean("have_check_codec", false));
        assertTrue(prefs().getBoolean("is_2kphone", false));
        // need_use_screen is stored as the opposite of codec_fail.
        assertEquals(!prefs().getBoolean("codec_fail", true), prefs().getBoolean("need_use_screen", false));
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        // Cleared so that noneMatch looks only at requests made during this start.
        SERVER.requests.clear();
        ActivityFirstStart start = Robolectric.buildActivity(ActivityFirstStart.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start_cancel).performClick();
        assertTrue(start.isFinishing());
        assertNull(next(start));
        assertTrue(SERVER.requests.stream().noneMatch(r -> r.path.endsWith("/DoLoadInfo")));
    }

    @Test
    public void savedUserIsLoggedInAgainWithTheProductSettings() {
        BackendServer.User user = SERVER.account("phone:13900000001", "phone", "13900000001", "");
        Map<String, Object> product = BackendServer.product();
        product.put("m_szAdvertise", "1");
        product.put("qqGroup", "200000002");
        // Products are keyed by the client's version information, which is how the start's request
        // finds this entry.
        SERVER.products.put(BeanServerInfo.getInstance().getVersion_information(), product);
        // A saved user_id with tutorial 0 and first_show_iv true makes the start log that user in
        // again before opening MainActivity.
        prefs().edit().putInt("tutorial", 0).putBoolean("first_show_iv", true).putString("user_id", user.u_id).apply();

        ActivityFirstStart start = startAndWait(ActivityFirstStart.class, null);
        assertEquals(MainActivity.class.getName(), next(start));
        assertTrue(BeanUserInfo.isSuccessLogin());
        assertEquals(user.u_id, BeanUserInfo.getInstance().getU_id());
        assertEquals("1", ProServiceInfo.getInstance().getM_szAdvertise());
        assertEquals("200000002", ProServiceInfo.getInstance().getQqGroup());
    }

    @Test
    public void serverStopMessagesEndTheStart() {
        prefs().edit().putInt("tutorial", 0).apply();
        // With no product for this version, the server's message is shown as a toast and nothing
        // is opened.
        SERVER.products.clear();
        ActivityFirstStart start = startAndWait(ActivityFirstStart.class, null);
        assertEquals("未设置的版本信息", toastText());
        assertNull(next(start));

        // A request signed with another key is no genuine client's.
        setUpAccount();
        SERVER.key = "OTHER_KEY";
        try {
            start = startAndWait(ActivityFirstStart.class, null);
        } finally {
            // Restored in finally so that a failing start cannot leave the wrong key in place for
            // later tests.
            SERVER.key = BeanServerInfo.getInstance().getKey();
        }
        assertEquals("异常退出", toastText());
        assertNull(next(start));
    }

    @Test
    public void failedReLoginDropsTheSavedUser() {
        // No account 999 exists on the server, so the re-login fails. The app still opens
        // MainActivity but removes the saved id.
        prefs().edit().putInt("tutorial", 0).putBoolean("first_show_iv", true).putString("user_id", "999").apply();
        ActivityFirstStart start = startAndWait(ActivityFirstStart.class, null);
        assertEquals("用户不存在", toastText());
        assertEquals(MainActivity.class.getName(), next(start));
        assertNull(prefs().getString("user_id", null));

        BackendServer.User user = SERVER.account("phone:13900000002", "phone", "13900000002", "");
        prefs().edit().putString("user_id", user.u_id).apply();
        // Offline, the re-login cannot succeed either, so the saved user is dropped and nobody is
        // logged in.
        offline();
        start = startAndWait(ActivityFirstStart.class, null);
        assertEquals(MainActivity.class.getName(), next(start));
        assertNull(prefs().getString("user_id", null));
        assertTrue(!BeanUserInfo.isSuccessLogin());
    }

    @Test
    public void welcomeSplashLogsInOrDropsTheUser() {
        BackendServer.User user = SERVER.account("phone:13900000003", "phone", "13900000003", "");
        // With isUpdataFirstopen false, the welcome screen logs in the saved user.
        prefs().edit().putString("user_id", user.u_id).putBoolean("isUpdataFirstopen", false).putBoolean("first_show_iv", true).apply();
        ActivityWelcome welcome = startAndWait(ActivityWelcome.class, null);
        assertEquals(MainActivity.class.getName(), next(welcome));
        assertTrue(BeanUserInfo.isSuccessLogin());
        assertEquals("13900000003", BeanUserInfo.getInstance().getU_name());

        // First open: a saved user is dropped, not refreshed.
        prefs().edit().remove("isUpdataFirstopen").apply();
        welcome = startAndWait(ActivityWelcome.class, null);
        assertEquals(MainActivity.class.getName(), next(welcome));
        assertNull(prefs().getString("user_id", null));

        // Offline on the first run: the guide.
        prefs().edit().putString("user_id", user.u_id).putBoolean("first_show_iv", false).apply();
        offline();
        welcome = startAndWait(ActivityWelcome.class, null);
        assertEquals(TestActivity.class.getName(), next(welcome));
        assertNull(prefs().getString("user_id", null));
    }

    @Test
    public void saleShortcutJumpsBySaleOrVipState() {
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Without a member logged in, the sale shortcut is published as the first dynamic
        // shortcut.
        MyApplication.judgeShortcut(true);
        List<ShortcutInfo> list = shortcuts.getDynamicShortcuts();
        assertEquals(MyApplication.SALE_SHORTCUT_ID, list.get(0).getId());
        // The flag is added to the shortcut's intent because the app is already on screen when it
        // is used.
        Intent jump = list.get(0).getIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // The user is on a screen of the app when the shortcut is tapped.
        ActivityController<SettingActivity> top = Robolectric.buildActivity(SettingActivity.class).setup();
        ActivityFirstStart start = Robolectric.buildActivity(ActivityFirstStart.class, jump).setup().get();
        assertTrue(start.isFinishing());
        // The sale screen is started through the application, not from ActivityFirstStart, which
        // finishes at once.
        Intent sale = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(ActivitySalePay.class.getName(), sale.getComponent().getClassName());

        BackendServer.User user = SERVER.account("phone:13900000004", "phone", "13900000004", "");
        // Member type 1 with 36000 days left, once logged in, makes judgeShortcut remove the sale
        // shortcut.
        user.member_type = "1";
        user.days_left = "36000";
        loggedIn("13900000004");
        MyApplication.judgeShortcut(true);
        assertTrue(shortcuts.getDynamicShortcuts().isEmpty());
        // Pausing and resuming brings the existing screen back to the top before the old shortcut
        // intent arrives.
        top.pause().resume();
        Robolectric.buildActivity(ActivityFirstStart.class, jump).setup();
        assertEquals("账号类型已是永久会员，无需再购买", toastText());
        // For a member, the shortcut only shows the toast, and no sale screen is started.
        assertNull(shadowOf((android.app.Application) app).getNextStartedActivity());
    }
}
