package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Stand-in for okhttputils' text callback (see com.zhy.http.okhttp.OkHttpUtils); called on the main thread. */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
