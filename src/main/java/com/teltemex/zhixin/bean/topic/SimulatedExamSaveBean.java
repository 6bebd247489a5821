/*
 * Models the reply to saving a simulated exam: a code plus a data block of five String fields.
 * Numeric-looking values such as number are kept as text and need parsing before any calculation.
 */
package com.teltemex.zhixin.bean.topic;

public class SimulatedExamSaveBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pass;
        private String title;
        private String content;
        private String date;
        private String number;

        public String getPass() {
            return pass;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getNumber() {
            return number;
        }
    }
}
