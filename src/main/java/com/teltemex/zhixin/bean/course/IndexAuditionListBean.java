/*
 * Read-only code and a data list of DataBean entries, each with name, teacher, video_id and
 * img_url Strings and an int id.
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class IndexAuditionListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String teacher;
        /**
         * video_id is a String while id is an int; they are separate values and neither is derived
         * from the other.
         */
        private String video_id;
        private int id;
        private String img_url;

        public String getName() {
            return name;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getVideo_id() {
            return video_id;
        }

        public int getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
