/*
 * Reports a connection whenever UtilsInternet.checkInterConnect returns anything other than
 * NO_NETWORK, the same test that UtilsSystem.isNetWorkConn makes.
 */
package com.jx.jzscreenx.utils;

import android.content.Context;

public class UtilsNetWork {

    private UtilsNetWork() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 是否连上了 WIFI 或移动网络
     */
    public static boolean isConn(Context context) {
        return UtilsInternet.checkInterConnect(context) != UtilsInternet.NO_NETWORK;
    }
}
