/*
 * Mutable pairing of a time String with a list of CmCourseTrackBean.DataBean.ListBean entries.
 */
package com.teltemex.zhixin.bean.cmtopic;

import com.teltemex.zhixin.bean.cmcourse.CmCourseTrackBean;
import java.util.List;

public class CmTackBean {

    private String time;
    private List<CmCourseTrackBean.DataBean.ListBean> listBeans;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Keeps the caller's list reference, not a copy, and no getter for it exists here.
     */
    public void setListBeans(List<CmCourseTrackBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
