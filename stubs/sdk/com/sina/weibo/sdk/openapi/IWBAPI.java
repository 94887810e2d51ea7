package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * Stand-in for the Weibo SDK's share service, which cannot run here (its registerApp loads an
 * Android-only native library). The Weibo app counts as installed when the package
 * com.sina.weibo is. A share then opens that app's share screen for a result (the host hands it to
 * doResultIntent: extra "_weibo_resp_errcode" 0 sent, 1 cancelled, else failed); without the app
 * nothing is sent and the next result reports an error.
 */
public class IWBAPI {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    public static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
    public static final int REQUEST_CODE_SHARE = 10001;
    private static final String TAG = "WBAPI";
    private final Context context;
    private AuthInfo authInfo;
    private boolean loggerEnable;
    private UiError pendingError;
    private boolean pendingShare;

    IWBAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerApp(Context context, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public boolean isWBAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
        String reason = authInfo == null ? "app not registered" : isWBAppInstalled() ? null : "Weibo app not installed";
        if (reason != null) {
            if (loggerEnable) {
                Log.d(TAG, "shareMessage not sent: " + reason);
            }
            pendingError = new UiError(-1, reason, null);
            return;
        }
        Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE);
        if (message.textObject != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
        }
        if (message.mediaObject != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message.mediaObject.defaultText + " " + message.mediaObject.actionUrl);
        }
        pendingShare = true;
        activity.startActivityForResult(intent, REQUEST_CODE_SHARE);
    }

    /** Reports the share started last, once; a result with no share behind it is ignored. */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        UiError error = pendingError;
        boolean share = pendingShare;
        pendingError = null;
        pendingShare = false;
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onError(error);
        } else if (share) {
            int code = data == null ? 1 : data.getIntExtra(EXTRA_ERRCODE, 2);
            if (code == 0) {
                callback.onComplete();
            } else if (code == 1) {
                callback.onCancel();
            } else {
                callback.onError(new UiError(code, "share failed", null));
            }
        }
    }
}
