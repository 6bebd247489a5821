/*
 * Read-only response of code, msg and a DataBean whose list holds ListBean entries. Each entry
 * describes one playable item: its title, video, teacher, durations, ids, progress, platform and
 * status, play details, and a rect list of RectBean pairs. No setters exist, so unassigned fields
 * keep Java's defaults of 0, false or null.
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class CourseTabBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            /**
             * duration and play_duration are separate ints, and nothing here keeps them equal.
             */
            private int duration;
            private String video_id;
            private String teacher;
            /**
             * is_coll is a boolean read through getIs_coll; it reads false when unassigned.
             */
            private boolean is_coll;
            private int id;
            private int subject_id;
            private int years;
            /**
             * watched_percent and watching_at are independent ints; neither is computed from the
             * other or from duration.
             */
            private int watched_percent;
            private int watching_at;
            private String describe_url;
            /**
             * platform and status are plain ints, with no constants for their values defined here.
             */
            private int platform;
            private int status;
            private int course_id;
            /**
             * play_name and play_instructor sit beside title and teacher, with no link between
             * them in this class.
             */
            private String play_name;
            private String play_instructor;
            private List<RectBean> rect;
            private int play_duration;

            public String getTitle() {
                return title;
            }

            public int getDuration() {
                return duration;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getTeacher() {
                return teacher;
            }

            public boolean getIs_coll() {
                return is_coll;
            }

            public int getId() {
                return id;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public int getYears() {
                return years;
            }

            public int getWatched_percent() {
                return watched_percent;
            }

            public int getWatching_at() {
                return watching_at;
            }

            public String getDescribe_url() {
                return describe_url;
            }

            public int getPlatform() {
                return platform;
            }

            public int getStatus() {
                return status;
            }

            public int getCourse_id() {
                return course_id;
            }

            public String getPlay_name() {
                return play_name;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public List<RectBean> getRect() {
                return rect;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            /**
             * RectBean mixes types: lecture_at is an int but total_at is a String, so parse
             * total_at before comparing the two.
             */
            public static class RectBean {

                private int lecture_at;
                private String total_at;

                public int getLecture_at() {
                    return lecture_at;
                }

                public String getTotal_at() {
                    return total_at;
                }
            }
        }
    }
}
