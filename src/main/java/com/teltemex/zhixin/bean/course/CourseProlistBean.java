/*
 * Response with a code and a list of DataBean projects. Each project holds id, name, crm_pid,
 * exam_at and two nested lists: subject_list of SubjectListBean and class_list of ClassList.
 * DataBean and both nested types implement Serializable, so a DataBean can be serialised with its
 * lists, provided the list implementations are serializable too. Only name and subject_list have
 * setters; the other fields are read-only.
 */
package com.teltemex.zhixin.bean.course;

import java.io.Serializable;
import java.util.List;

public class CourseProlistBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so the serial id depends on the class's members; changing
     * them makes copies serialised earlier unreadable.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private List<SubjectListBean> subject_list;
        private int crm_pid;
        private List<ClassList> class_list;
        /**
         * exam_at is a raw String and is never parsed here.
         */
        private String exam_at;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubjectListBean> getSubject_list() {
            return subject_list;
        }

        /**
         * Stores the given list reference directly, so later changes the caller makes show through
         * here.
         */
        public void setSubject_list(List<SubjectListBean> subject_list) {
            this.subject_list = subject_list;
        }

        public int getCrm_pid() {
            return crm_pid;
        }

        public List<ClassList> getClass_list() {
            return class_list;
        }

        public String getExam_at() {
            return exam_at;
        }

        /**
         * Each ClassList pairs an int class_id with a class_name.
         */
        public static class ClassList implements Serializable {

            private int class_id;
            private String class_name;

            public int getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }
        }

        public static class SubjectListBean implements Serializable {

            private int s_id;
            private String s_name;
            /**
             * s_pid is kept alongside s_id; nothing here checks it against the parent's id or
             * crm_pid.
             */
            private int s_pid;

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public int getS_pid() {
                return s_pid;
            }
        }
    }
}
