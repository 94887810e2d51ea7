/*
 * Callback that receives a network state code when connectivity changes.
 */
package com.jx.jzscreenx;

public interface INetEvent {
    void onNetChange(int netState);
}
