/*
 * Holds a code and a DataBean with int total and right counts and a rate kept as a String.
 */
package com.teltemex.zhixin.bean.topic;

public class ExerciseStatisticsBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private int right;
        /**
         * rate arrives as text and is not computed from right and total here, so it can disagree
         * with them.
         */
        private String rate;

        public int getTotal() {
            return total;
        }

        public int getRight() {
            return right;
        }

        public String getRate() {
            return rate;
        }
    }
}
