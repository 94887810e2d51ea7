package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the QQ open SDK's union id query (see com.tencent.tauth.Tencent). */
public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || !token.isSessionValid()) {
                listener.onError(new UiError(100030, "not signed in", null));
                return;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("unionid", "UID_" + token.getOpenId());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(json);
        });
    }
}
