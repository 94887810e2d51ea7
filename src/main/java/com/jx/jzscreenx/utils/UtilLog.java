/*
 * Static-only forwarding to android.util.Log at debug and warn levels; the private constructor
 * throws, so even a reflective instantiation fails.
 */
package com.jx.jzscreenx.utils;

import android.util.Log;

/**
 * 日志输出。msg 可以为 null（如异常的 getMessage()），此时输出 "null"。
 */
public class UtilLog {

    private UtilLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
