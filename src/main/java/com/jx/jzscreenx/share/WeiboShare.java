/*
 * Wraps the Weibo SDK for sharing. initSdk builds and registers an IWBAPI, which the two share
 * methods then take as a parameter, so initSdk must run first and its result must be passed along.
 * shareText sends a plain text message with an inline link. shareUrl sends a webpage card with a
 * title, a description, a JPEG thumbnail made from a drawable, a target link and default text. The
 * class has no fields, so every call works only on its parameters.
 */
package com.jx.jzscreenx.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jx.jzscreenx.R;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 微博分享
 */
public class WeiboShare {
    /**
     * 微博分享初始化
     *
     * @param context 上下文
     */
    public IWBAPI initSdk(Context context) {
        IWBAPI mWBAPI;
        // The auth info carries the app key and the OAuth redirect address, with null as its last
        // argument.
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", null);
        mWBAPI = WBAPIFactory.createWBAPI(context);
        // The instance is registered before it is returned, so callers can hand it straight to
        // shareText or shareUrl.
        mWBAPI.registerApp(context, authInfo);
        // 打开 Log 开关
        mWBAPI.setLoggerEnable(true);
        return mWBAPI;
    }

    /**
     * 简单文字分享
     */
    public void shareText(Activity activity, IWBAPI mWBAPI) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = "我分享了【星帆投屏 - 畅享极致投屏体验】，快来看看吧！ https://www.share-site.example/pingguotouping";
        weiboMessage.textObject = textObject;
        mWBAPI.shareMessage(activity, weiboMessage, true);
    }

    /**
     * 带链接分享
     */
    public void shareUrl(Activity activity, IWBAPI mWBAPI) {
        // Each call builds a new message, and the webpage object gets a fresh random UUID as
        // identify, so repeated shares carry different ids.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // 初始化网页多媒体对象
        WebpageObject mediaObject = new WebpageObject();
        // 填充网页多媒体对象字段
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = "星帆投屏";
        mediaObject.description = "【星帆投屏 - 畅享极致投屏体验】";
        // 使用 drawable 资源作为缩略图
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo_white);
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // 将 Bitmap 压缩后设置到网页对象的缩略图里
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            // If decoding returns null or compression throws, the exception is printed and the
            // message is still sent without a thumbnail.
            mediaObject.thumbData = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The null check covers a failure before the stream was assigned.
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This action link points to a different page than the link embedded in shareText's text.
        mediaObject.actionUrl = "https://www.share-site.example/scannerapp";
        mediaObject.defaultText = "我分享了【星帆投屏 - 畅享极致投屏体验】，快来看看吧！";
        weiboMessage.mediaObject = mediaObject;
        mWBAPI.shareMessage(activity, weiboMessage, true);
    }
}
