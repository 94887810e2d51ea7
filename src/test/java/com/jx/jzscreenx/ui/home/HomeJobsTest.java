/*
 * Drives MainActivity's home tab under Robolectric, with the host faked through shadows: active
 * network and Wi-Fi info on the shadow ConnectivityManager and WifiManager, an NSD shadow that
 * answers discovery on the main looper, and permission answers fed back by hand. Each test
 * arranges host state, calls launch(), then acts by clicking views and reads the outcome from
 * views, from ShadowDialog's latest dialog or from the shadow activity's next started intent.
 * Reads of visibility idle the main looper first, so work posted by callbacks or other threads is
 * applied before the check.
 */
package com.jx.jzscreenx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzscreenx.BackendTestBase;
import com.jx.jzscreenx.MainActivity;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.bean.WifiBean;
import com.jx.jzscreenx.other.ActivityWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Jobs 20-22 and 30 of the home tab: network state, the Wi-Fi name, the Wi-Fi/USB tabs, USB debugging help. */
public class HomeJobsTest extends BackendTestBase {
    static {
        // A static initializer sets the update base to the inherited SERVER's address once, before
        // any test in this class builds an activity.
        System.setProperty("app.updateBase", SERVER.base());
    }

    /**
     * Kept so a test can drive the lifecycle later (pause, stop, save state, recreate); launch()
     * replaces it.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Reassigned whenever a test rebuilds or recreates the activity, so view lookups go to the
     * live instance and not the destroyed one.
     */
    private MainActivity main;

    /**
     * setup() runs the activity through create, start and resume before returning, so views exist
     * as soon as this returns.
     */
    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Makes the active network a connected TYPE_WIFI network and gives WifiManager a WifiInfo
     * whose SSID the Wi-Fi name test later expects on screen.
     */
    private void onWifi() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("家里WiFi");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
    }

    /**
     * Idles the main looper before reading, so updates posted from callbacks or other threads have
     * been applied.
     */
    private int visibility(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(id).getVisibility();
    }

    /**
     * Unlike visibility(), this does not idle the looper; callers idle first where posted work
     * matters, as answerLocation does.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the latest dialog uses the two-button layout; on any other dialog the lookup returns
     * null and the read fails with an exception.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_twoStyle)).getText().toString();
    }

    /** Answers the activity's last permission request: fine location granted or refused. */
    private void answerLocation(boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Fails early if the last request did not ask for fine location, so an answer is never
        // sent to an unrelated request.
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // One result per requested permission, all the same, so the result array matches the
        // permission array in length and order.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            // Granting in the shadow application as well keeps any later permission check
            // consistent with the result delivered below.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // Robolectric records permission requests but never answers them, so the answer is
        // delivered to the activity directly.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The host's NSD as it reports failures: a refused search or a failed stop drops the listener,
     * then tells it, later and on another thread (here the main looper).
     */
    @Implements(NsdManager.class)
    public static class ShadowFailingNsd extends ShadowNsdManager {
        /**
         * Static and volatile because Robolectric creates the shadow instance itself; the test
         * thread sets it and discoverServices reads it.
         */
        static volatile boolean refuseStart;
        /**
         * Listeners whose discovery started and has not yet been stopped; the test polls it, so it
         * is a concurrent set.
         */
        private static final Set<NsdManager.DiscoveryListener> running = ConcurrentHashMap.newKeySet();

        @Implementation
        protected void discoverServices(String serviceType, int protocolType, NsdManager.DiscoveryListener listener) {
            // A refused start never registers the listener; it only receives the failure callback.
            if (refuseStart) {
                later(() -> listener.onStartDiscoveryFailed(serviceType, NsdManager.FAILURE_INTERNAL_ERROR));
            } else {
                // Registered before the start callback is posted, so a stop issued from that
                // callback already finds it.
                running.add(listener);
                later(() -> listener.onDiscoveryStarted(serviceType));
            }
        }

        @Implementation
        protected void stopServiceDiscovery(NsdManager.DiscoveryListener listener) {
            // Stopping a listener that is not registered throws, as the platform NsdManager does;
            // a second stop of the same listener therefore throws too.
            if (!running.remove(listener)) {
                throw new IllegalArgumentException("listener not registered");
            }
            // The listener is already removed, yet the stop is reported as failed, so any retried
            // stop would hit the exception above.
            later(() -> listener.onStopDiscoveryFailed("_jxmirror._tcp", NsdManager.FAILURE_INTERNAL_ERROR));
        }

        /**
         * Answers run only when the main looper is idled, never inside the calling method.
         */
        private static void later(Runnable answer) {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }

    @Test
    @Config(shadows = ShadowFailingNsd.class)
    public void searchRefusedOrNotStoppedBySystemStillEnds() {
        // Set before launch so the search visible right after launch is the refused one.
        ShadowFailingNsd.refuseStart = true;
        onWifi();
        launch();
        // Assumes the home fragment is the first fragment registered in the activity's fragment
        // manager.
        HomeViewModel home = ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).getHomeViewModel();
        // the system refuses the search
        assertEquals(HomeViewModel.CURRENT_VIEW.REFRESHING, home.getCurrentView().getValue());
        waitFor("the search to end", () -> home.getCurrentView().getValue() == HomeViewModel.CURRENT_VIEW.MOBILE_NET);
        // the next search runs, but stopping it fails
        ShadowFailingNsd.refuseStart = false;
        main.findViewById(R.id.btn_refresh_wifi).performClick();
        // A non-empty set means discoverServices was called with refuseStart false, so the second
        // search really started.
        waitFor("the search to start", () -> !ShadowFailingNsd.running.isEmpty());
        waitFor("the search to end", () -> home.getCurrentView().getValue() == HomeViewModel.CURRENT_VIEW.MOBILE_NET);
        // Empty again: the stop call removed the listener even though the stop then reported
        // failure.
        assertTrue(ShadowFailingNsd.running.isEmpty());
    }

    @Test
    public void noNetworkDialogThenNetworkCallback() throws InterruptedException {
        offline();
        launch();
        assertEquals(View.VISIBLE, visibility(R.id.tv_no_net));
        assertEquals("网络未连接，请检查网络设置", dialogText());
        // The no-network dialog's right button opens the system Wi-Fi settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightBtn_twoStyle).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // Takes the first registered network callback and invokes it directly, bypassing the
        // connectivity service.
        ConnectivityManager.NetworkCallback callback = shadowOf(app.getSystemService(ConnectivityManager.class))
                .getNetworkCallbacks().iterator().next();
        Network network = ShadowNetwork.newInstance(1);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // A validated Wi-Fi network is reported through capabilities alone; no active NetworkInfo
        // is set in this test.
        callback.onCapabilitiesChanged(network, wifi);
        assertEquals(View.VISIBLE, visibility(R.id.tv_current_wifi_name));
        assertEquals(View.GONE, visibility(R.id.tv_no_net));

        // Loss reported twice, on the system's thread, opens one dialog only.
        int shown = ShadowDialog.getShownDialogs().size();
        // Both losses come from one non-main thread for the same network; after idling, exactly
        // one new dialog must have been shown, not two.
        Thread system = new Thread(() -> {
            callback.onLost(network);
            callback.onLost(network);
        });
        system.start();
        // Joined before idling, so whatever both calls posted is queued when the looper runs.
        system.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, visibility(R.id.tv_no_net));
    }

    @Test
    public void wifiNameAfterLocationGranted() {
        onWifi();
        launch();
        assertEquals("点击获取WIFI名", text(R.id.tv_current_wifi_name));
        main.findViewById(R.id.tv_current_wifi_name).performClick();
        // Tapping the Wi-Fi name first shows an explanation dialog; its button leads to the
        // location request answered next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_know).performClick();
        answerLocation(true);
        assertEquals("家里WiFi", text(R.id.tv_current_wifi_name));
    }

    @Test
    public void locationRefusedPointsToSettings() {
        // Written before launch so the activity starts with these two flags; in this state the tap
        // below requests location without the explanation dialog.
        app.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("firstOpenApp", false).putBoolean("haveRejectPoint", false).apply();
        onWifi();
        launch();
        main.findViewById(R.id.tv_current_wifi_name).performClick();
        answerLocation(false);
        assertEquals("定位权限被关闭，您可以在\n“系统设置”中开启", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightBtn_twoStyle).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // After a refusal the placeholder text stays in place of a network name.
        assertEquals("点击获取WIFI名", text(R.id.tv_current_wifi_name));
    }

    @Test
    public void rowTappedRightAfterTheListChangesConnectsNothing() {
        onWifi();
        launch();
        NsdServiceInfo pc = new NsdServiceInfo();
        pc.setServiceName("办公室电脑");
        // One found service is pushed into the list directly, without running a search.
        main.updateRefreshing(Collections.singletonList(new WifiBean(pc)));
        RecyclerView list = main.findViewById(R.id.wifi_list);
        // An exact 1000×1000 measure and layout make the RecyclerView create and bind a child view
        // for the entry.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        // a new search result, and the tap comes before the next layout
        main.updateRefreshing(Collections.singletonList(new WifiBean(pc)));
        int shown = ShadowDialog.getShownDialogs().size();
        row.performClick();
        // The stale tap must open no connect dialog, shown by the dialog count not changing.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeTabRestoredAfterTheProcessWasKilled() {
        onWifi();
        launch();
        Bundle saved = new Bundle();
        // Pause, stop and save state, as the system does before killing the process; the bundle is
        // the only thing carried over.
        controller.pause().stop().saveInstanceState(saved);
        // A fresh activity built from the bundle; controller still refers to the old one.
        main = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        assertEquals(View.VISIBLE, visibility(R.id.wifi_part));
        main.findViewById(R.id.tv_usb_connect).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.usb_part));
    }

    @Test
    public void sourceDialogGoesWithTheRotatedScreen() {
        launch();
        ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).getHomeViewModel().setIsProjectView(true);
        main.findViewById(R.id.projection_source_text).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        assertTrue(source.isShowing());
        // Recreation, as after rotation, must take the open dialog down with the old activity.
        main = controller.recreate().get();
        assertFalse(source.isShowing());
        main.findViewById(R.id.projection_source_text).performClick();
        // The tap on the new activity opens a new dialog instead of reusing the old one.
        assertNotSame(source, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wifiAndUsbTabsSwitch() {
        launch();
        main.findViewById(R.id.tv_usb_connect).performClick();
        assertEquals(View.GONE, visibility(R.id.wifi_part));
        assertEquals(View.VISIBLE, visibility(R.id.usb_part));
        main.findViewById(R.id.tv_wifi_connect).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.wifi_part));
        assertEquals(View.GONE, visibility(R.id.usb_part));
    }

    @Test
    public void usbDebuggingHelp() {
        // Both settings are written before launch, so the USB tab first shows the not-enabled
        // group.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        launch();
        main.findViewById(R.id.tv_usb_connect).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.group_not_open));
        assertEquals(View.GONE, visibility(R.id.tv_usb_turn_on));
        // Developer options off: the settings home; on: developer options.
        main.findViewById(R.id.open_usb_test).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // With developer options on, the same button opens developer settings, matched by its raw
        // action string.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        main.findViewById(R.id.open_usb_test).performClick();
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());

        main.findViewById(R.id.tv_fix_find_usb).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), help.getComponent().getClassName());
        assertEquals("找不到USB调试", help.getStringExtra("name"));

        // USB debugging switched on while away: back on the screen it shows as on.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // A pause and resume with ADB now enabled must switch the tab to the enabled state,
        // without a relaunch.
        controller.pause().resume();
        assertEquals(View.GONE, visibility(R.id.group_not_open));
        assertEquals(View.VISIBLE, visibility(R.id.tv_usb_turn_on));
    }
}
