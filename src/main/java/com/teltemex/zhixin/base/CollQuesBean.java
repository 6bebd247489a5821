/*
 * Holds one paged response about collected questions: an err code beside a data block with paging
 * counters and a list of entries. Every class here is plain state with a getter and a setter for
 * each field and no checks. Ints start at 0 and references at null until they are set. Setters
 * store the given reference as is, so a list passed to setList stays shared with the caller.
 */
package com.teltemex.zhixin.base;

import java.util.List;

public class CollQuesBean {

    private int err;
    /**
     * Null until setData is called, so getData can return null.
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
     * Paging block. count, total, collation, rules and page are stored as given, and no rule ties
     * them to each other or to the list size.
     */
    public static class DataBean {

        private int count;
        private int total;
        private int collation;
        private int rules;
        private int page;
        /**
         * Null until set, so callers of getList need a null check before iterating.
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
         * One collected entry, keyed by tcoll_id. The string fields tcoll_tname and tcoll_name may
         * be null, and they sit beside int ids and tcoll_at.
         */
        public static class ListBean {

            private int tcoll_id;
            private String tcoll_tname;
            private int tcoll_sid;
            private int tcoll_nid;
            private int tcoll_uid;
            private int tcoll_at;
            private String tcoll_name;

            public int getTcoll_id() {
                return tcoll_id;
            }

            public void setTcoll_id(int tcoll_id) {
                this.tcoll_id = tcoll_id;
            }

            public String getTcoll_tname() {
                return tcoll_tname;
            }

            public void setTcoll_tname(String tcoll_tname) {
                this.tcoll_tname = tcoll_tname;
            }

            public int getTcoll_sid() {
                return tcoll_sid;
            }

            public void setTcoll_sid(int tcoll_sid) {
                this.tcoll_sid = tcoll_sid;
            }

            public int getTcoll_nid() {
                return tcoll_nid;
            }

            public void setTcoll_nid(int tcoll_nid) {
                this.tcoll_nid = tcoll_nid;
            }

            public int getTcoll_uid() {
                return tcoll_uid;
            }

            public void setTcoll_uid(int tcoll_uid) {
                this.tcoll_uid = tcoll_uid;
            }

            public int getTcoll_at() {
                return tcoll_at;
            }

            public void setTcoll_at(int tcoll_at) {
                this.tcoll_at = tcoll_at;
            }

            public String getTcoll_name() {
                return tcoll_name;
            }

            public void setTcoll_name(String tcoll_name) {
                this.tcoll_name = tcoll_name;
            }
        }
    }
}
