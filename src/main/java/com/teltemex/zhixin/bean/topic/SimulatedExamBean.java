/*
 * Models a response listing simulated exams. Each DataListItem has int timing and status fields, a
 * has_score flag and a topic_info block. That block holds a full_score and per-type topic rows of
 * type_name, quest_count and score. Values are filled reflectively, since only getters exist.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class SimulatedExamBean {

    private int code;
    private List<DataListItem> data;

    public int getCode() {
        return code;
    }

    public List<DataListItem> getData() {
        return data;
    }

    public static class DataListItem {

        /**
         * exam_time, s_at, e_at and now_status are plain ints; this class does no unit or range
         * checking on them.
         */
        private int exam_time;
        private int id;
        private String title;
        private boolean has_score;
        private int s_at;
        private int e_at;
        private DataListItemInfo topic_info;
        private int now_status;

        public int getExam_time() {
            return exam_time;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The boolean field has_score gets a getter named with the is prefix, so it reads as
         * isHas_score.
         */
        public boolean isHas_score() {
            return has_score;
        }

        public int getS_at() {
            return s_at;
        }

        public int getE_at() {
            return e_at;
        }

        public DataListItemInfo getTopic_info() {
            return topic_info;
        }

        public int getNow_status() {
            return now_status;
        }

        public static class DataListItemInfo {

            /**
             * full_score is a String, so callers must parse it before any arithmetic.
             * Integer.parseInt throws NumberFormatException on non-numeric text.
             */
            private String full_score;
            private List<DataListItemInfoItem> topics;

            public String getFull_score() {
                return full_score;
            }

            public List<DataListItemInfoItem> getTopics() {
                return topics;
            }
        }

        public static class DataListItemInfoItem {

            private String type_name;
            /**
             * quest_count and score are Strings too, unlike the int fields of DataListItem, and
             * need the same parsing care.
             */
            private String quest_count;
            private String score;

            public String getType_name() {
                return type_name;
            }

            public String getQuest_count() {
                return quest_count;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
