/*
 * Holds the reply that Gson builds from getPcDataService's permission call: a status code, a
 * message and a nested PcResult. Gson fills fields by reflection and matches JSON keys to field
 * names exactly, so renaming a field breaks the mapping. A key absent from the JSON leaves its
 * field null, or 0 for the int code.
 */
package com.jx.jzscreenx.Login.ResponseBean;

/**
 * 获取电脑端信息
 */

public class ResponsePcInfo {

    /**
     * Server status code. Gson leaves it 0 when the key is missing, so a real 0 cannot be told
     * apart from an absent code.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no result object, so check it before reading PcResult fields.
     */
    private PcResult result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PcResult getResult() {
        return result;
    }

    public void setResult(PcResult result) {
        this.result = result;
    }

    /**
     * Being static, this class can be created by Gson without an enclosing ResponsePcInfo. Every
     * value, including days_left and use_num, is kept as a String, so callers must parse numbers
     * themselves.
     */
    public static class PcResult {

        private String permissions;
        private String days_left;
        private String member_type;
        private String package_validity;
        private String cards;
        private String use_num;
        private String permissions_describe;

        public String getPermissions_describe() {
            return permissions_describe;
        }

        public void setPermissions_describe(String permissions_describe) {
            this.permissions_describe = permissions_describe;
        }

        public String getUse_num() {
            return use_num;
        }

        public void setUse_num(String use_num) {
            this.use_num = use_num;
        }

        public String getPermissions() {
            return permissions;
        }

        public void setPermissions(String permissions) {
            this.permissions = permissions;
        }

        public String getDays_left() {
            return days_left;
        }

        public void setDays_left(String days_left) {
            this.days_left = days_left;
        }

        public String getMember_type() {
            return member_type;
        }

        public void setMember_type(String member_type) {
            this.member_type = member_type;
        }

        public String getPackage_validity() {
            return package_validity;
        }

        public void setPackage_validity(String package_validity) {
            this.package_validity = package_validity;
        }

        public String getCards() {
            return cards;
        }

        public void setCards(String cards) {
            this.cards = cards;
        }


    }
}
