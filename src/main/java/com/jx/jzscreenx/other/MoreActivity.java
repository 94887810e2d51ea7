/*
 * Shows a "more" screen with a back button, entries that open a support link, a help screen and an
 * about screen, and an optional banner ad. onCreate sizes the banner from the screen width, and
 * displayAd requests it only when the advertise setting is "1" and the user's permissions are not
 * "1". A loaded ad goes through bindAdListener, which wires its show and render callbacks and
 * attaches a custom DislikeDialog, and then ShowBanner renders it into the static container.
 * onDestroy destroys the ad and nulls the container, and the async callbacks check for that null
 * before touching it.
 */
package com.jx.jzscreenx.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jx.jzscreenx.Login.BeanServerInfo;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.TTAD.TTAdManagerHolder;
import com.jx.jzscreenx.KeFu.UtilKeFu;
import com.jx.jzscreenx.KeFu.UtilKeFuParam;
import com.jx.jzscreenx.Productservice.ProServiceInfo;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.databinding.ActivityMoreBinding;
import com.jx.jzscreenx.utils.UtilsSystem;

import java.util.List;
import java.util.TreeMap;

public class MoreActivity extends AppCompatActivity {
    private final static String TAG = "MoreActivity";
    /**
     * Static, so it is shared by every instance of this screen. onDestroy nulls it, and the render
     * and error callbacks check for null before use.
     */
    private static RelativeLayout adContainerView;

    private ActivityMoreBinding moreBinding;

    private TTAdNative mTTAdNative;
    /**
     * The one loaded banner ad. It is destroyed in onDestroy, or as soon as it shows if the
     * permissions value is "1".
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Banner size in dp, computed by initAdSize and passed as the accepted express size.
     */
    private float widthBanner, heightBanner;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moreBinding = ActivityMoreBinding.inflate(getLayoutInflater());
        setContentView(moreBinding.getRoot());

        UtilsSystem.setTranslucentStatus(this);

        context = this;

        // Must run before displayAd, because loadExpressAd reads widthBanner and heightBanner.
        initAdSize();
        // The container must be set before displayAd, because loadExpressAd clears it straight
        // away.
        adContainerView = findViewById(R.id.ad_banner_container);
        displayAd();

        moreBinding.moreViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        moreBinding.moreKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A TreeMap keeps the parameters ordered by key when they are handed to
                // getKeFuLink.
                TreeMap<String, String> keFuParm = UtilKeFuParam.getKeFuParam("金舟投屏app", "android_Tutorial");

                UtilKeFu utilKeFu = new UtilKeFu();
                // The support link is built from the product name, entry point, module path and the
                // server key. It is then opened by whatever app handles ACTION_VIEW for it.
                String keFuLink = utilKeFu.getKeFuLink("https://app.example", "/Index/UserLogin/CustomJump", keFuParm, BeanServerInfo.getInstance().getKey());
                Uri keFuUri = Uri.parse(keFuLink);
                final Intent keFuIntent = new Intent(Intent.ACTION_VIEW, keFuUri);
                startActivity(keFuIntent);
            }
        });

        moreBinding.moreHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent helpIntent = new Intent(context, HelpActivity.class);
                startActivity(helpIntent);
            }
        });

        moreBinding.moreAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent aboutIntent = new Intent(context, AboutActivity.class);
                startActivity(aboutIntent);
            }
        });
    }

    private void initAdSize() {
        // Dividing pixels by density gives dp. For example, 1080 px at density 3 gives a 360 dp
        // width and a 54 dp height (360 × 0.15).
        float density = getResources().getDisplayMetrics().density;
        float ScreenWidth = UtilsSystem.getScreenWidth(this);
        widthBanner = ScreenWidth / density;
        heightBanner = widthBanner * 0.15f;
    }

    private void displayAd() {
        // Both values are compared by calling equals on them, so getM_szAdvertise and
        // getPermissions must not return null here. A permissions value of "1" skips the ad
        // entirely.
        if (ProServiceInfo.getInstance().getM_szAdvertise().equals("1")) {
            if (BeanUserInfo.getInstance().getPermissions().equals("1"))
                return;

            initTTSDKConfig();
            // The holder returns null while the ad SDK is not initialised (its init failed).
            if (mTTAdNative != null) loadExpressAd(widthBanner, heightBanner);
        }
    }

    private void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.getInstance().get(this);
    }

    private void loadExpressAd(float width, float height) {
        // Clearing first means a previous ad view does not stay on screen while the new request is
        // pending.
        adContainerView.removeAllViews();
        String bannerCodeId;
        bannerCodeId = "YOUR_BANNER_CODE_ID";

        // Requests a single ad at the dp size from initAdSize.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerCodeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, "load error : " + code + ", " + message);
                // The screen may be gone (container cleared in onDestroy) before the answer.
                if (adContainerView == null) return;
                adContainerView.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty answer leaves the container as it was cleared before the request.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1).
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // The outcome of rendering arrives later in onRenderSuccess or onRenderFail.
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

            @Override
            public void onAdShow(View view, int type) {
                // Permissions are checked again when the ad actually shows. If the value has
                // become "1", the view is removed and the ad destroyed.
                if (BeanUserInfo.getInstance().getPermissions().equals("1")) {
                    adContainerView.removeAllViews();
                    if (mTTAd != null)
                        mTTAd.destroy();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.w(TAG, "广告渲染失败：" + msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces whatever the container holds with the rendered ad view, unless the
                // screen is already gone.
                if (adContainerView == null) return;
                adContainerView.removeAllViews();
                adContainerView.setGravity(View.GONE);
                adContainerView.addView(view);
                // Keeps the ad view drawn above its siblings.
                adContainerView.bringToFront();//top view
            }
        });
        // Passing true selects the custom style, so dislike taps for this ad go through
        // DislikeDialog.
        bindDislike(ad, true);
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            DislikeInfo mDislikeInfo = ad.getDislikeInfo();
            // Without any filter words, no dialog is attached and the method returns.
            if (mDislikeInfo == null || mDislikeInfo.getFilterWords() == null || mDislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this, mDislikeInfo);
            Window window = dislikeDialog.getWindow();
            // A transparent window background leaves only the layout's own drawing visible. Side
            // padding comes from the indicatorTextSize dimension, and the dialog is centered.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attr = window.getAttributes();
            int padding = getResources().getDimensionPixelSize(R.dimen.indicatorTextSize);
            window.getDecorView().setPadding(padding, 0, padding, 0);
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attr);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    // Both kinds of choice only remove the ad view from the container. The ad
                    // object itself is destroyed later, in onDestroy.
                    adContainerView.removeAllViews();
                }
            });
            dislikeDialog.setOnFlexClick(new DislikeDialog.OnFlexClick() {
                @Override
                public void onClick() {
                    adContainerView.removeAllViews();
                }
            });
            // Hands the dialog to the ad, which then uses it for the dislike action.
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用Ac中dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.w(TAG, "onShow");
            }

            @Override
            public void onSelected(int position, String value) {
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
     * Only renders; the view reaches the container through onRenderSuccess. Without a loaded ad it
     * just logs.
     */
    public void ShowBanner() {
        if (mTTAd != null) {
            mTTAd.render();
        } else
            Log.w(TAG, "广告未加载");
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before the container is nulled, so any late callback finds null and
        // returns.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        // Because the field is static, nulling it stops it holding this screen's view after the
        // activity is gone.
        adContainerView = null;
        super.onDestroy();
    }
}
