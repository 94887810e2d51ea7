package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils (com.zhy.http.okhttp), which is not served: a small GET over okhttp3.
 * The request runs asynchronously; the body of a 2xx answer goes to onResponse, anything else
 * (bad URL, network failure, other status) to onError, both on the main thread.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url);
        }
    }

    public static class RequestCall {
        private final String url;
        private final int id = 0;

        RequestCall(String url) {
            this.url = url;
        }

        public void execute(StringCallback callback) {
            Call call;
            try {
                call = CLIENT.newCall(new Request.Builder().url(url).get().build());
            } catch (RuntimeException e) {
                MAIN.post(() -> callback.onError(null, e, id));
                return;
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    MAIN.post(() -> callback.onError(c, e, id));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            IOException e = new IOException("request failed, response code is " + r.code());
                            MAIN.post(() -> callback.onError(c, e, id));
                            return;
                        }
                        String body = r.body().string();
                        MAIN.post(() -> callback.onResponse(body, id));
                    } catch (IOException e) {
                        MAIN.post(() -> callback.onError(c, e, id));
                    }
                }
            });
        }
    }
}
