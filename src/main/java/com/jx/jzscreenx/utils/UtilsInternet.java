/*
 * Gathers device and network facts on Android: brand and model labels from Build, the Wi-Fi IP,
 * netmask and SSID from WifiManager, the connection type from ConnectivityManager, and interface
 * addresses from NetworkInterface. Every method is static and keeps no state, so calls can come in
 * any order. intToIp and ipToInt are inverses and share one byte order, lowest byte first. That is
 * also the order used here to read the int values from WifiInfo and DhcpInfo. The interface scans
 * and the host lookup catch their exceptions and return a fixed fallback string instead.
 */
package com.jx.jzscreenx.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class UtilsInternet {
    /**
     * Return codes of checkInterConnect; NO_NETWORK also covers a null context and any connected
     * type other than Wi-Fi or mobile.
     */
    public final static int NO_NETWORK = -1;
    public final static int MOBILE = 0;
    public final static int WIFI = 1;
    /**
     * @return: 返回手机公司简称
     */
    public static String phoneCompany() {
        return Build.BRAND;
    }

    /**
     * @return: 返回手机公司中文名称
     */
    public static String chineseName() {
        // The brand is lowercased before matching, so "Xiaomi" and "XIAOMI" get the same label;
        // any brand not listed falls through to the unknown label.
        String phoneBrand = Build.BRAND.toLowerCase();
        if (phoneBrand.equals("huawei")) return "华为";
        else if (phoneBrand.equals("xiaomi")) return "小米";
        else if (phoneBrand.equals("honor")) return "荣耀";
        else if (phoneBrand.equals("oneplus")) return "一加";
        else if (phoneBrand.equals("oppo")) return "OPPO";
        else if (phoneBrand.equals("vivo")) return "VIVO";
        else if (phoneBrand.equals("meizu")) return "魅族";
        else if (phoneBrand.equals("samsung")) return "三星";
        else if (phoneBrand.equals("lenovo")) return "联想";
        else if (phoneBrand.equals("zte")) return "中兴";
        else if (phoneBrand.equals("lg")) return "LG";
        else if (phoneBrand.equals("sony")) return "索尼";
        else if (phoneBrand.equals("coolpad")) return "酷派";
        else return "未知";
    }

    /**
     * @return: 返回手机型号名称
     */
    public static String phoneModel() {
        return Build.MODEL;
    }

    /**
     * @return: 返回手机完整型号名称中文
     */
    public static String cnPhoneType() {
        // Two spaces separate the localized brand label from Build.MODEL; enPhoneType uses the
        // same layout with the raw brand.
        return chineseName() + "  " + Build.MODEL;
    }

    /**
     * @return: 返回手机完整型号名称英文
     */
    public static String enPhoneType() {
        return phoneCompany() + "  " + Build.MODEL;
    }

    /**
     * 根据wifi信息获取本地ip地址
     *
     * @return
     */
    public static String getWifiIp(Context mContext) {
        // The application context is used for the lookup; the packed int from WifiInfo is then
        // decoded by intToIp.
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return intToIp(ipAddress);
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * IP地址转成整型（每一个十进制位数占8位）
     */
    public static int ipToInt(String ipString) {
        //1、分割得到字符串数组，数组长度为4
        String[] items = ipString.split("\\.");
        String stringResult = "";
        for (int i = items.length - 1; i >= 0; i--) {
            //2、转化为int类型
            String binaryString = Integer.toBinaryString(Integer.parseInt(items[i]));
            //3、补足8位后拼接二进制字符串
            int localLength = binaryString.length();
            // toBinaryString drops leading zeros, so 1 becomes "1" and is padded to "00000001"; a
            // part over 255 gives more than 8 bits and shifts every later octet.
            if (localLength != 8) {
                for (int j = localLength; j < 8; j++) {
                    binaryString = "0" + binaryString;
                }
            }
            stringResult += binaryString;
        }
        //4、将保存的二进制字符串转化为整型（32位，首位为1时超出int的正数范围，先按long解析）
        return (int) Long.parseLong(stringResult, 2);
    }

    public static String getWifiName(Context mContext) {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        // Every double quote is removed, not just a surrounding pair, and the placeholder
        // "<unknown ssid>" is mapped to null.
        String wifiName = wInfo.getSSID().replace("\"", "");
        if (wifiName.equals("<unknown ssid>")) {
            return null;//没有WiFi时SSID为null
        }
        return wifiName;
    }

    /**
     * Returns the connected SSID, or null when Wi-Fi is off or not connected; the network counts
     * as connected if the supplicant state maps to CONNECTED or if ConnectivityManager reports the
     * Wi-Fi network as connected.
     */
    public static String fakeGetName(Context context) {
        WifiManager wm = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // WIFI已开启
        if (wm.isWifiEnabled()) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //已经连接上某个WIFI
            WifiInfo wifiInfo = wm.getConnectionInfo();
            NetworkInfo.DetailedState detailedState = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
            if (detailedState == NetworkInfo.DetailedState.CONNECTED || mWiFiNetworkInfo.isConnected()) {
                String SSID = wifiInfo.getSSID();
                int len = SSID.length();
                // Only one enclosing pair of quotes is stripped, so an SSID reported as "home" in
                // quotes becomes home, while any inner quotes stay.
                if (SSID.startsWith("\"") && SSID.endsWith("\"")) {
                    SSID = SSID.substring(1, len - 1);
                }
                // An SSID of exactly "wifi" is replaced by the Wi-Fi NetworkInfo extra info,
                // unquoted the same way; with no extra info, the literal "wifi" is returned.
                if ("wifi".equals(SSID)) {// 名称为"wifi"时改用网络附加信息中的名称
                    String extraInfo = mWiFiNetworkInfo.getExtraInfo();
                    if (extraInfo == null) {
                        return SSID;
                    }
                    len = extraInfo.length();
                    if (extraInfo.startsWith("\"") && extraInfo.endsWith("\"")) {
                        SSID = extraInfo.substring(1, len - 1);
                    } else {
                        SSID = extraInfo;
                    }
                }
                return SSID;
            }
        }
        return null;
    }

    /**
     * Maps the active network to WIFI or MOBILE; a null context, no active network, a disconnected
     * one or any other connected type gives NO_NETWORK.
     */
    public static int checkInterConnect(Context mContext) {
        if (mContext != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if ((activeNetInfo == null) || !activeNetInfo.isConnected()) {
                return NO_NETWORK;
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return WIFI;
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return MOBILE;
            }
        }
        return NO_NETWORK;
    }

    /**
     * 判断网络定位（AGPS）是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isOpenGps(final Context context) {
        LocationManager locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        if (null != locationManager) {
            // Checks the "network" location provider, not the satellite GPS provider; a missing
            // LocationManager counts as off.
            return locationManager.isProviderEnabled("network");
        }
        return false;
    }

    /**
     * 计算一个ip的网络地址
     *
     * @param ipAddress
     * @param mask
     * @return
     */

    public static String countIpAddress(String ipAddress, String mask) {
        if (!ipAddress.contains(".")) {
            return "";
        }
        String[] ipArray = ipAddress.split("\\.");
        String[] maskArray = mask.split("\\.");
        int value00 = Integer.parseInt(ipArray[0]) & Integer.parseInt(maskArray[0]);
        int value01 = Integer.parseInt(ipArray[1]) & Integer.parseInt(maskArray[1]);
        int value02 = Integer.parseInt(ipArray[2]) & Integer.parseInt(maskArray[2]);
        int value03 = Integer.parseInt(ipArray[3]) & Integer.parseInt(maskArray[3]);
        return value00 + "." + value01 + "." + value02 + "." + value03;
    }

    /**
     * 根据wifi信息获取本地ip的子网掩码
     *
     * @param mContext
     * @return
     */

    public static String netMask(Context mContext) {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // The mask is decoded with the same byte order as the Wi-Fi IP, so 0x00FFFFFF turns into
        // 255.255.255.0.
        int mask = dhcpInfo.netmask;
        return intToIp(mask);
    }

    public static String getIpAddrMask(String deviceIp) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                // 跳过未启用且不是 eth0 的网卡
                if (!(intf.isUp())&&!(intf.getDisplayName().equals("eth0"))) {
                    // An interface is scanned if it is up or is named eth0, so eth0 is checked
                    // even while it is down.
                    continue;
                }
                for (InterfaceAddress interfaceAddress
                        : intf.getInterfaceAddresses()) {
                    InetAddress inetAddress = interfaceAddress.getAddress();
                    if (inetAddress instanceof Inet4Address) {
                        if (deviceIp.equals(inetAddress.getHostAddress())) {
                            return calcMaskByPrefixLength(interfaceAddress.getNetworkPrefixLength());
                        }
                    }
                }
            }

        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "0.0.0.0";
    }

    public static String getMobileIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if (!(intf.isUp())) {
                    continue;
                }
                for (Enumeration<InetAddress> inetAddress= intf.getInetAddresses(); inetAddress.hasMoreElements(); ){
                    InetAddress address = inetAddress.nextElement();
                    if (address instanceof Inet4Address&&address.isSiteLocalAddress()&&!address.isLoopbackAddress()){
                        if (address.getHostAddress().startsWith("192")) return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    public static String calcMaskByPrefixLength(int length) {
        //在Java中没有无符号的数据类型，Java中的正整数最大是0后跟31个1，即Integer.MAX_VALUE
        int mask = -1 << (32 - length);
        int partsNum = 4;
        int bitsOfPart = (8);
        int maskParts[] = new int[partsNum];
        int selector = 0x000000ff;

        for (int i = 0; i < maskParts.length; i++) {
            int pos = maskParts.length - 1 - i;
            // Pass i takes byte i from the low end and stores it at index 3 - i, so 0xFFFFFF00
            // fills the parts as 255, 255, 255, 0, and the result reads 255.255.255.0.
            maskParts[pos] = (mask >> (i * bitsOfPart)) & selector;
        }

        String result = "";
        result = result + maskParts[0];
        for (int i = 1; i < maskParts.length; i++) {
            result = result + "." + maskParts[i];
        }
        return result;

    }
    public static String getHostName(String hostIp) {
        try {
            // getByName parses a literal address without a lookup, then getHostName tries a
            // reverse lookup and falls back to the address text; "UN_KNOW_HOST" is returned only
            // when getByName throws.
            InetAddress addr = InetAddress.getByName(hostIp);
            return addr.getHostName();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return "UN_KNOW_HOST";
    }
}
