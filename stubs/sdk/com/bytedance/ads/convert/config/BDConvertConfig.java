package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;

/** Stand-in for the ByteDance convert SDK's settings (see com.bytedance.ads.convert.BDConvert). */
public class BDConvertConfig {
    public boolean autoSendLaunchEvent;
    public boolean enableLog;
    public boolean playSessionEnable;
    public boolean enableOAID;
    public BDConvertLifecycleCallback lifecycleCallback;
    public IdCallback oaidCallback;
    public IdCallback androidIdCallback;

    /** Asked for a device id when an event is reported. */
    public interface IdCallback {
        String getId();
    }

    public void setAutoSendLaunchEvent(boolean enable) {
        autoSendLaunchEvent = enable;
    }

    public void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public void setPlaySessionEnable(boolean enable) {
        playSessionEnable = enable;
    }

    public void setEnableOAID(boolean enable) {
        enableOAID = enable;
    }

    public void setLifecycleCallback(BDConvertLifecycleCallback callback) {
        lifecycleCallback = callback;
    }

    public void setCustomOaidCallback(IdCallback callback) {
        oaidCallback = callback;
    }

    public void setCustomAndroidIDCallback(IdCallback callback) {
        androidIdCallback = callback;
    }
}
