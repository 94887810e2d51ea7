package com.jx.jzscreenx.AppData;

/**
 * 后台地址。两个地址都写成 scheme://host[:port]，不带路径和结尾的 "/"，调用处自己拼接路径。
 * 取自 Java 系统属性 app.urlBase / app.dataPbeBase，运行和测试借此指向本机；未设置时用正式地址。
 */
public class APPInfo {

    public static class AppID {
        //应用后台（登录、产品信息、支付）
        public static String urlBase = System.getProperty("app.urlBase", "https://app.example");
        //日志上报后台
        public static String dataPbeBase = System.getProperty("app.dataPbeBase", "https://data.app.example");
    }
}
