/*
 * Models a response with a code and a list of projects. Each project carries int ids, a name and a
 * subject_list of OldProjListItemBean entries. Only getters exist, so every field keeps its Java
 * default (null or 0) unless a reflective deserializer fills it by its snake_case name.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class ProjectNewBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null rather than empty when nothing fills it, so callers iterating it need a null
         * check.
         */
        private List<OldProjListItemBean> subject_list;
        private int crm_pid;
        private String project_name;
        private int project_id;

        public List<OldProjListItemBean> getSubject_list() {
            return subject_list;
        }

        public int getCrm_pid() {
            return crm_pid;
        }

        public String getProject_name() {
            return project_name;
        }

        public int getProject_id() {
            return project_id;
        }
    }

    /**
     * The only shown use is as the element type of DataBean.subject_list. Its subject_id is a
     * String, while DataBean's ids are ints.
     */
    public static class OldProjListItemBean {

        private String subject_id;
        private String subject_name;

        public String getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }
    }
}
