/*
 * Holds a process-wide WeChat SDK handle and context, and uses them to start WeChat login and to
 * share a fixed web page with a thumbnail. initWx must run first, because loginWx and shareWeChat
 * read the static api and mContext that it sets. Replies to both requests arrive later in
 * WXEntryActivity.
 */
package com.jx.jzscreenx.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.Toast;

import com.jx.jzscreenx.R;
import com.jx.jzscreenx.utils.UtilsToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxAPI {
    public static Context mContext;
    public static IWXAPI api;
    public static void initWx(Context context) {
        mContext = context;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // 将该app注册到微信
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 微信登录
     */
    public static boolean loginWx() {
        // If WeChat is not installed, this shows a hint and returns false. A true result only
        // means the request was sent, not that login succeeded.
        if (!api.isWXAppInstalled()) {
            new UtilsToast(mContext).show(Toast.LENGTH_SHORT,
                    Gravity.CENTER, R.string.wc_wrong);
            return false;
        }
        // 发送授权登录信息
        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what lets WXEntryActivity later call /sns/userinfo for the
        // nickname and avatar.
        req.scope = "snsapi_userinfo";
        // WXEntryActivity does not compare the returned state with this value.
        req.state = "wechat_sdk_demo_test_user";
        api.sendReq(req);

        return true;
    }

    public static void shareWeChat(int wxShareScene) {

        if (!api.isWXAppInstalled()) {
            new UtilsToast(mContext).show(Toast.LENGTH_SHORT,
                    Gravity.CENTER, R.string.share_wechat_error_hint);
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://www.vendor.example/pingguotouping";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "演示应用";
        msg.description = "畅享极致投屏体验";

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.share_logo_white);
        Bitmap thumbBitmap;
        // The thumbnail is fixed at 150 by 150. For example, a 300 by 300 logo is scaled down and
        // its full-size bitmap is recycled.
        if (bitmap.getWidth() == 150 && bitmap.getHeight() == 150) {
            thumbBitmap = bitmap;
        } else {
            thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        }
        // A logo already 150 x 150 is the thumbnail itself; bmpToByteArray recycles it.
        if (thumbBitmap != bitmap) bitmap.recycle();
        msg.thumbData = bmpToByteArray(thumbBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // For scene 1, the transaction tag is the app id followed by 1.
        req.transaction = "YOUR_WX_APP_ID" + wxShareScene;
        req.message = msg;
        req.scene = wxShareScene;
        req.userOpenId = "YOUR_WX_APP_ID";
        api.sendReq(req);

    }

    /**
     * Encodes as PNG, which ignores the quality value. The bitmap is recycled only after compress
     * has written its pixels into the stream, so callers must not use bmp again when needRecycle
     * is true.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes are already held in result.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
