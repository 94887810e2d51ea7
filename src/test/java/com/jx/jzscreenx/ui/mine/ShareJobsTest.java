/*
 * Tests the account tab's share dialog, how share results come back, and the link that joins the
 * QQ group. setUp fetches the product settings for the app's version and then opens MainActivity
 * on the account tab. Installed apps are simulated by adding and removing packages on the shadow
 * PackageManager. Outcomes are read from toasts, the clipboard and the intents the activity
 * starts. The Weibo result reaches MainActivity as an activity result; the WeChat result is
 * delivered to WXEntryActivity.onResp.
 */
package com.jx.jzscreenx.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.jx.jzscreenx.BackendTestBase;
import com.jx.jzscreenx.MainActivity;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.Productservice.ProServiceOkHttp;
import com.jx.jzscreenx.Productservice.IStatusCallback;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Jobs 45-47: the share dialog of the account tab, the share results and joining the QQ group. */
public class ShareJobsTest extends BackendTestBase {
    private MainActivity main;

    /** The product settings as the start fetches them (ProServiceOkHttp against the stand-in). */
    public static void fetchProduct(String version) {
        // done is set on success and on error alike, so waiting ends either way; this helper does
        // not check which one happened.
        AtomicBoolean done = new AtomicBoolean();
        Map<String, String> params = ProServiceOkHttp.getProUrlDataToMap(true, "2", "m1", "", version);
        ProServiceOkHttp.initProductData(params, new IStatusCallback() {
            @Override
            public void success() {
                done.set(true);
            }

            @Override
            public void error(String msg) {
                done.set(true);
            }
        });
        // Blocks until one of the two callbacks has run.
        waitFor("product settings", done::get);
    }

    /** MainActivity on its account tab, after the start's MyApplication.init(). */
    public static MainActivity mineTab() {
        // init() runs before the activity is built, so the activity starts with the application
        // already set up.
        MyApplication.getInstance().init();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_tab_personal).performClick();
        // Idled so the tab switch and the fragment change it posts are applied before the caller
        // looks up views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Before
    public void setUp() {
        // The version passed is the one held by the BeanServerInfo singleton.
        fetchProduct(com.jx.jzscreenx.Login.BeanServerInfo.getInstance().getVersion_information());
        main = mineTab();
    }

    /**
     * Each share opens the dialog anew, taps one entry and requires the dialog to be closed before
     * idling lets toasts and started activities happen.
     */
    private void share(int entry) {
        main.findViewById(R.id.tv_mine_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareDialogEntries() {
        // No WeChat package is installed in this test, so both WeChat entries must show the same
        // hint.
        String noWeChat = main.getString(R.string.share_wechat_error_hint);
        share(R.id.tv_dialog_wechat);
        assertEquals(noWeChat, toastText());
        // Resetting toasts before each check keeps an earlier toast from satisfying the next
        // assertion.
        ShadowToast.reset();
        share(R.id.tv_dialog_group);
        assertEquals(noWeChat, toastText());

        share(R.id.tv_dialog_qq);
        assertEquals("QQ未安装，请安装后重试", toastText());
        // Installing the QQ package turns both QQ and QZone sharing into success.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        ShadowToast.reset();
        share(R.id.tv_dialog_qq);
        assertEquals("分享成功", toastText());
        ShadowToast.reset();
        share(R.id.tv_dialog_qZone);
        assertEquals("分享成功", toastText());
        // Removed again so the entries checked later in this test run without QQ installed.
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mobileqq");

        share(R.id.tv_dialog_link);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getText().toString().endsWith("https://www.softmaker.example/share"));
        assertEquals("已复制到剪切板", toastText());

        // "More" wraps an ACTION_SEND intent in a system chooser.
        share(R.id.tv_dialog_more);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        share(R.id.tv_dialog_cancel);
        // Cancel only closes the dialog; no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Without the Weibo package installed, the entry shows an error toast and starts nothing.
        share(R.id.tv_dialog_weibo);
        assertEquals(main.getString(R.string.weibo_wrong), toastText());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void weiboShareResultReachesMain() {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = IWBAPI.WEIBO_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(weibo);
        share(R.id.tv_dialog_weibo);
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(IWBAPI.ACTION_SHARE, request.getAction());
        // An error code of 0 with RESULT_OK is handed to the share, which reports success.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(IWBAPI.EXTRA_ERRCODE, 0));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Main hands a result on once: the next one finds no share behind it.
        ShadowToast.reset();
        // The same result delivered again must produce no toast, because the share has already
        // been handed its result.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(IWBAPI.EXTRA_ERRCODE, 0));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(app.getPackageManager()).removePackage(IWBAPI.WEIBO_PACKAGE);
    }

    @Test
    public void weChatShareResult() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // ERR_OK shows the success toast and finishes the entry activity.
        entry.onResp(resp);
        assertEquals("分享成功", toastText());
        assertTrue(entry.isFinishing());

        entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The cancel and failure codes are both sent to the same instance, each with its own
        // toast.
        entry.onResp(resp);
        assertEquals("分享取消", toastText());
        resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        entry.onResp(resp);
        assertEquals("分享失败", toastText());
    }

    @Test
    public void joinQqGroup() {
        // The QQ group number shown on the account tab.
        assertEquals("100000001", ((TextView) main.findViewById(R.id.tv_mine_qq2)).getText().toString());
        main.findViewById(R.id.iv_qq).performClick();
        Intent join = shadowOf(main).getNextStartedActivity();
        // The join link is a QQ open-SDK URL; its end is checked as it stands.
        assertTrue(join.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(join.getDataString().endsWith("k%3DYOUR_QQ_GROUP_KEY"));

        // Without QQ nothing takes the link.
        shadowOf((Application) app).checkActivities(true);
        main.findViewById(R.id.tv_mine_qq1).performClick();
        assertEquals("您的手机没有安装QQ或安装的版本不支持", toastText());
        // Turned off again so later tests start activities normally.
        shadowOf((Application) app).checkActivities(false);
    }
}
