/*
 * Holds a code and one clock-in summary: a continue_count, completed and planned question counts,
 * completed and planned video counts, and a sign flag.
 */
package com.teltemex.zhixin.bean.home;

public class IndexClockInBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int continue_count;
        /**
         * Completed and planned counts are separate ints, and nothing here keeps completed at or
         * below planned. A plan of 0 makes any completed/planned ratio divide by zero.
         */
        private int complete_question;
        private int plan_question;
        private int complete_video;
        private int plan_video;
        private boolean is_sign;

        public int getContinue_count() {
            return continue_count;
        }

        public int getComplete_question() {
            return complete_question;
        }

        public int getPlan_question() {
            return plan_question;
        }

        public int getComplete_video() {
            return complete_video;
        }

        public int getPlan_video() {
            return plan_video;
        }

        /**
         * Applies the is-prefix rule for boolean getters to the full field name, which gives
         * isIs_sign.
         */
        public boolean isIs_sign() {
            return is_sign;
        }
    }
}
