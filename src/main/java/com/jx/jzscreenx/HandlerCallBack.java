/*
 * Callbacks for VIP, connection-type, size and projection start and end events.
 */
package com.jx.jzscreenx;

public interface HandlerCallBack {
    void vipStateChange();
    void wifiConnect();
    void usbConnect();
    void scanConnect();
    void initSize(int WMax_Size,int HMax_Size);
    void jumpProject();
    void endProject();
}
