package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * Stand-in for the Weibo SDK's share service, which cannot run here (its registerApp loads an
 * Android-only native library) and whose Weibo app is never installed on this host. A share is
 * not sent; the next result handed to doResultIntent reports it as an error.
 */
public class IWBAPI {
    private static final String TAG = "WBAPI";
    private AuthInfo authInfo;
    private boolean loggerEnable;
    private UiError pendingError;

    IWBAPI(Context context) {
    }

    public void registerApp(Context context, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public boolean isWBAppInstalled() {
        return false;
    }

    public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
        String reason = authInfo == null ? "app not registered" : "Weibo app not installed";
        if (loggerEnable) {
            Log.d(TAG, "shareMessage not sent: " + reason);
        }
        pendingError = new UiError(-1, reason, null);
    }

    /** Reports the share started last, once; a result with no share behind it is ignored. */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        UiError error = pendingError;
        pendingError = null;
        if (error != null && callback != null) {
            callback.onError(error);
        }
    }
}
