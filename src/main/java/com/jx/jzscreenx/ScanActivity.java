/*
 * Runs a QR-code scan screen that reads a code, finds which address in it shares the phone's
 * subnet, and sends it to a background scan thread to start a screen-casting connection. The
 * camera preview, the decoding handler and the crop rectangle are rebuilt on every resume and torn
 * down on every pause. A moving scan-line animation runs alongside, and a network callback warns
 * when connectivity drops. After a matching address is found, the screen moves through a
 * connection dialog, an overlay-permission prompt and a screen-capture permission request. It then
 * passes the capture result to a bound service, or finishes when RecordService reports that the
 * connection was made.
 */
package com.jx.jzscreenx;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ff.qrcode.library.CaptureCallback;
import com.ff.qrcode.library.camera.CameraManager;
import com.ff.qrcode.library.utils.CaptureActivityHandler;
import com.ff.qrcode.library.utils.InactivityTimer;
import com.google.zxing.Result;
import com.jx.jzscreenx.helper.HandlerManager;
import com.jx.jzscreenx.media.videoRec.component.CodecOption;
import com.jx.jzscreenx.other.FloatDialogActivity;
import com.jx.jzscreenx.utils.BeepManager;
import com.jx.jzscreenx.utils.UtilConnectDialog;
import com.jx.jzscreenx.utils.UtilLog;
import com.jx.jzscreenx.utils.UtilTwoStyleDialog;
import com.jx.jzscreenx.utils.UtilsInternet;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Acts as both the capture library's callback, which supplies the crop rectangle, the handler and
 * the camera manager and receives decode results, and the preview surface's holder callback.
 */
public class ScanActivity extends AppCompatActivity implements CaptureCallback, SurfaceHolder.Callback {
    private static final String TAG = "ScanActivity";
    public static IScanEvent iScanEvent;

    private View scanContainer;
    private SurfaceView scanPreview;
    private ImageView scanCropView;
    private ImageView scanLine;
    private ImageView scanResultWaiting;

    /**
     * Stays null until initCrop runs after the camera opens; getCropRect hands this value to the
     * capture library as it stands.
     */
    private Rect mCropRect;

    private CameraManager cameraManager;
    /**
     * Decoding handler tied to the open camera; it is set to null on pause and rebuilt in
     * initCamera, so it is null while the camera is closed.
     */
    private CaptureActivityHandler handler;

    private HandlerThread handlerThread; // 开启线程处理数据
    private HandlerManager scanHandlerManager; // 使用此线程的 looper 构建 handler

    private ObjectAnimator objectAnimator;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Tracks whether the preview surface currently exists, so startScan can open the camera
     * directly instead of waiting for surfaceCreated.
     */
    private boolean isHasSurface;
    private BeepManager beepManager; // 响铃 & 震动
    private InactivityTimer inactivityTimer;

    private ConnectivityManager connectivityManager;
    /**
     * Registered in onResume and unregistered in onPause, so a lost default network is reported
     * only while the screen is in the foreground.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // 网络状态监听：没网时弹出对话框（回调在系统线程，弹窗回到主线程）
            runOnUiThread(() -> showNoNetDialog());
        }

    };
    private UtilConnectDialog connectDialog; // 等待连接弹窗
    /**
     * Becomes true after the first pause, so later resumes continue the scan-line animation
     * instead of restarting it.
     */
    private boolean isPause;

    private Context context;

    // 无网络连接提醒是否正在显示
    private boolean isShowNoNet = false;

    /**
     * isShowNoNet keeps repeated network losses from stacking several dialogs; each button and the
     * dismiss callback clear the flag so a later loss can show the dialog again.
     */
    private void showNoNetDialog() {
        if (!isShowNoNet) {
            UtilTwoStyleDialog noNetDialog = new UtilTwoStyleDialog(ScanActivity.this);
            noNetDialog.create("网络未连接，请检查网络设置", "取消", "去检查");
            noNetDialog.setListen();
            noNetDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
                @Override
                public void leftBtn() {
                    noNetDialog.finish();
                    isShowNoNet = false;
                }

                @Override
                public void rightBtn() {
                    isShowNoNet = false;
                    noNetDialog.finish();
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void dismiss() {
                    isShowNoNet = false;
                }
            });
            noNetDialog.setCancelable(false);
            noNetDialog.setCanceledOnTouchOutside(false);
            // Set before show so that a second onLost arriving while the dialog is opening sees
            // the flag and does nothing.
            isShowNoNet = true;
            if (!ScanActivity.this.isFinishing()) {
                noNetDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_scan);
        UtilsSystem.setTranslucentStatus(this);
        context = ScanActivity.this;
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        initView();

        initScanAnimator();

        // 启动扫描线程
        handlerThread = new HandlerThread("SCAN_CODE");
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that has not started.
        handlerThread.start();
        // 获取非主线程（二维码扫码线程）的 handler , 主要用来传递消息
        scanHandlerManager = new HandlerManager(handlerThread.getLooper(), this, true);

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // 提供 RecordService 对 ScanActivity 的控制
        RecordService.setHandlerCallBack(handlerCallBack);
    }

    private void initView() {
        scanPreview = findViewById(R.id.camera_view);
        scanContainer = findViewById(R.id.scan_gray_view);
        scanCropView = findViewById(R.id.scan_view_frame);
        scanLine = findViewById(R.id.scan_view_line);
        scanResultWaiting = findViewById(R.id.scan_next);
        ImageView scanBackView = findViewById(R.id.scan_back);
        scanBackView.setOnClickListener(v -> finish());
    }

    /**
     * Moves the scan line from its current offset down to 190dp over 4 seconds at constant speed,
     * then jumps back and repeats until paused or ended.
     */
    private void initScanAnimator() {
        float transYStart = scanLine.getTranslationY();
        objectAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", transYStart, UtilsSystem.dp2px(this, 190));
        objectAnimator.setDuration(4000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The callback reports only later changes, so the current state is checked once here
            // by hand.
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            // 进入页面，先检查一下网络状态
            if (UtilsInternet.checkInterConnect(context) == UtilsInternet.NO_NETWORK)
                showNoNetDialog();
            // Any exception while registering or starting the camera path shows the camera-error
            // toast and closes the screen.
            startScan();
        } catch (Exception e) {
            displayViewBug();
        }
    }

    @Override
    protected void onPause() {
        try {
            // Pausing the scan before unregistering also releases the camera; super.onPause runs
            // on both paths so the lifecycle contract holds even if cleanup throws.
            pauseScan();
            connectivityManager.unregisterNetworkCallback(networkCallback);
            super.onPause();
        } catch (Exception e) {
            super.onPause();
            displayViewBug();
        }
    }

    /**
     * A new CameraManager, timer and beep manager are made on every resume because pauseScan
     * closes the previous ones.
     */
    private void startScan() {
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // ObjectAnimator.resume only works on a started animator, so the first resume calls start
        // and later resumes call resume.
        if (isPause) {
            objectAnimator.resume();
            isPause = false;
        } else
            objectAnimator.start();

        cameraManager = new CameraManager(this);

        // Cleared so initCamera builds a fresh decoding handler for the new CameraManager instead
        // of reusing one bound to the closed camera.
        handler = null;
        if (isHasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(scanPreview.getHolder());
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            scanPreview.getHolder().addCallback(this);
        }

        if (inactivityTimer != null)
            inactivityTimer.onResume();
    }

    /**
     * Stops decoding before closing the camera driver, so the handler does not ask a closed camera
     * for frames.
     */
    private void pauseScan() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (inactivityTimer != null)
            inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // When the surface still exists the callback is kept, so surfaceDestroyed can still clear
        // isHasSurface if the surface goes away while paused.
        if (!isHasSurface)
            scanPreview.getHolder().removeCallback(this);
        // 暂停动画
        objectAnimator.pause();
        isPause = true;
    }

    /**
     * Opens the camera on the given surface and then starts decoding. A null holder throws, and
     * any IOException or RuntimeException from opening or previewing shows the camera-error toast
     * and finishes the activity.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("SurfaceHolder is null");
        }

        // Returns early so that a surfaceCreated arriving after startScan has already opened the
        // camera does not open it a second time.
        if (cameraManager.isOpen()) {
            Log.e(TAG, "surfaceCreated: camera is open");
            return;
        }

        try {
            cameraManager.openDriver(surfaceHolder); // 调用中有 java.lang.RuntimeException: Fail to connect to camera service
            // Creating the handler starts the preview, which can also throw a RuntimeException.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager, 768);
            }
            // Sends message 10005 at once on the decoding handler; the same message is sent again
            // each time scanning resumes after a result.
            handler.sendEmptyMessageDelayed(10005, 0);
            // Runs after openDriver because the crop scale uses the resolution of the opened
            // camera.
            initCrop();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayViewBug();

        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayViewBug();
        }
    }

    /**
     * Shows the camera-failure toast and closes the screen; before onCreate sets context, it does
     * nothing.
     */
    private void displayViewBug() {
        if (context != null) {
            UtilsToast utilsToast = new UtilsToast(context, "相机出现BUG！？");
            utilsToast.show(Toast.LENGTH_LONG, Gravity.CENTER, R.string.camera_open_fail);
            finish();
        }
    }

    /**
     * 初始化截取的矩形区域
     */
    private void initCrop() {
        // The x and y of the camera resolution are swapped to get the width and height, so the
        // landscape camera frame lines up with the portrait layout.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location); // 获取在窗口内的坐标

        int cropLeft = location[0];
        int cropTop = location[1];

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        /** 获取布局容器的宽高 */
        int containerWidth = scanContainer.getWidth();
        // Each crop value is scaled from layout pixels to camera pixels, multiplying before
        // dividing so integer division loses less. For example, a 1080x1920 camera frame, a
        // 1080x2160 container and a 600x600 frame at (240, 600) give x = 240, y = 600*1920/2160 =
        // 533, width = 600 and height = 533, so the rectangle is (240, 533, 840, 1066).
        int containerHeight = scanContainer.getHeight();

        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;

        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;

        /** 生成最终的截取的矩形 */
        mCropRect = new Rect(x, y, width + x, height + y);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(TAG, "surfaceCreated: SurfaceHolder is null");
            return;
        }
        // Only the first creation opens the camera; the flag stays set until surfaceDestroyed
        // clears it.
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isHasSurface = false;
    }

    @Override
    public Rect getCropRect() {
        // May return null if the camera has not been opened yet.
        return mCropRect;
    }

    @Override
    public Handler getHandler() {
        // Returns null between pauseScan and the next initCamera.
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Called with a decoded code. It beeps, swaps the scan line for the waiting image, then
     * chooses a dialog or a connection attempt. Each dialog's dismiss, and the error path that has
     * no dialog, send message 10005 to the decoding handler, and that restarts scanning.
     */
    @Override
    public void handleDecode(Result rawResult, Bundle bundle) {
        beepManager.playBeepSoundAndVibrate();

        scanLine.setVisibility(View.GONE);
        scanResultWaiting.setVisibility(View.VISIBLE);
        // 判断网络类型
        final int connectState = UtilsInternet.checkInterConnect(context);
        // With no network the bad-network dialog is shown, and scanning waits until it is
        // dismissed.
        if (connectState == UtilsInternet.NO_NETWORK) { //如果无网络
            initConnectStateDialog(true);
        } else {
            String codeUrl = null;
            try {
                // A malformed percent-escape throws IllegalArgumentException and leaves codeUrl
                // null, which falls through to the wrong-code dialog.
                codeUrl = URLDecoder.decode(rawResult.getText(), "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            //校验二维码扫出来的内容
            if (codeUrl != null && (codeUrl.contains("https://app.alpha.example/Index/Callmysoft/RecordingScreen") || codeUrl.contains("https://app.beta.example/Index/Callmysoft/RecordingScreen"))) {
                UtilLog.debug(TAG, "handleDecode : url = " + codeUrl);
                // A matching address with no query string carries no port or IP, so the screen
                // resets to scanning with a toast instead of a dialog.
                if (codeUrl.indexOf("?") == -1) {
                    UtilLog.debug(TAG, "handleDecode : 乱码了，继续扫码");
                    scanResultWaiting.setVisibility(View.GONE);
                    scanLine.setVisibility(View.VISIBLE);
                    Toast.makeText(context, R.string.scan_wrong, Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessageDelayed(10005, 0);
                } else {
                    try {
                        // Any parse or network-lookup failure inside calculateIp is shown as the
                        // bad-network dialog.
                        calculateIp(connectState, codeUrl);
                    } catch (Exception e) {
                        initConnectStateDialog(true);
                    }
                }
            } else { // 如果扫出来的不是正确的二维码提示框
                // Text that contains neither accepted address gets the wrong-code variant of the
                // dialog.
                initConnectStateDialog(false);
            }
        }
    }

    /**
     * Finds the phone's IP and subnet mask, parses the port and candidate server IPs out of the
     * query string, and picks the first server IP whose subnet matches the phone's. Only then does
     * it post message 1 with the port and IP to the scan thread. Otherwise, it shows the
     * bad-network dialog.
     */
    private void calculateIp(int connectState, String codeUrl) throws Exception { // 连接 Service 投屏
        UtilLog.debug(TAG, "calculateIp : currentThread name = " + Thread.currentThread().getName());
        String myIp = null; // 手机端（Android，iOS）显示的本机IP
        if (connectState == UtilsInternet.WIFI) {
            myIp = UtilsInternet.getWifiIp(context); // 获取 wifi 连接时的 IP地址
        } else {//如果连接类型是2g 3g 4g
            myIp = UtilsInternet.getMobileIp();
        }
        String subnetMask = UtilsInternet.getIpAddrMask(myIp); // 获取本机IP的子网掩码地址
        if (myIp.equals("0.0.0.0") || subnetMask.equals("0.0.0.0") || (connectState == UtilsInternet.MOBILE && !myIp.startsWith("192"))) { //防止Wifi连接状态但是没有获取到正常的IP、连接网络当前是使用的点对点网络
            initConnectStateDialog(true);
        } else {
            // Both sides are masked with the phone's own mask, so a server counts as reachable
            // only if it lies in the phone's subnet.
            String mySubnet = UtilsInternet.countIpAddress(myIp, subnetMask); // 通过计算得到本机IP地址的子网络地址
            UtilLog.debug(TAG, "my subnetIp: = " + mySubnet);
            String portUrl = codeUrl.substring(codeUrl.indexOf("?"));
            int portIndex = portUrl.indexOf("&");
            String port = portUrl.substring(0, portIndex);
            int portNum = Integer.parseInt(port.substring(port.indexOf("=") + 1));
            UtilLog.debug(TAG, "calculateIp : port = " + portNum);
            String IPUrl = portUrl.substring(portUrl.indexOf("&"));
            String targetIp = IPUrl.substring(IPUrl.indexOf("=") + 1);
            UtilLog.debug(TAG, "calculateIp : IP = " + targetIp);
            // Server addresses are comma-separated and checked in order; the first one in the
            // phone's subnet is used and the rest are skipped.
            String[] serverIps = targetIp.split(",");
            String hisIp = null;
            for (String serverIp : serverIps) {
                String subnet = UtilsInternet.countIpAddress(serverIp, subnetMask);
                UtilLog.debug(TAG, "countSubnet : " + subnet);
                if (subnet != null && !subnet.isEmpty() && subnet.equals(mySubnet)) {
                    hisIp = serverIp;
                    break;
                }
            }
            // No server address shares the phone's subnet, so no connection is tried.
            if (hisIp == null) { //处理对方IP与本地IP不在同一个子网络地址内的情况
                initConnectStateDialog(true);
                UtilLog.debug(TAG, "calculateIp : -------------targetIp == null---------");
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("port", portNum);
                bundle.putString("ip", hisIp);
                // The port and IP travel in the message Bundle under the keys "port" and "ip", so
                // the scan-thread side must read those same keys.
                Message message = new Message();
                message.what = 1;
                message.setData(bundle);
                // scanHandlerManager is set to null in finish, so a result that arrives after the
                // screen has closed is dropped.
                if (scanHandlerManager != null) {
                    scanHandlerManager.sendMessage(message);
                }
            }
        }
    }

    /**
     * Name of the device being connected; it is shown in the wait dialog and returned to the
     * caller in jumpProject.
     */
    private String hostname = null;

    /**
     * Can be called from any thread, because the work moves to the UI thread. A null name is
     * stored as "未知". The wait dialog is created only if none is showing, so repeated calls just
     * update the stored name.
     */
    public void openWaitDialog(String hostname) {
        ScanActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hostname != null) {
                    ScanActivity.this.hostname = hostname;
                } else {
                    ScanActivity.this.hostname = "未知";
                }
                Log.d(TAG, "connectWifi: 开始连接：" + hostname);
                // The log line above prints the parameter, so a null name still logs as null even
                // though the field holds the substitute.
                if (connectDialog == null) { //防止多次创建弹窗
                    initConnectStateDialog(hostname);
                }
                Log.d(TAG, "connectWifi: 连接中.... ");
            }
        });
    }


    /**
     * Builds a one-off bad-network or wrong-code dialog that is not kept in a field, so several
     * can exist at once; closing one resets the screen to scanning.
     */
    private void initConnectStateDialog(boolean isBadNet) {
        if (context != null) {
            UtilConnectDialog utilConnectDialog = new UtilConnectDialog(ScanActivity.this);
            utilConnectDialog.create(isBadNet);
            utilConnectDialog.setCancelable(false);
            utilConnectDialog.setCanceledOnTouchOutside(false);
            utilConnectDialog.setBtnOnclickListen(new UtilConnectDialog.BtnOnclickListen() {
                @Override
                public void leftBtn() {
                }

                @Override
                public void rightBtn() {
                }

                // If finish throws a NullPointerException, the catch repeats the UI reset and the
                // rescan message so scanning still resumes.
                @Override
                public void dismiss() {
                    try {
                        scanResultWaiting.setVisibility(View.GONE);
                        scanLine.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(10005, 0);
                        utilConnectDialog.finish();
                    } catch (NullPointerException npe) {
                        scanResultWaiting.setVisibility(View.GONE);
                        scanLine.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(10005, 0);
                    }
                }
            });
            if (!ScanActivity.this.isFinishing()) {
                utilConnectDialog.show();
            }
        }
    }


    /**
     * Builds the wait dialog and stores it in connectDialog, which openWaitDialog,
     * closeConnectDialog and refreshDialogView all check before creating or closing a dialog.
     */
    private void initConnectStateDialog(String hostname) {
        if (context != null) {
            connectDialog = new UtilConnectDialog(ScanActivity.this);
            connectDialog.create(hostname);
            connectDialog.setCancelable(false);
            connectDialog.setCanceledOnTouchOutside(false);
            connectDialog.setBtnOnclickListen(new UtilConnectDialog.BtnOnclickListen() {
                @Override
                public void leftBtn() {
                }

                @Override
                public void rightBtn() {
                }

                // The field is cleared before scanning restarts, so the next openWaitDialog or
                // refreshDialogView makes a new dialog instead of reusing a closed one.
                @Override
                public void dismiss() {
                    connectDialog.finish();
                    connectDialog = null;
                    scanResultWaiting.setVisibility(View.GONE);
                    scanLine.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(10005, 0);
                }
            });
            if (!ScanActivity.this.isFinishing()) {
                connectDialog.show();
            }
        }
    }

    /**
     * 关闭连接弹窗
     */
    public void closeConnectDialog() {
        // Does nothing when no wait dialog is open; otherwise it closes the dialog and resumes
        // scanning on the UI thread.
        ScanActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connectDialog != null) {
                    connectDialog.finish();
                    connectDialog = null;
                    scanResultWaiting.setVisibility(View.GONE);
                    scanLine.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(10005, 0);
                }
            }
        });
    }

    /**
     * 根据服务端状态，改变连接框状态
     *
     * @param state 4 拒绝连接；7 等待连接；8 连接超时
     */
    public void refreshDialogView(int state) {
        // Codes other than 4, 7 and 8 are ignored. Each case runs on the UI thread, creates a wait
        // dialog if none exists, and then switches it to the matching state. A
        // NullPointerException along the way is swallowed.
        switch (state) {
            case 4: // 拒绝连接
                ScanActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // With no dialog open, a refusal or timeout creates one with the
                            // literal label "XXX" so there is something to show the state in.
                            if (connectDialog == null) {
                                initConnectStateDialog("XXX");
                            }
                            connectDialog.refuseConnect();
                        } catch (NullPointerException ignored) {
                        }
                    }
                });
                break;
            case 7: // 等待连接
                ScanActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The waiting state reuses the stored hostname when openWaitDialog has
                            // set one, and falls back to "连接中..." otherwise.
                            if (connectDialog == null) {
                                if (hostname != null) {
                                    initConnectStateDialog(hostname);
                                } else {
                                    initConnectStateDialog("连接中...");
                                }
                            }
                            connectDialog.waitConnect();
                        } catch (NullPointerException ignored) {
                        }
                    }
                });
                break;
            case 8: // 连接超时
                ScanActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (connectDialog == null) {
                                initConnectStateDialog("XXX");
                            }
                            connectDialog.cantConnect();
                        } catch (NullPointerException ignored) {
                        }
                    }
                });
                break;
        }
    }

    /**
     * These hold the codec options, port and host IP from getMediaPower until onActivityResult
     * passes them to the service.
     */
    private List<CodecOption> options = null;
    private String clickIp;
    private int clickPort = 0;
    private static final int FLOAT_CODE = 100;

    /**
     * Stores the connection details on the UI thread and then asks for permissions. Without
     * overlay permission it shows the hint dialog first; with it, the screen-capture request goes
     * straight out.
     */
    public void getMediaPower(List<CodecOption> options, int clickPort, String hostIp) {
        ScanActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanActivity.this.options = options;
                clickIp = hostIp;
                ScanActivity.this.clickPort = clickPort;
                if (!Settings.canDrawOverlays(ScanActivity.this)) {
                    showFloatHintDialog();
                } else {
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                    Intent intent = mediaProjectionManager.createScreenCaptureIntent();
                    startActivityForResult(intent, REQUEST_CODE_START_CAPTURE);
                }
            }
        });
    }

    /**
     * Request code for the screen-capture prompt; FLOAT_CODE marks the return from the overlay
     * settings page.
     */
    public static final int REQUEST_CODE_START_CAPTURE = 2;

    /**
     * A granted capture is passed to the bound service with the stored IP, port and options; a
     * refused one sends message 5 to the scan thread. Returning from overlay settings always goes
     * on to the capture request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_START_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // With no bound service the granted capture has nowhere to go, so only a toast
                    // is shown.
                    if (MyApplication.getInstance().getConnectBinder() == null) {
                        UtilsToast utilsToast = new UtilsToast(context, "淦啊还没开启服务？？");
                        utilsToast.show(Toast.LENGTH_SHORT, Gravity.CENTER, R.string.service_break);
                    } else {
                        MyApplication.getInstance().getConnectBinder().openFloatView();
                        MyApplication.getInstance().getConnectBinder().doTask(data, clickIp, clickPort, options, 1);
                    }
                } else {
                    UtilsToast utilsToast = new UtilsToast(context, "拒绝权限");
                    utilsToast.show(Toast.LENGTH_SHORT, Gravity.CENTER, R.string.refuse_power);
                    // Skipped once finish has set the manager to null.
                    if (scanHandlerManager != null) {
                        scanHandlerManager.sendEmptyMessage(5);
                    }
                }
                break;
            // The float view is opened only if the settings page returned RESULT_OK, and a failure
            // there is ignored. The capture request below runs either way, so casting can go on
            // without the overlay.
            case FLOAT_CODE:
                if (resultCode == RESULT_OK) {
                    try {
                        MyApplication.getInstance().getConnectBinder().openFloatView();
                    } catch (Exception e) {
                        // 服务未连接时忽略
                    }
                }
                MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                Intent intent = mediaProjectionManager.createScreenCaptureIntent();
                startActivityForResult(intent, REQUEST_CODE_START_CAPTURE);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    // ----------- 连接设备 -----------

    private HandlerCallBack handlerCallBack = new HandlerCallBack() {

        @Override
        public void initSize(int width, int height) {

        }

        @Override
        public void wifiConnect() {

        }

        // Runs on the UI thread. The NullPointerException catch covers a scanHandlerManager
        // already set to null by finish.
        @Override
        public void scanConnect() {
            ScanActivity.this.runOnUiThread(() -> {
                UtilLog.debug(TAG, "scanConnect : 断开一开始连接的socket，此时已经完成截取权限请求");
                try {
                    scanHandlerManager.sendEmptyMessage(6);
                } catch (NullPointerException ignored) {
                }
            });
        }

        // Sets the application-wide USB flag before closing, so the rest of the app can see that
        // USB was opened from this screen.
        @Override
        public void usbConnect() {
            ScanActivity.this.runOnUiThread(() -> {
                UtilLog.debug(TAG, "usbConnect : 防止用户在扫码界面开启USB连接");
                MyApplication.getInstance().setUnderUsbOpen(true);
                ScanActivity.this.finish();
            });
        }

        // Returns the device name and isScan=true to the launching activity as RESULT_OK, then
        // closes the screen.
        @Override
        public void jumpProject() {
            ScanActivity.this.runOnUiThread(() -> {
                UtilLog.debug(TAG, "jumpProject : 服务端收到WiFi连接的状态，关闭页面，将数据回传MainActivity");
                UtilLog.debug(TAG, "jumpProject : hostname = " + hostname);
                Intent intent = new Intent();
                intent.putExtra("name", hostname);
                intent.putExtra("isScan", true);
                setResult(RESULT_OK, intent);
                finish();
            });
        }

        @Override
        public void endProject() {

        }

        @Override
        public void vipStateChange() {

        }

    };

    /**
     * Finish can be reached from the back button, a camera error, usbConnect or jumpProject; the
     * null checks let the cleanup run even when parts were never set up.
     */
    @Override
    public void finish() {
        super.finish();
        // quitSafely() still runs the messages already queued on the scan thread, such as the
        // close (what 6) of the first connection that scanConnect sent just before.
        handlerThread.quitSafely();
        // Clearing the reference makes later calculateIp, onActivityResult and scanConnect calls
        // skip or swallow sends to the stopped thread.
        if (scanHandlerManager != null) {
            scanHandlerManager = null;
        }
        if (objectAnimator != null) {
            objectAnimator.end();
        }
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        // Closes a wait dialog left open so it is not left on a finishing window.
        if (connectDialog != null) {
            connectDialog.finish();
            connectDialog = null;
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Explains the overlay permission. Cancel skips straight to the screen-capture request;
     * confirm opens the overlay settings page for this package under FLOAT_CODE, and
     * onActivityResult takes the flow on from there.
     */
    private void showFloatHintDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(ScanActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_head_two, null);
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // A transparent ColorDrawable as the window background means only the layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The dialog takes the screen width divided by 1.28; on a 1080-pixel-wide screen that is
        // 843.75, cut to 843 pixels.
        int width = (int) (getResources().getDisplayMetrics().widthPixels / 1.28);
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = width;
        window.setAttributes(attributes);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // Views are looked up after show because AlertDialog inflates its content only when shown,
        // and the lookup would return null before that.
        TextView cancel = alertDialog.findViewById(R.id.dialog_leftBtn_twoStyle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                Intent intent = mediaProjectionManager.createScreenCaptureIntent();
                startActivityForResult(intent, REQUEST_CODE_START_CAPTURE);
            }
        });
        TextView certain = alertDialog.findViewById(R.id.dialog_rightBtn_twoStyle);
        certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, FLOAT_CODE);

                // Built inside a click listener on the main thread, so it posts to the main
                // looper. The hint activity then opens over the settings page one second after it
                // is launched.
                Handler handler = new Handler();
                // 延时 1s 后打开悬浮窗提示页面
                Runnable runnable = () -> runOnUiThread(() -> {
                    Intent it = new Intent(ScanActivity.this, FloatDialogActivity.class);
                    startActivity(it);
                });
                handler.postDelayed(runnable, 1000);
            }
        });
    }
}
