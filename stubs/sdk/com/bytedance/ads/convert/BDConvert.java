package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

/**
 * Stand-in for the ByteDance convert (ad attribution) SDK, which is not served and whose servers
 * are not here. init keeps the settings and reports success to the lifecycle callback on the main
 * thread; events (com.bytedance.ads.convert.event.ConvertReportHelper) go to the log with the
 * device ids the settings' callbacks give at that moment.
 */
public class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();
    private static final String TAG = "BDConvert";
    private volatile BDConvertConfig config;

    private BDConvert() {
    }

    public void init(Context context, BDConvertConfig config, Activity activity) {
        this.config = config;
        if (config.autoSendLaunchEvent) {
            report("launch", "");
        }
        if (config.lifecycleCallback != null) {
            new Handler(Looper.getMainLooper()).post(config.lifecycleCallback::onInitSuccess);
        }
    }

    /** Used by ConvertReportHelper; an event before init is dropped. */
    public void report(String eventName, String params) {
        BDConvertConfig c = config;
        if (c == null) {
            return;
        }
        String oaid = c.enableOAID && c.oaidCallback != null ? c.oaidCallback.getId() : null;
        String androidId = c.androidIdCallback != null ? c.androidIdCallback.getId() : null;
        Log.i(TAG, "event " + eventName + " " + params + " oaid=" + oaid + " android_id=" + androidId);
    }
}
