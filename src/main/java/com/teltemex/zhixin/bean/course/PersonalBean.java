/*
 * Holds a list of student contact records (file, phone, name, email) together with two integer
 * status fields and a message. No setters exist, so values arrive only by reflection; unset ints
 * read 0, and unset strings and the list read null.
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class PersonalBean {

    private List<ListBean> list;
    /**
     * err and error_code are separate fields with no link between them, so each is read on its
     * own.
     */
    private int err;
    private int error_code;
    private String msg;

    public List<ListBean> getList() {
        return list;
    }

    public int getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public static class ListBean {

        private String stu_file;
        private String stu_phone;
        private String stu_name;
        private String stu_email;

        public String getStu_file() {
            return stu_file;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public String getStu_name() {
            return stu_name;
        }

        public String getStu_email() {
            return stu_email;
        }
    }
}
