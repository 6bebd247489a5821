/*
 * Holds a code and a list of subjects. Each subject has a project id, a subject name and id, and a
 * list of CitemsBean courses with a course id, year, name, course count and teacher. All fields
 * are read only through getters, so the whole tree is filled only by reflection.
 */
package com.teltemex.zhixin.bean.live;

import java.util.List;

public class PlaybackCourseBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int project_id;
        /**
         * Null when a subject has no course list; nothing here substitutes an empty one.
         */
        private List<CitemsBean> list;
        private String subject_name;
        private int subject_id;

        public int getProject_id() {
            return project_id;
        }

        public List<CitemsBean> getList() {
            return list;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public static class CitemsBean {

            private int course_id;
            private int year;
            private String course_name;
            /**
             * An int stored with the course and not derived from any list, so it can differ from a
             * count a caller computes.
             */
            private int course_count;
            private String teacher;

            public int getCourse_id() {
                return course_id;
            }

            public int getYear() {
                return year;
            }

            public String getCourse_name() {
                return course_name;
            }

            public int getCourse_count() {
                return course_count;
            }

            public String getTeacher() {
                return teacher;
            }
        }
    }
}
