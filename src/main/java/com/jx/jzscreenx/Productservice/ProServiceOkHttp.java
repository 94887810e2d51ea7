package com.jx.jzscreenx.Productservice;

import android.os.Handler;
import android.os.Looper;

import com.jx.jzscreenx.Login.Retrofit.RetrofitManage;
import com.jx.jzscreenx.utils.UtilLog;
import com.jx.jzscreenx.utils.UtilsUrlParam;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 产品初始化信息的请求。应答格式见 ProServiceInfo。回调都在主线程。
 */
public class ProServiceOkHttp {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ProServiceOkHttp() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 产品信息请求参数，按 key 排序；isSign 为 true 时加上 sign。
     */
    @SuppressWarnings("unchecked")
    public static <M> M getProUrlDataToMap(boolean isSign, String install, String m_id, String pack_name, String version) {
        TreeMap<String, String> map = new TreeMap<>((s, s1) -> s.compareTo(s1));
        map.put("install", install);
        map.put("m_id", m_id);
        map.put("nonce_str", UtilsUrlParam.getRandomString(32));
        map.put("package_name", pack_name);
        map.put("version_information", version);
        if (isSign) {
            map.put("sign", UtilsUrlParam.mapToMD5(map));
        }
        return (M) map;
    }

    /**
     * code 200 时写入 ProServiceInfo 再 success()；否则先设置 callBackMsg 再 error(msg)。
     */
    public static void initProductData(Map<String, String> params, final IStatusCallback callback) {
        RetrofitManage.getInstance().getInitProductService().initProData(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg;
                try (ResponseBody body = response.body()) {
                    if (body == null) {
                        msg = "获取产品信息失败：" + response.code();
                    } else {
                        JSONObject json = new JSONObject(body.string());
                        if (json.optInt("code") == 200) {
                            JSONObject result = json.optJSONObject("result");
                            ProServiceInfo info = ProServiceInfo.getInstance();
                            if (result != null) {
                                info.setM_szAdvertise(result.optString("m_szAdvertise", "0"));
                                info.setQqGroup(result.optString("qqGroup"));
                                info.setQqGroup_key(result.optString("qqGroup_key"));
                            }
                            mainHandler.post(callback::success);
                            return;
                        }
                        msg = json.optString("msg", "获取产品信息失败");
                    }
                } catch (Exception e) {
                    msg = "产品信息解析失败";
                    UtilLog.warn("ProService", "initProductData : " + e.getMessage());
                }
                postError(msg, callback);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UtilLog.warn("ProService", "initProductData : " + t.getMessage());
                postError("网络连接失败", callback);
            }
        });
    }

    private static void postError(final String msg, final IStatusCallback callback) {
        ProServiceInfo.getInstance().setCallBackMsg(msg);
        mainHandler.post(() -> callback.error(msg));
    }
}
