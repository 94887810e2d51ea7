package com.jx.jzscreenx.Login.ResponseBean;

/**
 * 发送验证码的应答。code 为 200 表示已发送，否则 msg 为失败原因。
 */
public class ResponseSentCode {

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
