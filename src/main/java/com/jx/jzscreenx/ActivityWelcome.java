/*
 * Splash screen that picks the next screen from the saved login, the network state and a one-time
 * "first_show_iv" flag, all kept in the "userdata" preferences. With a network and a saved user id
 * on a later launch, it fetches the user data, saves it, then fetches PC data, and only after both
 * succeed does goToMainActivity run. Any failure, a timeout, being offline, or the first open
 * after the flag is set all clear the saved id and open MainActivity. With no saved id, endStep
 * keeps the splash visible for a while before moving on.
 */
package com.jx.jzscreenx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.Login.ILogin;
import com.jx.jzscreenx.Login.ResponseBean.ResponseUserInfo;
import com.jx.jzscreenx.Login.Retrofit.RetrofitManage;
import com.jx.jzscreenx.Login.Retrofit.RetrofitOKHttp;
import com.jx.jzscreenx.Productservice.IStatusCallback;
import com.jx.jzscreenx.Productservice.ProServiceInfo;
import com.jx.jzscreenx.other.TestActivity;
import com.jx.jzscreenx.utils.UtilsNetWork;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;
import com.jx.jzscreenx.utils.UtilsUrlParam;

@SuppressLint("CustomSplashScreen")
public class ActivityWelcome extends AppCompatActivity{
    private static final String TAG = "TAGWelcome";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Set in onCreate and read by endStep to measure how long the splash has been shown.
     */
    private long startTime = 0;
    private long endTime = 0;


    private boolean isCheckCodec =true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_welcome);
        UtilsSystem.SetFullScreen(this,true);
        UtilsSystem.adaptAndroidP(this);
        sharedPreferences = getSharedPreferences("userdata", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        isCheckCodec = sharedPreferences.getBoolean("have_check_codec",false);
        // Any advertise value other than "0" turns ads on for the whole app.
        MyApplication.getInstance().needAdShow = !ProServiceInfo.getInstance().getM_szAdvertise().equals("0");
        Login();

    }

    @SuppressLint("CheckResult")
    private void Login() {
        try {
            String u_id = sharedPreferences.getString("user_id", null);
            // The key defaults to true, so a fresh install or cleared data counts as a first open.
            // It is cleared at once, so only this launch sees it as true.
            boolean isFirstOpen = sharedPreferences.getBoolean("isUpdataFirstopen", true);
            if (isFirstOpen) {
                editor.putBoolean("isUpdataFirstopen",false);
            }
            editor.apply();
            if (UtilsNetWork.isConn(getApplicationContext())) {
                if (u_id != null) {
                    // On a first open the saved login is dropped rather than refreshed, so the
                    // user has to log in again.
                    if (isFirstOpen) {
                        deleteUserID();
                        startActivity(new Intent(ActivityWelcome.this, MainActivity.class));
                        finish();
                    } else {
                        RetrofitOKHttp.GetUserDataHttp(RetrofitManage.getInstance().GetUserDataService(),
                                UtilsUrlParam.getGetUserDataParam(u_id), new ILogin.GetUserDataCallBack() {
                                    @Override
                                    public void success(ResponseUserInfo responseGetUserData) {
                                        // The user data is stored before the PC data request
                                        // starts, so MainActivity is reached only after both calls
                                        // succeed.
                                        saveData(responseGetUserData.getResult());
                                        nextGetPcData(u_id);
                                    }
                                    @Override
                                    public void overTime() {
                                        new UtilsToast(ActivityWelcome.this, "用户登录数据加载失败,检测网络").show(Toast.LENGTH_LONG, Gravity.CENTER);
                                        deleteUserID();
                                        startActivity(new Intent(ActivityWelcome.this, MainActivity.class));
                                        finish();
                                    }
                                    @Override
                                    public void error(String errorMessage) {
                                        // A null or empty server message falls back to a generic
                                        // short toast; a real message is shown for longer.
                                        if (errorMessage != null && !errorMessage.equals("")) {
                                            new UtilsToast(ActivityWelcome.this, errorMessage).show(Toast.LENGTH_LONG, Gravity.CENTER);
                                        } else {
                                            new UtilsToast(ActivityWelcome.this, "登录失败").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                                        }
                                        deleteUserID();
                                        startActivity(new Intent(ActivityWelcome.this, MainActivity.class));
                                        finish();
                                    }
                                });
                    }
                } else {
                    // With no saved id no request is made; the only wait is the splash delay.
                    endStep();
                }
            } else {
                // Offline, the login cannot be checked, so the id is removed. The routing below
                // matches goToMainActivity but skips the splash delay.
                deleteUserID();
                if(!sharedPreferences.getBoolean("first_show_iv",false)){
                    editor.putBoolean("first_show_iv",true).apply();
                    Intent intent = new Intent(this, TestActivity.class);
                    intent.putExtra("first_show_iv",false);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(ActivityWelcome.this, MainActivity.class));
                }
                finish();
            }
        }catch (Exception e){
            // Only exceptions thrown synchronously in this method land here; they are printed and
            // no navigation happens from this method.
            e.printStackTrace();
        }

    }


    private void saveData(ResponseUserInfo.Result result){
        RetrofitOKHttp.saveUserData(result);
    }

    /**
     * On success the first_show_iv routing applies. On error the id is cleared and MainActivity
     * opens directly.
     */
    private void nextGetPcData(String uid){
        RetrofitOKHttp.getPcData(uid, new IStatusCallback() {
            @Override
            public void success() {
                goToMainActivity();
            }

            @Override
            public void error(String msg) {
                new UtilsToast(ActivityWelcome.this, msg != null && !msg.equals("") ? msg : "登录失败").show(Toast.LENGTH_LONG, Gravity.CENTER);
                deleteUserID();
                startActivity(new Intent(ActivityWelcome.this, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * 删除用户登录信息
     */
    private void deleteUserID() {
       SharedPreferences.Editor sharedEditor = sharedPreferences.edit();
        sharedEditor.remove("user_id");
        sharedEditor.apply();
        BeanUserInfo.getInstance().setU_id(null);
    }
    /**
     * The extra wait is a fixed 1600 ms, not the rest of 2000 ms. For example, 500 ms elapsed
     * gives 500 + 1600 = 2100 ms before moving on, while 2500 ms elapsed moves on at once.
     */
    private void endStep() {
       endTime = System.currentTimeMillis();
         if (endTime-startTime <=2000){
             JobExecutor.getInstance().execute(new JobExecutor.Task<Boolean>() {
                 @Override
                 public Boolean run() {
                     try {
                         // The sleep runs on the JobExecutor task, not the UI thread. If it is
                         // interrupted, true is still returned, so navigation happens anyway.
                         Thread.sleep(1600L);
                     } catch (InterruptedException e) {
                         e.printStackTrace();
                     }
                     return true;
                 }

                 @Override
                 public void onMainThread(Boolean result) {
                     goToMainActivity();
                 }
             });
       }else {
           goToMainActivity();
       }
    }

    /**
     * On the very first call the flag is saved and TestActivity opens with the extra set to false.
     * Every later call opens MainActivity. The flag is written before starting, so the first path
     * cannot repeat.
     */
    private void goToMainActivity(){
        if(!sharedPreferences.getBoolean("first_show_iv",false)){
            sharedPreferences.edit().putBoolean("first_show_iv",true).apply();
            Intent intent = new Intent(this, TestActivity.class);
            intent.putExtra("first_show_iv",false);
            startActivity(intent);
        }else {
            startActivity(new Intent(ActivityWelcome.this, MainActivity.class));
        }
        finish();
    }



    @Override
    public void finish() {
        // Drops the ad image's background drawable before closing. This needs the welcome layout
        // with iv_ad_image to have been set.
        findViewById(R.id.iv_ad_image).setBackground(null);
        super.finish();
    }
}
