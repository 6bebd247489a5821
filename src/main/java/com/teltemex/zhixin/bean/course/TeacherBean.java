/*
 * Holds a code and one contact record (phone, qq, wechat, name, avatar, note) under data. ListBean
 * here is a single object, not a list, and all its fields are read only through getters.
 */
package com.teltemex.zhixin.bean.course;

public class TeacherBean {

    private int code;
    /**
     * Null when nothing filled it, in which case getData().getPhone() throws NullPointerException.
     */
    private ListBean data;

    public int getCode() {
        return code;
    }

    public ListBean getData() {
        return data;
    }

    public static class ListBean {

        private String phone;
        private String qq;
        private String wechat;
        private String name;
        private String avatar;
        private String note;

        public String getPhone() {
            return phone;
        }

        public String getQq() {
            return qq;
        }

        public String getWechat() {
            return wechat;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNote() {
            return note;
        }
    }
}
