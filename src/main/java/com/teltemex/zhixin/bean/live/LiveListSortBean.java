/*
 * Pairs a time label string with a list of LiveItemBean. Both fields have setters, so labelled
 * lists can be built in code rather than only loaded.
 */
package com.teltemex.zhixin.bean.live;

import java.util.List;

public class LiveListSortBean {

    private String time;
    private List<LiveItemBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<LiveItemBean> getList() {
        return list;
    }

    public void setList(List<LiveItemBean> list) {
        this.list = list;
    }
}
