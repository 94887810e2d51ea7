/*
 * Shows one page in a WebView created at runtime. onCreate reads the title, address and
 * help-button flag from the intent. initWebView adds the view to llPolicy and sets a client that
 * toggles the loading overlay and swaps in the no-network view on connection errors. Back walks
 * the page history before closing, and onDestroy detaches and destroys the view.
 */
package com.jx.jzscreenx.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzscreenx.KeFu.UtilKeFu;
import com.jx.jzscreenx.databinding.ActivityUserBinding;

/**
 * 通用网页页面。extras: "name" 标题，"url" 网址（可为 null），"isNeedKefu" 是否显示客服入口（默认 true）。
 */
public class ActivityWebView extends AppCompatActivity {

    private ActivityUserBinding webBinding;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webBinding = ActivityUserBinding.inflate(getLayoutInflater());
        setContentView(webBinding.getRoot());

        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        // A missing extra means the help button is shown; AboutActivity passes false.
        boolean isNeedKefu = getIntent().getBooleanExtra("isNeedKefu", true);

        webBinding.userAgreeTitle.commonName.setText(name);
        webBinding.userAgreeTitle.commonBack.setOnClickListener(view -> onBackPressed());
        webBinding.userAgreeTitle.commonWvKefu.setVisibility(isNeedKefu ? View.VISIBLE : View.GONE);
        webBinding.userAgreeTitle.commonWvKefu.setOnClickListener(view ->
                UtilKeFu.openInWebView(ActivityWebView.this, "android_help_page"));

        initWebView();
        if (url != null) {
            webView.loadUrl(url);
        } else {
            // With no address nothing loads, so the client never hides the overlay; it is hidden
            // here instead.
            webBinding.rlPolicyLoading.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        // Attached by code to llPolicy, which is why onDestroy removes it from that parent itself.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webBinding.llPolicy.addView(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Fixed at 100%, so the system font size does not rescale the page.
        webSettings.setTextZoom(100);
        // Every load goes to the network, so there is no cached copy to fall back on offline.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webBinding.rlPolicyLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webBinding.rlPolicyLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //-2网络不可用,-6无法连接到服务器,-8连接超时
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                    // Only host-lookup, connect and timeout errors replace the page with a blank
                    // one and show the no-network view; other errors leave the page as it is.
                    view.loadUrl("about:blank");
                    webBinding.llPolicy.setVisibility(View.GONE);
                    webBinding.rlPolicyNoInternet.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 先在网页历史中后退，没有历史时关闭页面
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
