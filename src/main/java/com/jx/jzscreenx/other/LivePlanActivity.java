/*
 * Shows a live-streaming plan page in a WebView, with a header title that changes by page type.
 * Links that contain "appFlag" load in place and mark the next page start as a tutorial; every
 * other link is handed to an external app through ACTION_VIEW. The header back button and the
 * system back key both step back through the page history before finishing, and onDestroy empties
 * and frees the WebView.
 */
package com.jx.jzscreenx.other;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jx.jzscreenx.KeFu.UtilKeFu;
import com.jx.jzscreenx.databinding.ActivityLivePlanBinding;

public class LivePlanActivity extends AppCompatActivity {

    private ActivityLivePlanBinding planBinding;
    private WebView webView;
    /**
     * Set by shouldOverrideUrlLoading just before an in-place load, then read once and cleared by
     * the next onPageStarted.
     */
    private boolean haveInShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        planBinding = ActivityLivePlanBinding.inflate(getLayoutInflater());
        setContentView(planBinding.getRoot());

        initWebView();
        initWebSetting();

        planBinding.lpTitle.commonBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Steps back through the WebView history first; the activity finishes only when
                // there is nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        planBinding.lpTitle.commonWvKefu.setOnClickListener(view -> {
            UtilKeFu.openInWebView(LivePlanActivity.this, "android_livePlan_page");
        });

    }

    private void initWebView() {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);  //设置layoutParams
        // Built with the application context and added to llWebPlan in code; onDestroy removes and
        // destroys it.
        webView = new WebView(getApplicationContext());   //初始化WebView
        webView.setLayoutParams(layoutParams);
        planBinding.llWebPlan.addView(webView);   //添加
    }

    private void initWebSetting() {
        WebSettings webSettings = webView.getSettings();  //对WebSettings进行设置
        webSettings.setSupportZoom(true);          //支持页面缩放
        webSettings.setBuiltInZoomControls(true); //启用内置的缩放控件
        webSettings.setUseWideViewPort(true);     //支持viewport
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        webSettings.setDisplayZoomControls(true);
        webSettings.setTextZoom(100);             //字体页面恒定缩放

        webSettings.setJavaScriptEnabled(true);   //启用js功能
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   //设置缓存模式,不使用缓存
        String url = "https://www.vendor-site.example/projectionIndex?wap=2"; //要加载的网址
        webView.loadUrl(url);
        //设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A page reached through an "appFlag" link gets the tutorial title; any other
                // start, such as the first load, gets the plan title.
                if (haveInShow){
                    planBinding.lpTitle.commonName.setText("直播教程");
                    haveInShow = false;
                }else {
                    planBinding.lpTitle.commonName.setText("直播方案");
                }
                planBinding.rlPlanLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                planBinding.rlPlanLoading.setVisibility(View.GONE);
            }

            //WebView错误界面
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only host-lookup, connect and timeout failures blank the page and show the
                // no-internet layer; other errors leave the page in place.
                if(errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                    view.loadUrl("about:blank");
                    planBinding.rlPlanNoInternet.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 教程页在当前WebView打开，其他链接交给外部应用
                if (url.contains("appFlag")){
                    // A URL containing "appFlag" anywhere, for example as a query parameter,
                    // returns false through super, so this WebView loads it itself.
                    haveInShow = true;
                    return super.shouldOverrideUrlLoading(view, url);
                }else {
                    haveInShow = false;
                    // Other links open in whatever app handles ACTION_VIEW for the URI; if no app
                    // can, the exception is only logged and the link is dropped.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {//没有应用能打开此链接
                        e.printStackTrace();
                    }
                    // Returning true tells the WebView not to load the link, since it was handed
                    // elsewhere.
                    return true;
                }
            }
        });

    }

    //销毁
    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page and history are emptied and the view detached before destroy; nulling the
            // field makes the null check skip a second teardown.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;

        }
        super.onDestroy();
    }

    //后退执行
    @Override
    public void onBackPressed() {
        // Behaves like the header back button: history first, then finish.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


}
