/*
 * Main screen of a screen-mirroring app: it hosts a home tab and a personal tab, turns home-tab
 * actions into permission prompts, dialogs and numbered messages, and passes screen-capture
 * consent on to the service binder held by MyApplication. Connection work is posted to a
 * HandlerManager that runs on its own HandlerThread, while status comes back through public
 * methods and the HandlerCallBack registered with RecordService. Those methods wrap UI work in
 * runOnUiThread before touching the fragments' view models. The "userdata" preferences, read
 * through one shared editor, hold first-run flags, refusal flags and the rating-prompt counters
 * that these paths share. Screen-capture, overlay and scan results all come back through
 * onActivityResult, keyed by request code.
 */
package com.jx.jzscreenx;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.AppPay.ActivityNewPay;
import com.jx.jzscreenx.AppPay.ActivitySalePay;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.UMAndBugly.BDClass;
import com.jx.jzscreenx.bean.WifiBean;
import com.jx.jzscreenx.databinding.ActivityMainBinding;
import com.jx.jzscreenx.helper.HandlerManager;
import com.jx.jzscreenx.media.mirror.INotifyMirrorState;
import com.jx.jzscreenx.media.videoRec.component.CodecOption;
import com.jx.jzscreenx.other.FloatDialogActivity;
import com.jx.jzscreenx.pgyupdate.UpdateChecker;
import com.jx.jzscreenx.ui.home.HomeFragment;
import com.jx.jzscreenx.ui.home.HomeViewModel;
import com.jx.jzscreenx.ui.mine.MineFragment;
import com.jx.jzscreenx.utils.PermissionFloatDialog;
import com.jx.jzscreenx.utils.UtilConnectDialog;
import com.jx.jzscreenx.utils.UtilLog;
import com.jx.jzscreenx.utils.UtilTwoStyleDialog;
import com.jx.jzscreenx.utils.UtilsInternet;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    private static final String XXW = "test_XXW";
    /**
     * Static listener slots held at class level; nothing in this class assigns or reads them.
     */
    public static IWifiEvent iWifiEvent;
    public static IUsbEvent iUsbEvent;

    /**
     * Inflated in onCreate and set back to null in onDestroy, so it must not be used after the
     * activity is destroyed.
     */
    private @Nullable
    ActivityMainBinding binding;

    private Context context;

    /**
     * All three flags are loaded in initDataAndService. isFirstOpen picks the explanatory dialog
     * for the first location request, and isRefusePoint defaults to true when the key has never
     * been written.
     */
    private boolean isFirstOpen;
    private boolean isRefusePoint;   //用户是否拒绝了定位权限的申请
    private boolean isRefuseCamera;  //用户是否拒绝了相机的申请

    /**
     * Set in onCreate. It builds the system screen-capture consent intent for both the Wi-Fi path
     * (REQUEST_CODE_START_CAPTURE) and the USB path (REQUEST_CODE_USB_CAPTURE).
     */
    private MediaProjectionManager mediaProjectionManager;

    /**
     * Both fragments are created lazily on their first tab selection and stay null until then,
     * which is why UI updates go through isSafeChangeValue or explicit null checks.
     */
    private HomeFragment homeFragment;
    private MineFragment mineFragment;

    /**
     * Read by jumpProject to label the projection view, and cleared when onResume sees the USB
     * link has dropped.
     */
    private String connectName = null;   //点击连接的设备名称

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Background looper for handlerManager, so the discovery and connection work it runs stays off
     * the UI thread. onDestroy quits it and nulls handlerManager, so the null checks before each
     * send skip work after teardown.
     */
    private HandlerThread handlerThread;
    private HandlerManager handlerManager;

    /**
     * Callbacks that HomeFragment invokes for user actions. The instance is handed to the
     * fragment's constructor when the home tab is first selected.
     */
    private final HomeFragment.HomeClickListener homeClickListener = new HomeFragment.HomeClickListener() {
        @Override
        public void locatePermissionRequest() {
            // Three outcomes when fine location is missing. The first time ever, an explanatory
            // dialog is shown and it requests the permission when closed. After a stored refusal,
            // the settings dialog is shown. Otherwise the system prompt is launched directly.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (isFirstOpen) {
                    isFirstOpen = false;
                    showFirstFocusDialog();
                } else {
                    if (isRefusePoint) {
                        showLocationRefuseDialog();
                    } else {
                        checkPointPermission();
                    }
                }
            } else {
                // Fine location is already granted on this branch, so the Wi-Fi name can be read
                // and pushed to the home view model.
                if (isSafeChangeValue()) homeFragment.getHomeViewModel().setWifiName(UtilsInternet.getWifiName(context));
            }
        }

        @Override
        public void showCaptureHint() {
            // Preferences are null until initDataAndService has run in onCreate.
            if (sharedPreferences == null) {
                return;
            }
            // Once the capture dialog's "don't show again" box is ticked, the system consent
            // prompt opens directly, and its result arrives under REQUEST_CODE_USB_CAPTURE.
            boolean isNoNeedHint = sharedPreferences.getBoolean("is_no_need_hint",false);
            if (!isNoNeedHint) {
                showCaptureDialog();
            } else {
                startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE_USB_CAPTURE);
            }
        }

        @Override
        public void checkEnableGood() {
            // Rating prompt, only for logged-in VIP users. When last_alert_time is 0 (never
            // prompted, or reset), the dialog appears once open_times is at least 3. Otherwise
            // both keys are reset to 0 after the wait that isOVerDate applies (90 days if the user
            // went to the store, 7 if not), so later calls take the first branch again. This runs
            // on every onResume.
            if (sharedPreferences != null && BeanUserInfo.isSuccessLogin()) {
                if (BeanUserInfo.isVIP()) {
                    int openTimes = sharedPreferences.getInt("open_times", 1);
                    long time = sharedPreferences.getLong("last_alert_time", 0L);
                    if (time == 0L) {   //之前从未进行过提示
                        if (openTimes >= 3) {
                            showGoodDialog();
                        }
                    } else {
                        boolean isGoGoodShop = sharedPreferences.getBoolean("is_go_good", false);
                        Date lastAlertDate = new Date(time);
                        if (isOVerDate(lastAlertDate, isGoGoodShop)) {
                            editor.putLong("last_alert_time", 0L);
                            editor.putInt("open_times", 0);
                            editor.apply();
                        }
                    }
                }
            }
        }

        @Override
        public void CameraRequest() {
            // Any camera, front or back, is enough. On the first request the explanatory dialog
            // clears firstCamera and then continues into checkCameraPermission.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                if (sharedPreferences.getBoolean("firstCamera",true)) {
                    showCameraDialog();
                } else {
                    checkCameraPermission();
                }
            } else {
                new UtilsToast(context, "相机不可用").show(Toast.LENGTH_LONG, Gravity.BOTTOM);
            }
        }

        @Override
        public void CodeRequest(String code) {
            // With no network the code is not parsed at all, and the "different network" state 8
            // dialog is shown instead.
            if (UtilsInternet.checkInterConnect(context) == UtilsInternet.NO_NETWORK) {    //网络未连接
                refreshDialogView(8);
            } else {
                checkCode(code);   //网络已开启
            }
        }

        @Override
        public void SourceRequest() {
            // firstMic routes the first request through the explanatory dialog. isRefuseMic is
            // only kept in memory, so after the activity is recreated the system prompt is tried
            // again.
            if (sharedPreferences.getBoolean("firstMic",true)) {  //第一次申请麦克风权限
                showFirstSourceDialog();
            } else {
                try {
                    if (isRefuseMic) {
                        showSourceErrorDialog();
                    } else {
                        sourceLaunch.launch(Manifest.permission.RECORD_AUDIO);
                    }
                } catch (NullPointerException exception) {
                    sourceLaunch.launch(Manifest.permission.RECORD_AUDIO);
                }
            }
        }

        @Override
        public void ConnectRequest(WifiBean wifi) {
            // The name is kept for the dialog title and for jumpProject. The dialog is shown even
            // when handlerManager is gone; otherwise message 2 carries the target ip and port to
            // the background handler.
            connectName = wifi.getWifiName();
            initConnectStateDialog(connectName);
            if (handlerManager != null) {
                Bundle bundle = new Bundle();
                bundle.putString("ip",wifi.getIp());
                bundle.putInt("port",wifi.getPort());
                Message message = new Message();
                message.what = 2;
                message.setData(bundle);
                handlerManager.sendMessage(message);
            }
        }

        @Override
        public void StartRefresh() {
            // Message 1 starts a refresh on the background thread, and the found devices come back
            // through updateRefreshing.
            if (handlerManager != null) {
                handlerManager.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Splits the code into its first 3 digits and the next 5. For "19212345" that gives 192 and
     * 12345; both are within bounds, so message 9 is sent with the whole code. For "30012345", 300
     * exceeds 255 and the error dialog is titled "30012345-投屏码错误". substring and parseInt throw if
     * the string is shorter than 8 characters or has non-digits in those places.
     */
    private void checkCode(String code) {
        int firstCode = Integer.parseInt(code.substring(0,3));
        int lastCode = Integer.parseInt(code.substring(3,8));
        if (firstCode <= 255
                && lastCode <= 65535) {  //符合状态
            initConnectStateDialog(code);
            connectDialog.codeConnecting();
            if (handlerManager != null) {
                Bundle bundle = new Bundle();
                bundle.putString("code",code);
                Message message = new Message();
                message.what = 9;
                message.setData(bundle);
                handlerManager.sendMessage(message);
            }
        } else {    //不符合状态
            initConnectStateDialog(code + "-投屏码错误");
            connectDialog.codeError();
        }
    }

    /**
     * Each tab change hides every existing fragment, then adds the chosen one the first time or
     * shows it afterwards, all in one committed transaction. Fragments are hidden rather than
     * replaced, so their state survives tab switches.
     */
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragment(transaction);
            switch (checkedId) {
                case R.id.rb_tab_main:
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment(homeClickListener);
                        transaction.add(R.id.fg_container, homeFragment);
                    } else {
                        transaction.show(homeFragment);
                    }
                    break;
                case R.id.rb_tab_personal:
                    // Opening the personal tab triggers the phone-state request, which acts at
                    // most once per activity instance and only on API 28 and below.
                    getPhoneState();
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.fg_container,mineFragment);
                    } else {
                        transaction.show(mineFragment);
                    }
                    break;
            }
            transaction.commit();
        }
    };

    /**
     * Safe to call before either fragment exists; only non-null fragments are hidden.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * False until the home fragment has been created and has exposed its view model. Callbacks
     * that may arrive early check this first.
     */
    private boolean isSafeChangeValue() {
        return homeFragment != null && homeFragment.getHomeViewModel() != null;
    }

    private long lastPressTime = 0;

    @Override
    public void onBackPressed() {
        // The first press shows a toast and records the time, and a second press within 2000 ms
        // sends the user to the launcher. For example, presses at 0 ms and 1500 ms leave the app,
        // while presses at 0 ms and 2500 ms just show the toast again. The activity is never
        // finished here; it only moves to the background.
        if (System.currentTimeMillis() - lastPressTime > 2000) {
            new UtilsToast(context, "再按一次退出本程序").show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            lastPressTime = System.currentTimeMillis();
        } else {
            Intent mHomeIntent = new Intent();
            mHomeIntent.setAction(Intent.ACTION_MAIN);
            mHomeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(mHomeIntent);
        }
    }

    /**
     * A single editor created in initDataAndService and shared by every method here. Each change
     * is written through apply.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    public static final int REQUEST_CODE_START_CAPTURE = 2;

    public static final int REQUEST_CODE_USB_CAPTURE = 120;

    /**
     * Request code for ScanActivity; its result is read in onActivityResult to open the projection
     * view.
     */
    private final int scan_page_result_code = 666;

    /**
     * Registered as the default-network callback in initDataAndService and unregistered in
     * onDestroy. A validated network is reported as WIFI or MOBILE by its transport; an
     * unvalidated one counts as no network.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            if (isSafeChangeValue()) {
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {   //WIFI
                        homeFragment.getHomeViewModel().setNetState(UtilsInternet.WIFI);
                    } else {
                        homeFragment.getHomeViewModel().setNetState(UtilsInternet.MOBILE);
                    }
                } else {
                    homeFragment.getHomeViewModel().setNetState(UtilsInternet.NO_NETWORK);
                }
            }
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            if (isSafeChangeValue()) homeFragment.getHomeViewModel().setNetState(UtilsInternet.NO_NETWORK);
            // Loss can be reported repeatedly. The isShowNoNet flag in showNoNetDialog keeps only
            // one dialog open at a time. The callback runs on a system thread, the dialog on the UI
            // thread.
            runOnUiThread(() -> showNoNetDialog());
        }
    };

    /**
     * Four permissions are requested, but only the fine-location entry decides the outcome. If
     * that entry is absent from the result map, nothing happens. The grant or refusal is stored as
     * haveRejectPoint for later sessions.
     */
    private final ActivityResultLauncher<String[]> requestFocusPermission = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            if (result.get(Manifest.permission.ACCESS_FINE_LOCATION) != null) {
                if (Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION))) {  //同意获取定位权限
                    isRefusePoint = false;
                    editor.putBoolean("haveRejectPoint", false).apply();
                    if (isSafeChangeValue()) homeFragment.getHomeViewModel().setWifiName(UtilsInternet.getWifiName(context));
                } else {   //拒绝
                    isRefusePoint = true;
                    editor.putBoolean("haveRejectPoint",true).apply();
                    showLocationRefuseDialog();
                }
            }
        }
    });

    /**
     * On grant, the scan page opens straight away. A refusal is stored both in preferences and in
     * memory, so checkCameraPermission later shows the settings dialog instead of asking again.
     */
    private final ActivityResultLauncher<String> cameraLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
            if (result) {  //同意
                editor.putBoolean("haveRejectCamera", false).apply();
                startActivityForResult(new Intent(context, ScanActivity.class),scan_page_result_code);
            } else {
                editor.putBoolean("haveRejectCamera", true).apply();
                isRefuseCamera = true;
                showCameraRefuseDialog();
            }
        }
    });

    /**
     * Kept in a field so the dialog is built only once while visible. It is nulled on confirm and
     * by endProject, so the next call builds a new one.
     */
    private AlertDialog captureDialog;

    /**
     * Only one connection dialog exists at a time. It is nulled by closeConnectDialogInUiThread,
     * so the next initConnectStateDialog builds a new one with the new title.
     */
    private UtilConnectDialog connectDialog;

    //无网络提示框同一时间只弹出一次
    private boolean isShowNoNet = false;

    /**
     * Captured in getMediaPower and consumed when the REQUEST_CODE_START_CAPTURE result arrives,
     * because the consent prompt returns asynchronously.
     */
    private String clickIp;
    private int clickPort;
    private List<CodecOption> options = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        UtilsSystem.setTranslucentStatus(this);

        context = this;

        //用于检测更新升级
        //网络检查，去网络加载
        if (UtilsSystem.isNetWorkConn(this)) {
            new UpdateChecker("YOUR_UPDATE_API_KEY").check("YOUR_UPDATE_APP_KEY", "2.5.0", null, null, new WeakReference<>(this), true);
        }

        // Needed before any capture-consent intent is built, including the one launched right
        // after the capture hint dialog.
        mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);

        //    底部导航条
        binding.rgTabsBottom.setOnCheckedChangeListener(checkedChangeListener);
        // Triggers checkedChangeListener right away, which creates and adds HomeFragment.
        binding.rbTabMain.setChecked(true);

        // Must be assigned before initDataAndService, which registers networkCallback on it.
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // handlerManager runs on this thread's looper, so its messages are handled off the UI
        // thread.
        handlerThread = new HandlerThread("MAIN_THREAD");
        handlerThread.start();
        handlerManager = new HandlerManager(handlerThread.getLooper(),this,false);
        handlerManager.setNsdManager((NsdManager) getSystemService(Context.NSD_SERVICE));

        //初始化数据和服务
        initDataAndService();
        // Lets RecordService report connection events (USB or Wi-Fi connected, projection ended,
        // VIP change) back into this activity. It is registered again after a scan result.
        RecordService.setHandlerCallBack(handlerCallBack);
        if (getIntent() != null) {
            // Entry from a purchase-related launch. When is_open_config is missing it defaults to
            // true; a permanent member gets a toast and the personal tab, and everyone else gets
            // ActivitySalePay. When it is false, ActivityNewPay opens with the same flag.
            if (getIntent().getBooleanExtra("is_need_top_ac_jump",false)) {
                if (getIntent().getBooleanExtra("is_open_config",true)) {  //第2种
                    if (BeanUserInfo.getInstance().isPcIs2Vip()) {
                        new UtilsToast(MainActivity.this, "账号类型已是永久会员，无需再购买").show(Toast.LENGTH_LONG, Gravity.CENTER);
                        binding.rbTabPersonal.setChecked(true);
                    } else {
                        startActivity(new Intent(this, ActivitySalePay.class));
                    }
                } else {
                    Intent newShopIntent = new Intent(this, ActivityNewPay.class).putExtra("is_open_config",false);
                    startActivity(newShopIntent);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. Only the index extra is acted
        // on here; the purchase extras are read only in onCreate.
        setIntent(intent);
        if (intent.getIntExtra("index",0) == 2) { //进入到我的界面
            binding.rbTabPersonal.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks phone-state permission on every resume, so a grant made on the settings page
        // (opened from the refusal dialog) is picked up. This applies only on API 28 and below.
        if (BDClass.isNeedSaveIMEI()) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (BDClass.checkPhoneStatePermission(this)) {
                    //已经授权了
                    Log.d(TAG, "onResume: 用户从设置页回来，已授权 READ_PHONE_STATE");
                    BDClass.setIMEI(context);
                } else {
                    //未授权
                    Log.d(TAG, "onResume: 用户从设置页回来，仍未授权 READ_PHONE_STATE");
                }
            }
        }
        // showNoNetDialog shows at most one dialog at a time, so repeated resumes without a
        // network do not stack dialogs. Without location permission the Wi-Fi label shows a tap
        // prompt instead of a name.
        if (UtilsInternet.checkInterConnect(context) == UtilsInternet.NO_NETWORK) {
            showNoNetDialog();
            if (isSafeChangeValue()) homeFragment.getHomeViewModel().setNetState(UtilsInternet.NO_NETWORK);
        } else {
            if (isSafeChangeValue()) {
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    homeFragment.getHomeViewModel().setWifiName(UtilsInternet.getWifiName(context));
                } else {
                    homeFragment.getHomeViewModel().setWifiName("点击获取WIFI名");
                }
            }
        }
        // Syncs login and VIP state into whichever view models exist. Fragments created later are
        // not updated until the next resume.
        if (BeanUserInfo.isSuccessLogin()) {    //是否登入过
            if (isSafeChangeValue()) homeFragment.getHomeViewModel().setIsVip(BeanUserInfo.isVIP());
            if (mineFragment != null && mineFragment.getMineViewModel() != null) {
                mineFragment.getMineViewModel().setIsLogin(true);
                mineFragment.getMineViewModel().setVipState(BeanUserInfo.getInstance().getPcVipState());
            }
        } else {
            if (mineFragment != null && mineFragment.getMineViewModel() != null) {
                mineFragment.getMineViewModel().setIsLogin(false);
                mineFragment.getMineViewModel().setVipState(BeanUserInfo.getInstance().getPcVipState());
            }
        }
        if (isSafeChangeValue()) homeFragment.getHomeViewModel().setOpenUsbTest(UtilsSystem.checkUSBDebug(context));
        // isUnderUsbOpen is cleared at the end of this branch, so only one resume handles a
        // freshly started USB session. If that session is an ADB one that has already
        // disconnected, the stored name and the shown name are cleared.
        if (MyApplication.getInstance().isUnderUsbOpen) {  //说明当前已经启动USB连接
            closeConnectDialogInUiThread();
            homeFragment.getHomeViewModel().setEditTextString("");
            homeFragment.getHomeViewModel().setIsProjectView(true);
            if (RecordService.currentType == INotifyMirrorState.ConnectType.TYPE_ADB) { //说明当前是已经建立USB投屏，在前台，但是状态UI变了
                if (homeFragment != null && MyApplication.getInstance().isUnderUsbDisconnected) {
                    connectName = null;
                    //USB连接已断开，重置UI
                    homeFragment.getHomeViewModel().setConnectName("");
                }
            }
            MyApplication.getInstance().isUnderUsbOpen = false;
        } else { //说明当前没有启动USB连接，若服务已不在连接状态则关闭投屏界面
            // Without a new USB session, the projection view is closed when the bound service
            // reports it is no longer connected.
            if (isSafeChangeValue() && MyApplication.getInstance().isBindService && MyApplication.getInstance().getConnectBinder() != null) {
                if (!MyApplication.getInstance().getConnectBinder().getIsConnect()) {
                    homeFragment.getHomeViewModel().setIsProjectView(false);
                }
            }
        }
        homeClickListener.checkEnableGood();
    }

    @Override
    protected void onDestroy() {
        //    解绑服务
        if (MyApplication.getInstance().isBindService) {
            MyApplication.getInstance().stopAppService();
        }
        if (handlerManager != null) {
            // Quitting the looper drops any messages still queued for handlerManager.
            handlerThread.quit();
            handlerManager = null;
        }
        connectivityManager.unregisterNetworkCallback(networkCallback);
        if (goodDialog != null) {
            goodDialog.dismiss();
            goodDialog = null;
        }
        if (requestPhoneStateDialog != null) {
            requestPhoneStateDialog.finish();
            requestPhoneStateDialog = null;
        }
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Wi-Fi capture path needs the connect binder. Without it, the result is dropped with
        // a toast and the stored ip, port and options go unused.
        if (requestCode == REQUEST_CODE_START_CAPTURE) {   //  请求截屏权限
            if (resultCode == RESULT_OK) {   //说明用户同意开启了
                if (MyApplication.getInstance().getConnectBinder() == null) {
                    new UtilsToast(context).show(Toast.LENGTH_SHORT, Gravity.CENTER,R.string.no_binder);
                    return;
                }
                MyApplication.getInstance().getConnectBinder().openFloatView();
                MyApplication.getInstance().getConnectBinder().doTask(data, clickIp, clickPort, options,0);
            } else {     //取消开启
                new UtilsToast(context).show(Toast.LENGTH_LONG, Gravity.CENTER, R.string.refuse_power);
                if (handlerManager != null) handlerManager.sendEmptyMessage(5);
            }
        } else if (requestCode == scan_page_result_code) {  //扫码获取到投屏码
            RecordService.setHandlerCallBack(handlerCallBack);
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    openProjectView(data.getStringExtra("name"),"扫码开启WIFI");
                }
            }
        } else if (requestCode == REQUEST_CODE_USB_CAPTURE) {
            if (resultCode == RESULT_OK) {   //说明用户同意开启了
                if (MyApplication.getInstance().getConnectBinder() == null) {
                    new UtilsToast(context).show(Toast.LENGTH_SHORT, Gravity.CENTER,R.string.no_binder);
                    return;
                }
                MyApplication.getInstance().getConnectBinder().updateUsbProjection(data);
                MyApplication.getInstance().getConnectBinder().openFloatView();
                MyApplication.getInstance().setHadRejectProjectionPermission(false);
                homeFragment.aboutSource(true);
            } else {     //取消开启
                MyApplication.getInstance().setHadRejectProjectionPermission(true);
                new UtilsToast(context).show(Toast.LENGTH_LONG, Gravity.CENTER, R.string.usb_refuse_power);
                homeFragment.aboutSource(true);
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) { //开启了浮窗
                try {
                    MyApplication.getInstance().getConnectBinder().openFloatView();
                } catch (Exception ignore) {
                }
            }
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE_START_CAPTURE);
        } else {
            if (mineFragment != null && mineFragment.getmWBAPI() != null) {
                mineFragment.getmWBAPI().doResultIntent(data, new WbShareCallback() {
                    @Override
                    public void onComplete() {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
                mineFragment.clearmWBAPI();
            }
        }
    }

    //刷新更新UI
    public void updateRefreshing(final List<WifiBean> wifiBeanList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isSafeChangeValue()) return;
                try {
                    if (homeFragment.getHomeViewModel().getNetState().getValue() == UtilsInternet.NO_NETWORK) {
                        homeFragment.getHomeViewModel().setCurrentView(HomeViewModel.CURRENT_VIEW.MOBILE_NET);
                    } else {   //网络正常，但找不到WIFI
                        if (wifiBeanList.isEmpty()) {  //弹窗
                            homeFragment.getHomeViewModel().setCurrentView(HomeViewModel.CURRENT_VIEW.MOBILE_NET);
                        } else {
                            homeFragment.getHomeViewModel().setWifiBeanList(wifiBeanList);
                            homeFragment.getHomeViewModel().setCurrentView(HomeViewModel.CURRENT_VIEW.FINISH_REFRESH);
                        }
                    }
                } catch (NullPointerException exception) {
                }
            }
        });
    }

    /**
     * Builds the dialog only when none exists, so the name is used only on creation. Later calls
     * reuse the existing title unless updateCodeDialog changes it. The dialog can only be closed
     * through its own dismiss callback, which also nulls the field.
     */
    private void initConnectStateDialog(String name) {
        if (connectDialog == null) {
            connectDialog = new UtilConnectDialog(this);
            connectDialog.create(name);
            connectDialog.setCancelable(false);
            connectDialog.setCanceledOnTouchOutside(false);
            connectDialog.setBtnOnclickListen(new UtilConnectDialog.BtnOnclickListen() {
                @Override
                public void dismiss() {
                    closeConnectDialogInUiThread();
                }

                @Override
                public void leftBtn() {

                }

                @Override
                public void rightBtn() {

                }
            });
        }
        connectDialog.show();
    }

    /**
     * Also updates the name that jumpProject uses for the projection view, even when no dialog is
     * open.
     */
    public void updateCodeDialog(String connectName) {
        this.connectName = connectName;
        if (connectDialog != null) {
            connectDialog.updateConnectName(connectName);
        }
    }

    /**
     * State 7 waits, 4 refuses (and clears the typed code), and 8 means no route to the client.
     * Other values are ignored. Each case posts to the UI thread, so callers may be on any thread.
     */
    public void refreshDialogView(int state) {
        switch (state) {
            case 7:
                runOnUiThread(()-> {
                    try {
                        initConnectStateDialog(connectName);
                        connectDialog.waitConnect();
                    } catch (NullPointerException exception) {
                    }
                });
                break;
            case 4:
                runOnUiThread(()-> {
                    try {
                        if (isSafeChangeValue()) homeFragment.getHomeViewModel().setEditTextString("");
                        initConnectStateDialog("拒绝连接");
                        connectDialog.refuseConnect();
                    } catch (NullPointerException exception) {
                    }
                });
                break;
            case 8:
                runOnUiThread(()-> {
                    try {
                        initConnectStateDialog("无法连接客户端，不同网络");
                        connectDialog.cantConnect();
                    } catch (NullPointerException exception) {
                    }
                });
                break;
        }
    }

    /**
     * The field is nulled after finish so the next initConnectStateDialog builds a fresh dialog.
     */
    public void closeConnectDialogInUiThread() {
        runOnUiThread(()-> {
            if (connectDialog != null) {
                connectDialog.finish();
                connectDialog = null;
            }
        });
    }

    /**
     * Registered with RecordService in onCreate. Methods that touch views go through runOnUiThread
     * or openProjectView.
     */
    private final HandlerCallBack handlerCallBack = new HandlerCallBack() {
        @Override
        public void wifiConnect() {
            // Forwarded as message 6 to the background handler.
            handlerManager.sendEmptyMessage(6);
        }

        @Override
        public void usbConnect() {
            closeConnectDialogInUiThread();
            openProjectView(null,"前台USB连接");
        }

        @Override
        public void jumpProject() {
            closeConnectDialogInUiThread();
            // Labels the projection with connectName, as set by ConnectRequest or
            // updateCodeDialog.
            openProjectView(connectName,"前台开启，WIFI连接成功");
        }

        @Override
        public void endProject() {
            runOnUiThread(()-> {
                // Closes any pending capture hint as well, since consent is no longer needed once
                // projection has ended.
                if (captureDialog != null
                        && captureDialog.isShowing()) {
                    captureDialog.dismiss();
                    captureDialog = null;
                }
                if (isSafeChangeValue()) homeFragment.getHomeViewModel().setIsProjectView(false);
            });
        }

        @Override
        public void vipStateChange() {
            runOnUiThread(() -> {
                if (mineFragment != null && mineFragment.getMineViewModel() != null) {
                    mineFragment.getMineViewModel().setVipState(BeanUserInfo.getInstance().getPcVipState());
                }
            });
        }

        @Override
        public void initSize(int width, int height) {

        }

        @Override
        public void scanConnect() {

        }
    };

    /**
     * Stores the codec options and target address for the capture result, then asks for consent.
     * Overlay permission is checked first; if it is missing, a hint dialog lets the user grant it
     * or continue without it.
     */
    public void getMediaPower(List<CodecOption> options, int clickPort, String clickIp) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSafeChangeValue()) homeFragment.getHomeViewModel().setEditTextString("");
                MainActivity.this.options = options;
                MainActivity.this.clickIp = clickIp;
                MainActivity.this.clickPort = clickPort;
                if (Settings.canDrawOverlays(context)) {  //同意开启
                    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE_START_CAPTURE);
                } else {
                    showFloatHintDialog();
                }
            }
        });
    }

    /**
     * The dialog width is the screen width divided by 1.28; for example 1080 px gives 843.75,
     * truncated to 843. The other dialogs in this class use the same sizing.
     */
    private void showFloatHintDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View view = getLayoutInflater().inflate(R.layout.dialog_head_two,null);
        dialog.setView(view);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        attributes.x = 0;
        attributes.y = 0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double dialogWidth = metrics.widthPixels / 1.28d;
        attributes.width = (int) dialogWidth;
        window.setAttributes(attributes);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView dialog_cancel = view.findViewById(R.id.dialog_leftBtn_twoStyle);
        // Skipping the overlay step goes straight to capture consent, without the float view.
        dialog_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(),REQUEST_CODE_START_CAPTURE);
        });
        TextView dialog_setting = view.findViewById(R.id.dialog_rightBtn_twoStyle);
        dialog_setting.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            // Request code 100 brings the user back through onActivityResult, which then continues
            // to capture consent.
            startActivityForResult(intent,100);
            //延迟打开悬浮窗权限引导页
            new Handler().postDelayed(()-> runOnUiThread(()-> {
                Intent intent_float = new Intent(context, FloatDialogActivity.class);
                startActivity(intent_float);
            }), 500);
        });
    }

    /**
     * Preferences and the editor must be set up here, before any listener reads them. The location
     * refusal flag defaults to true, while the camera refusal flag defaults to false.
     */
    private void initDataAndService() {
        sharedPreferences = getSharedPreferences("userdata",MODE_PRIVATE);
        editor = sharedPreferences.edit();

        isFirstOpen = sharedPreferences.getBoolean("firstOpenApp",true);
        isRefusePoint = sharedPreferences.getBoolean("haveRejectPoint",true);
        isRefuseCamera = sharedPreferences.getBoolean("haveRejectCamera",false);

        //    绑定服务
        MyApplication.getInstance().initService();

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        // Per ConnectivityManager's contract, the callback also receives the current default
        // network state soon after registration, so the home view gets an initial network state.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    /**
     * Kept in a field so showGoodDialog can skip a second copy and onDestroy can dismiss one left
     * open.
     */
    private AlertDialog goodDialog;
    /**
     * firstOpenApp is persisted only when the button is pressed. If the app is closed before that,
     * the explanatory dialog shows again on the next launch.
     */
    private void showFirstFocusDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_focus_request,null);
        alertDialog.setView(dialogView);

        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.x = 0;
        attributes.y = 0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double dialogWidth = metrics.widthPixels / 1.28d;
        attributes.width = (int) dialogWidth;
        window.setAttributes(attributes);

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        TextView know_btn = dialogView.findViewById(R.id.tv_btn_know);
        know_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putBoolean("firstOpenApp",false).apply();
                alertDialog.dismiss();
                checkPointPermission();
            }
        });
    }

    /**
     * The result is handled by requestFocusPermission, which looks only at fine location.
     */
    private void checkPointPermission() {
        requestFocusPermission.launch(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE});
    }

    /**
     * The settings button opens this app's details page, since a stored refusal is not re-asked
     * through the system prompt.
     */
    private void showLocationRefuseDialog() {
        final UtilTwoStyleDialog noPermissionDialog = new UtilTwoStyleDialog(this);
        noPermissionDialog.create("定位权限被关闭，您可以在\n“系统设置”中开启", "拒绝", "去设置");

        noPermissionDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
            @Override
            public void leftBtn() {   //拒绝设置
                noPermissionDialog.finish();
            }

            @Override
            public void rightBtn() {   //去设置
                noPermissionDialog.finish();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" +
                        getApplicationContext().getPackageName()));
                startActivity(intent);
            }

            @Override
            public void dismiss() {

            }
        });
        noPermissionDialog.setCancelable(false);
        noPermissionDialog.setCanceledOnTouchOutside(false);
        noPermissionDialog.show();
    }

    /**
     * firstCamera is cleared only when the button is pressed, and the permission check follows.
     */
    private void showCameraDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_camera_request,null);
        alertDialog.setView(dialogView);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.x = 0;
        attributes.y = 0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double dialogWidth = metrics.widthPixels / 1.28d;
        attributes.width = (int) dialogWidth;
        window.setAttributes(attributes);

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        TextView tv_btn_know = dialogView.findViewById(R.id.tv_btn_know);
        tv_btn_know.setOnClickListener(v -> {
            editor.putBoolean("firstCamera", false).apply();
            alertDialog.dismiss();
            checkCameraPermission();
        });
    }

    /**
     * Already granted opens the scan page directly. After a refusal recorded in this activity or
     * in preferences, the settings dialog replaces the system prompt.
     */
    private void checkCameraPermission() {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (isRefuseCamera) {
                showCameraRefuseDialog();
            } else {
                cameraLauncher.launch(Manifest.permission.CAMERA);
            }
        } else {
            startActivityForResult(new Intent(context, ScanActivity.class),scan_page_result_code);
        }
    }

    private void showCameraRefuseDialog() {
        UtilTwoStyleDialog noCameraDialog = new UtilTwoStyleDialog(this);
        noCameraDialog.create("相机权限被关闭，您可以在\n“系统设置”中开启", "拒绝", "去设置");

        noCameraDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
            @Override
            public void leftBtn() {   //拒绝设置
                noCameraDialog.finish();
            }

            @Override
            public void rightBtn() {   //去设置
                noCameraDialog.finish();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" +
                        getApplicationContext().getPackageName()));
                startActivity(intent);
            }

            @Override
            public void dismiss() {

            }
        });
        noCameraDialog.setCancelable(false);
        noCameraDialog.setCanceledOnTouchOutside(false);
        noCameraDialog.show();
    }

    /**
     * isShowNoNet is set before show and cleared by either button or by dismiss, so only one
     * dialog is open at a time.
     */
    private void showNoNetDialog() {
        if (!isShowNoNet) {
            UtilTwoStyleDialog noNetDialog = new UtilTwoStyleDialog(this);
            noNetDialog.create("网络未连接，请检查网络设置", "拒绝", "去检查");
            noNetDialog.setListen();
            noNetDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
                @Override
                public void leftBtn() {   //拒绝设置
                    noNetDialog.finish();
                    isShowNoNet = false;
                }

                @Override
                public void rightBtn() {   //去设置
                    isShowNoNet = false;
                    noNetDialog.finish();
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }

                @Override
                public void dismiss() {
                    isShowNoNet = false;
                }
            });
            noNetDialog.setCancelable(false);
            noNetDialog.setCanceledOnTouchOutside(false);
            isShowNoNet = true;
            noNetDialog.show();
        }
    }

    /**
     * The field is assigned on the caller's thread and read inside the runnable, so the UI shows
     * whatever name is current when it runs. USB callers pass null.
     */
    private void openProjectView(String connectName, String hint) {
        this.connectName = connectName;
        UtilLog.debug(TAG, "openProjectView : 进行连接的环节: " + hint);
        runOnUiThread(()-> {
            if (isSafeChangeValue()) {
                homeFragment.getHomeViewModel().setEditTextString("");
                homeFragment.getHomeViewModel().setIsProjectView(true);
                homeFragment.getHomeViewModel().setConnectName(this.connectName);
            }
        });
    }

    private ConnectivityManager connectivityManager;

    /**
     * Centering is set through attributes.gravity here rather than window.setGravity; the result
     * is the same. firstMic is cleared on confirm, then the permission is checked.
     */
    private void showFirstSourceDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_mic_request,null);
        alertDialog.setView(dialogView);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double dialogWidth = metrics.widthPixels / 1.28d;
        attributes.width = (int) dialogWidth;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        TextView btnText = dialogView.findViewById(R.id.tv_btn_know);
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putBoolean("firstMic",false).apply();
                alertDialog.dismiss();
                checkSourcePermission();
            }
        });
    }

    /**
     * Kept only in memory and set only by a refusal in sourceLaunch, so it resets when the
     * activity is recreated.
     */
    private boolean isRefuseMic = false;
    /**
     * When the permission is already granted, the stored voice choice is applied directly, with no
     * prompt.
     */
    private void checkSourcePermission() {
        //未授权
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            try {
                if (isRefuseMic) {
                    showSourceErrorDialog();
                } else {
                    sourceLaunch.launch(Manifest.permission.RECORD_AUDIO);
                }
            } catch (NullPointerException nullPointerException) {
                sourceLaunch.launch(Manifest.permission.RECORD_AUDIO);
            }
        } else {  //不需要申请
            openDefaultVoice();
        }
    }

    private void showSourceErrorDialog() {
        UtilTwoStyleDialog noSourceDialog = new UtilTwoStyleDialog(this);
        noSourceDialog.create("录音权限被关闭，您可以在\n“系统设置”中开启", "拒绝", "去设置");

        noSourceDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
            @Override
            public void leftBtn() {   //拒绝设置
                noSourceDialog.finish();
            }

            @Override
            public void rightBtn() {   //去设置
                noSourceDialog.finish();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" +
                        getApplicationContext().getPackageName()));
                startActivity(intent);
            }

            @Override
            public void dismiss() {

            }
        });
        noSourceDialog.setCancelable(false);
        noSourceDialog.setCanceledOnTouchOutside(false);
        noSourceDialog.show();
    }

    /**
     * A grant applies the stored voice choice. A refusal marks isRefuseMic, so later requests in
     * this activity go to the settings dialog.
     */
    private final ActivityResultLauncher<String> sourceLaunch = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
            if (result) {  //同意
                openDefaultVoice();
            } else {
                isRefuseMic = true;
                showSourceErrorDialog();
            }
        }
    });

    /**
     * Returns early if the dialog is already showing. Both buttons store the current time as
     * last_alert_time; is_go_good then picks a 90-day or 7-day wait in isOVerDate.
     */
    private void showGoodDialog() {
        if (goodDialog != null && goodDialog.isShowing()) {
            return;
        }
        goodDialog = new AlertDialog.Builder(context).create();
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_good,null);
        goodDialog.setView(dialogView);

        goodDialog.show();
        Window window = goodDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.x = 0;
        attributes.y = 0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double dialogWidth = metrics.widthPixels / 1.28d;
        attributes.width = (int) dialogWidth;
        window.setAttributes(attributes);

        goodDialog.setCancelable(false);
        goodDialog.setCanceledOnTouchOutside(false);

        TextView tv_btn_ok = dialogView.findViewById(R.id.tv_btn_ok);
        tv_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putBoolean("is_go_good",true);
                editor.putLong("last_alert_time",new Date().getTime());
                editor.apply();
                goodDialog.dismiss();
                try {
                    // If no activity can handle the market link, the exception is caught and a
                    // toast is shown instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    new UtilsToast(context, "您的手机没有安装Android应用市场").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                    e.printStackTrace();
                }
            }
        });

        TextView tv_btn_no = dialogView.findViewById(R.id.tv_btn_no);
        tv_btn_no.setOnClickListener(v -> {
            editor.putBoolean("is_go_good",false);
            editor.putLong("last_alert_time",new Date().getTime());
            editor.apply();
            goodDialog.dismiss();
        });
    }

    // 判断距上次提示是否已超过7天（去过好评则为90天）
    private boolean isOVerDate(Date curDate,boolean isGoGood) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
        calendar.setTime(curDate);
        if (isGoGood) {
            calendar.add(Calendar.DATE,90);
        } else {
            calendar.add(Calendar.DAY_OF_WEEK,7);
        }
        Calendar newCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
        newCalendar.setTime(new Date());
        return calendar.before(newCalendar);
    }

    private void openDefaultVoice() {
        if (isSafeChangeValue()) {
            // voice_type 2 (system sound) applies only on API 29 and later, and 1 means
            // microphone. Any other value, including 2 on older systems, shows no sound.
            int openType = sharedPreferences.getInt("voice_type",0);
            if (openType == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {   //系统声音
                homeFragment.getHomeViewModel().setSourceName("系统声音");
            } else if (openType == 1) {      //麦克风声音
                homeFragment.getHomeViewModel().setSourceName("麦克风声音");
            } else {    //说明不想开启
                homeFragment.getHomeViewModel().setSourceName("无声音");
            }
        }
    }

    /**
     * Built only when no hint dialog exists. The checkbox stores is_no_need_hint, after which
     * showCaptureHint skips this dialog. Confirming clears the field and requests consent under
     * the USB request code.
     */
    private void showCaptureDialog() {
        if (captureDialog == null) {
            captureDialog = new AlertDialog.Builder(context).create();
            View captureView = getLayoutInflater().inflate(R.layout.dialog_capture_request,null);
            captureDialog.setView(captureView);
            captureDialog.show();
            Window window = captureDialog.getWindow();
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.x = 0;
            attributes.y = 0;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            double dialogWidth = metrics.widthPixels / 1.28d;
            attributes.width = (int) dialogWidth;
            window.setAttributes(attributes);

            captureDialog.setCancelable(false);
            captureDialog.setCanceledOnTouchOutside(false);

            CheckBox nextCheckBox = captureView.findViewById(R.id.cb_no_more);

            TextView confirmBtn = captureView.findViewById(R.id.tv_btn_know);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nextCheckBox.isChecked()) {
                        editor.putBoolean("is_no_need_hint",true).apply();
                    }
                    captureDialog.dismiss();
                    captureDialog = null;
                    //申请屏幕录制权限
                    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE_USB_CAPTURE);
                }
            });
        }
    }

    /**
     * Builds a GET request from APPInfo.AppID.urlBase and fixed query values, and sends it through
     * OkHttpUtils. The response and any error are only logged, and an exception while building is
     * caught and logged.
     */
    private void testIp() {
        try {
            StringBuilder pathUrl = new StringBuilder();
            pathUrl.append(APPInfo.AppID.urlBase);
            pathUrl.append("/Index/UserLogin/GetUserPermissions");
            pathUrl.append("?m_id=").append("YOUR_M_ID");
            pathUrl.append("&nonce_str=").append("YOUR_NONCE_STR");
            pathUrl.append("&pm_proid=").append("550");
            pathUrl.append("&u_id=").append("YOUR_USER_ID");
            pathUrl.append("&version_information=").append("551230100");
            pathUrl.append("&sign=").append("YOUR_SIGN");

            String path = pathUrl.toString();
            Log.d(TAG, "testIp: path = " + path);

            //http请求
            OkHttpUtils.get().url(path).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "testIp onError: e = " + e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "testIp onResponse: response = " + response);
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "testIp xxw123: e = " + e.toString());
        }
    }

    /**
     * Limits getPhoneState to one attempt per activity instance.
     */
    private boolean isFirstRequestPS = true;

    /**
     * Runs only on API 28 and below, and only once per instance. An existing grant ends it. A
     * refusal stored in phone_state leads to the settings dialog. Otherwise an explanatory dialog
     * is shown while the system prompt is launched.
     */
    private void getPhoneState() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (!isFirstRequestPS) {
                return;
            }
            isFirstRequestPS = false;
            //已有READ_PHONE_STATE权限
            if (BDClass.checkPhoneStatePermission(context)) {
                return;
            } else {
                if (sharedPreferences.getBoolean("phone_state", false)) {  //之前申请过
                    refusePhoneStateDialog();
                } else {
                    if (!BDClass.checkPhoneStatePermission(context)) {   //没有READ_PHONE_STATE权限
                        //开始申请
                        loadStateDialog();
                        phoneState.launch(Manifest.permission.READ_PHONE_STATE);
                    }
                }
            }
        }
    }

    /**
     * Explanatory dialog shown during the system prompt. phoneState closes it when the result
     * arrives, and onDestroy finishes it.
     */
    private PermissionFloatDialog requestPhoneStateDialog;

    /**
     * A grant stores the device identifier through BDClass.setIMEI. A refusal is persisted under
     * phone_state through a new editor, so later attempts show the settings dialog instead of
     * prompting.
     */
    private final ActivityResultLauncher<String> phoneState = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
            Log.d(TAG, "onActivityResult: 触发了一触发了一次次");
            if (requestPhoneStateDialog != null) {
                requestPhoneStateDialog.finish();
            }
            if (result) {   //同意了
                Log.d(TAG, "onActivityResult: 触发了一次写");
                BDClass.setIMEI(context);
            } else {
                sharedPreferences.edit().putBoolean("phone_state", true).apply();
                refusePhoneStateDialog();
            }
        }
    });

    /**
     * Any previous dialog is finished before it is replaced, so only one stays open. Unlike the
     * other dialogs, this one can be cancelled by touching outside it.
     */
    private void loadStateDialog() {
        if (requestPhoneStateDialog != null) {
            requestPhoneStateDialog.finish();
        }
        requestPhoneStateDialog = new PermissionFloatDialog(this);
        requestPhoneStateDialog.create(R.drawable.iv_tvhint_small,"适配Android 9及以下系统，渠道数据统计需申请获取手机状态权限，请放心授权。", "用户手机状态");
        requestPhoneStateDialog.setCancelable(true);
        requestPhoneStateDialog.setCanceledOnTouchOutside(true);
        requestPhoneStateDialog.show();
    }

    /**
     * The settings button leads to the app details page, and onResume checks the permission again
     * on return. The refuse button only shows a toast.
     */
    private void refusePhoneStateDialog() {
        UtilTwoStyleDialog utilTwoStyleDialog = new UtilTwoStyleDialog(this);
        utilTwoStyleDialog.create("【获取手机信息】未开启，需前往系统设置授权", "拒绝","去设置");
        utilTwoStyleDialog.setCancelable(false);
        utilTwoStyleDialog.setCanceledOnTouchOutside(false);
        utilTwoStyleDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
            @Override
            public void leftBtn() {   //拒绝
                utilTwoStyleDialog.finish();
                runOnUiThread(() -> {
                    Toast.makeText(context, "未开启手机信息权限，部分功能可能无法使用", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void rightBtn() {
                utilTwoStyleDialog.finish();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" +
                        getApplicationContext().getPackageName()));
                startActivity(intent);
            }

            @Override
            public void dismiss() {

            }
        });
        utilTwoStyleDialog.show();
    }
}
