/*
 * Turns a network failure into a Chinese message for display. parse first checks the exception
 * type, mapping timeouts, refused connections, unknown hosts, TLS handshake failures and HTTP
 * status codes to fixed texts. Any other exception falls back to parseMessage on its message.
 * parseMessage matches lowercase keywords in the same order and returns a message containing
 * Chinese characters unchanged. Otherwise it returns the generic text.
 */
package com.jx.jzscreenx.Login;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public class NetworkErrorMsg {

    private NetworkErrorMsg() {
    }

    public static String parse(Throwable t) {
        // A null throwable gets the generic text rather than an exception.
        if (t == null) {
            return "网络异常，请稍后重试";
        }

        if (t instanceof SocketTimeoutException) {
            return "网络请求超时，请检查网络后重试";
        }

        if (t instanceof ConnectException) {
            return "无法连接服务器，请检查网络后重试";
        }

        if (t instanceof UnknownHostException) {
            return "无法连接到网络，请检查网络设置";
        }

        if (t instanceof SSLHandshakeException) {
            return "网络安全连接失败，请检查网络环境";
        }

        if (t instanceof HttpException) {
            int code = ((HttpException) t).code();
            // Server errors are tested first, so 503 gives the busy text; 404, then 401 or 403,
            // follow, and any other code such as 400 gets the generic failure text.
            if (code >= 500) {
                return "服务器繁忙，请稍后重试";
            }
            if (code == 404) {
                return "请求地址不存在，请稍后重试";
            }
            if (code == 401 || code == 403) {
                return "登录状态异常，请重新登录";
            }
            return "请求失败，请稍后重试";
        }

        return parseMessage(t.getMessage());
    }

    public static String parseMessage(String message) {
        if (message == null || message.trim().isEmpty()) {
            return "网络异常，请稍后重试";
        }

        // Lowercasing makes the keyword checks case-insensitive, e.g. Failed to connect to host
        // hits the connection branch.
        String msg = message.toLowerCase();

        if (msg.contains("timeout")
                || msg.contains("timed out")
                || msg.contains("sockettimeout")) {
            return "网络请求超时，请检查网络后重试";
        }

        if (msg.contains("failed to connect")
                || msg.contains("connection refused")
                || msg.contains("connectexception")) {
            return "无法连接服务器，请检查网络后重试";
        }

        if (msg.contains("unable to resolve host")
                || msg.contains("no address associated with hostname")
                || msg.contains("unknownhost")) {
            return "无法连接到网络，请检查网络设置";
        }

        // ssl is a plain substring test, so any message containing those letters lands here.
        if (msg.contains("ssl")
                || msg.contains("handshake")) {
            return "网络安全连接失败，请检查网络环境";
        }

        if (msg.contains("canceled") || msg.contains("cancelled")) {
            return "请求已取消";
        }

        // Tests the original message, not the lowercased copy, and returns it unchanged.
        if (containsChinese(message)) {
            return message;
        }

        return "网络异常，请稍后重试";
    }

    private static boolean containsChinese(String text) {
        if (text == null) {
            return false;
        }

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // One character in U+4E00 to U+9FA5, the CJK unified ideographs range, is enough;
            // Chinese punctuation alone does not count.
            if (c >= 0x4E00 && c <= 0x9FA5) {
                return true;
            }
        }

        return false;
    }

}
