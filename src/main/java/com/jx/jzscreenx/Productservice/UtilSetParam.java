package com.jx.jzscreenx.Productservice;

import android.content.Context;

import com.jx.jzscreenx.BuildConfig;
import com.jx.jzscreenx.Login.BeanServerInfo;

/**
 * 本地渠道号与版本信息。渠道号为构建的 flavor（如 "101"）；版本信息为
 * "551" + 三位版本号 + 三位渠道号，例如版本号 250、渠道 101 得 "551250101"。
 */
public class UtilSetParam {

    private UtilSetParam() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String GetLocalChannelName(Context context) {
        return BuildConfig.FLAVOR;
    }

    public static boolean SetLocalChannelName(Context context) {
        String channel = GetLocalChannelName(context);
        if (channel == null || channel.isEmpty()) {
            return false;
        }
        ProServiceInfo.getInstance().setChannelId(channel);
        return true;
    }

    public static boolean SetLocalVersionCode(Context context) {
        String channel = GetLocalChannelName(context);
        if (channel == null || channel.isEmpty() || BuildConfig.VERSION_CODE <= 0) {
            return false;
        }
        String version = "551" + BuildConfig.VERSION_CODE + channel;
        BeanServerInfo.getInstance().setVersion_information(version);
        ProServiceInfo.getInstance().setVersion_information(version);
        return true;
    }
}
