/*
 * Read-only holder of a code, msg and a list of DataBean entries, each with a type, kc_id and
 * coll_sid plus url, name and lecture_at strings.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class CollListBean {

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

        /**
         * type, kc_id and coll_sid are ints that read 0 when never set, so a 0 cannot be told
         * apart from a missing value.
         */
        private int type;
        private int kc_id;
        private String coll_url;
        private String coll_name;
        private String coll_lecture_at;
        private int coll_sid;

        public int getType() {
            return type;
        }

        public int getKc_id() {
            return kc_id;
        }

        public String getColl_url() {
            return coll_url;
        }

        public String getColl_name() {
            return coll_name;
        }

        public String getColl_lecture_at() {
            return coll_lecture_at;
        }

        public int getColl_sid() {
            return coll_sid;
        }
    }
}
