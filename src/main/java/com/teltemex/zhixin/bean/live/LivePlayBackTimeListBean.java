/*
 * Groups LiveTimeItemBean entries under one day, using a long dayGroupKey and a formatted date
 * string; all three fields can be set.
 */
package com.teltemex.zhixin.bean.live;

import java.util.List;

public class LivePlayBackTimeListBean {

    /**
     * A long, so values beyond the int range fit. Nothing here keeps it consistent with
     * formattedDate, so the caller must set both.
     */
    private long dayGroupKey;
    private String formattedDate;
    private List<LiveTimeItemBean> list;

    public long getDayGroupKey() {
        return dayGroupKey;
    }

    public void setDayGroupKey(long dayGroupKey) {
        this.dayGroupKey = dayGroupKey;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public List<LiveTimeItemBean> getList() {
        return list;
    }

    public void setList(List<LiveTimeItemBean> list) {
        this.list = list;
    }
}
