/*
 * Wraps Umeng analytics setup and event reporting. preInit registers the app key and local channel
 * name early. init completes the configuration as a phone device, turns logging off, enables
 * process events and disables ICCID and IMEI collection. Page tracking can be switched between
 * automatic and manual mode, and UMDataUpload sends a named custom event with a property map.
 */
package com.jx.jzscreenx.UMAndBugly;

import android.content.Context;

import com.jx.jzscreenx.Productservice.UtilSetParam;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class UMClass {
    /**
     * Both init and preInit take the channel from UtilSetParam.GetLocalChannelName, so they report
     * the same channel.
     */
    public static void init(Context context) {
        //通用初始化，一般在应用的初始化方法中调用
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", UtilSetParam.GetLocalChannelName(context), UMConfigure.DEVICE_TYPE_PHONE, null);//渠道更新
        UMConfigure.setLogEnabled(false);
        UMConfigure.setProcessEvent(true);
        UMConfigure.enableIccidCollection(false);
        UMConfigure.enableImeiCollection(false);
    }

    public static void preInit(Context context) {
        //预初始化，一般在应用的Application的attachBaseContext方法中调用，SDK中的函数均做预加载处理
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", UtilSetParam.GetLocalChannelName(context));
    }

    public static void setPageCollectionAUTO() {
        //统计SDK默认开启页面采集功能，开发者无需手动调用页面埋点代码。
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void setPageCollectionMANUAL() {
       //页面采集交给手动调用的地方处理
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }


    /*
    数据问题统一处理
     */
    public static void UMDataUpload(Context context, String event, Map<String, Object> map) {
        MobclickAgent.onEventObject(context, event, map);
    }
}
