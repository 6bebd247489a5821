/*
 * Read-only reply of a code and a list of settings entries, each with an int id and status plus a
 * string comment and value; no lookup by id is offered, so readers scan the list.
 */
package com.teltemex.zhixin.bean;

import java.util.List;

public class SettingInfoBean {

    private List<Datas> data;
    private int code;

    public List<Datas> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class Datas {

        private int id;
        private String comment;
        private int status;
        private String value;

        public int getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public int getStatus() {
            return status;
        }

        public String getValue() {
            return value;
        }
    }
}
