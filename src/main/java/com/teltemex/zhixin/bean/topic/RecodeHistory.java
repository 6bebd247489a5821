/*
 * Holds a mutable pair of a title and a list of CourseHistoryBean.DataBean.ListBean items, built
 * in code through setters rather than parsed. The setter keeps the caller's list reference, so
 * later changes to that list show through this object.
 */
package com.teltemex.zhixin.bean.topic;

import com.teltemex.zhixin.bean.course.CourseHistoryBean;
import java.util.List;

public class RecodeHistory {

    private String title;
    private List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CourseHistoryBean.DataBean.ListBean> getNewCourseHistoryBeans() {
        return newCourseHistoryBeans;
    }

    public void setNewCourseHistoryBeans(List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans) {
        this.newCourseHistoryBeans = newCourseHistoryBeans;
    }
}
