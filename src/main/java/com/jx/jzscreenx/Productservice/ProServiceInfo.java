package com.jx.jzscreenx.Productservice;

/**
 * 产品服务信息（单例）。本地部分（包号、渠道号、版本信息）由启动页和 UtilSetParam 写入，
 * 其余由 ProServiceOkHttp.initProductData 从 /Index/UserLogin/DoLoadInfo 的应答写入。
 * 取数据之前各 getter 返回非空默认值：广告开关 "0"（不显示），其余 ""。
 *
 * DoLoadInfo 应答（JSON）：
 * {"code":200,"msg":"...","result":{"m_szAdvertise":"0|1","qqGroup":"QQ群号","qqGroup_key":"加群 key"}}
 * code 不为 200 时 msg 为提示信息（如 "未设置的版本信息"、"异常退出"），存入 callBackMsg。
 */
public class ProServiceInfo {
    private static final ProServiceInfo INSTANCE = new ProServiceInfo();

    private volatile String pack_name = "";
    private volatile String version_information = "";
    private volatile String channelId = "";
    private volatile String m_szAdvertise = "0";
    private volatile String qqGroup = "";
    private volatile String qqGroup_key = "";
    private volatile String callBackMsg = "";

    private ProServiceInfo() {
    }

    public static ProServiceInfo getInstance() {
        return INSTANCE;
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name == null ? "" : pack_name;
    }

    public String getVersion_information() {
        return version_information;
    }

    public void setVersion_information(String version_information) {
        this.version_information = version_information == null ? "" : version_information;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId == null ? "" : channelId;
    }

    public String getM_szAdvertise() {
        return m_szAdvertise;
    }

    public void setM_szAdvertise(String m_szAdvertise) {
        this.m_szAdvertise = m_szAdvertise == null ? "0" : m_szAdvertise;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup == null ? "" : qqGroup;
    }

    public String getQqGroup_key() {
        return qqGroup_key;
    }

    public void setQqGroup_key(String qqGroup_key) {
        this.qqGroup_key = qqGroup_key == null ? "" : qqGroup_key;
    }

    public String getCallBackMsg() {
        return callBackMsg;
    }

    public void setCallBackMsg(String callBackMsg) {
        this.callBackMsg = callBackMsg == null ? "" : callBackMsg;
    }
}
