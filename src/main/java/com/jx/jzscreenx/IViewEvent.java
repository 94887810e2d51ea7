/*
 * Callback asked to close projection when a handler broadcast requests it.
 */
package com.jx.jzscreenx;

public interface IViewEvent {
    void closeProjection();
}
