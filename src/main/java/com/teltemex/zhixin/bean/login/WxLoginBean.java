/*
 * Holds a code and msg, both settable, and a DatasBean that pairs a token with a WXDataBean and a
 * UserDataBean.
 */
package com.teltemex.zhixin.bean.login;

public class WxLoginBean {

    private int code;
    private String msg;
    private DatasBean data;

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

    public DatasBean getData() {
        return data;
    }

    public static class DatasBean {

        private String token;
        /**
         * login and user_info are public fields with no getters, so they are read and written
         * directly, while token can only be read through getToken.
         */
        public WXDataBean login;
        public UserDataBean user_info;

        public String getToken() {
            return token;
        }
    }

    public static class WXDataBean {

        private int student_id;
        private String wc_open_id;
        private String wc_nick_name;

        public int getStudent_id() {
            return student_id;
        }

        public String getWc_open_id() {
            return wc_open_id;
        }

        public String getWc_nick_name() {
            return wc_nick_name;
        }
    }
}
