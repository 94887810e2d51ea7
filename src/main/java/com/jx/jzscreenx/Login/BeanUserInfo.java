package com.jx.jzscreenx.Login;

import android.content.Context;

import com.jx.jzscreenx.MyApplication;

/**
 * 当前用户信息（单例）。登录链在工作线程上写入，界面在主线程读取，故字段均为 volatile。
 * 未登录（含 resetUser 之后）时各 getter 返回非空的默认值：会员状态 "3"（未开通），
 * 会员文案与到期时间 ""，权限 "0"。
 */
public class BeanUserInfo {
    private static final BeanUserInfo INSTANCE = new BeanUserInfo();

    //设备标识，登出后保留
    private volatile String m_id;
    private volatile String u_id;
    private volatile String app_u_id;
    private volatile String permissions = "0";
    private volatile String permissions_describe;
    private volatile String p_type;
    private volatile String days_left;
    private volatile String login_method;
    private volatile String start_date;
    private volatile String package_validity;
    private volatile String u_name;
    private volatile String head_portrait;
    //PC 权限步骤写入；非 null 表示该步骤已完成
    private volatile String pcPermission;
    private volatile String pcPackageValidity = "";
    private volatile String pcVipState = "3";
    private volatile String vipText = "";
    private volatile boolean pcIs2Vip;
    //个性化广告 "1" 开启 "0" 关闭，登出后保留
    private volatile String personalType;

    private BeanUserInfo() {
    }

    public static BeanUserInfo getInstance() {
        return INSTANCE;
    }

    /**
     * 登录成功：已有用户 ID，且该用户的 PC 权限数据已写入。
     */
    public static boolean isSuccessLogin() {
        String uid = INSTANCE.u_id;
        return uid != null && !uid.isEmpty() && INSTANCE.pcPermission != null;
    }

    /**
     * 已登录且会员状态小于 3，或为永久会员。
     */
    public static boolean isVIP() {
        if (!isSuccessLogin()) {
            return false;
        }
        if (INSTANCE.pcIs2Vip) {
            return true;
        }
        try {
            return Integer.parseInt(INSTANCE.pcVipState) < 3;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 清除登录用户的数据，保留设备标识和个性化广告设置。
     */
    public void resetUser() {
        u_id = null;
        app_u_id = null;
        permissions = "0";
        permissions_describe = null;
        p_type = null;
        days_left = null;
        login_method = null;
        start_date = null;
        package_validity = null;
        u_name = null;
        head_portrait = null;
        pcPermission = null;
        pcPackageValidity = "";
        pcVipState = "3";
        vipText = "";
        pcIs2Vip = false;
    }

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getU_id() {
        return u_id;
    }

    /**
     * 换成另一个用户（或置空）时，上一用户的 PC 权限数据作废，需重新获取后才算登录成功。
     */
    public void setU_id(String u_id) {
        if (u_id == null || !u_id.equals(this.u_id)) {
            pcPermission = null;
        }
        this.u_id = u_id;
    }

    public String getApp_u_id() {
        return app_u_id;
    }

    public void setApp_u_id(String app_u_id) {
        this.app_u_id = app_u_id;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions == null ? "0" : permissions;
    }

    public void setPermissions_describe(String permissions_describe) {
        this.permissions_describe = permissions_describe;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public void setDays_left(String days_left) {
        this.days_left = days_left;
    }

    public void setLogin_method(String login_method) {
        this.login_method = login_method;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setPackage_validity(String package_validity) {
        this.package_validity = package_validity;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setPcPermission(String pcPermission) {
        this.pcPermission = pcPermission == null ? "" : pcPermission;
    }

    public String getPcPackageValidity() {
        return pcPackageValidity;
    }

    public void setPcPackageValidity(String pcPackageValidity) {
        this.pcPackageValidity = pcPackageValidity == null ? "" : pcPackageValidity;
    }

    public String getPcVipState() {
        return pcVipState;
    }

    public void setPcVipState(String pcVipState) {
        this.pcVipState = pcVipState == null ? "3" : pcVipState;
    }

    public String getVipText() {
        return vipText;
    }

    public void setVipText(String vipText) {
        this.vipText = vipText == null ? "" : vipText;
    }

    public boolean isPcIs2Vip() {
        return pcIs2Vip;
    }

    public void setPcIs2Vip(boolean pcIs2Vip) {
        this.pcIs2Vip = pcIs2Vip;
    }

    /**
     * 未设置时读取 userdata 中的 personal_type（个性化广告设置页写入），默认 "1"。
     */
    public String getPersonalType() {
        if (personalType == null) {
            MyApplication app = MyApplication.getInstance();
            personalType = app == null ? "1"
                    : app.getSharedPreferences("userdata", Context.MODE_PRIVATE).getString("personal_type", "1");
        }
        return personalType;
    }

    public void setPersonalType(String personalType) {
        this.personalType = personalType;
    }
}
