package com.jx.jzscreenx.media.mirror;

/**
 * 投屏连接状态。ConnectType 是当前投屏所走的通道。
 */
public interface INotifyMirrorState {

    enum ConnectType {
        TYPE_WIFI,  // 局域网连接电脑
        TYPE_ADB    // USB 数据线，电脑经 adb forward 连入
    }
}
