/*
 * A serializable record of one video download. The constructor fills it with course and catalogue
 * data, and setters later update progress, status and format. DataSet stores instances as JSON,
 * and DownloadService copies the download queue's status, downloaded and total values into status,
 * start and end.
 */
package com.bokecc.vod.data;

import java.io.Serializable;
import java.util.Date;

/**
 * One downloaded or downloading video. Fields follow the DownloadInfo entity in MyObjectBox.
 * status: 100 waiting, 200 downloading, 300 paused, 400 finished; start/end are bytes saved/file size.
 */
public class DownloadInfo implements Serializable {

    /**
     * id has no setter. It stays 0 unless it is filled when a stored record is parsed, and
     * DownloadInfoCursor reports it as the entity id.
     */
    private long id;
    private String videoId;
    private String title;
    private String format;
    private int downloadMode;
    private String videoCover;
    private long start;
    private long end;
    /**
     * DataSet.getDownloadOverInfos filters on status 400, and DownloadService compares status to
     * decide whether to save.
     */
    private int status;
    /**
     * createTime is written as text in DataSet's date pattern, down to milliseconds.
     */
    private Date createTime;
    private int definition;
    private String proTitle;
    private String stuId;
    private String proId;
    private String subject;
    private String subjectId;
    private String videoTime;
    private String course;
    private String courseId;
    private String courseNewId;
    private String schedule;
    private int currentTime;
    private String downloadPath;
    private int firstSubtitleStatus;
    private int secondSubtitleStatus;
    private int subtitleNum;
    private int subtitleModel;
    private String marqueeData;
    private int type;
    private int years;
    private boolean invisibleMarquee;

    /**
     * Argument order differs from field order: videoTime follows courseId, and type, years and
     * courseNewId come last, so callers must match positions carefully. Fields not passed here
     * (format, downloadMode, videoCover, definition, schedule, currentTime, the subtitle and
     * marquee values) start at Java defaults of null, 0 or false.
     */
    public DownloadInfo(String videoId, String title, int status, long start, long end, Date createTime, String proTitle,
                        String stuId, String proId, String subject, String subjectId, String course, String courseId,
                        String videoTime, String downloadPath, int type, int years, String courseNewId) {
        this.videoId = videoId;
        this.title = title;
        this.status = status;
        this.start = start;
        this.end = end;
        this.createTime = createTime;
        this.proTitle = proTitle;
        this.stuId = stuId;
        this.proId = proId;
        this.subject = subject;
        this.subjectId = subjectId;
        this.course = course;
        this.courseId = courseId;
        this.videoTime = videoTime;
        this.downloadPath = downloadPath;
        this.type = type;
        this.years = years;
        this.courseNewId = courseNewId;
    }

    public long getId() {
        return id;
    }

    /**
     * videoId is the key DataSet uses to find, replace and remove records.
     */
    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat() {
        return format;
    }

    /**
     * DownloadService sets the format from the download queue on every change it is told about.
     */
    public void setFormat(String format) {
        this.format = format;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public long getStart() {
        return start;
    }

    /**
     * DownloadService updates start and end in place on every queue change, but asks DataSet to
     * save only when the status changes.
     */
    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getProTitle() {
        return proTitle;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getProId() {
        return proId;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getCourse() {
        return course;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseNewId() {
        return courseNewId;
    }

    public String getSchedule() {
        return schedule;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getType() {
        return type;
    }

    public int getYears() {
        return years;
    }
}
