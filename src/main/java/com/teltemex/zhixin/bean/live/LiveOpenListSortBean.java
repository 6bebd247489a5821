/*
 * Pairs a time label with a list of LiveOpenBean.ListBean entries; it has the same shape as
 * LiveListSortBean but uses the open live entry type, and both fields can be set.
 */
package com.teltemex.zhixin.bean.live;

import java.util.List;

public class LiveOpenListSortBean {

    private String time;
    private List<LiveOpenBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<LiveOpenBean.ListBean> getList() {
        return list;
    }

    public void setList(List<LiveOpenBean.ListBean> list) {
        this.list = list;
    }
}
