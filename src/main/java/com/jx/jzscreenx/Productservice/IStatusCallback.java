/*
 * Callback contract for an operation's outcome: success, or error with a message.
 */
package com.jx.jzscreenx.Productservice;

public interface IStatusCallback {
    void success();
    void error(String msg);
}
