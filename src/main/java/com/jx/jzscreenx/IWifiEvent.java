/*
 * Callbacks for jumping to projection and for closing after a connection.
 */
package com.jx.jzscreenx;

public interface IWifiEvent {
    void wifi_jump_projection();// wifi 我们发送广播就是为了在这里执行 mainActivity里面的方法
    void wifi_closeSuccessConnect();

}
