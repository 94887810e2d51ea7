/*
 * Requests one runtime permission per call. A granted permission calls success() at once, and an
 * activity that is not a ComponentActivity gets fail() at once without any prompt. Otherwise a
 * one-shot launcher shows the system prompt and reports the user's answer.
 */
package com.jx.jzscreenx.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * 申请单个运行时权限。已授权时直接 success()；否则弹出系统申请框，按结果回调。
 */
public class UtilsPermission {

    private UtilsPermission() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void applyAcSinglePermission(Activity activity, String permission, PermissionCallBack callBack) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.success();
            return;
        }
        // Only a ComponentActivity exposes the ActivityResultRegistry that the launcher needs.
        if (!(activity instanceof ComponentActivity)) {
            callBack.fail();
            return;
        }
        // 不绑定生命周期的注册方式，任何时候都可申请；拿到结果后注销
        @SuppressWarnings("unchecked")
        final ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        // launcher is a one-element array so the lambda passed here can reach the launcher that
        // register returns only afterwards. The key includes the permission, so requests for
        // different permissions get separate registry entries.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "UtilsPermission:" + permission, new ActivityResultContracts.RequestPermission(), granted -> {
                    launcher[0].unregister();
                    if (granted) {
                        callBack.success();
                    } else {
                        callBack.fail();
                    }
                });
        launcher[0].launch(permission);
    }

    public interface PermissionCallBack {
        void success();

        void fail();
    }
}
