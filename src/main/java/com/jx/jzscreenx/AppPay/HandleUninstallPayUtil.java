package com.jx.jzscreenx.AppPay;

import android.content.Context;

import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.utils.UtilLog;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsUrlParam;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 询问后台卸载优惠活动是否开启。
 * 接口：GET urlBase + "/Index/UserLogin/UninstallSale?" + UtilsUrlParam.getUninstallPay()，
 * 返回 {"code":200,"msg":"...","result":{"is_open":1}}，is_open 为 1 表示活动开启。
 */
public class HandleUninstallPayUtil {
    private static final String TAG = "HandleUninstallPayUtil";

    /**
     * 阻塞请求，在工作线程调用。context 可为 null（此时不先检查网络）；任何失败都返回 false。
     */
    public static boolean checkUninstallAPI(Context context) {
        if (context != null && !UtilsSystem.isNetWorkConn(context)) return false;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        String url = APPInfo.AppID.urlBase + "/Index/UserLogin/UninstallSale?" + UtilsUrlParam.getUninstallPay();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            return json.getInt("code") == 200 && json.getJSONObject("result").getInt("is_open") == 1;
        } catch (Exception e) {
            UtilLog.warn(TAG, "checkUninstallAPI: " + e);
            return false;
        }
    }
}
