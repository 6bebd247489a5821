/*
 * Holds no data itself, only the nested FilterDataModelList, a mutable pair of a list name and a
 * list id, both kept as strings.
 */
package com.teltemex.zhixin.bean;

public class FilterDataBean {

    public static class FilterDataModelList {

        private String list_name;
        private String list_id;

        public String getList_name() {
            return list_name;
        }

        public void setList_name(String list_name) {
            this.list_name = list_name;
        }

        public String getList_id() {
            return list_id;
        }

        public void setList_id(String list_id) {
            this.list_id = list_id;
        }
    }
}
