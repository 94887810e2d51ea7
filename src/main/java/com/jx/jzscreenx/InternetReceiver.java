/*
 * Turns system connectivity broadcasts into state callbacks on the activity that was current when
 * this receiver was built. Each broadcast is stamped with the current second and dropped if that
 * stamp matches a stored one. Wi-Fi is reported on every accepted broadcast, while mobile and
 * no-network are reported only when they differ from the last recorded type. The stamps and the
 * last type are static, so all instances share them.
 */
package com.jx.jzscreenx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.jx.jzscreenx.utils.UtilsInternet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class InternetReceiver extends BroadcastReceiver {
    private final static String TAG = InternetReceiver.class.getSimpleName();
    /**
     * Read only once, at construction; later changes to the static do not reach this receiver.
     */
    private INetEvent mINetEvent = BaseActivity.iNetEvent;
    private static int LAST_TYPE = -3;
    private static long WIFI_TIME = 0L;//上一次连接WIFI时间
    private static long MOBILE_TIME = 0L;//上一次连接移动网络时间
    private static long NONE_TIME = 0L;//上一次无网络时间
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive: " + intent.getAction() );
        if (Objects.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)){
            long nowTime = getTime();
            // Example: two Wi-Fi broadcasts within the same second get the same stamp; the first
            // stores it in WIFI_TIME, and the second is skipped here.
            if ((nowTime != WIFI_TIME)
                    && (nowTime != MOBILE_TIME)
                    && (nowTime != NONE_TIME)) {
                // 1：WIFI，0：移动网络，-1：无网络
                int netWorkState = UtilsInternet.checkInterConnect(context);
                Log.d(TAG, "onReceive: netWorkState = " + netWorkState);
                if (netWorkState == UtilsInternet.WIFI){
                    Log.d(TAG, "onReceive: wifi ");
                    // Wi-Fi has no LAST_TYPE check, so it is reported again on every accepted
                    // broadcast.
                    WIFI_TIME = nowTime;
                    LAST_TYPE = netWorkState;
                    if (mINetEvent != null) {
                        Log.d(TAG, "onReceive: wifi change");
                        mINetEvent.onNetChange(netWorkState);
                    }
                }else if ((netWorkState == UtilsInternet.MOBILE)
                        && (LAST_TYPE != UtilsInternet.MOBILE)){
                    MOBILE_TIME = nowTime;
                    LAST_TYPE = netWorkState;
                    if (mINetEvent != null) {
                        mINetEvent.onNetChange(netWorkState);
                    }
                }else if (netWorkState == UtilsInternet.NO_NETWORK && LAST_TYPE != UtilsInternet.NO_NETWORK){
                    LAST_TYPE = netWorkState;
                    if (mINetEvent != null) {
                        mINetEvent.onNetChange(netWorkState);
                    }
                }
                Log.e(TAG, "onReceive: LAST_TYPE=" + LAST_TYPE );
            }
        }
    }

    public long getTime() {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");//设置时间格式
        // The 14-digit yyyyMMddHHmmss value fits in a long and is compared only for equality, so
        // the throttle works at one-second resolution.
        return Long.valueOf( sdf.format(new Date()) );
    }
}
