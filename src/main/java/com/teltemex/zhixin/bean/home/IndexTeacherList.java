/*
 * Holds a code and a list of teacher entries, each with a name, comment, tags and avatar, all
 * strings read through getters.
 */
package com.teltemex.zhixin.bean.home;

import java.util.List;

public class IndexTeacherList {

    private int code;
    private List<DataItemBean> data;

    public int getCode() {
        return code;
    }

    public List<DataItemBean> getData() {
        return data;
    }

    public static class DataItemBean {

        private String name;
        private String comment;
        /**
         * A single string, not a list; this class does not split it.
         */
        private String tags;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getComment() {
            return comment;
        }

        public String getTags() {
            return tags;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
