/*
 * Checks UtilsInternet with fixed inputs: masks built from a prefix length, the subnet of an
 * address, and conversions between dotted addresses and ints in both directions. The last test
 * sets the active network on the shadow ConnectivityManager and checks the network type reported
 * for Wi-Fi, mobile, no network and a null context.
 */
package com.jx.jzscreenx.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The subnet arithmetic ScanActivity uses to pick the PC's address, and the network check every
 * screen asks.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsInternetTest {

    @Test
    public void subnetOfAnAddressFollowsTheMaskFromItsPrefix() {
        assertEquals("255.255.255.0", UtilsInternet.calcMaskByPrefixLength(24));
        // A prefix of 20 sets 20 high bits: 8+8 for the first two octets and 4 for the third,
        // which gives 11110000 = 240.
        assertEquals("255.255.240.0", UtilsInternet.calcMaskByPrefixLength(20));
        assertEquals("192.168.1.0", UtilsInternet.countIpAddress("192.168.1.57", "255.255.255.0"));
        assertEquals("10.0.16.0", UtilsInternet.countIpAddress("10.0.18.3", "255.255.240.0"));
        // Input that does not parse as an address gives an empty string, not an exception.
        assertEquals("", UtilsInternet.countIpAddress("no-address", "255.255.255.0"));
    }

    @Test
    public void wifiAddressIsReadLowByteFirst() {
        // WifiInfo keeps 192.168.1.57 as 0x3901A8C0
        assertEquals("192.168.1.57", UtilsInternet.intToIp(0x3901A8C0));
    }

    @Test
    public void addressEndingAbove127BecomesTheSameInt() {
        // 200 = 0xC8 lands in the top byte, so the int is negative; it must still equal the same
        // little-endian layout.
        assertEquals(0xC801A8C0, UtilsInternet.ipToInt("192.168.1.200"));
    }

    @Test
    public void networkTypeFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(UtilsInternet.WIFI, UtilsInternet.checkInterConnect(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(UtilsInternet.MOBILE, UtilsInternet.checkInterConnect(context));
        // A null active network and a null context both give NO_NETWORK.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(UtilsInternet.NO_NETWORK, UtilsInternet.checkInterConnect(context));
        assertEquals(UtilsInternet.NO_NETWORK, UtilsInternet.checkInterConnect(null));
    }
}
