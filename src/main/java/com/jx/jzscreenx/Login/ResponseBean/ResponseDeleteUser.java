package com.jx.jzscreenx.Login.ResponseBean;

/**
 * 注销账号的应答。
 */
public class ResponseDeleteUser {

    private int code;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
