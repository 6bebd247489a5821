/*
 * Read-only err code and a list of DataBean courses, each with cid, s_year, course_url, kname and
 * a citems list of CitemsBean entries.
 */
package com.teltemex.zhixin.bean.cmlive;

import java.util.List;

public class CmPlaybackCourseBean {

    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<CitemsBean> citems;
        private int cid;
        private int s_year;
        private String course_url;
        private String kname;

        public List<CitemsBean> getCitems() {
            return citems;
        }

        public int getCid() {
            return cid;
        }

        public int getS_year() {
            return s_year;
        }

        public String getCourse_url() {
            return course_url;
        }

        public String getKname() {
            return kname;
        }

        /**
         * Each CitemsBean holds only its own int cscount; no total across citems is computed in
         * this class, so code that needs one must add up the entries itself.
         */
        public static class CitemsBean {

            private int cscount;

            public int getCscount() {
                return cscount;
            }
        }
    }
}
