/*
 * Runs the login screen, which offers three ways in: a phone number or email address with a
 * verification code, WeChat, and QQ. The code path signs its parameters, asks the login API to
 * send a code (which starts a resend countdown), and exchanges the code for a user id. The QQ path
 * goes through the SDK's login, union-id and profile calls, then posts them to the backend for a
 * user id. All paths that reach a user id meet in idLogin, which loads the user data and then
 * finishes the screen. Every path except WeChat first requires the agreement checkbox, or
 * confirmation in a dialog that replays the click.
 */
package com.jx.jzscreenx.Login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.JobExecutor;
import com.jx.jzscreenx.Login.Retrofit.RetrofitOKHttp;
import com.jx.jzscreenx.Productservice.IStatusCallback;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.UMAndBugly.BDClass;
import com.jx.jzscreenx.databinding.ActivityLoginBinding;
import com.jx.jzscreenx.other.ActivityWebView;
import com.jx.jzscreenx.utils.UtilLog;
import com.jx.jzscreenx.utils.UtilsNetWork;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;
import com.jx.jzscreenx.utils.UtilsUrlParam;
import com.jx.jzscreenx.wxapi.WxAPI;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLogin extends AppCompatActivity implements View.OnClickListener{
    private static final String TAG = "ActivityLogin";
    private ActivityLoginBinding loginBinding;
    private Context loginAcContext;
    private UtilsCountDownTimer mCountDownTimerUtils;
    /**
     * Static hook read by handleAfterLogin: it runs only when doSomethingAfterLogin is true, and
     * the flag is then cleared, so each request runs once per successful login.
     */
    public static ILoginBehavior loginBehavior;
    public static boolean doSomethingAfterLogin;
    /**
     * Failed code confirmations since the last code request; reset to 0 each time a valid phone or
     * email asks for a new code.
     */
    private int errorTimes = 0;
    /**
     * Separate API objects for the phone and email flows, chosen by the key passed to the factory;
     * both use the same ILogin calls.
     */
    ILogin ILoginPhone = FactoryLogin.createApi("Phone");
    ILogin  ILoginEmail = FactoryLogin.createApi("Email");
    /**
     * Codes passed to showSureDialog so that its confirm button can replay the action the user
     * first tried.
     */
    private final int ID_CLICK = 0;
    private final int WECHAT_CLICK = 1;
    private final int QQ_CLICK = 2;
    //QQ登录部分
    private Tencent mTencent;
    /**
     * Created lazily in initQQAPI; also passed to Tencent.onActivityResultData so that the SDK
     * result reaches initOpenIdAndToken.
     */
    private QQLoginListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(loginBinding.getRoot());
        setStateBar();
        loginAcContext = this;
        // The back control only finishes the screen; no timer or login state is touched here,
        // because onDestroy handles the timer.
        loginBinding.registerBackLogin.setOnClickListener(view -> finish());
        loginBinding.tvGetcodeId.setOnClickListener(this);
        loginBinding.login.setOnClickListener(this);
        loginBinding.btnWXLogin.setOnClickListener(this);
        loginBinding.btnQQLogin.setOnClickListener(this);
        loginBinding.ivNumberClear.setOnClickListener(view -> loginBinding.etRegisterUsernameId.setText(""));
        loginBinding.ivCodeClear.setOnClickListener(view -> loginBinding.etRegisterCodeId.setText(""));
        // The agreement text must keep its exact layout, because getClickableSpan places its links
        // at fixed character offsets.
        loginBinding.tvAgree.setText(getClickableSpan("我已阅读并接受 《用户协议》 和 《隐私政策》 ",12));
        loginBinding.tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        InputFilter filter;
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any character other than ASCII letters, digits, @, hyphen, en dash, underscore,
                // dot or slash is removed from typed or pasted text; for example, pasting "a b#c"
                // leaves "abc".
                String expression = "[^a-zA-Z0-9@\\-–_./-]";
                Pattern pt = Pattern.compile(expression);
                Matcher mt = pt.matcher(source.toString());
                if (mt.find()) {
                    return mt.replaceAll("");
                }
                // Returning null tells the framework to accept the source unchanged, so clean
                // input costs no copy.
                return null;
            }
        };

        loginBinding.etRegisterUsernameId.setFilters(new InputFilter[]{filter});
        // Each watcher toggles the shared login button from its own field only, so whichever field
        // was edited last decides whether login is enabled; checkInput still checks both fields.
        loginBinding.etRegisterUsernameId.addTextChangedListener(new myTextWatcher(loginBinding.ivNumberClear,loginBinding.etRegisterUsernameId));
        loginBinding.etRegisterCodeId.addTextChangedListener(new myTextWatcher(loginBinding.ivCodeClear,loginBinding.etRegisterCodeId));
    }
    private void setStateBar() {
        UtilsSystem.setTranslucentStatus(this);
        ViewGroup.LayoutParams layoutParams = loginBinding.loginViewHead.getLayoutParams();
        // The header view is stretched to the status bar height, so content under the translucent
        // status bar starts below it.
        layoutParams.height = UtilsSystem.getStatusHeight(this);
        loginBinding.loginViewHead.setLayoutParams(layoutParams);
    }
    @Override
    protected void onDestroy() {
        UtilLog.warn("TAG", " ActivityLogin : Login on Destroy");
        // The countdown is cancelled and the resend button reset before the binding is cleared, so
        // no tick touches views after destroy.
        if (mCountDownTimerUtils != null){
            loginBinding.tvGetcodeId.setText("获取验证码");
            loginBinding.tvGetcodeId.setEnabled(true);
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }
        loginBinding = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // With no network, no branch runs and only a hint is shown.
        if (UtilsNetWork.isConn(getApplicationContext())){//判断是否有网络
            if  (view.getId() == R.id.tv__getcode_id){//获取验证码
                String data = loginBinding.etRegisterUsernameId.getText().toString();
                // A string of digits only is treated as a phone number, and anything else as an
                // email; isNumeric also matches "", so an empty field takes the phone branch and
                // fails isMobile.
                if (isNumeric(data)){//是数字就当作手机号处理，是字母就当作邮箱处理
                    if (isMobile(data)){
                        errorTimes =0;
                        // The timer covers 120 s with 1 s ticks, but it starts only when the
                        // send-code callback succeeds, in sendCodeSuccessAndCountdown.
                        mCountDownTimerUtils = new UtilsCountDownTimer(120000,1000);
                        sentPhoneRequest(data );
                    }else {
                        new UtilsToast(loginAcContext,"手机号码格式不正确").show(Toast.LENGTH_SHORT,Gravity.CENTER);
                    }
                }else {
                    if (isEmail(data)){
                        errorTimes = 0;
                        mCountDownTimerUtils = new UtilsCountDownTimer(120000,1000);
                        sentEmailRequest(data);
                    }else {
                        new UtilsToast(loginAcContext,"邮箱格式不正确").show(Toast.LENGTH_SHORT,Gravity.CENTER);
                    }
                }
            }
            if (view.getId() == R.id.login){//登录操作
                // The input is validated before the checkbox is checked, so the agreement dialog
                // never appears for input that would be rejected.
                if (checkInput()){
                    if (loginBinding.checkbox.isChecked()){
                        handleConfirm();
                    }else {
                        showSureDialog(ID_CLICK,null);
                    }
                }
            }
            if (view.getId() == R.id.btn_WXLogin){//微信登录
                if (loginBinding.checkbox.isChecked()){
                    wechatLogin();
                }else {
                    showSureDialog(WECHAT_CLICK,null);
                }
            }
            if (view.getId() == R.id.btn_QQLogin){//QQ登录
                if (loginBinding.checkbox.isChecked()){
                    QQLogin();
                }else {
                    showSureDialog(QQ_CLICK,null);
                }
            }
        }else {
            new UtilsToast(loginAcContext).show(Toast.LENGTH_SHORT, Gravity.CENTER,R.string.login_no_net_hint);
        }
    }

    private void wechatLogin() {
        // The screen closes only when loginBinding reports success; the result of the WeChat login
        // is handled outside this activity.
        if (WxAPI.loginWx()) {
            finish();
        }
    }

    private void QQLogin() {
        //开始动画
        startLoginUi();
        initQQAPI();
        // initQQAPI has just logged out any valid session, so this check normally passes and a
        // fresh login starts, forcing the user to authorize again.
        if (!mTencent.isSessionValid()){//判断是否已经登录
            //QQ登录
            mTencent.login(this, "all", mListener);
        }
    }

    private void initQQAPI() {
        if (mListener == null){
            mListener =  new QQLoginListener();
        }
        if(mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        // An existing session is cleared so that each QQ login gets a new token rather than
        // reusing an old one.
        if (mTencent.isSessionValid()) {
            mTencent.logout(loginAcContext);
        }
    }

    /**
     * Receives the result of the SDK login, which arrives through onActivityResult; only
     * onComplete continues the flow.
     */
    private class QQLoginListener implements IUiListener{

        @Override
        public void onComplete(Object o) {
            initOpenIdAndToken(o);//返回值的JSON，openid和access_token在里边
        }

        @Override
        public void onError(UiError uiError) {
            UtilLog.debug("QQ登录","QQ登录失败：" + "code:" + uiError.errorCode + "message:" + uiError.errorMessage + "detail:" + uiError.errorDetail);
            finishLoginUi(null);
        }

        @Override
        public void onCancel() {
            mTencent.logout(loginAcContext);
            UtilLog.debug("QQ登录","取消登录");
            finishLoginUi(null);
        }

        @Override
        public void onWarning(int i) {
            // A warning only logs and leaves the loading overlay shown.
            UtilLog.debug("QQ登录","警告");
        }
    }
    /**
     * Reads openid, access_token and expires_in from the login JSON and stores them on the Tencent
     * instance, which makes the session valid for the union-id request; a missing key is only
     * printed, and the overlay stays shown.
     */
    private void initOpenIdAndToken(Object jsonObject) {
        JSONObject jsonObj = (JSONObject) jsonObject;
        try {
            String openID    = jsonObj.getString("openid");
            String accessToken = jsonObj.getString("access_token");
            String expires    = jsonObj.getString("expires_in");
            mTencent.setOpenId(openID);
            mTencent.setAccessToken(accessToken,expires);
            getUnionId();//获取unionId即后台唯一标识
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }
    private void getUnionId(){
        // Needs the session set up by initOpenIdAndToken; without it, only a log line is written
        // and the overlay is not hidden.
        if (mTencent != null && mTencent.isSessionValid()){
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    UtilLog.debug("Login","onError");
                    finishLoginUi(null);
                }

                @Override
                public void onComplete(Object response) {
                    if (null != response){
                        JSONObject json = (JSONObject) response;
                        try{
                            // getString throws when unionid is missing, and the catch then ends
                            // the flow with a failure toast.
                            String unionID = json.getString("unionid");
                            getUserInfo(unionID);
                        }catch(Exception e) {
                            UtilLog.debug("Login","no unionid");
                            finishLoginUi("登录失败");
                        }
                    }
                    else{
                        UtilLog.debug("Login","no unionid");
                        finishLoginUi("登录失败");
                    }
                }
                @Override
                public void onCancel() {
                    UtilLog.debug("Login"," cancel");
                    finishLoginUi(null);
                }

                @Override
                public void onWarning(int i) {
                    UtilLog.debug("Login","warning");
                    finishLoginUi(null);
                }
            };
            // The request uses the token held by mTencent, so it must come after setAccessToken
            // and setOpenId.
            UnionInfo unionInfo = new UnionInfo(this, mTencent.getQQToken());
            unionInfo.getUnionId(listener);
        }
        else{
            UtilLog.debug("Login","please login frist!");
        }
    }

    private void startLoginUi() {
        // Both UI helpers post to the UI thread, because they are called from SDK and OkHttp
        // callback threads.
        runOnUiThread(() -> {
            // Already-visible overlay means a login is in progress; returning keeps a second call
            // (such as idLogin after the QQ flow) from repeating the work.
            if (loginBinding.userInfoLoading.getVisibility() == View.VISIBLE){
                return;
            }
            loginBinding.userInfoLoading.setVisibility(View.VISIBLE);
            loginBinding.login.setClickable(false);
            loginBinding.btnQQLogin.setClickable(false);
        });
    }
    /**
     * A null message hides the overlay silently, which is used for cancels; any other message is
     * also shown as a toast.
     */
    private void finishLoginUi(String msg) {
        runOnUiThread(() -> {
            if (msg != null) {
                new UtilsToast(loginAcContext, msg).show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
            loginBinding.userInfoLoading.setVisibility(View.GONE);
            loginBinding.login.setClickable(true);
            loginBinding.btnQQLogin.setClickable(true);
        });
    }
    /**
     * Fetches the QQ nickname and avatar URL and URL-encodes both, because they are appended by
     * hand to a query string built from the openid and unionID.
     */
    private void getUserInfo(String unionID) {
        //开始获取资料
        final QQToken qqToken = mTencent.getQQToken();
        UserInfo userInfo = new UserInfo(loginAcContext, qqToken);
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject userInfoJson = (JSONObject) o;
                try {
                    String nickname = userInfoJson.getString("nickname");
                    String figureurl_qq_2 = userInfoJson.getString("figureurl_qq_2");
                    nickname = URLEncoder.encode(nickname);
                    figureurl_qq_2 = URLEncoder.encode(figureurl_qq_2);
                    String urlPara = UtilsUrlParam.getQQLoginString(mTencent.getOpenId(),unionID);
                    urlPara += "&figureurl_qq_2="+figureurl_qq_2+"&nickname="+nickname;
                    String urlPart = "/Index/WapAppUser/GetAppQQUser";
                    // A JSON or encoding error here is only printed, so the overlay stays shown.
                    getUserId(urlPara,urlPart,APPInfo.AppID.urlBase);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                finishLoginUi(null);
                UtilLog.debug("QQ登录测试","获取用户信息Error" + uiError.errorCode + "  " + uiError.errorMessage + "  " + uiError.errorDetail);
            }

            @Override
            public void onCancel() {
                finishLoginUi(null);
                UtilLog.debug("QQ登录测试","获取用户信息onCancel");
            }

            @Override
            public void onWarning(int i) {
                finishLoginUi(null);
                UtilLog.debug("QQ登录测试","获取用户信息onWarning");
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK needs this activity result to deliver the login outcome to mListener; without
        // it, QQLoginListener is never called.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Sends the QQ identity to the backend and, on a response with code 200, reads u_id from the
     * nested result string and passes it to idLogin. The task only enqueues the call and returns
     * at once; the callbacks run later on an OkHttp thread.
     */
    public void getUserId(String urlPara, String urlPart, String urlBase){
        JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
            @Override
            public Object run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(10,TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();

                    Request request = new Request.Builder()
                            .url(urlBase +urlPart+"?"+urlPara)
                            .build();
                    Log.w("xxw--QQ登录",urlBase +urlPart+"?"+urlPara);
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // The "qq" event is recorded for any HTTP response, before the
                                // body is parsed or its code checked.
                                BDClass.regist("qq");
                                String res = response.body().string();
                                JSONObject result = new JSONObject(res);
                                if (result.getInt("code") == 200){
                                    // The "result" field holds JSON as a string, so it is parsed a
                                    // second time to reach u_id.
                                    JSONObject jsonObject  = new JSONObject(result.getString("result"));
                                    String userId = jsonObject.getString("u_id");
                                    idLogin(userId);
                                }else {
                                    finishLoginUi("登录失败");
                                }
                                Log.w("QQ登录","返回结果"+res);
                            } catch (JSONException e) {
                                finishLoginUi("登录失败");
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if(e instanceof SocketTimeoutException){//判断超时异常
                                // Timeouts and connection errors re-enqueue a copy of the same
                                // request with this same callback, so each such failure starts
                                // another attempt; only other IO errors end the flow with a toast.
                                client.newCall(call.request()).enqueue(this);
                                Log.w("TAG","超时异常");
                            }
                            else if(e instanceof ConnectException){//判断连接异常
                                client.newCall(call.request()).enqueue(this);
                                Log.w("TAG","连接异常");
                            }
                            else {//其他异常，结束登录
                                finishLoginUi("登录失败");
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.w("TAG","什么情况");
                    e.printStackTrace();
                }
                return super.run();
            }
        });
    }
    /**
     * Builds the agreement text with two links that open ActivityWebView, one for the service
     * agreement and one for the privacy policy. The offsets fit both callers' 24-character
     * strings: 8–15 covers 《用户协议》 plus the space after it (indices 8–14), and 17–24 covers 《隐私政策》
     * and its trailing space.
     */
    private SpannableString getClickableSpan(String str,int fontSizeSP) {
        SpannableString spannableString = new SpannableString(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(loginAcContext, ActivityWebView.class);
                intent.putExtra("isNeedKefu", false);
                intent.putExtra("name", "服务协议");
                intent.putExtra("url", "https://www.app-vendor.example/projectionAgreement");
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link color from the color span but removes the default underline of a
                // clickable span.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 8, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00B7EE")), 8, 15,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(loginAcContext, ActivityWebView.class);
                intent.putExtra("isNeedKefu", false);
                intent.putExtra("name", "隐私政策");
                intent.putExtra("url", "https://www.app-vendor.example/projectionPrivacy");
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan1, 17, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00B7EE")), 17, 24,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSizeSP, true);
        // The size span covers the whole 24-character string, so both callers' text is drawn at
        // the given sp size (12 on the screen, 15 in the dialog).
        spannableString.setSpan(sizeSpan, 0,
                24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
    public boolean isMobile(String mobiles) {
        // Accepts exactly 11 digits starting with 1; for example, "1" followed by ten digits
        // passes, while 10 or 12 digits fail.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    public boolean isEmail(String email) {
        String regex = "^[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(regex)){
            return false;
        }else {
            return email.matches(regex);
        }
    }
    /**
     * Shows a non-cancelable agreement dialog; confirming ticks the checkbox and replays the
     * action named by whoClick, and declining only closes the dialog.
     */
    private void showSureDialog(int whoClick,String userId){
        final AlertDialog aDialog  = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_fast_agree,null);
        // The custom view is set on the window after show(), so it replaces the layout the
        // AlertDialog installs when shown.
        aDialog.show();
        TextView textView = view.findViewById(R.id.dialog_fast_content);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setText(getClickableSpan("请先阅读并同意 《用户协议》 和 《隐私政策》 ",15));
        aDialog.setCancelable(false);//禁止一起外部的操作
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Window window = aDialog.getWindow();
        window.setWindowAnimations(R.style.NoAnimationDialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(view);
        window.setDimAmount(0.25f);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wml = window.getAttributes();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽
        wml.x = 0;
        wml.y = 0;
        // Width is the screen width divided by 1.2; for example, a 1080 px wide screen gives a 900
        // px dialog.
        wml.width = (int) (d.getWidth() / 1.2);
        window.setAttributes(wml);
        Button leftbtn = view.findViewById(R.id.dialog_fast_leftBtn);
        Button rightbtn = view.findViewById(R.id.dialog_fast_rightBtn);
        leftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();
            }
        });
        rightbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();
                // Ticking the box first means the replayed action, and nextLogin after it, see the
                // agreement as accepted and do not open this dialog again.
                loginBinding.checkbox.setChecked(true);
                switch (whoClick){
                    case ID_CLICK:
                        handleConfirm();
                        break;
                    case WECHAT_CLICK:
                        wechatLogin();
                        break;
                    case QQ_CLICK:
                        QQLogin();
                        break;
                }
            }
        });
    }
    /**
     * Loads the user data for the id from any login path; success shows a toast and runs
     * nextHandle, and failure shows the server message, or a no-network message when the
     * connection is gone, and hides the overlay.
     */
    private void idLogin(String userId){
        startLoginUi();
        RetrofitOKHttp.getUserData(UtilsUrlParam.newGetUserDataParam(userId), new IStatusCallback() {
            @Override
            public void success() {
                new UtilsToast(loginAcContext, "登录成功").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                nextHandle();
            }
            @Override
            public void error(String Msg) {
                String toastStr = "登录失败";
                if (null != Msg && !Msg.isEmpty()){
                    toastStr = Msg;
                }
                if (!UtilsSystem.isNetWorkConn(loginAcContext)) {
                    toastStr = "无网络，登录失败";
                }
                finishLoginUi(toastStr);
            }
        });
    }
    /**
     * The timer set by onClick starts only here, so a failed send leaves the resend button enabled
     * and without a countdown.
     */
    private void sendCodeSuccessAndCountdown() {
        new UtilsToast(loginAcContext, "验证码已发送").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.start();
        }
    }
    private void sentEmailRequest(String userData) {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("Email", userData);
        parm.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        parm.put("m_id", BeanUserInfo.getInstance().getM_id());
        // A fresh 32-character nonce is included in each request's signed parameters.
        parm.put("nonce_str", UtilsUrlParam.getRandomString(32));
        // The sign is computed over a key-sorted copy before "sign" is added, so it covers every
        // other parameter but not itself.
        parm.put("sign", UtilsUrlParam.mapToMD5(new TreeMap<>(parm)));
        ILoginEmail.SentCode(parm, new ILogin.SentCodeCallBack() {
            @Override
            public void success() {
                sendCodeSuccessAndCountdown();
            }
            @Override
            public void error(String errorMsg) {
                errorToast(errorMsg);
            }
            @Override
            public void overTime() {
            }
        });
    }
    private void sentPhoneRequest(String userData) {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("phone", userData);
        parm.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        parm.put("m_id", BeanUserInfo.getInstance().getM_id());
        parm.put("nonce_str", UtilsUrlParam.getRandomString(32));
        parm.put("sign", UtilsUrlParam.mapToMD5(new TreeMap<>(parm)));
        ILoginPhone.SentCode(parm, new ILogin.SentCodeCallBack() {
            @Override
            public void success() {
                sendCodeSuccessAndCountdown();
            }
            @Override
            public void error(String errorMsg) {
                errorToast(errorMsg);
            }
            @Override
            public void overTime() {

            }
        });
    }
    private void errorToast(String errorMsg) {
        if (null != errorMsg && !errorMsg.equals("")) {
            // Server errors that contain the flow-control keyword are replaced by a "too many
            // requests" message; other non-empty messages are shown as they are, and null or empty
            // ones as a generic failure.
            if (errorMsg.contains("流控")){
                new UtilsToast(this, "请求太频繁啦，等会再试试吧").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }else {
                new UtilsToast(loginAcContext, errorMsg).show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        } else {
            new UtilsToast(loginAcContext, "请求失败").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }
    /**
     * Checks the same account rules as the send-code branch, plus a non-empty code field, and
     * shows one toast for the first problem it finds.
     */
    private boolean checkInput(){
        String number = loginBinding.etRegisterUsernameId.getText().toString();
        if(TextUtils.isEmpty(number)){
            new UtilsToast(loginAcContext, "请输入手机或邮箱号").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            return false;
        }else {
            if (TextUtils.isEmpty(loginBinding.etRegisterCodeId.getText().toString())) {
                new UtilsToast(loginAcContext, "请输入验证码").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                return false;
            }else {
                if (isNumeric(number)){
                    if (isMobile(number)){
                        return true;
                    }else {
                        new UtilsToast(loginAcContext,"手机号码格式不正确").show(Toast.LENGTH_SHORT,Gravity.CENTER);
                        return false;
                    }
                }else {
                    if (isEmail(number)){
                        return true;
                    }else {
                        new UtilsToast(loginAcContext,"邮箱格式不正确").show(Toast.LENGTH_SHORT,Gravity.CENTER);
                        return false;
                    }
                }
            }
        }
    }
    private void handleConfirm() {
        // The agreement checkbox is locked once a confirmation is sent, and nothing in this class
        // unlocks it.
        loginBinding.checkbox.setClickable(false);
        String userData = loginBinding.etRegisterUsernameId.getText().toString();
        String vCode = loginBinding.etRegisterCodeId.getText().toString();
        // A TreeMap keeps the keys sorted, so mapToMD5 can sign it directly; as in the send
        // requests, "sign" is added last.
        TreeMap<String, String> parm = new TreeMap<>();
        parm.put("m_id", BeanUserInfo.getInstance().getM_id());
        parm.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        parm.put("nonce_str", UtilsUrlParam.getRandomString(32));
        if (isNumeric(userData)){
            parm.put("v_code",vCode);
            parm.put("phone", userData);
            parm.put("sign", UtilsUrlParam.mapToMD5(parm));
            ILoginPhone.ConfirmCode(parm, new ILogin.ConfirmCallBack() {
                @Override
                public void success(String result) {
                    // A null result is ignored, leaving the user on the screen without a message.
                    if (result != null) {
                        nextLogin(result);
                    }
                }
                @Override
                public void error(String errorMsg) {
                    Log.d(TAG, "ILoginPhone error: "+errorMsg);
                    // The counter stops at 5, so the first five failures show the server's message
                    // and every later one says that the code has expired; for example, the 6th
                    // wrong code shows the expiry message until a new code is requested.
                    if (errorTimes>=5){
                        errorToast("验证码失效，请重新获取");
                    }else {
                        errorTimes++;
                        errorToast(errorMsg);
                    }
                }
                @Override
                public void overTime() {
                }
            });
        }else {
            parm.put("EmailCode",vCode);
            parm.put("Email",userData);
            parm.put("sign", UtilsUrlParam.mapToMD5(parm));
            ILoginEmail.ConfirmCode(parm, new ILogin.ConfirmCallBack() {
                @Override
                public void success(String result) {
                    nextLogin(result);
                }

                @Override
                public void error(String errorMsg) {
                    Log.d(TAG, "ILoginEmail error: "+errorMsg);
                    if (errorTimes>=5){
                        errorToast("验证码失效，请重新获取");
                    }else {
                        errorTimes++;
                        errorToast(errorMsg);
                    }
                }

                @Override
                public void overTime() {
                }
            });
        }
    }
    private class myTextWatcher implements TextWatcher {
        private final ImageView iv_clear;
        private final EditText et_user_data;
        public myTextWatcher(ImageView mIv_clear,EditText mEt_user_data){
            super();
            this.iv_clear = mIv_clear;
            this.et_user_data = mEt_user_data;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            // The text is read from the EditText rather than from s, but both refer to the same
            // field, so an empty field disables login and hides its clear icon.
            String userData = et_user_data.getText().toString();
            if (userData.length() > 0) {
                loginBinding.login.setTextColor(getResources().getColor(R.color.white));
                loginBinding.login.setEnabled(true);
                iv_clear.setVisibility(View.VISIBLE);
            } else {
                loginBinding.login.setTextColor(Color.parseColor("#66FFFFFF"));
                loginBinding.login.setEnabled(false);
                iv_clear.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Phone and email confirmations both come through here and record the "phone" event before
     * idLogin; if the box is unchecked, the dialog's replay goes back through handleConfirm.
     */
    private void nextLogin(String userId) {
        if (loginBinding.checkbox.isChecked()){
            BDClass.regist("phone");
            idLogin(userId);
        }else {
            showSureDialog(ID_CLICK,userId);
        }
    }
    private void nextHandle() {
        handleAfterLogin();
        finish();
    }

    /**
     * Public and static so it can run without this activity instance; clearing the flag after the
     * call makes the pending behavior fire at most once.
     */
    public static void handleAfterLogin() {
        if (doSomethingAfterLogin && loginBehavior != null){
            loginBehavior.loginSuccess();
            doSomethingAfterLogin = false;
        }
    }

    /**
     * Keeps the resend button disabled and shows the remaining whole seconds; for example, 45300
     * ms left shows 45, since the division truncates. onFinish enables the button again.
     */
    private class UtilsCountDownTimer extends CountDownTimer {

        public UtilsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            loginBinding.tvGetcodeId.setEnabled(false);
            String tip="重新发送("+millisUntilFinished / 1000 + ")";
            loginBinding.tvGetcodeId.setText(tip);
        }

        @Override
        public void onFinish() {
            String tip = "重新发送验证";
            loginBinding.tvGetcodeId.setText(tip);
            loginBinding.tvGetcodeId.setEnabled(true);
        }
    }
}
