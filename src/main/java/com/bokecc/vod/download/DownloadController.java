/*
 * Coordinates offline video downloads between the app's DataSet records and the SDK's
 * VodDownloadManager singleton. newinsertDownloadInfos first stores a waiting record in DataSet,
 * then queues a DownloadConfig with the manager, and insertDownloadInfo unpacks an existing
 * DownloadInfo into that call. getIsExist checks DataSet and shows a status toast, parseItemClick
 * toggles pause and resume on a manager operator, and the two deleteDownloadingInfo overloads drop
 * the record and optionally its files through removeFile. The status codes, as the toast texts
 * pair them, are 100 waiting, 200 downloading, 300 paused and 400 downloaded.
 */
package com.bokecc.vod.download;

import android.content.Context;
import android.widget.Toast;

import com.bokecc.sdk.mobile.download.DownloadConfig;
import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.sdk.mobile.play.SubtitleModel;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.utils.MultiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * 下载视频
 */

public class DownloadController {

    /**
     * 判断下载信息是否存在，存在时提示其下载状态
     */
    public static boolean getIsExist(Context context, String vid) {
        // A record found here is reported as existing even when its status matches none of the
        // four cases, in which case no toast is shown.
        DownloadInfo info = DataSet.getDownloadInfo(vid);
        if (info == null) {
            return false;
        }else{
            switch (info.getStatus()) {
                case 400:
                    Toast.makeText(context, info.getTitle() + "，该视频已下载，请在离线课程-已下载查看", Toast.LENGTH_SHORT).show();
                    break;
                case 300:
                    Toast.makeText(context, info.getTitle() + "，该视频已暂停下载，请在离线课程-下载中查看", Toast.LENGTH_SHORT).show();
                    break;
                case 200:
                    Toast.makeText(context, info.getTitle() + "，该视频正在下载，请在离线课程-下载中查看", Toast.LENGTH_SHORT).show();
                    break;
                case 100:
                    Toast.makeText(context, info.getTitle() + "，该视频等待下载，请在离线课程-下载中查看", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // Callers get true for any stored record, so true means the video is already known, not
        // that it is finished.
        return true;
    }

    /**
     * 存储下载信息
     *
     * @param downloadInfo 下载模型类
     */
    public static void insertDownloadInfo(DownloadInfo downloadInfo) {
        // The argument order must match newinsertDownloadInfos; getStuId fills the stuId parameter.
        newinsertDownloadInfos(downloadInfo.getVideoId(), downloadInfo.getTitle(), downloadInfo.getDownloadMode(), downloadInfo.getVideoCover(),
                downloadInfo.getDefinition(), downloadInfo.getProTitle(), downloadInfo.getStuId(),downloadInfo.getProId(), downloadInfo.getSubject(),
                downloadInfo.getSubjectId(),downloadInfo.getCourse(),downloadInfo.getCourseId(),downloadInfo.getVideoTime(),
                downloadInfo.getType(),downloadInfo.getYears(),downloadInfo.getCourseNewId());
    }

    /**
     * Writes the DataSet record before queuing the download, so the record exists with status 100
     * even if nothing gets queued below.
     */
    public static void newinsertDownloadInfos(String vId, String videoName,int downloadMode,String cover,
                                              int quality, String pname, String stuId,String proId, String subject, String subjectId, String course,
                                              String courseId, String videoTime, int type,int years,String courseNewId) {
        //视频加密算法的密钥
        String playPass = MultiUtils.getVerificationCode();
        //下载路径
        String filePath = MultiUtils.createDownloadPath();
        // 100 为等待下载状态
        DownloadInfo info = new DownloadInfo(vId, videoName, 100, 0, 0, new Date(),pname, stuId,proId,subject,subjectId,
                course,courseId,videoTime,filePath,type,years,courseNewId);
        // The constructor takes no definition, mode or cover, so they are set afterwards; stuId is
        // passed to the constructor and also set again here.
        info.setDefinition(quality);
        info.setDownloadMode(downloadMode);
        info.setVideoCover(cover);
        info.setStuId(stuId);
        DataSet.addDownloadInfo(info);

        // 加入到下载队列   设置下载模式
        ArrayList<DownloadConfig> configs = new ArrayList<DownloadConfig>();
        // A config is only built when neither the manager nor DataSet reports an entry for
        // videoName; otherwise insertBatchDownload receives an empty list.
        if (!VodDownloadManager.getInstance().isExistDownloadInfo(videoName) && !DataSet.hasDownloadInfo(videoName)){
            configs.add(new DownloadConfig(
                    "YOUR_USER_ID",//点播账户ID
                    "YOUR_API_KEY",//点播账户密钥
                    vId,//视频id
                    playPass,//视频加密算法密钥
                    videoName,//自定义视频文件名称
                    downloadMode,//下载模式
                    quality,//下载清晰度
                    cover,//视频封面，可自定义
                    SubtitleModel.FIXED.value(),//字幕模式
                    "",
                    false));
        }
        // 可以插入多个DownloadConfig
        VodDownloadManager.getInstance().insertBatchDownload(configs);
        // 下载配套字幕文件
        VodDownloadManager.getInstance().setDownloadSubtitle(true);
    }

    public static void parseItemClick(DownloadOperator item) {
        // Locking on the operator keeps the status read and the pause or resume call together when
        // several threads act on the same item.
        synchronized (item) {
            // Only 200 (downloading) and 300 (paused) act; 100, 400 or any other status makes the
            // click do nothing.
            switch (item.getStatus()) {
                case 200:
                    VodDownloadManager.getInstance().pauseDownload(item);
                    break;
                case 300:
                    VodDownloadManager.getInstance().resumeDownload(item);
                    break;
            }
        }
    }
    /**
     * 从下载列表中删除（可选删除文件），从DataSet获取DownloadInfo信息
     *
     * @param info 下载模型类
     */
    public static void deleteDownloadingInfo(DownloadOperator info, boolean isDeleteFile) {
        // The id is read before the manager deletes the operator, and it is the key used to find
        // the matching DataSet record.
        String vid = info.getVodDownloadBean().getVideoId() ;

        VodDownloadManager.getInstance().deleteDownloadInfo(info);
        if (DataSet.hasDownloadInfo(vid)) {
            // The record is fetched before removal because removeFile needs its title, format and
            // subjectId to build file names.
            DownloadInfo downloadInfo = DataSet.getDownloadInfo(vid);
            DataSet.removeDownloadInfo(downloadInfo);
            if (isDeleteFile) {
                removeFile(downloadInfo);
            }

        }
    }

    /**
     * 从下载列表中删除（可选删除文件）
     *
     * @param info 下载模型类
     */
    public static void deleteDownloadingInfo(DownloadInfo info, boolean isDeleteFile) {
        DataSet.removeDownloadInfo(info);
        if (isDeleteFile) {
            removeFile(info);
        }
    }

    /**
     * 删除已缓存视频（包括json，srt文件）
     */
    private static void removeFile(DownloadInfo info) {
        // The folder is taken from createDownloadPath, not from the path stored in the record.
        String filePath = MultiUtils.createDownloadPath();
        File file = new File(filePath, info.getTitle() + info.getFormat());
        if (file.exists()) {
            file.delete();
        }else{
            // Falls back to a subjectId-prefixed name only when the plain one is missing; for
            // title "L1", format ".mp4" and subjectId "S9" it tries "L1.mp4", then "S9L1.mp4".
            File prefixedFile = new File(filePath, info.getSubjectId() + info.getTitle() + info.getFormat());
            if (prefixedFile.exists()) {
                prefixedFile.delete();
            }
        }
        // The subtitle and JSON files are always keyed by the bare title, whichever video name
        // matched above.
        file = new File(filePath, info.getTitle() + "subtitle.srt");
        if (file.exists()) {
            file.delete();
        }

        file = new File(filePath, info.getTitle() + "subtitle2.srt");
        if (file.exists()) {
            file.delete();
        }
        file = new File(filePath, info.getTitle() + "subtitleSet.json");
        if (file.exists()) {
            file.delete();
        }
    }

}
