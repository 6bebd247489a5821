/*
 * Read-only code and DataBean holding a total and a list of ListBean entries. Each entry names a
 * course, subject and record, with last_learn_at, total_time, years and an int is_live. These
 * fields repeat some of CourseHistoryBean.DataBean.ListBean's, but it is a separate type, so
 * moving data between them means copying it field by field.
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class CourseTrackBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * total is independent of list.size(); an absent list stays null while total reads 0.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int last_learn_at;
            private String course_name;
            private String subject_name;
            private String record_name;
            private int total_time;
            private int years;
            private int is_live;

            public int getLast_learn_at() {
                return last_learn_at;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public String getRecord_name() {
                return record_name;
            }

            public int getTotal_time() {
                return total_time;
            }

            public int getYears() {
                return years;
            }

            public int getIs_live() {
                return is_live;
            }
        }
    }
}
