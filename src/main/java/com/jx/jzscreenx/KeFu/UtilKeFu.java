/*
 * Builds a signed customer-service URL and opens it in the app's web view. openInWebView gets the
 * parameter map from UtilKeFuParam and passes it, with the base URL, path and server key, to
 * getKeFuLink. It then starts ActivityWebView with the resulting link. getKeFuLink adds a sign
 * entry to the map: the uppercase MD5 hex of the sorted key=value query followed by &key=appKey.
 * It then serializes the map again, so the final query also carries sign.
 */
package com.jx.jzscreenx.KeFu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.Login.BeanServerInfo;
import com.jx.jzscreenx.other.ActivityWebView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.TreeMap;

public class UtilKeFu {
    public static void openInWebView(Context mContext,String frompos){
        UtilKeFu auth = new UtilKeFu();
        TreeMap<String, String> para = UtilKeFuParam.getKeFuParam("金舟投屏app", frompos);
        String authUrl = auth.getKeFuLink(APPInfo.AppID.urlBase, "/Index/UserLogin/CustomJump", para, BeanServerInfo.getInstance().getKey());
        Intent intent = new Intent(mContext, ActivityWebView.class);
        intent.putExtra("name", "联系客服");
        intent.putExtra("url", authUrl);
        intent.putExtra("isNeedKefu",false);
        mContext.startActivity(intent);
    }
    /**
     * 获取客服链接，参数附带签名
     */
    public String getKeFuLink(String URL_BASE, String END_FIX, TreeMap<String, String> para, String appKey) {
        // Signing happens before sign is inserted, so the digest covers only the other parameters;
        // the put changes the caller's map, and sign takes its sorted key position in the final
        // query.
        para.put("sign", stringToMD5(splitString(para) + "&key=" + appKey));
        // Keys and values are joined as they are, with no percent-encoding.
        String payLink = URL_BASE + END_FIX + "?" + splitString(para);
        return payLink;
    }


    /**
     * 把TreeMap作为链接分开
     */
    private String splitString(TreeMap<String, String> value) {
        // TreeMap iteration is in ascending key order, so {b=2, a=1} gives a=1&b=2; the map must
        // be non-empty, since substring(1) on an empty string throws, and null values appear as
        // the text null.
        Iterator<String> it = value.keySet().iterator();
        StringBuilder tempData = new StringBuilder();
        String key;
        while (it.hasNext()) {
            tempData.append("&");
            key = it.next();
            tempData.append(key);
            tempData.append("=");
            tempData.append(value.get(key));
        }
        // 去除第一个&字符
        return tempData.toString().substring(1);
    }

    /**
     * 功能：转MD5方式
     */
    private static String stringToMD5(String str) {

        // Null or empty input returns null instead of a digest.
        if (!TextUtils.isEmpty(str)) {
            byte[] array;
            try {
                array = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }

            StringBuilder sb = new StringBuilder(array.length * 2);

            for (byte anArray : array) {
                // Masking with 0xff maps the signed byte to 0..255, and values below 0x10 get a
                // leading zero so every byte gives two hex digits, e.g. 0x0a becomes 0a.
                if (((int) anArray & 0xff) < 0x10)
                    sb.append("0");
                sb.append(Integer.toHexString((int) anArray & 0xff));
            }

            return sb.toString().toUpperCase();
        } else {
            return null;
        }
    }
}
