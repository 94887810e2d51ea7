/*
 * Runs the launch screen: it reads saved launch flags, shows a terms dialog on first launch, then
 * initializes app services and routes to the next screen. realInit leads to doOldPreInit, which
 * waits up to one second for the OAID before proceedAfterOaid requests product data. Both success
 * and failure lead either to login or to finish, and each branch of login ends in goToMainActivity
 * and then checkJumpEvent. The install and tutorial flags, m_id and the shared preferences are
 * read early and reused by later callbacks, so init must run before the product request. Every
 * branch of checkJumpEvent finishes this activity.
 */
package com.jx.jzscreenx;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzscreenx.AppPay.ActivitySalePay;
import com.jx.jzscreenx.AppPay.HandleUninstallPayUtil;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.Login.Retrofit.RetrofitOKHttp;
import com.jx.jzscreenx.Productservice.IStatusCallback;
import com.jx.jzscreenx.Productservice.ProServiceInfo;
import com.jx.jzscreenx.Productservice.ProServiceOkHttp;
import com.jx.jzscreenx.Productservice.UtilSetParam;
import com.jx.jzscreenx.UMAndBugly.BDClass;
import com.jx.jzscreenx.helper.TopActivityManager;
import com.jx.jzscreenx.other.TestActivity;
import com.jx.jzscreenx.utils.UtilCodecCheck;
import com.jx.jzscreenx.utils.UtilLog;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;
import com.jx.jzscreenx.utils.UtilsUrlParam;
import com.umeng.commonsdk.UMConfigure;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityFirstStart extends AppCompatActivity {
    /**
     * OAID 异步回调的等待时长，超时后以空 OAID 继续后续初始化。
     */
    private static final long OAID_TIMEOUT_MS = 1000L;

    /**
     * Taken from the application singleton when the field is initialized, so
     * MyApplication.getInstance() must already return an instance when this activity is
     * constructed. Launch flags, the user id and codec results are all stored here.
     */
    private SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences();
    /**
     * MD5 of the device's Android ID wrapped in a fixed query string. It is null until init runs,
     * is sent with the product request and is stored on BeanUserInfo.
     */
    private String m_id=null;
    private String personalType="1";
    private int count;
    /**
     * Kept as a field so onDestroy can dismiss the agreement dialog if it is still showing.
     */
    private AlertDialog firstDialog;
    /**
     * Shared by scaleImage and the checkCodec callback. On 2K screens, the values staged by
     * scaleImage are only written when that callback calls apply.
     */
    private SharedPreferences.Editor editor;
    /**
     * Channel code read from preferences or, on first launch, taken from the clipboard. It is
     * passed to ProServiceInfo as the pack name.
     */
    private String numberString;
    /**
     * Loaded from have_check_codec with default false, so a fresh install runs the codec check
     * once, in scaleImage.
     */
    private boolean isCheckCodec=true;
    private Timer timer;

    /**
     * 保证启动阶段的初始化只执行一次（OAID 回调与超时只取先到者）。
     */
    private final AtomicBoolean startupDone = new AtomicBoolean(false);


    /**
     * Saved install state, with default 2. It is stored as 1 after the first successful product
     * request and is sent as a string in that request.
     */
    private int install;
    /**
     * A value of 1, the default, means the agreement dialog is shown. It becomes 0 only after a
     * successful product request, so a user who accepts but whose request fails sees the dialog
     * again on the next launch.
     */
    private int tutorial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_start);

        //沉浸式状态栏
        UtilsSystem.setTranslucentStatusWithLight(this);

        UtilsSystem.adaptAndroidP(this);
        // When started with FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity skips the flag reading
        // and initialization below and goes straight to routing, which also finishes it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            checkJumpEvent();
            return;
        }

        //是否启动过
        MyApplication.getInstance().isGoToFirstStart = true;
        ProSerOperation();
    }

    /**
     * 读取本地保存的安装状态与渠道号，首次启动先展示协议弹窗
     */
    private void ProSerOperation() {
        // Fresh-install defaults are install 2 and tutorial 1; tutorial 1 sends the user through
        // the agreement dialog.
        install = sharedPreferences.getInt("install", 2);
        tutorial = sharedPreferences.getInt("tutorial", 1);

        numberString = sharedPreferences.getString("numberString", null);
        isCheckCodec = sharedPreferences.getBoolean("have_check_codec", false);
        // The pack name is set before branching, so the product request carries the saved channel
        // code even when no dialog appears. It is null if none was ever saved.
        ProServiceInfo.getInstance().setPack_name(numberString);
        //首次启动展示协议弹窗
        if (tutorial == 1) {
            showFirstDialog();
        } else {
            realInit();
        }
    }

    /**
     * Order matters: init computes m_id and the channel and version values that the request built
     * in proceedAfterOaid reads.
     */
    private void realInit() {
        init();
        doOldPreInit();
    }

    private void init() {
        MyApplication.getInstance().init();
        // If either setter fails, only a toast is shown and startup continues. Because of ||, the
        // version code setter is not called when the channel name setter returns false.
        if (!UtilSetParam.SetLocalChannelName(getApplicationContext()) || !UtilSetParam.SetLocalVersionCode(this)) {
            new UtilsToast(this, "设置本地版本号或渠道号错误").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        }
        String CPUID = android.provider.Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Example: an Android ID abc gives LuckCPUID=abc&1ife, whose MD5 becomes m_id, so the same
        // ID always yields the same m_id.
        String params = "LuckCPUID=" + CPUID + "&1ife";
        m_id = UtilsUrlParam.stringToMD5(params);
        BeanUserInfo.getInstance().setM_id(m_id);
    }

    private void HandlerToast(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new UtilsToast(ActivityFirstStart.this, message).show(Toast.LENGTH_LONG, Gravity.CENTER);
            }
        });
    }

    private void doOldPreInit() {
        // The timeout runs on the main looper after OAID_TIMEOUT_MS. If the OAID callback arrives
        // first, it removes the pending timeout. Either path may still reach proceedAfterOaid,
        // which lets only the first one through.
        Handler handler = new Handler(Looper.getMainLooper());
        //超时未取得 OAID 时以空串继续
        Runnable timeout = () -> proceedAfterOaid("");
        handler.postDelayed(timeout, OAID_TIMEOUT_MS);
        UMConfigure.getOaid(this, oaid -> {
            handler.removeCallbacks(timeout);
            proceedAfterOaid(oaid != null ? oaid : "");
        });
    }

    /**
     * OAID 获取完成（真实值或超时空串）后的后续初始化。
     * 通过 {@link #startupDone} 保证只被执行一次。
     */
    private void proceedAfterOaid(String oaid) {
        // compareAndSet admits only the first caller. If the timeout fires at 1000 ms and the OAID
        // arrives later, the late call returns here, and the reverse also holds.
        if (!startupDone.compareAndSet(false, true)) {
            return;
        }
        // The user may have left during the wait. startupDone is already true at this point, so
        // nothing retries initialization for this activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        BDClass.plushOAID(oaid);
        getProSerData();
        BDClass.init(this);
    }

    /**
     * 请求产品服务数据
     */
    public void getProSerData() {
        // The request arguments are true, install as a string (for example "2" on first run),
        // m_id, the pack name and the version set in init.
        ProServiceOkHttp.initProductData(ProServiceOkHttp.getProUrlDataToMap(true, install + "", m_id, ProServiceInfo.getInstance().getPack_name(), ProServiceInfo.getInstance().getVersion_information()), new IStatusCallback() {
            @Override
            public void success() {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The two flags are written with separate apply calls on one editor; each apply
                // commits whatever has been put so far.
                if (tutorial != 0) {
                    //第一次取数据成功 置零
                    edit.putInt("tutorial", 0).apply();
                }

                if (install != 1) {
                    //第一次取数据成功 置1
                    edit.putInt("install", 1).apply();
                }

                // Runs on a job thread, so login below does not wait for the uninstall check.
                updateUninstallSet();

                //设置ImageView显示的图片
                scaleImage();
                // scaleImage finishes before login, because login may navigate away and finish the
                // activity at once.
                login();
            }

            @Override
            public void error(String msg) {
                handleNextErrorStep();
            }
        });

    }

    private void updateUninstallSet() {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {

            @Override
            public Void run() {
                // The true or false result is logged and passed to MyApplication.judgeShortcut.
                // The task returns null because it overrides no main-thread step.
                boolean isCheckSuccess = HandleUninstallPayUtil.checkUninstallAPI(ActivityFirstStart.this);
                UtilLog.debug("TAG", "updateUninstallSet : checkUninstallAPI = " + isCheckSuccess);
                MyApplication.judgeShortcut(isCheckSuccess);
                return null;
            }
        });
    }


    private void login() {
        // Without network, the stored session is dropped (clearUser true) and routing continues
        // without contacting the server.
        if (!UtilsSystem.isNetWorkConn(getApplicationContext())) {
            goToMainActivity(true);
            return;
        }
        try {
            // 用户ID
            String userId = sharedPreferences.getString("user_id", null);

            // A missing, empty or "0" user id counts as logged out. The stored values are kept and
            // routing proceeds.
            if ((userId == null || userId.isEmpty()) || ("0".equals(userId))) {
                goToMainActivity(false);
                return;
            }

            RetrofitOKHttp.getUserData(UtilsUrlParam.newGetUserDataParam(userId), new IStatusCallback() {
                @Override
                public void success() {
                    goToMainActivity(false);
                }

                @Override
                public void error(String msg) {
                    // A null or empty message falls back to a generic login-failure text, and a
                    // lost connection replaces it with a no-network text. In both cases the stored
                    // user is cleared.
                    msg = (null != msg && !msg.isEmpty()) ? msg : "登录失败";
                    if (!UtilsSystem.isNetWorkConn(ActivityFirstStart.this)) {
                        msg = "无网络，登录失败";
                    }
                    new UtilsToast(ActivityFirstStart.this, msg).show(Toast.LENGTH_LONG, Gravity.CENTER);
                    goToMainActivity(true);
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request also clears the user and routes
            // on, so startup does not stall here.
            e.printStackTrace();
            goToMainActivity(true);
        }
    }

    private void handleNextErrorStep() {
        ProServiceInfo proServiceInfo = ProServiceInfo.getInstance();
        // runOnUiThread shows the server's callback message whichever thread the error callback
        // runs on.
        runOnUiThread(() -> new UtilsToast(ActivityFirstStart.this, proServiceInfo.getCallBackMsg()).show(Toast.LENGTH_LONG, Gravity.CENTER));
        UtilLog.debug("TAG", "handleNextErrorStep: " + proServiceInfo.getCallBackMsg());

        // Only the messages for unset version info and abnormal exit end startup by finishing; any
        // other error still goes on to login.
        if (!"未设置的版本信息".equals(proServiceInfo.getCallBackMsg()) && !"异常退出".equals(proServiceInfo.getCallBackMsg())) {
            login();
        }else{
            finish();
        }
    }

    private void goToMainActivity(boolean clearUser) {
        if (clearUser) {
            // Removes the saved user_id and resets the in-memory BeanUserInfo, so the next screen
            // starts logged out.
            sharedPreferences.edit().remove("user_id").apply();
            BeanUserInfo.getInstance().resetUser();
        }
        checkJumpEvent();
    }

    private void checkJumpEvent() {
        Intent intent = new Intent(this, MainActivity.class);
        // The is_need_top_ac_jump extra asks for routing relative to the activity currently on
        // top; without it, the normal start flow runs.
        if (getIntent() != null && getIntent().getBooleanExtra("is_need_top_ac_jump", false)) {
            Activity topActivity = TopActivityManager.getInstance().getCurrentActivity();
            if (topActivity != null) {
                // When the top activity is this launch screen, MainActivity is opened with the
                // config flags.
                if (topActivity.getClass().getName().equals(ActivityFirstStart.class.getName())) {
                    intent.putExtra("is_need_top_ac_jump", true);
                    intent.putExtra("is_open_config", true);
                    startActivity(intent);
                } else {
                    // Permanent members are not sent to the purchase page. MainActivity is
                    // restarted with index 2 only when it is on top; otherwise only the toast
                    // appears.
                    if (BeanUserInfo.getInstance().isPcIs2Vip()) {
                        new UtilsToast(this, "账号类型已是永久会员，无需再购买").show(Toast.LENGTH_LONG, Gravity.CENTER);
                        if (topActivity.getClass().getName().equals(MainActivity.class.getName())) {
                            intent.putExtra("index", 2);
                            startActivity(intent);
                        }
                    } else {
                        // Other users get the sale page, built with the top activity as the Intent
                        // context.
                        startActivity(new Intent(TopActivityManager.getInstance().getCurrentActivity(), ActivitySalePay.class));
                    }
                }
            } else {
                startActivity(intent);
            }
        } else {
            startMainActivity();
        }
        // Runs after every branch, so the launch screen does not stay in the back stack.
        finish();
    }

    private void startMainActivity() {
        // A value of false, the default, means the guide screen has not been shown yet. It is set
        // to true before TestActivity starts, so the guide appears only once.
        boolean firstShowIv = sharedPreferences.getBoolean("first_show_iv", false);
        if (!firstShowIv) {
            //首次启动先进入引导页
            sharedPreferences.edit().putBoolean("first_show_iv", true).apply();
            Intent intent = new Intent(this, TestActivity.class);
            intent.putExtra("first_show_iv", false);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 展示首次启动的用户协议与隐私政策弹窗，用户同意后才继续初始化，拒绝则退出
     */
    public void showFirstDialog() {
        // The dialog is shown before its content view is set, and the window changes below apply
        // to the dialog already on screen. If the activity is finishing, the dialog is not shown,
        // but the listeners are still wired.
        firstDialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_first_start_layout, null);
        if (!ActivityFirstStart.this.isFinishing()) {
            firstDialog.show();
        }

        TextView contentText = view.findViewById(R.id.content1);

        contentText.setTextColor(Color.parseColor("#999999"));
        //获取可点击的文字
        SpannableString clickableSpan = getClickableSpan();

        contentText.setText(clickableSpan);
        // Non-cancelable, so back presses and outside taps do not dismiss it and the user must
        // press one of the two buttons.
        firstDialog.setCancelable(false);
        // Without LinkMovementMethod, the ClickableSpans in the text would not receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Window window = firstDialog.getWindow();
        window.setWindowAnimations(R.style.NoAnimationDialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(view);
        //为获取屏幕宽、高
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display display = windowManager.getDefaultDisplay();
        params.x = 0;
        params.y = 0;
        // Width is the display width divided by 1.3 and truncated: a 1080 px display gives 830 px.
        params.width = (int) (display.getWidth() / 1.3);

        window.setAttributes(params);

        Button cancelButton = view.findViewById(R.id.btn_start_cancel);
        Button certainButton = view.findViewById(R.id.btn_start_certain);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining finishes the activity without running any initialization, so tutorial
                // stays 1 and the dialog returns on the next launch.
                firstDialog.dismiss();
                finish();
            }
        });

        certainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstDialog.dismiss();
                // The clipboard is read before realInit, so a channel code found there is already
                // in ProServiceInfo when the product request is built.
                getCmData();
                realInit();
            }
        });
    }

    /**
     * 获取可点击内容
     */
    @NonNull
    private SpannableString getClickableSpan() {
        SpannableString spanableInfo = new SpannableString("本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更优质的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。在您使用“金舟投屏”前，请认真阅读《用户协议》及《隐私政策》，您同意并接受全部条款后方可开始使用“金舟投屏”。");
        // Offsets 78 to 84 and 85 to 91 are fixed character indexes into the text above, so
        // rewording the text changes which characters become links. Each link opens its page with
        // ACTION_VIEW.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse("https://www.vendor.example/projectionAgreement");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the colour from the separate ForegroundColorSpan but drops the default
                // link underline.
                ds.setUnderlineText(false);
            }
        }, 78, 84, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#2F80ED")), 78, 84, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse("https://www.vendor.example/projectionPrivacy");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 85, 91, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#2F80ED")), 85, 91, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * 从剪贴板读取以 551 开头的 11 位编号，去掉前缀后保存
     */
    private void getCmData() {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            try {
                ClipData clipData = manager.getPrimaryClip();
                if (clipData != null) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null && item.getText() != null) {
                        numberString = item.getText().toString();
                        UtilLog.debug("TAG", "getCmData : " + numberString);
                        // Only an 11-character text starting with 551 is accepted, and the prefix
                        // is dropped: 55112345678 becomes 12345678, which replaces the pack name
                        // and is saved. Any other text leaves the saved value as it was, although
                        // numberString itself is overwritten.
                        if (numberString != null && numberString.length() == 11 && numberString.startsWith("551")) {
                            numberString = numberString.substring(3);
                            ProServiceInfo.getInstance().setPack_name(numberString);
                            sharedPreferences.edit().putString("numberString", numberString).apply();
                        }
                    }
                }
            } catch (Exception e) {
                // A clipboard failure is only logged and startup continues.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the agreement dialog if the activity is destroyed while it is still showing.
        if (firstDialog != null) {
            firstDialog.dismiss();
            firstDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back finishes immediately; a pending OAID continuation then stops at the isFinishing
        // check in proceedAfterOaid.
        finish();
    }

    public void scaleImage() {
        editor = sharedPreferences.edit();

        WindowManager manager = this.getWindow().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = manager.getDefaultDisplay();
        // The codec check runs once per install: have_check_codec is staged as true here together
        // with the results.
        if (!isCheckCodec) {
            editor.putBoolean("have_check_codec", true);
            display.getRealMetrics(outMetrics);
            int widthPixels = outMetrics.widthPixels;
            int heightPixels = outMetrics.heightPixels;
            // A screen counts as 2K when either real dimension reaches 2000 px; for example,
            // 1440x3200 qualifies by its height. Such screens get the encoder test, and others are
            // marked at once as not needing it.
            if ((widthPixels >= 2000 || heightPixels >= 2000)) {
                editor.putBoolean("is_2kphone", true);
                checkCodec(widthPixels, heightPixels);
            } else {
                editor.putBoolean("is_2kphone", false);
                editor.putBoolean("codec_fail", false);
                editor.putBoolean("need_use_screen", false);
                editor.apply();
            }
        }
        try {
            ImageView imageView = findViewById(R.id.iv_ad_image);

            Point size = new Point();
            display.getSize(size);//获取屏幕宽高

            // The image is 60 percent of the screen width and keeps its aspect ratio: a 1080 px
            // screen and a 400x200 bitmap give 648x324.
            float width = size.x * 0.6f;
            Bitmap pic = BitmapFactory.decodeResource(getResources(), R.mipmap.ad_image);
            if (pic == null) {
                return;
            }
            Bitmap scale = Bitmap.createScaledBitmap(pic, (int) width, Math.round(width * pic.getHeight() / pic.getWidth()), false);
            // createScaledBitmap may return the source itself when the size already matches, so
            // the source is recycled only when a new bitmap was made.
            if (!scale.equals(pic)) {
                pic.recycle();
                System.gc();
            }
            imageView.setImageBitmap(scale);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            //内存溢出后暂时不作处理
        }
    }

    private void checkCodec(int width, int height) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Boolean>() {

            @Override
            public Boolean run() {
                //检测编码器
                UtilCodecCheck utilCodecCheck = new UtilCodecCheck();
                // The encoder test runs on the job thread with the real screen size, and its
                // boolean is passed to onMainThread.
                if (utilCodecCheck.checkCodec(width, height)) {
                    Log.d("checkCodec", "setScreenText: 可以编码");
                    return true;
                } else {
                    Log.d("checkCodec", "setScreenText: 不可以编码");
                    return false;
                }

            }

            @Override
            public void onMainThread(Boolean isCanCodec) {
                // need_use_screen and codec_fail are always opposites. The apply here also commits
                // the have_check_codec and is_2kphone values staged in scaleImage.
                editor.putBoolean("need_use_screen", isCanCodec);
                editor.putBoolean("codec_fail", !isCanCodec).apply();
            }
        });
    }
}
