/*
 * Read-only paged history: a code, then a DataBean with total and a list of ListBean entries. Each
 * entry describes one learning record by times, progress, names, a URL and ids for record,
 * subject, course and project. Nothing keeps total equal to list.size().
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class CourseHistoryBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            /**
             * last_learn_at, record_lecture_at and total_time are ints, while
             * CourseRecordChild.study_at is a long, so moving values between them needs a cast.
             */
            private int last_learn_at;
            private String course_name;
            private String subject_name;
            private int record_lecture_at;
            private int total_time;
            private String record_name;
            /**
             * id, subject_id, course_id and project_id are separate ints, and nothing here checks
             * that they are consistent with each other.
             */
            private int id;
            private int years;
            /**
             * watched_percent is a whole int, unlike the float rate in CourseRecordChild.
             */
            private int watched_percent;
            /**
             * is_live is an int rather than a boolean, so test it against a number.
             */
            private int is_live;
            private int subject_id;
            private int course_id;
            private int project_id;
            /**
             * record_url is the only link field in the entry and is null when unassigned.
             */
            private String record_url;

            public int getLast_learn_at() {
                return last_learn_at;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public int getRecord_lecture_at() {
                return record_lecture_at;
            }

            public int getTotal_time() {
                return total_time;
            }

            public String getRecord_name() {
                return record_name;
            }

            public int getId() {
                return id;
            }

            public int getYears() {
                return years;
            }

            public int getWatched_percent() {
                return watched_percent;
            }

            public int getIs_live() {
                return is_live;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public int getCourse_id() {
                return course_id;
            }

            public int getProject_id() {
                return project_id;
            }

            public String getRecord_url() {
                return record_url;
            }
        }
    }
}
