/*
 * Drives ActivityLogin in Robolectric against the BackendServer that BackendTestBase starts, by
 * setting field text, clicking buttons and pumping the main looper with waitFor until the expected
 * toast appears. Each result is checked on both sides: the BeanUserInfo singleton and saved
 * preferences in the app, and the users and codes maps on the server. Code logins go through
 * sendCode, which reads the issued code straight from SERVER.codes. The WeChat path sends an
 * answer through the WeChat SDK's message channel into WXEntryActivity. Some tests swap a server
 * handler or open a socket of their own to make the login fail.
 */
package com.jx.jzscreenx.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.jzscreenx.BackendTestBase;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.databinding.FragmentNotificationsBinding;
import com.jx.jzscreenx.other.ActivityWebView;
import com.jx.jzscreenx.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

/**
 * Logging in from ActivityLogin (phone and e-mail codes, QQ, WeChat) against the backend stand-in.
 */
public class LoginJobsTest extends BackendTestBase {
    /**
     * Path of the code-sending endpoint; aServerThatDoesNotAnswerTimesOut swaps its handler on the
     * shared SERVER and then puts it back.
     */
    private static final String PHONE_CODE = "/Index/WapAppUser/PhoneCode";

    private ActivityLogin login;

    /**
     * Sets the field's text directly; login must already be built, which every test does on its
     * first line.
     */
    private void type(int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
    }

    /**
     * Returns the code the server stored under key, written as the login method, a colon and the
     * account, e.g. "phone:13800138000"; waiting for the code-sent toast first makes sure the
     * request has reached the server.
     */
    private String sendCode(String account, String key) {
        type(R.id.et_register_username_id, account);
        click(R.id.tv__getcode_id);
        waitForToast("验证码已发送");
        return SERVER.codes.get(key);
    }

    @Test
    public void phoneCodeLoginStoresTheUserAndTheAccountTabShowsIt() {
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(R.id.et_register_username_id, "12345");
        click(R.id.tv__getcode_id);
        // A malformed number is rejected at once, so the toast is read right after the click with
        // no waiting.
        assertEquals("手机号码格式不正确", toastText());

        String code = sendCode("13800138000", "phone:13800138000");
        // Once a code is sent, the get-code button turns into a countdown; waiting for it shows
        // that the send path has finished on the main thread.
        waitFor("the countdown", () -> ((TextView) login.findViewById(R.id.tv__getcode_id)).getText().toString().startsWith("重新发送("));
        type(R.id.et_register_code_id, code);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        AtomicBoolean resumed = new AtomicBoolean();
        // loginBehavior and doSomethingAfterLogin are static hooks: with the flag set, a
        // successful login runs the behaviour and then clears the flag, as the asserts below
        // check.
        ActivityLogin.loginBehavior = () -> resumed.set(true);
        ActivityLogin.doSomethingAfterLogin = true;
        click(R.id.login);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        assertTrue("the caller resumes after login", resumed.get());
        assertFalse(ActivityLogin.doSomethingAfterLogin);

        // The u_id the app stored must name a user on the server, and that user's name is the
        // phone number itself.
        BackendServer.User user = SERVER.users.get(BeanUserInfo.getInstance().getU_id());
        assertEquals("13800138000", user.u_name);
        assertTrue(BeanUserInfo.isSuccessLogin());
        assertFalse(BeanUserInfo.isVIP());
        assertEquals(user.u_id, MyApplication.getInstance().getSharedPreferences().getString("user_id", null));

        FragmentNotificationsBinding header = accountTab();
        // The header masks the number, keeping its first three and last four digits.
        assertEquals("138****8000", header.tvUsername.getText().toString());
        assertEquals("ID：" + user.u_id, header.tvUserId.getText().toString());
        // The copy icon puts the bare u_id on the clipboard, without the "ID：" prefix that the
        // label shows.
        header.ivCopyId.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.u_id, clipboard.getText().toString());
    }

    @Test
    public void loginPageLinksClearAndBack() {
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(R.id.et_register_username_id, "13800138003");
        click(R.id.iv_number_clear);
        assertEquals("", ((EditText) login.findViewById(R.id.et_register_username_id)).getText().toString());
        TextView agree = login.findViewById(R.id.tv_agree);
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("服务协议", page.getStringExtra("name"));
        click(R.id.register_back_login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void emailLoginAsksForTheAgreementAndShowsAWrongCode() {
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(R.id.et_register_username_id, "user@mail");
        click(R.id.tv__getcode_id);
        assertEquals("邮箱格式不正确", toastText());

        String code = sendCode("user@mail.example", "email:user@mail.example");
        // Picks a code that cannot match the real one: "111111" if the server issued "000000", and
        // "000000" otherwise.
        type(R.id.et_register_code_id, code.equals("000000") ? "111111" : "000000");
        click(R.id.login);
        // With the agreement box unticked, login first shows a dialog; its right button ticks the
        // box and lets the login go on to the wrong-code answer.
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.dialog_fast_rightBtn).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.checkbox)).isChecked());
        waitForToast("验证码错误");
        assertFalse(BeanUserInfo.isSuccessLogin());

        type(R.id.et_register_code_id, code);
        click(R.id.login);
        waitForToast("登录成功");
        assertEquals("user@mail.example", BeanUserInfo.getInstance().getU_name());
    }

    @Test
    public void noNetworkShowsTheHint() {
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // With no active network the app shows its no-network hint and sends nothing, which the
        // missing entry in SERVER.codes confirms.
        offline();
        type(R.id.et_register_username_id, "13800138001");
        click(R.id.tv__getcode_id);
        assertEquals(login.getString(R.string.login_no_net_hint), toastText());
        assertFalse(SERVER.codes.containsKey("phone:13800138001"));
    }

    @Test
    public void aServerThatDoesNotAnswerTimesOut() {
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(R.id.et_register_username_id, "13800138002");
        // Keeps the normal handler so it can be restored; SERVER is static, so a slow handler left
        // in place would stall later tests.
        BackendServer.Handler send = SERVER.handler(PHONE_CODE);
        SERVER.on("POST", PHONE_CODE, r -> {
            // Waits 25 s, longer than the 20 s timeouts, before answering.
            Thread.sleep(25000);
            return send.handle(r);
        });
        try {
            click(R.id.tv__getcode_id);
            // OkHttp's read timeout and the socket's own (both 20 s) race: the text is either one's
            waitFor("toast timeout", () -> "timeout".equals(toastText()) || "Read timed out".equals(toastText()));
        } finally {
            SERVER.on("POST", PHONE_CODE, send);
        }
    }

    @Test
    public void qqLoginGoesOnToTheQqUser() throws IOException {
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(R.id.btn_QQLogin);
        waitForToast("登录成功");
        BackendServer.User user = SERVER.users.get(BeanUserInfo.getInstance().getU_id());
        assertEquals("qq", user.login_method);
        assertEquals(user.u_name, BeanUserInfo.getInstance().getU_name());
        assertTrue(BeanUserInfo.isSuccessLogin());

        // A server that drops the connection (neither a timeout nor a refused connect) ends the login.
        try (ServerSocket drops = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) drops.accept().close();
                } catch (IOException closed) {
                    // the test is over
                }
            }).start();
            // Calls the QQ user lookup directly, with the dropping server as its base, so the
            // failure toast comes from that cut connection.
            login.getUserId("", "/Index/WapAppUser/GetAppQQUser", "http://127.0.0.1:" + drops.getLocalPort());
            waitForToast("登录失败");
        }
    }

    /** WeChat's app hands its answer to WXEntryActivity through its SDK's own message channel. */
    private WXEntryActivity weChatAllows(String code) {
        // errCode 0 means the user allowed the login; code is the value WXEntryActivity passes on
        // to the server.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // send returns true when the SDK delivered the message; the activity it starts is recorded
        // by the application's shadow and read back from there.
        assertTrue(MMessageActV2.send(app, args));
        Intent answer = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        // Builds WXEntryActivity from that same intent, so it reads the bundled response just as
        // it would from the WeChat app.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        waitFor("WXEntryActivity to end", entry::isFinishing);
        return entry;
    }

    @Test
    public void weChatLoginGoesOnToTheWeChatUser() {
        // The only test here that calls MyApplication.init, and it does so before the login
        // activity is built.
        MyApplication.getInstance().init();
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(R.id.btn_WXLogin);
        // The button alone does not log in: it shows the wc_wrong toast and leaves the activity
        // open, and the answers then arrive through weChatAllows.
        assertEquals(login.getString(R.string.wc_wrong), toastText());
        assertFalse(login.isFinishing());

        // A code WeChat never handed out: its API answers an error.
        weChatAllows("refused-code");
        // The refused code shows the generic login error and leaves no one logged in.
        assertEquals("登录错误，请重新再试", toastText());
        assertFalse(BeanUserInfo.isSuccessLogin());

        // Two WeChat users in turn: each is a user of its own, made by GetAppWxUser.
        for (String name : new String[]{"微信用户甲", "微信用户乙"}) {
            String before = BeanUserInfo.getInstance().getU_id();
            // wxAllow registers a code that the server will accept for that nickname and returns
            // it.
            weChatAllows(SERVER.wxAllow(name));
            // The user from the previous round is still logged in, so the wait also requires a
            // u_id that differs from before.
            waitFor("the user data", () -> BeanUserInfo.isSuccessLogin() && !Objects.equals(before, BeanUserInfo.getInstance().getU_id()));
            assertEquals("wechat", SERVER.users.get(BeanUserInfo.getInstance().getU_id()).login_method);
            // The account tab shows the WeChat nickname as the user name.
            assertEquals(name, accountTab().tvUsername.getText().toString());
        }
    }
}
