/*
 * Drives the screens that hold banner ads through Robolectric against the test server. Each test
 * sets the product's advertising flag or an account's fields on SERVER, builds an activity, and
 * idles the main looper so posted work runs. It then checks the ad containers, the VIP banner
 * texts, the dislike flows, the personalised-ads switch and the analytics log lines. advert must
 * run before a screen is built, since the screen reads the flag from ProServiceInfo. adsOff resets
 * that singleton and the personal type after each test, so a flag left at "1" cannot reach the
 * next test.
 */
package com.jx.jzscreenx.TTAD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.jzscreenx.BackendTestBase;
import com.jx.jzscreenx.Login.BeanServerInfo;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.MainActivity;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.ProjectionActivity;
import com.jx.jzscreenx.Productservice.ProServiceInfo;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.UMAndBugly.BDClass;
import com.jx.jzscreenx.other.DislikeDialog;
import com.jx.jzscreenx.other.MoreActivity;
import com.jx.jzscreenx.other.PersonalTypeActivity;
import com.jx.jzscreenx.ui.mine.ShareJobsTest;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/** Jobs 41, 48, 62, 63, 66: the banners behind their checks, the dislike dialog, the ad switch, analytics. */
public class AdJobsTest extends BackendTestBase {

    /**
     * Writes the flag into the server's product record for the current version and refetches it
     * through ShareJobsTest.fetchProduct. The assertion makes a failed refetch fail here, not in a
     * later view check.
     */
    private void advert(String on) {
        String version = BeanServerInfo.getInstance().getVersion_information();
        SERVER.products.get(version).put("m_szAdvertise", on);
        ShareJobsTest.fetchProduct(version);
        assertEquals(on, ProServiceInfo.getInstance().getM_szAdvertise());
    }

    @After
    public void adsOff() {
        ProServiceInfo.getInstance().setM_szAdvertise("0");
        BeanUserInfo.getInstance().setPersonalType("1");
    }

    /**
     * Runs every task queued on the main looper, then returns the container, so child counts read
     * afterwards include banners added by posted callbacks. Passing the container through lets a
     * findViewById call be wrapped inline.
     */
    private static ViewGroup idle(ViewGroup container) {
        shadowOf(Looper.getMainLooper()).idle();
        return container;
    }

    @Test
    public void accountTabBannerAndVipBanner() {
        advert("0");
        MainActivity main = ShareJobsTest.mineTab();
        assertEquals(0, idle(main.findViewById(R.id.ad_mine_view)).getChildCount());
        assertEquals("开通VIP", ((TextView) main.findViewById(R.id.tv_vip_banner_title)).getText().toString());

        advert("1");
        // A fresh MainActivity is built after the flag changes to "1", so the personal tab reads
        // the new value when its view is created.
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        tab.get().findViewById(R.id.rb_tab_personal).performClick();
        // Idling lets the tab switch finish before the container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup ad = idle(tab.get().findViewById(R.id.ad_mine_view));
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("广告", ((TextView) ad.getChildAt(0)).getText().toString());

        // A disliked banner goes, and the next show (back on the screen) brings a new one, not it.
        View disliked = ad.getChildAt(0);
        // The long click opens an AlertDialog; clicking its first item (position 0) removes the
        // banner and leaves the container empty.
        disliked.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(0, ad.getChildCount());
        // The pause and resume of the same activity is what triggers the next show. assertNotSame
        // proves the child is a new view and not the removed one put back.
        tab.pause().resume();
        assertEquals(1, idle(ad).getChildCount());
        assertNotSame(disliked, ad.getChildAt(0));

        // A VIP sees no ad, and the banner tells when the membership ends.
        BackendServer.User user = SERVER.account("phone:13900000021", "phone", "13900000021", "");
        // member_type "1" makes the account a member; the content text is expected to show the
        // validity value with slashes in place of dashes.
        user.member_type = "1";
        user.package_validity = "2027-01-31";
        loggedIn("13900000021");
        main = ShareJobsTest.mineTab();
        // For a member the container is GONE, not merely empty.
        assertEquals(View.GONE, main.findViewById(R.id.ad_mine_view).getVisibility());
        assertEquals("2027/01/31到期", ((TextView) main.findViewById(R.id.tv_vip_banner_content)).getText().toString());
        assertEquals("会员续费", ((TextView) main.findViewById(R.id.tv_vip_banner)).getText().toString());
    }

    @Test
    public void moreBannerAndDislikeDialog() {
        // init runs before the flag is set, as at app start.
        MyApplication.getInstance().init();
        advert("1");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ViewGroup container = idle(more.findViewById(R.id.ad_banner_container));
        assertEquals(1, container.getChildCount());

        container.getChildAt(0).performLongClick();
        // Here the long click opens a DislikeDialog, not a plain AlertDialog. Its list is
        // populated through the shadow so that getCount reports the adapter's three reasons.
        DislikeDialog dislike = (DislikeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dislike.isShowing());
        ListView reasons = dislike.findViewById(R.id.lv_dislike_custom);
        shadowOf(reasons).populateItems();
        assertEquals(3, reasons.getCount());
        // Picking the third reason (position 2) closes the dialog and removes the banner.
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        assertFalse(dislike.isShowing());
        assertEquals(0, container.getChildCount());

        // Left before the banner arrives: the late answer finds the screen gone.
        Robolectric.buildActivity(MoreActivity.class).create().destroy();
        idle(container);

        assertEquals(1, idle(Robolectric.buildActivity(ProjectionActivity.class).setup().get()
                .findViewById(R.id.ad_banner_container)).getChildCount());

        // A user whose permissions are "1" gets no banner.
        SERVER.account("phone:13900000022", "phone", "13900000022", "").permissions = "1";
        // The permissions value is set on the server account before login, so the freshly built
        // More screen must leave its container empty.
        loggedIn("13900000022");
        more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals(0, idle(more.findViewById(R.id.ad_banner_container)).getChildCount());
    }

    @Test
    public void personalisedAdsSwitch() {
        ActivityController<PersonalTypeActivity> controller = Robolectric.buildActivity(PersonalTypeActivity.class).setup();
        CompoundButton ys = controller.get().findViewById(R.id.switch_ys);
        // The switch is on by default; one click turns it off, and the label changes at once.
        assertTrue(ys.isChecked());
        ys.performClick();
        assertEquals("已关闭", ((TextView) controller.get().findViewById(R.id.tv_ys_color)).getText().toString());
        // The choice is saved only on pause: after it, both BeanUserInfo and the userdata
        // preference hold "0", and a second screen reads the switch as off.
        controller.pause();
        assertEquals("0", BeanUserInfo.getInstance().getPersonalType());
        assertEquals("0", app.getSharedPreferences("userdata", 0).getString("personal_type", null));
        ys = Robolectric.buildActivity(PersonalTypeActivity.class).setup().get().findViewById(R.id.switch_ys);
        assertFalse(ys.isChecked());

        // Switched back on the first screen: saved again.
        controller.resume();
        controller.get().findViewById(R.id.switch_ys).performClick();
        controller.pause();
        assertEquals("1", app.getSharedPreferences("userdata", 0).getString("personal_type", null));
    }

    @Test
    public void analyticsOnTheirStandIns() {
        MyApplication.getInstance().init();
        // The application's init is expected to have initialised the analytics SDK.
        assertTrue(UMConfigure.isInit());

        // A value and then null are passed; the expected lines still carry the first value, so the
        // null must not clear it.
        BDClass.plushOAID("oaid-1");
        BDClass.plushOAID(null);
        BDClass.init(Robolectric.buildActivity(MoreActivity.class).setup().get());
        // The log is cleared after init so only the lines from regist and purchase are compared.
        ShadowLog.clear();
        BDClass.regist("phone");
        // The register call is expected to log two lines, register then login. The purchase amount
        // "9.5" is expected as ¥10, whatever the currency argument.
        BDClass.purchase("o1", "VIP", "p1", 1, "wechat", "$", "9.5");
        // The suffix every line must end with: the channel id joined to the OAID by an underscore,
        // then the user's id.
        String ids = " oaid=" + ProServiceInfo.getInstance().getChannelId() + "_oaid-1 android_id=" + BeanUserInfo.getInstance().getM_id();
        StringBuilder sent = new StringBuilder();
        // Only BDConvert lines are gathered, each ending in a newline, so the single comparison
        // checks their order and count too.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BDConvert")) {
            sent.append(item.msg).append('\n');
        }
        assertEquals("event register method=phone success=true" + ids + "\n"
                + "event login method=phone success=true" + ids + "\n"
                + "event purchase order=o1 goods=VIP/p1 num=1 channel=wechat amount=¥10 success=true" + ids + "\n", sent.toString());
    }
}
