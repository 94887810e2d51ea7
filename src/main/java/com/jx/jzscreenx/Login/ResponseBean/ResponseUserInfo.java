/*
 * Holds the account reply that Gson builds for getUserDataService's Rx_getUserInfo call: a status
 * code, a message and a nested Result with the user's identity, membership and permission details.
 * Gson matches JSON keys to field names exactly, so the snake_case names must stay as they are.
 * Missing keys leave strings null and ints 0. Unlike ResponsePcInfo, vip and use_num are ints
 * here, so a reply with non-numeric text in those keys makes Gson throw instead of keeping the
 * text.
 */
package com.jx.jzscreenx.Login.ResponseBean;

public class ResponseUserInfo {

    /**
     * Server status code, 0 when the key is missing.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply carries no result object, so check it before reading Result fields.
     */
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

    /**
     * Builds a one-line debug string. Result does not override toString, so the result part prints
     * as the class name and hash, e.g. ResponseUserInfo{code=200, msg='ok',
     * result=...ResponseUserInfo$Result@<hash>}.
     */
    @Override
    public String toString() {
        return "ResponseUserInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Being static, this class can be created by Gson without an enclosing instance. It mixes
     * String fields with the int fields vip and use_num, which default to 0 when their keys are
     * absent.
     */
    public static class Result {

        private String u_id;
        private String u_name;
        private String vip_type;
        private String days_left;
        /**
         * Being an int, this field needs a JSON number or a numeric string. A missing key also
         * yields 0.
         */
        private int vip;
        private String permissions;
        private int use_num;
        private String unused_machine_code;
        private String head_portrait;
        private String p_type;
        private String login_method;
        private String app_u_id;
        private String start_date;
        private String package_validity;
        private String permissions_describe;
        /**
         * Kept as a String, separate from the outer int code, so the two codes are read and
         * compared independently.
         */
        private String result_code;

        public void setPermissions_describe(String permissions_describe) {
            this.permissions_describe = permissions_describe;
        }

        public String getPermissions_describe() {
            return permissions_describe;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setPackage_validity(String package_validity) {
            this.package_validity = package_validity;
        }

        public String getPackage_validity() {
            return package_validity;
        }

        public void setUnused_machine_code(String unused_machine_code) {
            this.unused_machine_code = unused_machine_code;
        }

        public String getUnused_machine_code() {
            return unused_machine_code;
        }

        public void setUse_num(int use_num) {
            this.use_num = use_num;
        }

        public int getUse_num() {
            return use_num;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getVip() {
            return vip;
        }

        public void setP_type(String p_type) {
            this.p_type = p_type;
        }

        public String getP_type() {
            return p_type;
        }

        public void setResult_code(String result_code) {
            this.result_code = result_code;
        }

        public String getResult_code() {
            return result_code;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getU_id() {
            return u_id;
        }

        public void setLogin_method(String login_method) {
            this.login_method = login_method;
        }

        public String getLogin_method() {
            return login_method;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getU_name() {
            return u_name;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setDays_left(String days_left) {
            this.days_left = days_left;
        }

        public String getDays_left() {
            return days_left;
        }

        public void setPermissions(String permissions) {
            this.permissions = permissions;
        }

        public String getPermissions() {
            return permissions;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setApp_u_id(String app_u_id) {
            this.app_u_id = app_u_id;
        }

        public String getApp_u_id() {
            return app_u_id;
        }
    }
}
