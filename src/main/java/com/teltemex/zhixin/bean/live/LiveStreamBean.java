/*
 * Holds live stream entry details in ListBean, which is nested two levels inside classes that have
 * no fields of their own, so the type is named LiveStreamBean.DataBean.ListBean. Each entry
 * carries names, a state int, a year, an instructor, two int time fields, a message flag, an id,
 * and courseware, platform and two url strings. Every field is read only through a getter.
 */
package com.teltemex.zhixin.bean.live;

/**
 * Has no fields or methods; it only encloses DataBean.
 */
public class LiveStreamBean {

    /**
     * Also empty apart from nesting ListBean, so there is no list field at this level.
     */
    public static class DataBean {

        public static class ListBean {

            private String s_name;
            private String ss_name;
            private int live_states;
            private int years;
            private String live_instructor;
            /**
             * live_lat and live_eat are plain ints whose meaning this class does not define.
             */
            private int live_lat;
            private int live_eat;
            /**
             * An int flag, not a boolean, and 0 when never set.
             */
            private int is_msg;
            private int live_id;
            private String live_courseware;
            private String live_platform;
            private String cla_url;
            private String live_viewurl;

            public String getS_name() {
                return s_name;
            }

            public String getSs_name() {
                return ss_name;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getYears() {
                return years;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public int getLive_eat() {
                return live_eat;
            }

            public int getIs_msg() {
                return is_msg;
            }

            public int getLive_id() {
                return live_id;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_platform() {
                return live_platform;
            }

            public String getCla_url() {
                return cla_url;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }
        }
    }
}
