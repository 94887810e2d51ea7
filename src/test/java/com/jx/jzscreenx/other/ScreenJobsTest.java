/*
 * Walks the settings, help, live plan, More, first-run guide, update check and main-screen flows
 * through Robolectric against the test server. Each step is checked through the intents it starts,
 * the dialogs and toasts it shows, and the preferences it stores. prefs reads the same userdata
 * file the app writes, and next pops the application's next started activity. idleFor advances the
 * main looper's clock so that delayed posts run.
 */
package com.jx.jzscreenx.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzscreenx.BackendTestBase;
import com.jx.jzscreenx.MainActivity;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.ui.mine.ShareJobsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/** Jobs 6, 35-37, 39, 49, 50, 52, 53: settings, help, live plan, More, the guide, the update check, Main's back and rating. */
public class ScreenJobsTest extends BackendTestBase {
    static {
        // Set once at class load, before any test builds an activity, so every update check goes
        // to the test server.
        System.setProperty("app.updateBase", SERVER.base());
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("userdata", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing was started; the guide and main tests use that to prove no screen
     * opened.
     */
    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void settingsCacheOverlayAnd2kScreen() throws Exception {
        // A file of 1024 × 1024 bytes must read as 1.00M. Clearing removes every cache file, so
        // the label shows 0.00M and the directory lists nothing.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "c.bin"))) {
            out.write(new byte[1024 * 1024]);
        }
        // A 2K phone without codec failure is the case where the screen switch can turn on.
        // need_use_screen starts false so that the later true can only come from the switch.
        prefs().edit().putBoolean("is_2kphone", true).putBoolean("codec_fail", false).putBoolean("need_use_screen", false).apply();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        TextView size = setting.findViewById(R.id.tv_clean);
        assertEquals("1.00M", size.getText().toString());
        setting.findViewById(R.id.tv_clean_hint).performClick();
        Dialog clear = ShadowDialog.getLatestDialog();
        clear.findViewById(R.id.dialog_rightBtn_twoStyle).performClick();
        assertEquals("0.00M", size.getText().toString());
        assertEquals(0, app.getCacheDir().list().length);
        setting.findViewById(R.id.tv_clean_hint).performClick();
        // A second tap on clear shows the same dialog object again, not a new one.
        assertSame(clear, ShadowDialog.getLatestDialog());

        // The overlay switch opens the system page, then the guide above it; the switch follows the permission.
        CompoundButton overlay = setting.findViewById(R.id.switch_float);
        overlay.performClick();
        // The overlay switch starts the system permission page for a result, and the guide screen
        // follows within 600 ms, hence the idling.
        Intent system = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, system.getAction());
        idleFor(600);
        Intent guide = next();
        assertEquals(FloatDialogActivity.class.getName(), target(guide));
        FloatDialogActivity floatDialog = Robolectric.buildActivity(FloatDialogActivity.class, guide).setup().get();
        // Back does not close the guide; only its dismiss button does.
        floatDialog.onBackPressed();
        assertFalse(floatDialog.isFinishing());
        floatDialog.findViewById(R.id.tv_btn_dismiss).performClick();
        assertTrue(floatDialog.isFinishing());
        // Granting the permission in the shadow and then delivering the result is what turns the
        // switch on.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(setting).receiveResult(system, Activity.RESULT_OK, null);
        assertTrue(overlay.isChecked());

        CompoundButton screen = setting.findViewById(R.id.switch_screen);
        // On this phone the click shows the open hint, and the pause saves need_use_screen as
        // true.
        screen.performClick();
        assertEquals(setting.getString(R.string.codec_open_hint), toastText());
        controller.pause();
        assertTrue(prefs().getBoolean("need_use_screen", false));

        // Without a 2K codec the switch stays off.
        prefs().edit().putBoolean("codec_fail", true).apply();
        // With codec_fail true, a new screen refuses: the fail hint shows and the switch stays
        // off.
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen = setting.findViewById(R.id.switch_screen);
        screen.performClick();
        assertEquals(setting.getString(R.string.codec_fail_hint), toastText());
        assertFalse(screen.isChecked());
    }

    @Test
    public void helpArticlesAndCustomerService() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_question).performClick();
        assertEquals(HelpActivity.class.getName(), target(next()));
        main.findViewById(R.id.tv_fix_problem).performClick();
        assertEquals("手机搜不到设备", next().getStringExtra("name"));

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView use = help.findViewById(R.id.help_use_list);
        RecyclerView often = help.findViewById(R.id.help_often_list);
        // Help lists 4 usage items and 7 common questions. The second question (index 1) opens its
        // article, whose url ends in its page number and appFlag=1.
        assertEquals(4, use.getAdapter().getItemCount());
        assertEquals(7, often.getAdapter().getItemCount());
        often.getChildAt(1).performClick();
        Intent article = next();
        assertEquals(ActivityWebView.class.getName(), target(article));
        assertEquals("无线投屏连接失败？", article.getStringExtra("name"));
        assertTrue(article.getStringExtra("url").endsWith("/1712.html?appFlag=1"));

        // The service link opens the CustomJump page with isNeedKefu false, so that page has no
        // second service button.
        help.findViewById(R.id.common_help_kefu).performClick();
        Intent service = next();
        assertEquals("联系客服", service.getStringExtra("name"));
        assertFalse(service.getBooleanExtra("isNeedKefu", true));
        assertTrue(service.getStringExtra("url").startsWith(SERVER.base() + "/Index/UserLogin/CustomJump?"));
        help.findViewById(R.id.common_help_back).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void livePlanMoreAndAbout() {
        MainActivity main = ShareJobsTest.mineTab();
        main.findViewById(R.id.iv_live_bg).performClick();
        Intent live = next();
        assertEquals(LivePlanActivity.class.getName(), target(live));
        main.findViewById(R.id.tv_mine_about).performClick();
        assertEquals(AboutActivity.class.getName(), target(next()));

        // The live intent popped above is reused to build the live plan screen.
        LivePlanActivity plan = Robolectric.buildActivity(LivePlanActivity.class, live).setup().get();
        plan.findViewById(R.id.common_wv_kefu).performClick();
        // The plan page tags its service link with its own frompos value.
        assertTrue(next().getStringExtra("url").contains("frompos=android_livePlan_page"));
        // A link that no installed app opens leaves the page as it is.
        shadowOf(app).checkActivities(true);
        WebView web = (WebView) ((ViewGroup) plan.findViewById(R.id.ll_web_plan)).getChildAt(0);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nosuchapp://plan"));
        assertFalse(plan.isFinishing());
        // Turned off again so the later starts in this test are recorded without matching.
        shadowOf(app).checkActivities(false);
        plan.findViewById(R.id.common_back).performClick();
        assertTrue(plan.isFinishing());

        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.more_help).performClick();
        assertEquals(HelpActivity.class.getName(), target(next()));
        more.findViewById(R.id.more_about).performClick();
        assertEquals(AboutActivity.class.getName(), target(next()));
        // More's service item starts an ACTION_VIEW intent with the CustomJump URL as data, unlike
        // Help's in-app web page.
        more.findViewById(R.id.more_kefu).performClick();
        Intent service = next();
        assertEquals(Intent.ACTION_VIEW, service.getAction());
        assertTrue(service.getDataString().contains("/Index/UserLogin/CustomJump?"));
        more.findViewById(R.id.more_view_back).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void guideStepsThenMain() {
        // With the first_show_iv extra present, back is ignored and finishing starts MainActivity.
        // Built without it below, the guide just closes.
        Intent first = new Intent(app, TestActivity.class).putExtra("first_show_iv", false);
        TestActivity guide = Robolectric.buildActivity(TestActivity.class, first).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.group_step_1).getVisibility());
        guide.findViewById(R.id.tv_copy_url).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.projector.example/pingguotouping", cm.getText().toString());
        guide.findViewById(R.id.tv_next).performClick();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.group_step_2).getVisibility());
        guide.findViewById(R.id.tv_next).performClick();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.group_step_3).getVisibility());
        // Step 3 is the last: next is hidden and only finish remains.
        assertEquals(View.GONE, guide.findViewById(R.id.tv_next).getVisibility());
        guide.onBackPressed();
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.tv_finish).performClick();
        assertEquals(MainActivity.class.getName(), target(next()));
        assertTrue(guide.isFinishing());

        // Opened later (no extra), it just closes.
        guide = Robolectric.buildActivity(TestActivity.class).setup().get();
        guide.findViewById(R.id.tv_finish).performClick();
        assertTrue(guide.isFinishing());
        assertNull(next());
    }

    @Test
    public void updateCheckFromMainAndAbout() {
        // The release is stored under the key the app requests. 2.10.0 brings the dialog while
        // 2.5.0 below does not, so versions must be compared part by part; as plain strings,
        // 2.10.0 would sort below 2.5.0.
        SERVER.releases.put("YOUR_UPDATE_APP_KEY", BackendServer.release("2.10.0", "新增投屏画质选项"));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V2.10.0", ((TextView) update.findViewById(R.id.tv_upgrade_app_version)).getText().toString());
        assertEquals("新增投屏画质选项", ((TextView) update.findViewById(R.id.tv_upgrade_content)).getText().toString());
        update.findViewById(R.id.btn_upgrade_certain).performClick();
        // Accepting opens the download URL the server builds from the version.
        assertEquals(SERVER.base() + "/app/download/2.10.0.apk", next().getDataString());

        // The reset makes the null checks below see only dialogs from the second launch.
        ShadowDialog.reset();
        SERVER.releases.put("YOUR_UPDATE_APP_KEY", BackendServer.release("2.5.0", ""));
        // served marks the request count before the launch, so the wait only looks at this
        // launch's /app/latest request. The 500 ms idle then gives any dialog time to appear
        // before the check that none did.
        int served = SERVER.requests.size();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the update check", () -> SERVER.requests.subList(served, SERVER.requests.size()).stream()
                .anyMatch(r -> r.path.equals("/app/latest")));
        idleFor(500);
        assertNull(ShadowDialog.getLatestDialog());
        // A manual check from About with no newer release reports it by toast, still without a
        // dialog.
        Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.about_update).performClick();
        waitForToast("当前已是最新版本");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainBackGoesHomeAndRatingPrompt() {
        BackendServer.User user = SERVER.account("phone:13900000031", "phone", "13900000031", "");
        user.member_type = "1";
        loggedIn("13900000031");
        // With three opens and no earlier alert, the rating dialog shows as Main starts for this
        // member.
        prefs().edit().putInt("open_times", 3).putLong("last_alert_time", 0L).apply();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Dialog good = ShadowDialog.getLatestDialog();
        assertTrue(good.isShowing());
        // Declining stamps last_alert_time and stores is_go_good false; after a pause and resume
        // the same dialog is still the latest, so no new one appeared.
        good.findViewById(R.id.tv_btn_no).performClick();
        assertNotEquals(0L, prefs().getLong("last_alert_time", 0L));
        assertFalse(prefs().getBoolean("is_go_good", true));
        controller.pause().resume();
        assertSame(good, ShadowDialog.getLatestDialog());

        // The first back only shows the toast and starts nothing. The second, with no clock
        // advance between, starts the home intent and leaves Main unfinished.
        main.onBackPressed();
        assertEquals("再按一次退出本程序", toastText());
        assertNull(next());
        main.onBackPressed();
        Intent home = next();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }
}
