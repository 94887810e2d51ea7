/*
 * Builds the about screen from a view binding and wires each row to an action. The agreement row
 * opens ActivityWebView without the help button, the rating row opens the store page, and the
 * update row runs UpdateChecker. The delete row, shown only when logged in, starts DeleteActivity
 * for a result. A RESULT_OK from it clears the stored user id and the in-memory user, then closes
 * this screen.
 */
package com.jx.jzscreenx.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzscreenx.BuildConfig;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.databinding.ActivityAboutBinding;
import com.jx.jzscreenx.pgyupdate.UpdateChecker;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;

import java.lang.ref.WeakReference;

/**
 * 关于页面：版本号、服务协议、好评、检查更新，登录后可注销账号。
 */
public class AboutActivity extends AppCompatActivity {
    /**
     * Matches DeleteActivity's result in onActivityResult.
     */
    private static final int REQUEST_DELETE = 101;
    private ActivityAboutBinding aboutBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aboutBinding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(aboutBinding.getRoot());
        aboutBinding.aboutVersion.setText(BuildConfig.VERSION_NAME);
        aboutBinding.aboutBack.setOnClickListener(v -> finish());
        aboutBinding.tvMineAgreement.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityWebView.class);
            intent.putExtra("isNeedKefu", false);
            intent.putExtra("name", "服务协议");
            intent.putExtra("url", "https://www.app-vendor.example/projectionAgreement");
            startActivity(intent);
        });
        aboutBinding.aboutGood.setOnClickListener(v -> {
            // startActivity throws when no app handles the market: scheme; that case shows a toast
            // instead of crashing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                new UtilsToast(this, "您的手机没有安装Android应用市场").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });
        aboutBinding.aboutUpdate.setOnClickListener(v -> {
            // Checked first, so an offline tap gets an immediate toast instead of waiting for the
            // request to fail.
            if (!UtilsSystem.isNetWorkConn(this)) {
                new UtilsToast(this, "网络异常，请检查您的网络").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                return;
            }
            // The two runnables run on the main thread, one for "up to date" and one for failure.
            // The weak reference lets this screen close during the request, and true makes the
            // update dialog cancelable.
            new UpdateChecker("YOUR_UPDATE_API_KEY").check("YOUR_UPDATE_APP_KEY", BuildConfig.VERSION_NAME,
                    () -> new UtilsToast(this, "当前已是最新版本").show(Toast.LENGTH_SHORT, Gravity.CENTER),
                    () -> new UtilsToast(this, "检查更新失败，请稍后再试").show(Toast.LENGTH_SHORT, Gravity.CENTER),
                    new WeakReference<>(this), true);
        });
        // 注销账号只对已登录的用户显示
        aboutBinding.aboutDelete.setVisibility(BeanUserInfo.isSuccessLogin() ? View.VISIBLE : View.GONE);
        aboutBinding.aboutDelete.setOnClickListener(v ->
                startActivityForResult(new Intent(this, DeleteActivity.class), REQUEST_DELETE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 账号已注销（DeleteActivity 已停止在线检测）：与设置页退出登录一样清掉本地登录信息
        if (requestCode == REQUEST_DELETE && resultCode == RESULT_OK) {
            // Clears the saved id, then the in-memory user; finish then returns to the previous
            // screen.
            MyApplication.getInstance().getSharedPreferences().edit().remove("user_id").apply();
            BeanUserInfo.getInstance().resetUser();
            finish();
        }
    }
}
