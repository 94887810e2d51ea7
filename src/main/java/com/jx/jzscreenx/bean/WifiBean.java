/*
 * Copies a network service's name, host address and port out of an NsdServiceInfo into fixed
 * fields read through three getters.
 */
package com.jx.jzscreenx.bean;

import android.net.nsd.NsdServiceInfo;

import java.net.InetAddress;

/**
 * 局域网内发现的一台电脑：服务名（列表中显示）、地址与端口，取自解析完成的 NsdServiceInfo。
 */
public class WifiBean {
    private final String wifiName;
    private final String ip;
    private final int port;

    public WifiBean(NsdServiceInfo serviceInfo) {
        InetAddress host = serviceInfo.getHost();
        this.wifiName = serviceInfo.getServiceName();
        // The ip stays null when the service info carries no host, so getIp() can return null.
        this.ip = host == null ? null : host.getHostAddress();
        this.port = serviceInfo.getPort();
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
