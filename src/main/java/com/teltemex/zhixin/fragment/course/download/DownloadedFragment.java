package com.teltemex.zhixin.fragment.course.download;

import android.content.Intent;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;

import java.util.List;

/**
 * 已下载：完成的下载，点击本地播放（与 DownloadCourseListAdapter 相同的参数）
 */
public class DownloadedFragment extends DownloadingFragment {

    /**
     * The inherited refresh() calls this on every one-second tick while resumed, so the finished
     * list follows DataSet changes without extra code.
     */
    @Override
    public List<DownloadInfo> loadInfos() {
        return DataSet.getDownloadOverInfos();
    }

    /**
     * Replaces the parent's pause/resume/delete handling. A tap here only launches playback,
     * whatever the editing flag says.
     */
    @Override
    public void onItemClick(DownloadInfo info) {
        Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
        intent.putExtra("videoId", info.getVideoId());
        intent.putExtra("isLocalPlay", true);
        intent.putExtra("videoTitle", info.getTitle());
        intent.putExtra("format", info.getFormat());
        // Putting the DownloadInfo object itself into the Intent needs it to be Serializable or
        // Parcelable, as putExtra only accepts those object types.
        intent.putExtra("downloadInfo", info);
        // The stored position is divided by 1000 before it is sent as "time". With integer types
        // the remainder is dropped, so 65432 becomes 65.
        intent.putExtra("time", info.getCurrentTime() / 1000);
        intent.putExtra("path", info.getDownloadPath());
        startActivity(intent);
    }
}
