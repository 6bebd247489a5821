package com.teltemex.zhixin.bean.topic;

import com.teltemex.zhixin.bean.course.CourseTrackBean;
import java.util.List;

/**
 * Holds a mutable pair of a time string and a list of CourseTrackBean.DataBean.ListBean items, set
 * through setters. The list reference is stored as given, without a copy.
 */
public class TackBean {

    private String time;
    private List<CourseTrackBean.DataBean.ListBean> listBeans;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<CourseTrackBean.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<CourseTrackBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
