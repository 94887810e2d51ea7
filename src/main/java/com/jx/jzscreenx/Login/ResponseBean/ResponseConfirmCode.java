package com.jx.jzscreenx.Login.ResponseBean;

/**
 * 校验验证码的应答。code 为 200 时 result.u_id 为登录用户的 ID。
 */
public class ResponseConfirmCode {

    private int code;
    private String msg;
    private Result result;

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

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        private String u_id;

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getU_id() {
            return u_id;
        }
    }
}
