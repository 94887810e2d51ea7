/*
 * Runs the screen for an active projection session, with the target name, a microphone switch and
 * a stop button, each forwarding its command to the connect binder held by MyApplication. The
 * intent's "name" extra picks the mode: when it is absent the session is treated as USB, otherwise
 * as a named Wi-Fi target. Other code can reach the live screen through the static iViewEvent,
 * whose closeProjection finishes it. When the service info enables ads and the user's permissions
 * value isn't "1", one banner express ad is requested, rendered and placed in ad_banner_container,
 * and onDestroy releases it and clears the static references.
 */
package com.jx.jzscreenx;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.TTAD.TTAdManagerHolder;
import com.jx.jzscreenx.Productservice.ProServiceInfo;
import com.jx.jzscreenx.databinding.ActivityProjectionBinding;
import com.jx.jzscreenx.other.DislikeDialog;
import com.jx.jzscreenx.other.MoreActivity;
import com.jx.jzscreenx.utils.UtilsPermission;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;

import java.util.List;

public class ProjectionActivity extends AppCompatActivity implements IViewEvent {
    private static final String TAG = "ProjectionActivity";
    private ActivityProjectionBinding projectionBinding;
    private String action_Receiver = "com.jx.jzprojection.handler";
    private Context context;
    /**
     * Set only when the intent carries no "name" extra, and decides whether the stop button calls
     * stopUsbAction or stopAction.
     */
    private boolean isUsb = false;
    private boolean isScan = false;
    /**
     * Holds the newest instance, because each onCreate overwrites it; closeProjection and
     * onDestroy clear it.
     */
    public static IViewEvent iViewEvent;

    /**
     * Static and set to null in onDestroy, so ad callbacks that arrive late check it before
     * touching it.
     */
    private static RelativeLayout adContainerView;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd; //保存对象方便释放
    /**
     * Banner size in dp, filled by initAdSize before displayAd passes it to the ad request.
     */
    private float widthBanner;
    private float heightBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectionBinding=ActivityProjectionBinding.inflate(getLayoutInflater());

        setContentView(projectionBinding.getRoot());

        UtilsSystem.setTranslucentStatus(this);

        context=  this;
        iViewEvent=this;

        // The order matters: sizes are needed by displayAd, and initViewData sets the mic switch
        // before initListener attaches its listener, so that first setChecked opens no permission
        // request.
        initAdSize();
        initViewData();
        initListener();
        displayAd();
    }

    /**
     * Converts the screen width from pixels to dp and gives the banner 15% of it in height, e.g.
     * 1080 px at density 3.0 gives 360 dp by 54 dp.
     */
    private void initAdSize() {
        int screenWidth = UtilsSystem.getScreenWidth(this);
        float density = getResources().getDisplayMetrics().density;
        widthBanner = screenWidth / density;
        heightBanner = widthBanner * 0.15f;
    }

    private void initViewData() {
        Intent intent=getIntent();

        String wifiName=intent.getStringExtra("name");
        isScan=intent.getBooleanExtra("isScan",false);

        // A missing name means USB mode; INVISIBLE hides the label but keeps its layout space.
        if (wifiName==null){
            projectionBinding.projectionName.setVisibility(View.INVISIBLE);
            isUsb=true;
        }else{
            projectionBinding.projectionName.setText(wifiName);
        }

        // The switch starts on only when RECORD_AUDIO is already granted.
        projectionBinding.projectionMicSwitch.setChecked(checkMicPermission());

        if (checkMicPermission()){
            // The mic is opened automatically only with permission granted and while the
            // application's isUnderUsbOpen flag is false.
            if (!MyApplication.getInstance().isUnderUsbOpen){
                openMic();
            }
        }
    }

    private void initListener() {
        projectionBinding.homeMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MoreActivity.class));
            }
        });

        projectionBinding.projectionMicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning the switch on without permission only asks for it; the mic command then
                // comes from the permission callback.
                if (isChecked){
                    if (!checkMicPermission()){
                        askMicPermission();
                    }else{
                        openMic();
                    }
                }else{
                    closeMic();
                }
            }
        });
        projectionBinding.projectionStopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For USB the flag is cleared before stopUsbAction runs, so the call sees the updated
                // state. Either way the activity finishes afterwards.
                if (isUsb){
                    MyApplication.getInstance().setUnderUsbOpen(false);
                    MyApplication.getInstance().getConnectBinder().stopUsbAction();
                }else{
                    MyApplication.getInstance().getConnectBinder().stopAction();
                }
                finish();
            }
        });

    }

    /**
     * True only for PERMISSION_GRANTED; a denied permission gives false.
     */
    private boolean checkMicPermission(){
        int result = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void askMicPermission() {
        UtilsPermission.applyAcSinglePermission(this, Manifest.permission.RECORD_AUDIO, new UtilsPermission.PermissionCallBack() {
            @Override
            public void success() {
                // On grant the binder's permissionOk is called instead of openMic.
                MyApplication.getInstance().getConnectBinder().permissionOk();
            }

            @Override
            public void fail() {
                UtilsToast toast=new UtilsToast(context,"");
                toast.show(Toast.LENGTH_SHORT, Gravity.CENTER,R.string.mic_permission_refuse);
                // Unchecking the switch here fires its listener with false, so closeMic also runs
                // after a refusal.
                projectionBinding.projectionMicSwitch.setChecked(false);
            }
        });
    }

    /**
     * Skips the default back handling, so the activity isn't finished; the home screen is brought
     * forward and the projection screen stays alive behind it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    private void openMic(){
        MyApplication.getInstance().getConnectBinder().openMic();
    }

    private void closeMic(){
        MyApplication.getInstance().getConnectBinder().closeMic();
    }

    @Override
    public void closeProjection() {
        // The static reference is cleared here as well as in onDestroy.
        finish();
        iViewEvent=null;
    }

    @Override
    public void finish() {
        // Every finish, from the stop button or from closeProjection, uses the fade animation.
        super.finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    private void displayAd(){
        adContainerView = findViewById(R.id.ad_banner_container);
        // Ads load only when the advertise flag is "1" and the user's permissions value is
        // anything other than "1".
        if (ProServiceInfo.getInstance().getM_szAdvertise().equals("1")&&!BeanUserInfo.getInstance().getPermissions().equals("1")){
            initTTSDKConfig();
            // The holder returns null while the ad SDK is not initialised (its init failed).
            if (mTTAdNative != null) loadExpressAd(widthBanner, heightBanner);
        }
    }

    private void initTTSDKConfig() {
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.getInstance().get(this);
    }

    /**
     * Clears the container first, then asks for one banner sized in dp; the result arrives
     * asynchronously in the listener.
     */
    private void loadExpressAd(float expressViewWidth, float expressViewHeight) {
        adContainerView.removeAllViews();

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight) //期望模板广告view的size,单位dp
                .build();
        //请求广告，调用loadBannerExpressAd()方法进行广告请求,通过回调接口接收广告返回结果
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, "load error : " + code + ", " + message);
                // The answer can come after onDestroy has cleared the container.
                if (adContainerView != null) {
                    adContainerView.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the container as it is and keeps no ad.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, kept in mTTAd so onDestroy can release it.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // render makes the SDK build the view, which is delivered later to
                // onRenderSuccess.
                ShowBanner();
                Log.w(TAG, "load success!");
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.w(TAG, "广告被点击");
            }

            /**
             * 广告展示
             */
            @Override
            public void onAdShow(View view, int type) {
                // If the permissions value has become "1" by the time the ad shows, the ad is
                // removed from the screen and destroyed.
                if (BeanUserInfo.getInstance().getPermissions().equals("1")){
                    adContainerView.removeAllViews();
                    if (mTTAd!=null)
                        mTTAd.destroy();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.w(TAG, "广告渲染失败："+msg+" code:"+code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                if (adContainerView != null) {
                    adContainerView.removeAllViews();
                    adContainerView.setGravity(View.GONE);
                    // The rendered view replaces any earlier content, and bringToFront raises the
                    // container above its siblings.
                    adContainerView.addView(view);
                    adContainerView.bringToFront();
                }
            }
        });

        //dislike设置
        bindDislike(ad, true);

    }

    /**
     * With customStyle an own DislikeDialog is built from the ad's dislike info; without filter
     * words the method returns and the ad gets no dislike handling at all. Otherwise the SDK's
     * default dislike popup is bound through a callback.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords()==null||dislikeInfo.getFilterWords().isEmpty()){
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            Window window = dislikeDialog.getWindow();
            // The window background is fully transparent, so only the dialog's own layout shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The same dimension is used as padding on the left and right of the dialog's decor
            // view, with none at top and bottom.
            int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.indicatorTextSize);
            window.getDecorView().setPadding(horizontalPadding, 0, horizontalPadding, 0);
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attributes);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    adContainerView.removeAllViews();
                }
            });

            dislikeDialog.setOnFlexClick(new DislikeDialog.OnFlexClick() {
                @Override
                public void onClick() {
                    adContainerView.removeAllViews();
                }
            });
            // Handing the dialog to the ad lets the SDK show it when the dislike control is
            // pressed.
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

                Log.w(TAG, "onShow");
            }

            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                adContainerView.removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.w(TAG, "onCancel");
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Rendering needs a loaded ad; before onNativeExpressAdLoad has stored one, only a log line is
     * written.
     */
    public void ShowBanner() {
        if (mTTAd != null) {
            mTTAd.render();
        } else {
            Log.w(TAG, "广告未加载");
        }
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before the container is set to null, so late callbacks that check
        // the container do nothing.
        if (mTTAd!=null)
            mTTAd.destroy();
        adContainerView=null;
        // Likewise for iViewEvent, unless a newer projection screen has taken it.
        if (iViewEvent==this)
            iViewEvent=null;
        super.onDestroy();
    }

}
