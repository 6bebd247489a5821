/*
 * Four read-only ints, err, count, day_co and eo_day; each reads 0 when never assigned, since
 * there are no setters.
 */
package com.teltemex.zhixin.bean.cmcourse;

public class CmCourseDurationBean {

    private int err;
    private int count;
    private int day_co;
    private int eo_day;

    public int getErr() {
        return err;
    }

    public int getCount() {
        return count;
    }

    public int getDay_co() {
        return day_co;
    }

    public int getEo_day() {
        return eo_day;
    }
}
