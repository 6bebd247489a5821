/*
 * Holds msg, code and a single DataBean with msg_id, msg_version, jump_type, url and title.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class InformationListBean {

    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int msg_id;
        private String msg_version;
        private int jump_type;
        private String url;
        private String title;
        /**
         * DataBean holds a list of DataBean, so entries nest recursively. Code that walks list
         * must stop when list is null, since nothing here bounds the depth.
         */
        private List<DataBean> list;

        public int getMsg_id() {
            return msg_id;
        }

        public String getMsg_version() {
            return msg_version;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public List<DataBean> getList() {
            return list;
        }
    }
}
