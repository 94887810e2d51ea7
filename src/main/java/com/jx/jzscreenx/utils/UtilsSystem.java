/*
 * Static helpers for window and status-bar setup, the soft keyboard, dp conversion, device
 * settings, display masking of a phone number or email, and sharing text. Each mask method first
 * runs its isMobile or isEmail check and returns the input unchanged when that fails, so masking
 * does not throw on null or malformed text. The two status-bar methods share setStatusBar and
 * differ only in the light-icon flag.
 */
package com.jx.jzscreenx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jx.jzscreenx.R;

import java.util.regex.Pattern;

/**
 * 系统与界面相关的工具方法。
 */
public class UtilsSystem {
    //与登录页的校验一致
    private static final Pattern MOBILE = Pattern.compile("^[1][0-9]{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z.]*[a-zA-Z]$");

    private UtilsSystem() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 全屏（隐藏状态栏）或取消全屏
     */
    public static void SetFullScreen(Activity activity, boolean isFull) {
        Window window = activity.getWindow();
        if (isFull) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Android P 及以上：内容延伸到刘海区域
     */
    public static void adaptAndroidP(Activity activity) {
        // layoutInDisplayCutoutMode exists only from API 28; older versions are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // Edits to the attributes reach the window only through setAttributes.
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 沉浸式透明状态栏，内容绘制到状态栏下面
     */
    public static void setTranslucentStatus(Activity activity) {
        setStatusBar(activity, 0);
    }

    /**
     * 沉浸式透明状态栏，状态栏文字和图标为深色（用于浅色背景）
     */
    public static void setTranslucentStatusWithLight(Activity activity) {
        setStatusBar(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void setStatusBar(Activity activity, int extraFlags) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why these two steps come before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setSystemUiVisibility replaces the whole flag set, so earlier visibility flags on this
        // decor view are dropped. Layout-fullscreen plus stable puts content under the status bar
        // with steady insets.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | extraFlags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not found, and the height is then reported
        // as 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static boolean isNetWorkConn(Context context) {
        return UtilsInternet.checkInterConnect(context) != UtilsInternet.NO_NETWORK;
    }

    /**
     * USB 调试是否已打开
     */
    public static boolean checkUSBDebug(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    /**
     * 开发者选项是否已打开
     */
    public static boolean openUSBTest(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive results: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideInputmethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInputmethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isMobile(String text) {
        // null is rejected without matching; a valid number is exactly 11 digits starting with 1.
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * 手机号中间四位打码：13812345678 -> 138****5678。不是手机号时原样返回。
     */
    public static String encryptionPhone(String phone) {
        if (!isMobile(phone)) {
            return phone;
        }
        // The pattern fixes the length at 11, so both substrings are in range: the first three and
        // last four digits stay visible.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * 邮箱名只留首尾字符：zhangsan@qq.com -> z****n@qq.com。不是邮箱时原样返回。
     */
    public static String encryptionEmail(String email) {
        if (!isEmail(email)) {
            return email;
        }
        int at = email.indexOf('@');
        // at - 1 keeps the last character of the name plus the @ and the domain. The pattern's
        // two-character minimum keeps charAt(0) and at - 1 on different characters.
        return email.charAt(0) + "****" + email.substring(at - 1);
    }

    /**
     * 调起系统分享，分享应用链接
     */
    public static void systemShareText(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "我分享了【" + activity.getString(R.string.app_name)
                + " - 畅享极致投屏体验】，快来看看吧！ https://www.softmaker.example/share");
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
