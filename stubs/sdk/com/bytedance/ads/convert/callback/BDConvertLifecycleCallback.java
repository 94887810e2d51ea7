package com.bytedance.ads.convert.callback;

/** Stand-in for the ByteDance convert SDK's status callback (see com.bytedance.ads.convert.BDConvert). */
public interface BDConvertLifecycleCallback {
    void onInitSuccess();

    void onEventSendSuccess(String eventName, String extraData);

    void onEventSendFailure(String eventName, int errorCode, String extraData, Throwable throwable);

    void onInitFailure(int errorCode, Throwable throwable);

    void onOtherError(int errorCode, Throwable throwable);
}
