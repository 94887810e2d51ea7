/*
 * Dispatches in-app handler broadcasts to callbacks held by other activities, picking the callback
 * from the integer MESSAGE extra. The callbacks are copied from those activities' statics when
 * this receiver is constructed, so a callback set later is not seen. A null callback, a missing
 * extra (read as 0) or an unlisted code does nothing.
 */
package com.jx.jzscreenx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HandleReceiver extends BroadcastReceiver {
    public static final String className = "CLASS_NAME";

    /**
     * These are snapshots taken at construction and are not re-read on each broadcast.
     */
    private IViewEvent iViewEvent = ProjectionActivity.iViewEvent;
    private IScanEvent iScanEvent = ScanActivity.iScanEvent;
    private IWifiEvent iWifiEvent =  MainActivity.iWifiEvent;
    private IUsbEvent iUsbEvent =MainActivity.iUsbEvent;

    public static final int SCAN_CLOSE=11;
    public static final int WIFI_CLOSE=12;
    @Override
    public void onReceive(Context context, Intent intent) {
        // The sender name is only logged and has no effect on dispatch.
        Log.d("HandleReceiver", "onReceive. Who send : " + intent.getStringExtra(className));
        int what = intent.getIntExtra("MESSAGE", 0);
        switch (what) {
            // 关闭投屏
            case 7:
                if (iViewEvent != null) {
                    iViewEvent.closeProjection();
                }
                break;
            // USB 连接成功
            case 3:
                if (iUsbEvent != null) {
                    iUsbEvent.usb_Connect();
                }
                break;
            case SCAN_CLOSE:
                if (iScanEvent != null) {
                    iScanEvent.scan_closeSuccessConnect();
                }
                break;
            case WIFI_CLOSE:
                if (iWifiEvent != null) {
                    iWifiEvent.wifi_closeSuccessConnect();// mainActivity 里面的方法
                }
                break;
            // 连接成功，跳转到投屏界面
            case 10:
                if (iWifiEvent != null) {
                    iWifiEvent.wifi_jump_projection();
                }
                break;
        }
    }
}
