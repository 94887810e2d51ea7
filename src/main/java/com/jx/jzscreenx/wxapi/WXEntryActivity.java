/*
 * Receives the WeChat SDK's callbacks for login authorization and for sharing, shows a toast for
 * the outcome and closes itself. A successful authorization starts a chain of asynchronous steps.
 * The returned code is traded at WeChat's OAuth endpoint for an access token and openid, which are
 * then used to fetch the user profile. The nickname and avatar are stored in the BeanUserInfo
 * singleton, and the unionid, nickname and avatar are posted to the backend through
 * RetrofitOKHttp. The activity stays open while this chain runs; every network or parse error
 * branch and the backend reply finish it.
 */
package com.jx.jzscreenx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.jx.jzscreenx.Login.ActivityLogin;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.Login.Retrofit.RetrofitOKHttp;
import com.jx.jzscreenx.Productservice.IStatusCallback;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.utils.UtilsToast;
import com.jx.jzscreenx.utils.UtilsUrlParam;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    //微信接口地址：取 Java 系统属性 app.wxApiBase（scheme://host[:port]），运行和测试借此指向本机；未设置时用微信的地址
    private static final String WX_API_BASE = System.getProperty("app.wxApiBase", "https://api.weixin.qq.com");
    /**
     * Created in onCreate and reused by onNewIntent, so handling a new intent relies on onCreate
     * having run first.
     */
    private IWXAPI mWeixinAPI;
    public static boolean IsBusiness=false;

    public static String JumpActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // The true argument asks the SDK to check the WeChat app's signature before talking to it.
        mWeixinAPI = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",true);
        // Reads the WeChat result carried by the launching intent and calls back onReq or onResp
        // on this activity.
        mWeixinAPI.handleIntent(getIntent(), this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result being handled when
        // WeChat reopens this activity.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {

        // A successful login leaves the activity open, because the token chain finishes it later.
        // A success of any type other than login or share neither toasts nor finishes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) resp).code;
                    getAccess_token(code);

                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    new UtilsToast(getApplicationContext(),"分享成功").show(Toast.LENGTH_SHORT, Gravity.CENTER);

                    finish();
                }
                break;

            // A cancel shows a message only for login or share, but closes the activity for every
            // type.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    new UtilsToast(getApplicationContext(),"登录取消").show(Toast.LENGTH_SHORT, Gravity.CENTER);

                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    new UtilsToast(getApplicationContext(),"分享取消").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                }
                // 用户取消
                finish();
                break;
            default:
                // 失败
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    new UtilsToast(getApplicationContext(),"登录失败").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    new UtilsToast(getApplicationContext(),"分享失败").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                }
                finish();
                break;
        }


    }

    //获取Wxaccess_token
    private void getAccess_token(String code) {
        // A null code returns without finishing, which leaves the activity open.
        if (code == null) {
            return;
        }

        String urlWX = WX_API_BASE + "/sns/oauth2/access_token?" + "appid=" + "YOUR_WX_APP_ID"
                + "&secret=" + "YOUR_WX_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
        OkHttpUtils.get().url(urlWX).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                new UtilsToast(getApplicationContext(),"网络不稳定，请检查网络").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without openid or access_token, such as WeChat's error object, makes
                    // getString throw and falls into the catch below.
                    final String openid = jsonObject.getString("openid").trim();
                    String access_token = jsonObject.getString("access_token").trim();
                    getUserMesg(access_token, openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    new UtilsToast(getApplicationContext(),"登录错误，请重新再试").show(Toast.LENGTH_SHORT, Gravity.CENTER);

                    finish();
                }
            }
        });

    }

    //获取wxuserMsg
    public void getUserMesg(String access_token, String openid) {
        String getUserMsg = WX_API_BASE + "/sns/userinfo?" + "access_token=" + access_token + "&openid=" + openid;
        OkHttpUtils.get().url(getUserMsg).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                new UtilsToast(getApplicationContext(),"网络不稳定，请检查网络").show(Toast.LENGTH_SHORT, Gravity.CENTER);

                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                // A null body returns with no message and without finishing.
                if (response == null) {
                    return;
                }
                JSONObject jsonObject;
                try {
                    BeanUserInfo userInfo= BeanUserInfo.getInstance();
                    jsonObject = new JSONObject(response);
                    String nickname=jsonObject.getString("nickname");
                    Integer.parseInt(jsonObject.get("sex").toString());
                    String headimgurl = jsonObject.getString("headimgurl");
                    // The unionid is required: if it is absent, getString throws before any setter
                    // runs, so nothing is stored and a login error is shown.
                    String unionid = jsonObject.getString("unionid");
                    // The profile is stored before the backend submission, so it stays set even if
                    // that submission fails.
                    userInfo.setHead_portrait(headimgurl);
                    userInfo.setU_name(nickname);

                    //向後台提交用戶信息
                    RetrofitOKHttp.getWxUserData(UtilsUrlParam.getWxUserDataParam(unionid, nickname, headimgurl), new IStatusCallback() {
                        @Override
                        public void success() {

                            // Only a confirmed backend save triggers the post-login handling in
                            // ActivityLogin.
                            ActivityLogin.handleAfterLogin();
                            finish();
                        }

                        @Override
                        public void error(String msg) {
                            // The backend's own error text becomes the toast.
                            new UtilsToast(WXEntryActivity.this,msg).show(Toast.LENGTH_SHORT, Gravity.CENTER);

                            finish();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    new UtilsToast(getApplicationContext(),"登录错误，请重新再试").show(Toast.LENGTH_SHORT, Gravity.CENTER);

                    finish();
                }

            }

        });
    }


}
