package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 * Stand-in for the UMeng analytics event API (see com.umeng.commonsdk.UMConfigure): there is no
 * analytics server here, so an event of an initialised SDK is written to the log.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static PageMode pageMode = PageMode.AUTO;

    public enum PageMode {
        AUTO, MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
        if (UMConfigure.isInit()) {
            Log.i(TAG, "event " + eventId + " " + properties + " (pages " + pageMode + ")");
        }
    }
}
