/*
 * Shows a server-hosted purchase page in a WebView, but only after a background check via
 * HandleUninstallPayUtil says this flow applies; otherwise it may hand off to ActivityNewPay and
 * closes. The page calls back through a JavaScript bridge named "salepay", which fills the order
 * fields and opens a bottom confirm dialog. Confirming starts a WeChat (pt_id "51") or Alipay
 * ("53") payment through HandlePayTask. The application-wide isStartWXPay flag marks a payment in
 * progress, so onResume re-checks the order with the server. A confirmed order refreshes user data
 * and finishes; other results show a toast.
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
import android.webkit.WebChromeClient;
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
import com.jx.jzscreenx.databinding.ActivitySalePayBinding;
import com.jx.jzscreenx.ui.mine.MineFragment;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;
import com.jx.jzscreenx.utils.UtilsUrlParam;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活/卸载时的支付页面
 */
public class ActivitySalePay extends AppCompatActivity {
    private static final String TAG = "ActivitySalePay";
    private ActivitySalePayBinding salePayBinding;
    private AlertDialog waiting;
    private Context spContext;
    /**
     * Payment channel code read by gotoPay and checkOrderState: "51" takes the WeChat branch, "53"
     * the Alipay branch; the dialog's channel rows switch it.
     */
    private String pt_id = "51";
    /**
     * p_id, price and payment_package start with defaults that dubPay overwrites from the page
     * JSON; p_id is also sent in the page URL.
     */
    private String p_id = "14666";
    private String price = "998";
    private String payment_package = "贪玩蓝月套餐";
    /**
     * Stays null until the page sends a coupon_id; while null, getPayUrl leaves the coupon_id
     * parameter out.
     */
    private String coupon_id;
    private String coupon_money;
    private String coupon_discount;
    /**
     * Raw JSON from the page's dubPay call, handed to UtilsUrlParam.makeOrderParams when paying;
     * null until dubPay parses successfully.
     */
    private JSONObject sendJSON = null;
    /**
     * Built lazily by showPayDialog and set back to null on cancel or confirm, so the next
     * showPayDialog rebuilds it with the current package and price.
     */
    private AlertDialog payMoneyDialog;
    private HandlePayTask handlePayTask;
    private static final long RETRY_BASE_DELAY = 1000;
    /**
     * Number of extra attempts checkOrderState makes after a timeout or connect failure, so at
     * most MAX_RETRY + 1 requests in total.
     */
    private static final int MAX_RETRY = 3;

    /**
     * Makes the status bar translucent, then sets spFullHeadView to the status bar height so the
     * page content starts below the status bar instead of under it.
     */
    private void setStateBar() {
        //设置状态栏透明模式
        UtilsSystem.setTranslucentStatus(this);
        //修改补齐状态栏的布局高度属性
        ViewGroup.LayoutParams lp = salePayBinding.spFullHeadView.getLayoutParams();
        lp.height = UtilsSystem.getStatusHeight(this);
        salePayBinding.spFullHeadView.setLayoutParams(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        salePayBinding = ActivitySalePayBinding.inflate(getLayoutInflater());
        setContentView(salePayBinding.getRoot());
        spContext = this;
        // Counted on every creation of this screen; getPayUrl sends the count to the server as
        // isTwice.
        MyApplication.getInstance().openUninstallTimes++;
        setStateBar();
        salePayBinding.npIvBack.setOnClickListener(v -> finish());
        // The API check runs in run() through JobExecutor, and its Boolean result is delivered to
        // onMainThread, which decides between loading the page and leaving.
        final JobExecutor.Task<Boolean> checkTask = new JobExecutor.Task<Boolean>() {
            @Override
            public Boolean run() {
                return HandleUninstallPayUtil.checkUninstallAPI(spContext);
            }

            @Override
            public void onMainThread(Boolean result) {
                // The check can finish after the user has already pressed back, so a closing
                // activity must not start loading the WebView.
                if (isFinishing() || isDestroyed())
                    return;
                if (result) {
                    initWeb();
                } else {
                    // When the check fails, only users who are not permanent members (isPcIs2Vip)
                    // are passed to ActivityNewPay with "open"; in every case this screen then
                    // finishes.
                    if (!BeanUserInfo.getInstance().isPcIs2Vip()) {
                        ActivityNewPay.sCreatePayAc(ActivitySalePay.this, "open");
                    }
                    finish();
                }
            }
        };
        JobExecutor.getInstance().execute(checkTask);
    }

    private void initWeb() {
        salePayBinding.npWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Agreement links open through ACTION_VIEW in an external app, and returning true
                // stops this WebView from loading them itself.
                if (url.contains("generalAgreement")) {//协议
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                salePayBinding.rlPolicyLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                salePayBinding.rlPolicyLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Only host-lookup, connect and timeout errors swap in the no-internet layout; any
                // other error code leaves the WebView as it is.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                    //报错，进行报错布局显示
                    webView.loadUrl("about:blank");//避免出现默认的错误界面
                    salePayBinding.npWeb.setVisibility(View.GONE);
                    salePayBinding.rlPayNoInternet.setVisibility(View.VISIBLE);
                }
            }
        });
        //取消滚动条
        salePayBinding.npWeb.setVerticalScrollBarEnabled(false);
        salePayBinding.npWeb.setHorizontalScrollBarEnabled(false);
        WebSettings webSet = salePayBinding.npWeb.getSettings();
        webSet.setJavaScriptEnabled(true);//启用JS
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);//是否允许JS自动打开新窗口
        webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存
        webSet.setSupportZoom(true);//支持缩放，默认true
        webSet.setTextZoom(100);//文字缩放百分比
        webSet.setBuiltInZoomControls(false);//关闭内置缩放
        webSet.setUseWideViewPort(true);
        webSet.setLoadWithOverviewMode(true);
        webSet.setDisplayZoomControls(true);
        webSet.setDomStorageEnabled(true);
        salePayBinding.npWeb.setWebChromeClient(new WebChromeClient());
        // Exposes NewAndroidToJs to page scripts as window.salepay, for example
        // salepay.dubPay(json). It is registered before loadWebPage so the first page load can
        // already see it.
        salePayBinding.npWeb.addJavascriptInterface(new NewAndroidToJs(), "salepay");
        loadWebPage();
    }

    public final class NewAndroidToJs {
        @JavascriptInterface
        public void dubPay(String jsonStr) {
            Log.d(TAG, "dubPay: msg = " + jsonStr);
            try {
                // The keys p_id, price and p_package are required. If one is missing, getString
                // throws JSONException, which is caught and logged, so no dialog opens, but
                // sendJSON and any fields already read keep the new values.
                sendJSON = new JSONObject(jsonStr);
                p_id = sendJSON.getString("p_id");
                price = sendJSON.getString("price");
                payment_package = sendJSON.getString("p_package");
                if (sendJSON.has("coupon_id")) {//存在优惠券id
                    coupon_id = sendJSON.getString("coupon_id");
                    // An empty coupon_id is still stored and, being non-null, still goes into the
                    // page URL. In that case coupon_money and coupon_discount are not read and
                    // keep any earlier values.
                    if (!coupon_id.isEmpty()) {
                        if (sendJSON.has("coupon_money")) {
                            coupon_money = sendJSON.getString("coupon_money");
                        }
                        if (sendJSON.has("coupon_discount")) {
                            coupon_discount = sendJSON.getString("coupon_discount");
                        }
                    }
                }
                if (BeanUserInfo.isSuccessLogin()) {//用户已登录，对话框在UI线程显示
                    runOnUiThread(ActivitySalePay.this::showPayDialog);
                } else {
                    startLoginAc();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void dubLogin() {//点击登录
            if (BeanUserInfo.isSuccessLogin()) { //用户已登录
                return;
            }
            startLoginAc();
        }
    }

    /**
     * Runs on the UI thread because it is called from payment callbacks and background task
     * results. Clearing isStartWXPay stops onResume from checking the order again.
     */
    private void handleOtherStatus(String toastStr) {
        runOnUiThread(() -> {
            //设置状态为点击关闭，为了之后检测订单时使用
            MyApplication.getInstance().isStartWXPay = false;
            closeWaitDlg();
            new UtilsToast(spContext, toastStr).show(Toast.LENGTH_SHORT, Gravity.CENTER, false);
        });
    }

    /**
     * Refreshes the user's data from the server after a confirmed payment. Only on success does it
     * close the waiting dialog and finish; on error it only shows a toast and the screen stays
     * open.
     */
    private void afterSuccessPay() {
        RetrofitOKHttp.getPcData(BeanUserInfo.getInstance().getU_id(), new IStatusCallback() {
            @Override
            public void success() {
                closeWaitDlg();
                new UtilsToast(ActivitySalePay.this, "支付成功").show(Toast.LENGTH_SHORT, Gravity.CENTER, true);
                finish();
            }

            @Override
            public void error(String s) {
                new UtilsToast(ActivitySalePay.this, "刷新用户数据失败，请检测网络").show(Toast.LENGTH_LONG, Gravity.CENTER);
            }
        });
    }

    private void showPayDialog() {
        if (payMoneyDialog == null) {
            payMoneyDialog = new AlertDialog.Builder(this).create();
            View DlgView = getLayoutInflater().inflate(R.layout.new_pay_sure_dialog, null);
            payMoneyDialog.setView(DlgView);
            payMoneyDialog.show();
            Window window = payMoneyDialog.getWindow();
            // The window is made transparent, placed at the bottom and given the full screen
            // width, so the layout looks like a bottom sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);//底部显示
            lp.x = 0;
            lp.y = 0;
            lp.width = getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(lp);
            initDialogViewAndClick(DlgView);
            // Back and outside taps cannot close the dialog; only the cancel icon or the pay
            // button dismiss it.
            payMoneyDialog.setCancelable(false);
            payMoneyDialog.setCanceledOnTouchOutside(false);
        }
        payMoneyDialog.show();
    }

    /**
     * Fills the package name and price from the fields dubPay set, and wires the channel rows,
     * which swap the two tick icons and set pt_id.
     */
    private void initDialogViewAndClick(View DlgView) {
        View ivCancel = DlgView.findViewById(R.id.iv_cancel_pay);
        ivCancel.setOnClickListener(v -> {
            if (payMoneyDialog != null) {
                payMoneyDialog.dismiss();
                payMoneyDialog = null;
            }
        });
        TextView tvPayPackage = DlgView.findViewById(R.id.tv_pay_package);
        tvPayPackage.setText(payment_package);
        TextView tvMoney = DlgView.findViewById(R.id.tv_big_money);
        tvMoney.setText(this.price);
        ImageView ivWcSelect = DlgView.findViewById(R.id.iv_wc_select);
        ImageView ivAlSelect = DlgView.findViewById(R.id.iv_alipay_select);
        View wcView = DlgView.findViewById(R.id.tv_wc_view);
        wcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWcSelect.setBackgroundResource(R.drawable.blue_sure);
                ivAlSelect.setBackgroundResource(R.drawable.blue_cancel);
                pt_id = "51";
            }
        });
        View alView = DlgView.findViewById(R.id.tv_alipay_view);
        alView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAlSelect.setBackgroundResource(R.drawable.blue_sure);
                ivWcSelect.setBackgroundResource(R.drawable.blue_cancel);
                pt_id = "53";
            }
        });
        View tvPay = DlgView.findViewById(R.id.tv_pay_sure_btn);
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dropped before paying, so a later dubPay builds a fresh one
                // showing the new package.
                if (payMoneyDialog != null) {
                    payMoneyDialog.dismiss();
                    payMoneyDialog = null;
                }
                Log.d(TAG, "onClick: 去支付");
                gotoPay();
            }
        });
    }

    private void gotoPay() {
        // Login can lapse between opening the dialog and paying. In that case the mine screen's
        // login state is reset and the login flow starts instead of an order.
        if (!BeanUserInfo.isSuccessLogin()) {
            new UtilsToast(spContext, "账号状态异常，请重新登录").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            MineFragment.mineViewModel.setIsLogin(false);
            startLoginAc();
            return;
        }
        showWaitingDialog();
        if (handlePayTask == null)
            handlePayTask = new HandlePayTask();
        // Set before launching the pay app, so onResume treats returning here as a payment to
        // verify. The same flag is used for both the WeChat and Alipay channels.
        MyApplication.getInstance().isStartWXPay = true;
        String orderParam = UtilsUrlParam.makeOrderParams(sendJSON, pt_id);
        if (pt_id.equals("51")) {
            // Each callback clears the flag first so a later onResume does not run a second check.
            // "success" verifies with the server; "fail", "cancel" and any unknown string end in a
            // failure or cancel toast.
            handlePayTask.wechatPayService(this, orderParam, payResult -> {
                MyApplication.getInstance().isStartWXPay = false;
                switch (payResult) {
                    case "success":
                        checkOrderState(false);
                        break;
                    case "fail":
                        handleOtherStatus("支付失败");
                        break;
                    case "cancel":
                        handleOtherStatus("支付取消");
                        break;
                    default:
                        handleOtherStatus("支付失败");
                }
            });
        } else if (pt_id.equals("53")) {
            // Alipay results have only two outcomes here: "success" goes to server verification
            // and any other string counts as a failure.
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

    private void startLoginAc() {
        // Passes a callback to ActivityLogin through static fields; the lambda holds this
        // activity. After login, a permanent member gets a toast and the screen closes; anyone
        // else gets the page reloaded so the URL carries the new u_id and m_id.
        ActivityLogin.doSomethingAfterLogin = true;
        ActivityLogin.loginBehavior = () -> {
            try {
                // Login can finish after this screen was destroyed, and then there is nothing left
                // to update.
                if (isDestroyed())
                    return;
                runOnUiThread(() -> {
                    if (BeanUserInfo.getInstance().isPcIs2Vip()) {
                        new UtilsToast(spContext, "账号类型已是永久会员，无需再购买").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                        finish();
                    } else
                        loadWebPage();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        Intent intent = new Intent(spContext, ActivityLogin.class);
        startActivity(intent);
    }

    private void showWaitingDialog() {
        // Any earlier waiting dialog is closed first, so the field refers to the only one that is
        // open.
        closeWaitDlg();
        waiting = new AlertDialog.Builder(this).create();
        View DlgView = getLayoutInflater().inflate(R.layout.pay_dialog, null);
        waiting.setView(DlgView);
        waiting.show();
        Window window = waiting.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);//居中显示
        window.setDimAmount(0f);//去灰白阴影
        lp.x = 0;
        lp.y = 0;
        // The dialog is 1/2.5 of the screen width, for example 1080 px gives 432 px.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels / 2.5);
        window.setAttributes(lp);
        waiting.setCancelable(false);//点击返回键不取消对话框
        waiting.setCanceledOnTouchOutside(false);//点击屏幕不取消对话框
        waiting.show();
    }

    private void loadWebPage() {
        String url = getPayUrl();
        Log.d(TAG, "loadWebPage: payUrl = " + url);
        salePayBinding.npWeb.loadUrl(url);
    }

    private String getPayUrl() {//获取优惠购买的链接
        // The TreeMap sorts keys in ascending order, so the query and signature input are ordered
        // as coupon_id, isTwice, m_id, nonce_str, p_id, package_name, u_id, version_information.
        final TreeMap<String, String> params = new TreeMap<>((s, t1) -> s.compareTo(t1));
        BeanUserInfo userBean = BeanUserInfo.getInstance();
        params.put("m_id", userBean.getM_id());
        // A fresh 32-character nonce makes every generated URL and signature different.
        params.put("nonce_str", UtilsUrlParam.getRandomString(32));
        params.put("isTwice", Integer.toString(MyApplication.getInstance().openUninstallTimes));
        params.put("u_id", userBean.getU_id());
        params.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        params.put("package_name", ProServiceInfo.getInstance().getPack_name());
        if (p_id != null)
            params.put("p_id", p_id);
        if (coupon_id != null)//coupon_id没值表示没用到
            params.put("coupon_id", coupon_id);
        // The signature is computed from the map before "sign" is added, so it covers every other
        // parameter but not itself.
        params.put("sign", UtilsUrlParam.mapToMD5(params));
        return APPInfo.AppID.urlBase + "/Pay/UninstallAppPay?"
                + UtilsUrlParam.mapToString(params);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is still true only if a pay app was launched and its callback has not cleared
        // it. isInBack=true keeps a failed check silent.
        if (MyApplication.getInstance().isStartWXPay) {//启动了支付，并且未支付
            Log.d(TAG, "onMainThread: closeWaitDlg");
            showWaitingDialog();
            checkOrderState(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        closeWaitDlg();
    }

    private void closeWaitDlg() {
        if (waiting != null) {
            waiting.dismiss();
            waiting = null;
        }
    }

    /**
     * run() returns null when the server confirms the order and otherwise returns a toast message.
     * Without an o_id it returns a message straight away and sends no request.
     */
    private void checkOrderState(boolean isInBack) {
        final JobExecutor.Task<String> task = new JobExecutor.Task<String>() {
            @Override
            public String run() {
                if (OrderInfo.getInstance().getO_id() == null)
                    return "无待支付订单";
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                // IMEI and OAID fall back to empty strings because FormBody rejects null values.
                formBodyBuilder.add("o_id", OrderInfo.getInstance().getO_id())
                        .add("package_name", ProServiceInfo.getInstance().getPack_name())
                        .add("imei", Optional.ofNullable(BDClass.getIMEI()).orElse(""))
                        .add("oaid", Optional.ofNullable(BDClass.getOAID()).orElse(""));
                final RequestBody requestBody = formBodyBuilder.build();
                Request getSatusJSONReqest = new Request.Builder().
                        url(APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPaySuccess")
                        .post(requestBody)
                        .build();
                int retryCount = 0;
                // Retries happen only for timeouts and connect failures. The first failure sets
                // retryCount to 1; with MAX_RETRY 3 the fourth failure makes it 4 and returns the
                // network message. Any other IOException returns at once.
                while (retryCount <= MAX_RETRY) {
                    Call call = client.newCall(getSatusJSONReqest);
                    // try-with-resources closes each attempt's Response before a retry or a
                    // return.
                    try (Response response = call.execute()) {
                        try {
                            final JSONObject jsonBody = new JSONObject(response.body().string());
                            // A reply counts as paid only with code 200 and a "result" key. The
                            // purchase is then reported through BDClass with a "wechat" or "zfb"
                            // label, and the loop body returns null.
                            if (jsonBody.getInt("code") == 200 && jsonBody.has("result")) {
                                if (pt_id.equals("51")) {
                                    BDClass.purchase(pt_id, payment_package, p_id, 1, "wechat", "$", price);
                                } else {
                                    BDClass.purchase(pt_id, payment_package, p_id, 1, "zfb", "$", price);
                                }
                            } else
                                return "获取订单结果失败，请检测网络";
                        } catch (Exception e) {
                            // Catches a null body, unreadable text or JSON without "code", and
                            // reports them as a refresh failure instead of retrying.
                            return "刷新状态失败，请重启应用";
                        }
                    } catch (IOException e) {
                        Log.d(TAG, "checkOrderState-onFailure: retryCount = " + retryCount);
                        Log.d(TAG, "checkOrderState-onFailure: " + e);
                        retryCount++;
                        boolean isFailedByTimeout = e instanceof SocketTimeoutException;
                        boolean isFailedByNoNetwork = e instanceof ConnectException;
                        if ((isFailedByTimeout || isFailedByNoNetwork) && retryCount <= MAX_RETRY) {
                            continue;
                        }
                        return "获取订单状态失败，请检测网络";
                    }
                    return null;
                }
                return "未知状态";
            }

            @Override
            public void onMainThread(String toastStr) {
                Log.d(TAG, "onMainThread: closeWaitDlg");
                closeWaitDlg();
                // A confirmed order is reset before refreshing user data. When a check started
                // from onResume fails, the order and the isStartWXPay flag are kept with no toast,
                // so the next onResume checks again.
                if (toastStr == null) {
                    OrderInfo.getInstance().resetOrder();
                    afterSuccessPay();
                } else if (!isInBack) {
                    OrderInfo.getInstance().resetOrder();
                    handleOtherStatus(toastStr);
                }
            }
        };
        JobExecutor.getInstance().execute(task);
    }
}
