/*
 * Holds a course record, a message, a code and failure data carrying one record id. Only
 * courseRecord has a setter; the other fields are filled by reflection or keep their defaults.
 */
package com.teltemex.zhixin.bean.course;

public class VideoRecordingBean {

    private CourseRecord courseRecord;
    private String msg;
    private int code;
    private FailData data;

    public CourseRecord getCourseRecord() {
        return courseRecord;
    }

    public void setCourseRecord(CourseRecord courseRecord) {
        this.courseRecord = courseRecord;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public FailData getData() {
        return data;
    }

    /**
     * Holds only the record_id string returned under data.
     */
    public static class FailData {

        private String record_id;

        public String getRecord_id() {
            return record_id;
        }
    }
}
