package com.jx.jzscreenx;

/**
 * scan_closeSuccessConnect runs when HandleReceiver gets message SCAN_CLOSE, which is 11.
 */
public interface IScanEvent {
    void scan_closeSuccessConnect();// 扫一扫 连接成功 关闭程序
}
