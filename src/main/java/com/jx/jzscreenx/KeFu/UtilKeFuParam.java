/*
 * Collects the customer-service link parameters into a TreeMap, whose sorted keys fix the order
 * used when signing. vip, exp and u_id depend on login and membership state from BeanUserInfo.
 * Guests get empty exp and u_id, and logged-in non-members get an empty exp. Permanent members get
 * a fixed label, and other members get their package validity. The remaining entries are added on
 * every call.
 */
package com.jx.jzscreenx.KeFu;

import android.os.Build;

import com.jx.jzscreenx.Login.BeanServerInfo;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.utils.UtilsUrlParam;

import java.util.TreeMap;

public class UtilKeFuParam {

    /**
     * Throws so this static helper cannot be instantiated, even through reflection.
     */
    private UtilKeFuParam() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static TreeMap<String, String> getKeFuParam(String g_name, String frompos) {
        TreeMap<String, String> map = new TreeMap<>();
        BeanUserInfo info = BeanUserInfo.getInstance();

        boolean login = BeanUserInfo.isSuccessLogin();
        if (login) {
            boolean isVip = BeanUserInfo.isVIP();
            if (isVip) {
                boolean isPermanentVip = BeanUserInfo.getInstance().isPcIs2Vip();//是否是永久会员
                if (isPermanentVip) {
                    map.put("vip", "永久会员");
                    map.put("exp", "永久");
                } else {
                    map.put("vip", "普通会员");
                    map.put("exp", info.getPcPackageValidity());
                }

            } else {
                map.put("vip", "普通用户");
                map.put("exp", "");
            }
            map.put("u_id", info.getU_id());
        } else {
            map.put("vip", "游客");
            map.put("exp", "");
            map.put("u_id", "");
        }

        map.put("frompos", frompos);//来源入口
        map.put("g_name", g_name);//商品名称
        map.put("m_id", info.getM_id());
        // A fresh 32-character random string per call makes each signed link different.
        map.put("nonce_str", UtilsUrlParam.getRandomString(32));//随机字符串
        map.put("system", "型号:" + Build.BRAND + "-" + Build.MODEL + "-版本号" + Build.VERSION.RELEASE);//型号:品牌-机型-版本号
        map.put("version_information", BeanServerInfo.getInstance().getVersion_information());

        return map;
    }
}
