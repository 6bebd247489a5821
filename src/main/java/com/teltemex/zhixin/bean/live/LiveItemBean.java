/*
 * Holds one live session: start and end as ints, course and subject names, a live state, a year, a
 * lecturer, a type, a mark flag, a name, a client url and an id. Only is_mark has a setter, so it
 * is the one field that normal calls can change after the object is loaded.
 */
package com.teltemex.zhixin.bean.live;

public class LiveItemBean {

    /**
     * Start and end are 32-bit ints, so a value above Integer.MAX_VALUE cannot be held; their unit
     * is not fixed in this class.
     */
    private int live_at_start;
    private String course_name;
    private String subject_name;
    private int is_live;
    private int years;
    private String live_lecturer;
    private int live_type;
    private int live_at_end;
    /**
     * An int, not a boolean; this class does not limit it to 0 and 1.
     */
    private int is_mark;
    private String live_name;
    private String client_url;
    private int live_id;

    public int getLive_at_start() {
        return live_at_start;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getSubject_name() {
        return subject_name;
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

    public int getLive_at_end() {
        return live_at_end;
    }

    public int getIs_mark() {
        return is_mark;
    }

    public void setIs_mark(int is_mark) {
        this.is_mark = is_mark;
    }

    public String getLive_name() {
        return live_name;
    }

    public String getClient_url() {
        return client_url;
    }

    public int getLive_id() {
        return live_id;
    }
}
