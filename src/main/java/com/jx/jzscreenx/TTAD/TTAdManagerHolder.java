/*
 * Holds the ad SDK's initialization state in a lazily created singleton and hands out native ad
 * loaders. init() starts the SDK's asynchronous init, and sInit becomes true only in its success
 * callback. get() returns null until then, so callers must init first and retry after success. The
 * config built for init reads the personal ads type from user info into a JSON data string, and
 * updateData() later pushes a new value through the SDK's config update.
 */
package com.jx.jzscreenx.TTAD;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.jx.jzscreenx.Login.BeanUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";

    /**
     * Written only by the init callbacks; while init is pending it stays false, so get() returns
     * null in that window.
     */
    private boolean sInit = false;

    /**
     * volatile together with the double-checked lock in getInstance() makes other threads see a
     * fully constructed instance.
     */
    private static volatile TTAdManagerHolder instance;

    private TTAdManagerHolder() {

    }

    public static TTAdManagerHolder getInstance() {
        if (instance == null) {
            synchronized (TTAdManagerHolder.class) {
                if (instance == null) {
                    instance = new TTAdManagerHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Each call creates a new native loader for the given activity.
     */
    public TTAdNative get(Activity activity) {
        if (!sInit || activity == null) {
            return null;
        }

        return TTAdSdk.getAdManager().createAdNative(activity);
    }

    public void init(Context context) {
        doInit(context);
    }

    //广告sdk的初始化操作
    private void doInit(Context context) {
        // After a success further calls are skipped; after a failure sInit is false, so a later
        // init() tries again.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    sInit = true;
                    Log.i(TAG, "success: " );
                }

                @Override
                public void fail(int code, String msg) {
                    sInit = false;
                    Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
                }
            });
        }
    }

    private TTAdConfig buildConfig() {
        /*
         *  name	value
         *  personal_ads_type	0：非个性化广告，1：个性化广告
         */
        String personal_ads_type = BeanUserInfo.getInstance().getPersonalType();
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("SampleCast_android")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType()
                .supportMultiProcess(false) //是否支持多进程，true支持
                .needClearTaskReset()
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"" + personal_ads_type + "\"}]")
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;//禁止sdk写外部存储
                    }
                })
                .build();
    }

    /**
     * The config sent here sets only the data field, for example per_type "0" yields
     * [{"name":"personal_ads_type","value":"0"}].
     */
    public static void updateData(String per_type) {
        TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                .data(getData(per_type))
                .build();
        TTAdSdk.updateAdConfig(ttAdConfig);
    }

    /**
     *  name	value
     *  personal_ads_type	0：非个性化广告，1：个性化广告
     */
    private static String getData(String type) {
        // Built with org.json, so the value is escaped in the output; on any exception the method
        // returns null instead.
        try {
            JSONArray array = new JSONArray();
            JSONObject content = new JSONObject();
            content.put("name", "personal_ads_type");
            content.put("value", type);
            array.put(content);
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
