/*
 * Read-only code plus a Data block of three int second counts: today_second, total_second and
 * continue_duration.
 */
package com.teltemex.zhixin.bean.course;

public class CourseDurationBean {

    private Data data;
    private int code;

    public Data getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    /**
     * data is null when never assigned, so check it before reading any count.
     */
    public static class Data {

        private int today_second;
        /**
         * The int maximum of 2,147,483,647 seconds is about 68 years; summing many totals is safer
         * in a long.
         */
        private int total_second;
        private int continue_duration;

        public int getToday_second() {
            return today_second;
        }

        public int getTotal_second() {
            return total_second;
        }

        public int getContinue_duration() {
            return continue_duration;
        }
    }
}
