/*
 * Has no fields of its own. Its static DataBean pairs an s_name with a playCl list of PlayClBean
 * entries.
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class AuditionBean {

    public static class DataBean {

        private String s_name;
        private List<PlayClBean> playCl;

        public String getS_name() {
            return s_name;
        }

        public List<PlayClBean> getPlayCl() {
            return playCl;
        }

        /**
         * Each entry describes one play item by name, int duration, instructor, replay id, id and
         * sid; no setters exist, so unassigned fields read 0 or null.
         */
        public static class PlayClBean {

            private String play_name;
            private int play_duration;
            private String play_instructor;
            /**
             * Unlike play_id and play_sid, this id is a String, so compare it with equals rather
             * than ==.
             */
            private String play_replay_id;
            private int play_id;
            private int play_sid;

            public String getPlay_name() {
                return play_name;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }

            public int getPlay_id() {
                return play_id;
            }

            public int getPlay_sid() {
                return play_sid;
            }
        }
    }
}
