/*
 * Owns one lazily created Retrofit instance and OkHttp client that every login request service
 * shares. The constructor builds the client with timeouts and a filtered logging interceptor. It
 * then builds Retrofit with the base URL, Gson conversion and the RxJava call adapter, which lets
 * the service interfaces return Observable. Callers get the singleton through getInstance and then
 * ask it for a service proxy.
 */
package com.jx.jzscreenx.Login.Retrofit;

import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.Login.RequestService.InitProductService;
import com.jx.jzscreenx.Login.RequestService.confirmCodeService;
import com.jx.jzscreenx.Login.RequestService.deleteUserService;
import com.jx.jzscreenx.Login.RequestService.getPcDataService;
import com.jx.jzscreenx.Login.RequestService.getUserDataService;
import com.jx.jzscreenx.Login.RequestService.sentCodeService;
import com.jx.jzscreenx.utils.UtilLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManage {
    /**
     * volatile, so a thread that sees a non-null INSTANCE in getInstance also sees a fully built
     * object.
     */
    private static volatile RetrofitManage INSTANCE;

    private final Retrofit rx_retrofit;
    private OkHttpClient client;

    private RetrofitManage() {
        // Each log line passes through shouldSkipLog first, and lines that survive are handed to
        // UtilLog.debug under the NetLog tag.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor((message -> {
            if (shouldSkipLog(message)) {
                return;
            }
            UtilLog.debug("NetLog", message);
        }));
        // BASIC logs only the request and response summary lines, not headers or bodies.
        interceptor.level(HttpLoggingInterceptor.Level.BASIC);
        // A connection attempt fails after 10 s, and reads and writes each time out after 20 s
        // without progress.
        client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        rx_retrofit = new Retrofit.Builder()
                .baseUrl(APPInfo.AppID.urlBase)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Drops null lines and any line whose lowercased form begins with one of the listed prefixes.
     * For example, 'Content-Type: application/json' becomes 'content-type: ...' and is skipped.
     * The 'vary' prefix has no colon, so any line starting with those four letters is dropped.
     */
    private static boolean shouldSkipLog(String message) {
        if (message == null) {
            return true;
        }
        String lower = message.toLowerCase();
        return lower.startsWith("server:")
                || lower.startsWith("date:")
                || lower.startsWith("content-type:")
                || lower.startsWith("content-length:")
                || lower.startsWith("x-powered-by:")
                || lower.startsWith("access-control-")
                || lower.startsWith("set-cookie:")
                || lower.startsWith("strict-transport-security:")
                || lower.startsWith("vary")
                || lower.startsWith("--> end")
                || lower.startsWith("<-- end");
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static RetrofitManage getInstance() {
        if (null == INSTANCE) {
            synchronized (BeanUserInfo.class) {
                if (null == INSTANCE) {
                    INSTANCE = new RetrofitManage();
                }
            }
        }
        return INSTANCE;
    }

    //获取验证码：短信/邮件
    public sentCodeService getSentCodeService() {
        // Each getter calls create on the shared Retrofit, so every proxy uses the same client,
        // base URL, converter and call adapter.
        return rx_retrofit.create(sentCodeService.class);
    }

    //校验验证码
    public confirmCodeService getConfirmCodeService() {
        return rx_retrofit.create(confirmCodeService.class);
    }

    //获取用户信息
    public getUserDataService GetUserDataService() {
        return rx_retrofit.create(getUserDataService.class);
    }

    //注销账号
    public deleteUserService GetDeleteUserService() {
        return rx_retrofit.create(deleteUserService.class);
    }

    //登陆返回的授权数据
    public getPcDataService GetPcDataService() {
        return rx_retrofit.create(getPcDataService.class);
    }

    //加载产品初始化信息
    public InitProductService getInitProductService() {
        return rx_retrofit.create(InitProductService.class);
    }

}
