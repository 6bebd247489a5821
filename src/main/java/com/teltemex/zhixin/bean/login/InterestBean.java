/*
 * Holds a code, a message and a list of named groups, each listing projects with a name, an int id
 * and an int crm_id. Every field is read only through getters.
 */
package com.teltemex.zhixin.bean.login;

import java.util.List;

public class InterestBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private List<ProjectListBean> project_list;

        public String getName() {
            return name;
        }

        public List<ProjectListBean> getProject_list() {
            return project_list;
        }

        public static class ProjectListBean {

            private String name;
            private int id;
            /**
             * id and crm_id are separate ints with no link enforced here, and each defaults to 0
             * when unset.
             */
            private int crm_id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public int getCrm_id() {
                return crm_id;
            }
        }
    }
}
