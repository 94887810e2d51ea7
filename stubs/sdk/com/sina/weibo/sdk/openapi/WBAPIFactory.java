package com.sina.weibo.sdk.openapi;

import android.content.Context;

/** Stand-in for the Weibo SDK's API factory (see IWBAPI). */
public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI(context);
    }
}
