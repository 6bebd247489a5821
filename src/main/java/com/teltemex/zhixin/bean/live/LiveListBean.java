/*
 * Holds a code and a data object wrapping a list of LiveItemBean, so the items are reached through
 * getData().getList(), and either step can return null.
 */
package com.teltemex.zhixin.bean.live;

import java.util.List;

public class LiveListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LiveItemBean> list;

        public List<LiveItemBean> getList() {
            return list;
        }
    }
}
