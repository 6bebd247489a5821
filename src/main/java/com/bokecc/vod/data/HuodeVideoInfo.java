/*
 * Holds the fields of one video: title, id, duration, cover, uploader, view counts, a collection
 * flag, several ids, year, type and watched percentage, plus three boolean selection flags. It
 * implements Android's Parcelable. writeToParcel writes fifteen fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The three
 * selection flags are never written, so an instance rebuilt from a parcel has them false.
 */
package com.bokecc.vod.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HuodeVideoInfo implements Parcelable {
    private String videoTitle;//标题
    private String videoId;
    private String videoTime;//时长
    private String videoCover;//封面图
    private String headurl;//上传者头像
    private String nickname;//上传者名字
    private String strTimes;//观看量**次播放
    private int strTime;
    /**
     * isSelected, isSelectedDownload and isShowSelectButton live only in memory. Neither
     * writeToParcel nor the Parcel constructor touches them, so on the receiving side they take
     * the boolean default, false.
     */
    private boolean isSelected;
    private boolean isSelectedDownload;
    private boolean isShowSelectButton;
    private boolean is_coll = false;//收藏
    private String  colId;
    private String  sid;
    private String cid;

    private String year;

    private int type;

    private int watched_percent;

    /**
     * Sets five fields only. videoCover, strTimes, colId, sid, cid and year stay null, strTime,
     * type and watched_percent stay 0, and is_coll stays false until a setter runs.
     */
    public HuodeVideoInfo(String videoTitle, String videoId, String videoTime, String headurl, String nickname) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoTime = videoTime;
        this.headurl = headurl;
        this.nickname = nickname;
    }

    /**
     * Reads must follow writeToParcel's order exactly. Swapping two reads of the same type
     * silently puts values in the wrong fields, and a read of the wrong type misaligns every read
     * after it. Strings written as null with writeString come back as null.
     */
    public HuodeVideoInfo(Parcel in) {
        videoTitle = in.readString();
        videoId = in.readString();
        videoTime = in.readString();
        videoCover = in.readString();
        headurl = in.readString();
        nickname = in.readString();
        strTimes = in.readString();
        strTime = in.readInt();
        // is_coll travels as an int, 1 for true and 0 for false; any nonzero value reads back as
        // true.
        is_coll = in.readInt() != 0;
        colId = in.readString();
        sid = in.readString();
        cid = in.readString();
        year = in.readString();
        type = in.readInt();
        watched_percent = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild an instance. newArray only allocates an array of
     * the given size whose slots are all null.
     */
    public static final Creator<HuodeVideoInfo> CREATOR = new Creator<HuodeVideoInfo>() {
        @Override
        public HuodeVideoInfo createFromParcel(Parcel in) {
            return new HuodeVideoInfo(in);
        }

        @Override
        public HuodeVideoInfo[] newArray(int size) {
            return new HuodeVideoInfo[size];
        }
    };

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStrTimes() {
        return strTimes;
    }

    public void setStrTimes(String strTimes) {
        this.strTimes = strTimes;
    }

    public int getStrTime() {
        return strTime;
    }

    /**
     * Takes an Integer but stores it in an int field, so passing null throws NullPointerException
     * on unboxing.
     */
    public void setStrTime(Integer strTime) {
        this.strTime = strTime;
    }

    public boolean getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(boolean is_coll) {
        this.is_coll = is_coll;
    }

    public String getColId() {
        return colId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWatched_percent() {
        return watched_percent;
    }

    public void setWatched_percent(int watched_percent) {
        this.watched_percent = watched_percent;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelectedDownload() {
        return isSelectedDownload;
    }

    public void setSelectedDownload(boolean selectedDownload) {
        isSelectedDownload = selectedDownload;
    }

    public boolean isShowSelectButton() {
        return isShowSelectButton;
    }

    public void setShowSelectButton(boolean showSelectButton) {
        isShowSelectButton = showSelectButton;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor; every value is a String
     * or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added here needs a matching read at the same position in the Parcel constructor.
     * Without it, that value and every value after it are read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(videoId);
        dest.writeString(videoTime);
        dest.writeString(videoCover);
        dest.writeString(headurl);
        dest.writeString(nickname);
        dest.writeString(strTimes);
        dest.writeInt(strTime);
        dest.writeInt(is_coll ? 1 : 0);
        dest.writeString(colId);
        dest.writeString(sid);
        dest.writeString(cid);
        dest.writeString(year);
        dest.writeInt(type);
        dest.writeInt(watched_percent);
    }

    @Override
    public String toString() {
        return "HuodeVideoInfo{" +
                "videoTitle='" + videoTitle + '\'' +
                ", videoId='" + videoId + '\'' +
                ", videoTime='" + videoTime + '\'' +
                ", videoCover='" + videoCover + '\'' +
                ", headurl='" + headurl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", strTimes='" + strTimes + '\'' +
                ", strTime=" + strTime +
                ", isSelected=" + isSelected +
                ", isSelectedDownload=" + isSelectedDownload +
                ", isShowSelectButton=" + isShowSelectButton +
                ", is_coll=" + is_coll +
                ", colId='" + colId + '\'' +
                ", sid='" + sid + '\'' +
                ", cid='" + cid + '\'' +
                ", year='" + year + '\'' +
                ", type='" + type + '\'' +
                ", watched_percent='" + watched_percent + '\'' +
                '}';
    }
}
