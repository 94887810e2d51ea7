/*
 * Single-method callback for reacting once a login has succeeded.
 */
package com.jx.jzscreenx.Login;

public interface ILoginBehavior {
    /**
     * 登录成功
     */
    void loginSuccess();
}
