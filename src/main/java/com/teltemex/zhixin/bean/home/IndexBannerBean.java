/*
 * Holds a list of banner entries, each with an image_url and a deta_like string, both read only
 * through getters.
 */
package com.teltemex.zhixin.bean.home;

import java.util.List;

public class IndexBannerBean {

    /**
     * The only field, so there is no code to check; it is null if nothing filled it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image_url;
        private String deta_like;

        public String getImage_url() {
            return image_url;
        }

        public String getDeta_like() {
            return deta_like;
        }
    }
}
