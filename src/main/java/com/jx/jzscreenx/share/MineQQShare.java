/*
 * Starts a share to QQ friends or to Qzone from a given Activity, depending on a flag. It creates
 * a Tencent SDK instance, asks whether the device can share to QQ, and if not shows a short
 * centered toast and stops. Otherwise it fills one Bundle with title, summary, target page and
 * image and hands it to the matching SDK share call. Each share call gets an anonymous listener
 * that logs and toasts on its callbacks. No state is kept between calls, and a new Tencent
 * instance is created every time.
 */
package com.jx.jzscreenx.share;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.jx.jzscreenx.utils.UtilsToast;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class MineQQShare {
    /**
     * isShareQz picks the destination: true goes through shareToQzone, false through shareToQQ.
     * The listeners capture mContext, so it must stay usable until the SDK calls back.
     */
    public static void ShareClick(final Activity mContext, boolean isShareQz) {
        // The SDK instance is built from the application context, while the Activity itself is
        // passed to the support check and to the share calls.
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
        boolean isSupport = Tencent.isSupportShareToQQ(mContext);
        if (!isSupport) {
            new UtilsToast(mContext, "QQ未安装，请安装后重试").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        } else {
            final Bundle params = new Bundle();
            if (isShareQz) {
                // Qzone takes imageUrl as a string list, so the single image is wrapped in a
                // one-element list; the QQ branch below stores it as a plain string.
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add("https://www.share-site.example/static/Img/goods_logo/136.jpg");
                params.putInt("req_type", 1);
                params.putString("title", "星帆投屏 App");// 标题
                params.putString("summary", "畅享极致投屏体验");//描述
                params.putString("targetUrl", "https://www.share-site.example/pingguotouping");//连接
                params.putStringArrayList("imageUrl", imgList);
                tencent.shareToQzone(mContext, params, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        new UtilsToast(mContext,"分享成功").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // Logs the SDK's error code, message and detail under the same tag that
                        // the cancel and warning callbacks use.
                        Log.w("QQ分享", "QQ分享失败：code:" + uiError.errorCode + "message:" + uiError.errorMessage + "detail:" + uiError.errorDetail);
                        new UtilsToast(mContext, "分享成功").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                    }

                    @Override
                    public void onCancel() {
                        Log.w("QQ分享", "取消分享");
                        new UtilsToast(mContext, "分享成功").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                    }

                    @Override
                    public void onWarning(int i) {
                        // A warning is only logged; unlike the other three callbacks it shows no
                        // toast.
                        Log.w("QQ分享", "警告");
                    }
                });
            } else {
                params.putInt("req_type", 1);
                // cflag is set only on this branch; the Qzone bundle carries no such key.
                params.putInt("cflag", 2);
                params.putString("title", "星帆投屏 App");// 标题
                params.putString("summary", "畅享极致投屏体验");//描述
                params.putString("imageUrl","https://www.share-site.example/static/Img/goods_logo/136.jpg");//网络图片地址
                params.putString("targetUrl", "https://www.share-site.example/pingguotouping");//连接
                // This listener behaves exactly like the Qzone one above, so a change to one
                // should be mirrored in the other.
                tencent.shareToQQ(mContext, params, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        new UtilsToast(mContext,"分享成功").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.w("QQ分享", "QQ分享失败：code:" + uiError.errorCode + "message:" + uiError.errorMessage + "detail:" + uiError.errorDetail);
                        new UtilsToast(mContext, "分享成功").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                    }

                    @Override
                    public void onCancel() {
                        Log.w("QQ分享", "取消分享");
                        new UtilsToast(mContext, "分享成功").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                    }

                    @Override
                    public void onWarning(int i) {
                        Log.w("QQ分享", "警告");
                    }
                });
            }
        }
    }
}
