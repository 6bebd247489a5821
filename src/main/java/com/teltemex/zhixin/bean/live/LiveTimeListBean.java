/*
 * Holds a code and a data wrapper around a list of LiveTimeItemBean, so the items are reached
 * through getData().getList(), and either step can return null.
 */
package com.teltemex.zhixin.bean.live;

import java.util.List;

public class LiveTimeListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LiveTimeItemBean> list;

        public List<LiveTimeItemBean> getList() {
            return list;
        }
    }
}
