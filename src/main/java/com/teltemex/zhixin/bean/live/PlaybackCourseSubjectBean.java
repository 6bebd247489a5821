/*
 * Holds a code and a flat list of subjects, each with a name string and an int id; these are the
 * same two fields that PlaybackCourseBean.DataBean carries alongside its course list.
 */
package com.teltemex.zhixin.bean.live;

import java.util.List;

public class PlaybackCourseSubjectBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String subject_name;
        private int subject_id;

        public String getSubject_name() {
            return subject_name;
        }

        public int getSubject_id() {
            return subject_id;
        }
    }
}
