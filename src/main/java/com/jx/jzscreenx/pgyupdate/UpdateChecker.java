/*
 * Fetches the latest release record on a JobExecutor worker, then decides on the main thread what
 * to show. run builds the request and returns the parsed JSON, or null on any failure.
 * onMainThread sends null or an empty version to onFail, a newer version to the update dialog, and
 * anything else to onNoUpdate. compareVersion and part do the numeric comparison one segment at a
 * time.
 */
package com.jx.jzscreenx.pgyupdate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.jx.jzscreenx.JobExecutor;
import com.jx.jzscreenx.databinding.DialogUpdateBinding;
import com.jx.jzscreenx.utils.UtilLog;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 检查更新。更新服务地址取系统属性 app.updateBase（默认 https://update.app.example）：
 * GET {updateBase}/app/latest?api_key={apiKey}&app_key={appKey}，
 * 返回 {"version":"2.6.0","desc":"更新内容","time":"2026-12-01","url":"安装包下载地址"}。
 * 最新版本比当前版本新时在主线程显示 dialog_update，相同或更旧时不显示。
 */
public class UpdateChecker {
    private static final String TAG = "UpdateChecker";
    private final String apiKey;

    public UpdateChecker(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * 请求在工作线程进行。onNoUpdate / onFail 可为 null，在主线程回调；cancelable 为 false 时
     * 更新弹窗不能用返回键或点击外部关闭。
     */
    public void check(String appKey, String currentVersion, Runnable onNoUpdate, Runnable onFail,
                      WeakReference<? extends Activity> activityRef, boolean cancelable) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<JSONObject>() {
            @Override
            public JSONObject run() {
                // Read on every check, so a changed property affects later checks.
                String base = System.getProperty("app.updateBase", "https://update.app.example");
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();
                try {
                    // HttpUrl.get throws on a malformed base URL; the catch turns that, network
                    // errors and bad JSON into null.
                    HttpUrl url = HttpUrl.get(base + "/app/latest").newBuilder()
                            .addQueryParameter("api_key", apiKey)
                            .addQueryParameter("app_key", appKey)
                            .build();
                    // try-with-resources closes the response on every path.
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        // A non-2xx status counts as failure, the same as an exception.
                        if (!response.isSuccessful()) return null;
                        return new JSONObject(response.body().string());
                    }
                } catch (Exception e) {
                    UtilLog.warn(TAG, "check: " + e);
                    return null;
                }
            }

            @Override
            public void onMainThread(JSONObject latest) {
                if (latest == null || latest.optString("version").isEmpty()) {
                    if (onFail != null) onFail.run();
                } else if (compareVersion(latest.optString("version"), currentVersion) > 0) {
                    Activity activity = activityRef == null ? null : activityRef.get();
                    // If the activity is gone or finishing, nothing is shown and neither callback
                    // runs.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                        showUpdateDialog(activity, latest, cancelable);
                } else if (onNoUpdate != null) {
                    onNoUpdate.run();
                }
            }
        });
    }

    private static void showUpdateDialog(Activity activity, JSONObject latest, boolean cancelable) {
        DialogUpdateBinding updateBinding = DialogUpdateBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(updateBinding.getRoot());
        updateBinding.tvUpgradeAppVersion.setText("V" + latest.optString("version"));
        updateBinding.tvUpgradeContent.setText(latest.optString("desc"));
        updateBinding.tvUpgradeTime.setText(latest.optString("time"));
        // Dismisses before leaving the app. An empty or unopenable url makes startActivity throw,
        // and that is only logged.
        updateBinding.btnUpgradeCertain.setOnClickListener(v -> {
            dialog.dismiss();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(latest.optString("url"))));
            } catch (Exception e) {
                UtilLog.warn(TAG, "open download url: " + e);
            }
        });
        dialog.setCancelable(cancelable);
        // The back key and outside taps both follow the same flag.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 按点分的数字逐段比较，如 2.10.0 比 2.9.1 新；不是数字的段按 0 算。
     */
    static int compareVersion(String a, String b) {
        // Example: 2.10.0 vs 2.9.1 compares 2 with 2, then 10 with 9, and returns 1. A segment
        // missing on either side counts as 0, so 2.6 equals 2.6.0, and a null b compares as all
        // zeros.
        String[] pa = a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        // Returns -1, 0 or 1 from the first segment that differs.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = Integer.compare(part(pa, i), part(pb, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // trim allows spaces around a segment; a segment like 1b parses as nothing and counts
            // as 0.
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
