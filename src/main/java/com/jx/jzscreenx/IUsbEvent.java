/*
 * Callback invoked when the handler broadcast reports a USB connection.
 */
package com.jx.jzscreenx;

public interface IUsbEvent {
    void usb_Connect();
}
