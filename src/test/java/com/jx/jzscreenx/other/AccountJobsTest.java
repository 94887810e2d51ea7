/*
 * Exercises logging out, deleting the account and opening customer service against the server from
 * BackendTestBase. Each test logs a user in, drives the screens through Robolectric, and checks
 * the app's state as well as the server's records. The app's state covers the login flag,
 * preferences and started intents. Deletion spans two activities: About starts DeleteActivity for
 * a result, and the test hands that result back to About.
 */
package com.jx.jzscreenx.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;


import androidx.fragment.app.Fragment;

import com.jx.jzscreenx.BackendTestBase;
import com.jx.jzscreenx.Login.ActivityLogin;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.MainActivity;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.databinding.ActivityDeleteBinding;
import com.jx.jzscreenx.databinding.FragmentNotificationsBinding;
import com.jx.jzscreenx.ui.mine.MineFragment;
import com.jx.jzscreenx.ui.mine.ShareJobsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Log out, delete the account, customer service: the account screens against the backend stand-in.
 */
public class AccountJobsTest extends BackendTestBase {

    /**
     * Clicks the right-hand button of the newest two-button dialog, which these screens use for
     * confirmation. It must follow the click that opens that dialog.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightBtn_twoStyle).performClick();
    }

    @Test
    public void logOutThenTheAccountTabOffersLogin() {
        loggedIn("13700000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View exit = setting.findViewById(R.id.tv_exit_login);
        assertEquals(View.VISIBLE, exit.getVisibility());
        // Confirming finishes the settings screen, clears the login flag and removes the stored
        // user_id.
        exit.performClick();
        confirmDialog();
        assertTrue(setting.isFinishing());
        assertFalse(BeanUserInfo.isSuccessLogin());
        assertNull(MyApplication.getInstance().getSharedPreferences().getString("user_id", null));

        // With no user, the name field on the account tab is the login entry, and its click starts
        // ActivityLogin.
        FragmentNotificationsBinding mine = accountTab();
        assertEquals(View.VISIBLE, mine.tvMineName.getVisibility());
        mine.tvMineName.performClick();
        Intent next = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());

        // The tab's view goes while Main lives: a login change then waits for the next view.
        MainActivity main = ShareJobsTest.mineTab();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                // Detaching destroys the fragment's view while MainActivity lives on. The login
                // flag is set on the view model in between, and the view rebuilt on attach must
                // show it.
                main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
                ((MineFragment) tab).getMineViewModel().setIsLogin(true);
                main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
                assertEquals(View.VISIBLE, FragmentNotificationsBinding.bind(tab.requireView()).tvMineName.getVisibility());
            }
        }
    }

    @Test
    public void deleteTheAccountFromTheAboutPage() {
        BackendServer.User user = loggedIn("13700000002");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_delete).performClick();
        // The same intent is used to build the delete screen and, at the end, to return its result
        // to About.
        Intent forDelete = shadowOf(about).getNextStartedActivityForResult().intent;
        DeleteActivity delete = Robolectric.buildActivity(DeleteActivity.class, forDelete).setup().get();
        ActivityDeleteBinding page = ActivityDeleteBinding.bind(((android.view.ViewGroup) delete.findViewById(android.R.id.content)).getChildAt(0));

        // The cancellation notice finishes loading, then the 5 s countdown runs.
        WebView notice = (WebView) page.llCancelAccount.getChildAt(0);
        // The page-finished callback is fired through the shadow to start the countdown. Six
        // seconds of idling covers its five, after which the label holds the final text.
        shadowOf(notice).getWebViewClient().onPageFinished(notice, notice.getUrl());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("我已阅读并充分理解以上内容", page.tvCount.getText().toString());

        // Pressing delete before ticking the checkbox only shows the warning hint.
        page.tvDeleteBtn.performClick();
        assertEquals(View.VISIBLE, page.tvWarnHint.getVisibility());
        page.cbCancelAccount.setChecked(true);

        // The backend refuses (it no longer knows the user): the page stays, nothing is reported deleted.
        SERVER.users.remove(user.u_id);
        // With the user gone from the server, the request fails with the server's message. The
        // user is put back so that the next attempt can succeed.
        page.tvDeleteBtn.performClick();
        confirmDialog();
        waitForToast("用户不存在");
        assertFalse(delete.isFinishing());
        SERVER.users.put(user.u_id, user);

        page.tvDeleteBtn.performClick();
        confirmDialog();
        // Success finishes the screen with RESULT_OK, and the server no longer holds the user.
        waitFor("the deletion", delete::isFinishing);
        assertEquals("账号已注销", toastText());
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        assertFalse(SERVER.users.containsKey(user.u_id));

        // Receiving that result makes About finish and logs the user out.
        shadowOf(about).receiveResult(forDelete, Activity.RESULT_OK, shadowOf(delete).getResultIntent());
        assertTrue(about.isFinishing());
        assertFalse(BeanUserInfo.isSuccessLogin());
    }

    @Test
    public void customerServicePageCarriesTheUser() throws Exception {
        BackendServer.User user = loggedIn("13700000003");
        // The service item starts ActivityWebView with a url under the server's CustomJump path.
        // Fetching that URL with OkHttp shows the page carries the logged-in user's id.
        accountTab().tvMineService.performClick();
        Intent web = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.startsWith(SERVER.base() + "/Index/UserLogin/CustomJump?"));
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String html = page.body().string();
            assertTrue(html, html.contains("用户ID: " + user.u_id));
        }
    }
}
