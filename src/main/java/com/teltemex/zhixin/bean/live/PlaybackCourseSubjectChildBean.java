/*
 * Holds a code and a list of courses, each with an int id, a name, a year, a live type, a class
 * count and a teacher name.
 */
package com.teltemex.zhixin.bean.live;

import java.util.List;

public class PlaybackCourseSubjectChildBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int course_id;
        private String course_name;
        private int year;
        private int live_type;
        /**
         * A String here, unlike the int course_count in PlaybackCourseBean, so numeric use needs
         * Integer.parseInt, which throws NumberFormatException on null or non-digit text.
         */
        private String class_count;
        private String teacher_name;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public int getYear() {
            return year;
        }

        public int getLive_type() {
            return live_type;
        }

        public String getClass_count() {
            return class_count;
        }

        public String getTeacher_name() {
            return teacher_name;
        }
    }
}
