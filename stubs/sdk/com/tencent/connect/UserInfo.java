package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ open SDK's profile query (see com.tencent.tauth.Tencent). The local user is
 * named after its open id; no avatar is served here, so its URL is empty.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || !token.isSessionValid()) {
                listener.onError(new UiError(100030, "not signed in", null));
                return;
            }
            String openId = token.getOpenId();
            JSONObject json = new JSONObject();
            try {
                json.put("ret", 0);
                json.put("nickname", "QQ用户" + openId.substring(Math.max(0, openId.length() - 4)));
                json.put("figureurl_qq_2", "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(json);
        });
    }
}
