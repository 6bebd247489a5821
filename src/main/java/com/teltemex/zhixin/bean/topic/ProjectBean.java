/*
 * Three-level read-only tree: an err int and a DataBean with a fist_topic int and a list of
 * TprojListBean entries. Each entry has a name, an int exam_at and a list of SubjectListBean items
 * holding s_name, s_id and s_pid.
 */
package com.teltemex.zhixin.bean.topic;

import java.io.Serializable;
import java.util.List;

public class ProjectBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TprojListBean> tproj_list;
        /**
         * fist_topic is spelled as it stands, and its getter matches; it is an int that reads 0
         * when unset.
         */
        private int fist_topic;

        public List<TprojListBean> getTproj_list() {
            return tproj_list;
        }

        public int getFist_topic() {
            return fist_topic;
        }

        /**
         * TprojListBean and SubjectListBean implement Serializable, so an entry and its subject
         * list can be serialized as one object. Every nested type reached from here must stay
         * Serializable for that to work, while the outer DataBean is not Serializable.
         */
        public static class TprojListBean implements Serializable {

            private String name;
            private List<SubjectListBean> subject_list;
            private int exam_at;

            public String getName() {
                return name;
            }

            public List<SubjectListBean> getSubject_list() {
                return subject_list;
            }

            public int getExam_at() {
                return exam_at;
            }

            public static class SubjectListBean implements Serializable {

                private String s_name;
                private int s_id;
                /**
                 * s_pid is an int stored beside s_id, and nothing here checks it against any other
                 * entry in the tree.
                 */
                private int s_pid;

                public String getS_name() {
                    return s_name;
                }

                public int getS_id() {
                    return s_id;
                }

                public int getS_pid() {
                    return s_pid;
                }
            }
        }
    }
}
