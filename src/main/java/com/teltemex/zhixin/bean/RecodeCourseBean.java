/*
 * Holds one paged response about collected course records: an err code and a data block with
 * paging counters and a list of entries. Each entry has a name, a url, and int ids and times. All
 * classes are plain getter and setter state with no checks. Ints default to 0 and references to
 * null, and setList keeps the caller's list rather than copying it.
 */
package com.teltemex.zhixin.bean;

import java.util.List;

public class RecodeCourseBean {

    private int err;
    /**
     * Null until setData runs, so getData may return null.
     */
    private DataBean data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same paging fields as the data block in CollQuesBean. Values are stored as given, and
     * nothing ties count or total to the list size.
     */
    public static class DataBean {

        private int count;
        private int total;
        private int collation;
        private int rules;
        private int page;
        /**
         * Null until set, so iterate only after a null check.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCollation() {
            return collation;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record, keyed by coll_id. coll_url and coll_name are strings that stay null unless
         * set, and coll_lecture_at and coll_at are plain ints with no unit enforced here.
         */
        public static class ListBean {

            private int coll_id;
            private String coll_url;
            private String coll_name;
            private int coll_sid;
            private int coll_uid;
            private int coll_lecture_at;
            private int coll_at;

            public int getColl_id() {
                return coll_id;
            }

            public void setColl_id(int coll_id) {
                this.coll_id = coll_id;
            }

            public String getColl_url() {
                return coll_url;
            }

            public void setColl_url(String coll_url) {
                this.coll_url = coll_url;
            }

            public String getColl_name() {
                return coll_name;
            }

            public void setColl_name(String coll_name) {
                this.coll_name = coll_name;
            }

            public int getColl_sid() {
                return coll_sid;
            }

            public void setColl_sid(int coll_sid) {
                this.coll_sid = coll_sid;
            }

            public int getColl_uid() {
                return coll_uid;
            }

            public void setColl_uid(int coll_uid) {
                this.coll_uid = coll_uid;
            }

            public int getColl_lecture_at() {
                return coll_lecture_at;
            }

            public void setColl_lecture_at(int coll_lecture_at) {
                this.coll_lecture_at = coll_lecture_at;
            }

            public int getColl_at() {
                return coll_at;
            }

            public void setColl_at(int coll_at) {
                this.coll_at = coll_at;
            }
        }
    }
}
