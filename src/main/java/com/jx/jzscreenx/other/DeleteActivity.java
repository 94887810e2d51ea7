/*
 * Shows an account-deletion page in a WebView above a checkbox and a delete button, and sends the
 * deletion request once the user confirms. onCreate builds the binding, sizes the status-bar
 * spacer, adds the WebView, configures and loads it, and then wires the controls. Once a page
 * finishes loading, a 5-second countdown runs, and its onFinish is the only shown code that
 * enables the text, the checkbox and the delete button. Deletion needs the box ticked and then a
 * confirmation in the dialog before cancelUserData runs. RESULT_OK is set in the success callback,
 * and RESULT_CANCELED is set when the user leaves by either back control.
 */
package com.jx.jzscreenx.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzscreenx.Login.Retrofit.RetrofitManage;
import com.jx.jzscreenx.Login.Retrofit.RetrofitOKHttp;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.databinding.ActivityDeleteBinding;
import com.jx.jzscreenx.utils.UtilTwoStyleDialog;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;
import com.jx.jzscreenx.utils.UtilsUrlParam;

public class DeleteActivity extends AppCompatActivity {

    /**
     * Set in onCreate; every other method and callback reaches its views through it, so none of
     * them may run before onCreate.
     */
    private ActivityDeleteBinding deleteBinding;
    private WebView webView;
    /**
     * Holds the latest confirmation dialog so that its button callbacks can close it.
     */
    private UtilTwoStyleDialog enquireDialog;
    /**
     * Null until the first page finishes; onDestroy cancels it so that no tick runs after the
     * views are gone.
     */
    private CountDownTimer countTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deleteBinding = ActivityDeleteBinding.inflate(getLayoutInflater());
        setContentView(deleteBinding.getRoot());

        setStateBar();
        initWebView();
        initWebSet();
        initView();
    }

    private void setStateBar() {
        UtilsSystem.setTranslucentStatus(this);
        // Sets the header spacer to the status bar's height so the title sits below the
        // translucent status bar.
        ViewGroup.LayoutParams layoutParams = deleteBinding.deleteHead.whiteCommonTitleView.getLayoutParams();
        layoutParams.height = UtilsSystem.getStatusHeight(this);
        deleteBinding.deleteHead.whiteCommonTitleView.setLayoutParams(layoutParams);
    }

    private void initWebView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);  //设置layoutParams
        // Built with the application context and added to the llCancelAccount container in code;
        // onDestroy removes and destroys it.
        webView = new WebView(getApplicationContext());   //初始化WebView
        webView.setLayoutParams(layoutParams);
        deleteBinding.llCancelAccount.addView(webView);   //添加
    }

    private void initWebSet() {
        WebSettings webSettings = webView.getSettings();  //对WebSettings进行设置
        webSettings.setJavaScriptEnabled(true);   //启用js功能
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   //设置缓存模式,不使用缓存
        webSettings.setSupportZoom(true);          //支持页面缩放
        webSettings.setTextZoom(100);             //字体页面恒定缩放
        webSettings.setBuiltInZoomControls(true); //启用内置的缩放控件
        webSettings.setUseWideViewPort(true);     //支持viewport
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        webSettings.setDisplayZoomControls(true);
        String url = "https://www.vendor-site.example/appCancellation"; //要加载的网址
        webView.loadUrl(url);
        //设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
                view.loadUrl(url);
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to a browser.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading overlay shows at each page start and is hidden again in
                // onPageFinished.
                deleteBinding.rlCancelAccountLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                deleteBinding.rlCancelAccountLoading.setVisibility(View.GONE);
                // Counts 5 s in 1 s ticks. Every finished page load, including pages reached by
                // links, cancels the running timer and starts it again.
                if (countTimer != null) countTimer.cancel();
                countTimer = new UtilsCountTimer(5000, 1000).start();
            }

            //WebView错误界面
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only these three network failures replace the page with a blank one and show the
                // no-internet layer; any other error code leaves the page and overlays as they
                // are.
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                    view.loadUrl("about:blank");
                    deleteBinding.rlCancelAccountNoInternet.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    private void initView() {
        deleteBinding.deleteHead.ivWhiteBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                // The launching intent is handed back unchanged.
                DeleteActivity.this.setResult(RESULT_CANCELED, intent);
                DeleteActivity.this.finish();
            }
        });
        deleteBinding.deleteHead.tvWhiteTittle.setText(R.string.cancel_account);
        deleteBinding.cbCancelAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only ticking the box hides the warning and stops its fade; unticking changes
                // nothing here.
                if (isChecked){
                    deleteBinding.tvWarnHint.clearAnimation();
                    deleteBinding.tvWarnHint.setVisibility(View.GONE);
                }
            }
        });
        deleteBinding.tvDeleteBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // With the box ticked, the confirmation dialog opens; otherwise the warning
                // appears, the checkbox shakes and the warning fades out.
                if (deleteBinding.cbCancelAccount.isChecked()){
                    showDialog();
                }else {
                    deleteBinding.tvWarnHint.setVisibility(View.VISIBLE);
                    deleteBinding.cbCancelAccount.startAnimation(AnimationUtils.loadAnimation(DeleteActivity.this, R.anim.cb_animation_shake));
                    Animation warnAnim = AnimationUtils.loadAnimation(DeleteActivity.this, R.anim.warn_animation_fade);
                    // Fill-after keeps the faded end frame on the hint instead of reverting to
                    // full opacity, until onAnimationEnd hides it.
                    warnAnim.setFillEnabled(true);
                    warnAnim.setFillAfter(true);
                    warnAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            deleteBinding.tvWarnHint.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    deleteBinding.tvWarnHint.startAnimation(warnAnim);
                }
            }
        });

    }

    private void showDialog(){
        enquireDialog = new UtilTwoStyleDialog(this);
        // The message comes from resources; the left button keeps the account and the right button
        // confirms deletion.
        enquireDialog.create(getResources().getString(R.string.dialog_cancel_account), "我再想想", "确认注销");
        enquireDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
            @Override
            public void leftBtn() {
                enquireDialog.finish();
            }

            @Override
            public void rightBtn() {
                // The deletion request is started before the dialog closes; its outcome is
                // reported through the listener in cancelUserData.
                cancelUserData();
                enquireDialog.finish();
            }

            @Override
            public void dismiss() {

            }
        });
        enquireDialog.show();
        // Set after show, so a tap outside the dialog does not close it.
        enquireDialog.setCanceledOnTouchOutside(false);
    }

    private void cancelUserData(){
        MyApplication myApplication = MyApplication.getInstance();
        // The online check is ended before the request is sent, whatever the outcome; the error
        // path does not restart it.
        myApplication.endOnlineCheck();
        // Parameters come from UtilsUrlParam.getDeleteMap(); success and error each receive a
        // message that is shown as a centred short toast.
        RetrofitOKHttp.GetDeleteUserHttp(RetrofitManage.getInstance().GetDeleteUserService(), UtilsUrlParam.getDeleteMap(),
            new RetrofitOKHttp.DeleteUserDataListen() {
            @Override
            public void success(String msg) {
                Intent intent = getIntent();
                // RESULT_OK tells the caller that the account was deleted.
                DeleteActivity.this.setResult(RESULT_OK, intent);
                new UtilsToast(DeleteActivity.this, msg).show(Toast.LENGTH_SHORT, Gravity.CENTER);
                DeleteActivity.this.finish();
            }

            @Override
            public void error(String msg) {
                // On failure the activity stays open, so the dialog can be opened again from the
                // delete button.
                new UtilsToast(DeleteActivity.this, msg).show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves with RESULT_CANCELED and the launching intent, as the header back button does.
        super.onBackPressed();
        Intent intent = getIntent();
        DeleteActivity.this.setResult(RESULT_CANCELED, intent);
        DeleteActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before it is destroyed.
        if (countTimer != null) countTimer.cancel();
        deleteBinding.llCancelAccount.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Writes the remaining seconds into tvCount and unlocks the deletion controls when the time
     * runs out.
     */
    private class UtilsCountTimer extends CountDownTimer{

        public UtilsCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: with 4300 ms left, the label ends in "(4s)".
            String text = "我已阅读并充分理解以上内容(" + millisUntilFinished/1000 + "s)";
            deleteBinding.tvCount.setText(text);
        }

        @Override
        public void onFinish() {
            deleteBinding.tvCount.setText("我已阅读并充分理解以上内容");
            // No other shown code enables these three views, so deletion becomes possible only
            // after a full 5 s without another page finishing.
            deleteBinding.tvCount.setEnabled(true);
            deleteBinding.cbCancelAccount.setEnabled(true);
            deleteBinding.tvDeleteBtn.setEnabled(true);
        }
    }
}
