/*
 * Holds a code and a list of open live entries. Each entry has start and end ints, ids for the
 * entry, subject and course, a video id string, names, an is_live int, a teacher name, a duration
 * and a client url. All fields are private with getters only, so they can be filled only by
 * reflection and cannot be changed afterwards through normal calls.
 */
package com.teltemex.zhixin.bean.live;

import java.util.List;

public class LiveOpenBean {

    private int code;
    private List<ListBean> data;

    public int getCode() {
        return code;
    }

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {

        /**
         * start_at and end_at are separate ints, and nothing here ties duration to end_at minus
         * start_at, so the three may disagree.
         */
        private int start_at;
        private int id;
        /**
         * video_id is a string while id, subject_id and course_id are ints, so video ids must be
         * compared with equals rather than ==.
         */
        private String video_id;
        private int subject_id;
        private String video_name;
        private String subject_name;
        private String course_name;
        private int end_at;
        /**
         * An int state, not a boolean; its values are not defined in this class.
         */
        private int is_live;
        private String teacher_name;
        private int course_id;
        private int duration;
        private String client_url;

        public int getStart_at() {
            return start_at;
        }

        public int getId() {
            return id;
        }

        public String getVideo_id() {
            return video_id;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public int getEnd_at() {
            return end_at;
        }

        public int getIs_live() {
            return is_live;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getCourse_id() {
            return course_id;
        }

        public int getDuration() {
            return duration;
        }

        public String getClient_url() {
            return client_url;
        }
    }
}
