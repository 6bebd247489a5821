/*
 * Read-only err code plus a list of ListBean entries, each with teac_uid, teacher_name and
 * teac_u_name.
 */
package com.teltemex.zhixin.bean.cmcourse;

import java.util.List;

public class CmTeacherBean {

    private int err;
    private List<ListBean> list;

    public int getErr() {
        return err;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int teac_uid;
        /**
         * teacher_name and teac_u_name are two separate Strings; nothing here derives one from the
         * other.
         */
        private String teacher_name;
        private String teac_u_name;

        public int getTeac_uid() {
            return teac_uid;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeac_u_name() {
            return teac_u_name;
        }
    }
}
