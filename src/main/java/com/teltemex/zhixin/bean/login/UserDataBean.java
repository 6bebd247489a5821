/*
 * Read-only holder for a login result: a token, a nested UserBean, two flags, a selection int and
 * two lists, one of PListBean entries and one reusing CourseProlistBean.DataBean. The outer class
 * has no setters, so each field keeps its Java default (0 or null) unless it is filled from
 * outside the class. Callers should check user and both lists for null before use.
 */
package com.teltemex.zhixin.bean.login;

import com.teltemex.zhixin.bean.course.CourseProlistBean;
import java.util.List;

public class UserDataBean {

    private int is_select;
    private String token;
    private UserBean user;
    /**
     * is_stu is a String while is_select is an int, so a missing is_stu reads null but a missing
     * is_select reads 0.
     */
    private String is_stu;
    private String like_pid;
    private List<PListBean> p_list;
    private List<CourseProlistBean.DataBean> pro_list;

    public int getIs_select() {
        return is_select;
    }

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public String getIs_stu() {
        return is_stu;
    }

    public String getLike_pid() {
        return like_pid;
    }

    public List<PListBean> getP_list() {
        return p_list;
    }

    public List<CourseProlistBean.DataBean> getPro_list() {
        return pro_list;
    }

    /**
     * PListBean is the only mutable nested type here: it has setters for name, id and crm_id, so
     * callers can build or edit entries directly.
     */
    public static class PListBean {

        private String name;
        private int id;
        private int crm_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCrm_id() {
            return crm_id;
        }

        public void setCrm_id(int crm_id) {
            this.crm_id = crm_id;
        }
    }

    /**
     * UserBean exposes read-only stu_ fields plus a device_token, and stu_id reads 0 when unset.
     */
    public static class UserBean {

        private String device_token;
        private int stu_id;
        private String stu_name;
        private String stu_phone;
        private String stu_email;
        private String stu_file;

        public String getDevice_token() {
            return device_token;
        }

        public int getStu_id() {
            return stu_id;
        }

        public String getStu_name() {
            return stu_name;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public String getStu_email() {
            return stu_email;
        }

        public String getStu_file() {
            return stu_file;
        }
    }
}
