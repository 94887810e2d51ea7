/*
 * Loads one banner express ad from the ad SDK, renders it, and shows it in a caller-supplied
 * RelativeLayout that gets vertical padding only while an ad is inside. show() either starts an
 * asynchronous load or, when a rendered view is cached, re-adds it to an empty container.
 * onRenderSuccess caches the view, inserts it, and sets the padding. A load error or a dislike
 * selection empties the container and resets the padding to zero, so no blank gap remains.
 * destroy() releases the SDK ad and nulls the activity, container and cached view, after which
 * show() cannot load again.
 */
package com.jx.jzscreenx.TTAD;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jx.jzscreenx.utils.UtilLog;

import java.util.List;

public class PaddingAd {
    private static final String TAG = "PaddingAd";
    /**
     * Used both to create the native loader and as the host of the dislike dialog.
     */
    private Activity activity;
    private RelativeLayout adContainerView;

    /**
     * Obtained again on each load; null until the SDK reports a successful init.
     */
    private TTAdNative mTTAdNative;
    /**
     * The single ad currently held; an earlier one is destroyed when a newer load replaces it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * 请确认渲染成功再去添加到自己的container里面
     */
    private View adView;

    public PaddingAd(Activity activity, RelativeLayout adContainerView) {
        this.activity = activity;
        this.adContainerView = adContainerView;
    }

    /**
     * Width and height are dp sizes for the request and are unused when a cached view is re-added.
     */
    public void show(float width, float height) {
        if (adView == null) {
            // A null result means the SDK is not initialized yet or the activity is null, and
            // nothing happens.
            mTTAdNative = TTAdManagerHolder.getInstance().get(activity);
            if (mTTAdNative != null) {
                loadExpressAd(width, height);
            }
        } else {
            try {
                if (adContainerView != null && adContainerView.getChildCount() == 0) {
                    adContainerView.addView(adView);
                    // setPadding takes pixels in the order left, top, right, bottom: 4 px above
                    // the ad and 8 px below it, with no side padding.
                    adContainerView.setPadding(0, 4, 0, 8);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadExpressAd(float width, float height) {
        try {
            if (adContainerView != null) {
                // The container is cleared before the request, so an old ad vanishes during
                // loading; its padding is left as it was.
                adContainerView.removeAllViews();
            }
            //banner广告请求参数
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_CODE_ID")
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();

            //调用banner广告异步请求接口
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    try {
                        if (adContainerView != null) {
                            adContainerView.removeAllViews();
                            // Padding is reset here so a failed load leaves no empty 4 px and 8 px
                            // band around the container.
                            adContainerView.setPadding(0, 0, 0, 0);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // With no ads returned the current state is kept as is.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // An ad from an earlier request is released before it is replaced.
                    if (mTTAd != null) {
                        mTTAd.destroy();
                    }
                    mTTAd = ads.get(0);
                    // Binding happens before render() so the render callback is registered when
                    // rendering ends.
                    bindAdListener(mTTAd);
                    if (mTTAd != null) {
                        mTTAd.render();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        try {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    //返回view的宽高 单位 dp
                    adView = view;
                    try {
                        if (adContainerView != null) {
                            // Removing the old children first keeps a single child, matching the
                            // empty-container check in show().
                            adContainerView.removeAllViews();
                            adContainerView.addView(view);
                            adContainerView.setPadding(0, 4, 0, 8);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The dislike callback is bound to the same ad right after its interaction listener.
            bindDislike(ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindDislike(TTNativeExpressAd ad) {
        try {
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    UtilLog.debug(TAG, "onShow");
                }

                @Override
                public void onSelected(int customPosition, String value, boolean enforce) {
                    UtilLog.debug(TAG, "onSelected");
                    // adView is dropped, so the next show() loads a new ad instead of re-adding
                    // this view and its padding.
                    adView = null;
                    try {
                        if (adContainerView != null) {
                            adContainerView.removeAllViews();
                            // Padding goes back to zero together with the removed view, so the
                            // empty container takes no extra space.
                            adContainerView.setPadding(0, 0, 0, 0);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    UtilLog.debug(TAG, "onCancel");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once activity is null, the loader lookup in show() returns null and no further loads start.
     */
    public void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        adContainerView = null;
        adView = null;
        activity = null;
    }
}
