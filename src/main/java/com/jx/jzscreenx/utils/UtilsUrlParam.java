/*
 * Builds signed request parameters for server calls. Most builders put fields into a TreeMap
 * ordered by String.compareTo, join them as k=v pairs with &, append "&key=" and a secret, and MD5
 * the result to uppercase hex. Fields added after the sign are not covered by it. Other builders
 * sign hand-written strings whose field order and values must match the maps they go with. Shared
 * values are read from the BeanUserInfo, BeanServerInfo and ProServiceInfo singletons at call
 * time, and each builder draws a fresh 32-character nonce.
 */
package com.jx.jzscreenx.utils;

import android.text.TextUtils;

import com.jx.jzscreenx.Login.BeanServerInfo;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.Productservice.ProServiceInfo;
import com.jx.jzscreenx.UMAndBugly.BDClass;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilsUrlParam {

    /**
     * One shared SecureRandom supplies every nonce character.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private UtilsUrlParam() {
        // Blocks instances, including through reflection, since every member is static.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String mapToMD5(Map<String, String> map) {
        StringBuilder data = new StringBuilder(mapToString(map));
        // Signs with the server key from BeanServerInfo, while the two-argument overload takes the
        // key directly; for {a=1, b=2} the digest input is a=1&b=2&key= followed by the key.
        data.append("&").append("key=").append(BeanServerInfo.getInstance().getKey());
        return stringToMD5(data.toString());
    }
    public static String mapToMD5(Map<String, String> map,String key) {
        StringBuilder data = new StringBuilder(mapToString(map));
        data.append("&").append("key=").append(key);
        return stringToMD5(data.toString());
    }

    /**
     * 字符串MD5加密
     *
     * @param text 字串
     * @return 加密字串
     */
    public static String stringToMD5(String text) {
        // Null or empty input returns null instead of a digest.
        if (TextUtils.isEmpty(text)) {
            return null;
        } else {
            byte[] digest;
            try {
                digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }

            StringBuilder hexString = new StringBuilder(digest.length * 2);

            for (byte b : digest) {
                // Masking makes the byte unsigned; values below 0x10 get a leading zero so each
                // byte takes two hex digits (0x0A gives "0a"), and the 32-digit result is
                // uppercased.
                int i = b & 0xFF;
                if (i < 0x10) {
                    hexString.append('0');
                }
                hexString.append(Integer.toHexString(i));
            }
            return hexString.toString().toUpperCase();
        }
    }

    public static String getRandomString(int length) {
        //定义一个字符串（A-Z，a-z，0-9）即62位；
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        //由SecureRandom生成随机数
        StringBuilder sb = new StringBuilder();
        //长度为几就循环几次
        for (int i = 0; i < length; ++i) {
            //在62位中生成随机数
            int number;
            // nextInt(62) is uniform over 0..61, one index per alphabet character; a length of
            // zero or less returns an empty string.
            number = RANDOM.nextInt(62);
            sb.append(chars.charAt(number));
        }
        return sb.toString();
    }

    public static String StringToJson(LinkedHashMap<String, String> linkedHashMap) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys are copied in the LinkedHashMap's insertion order; null is returned if
            // JSONObject.put throws.
            ArrayList keys = new ArrayList(linkedHashMap.keySet());
            for (int i = 0; i < keys.size(); i++) {
                //具体的实现就是根据key值创建json的key和value
                jsonObject.put((String) keys.get(i), linkedHashMap.get(keys.get(i)));
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static TreeMap<String, String> getWxUserDataParam(String unionid, String u_name, String head_portrait) {
        // Only the six fields put before sign are signed; u_name and head_portrait are added
        // afterwards and are also stored into the BeanUserInfo singleton.
        Comparator<String> nameComparator = (s, s1) -> s.compareTo(s1);
        TreeMap<String, String> userParam = new TreeMap<>(nameComparator);
        BeanUserInfo mUserInfo = BeanUserInfo.getInstance();
        userParam.put("application", "JZScreenX");
        userParam.put("package_name", ProServiceInfo.getInstance().getPack_name());
        userParam.put("m_id", mUserInfo.getM_id());
        userParam.put("nonce_str", getRandomString(32));
        userParam.put("unionid", unionid);
        userParam.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        userParam.put("sign", mapToMD5(userParam));
        userParam.put("u_name", u_name);
        userParam.put("head_portrait", head_portrait);
        mUserInfo.setHead_portrait(head_portrait);
        mUserInfo.setU_name(u_name);
        return userParam;
    }

    public static String getQQLoginString(String openID, String unionId) {
        // 定义一个比较器,根据TreeMap的规则使用ASCII码进行排序
        Comparator<String> nameComparator = new Comparator<String>() {
            @Override
            public int compare(String s, String s1) {
                return s.compareTo(s1);
            }
        };
        TreeMap<String, String> userParam = new TreeMap<>(nameComparator);
        userParam.put("application", "JZScreenX");
        userParam.put("package_name", ProServiceInfo.getInstance().getPack_name());
        userParam.put("m_id", BeanUserInfo.getInstance().getM_id());
        userParam.put("nonce_str", getRandomString(32));
        userParam.put("qq_openid", openID);
        userParam.put("qq_unionid", unionId);
        userParam.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        // The sign covers the six preceding fields; because the map is sorted, the returned string
        // places sign between qq_unionid and version_information.
        userParam.put("sign", mapToMD5(userParam));
        return mapToString(userParam);
    }

    public static HashMap<String, String> getGetUserDataParam(String uid) {
        HashMap<String, String> hashMap = new HashMap<>();
        String nonceStr = getRandomString(32);
        hashMap.put("m_id", BeanUserInfo.getInstance().getM_id());
        hashMap.put("nonce_str", nonceStr);
        hashMap.put("u_id", uid);
        hashMap.put("version_information",
                BeanServerInfo.getInstance().getVersion_information());
        // The map is a HashMap, so the sign comes from getSign, which uses fixed text in
        // alphabetical order and the same nonce; a field changed here must be changed there too.
        hashMap.put("sign", getSign(uid,nonceStr));
        return hashMap;
    }

    public static TreeMap<String, String> newGetUserDataParam(String uid) {
        Comparator<String> nameComparator = (s, s1) -> s.compareTo(s1);
        TreeMap<String, String> paramsHashmap = new TreeMap<>(nameComparator);
        paramsHashmap.put("m_id", BeanUserInfo.getInstance().getM_id());
        paramsHashmap.put("nonce_str", getRandomString(32));
        paramsHashmap.put("u_id", uid);
        paramsHashmap.put("package_name", ProServiceInfo.getInstance().getPack_name());
        paramsHashmap.put("version_information",
                BeanServerInfo.getInstance().getVersion_information());
        // oaid and imei are signed like the other fields, so whatever BDClass returns becomes part
        // of the signed text, with null written as "null".
        paramsHashmap.put("oaid", BDClass.getOAID());
        paramsHashmap.put("imei", BDClass.getIMEI());
        paramsHashmap.put("sign", mapToMD5(paramsHashmap));
        return paramsHashmap;
    }

    /**
     * 解除安装接口的请求参数（含签名）
     */
    public static String getUninstallPay() {
        Comparator<String> nameComparator = (s, s1) -> s.compareTo(s1);
        TreeMap<String, String> paramsHashmap = new TreeMap<>(nameComparator);
        paramsHashmap.put("m_id", BeanUserInfo.getInstance().getM_id());
        paramsHashmap.put("u_id", BeanUserInfo.getInstance().getU_id());
        paramsHashmap.put("nonce_str", getRandomString(32));
        paramsHashmap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        // u_id is read from BeanUserInfo rather than passed in; the signed text runs m_id,
        // nonce_str, u_id, version_information in that order.
        paramsHashmap.put("sign", mapToMD5(paramsHashmap));
        return mapToString(paramsHashmap);
    }

    public static String getSign(String uid,String nonceStr) {
        // The field order is fixed alphabetically to match what mapToMD5 would give for the same
        // four fields, then the server key is appended.
        String requestParamStr = "m_id=" + BeanUserInfo.getInstance().getM_id()
                + "&nonce_str=" + nonceStr
                + "&u_id=" + uid
                + "&version_information=" + BeanServerInfo.getInstance().getVersion_information();
        String mKey = "&key=" + BeanServerInfo.getInstance().getKey();
        return stringToMD5(requestParamStr + mKey);
    }

    public static String getPcSign(String uid,String nonceStr) {
        // pm_proid=550 is hard-coded and sits alphabetically between nonce_str and u_id;
        // getPcRequestMap and newGetPcRequestMap must put the same value and nonce.
        String requestParamStr = "m_id=" + BeanUserInfo.getInstance().getM_id()
                + "&nonce_str=" + nonceStr
                + "&pm_proid=550"
                + "&u_id=" + uid
                + "&version_information=" + BeanServerInfo.getInstance().getVersion_information();
        String mKey = "&key=" + BeanServerInfo.getInstance().getKey();
        return stringToMD5(requestParamStr + mKey);
    }

    public static String getDeleteSign(String uid,String nonceStr) {
        // app_u_id sorts first, so it leads the signed text; uid must equal the u_id placed in the
        // map, as getDeleteMap does.
        String requestParamStr = "app_u_id=" + BeanUserInfo.getInstance().getApp_u_id()
                + "&m_id=" + BeanUserInfo.getInstance().getM_id()
                + "&nonce_str=" + nonceStr
                + "&u_id=" + uid
                + "&version_information=" + BeanServerInfo.getInstance().getVersion_information();
        String mKey = "&key=" + BeanServerInfo.getInstance().getKey();
        return stringToMD5(requestParamStr + mKey);
    }

    public static LinkedHashMap<String, String> getPcRequestMap(String uid) {
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        String mNonceStr = UtilsUrlParam.getRandomString(32);
        hashMap.put("m_id", BeanUserInfo.getInstance().getM_id());
        hashMap.put("nonce_str", mNonceStr);
        hashMap.put("pm_proid", "550");
        hashMap.put("u_id", uid);
        hashMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        // Insertion order mirrors the sign text, but the sign itself is computed separately by
        // getPcSign with the same nonce.
        hashMap.put("sign", getPcSign(uid,mNonceStr));
        return hashMap;
    }
    public static TreeMap<String, String> newGetPcRequestMap(String uid) {
        // 定义一个比较器,根据TreeMap的规则使用ASCII码进行排序
        Comparator<String> nameComparator = (s, s1) -> s.compareTo(s1);
        TreeMap<String, String> paramsHashmap = new TreeMap<>(nameComparator);
        String mNonceStr = UtilsUrlParam.getRandomString(32);
        paramsHashmap.put("m_id", BeanUserInfo.getInstance().getM_id());
        paramsHashmap.put("nonce_str", mNonceStr);
        paramsHashmap.put("pm_proid", "550");
        paramsHashmap.put("u_id", uid);
        paramsHashmap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        // The TreeMap orders the output, yet the sign still comes from getPcSign; for these five
        // fields it gives the same digest mapToMD5 would.
        paramsHashmap.put("sign", getPcSign(uid,mNonceStr));
        return paramsHashmap;
    }

    public static HashMap<String, String> getDeleteMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        String mNonceStr = UtilsUrlParam.getRandomString(32);
        hashMap.put("app_u_id", BeanUserInfo.getInstance().getApp_u_id());
        hashMap.put("m_id", BeanUserInfo.getInstance().getM_id());
        hashMap.put("nonce_str", mNonceStr);
        hashMap.put("u_id", BeanUserInfo.getInstance().getU_id());
        hashMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        // u_id is read from BeanUserInfo for both the map and the sign, which keeps the two equal.
        hashMap.put("sign", getDeleteSign(BeanUserInfo.getInstance().getU_id(),mNonceStr));
        return hashMap;
    }

    public static String mapToMD5UsePbeKey(Map<String, String> map) {
        // Same digest input and result as mapToMD5(map) with the server key.
        return stringToMD5(mapToString(map) + "&key=" + BeanServerInfo.getInstance().getKey());
    }

    /**
     * 将map转换为字符串 k1=v1&k2=v2&k3=v3
     */
    public static String mapToString(Map<String, String> param) {
        StringBuilder data = new StringBuilder();
        boolean first = true;
        // Pairs follow the map's iteration order, so only sorted or insertion-ordered maps give a
        // stable string. An empty map gives "", a null value is appended as "null", and values are
        // not URL-encoded.
        for (String key : param.keySet()) {
            if (first) {
                first = false;
            } else {
                data.append("&");
            }
            data.append(key).append("=").append(param.get(key));
        }
        return data.toString();
    }

    public static String getPayWebUrl(String product, String triggerPosition) {
        BeanUserInfo info = BeanUserInfo.getInstance();
        // 定义一个比较器,根据TreeMap的规则使用ASCII码进行排序
        Comparator<String> nameComparator = (s, s1) -> s.compareTo(s1);
        TreeMap<String, String> hashmap = new TreeMap<>(nameComparator);
        // isTwice carries the VIP pay entry count as decimal text; function_module and
        // trigger_position are added after signing, so they appear in the string but not in the
        // sign.
        hashmap.put("isTwice", Integer.toString(MyApplication.getInstance().intoVipPayTimes));
        hashmap.put("m_id", info.getM_id());
        hashmap.put("nonce_str", UtilsUrlParam.getRandomString(32));
        hashmap.put("u_id", info.getU_id());
        hashmap.put("package_name", ProServiceInfo.getInstance().getPack_name());
        hashmap.put("version_information",
                BeanServerInfo.getInstance().getVersion_information());
        hashmap.put("sign", UtilsUrlParam.mapToMD5(hashmap));
        hashmap.put("function_module", "Personal");
        hashmap.put("trigger_position", triggerPosition);
        return mapToString(hashmap);
    }
    /**
     * 将 JSONObject 转换为按键有序的 TreeMap，并处理 null
     */
    public static TreeMap<String, String> toTreeMapSafe(JSONObject j) {
        TreeMap<String, String> treeMap = new TreeMap<>((key1, key2) -> key1.compareTo(key2));

        if (j != null) {
            // A null JSONObject gives an empty map; each value is stored through toString, so
            // nested objects and arrays become JSON text.
            j.keys().forEachRemaining(key -> {
                Object value = j.opt(key);      // opt 不会抛异常
                treeMap.put(key, value == null ? null : value.toString());
            });
        }
        return treeMap;
    }

    public static  String makeOrderParams(JSONObject data,String pt_id) {
        TreeMap<String, String> treeMap = UtilsUrlParam.toTreeMapSafe(data);
        //最开始的请求数据
        treeMap.put("package_name", ProServiceInfo.getInstance().getPack_name());
        treeMap.put("appid", "YOUR_WECHAT_APP_ID");
        treeMap.put("pt_id", pt_id);
        treeMap.put("u_id", BeanUserInfo.getInstance().getU_id());
        treeMap.put("m_id", BeanUserInfo.getInstance().getM_id());
        treeMap.put("imei", BDClass.getIMEI());
        treeMap.put("oaid", BDClass.getOAID());
        treeMap.put("nonce_str", UtilsUrlParam.getRandomString(32));
        treeMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        treeMap.put("sign", UtilsUrlParam.mapToMD5(treeMap));
        return UtilsUrlParam.mapToString(treeMap);
    }

}
