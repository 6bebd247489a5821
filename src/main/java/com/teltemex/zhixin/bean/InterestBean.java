/*
 * Reply of a code, a message and a list of groups, each group an id and a name with its own list
 * of projects. Only a group's project list and a project's checked flag and num have setters. Code
 * can therefore swap projects and mark or count them while ids and names stay as received.
 */
package com.teltemex.zhixin.bean;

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

    /**
     * Null when never filled; callers must check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<ProIdNewListBean> project_list;
        private int id;
        private String name;

        public List<ProIdNewListBean> getProject_list() {
            return project_list;
        }

        public void setProject_list(List<ProIdNewListBean> project_list) {
            this.project_list = project_list;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public static class ProIdNewListBean {

            /**
             * false until set, so every project starts unchecked.
             */
            private boolean ischecked;
            private int id;
            private String name;
            private int num;

            public boolean isIschecked() {
                return ischecked;
            }

            public void setIschecked(boolean ischecked) {
                this.ischecked = ischecked;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
