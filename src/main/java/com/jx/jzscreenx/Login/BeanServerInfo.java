package com.jx.jzscreenx.Login;

/**
 * 后台签名用的 key 和本地版本信息。版本信息由 UtilSetParam.SetLocalVersionCode 写入。
 */
public class BeanServerInfo {
    private static final BeanServerInfo INSTANCE = new BeanServerInfo();

    private final String key = "YOUR_SIGN_KEY";
    private volatile String version_information = "";

    private BeanServerInfo() {
    }

    public static BeanServerInfo getInstance() {
        return INSTANCE;
    }

    public String getKey() {
        return key;
    }

    public String getVersion_information() {
        return version_information;
    }

    public void setVersion_information(String version_information) {
        this.version_information = version_information == null ? "" : version_information;
    }
}
