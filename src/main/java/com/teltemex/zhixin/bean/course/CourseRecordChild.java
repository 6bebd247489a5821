/*
 * Mutable record of six public fields (version, study_at, lecture_at, rate, rate_dur and status)
 * with matching getters and setters. toChildMap copies these fields into a new HashMap keyed by
 * the field names. CourseRecord extends this class and calls toChildMap once for each child when
 * it builds its own map.
 */
package com.teltemex.zhixin.bean.course;

import java.util.HashMap;
import java.util.Map;

public class CourseRecordChild {

    public int version;
    public long study_at;
    public int lecture_at;
    public float rate;
    public int rate_dur;
    public String status;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getStudy_at() {
        return study_at;
    }

    public void setStudy_at(long study_at) {
        this.study_at = study_at;
    }

    public int getLecture_at() {
        return lecture_at;
    }

    public void setLecture_at(int lecture_at) {
        this.lecture_at = lecture_at;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getRate_dur() {
        return rate_dur;
    }

    public void setRate_dur(int rate_dur) {
        this.rate_dur = rate_dur;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Each call builds a fresh map, so changing the map leaves this object untouched; primitive
     * values are boxed, so rate 0.5f becomes a Float of 0.5.
     */
    public Map<String, Object> toChildMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", version);
        map.put("study_at", study_at);
        map.put("lecture_at", lecture_at);
        map.put("rate", rate);
        map.put("rate_dur", rate_dur);
        map.put("status", status);
        return map;
    }
}
