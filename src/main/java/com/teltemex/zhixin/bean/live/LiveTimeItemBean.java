/*
 * Holds one live session: names, a course id, start and end ints, a duration, a live state, a
 * year, a lecturer, a type and an id, all read only through getters. It is the element type of
 * both LiveTimeListBean and LivePlayBackTimeListBean.
 */
package com.teltemex.zhixin.bean.live;

public class LiveTimeItemBean {

    private String subject_name;
    private String live_name;
    private int course_id;
    private int live_at_start;
    private int live_at_end;
    private String course_name;
    /**
     * Stored apart from live_at_start and live_at_end; nothing here derives any one of them from
     * the others.
     */
    private int duration;
    private int is_live;
    private int years;
    private String live_lecturer;
    private int live_type;
    private int live_id;

    public String getSubject_name() {
        return subject_name;
    }

    public String getLive_name() {
        return live_name;
    }

    public int getCourse_id() {
        return course_id;
    }

    public int getLive_at_start() {
        return live_at_start;
    }

    public int getLive_at_end() {
        return live_at_end;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getDuration() {
        return duration;
    }

    public int getIs_live() {
        return is_live;
    }

    public int getYears() {
        return years;
    }

    public String getLive_lecturer() {
        return live_lecturer;
    }

    public int getLive_type() {
        return live_type;
    }

    public int getLive_id() {
        return live_id;
    }
}
