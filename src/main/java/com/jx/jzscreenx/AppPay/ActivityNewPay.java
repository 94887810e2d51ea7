/*
 * Runs a purchase screen that shows a web page of packages in a WebView and carries the chosen
 * package through payment and order confirmation. The page calls the JavaScript bridge registered
 * as "pay": dubPay stores the package fields, then either opens the bottom pay-method dialog or
 * sends the user to login, whose callback reloads the page. The dialog's confirm button calls
 * gotoPay. It shows a waiting dialog, sets the application-wide isStartWXPay flag and hands order
 * parameters to HandlePayTask for the method chosen by pt_id. A reported success, or a return to
 * the screen while the flag is still set, runs checkOrderState against the server; a confirmed
 * order refreshes the user's data, posts a behaviour log and closes the screen.
 */
package com.jx.jzscreenx.AppPay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.JobExecutor;
import com.jx.jzscreenx.Login.ActivityLogin;
import com.jx.jzscreenx.Login.BeanServerInfo;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.Login.Retrofit.RetrofitOKHttp;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.Productservice.IStatusCallback;
import com.jx.jzscreenx.Productservice.ProServiceInfo;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.UMAndBugly.BDClass;
import com.jx.jzscreenx.databinding.ActivityNewPayBinding;
import com.jx.jzscreenx.utils.UtilLog;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;
import com.jx.jzscreenx.utils.UtilsUrlParam;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields hold the state of one purchase. dubPay fills p_id, price, payment_package, the coupon
 * fields and sendJSON on the bridge thread, and the dialog sets pt_id. gotoPay and checkOrderState
 * read these values later.
 */
public class ActivityNewPay extends AppCompatActivity {
    private static final String TAG = "ActivityNewPay";
    /**
     * checkOrderState allows retryCount values 0 through MAX_RETRY, so with 3 the confirmation
     * request is sent at most four times. Only timeouts and refused connections are retried.
     */
    private static final int MAX_RETRY = 3;
    private static final long RETRY_BASE_DELAY = 1000L;
    private Context payAcContext;
    private ActivityNewPayBinding payBinding;
    private String trigger_position = "buy";
    /**
     * Payment method code: "51" routes gotoPay to wechatPayService and "53" to zfbPayService. The
     * dialog's two rows switch between them, and the default matches the first.
     */
    private String pt_id = "51";
    /**
     * p_id, price and payment_package start with defaults and are overwritten by each dubPay call.
     * The dialog shows price and payment_package, and checkOrderState passes all three to the
     * purchase report.
     */
    private String p_id = "14666";
    private String price = "998";
    private String payment_package = "贪玩蓝月套餐";
    private String coupon_money;
    private String coupon_discount;
    /**
     * The coupon amounts are read only when the page sends a non-empty coupon_id.
     */
    private String coupon_id = null;
    /**
     * Holds the last payload received from dubPay; gotoPay builds the order parameters from it, so
     * it stays null until the page has called dubPay.
     */
    private JSONObject sendJSON = null;
    /**
     * Set once in onCreate from BeanUserInfo.isVIP() to VIP ("2") or COMMON ("1"), then written
     * into both log payloads.
     */
    private String user_typ = "1";
    private HandlePayTask handlePayTask;
    private static final String COMMON = "1";
    private static final String VIP = "2";
    private ImplWxPay wxPay;
    private ImplZfbPay zfbPay;
    /**
     * Centred progress dialog for an order in flight; it is set to null whenever it is dismissed,
     * so closeWaitDlg can be called repeatedly.
     */
    private AlertDialog waiting;
    /**
     * Pay-method dialog, built lazily and set to null on close or confirm, so the next
     * showPayDialog rebuilds it with the current package and price.
     */
    private AlertDialog payMoneyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payBinding = ActivityNewPayBinding.inflate(getLayoutInflater());
        setContentView(payBinding.getRoot());
        // Counts entries into this screen on the application object, once for each onCreate.
        MyApplication.getInstance().intoVipPayTimes++;
        setStateBar();
        payAcContext = this;
        // trigger_position keeps its "buy" default when the extra is missing. is_open_config
        // defaults to true, so only an explicit false shows the offer-ended toast.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("trigger_position") != null) {
                trigger_position = getIntent().getStringExtra("trigger_position");
            }
            if (!getIntent().getBooleanExtra("is_open_config", true))
                new UtilsToast(payAcContext, "会员特惠活动已结束").show(Toast.LENGTH_LONG, Gravity.CENTER);
        }
        // Decided on entry rather than at log time, so a purchase that makes the user VIP is still
        // logged with the type the user had on entry.
        user_typ = BeanUserInfo.isVIP() ? VIP : COMMON;
        initView();
    }

    /**
     * Entry point for other screens. It returns without opening anything when context is null or
     * the account already reports isPcIs2Vip, and shows a network toast when offline. Otherwise it
     * passes trigger_position, which the page URL and the logs carry.
     */
    public static void sCreatePayAc(Context context, String trigger_position) {
        if (context == null) return;
        if (!UtilsSystem.isNetWorkConn(context)) {
            new UtilsToast(context, "打开失败，请检查您的网络").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }
        if (BeanUserInfo.getInstance().isPcIs2Vip()) return;
        Intent intent = new Intent(context, ActivityNewPay.class);
        intent.putExtra("trigger_position", trigger_position);
        context.startActivity(intent);
    }

    /**
     * Makes the status bar translucent and sizes the placeholder npFullHeadView to the status bar
     * height, so the page content starts below the status bar.
     */
    private void setStateBar() {
        UtilsSystem.setTranslucentStatus(this);
        ViewGroup.LayoutParams params = payBinding.npFullHeadView.getLayoutParams();
        params.height = UtilsSystem.getStatusHeight(this);
        payBinding.npFullHeadView.setLayoutParams(params);
    }

    /**
     * Sets a static callback on ActivityLogin before opening it. The callback does nothing once
     * this activity is destroyed; otherwise, on the UI thread, it closes the screen for a
     * permanent VIP or reloads the page so the page reflects the logged-in account.
     */
    private void startLoginAc() {
        ActivityLogin.doSomethingAfterLogin = true;
        ActivityLogin.loginBehavior = () -> {
            try {
                if (isDestroyed()) return;
                runOnUiThread(() -> {
                    if (BeanUserInfo.getInstance().isPcIs2Vip()) {
                        new UtilsToast(payAcContext, "账号类型已是永久会员，无需再购买").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                        finish();
                    } else loadWebPage();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        startActivity(new Intent(payAcContext, ActivityLogin.class));
    }

    /**
     * Window attributes are applied after the first show(), which stretches the dialog to the full
     * screen width at the bottom. Because it cannot be cancelled by the back button or by outside
     * taps, only the close and confirm buttons dismiss it.
     */
    private void showPayDialog() {
        if (payMoneyDialog == null) {
            payMoneyDialog = new AlertDialog.Builder(this).create();
            View dlgV = getLayoutInflater().inflate(R.layout.new_pay_sure_dialog, null);
            payMoneyDialog.setView(dlgV);
            payMoneyDialog.show();
            Window win = payMoneyDialog.getWindow();
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.BOTTOM);
            lp.x = 0;
            lp.y = 0;
            lp.width = getResources().getDisplayMetrics().widthPixels;
            win.setAttributes(lp);
            initDialogViewAndClick(dlgV);
            payMoneyDialog.setCancelable(false);
            payMoneyDialog.setCanceledOnTouchOutside(false);
        }
        payMoneyDialog.show();
    }

    /**
     * Fills in the package name and price once, when the dialog is built. The two method rows swap
     * the selection icons and set pt_id, the close icon only dismisses, and confirm dismisses and
     * then calls gotoPay.
     */
    private void initDialogViewAndClick(View dlgV) {
        dlgV.findViewById(R.id.iv_cancel_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: 关闭弹窗");
                if (payMoneyDialog != null) {
                    payMoneyDialog.dismiss();
                    payMoneyDialog = null;
                }
            }
        });
        ((TextView) dlgV.findViewById(R.id.tv_pay_package)).setText(payment_package);
        ((TextView) dlgV.findViewById(R.id.tv_big_money)).setText(price);
        final ImageView ivSelectWc = dlgV.findViewById(R.id.iv_wc_select);
        final ImageView ivSelectZfb = dlgV.findViewById(R.id.iv_alipay_select);
        dlgV.findViewById(R.id.tv_wc_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSelectWc.setBackgroundResource(R.drawable.blue_sure);
                ivSelectZfb.setBackgroundResource(R.drawable.blue_cancel);
                pt_id = "51";
            }
        });
        dlgV.findViewById(R.id.tv_alipay_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSelectZfb.setBackgroundResource(R.drawable.blue_sure);
                ivSelectWc.setBackgroundResource(R.drawable.blue_cancel);
                pt_id = "53";
            }
        });
        dlgV.findViewById(R.id.tv_pay_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: 去支付");
                if (payMoneyDialog != null) {
                    payMoneyDialog.dismiss();
                    payMoneyDialog = null;
                }
                // The pay dialog is dismissed first, so only the waiting dialog that gotoPay opens
                // remains visible.
                gotoPay();
            }
        });
    }

    /**
     * Sets up the back button, the WebView client, the settings and the bridge, and loads the page
     * last so the "pay" interface is present when the page script runs.
     */
    private void initView() {
        payBinding.npIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payBinding.npTitle.setAlpha(1);
        payBinding.npWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Agreement links leave the WebView: they are opened with ACTION_VIEW in another
                // app, and true is returned so the WebView does not load them itself.
                if (url.contains("generalAgreement")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading overlay is shown at each page start and hidden at each finish,
                // including the about:blank load done after a network error.
                payBinding.rlPolicyLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                payBinding.rlPolicyLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //-2网络不可用,-6无法连接到服务器,-8连接超时
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                    view.loadUrl("about:blank");
                    payBinding.npWeb.setVisibility(View.GONE);
                    payBinding.rlPayNoInternet.setVisibility(View.VISIBLE);
                }
            }
        });
        payBinding.npWeb.setVerticalScrollBarEnabled(false);//是否显示竖直方向的滚动条
        payBinding.npWeb.setHorizontalScrollBarEnabled(false);//滚动条不显示
        payBinding.npWeb.setBackgroundResource(R.drawable.bg_mine);
        WebSettings settings = payBinding.npWeb.getSettings();

        // JavaScript must be enabled for the page to call the bridge. LOAD_NO_CACHE makes each
        // load fetch the page from the network rather than from the cache.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//禁用缓存
        // support zoom
        settings.setSupportZoom(true);
        // Text zoom is fixed at 100 percent, so the system font size setting does not rescale the
        // page.
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        // change page adapt screen size
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(true);

        // Exposed to page script as window.pay. The bridge object only becomes visible to pages
        // loaded after this call, which is why loadWebPage comes after it.
        payBinding.npWeb.addJavascriptInterface(new NewAndroidToJs(), "pay");
        loadWebPage();
    }

    private void loadWebPage() {
        // The query parameters come from UtilsUrlParam using trigger_position; the same URL is
        // loaded first and again after login.
        String urlParam = UtilsUrlParam.getPayWebUrl(null, trigger_position);
        Log.d(TAG, "loadWebPage: " + APPInfo.AppID.urlBase + "/Pay/AppTemplatePay?" + urlParam);
        payBinding.npWeb.loadUrl(APPInfo.AppID.urlBase + "/Pay/AppTemplatePay?" + urlParam);
    }

    public final class NewAndroidToJs {
        @JavascriptInterface
        public void dubPay(String param) {
            Log.d(TAG, "dubPay: msg = " + param);
            try {
                sendJSON = new JSONObject(param);
                p_id = sendJSON.getString("p_id");
                price = sendJSON.getString("price");
                payment_package = sendJSON.getString("p_package");
                if (sendJSON.has("coupon_id")) {
                    coupon_id = sendJSON.getString("coupon_id");
                    if (!coupon_id.isEmpty()) {
                        if (sendJSON.has("coupon_money"))
                            coupon_money = sendJSON.getString("coupon_money");
                        if (sendJSON.has("coupon_discount"))
                            coupon_discount = sendJSON.getString("coupon_discount");
                    }
                }
                // A user who is not logged in is sent to login first; after login the page is
                // reloaded and they tap pay again. This runs on the bridge's thread, so the dialog
                // is shown on the UI thread.
                if (BeanUserInfo.isSuccessLogin()) runOnUiThread(ActivityNewPay.this::showPayDialog);
                else startLoginAc();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void dubLogin() {
            if (BeanUserInfo.isSuccessLogin()) return;
            startLoginAc();
        }
    }

    /**
     * Closes any existing waiting dialog first, so repeated calls from gotoPay and onResume leave
     * a single one on screen. The dialog is centred and undimmed, and its width is the screen
     * width divided by 2.5 (432 px on a 1080 px wide screen).
     */
    private void showWaitingDialog() {
        closeWaitDlg("before show");
        waiting = new AlertDialog.Builder(ActivityNewPay.this).create();
        //设置对话框布局
        View dlgV = getLayoutInflater().inflate(R.layout.pay_dialog, null);
        waiting.setView(dlgV);
        waiting.show();
        //设置宽高
        Window mWindow = waiting.getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        //调整位置
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setDimAmount(0f);
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels / 2.5);
        mWindow.setAttributes(lp);
        waiting.setCancelable(false);
        waiting.setCanceledOnTouchOutside(false);
        waiting.show();
    }

    /**
     * Login is checked again because it can change between dubPay and confirm. A logged-out user
     * gets an error log, a toast and the login screen instead of an order.
     */
    private void gotoPay() {
        if (!BeanUserInfo.isSuccessLogin()) {
            errorLogSend(true);
            return;
        }
        showWaitingDialog();
        if (handlePayTask == null) handlePayTask = new HandlePayTask();
        // The flag is set before the payment starts so that onResume re-checks the order if the
        // screen comes back while the payment is in flight. Each payment callback clears the flag.
        MyApplication.getInstance().isStartWXPay = true;
        String orderParam = UtilsUrlParam.makeOrderParams(sendJSON, pt_id);
        // Only the wechat path separates "cancel" from other failures; the zfb path treats every
        // result other than "success" as a failure.
        if (pt_id.equals("51")) {
            handlePayTask.wechatPayService(this, orderParam, payResult -> {
                MyApplication.getInstance().isStartWXPay = false;
                switch (payResult) {
                    case "success":
                        checkOrderState(false);
                        break;
                    case "cancel":
                        handleOtherStatus("支付取消");
                        break;
                    default:
                        handleOtherStatus("支付失败");
                        break;
                }
            });
        } else if (pt_id.equals("53")) {
            handlePayTask.zfbPayService(this, orderParam, payResult -> {
                MyApplication.getInstance().isStartWXPay = false;
                if (payResult.equals("success")) {
                    checkOrderState(false);
                } else {
                    handleOtherStatus("支付失败");
                }
            });
        }
    }

    /**
     * Ends a failed or cancelled attempt on the UI thread: it clears the in-flight flag, drops the
     * waiting dialog and shows msg.
     */
    private void handleOtherStatus(String msg) {
        runOnUiThread(() -> {
            MyApplication.getInstance().isStartWXPay = false;
            closeWaitDlg("handleOtherStatus");
            new UtilsToast(payAcContext, msg).show(Toast.LENGTH_SHORT, Gravity.CENTER, false);
        });
    }

    /**
     * Called after the server confirms the order. On success it closes the waiting dialog, shows a
     * toast, posts the behaviour log and closes the screen; on error it reports that notifying the
     * server failed.
     */
    private void refreshUserData(String u_id) {
        RetrofitOKHttp.getPcData(u_id, new IStatusCallback() {
            @Override
            public void success() {
                closeWaitDlg("会员购买getPcData");
                new UtilsToast(payAcContext, "支付成功").show(Toast.LENGTH_SHORT, Gravity.CENTER, true);
                behaviorLogHandle();
                finish();
            }

            @Override
            public void error(String msg) {
                handleOtherStatus("通知后台失败，请检测网络");
            }
        });
    }

    /**
     * Builds a two-level JSON log: the purchase details are stored as a string in log_content,
     * inside an outer record that holds the session, user and source fields.
     */
    private void behaviorLogHandle() {
        String uId = BeanUserInfo.getInstance().getU_id();
        String src = BeanServerInfo.getInstance().getVersion_information();
        String time = Long.toString(System.currentTimeMillis());
        // Pads session_id to 32 characters: a 13-character millisecond string gets 19 random
        // characters appended, and a string of 32 or more characters is cut to 32.
        String sessionId = time.length() >= 32 ? time.substring(0, 32) : time + UtilsUrlParam.getRandomString(32 - time.length());
        Map<String, String> mapInfo = new HashMap<>();
        mapInfo.put("function_model", "my");
        mapInfo.put("trigger_position", trigger_position);
        mapInfo.put("payment_package", payment_package);
        mapInfo.put("user_type", user_typ);
        JSONObject jsonInfo = new JSONObject(mapInfo);
        Map<String, String> mapInfo2 = new HashMap<>();
        mapInfo2.put("session_id", sessionId);
        mapInfo2.put("u_id", uId);
        mapInfo2.put("log_src", src);
        mapInfo2.put("log_type", "1");
        mapInfo2.put("log_content", jsonInfo.toString());
        JSONObject json = new JSONObject(mapInfo2);
        String sendStr = json.toString();
        String str = "YOUR_LOG_SIGN_KEY";
        // The sign is the uppercase MD5 of the exact data string followed by the key string. It is
        // sent with send_time and source_sys as query parameters, and the request's outcome is
        // only logged.
        String sign = UtilsUrlParam.stringToMD5(sendStr + str);
        String url = APPInfo.AppID.dataPbeBase + "/logs/appClientlogs" + "?source_sys=" + "jz_screen_app" +
                "&data=" + sendStr + "&send_time=" + time + "&sign=" + sign.toUpperCase();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "behaviorLogHandle onError: e = " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "behaviorLogHandle onResponse: response = " + response);
            }
        });
    }

    /**
     * Uses the same record layout and signing as behaviorLogHandle, except that uId_is_null holds
     * the user type value and is_before_sure_pay is added. The map values are Objects here, so the
     * flag goes into the JSON as a boolean.
     */
    private void errorLogSend(boolean isBeforeSurePay) {
        Map<String, Object> infoMap = new HashMap<>();
        String uId = BeanUserInfo.getInstance().getU_id();
        infoMap.put("function_model", "my");
        infoMap.put("trigger_position", trigger_position);
        infoMap.put("payment_package", payment_package);
        infoMap.put("uId_is_null", user_typ);
        infoMap.put("is_before_sure_pay", isBeforeSurePay);
        JSONObject jsonInfo = new JSONObject(infoMap);
        String src = BeanServerInfo.getInstance().getVersion_information();
        String time = Long.toString(System.currentTimeMillis());
        String sessionId = time.length() >= 32 ? time.substring(0, 32) : time + UtilsUrlParam.getRandomString(32 - time.length());
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("session_id", sessionId);
        dataMap.put("u_id", uId);
        dataMap.put("log_src", src);
        dataMap.put("log_type", "1");
        dataMap.put("log_content", jsonInfo.toString());
        JSONObject sendJson = new JSONObject(dataMap);
        String sendStr = sendJson.toString();
        String url = APPInfo.AppID.dataPbeBase + "/logs/appClientlogs" + "?source_sys=" + "jz_screen_app" +
                "&data=" + sendStr + "&send_time=" + time + "&sign=" + UtilsUrlParam.stringToMD5((sendStr + "YOUR_LOG_SIGN_KEY")).toUpperCase();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                UtilLog.debug("errorLogSend", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                UtilLog.debug("errorLogSend onResponse: response = ", response);
            }
        });
        // Once the log request is queued, the user is told to log in again, the login screen opens
        // and this screen closes, whatever the outcome of the log request.
        runOnUiThread(() -> {
            new UtilsToast(payAcContext, "账号状态异常，请重新登录").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            startLoginAc();
            finish();
        });
    }

    /**
     * The null check and the reset after dismiss make a call with no dialog open do nothing.
     */
    private void closeWaitDlg(String mark) {
        if (waiting != null) {
            waiting.dismiss();
            waiting = null;
        }
    }

    /**
     * Confirms the current order with the server through JobExecutor. run returns null on
     * confirmation or a user-facing message otherwise, and onMainThread acts on that result.
     * justCheck is true for the onResume check, where a failure keeps the order and shows nothing.
     */
    private void checkOrderState(boolean justCheck) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<String>() {
            @Override
            public String run() {
                String o_id = OrderInfo.getInstance().getO_id();
                // Without a stored order id there is nothing to confirm, so no request is made.
                if (o_id == null) return "无待支付订单";
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();
                FormBody.Builder builder = new FormBody.Builder()
                        .add("o_id", OrderInfo.getInstance().getO_id())
                        .add("package_name", ProServiceInfo.getInstance().getPack_name())
                        .add("imei", Optional.ofNullable(BDClass.getIMEI()).orElse(""))
                        .add("oaid", Optional.ofNullable(BDClass.getOAID()).orElse(""));
                Request request = new Request.Builder()
                        .url(APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPaySuccess")
                        .post(builder.build()).build();
                // Retry trace: retryCount goes 0, 1, 2, 3, so the request is sent up to four
                // times. A timeout on the fourth send raises the count to 4, which fails the check
                // and returns the network message. Any other IOException returns at once.
                int retryCount = 0;
                while (retryCount <= MAX_RETRY) {
                    Call call = client.newCall(request);
                    try (Response response = call.execute()) {
                        try {
                            // A non-200 code or a missing result counts as a failure. Otherwise
                            // the purchase is reported through BDClass with a label chosen by
                            // pt_id, and null is returned. A body that is not valid JSON falls
                            // into the inner catch.
                            JSONObject jsonResp = new JSONObject(response.body().string());
                            if (jsonResp.getInt("code") != 200) return "获取订单结果失败，请检测网络";
                            if (!jsonResp.has("result")) return "获取订单结果失败，请检测网络";
                            if (pt_id.equals("51"))
                                BDClass.purchase(pt_id, payment_package, p_id, 1, "wechat", "$", price);
                            else
                                BDClass.purchase(pt_id, payment_package, p_id, 1, "zfb", "$", price);
                        } catch (Exception e) {
                            return "刷新状态失败，请重启应用";
                        }
                        return null;
                    } catch (IOException e) {
                        Log.d(TAG, "checkOrderState-onFailure: retryCount = " + retryCount);
                        Log.d(TAG, "checkOrderState-onFailure: " + e);
                        retryCount++;
                        boolean b1 = e instanceof SocketTimeoutException;
                        boolean b2 = e instanceof ConnectException;
                        if ((b1 || b2) && (retryCount <= MAX_RETRY)) continue; //SocketTimeoutException->连接后访问超时
                        else return "获取订单状态失败，请检测网络";
                    }
                }
                return "未知状态";
            }

            @Override
            public void onMainThread(String result) {
                Log.d(TAG, "onMainThread: closeWaitDlg");
                // The waiting dialog is closed for every result. null resets the order and
                // refreshes the user data. A message resets the order and is shown only when the
                // check was started by a payment callback.
                closeWaitDlg("checkOrderState");
                if (result == null) {
                    OrderInfo.getInstance().resetOrder();
                    refreshUserData(BeanUserInfo.getInstance().getU_id());
                    return;
                }
                if (!justCheck) {
                    OrderInfo.getInstance().resetOrder();
                    handleOtherStatus(result);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isStartWXPay) {
            Log.d(TAG, "onMainThread: closeWaitDlg");
            showWaitingDialog();
            checkOrderState(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        closeWaitDlg("stop Page");
    }
}
