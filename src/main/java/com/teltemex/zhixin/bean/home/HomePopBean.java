/*
 * Holds a code and a data object that has a url and a public show flag.
 */
package com.teltemex.zhixin.bean.home;

public class HomePopBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;
        /**
         * Public with no accessor, so it is read and written directly; it defaults to false.
         */
        public boolean show;

        public String getUrl() {
            return url;
        }
    }
}
