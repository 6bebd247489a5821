/*
 * Read-only response tree: a code plus a DataBean holding now_data, a list of Data1Bean recorded
 * items, and list, a list of ListBean course entries. Data1Bean holds per-item playback fields and
 * nests subject names in SNameBean. ClassComparator sorts ListBean entries by year, newest first.
 * No setters exist, so any unassigned field keeps Java's default of 0 or null.
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class ClassBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Declared directly in ClassBean rather than in DataBean, although DataBean.now_data is the
     * list that holds it.
     */
    public static class Data1Bean {

        private int cord_id;
        private String cord_url;
        private int cord_s_id;
        private String cord_name;
        /**
         * cord_dur is a String while cord_lecture_at and cord_total_at are ints, so they can't be
         * combined without parsing cord_dur.
         */
        private String cord_dur;
        private int cord_lecture_at;
        private int cord_cc_id;
        private int cord_total_at;
        /**
         * subject_list may hold several SNameBean entries, each carrying only a subject_name
         * String.
         */
        private List<SNameBean> subject_list;
        /**
         * watched_percent is an int, so progress is stored only as a whole number.
         */
        private int watched_percent;
        /**
         * cord_typ is a plain int; no constants for its values are defined here.
         */
        private int cord_typ;

        public int getCord_id() {
            return cord_id;
        }

        public String getCord_url() {
            return cord_url;
        }

        public int getCord_s_id() {
            return cord_s_id;
        }

        public String getCord_name() {
            return cord_name;
        }

        public String getCord_dur() {
            return cord_dur;
        }

        public int getCord_lecture_at() {
            return cord_lecture_at;
        }

        public int getCord_cc_id() {
            return cord_cc_id;
        }

        public int getCord_total_at() {
            return cord_total_at;
        }

        public List<SNameBean> getSubject_list() {
            return subject_list;
        }

        public int getWatched_percent() {
            return watched_percent;
        }

        public int getCord_typ() {
            return cord_typ;
        }

        public static class SNameBean {

            private String subject_name;

            public String getSubject_name() {
                return subject_name;
            }
        }
    }

    public static class DataBean {

        private List<Data1Bean> now_data;
        /**
         * list is what ClassComparator can sort; its year field is the sort key.
         */
        private List<ListBean> list;

        public List<Data1Bean> getNow_data() {
            return now_data;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int year;
            private int typ;
            private int id;
            private String name;
            private String course_url;
            private String cover_url;
            /**
             * The getter for tNames is spelled getTNames, with the first letter capitalised after
             * get.
             */
            private String tNames;
            /**
             * count is a String, not an int, so parse it before using it as a number.
             */
            private String count;
            /**
             * live_type is an int separate from typ; nothing here relates the two.
             */
            private int live_type;

            public int getYear() {
                return year;
            }

            public int getTyp() {
                return typ;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCourse_url() {
                return course_url;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getTNames() {
                return tNames;
            }

            public String getCount() {
                return count;
            }

            public int getLive_type() {
                return live_type;
            }
        }
    }
}
