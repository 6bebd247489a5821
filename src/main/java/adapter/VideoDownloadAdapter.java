/*
 * Lists videos that can be downloaded, each row showing its title, either "已下载" or its duration,
 * and a check mark taken from the video's isSelectedDownload flag. The overridden
 * notifyDataSetChanged redraws the rows and then counts the checked videos to set the select-all
 * text, its icon and whether the download button is enabled. After changing a selection, calling
 * notifyDataSetChanged updates both rows and controls.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.data.DataSet;
import com.teltemex.zhixin.activity.course.video.DownloadActivity;

import java.util.ArrayList;

/**
 * Lessons that can be downloaded, each with its check mark ("已下载" once queued before). Each
 * notifyDataSetChanged also brings the screen's select-all control and download button in line
 * with the checked lessons.
 */
public class VideoDownloadAdapter extends BaseAdapter {

    public final DownloadActivity activity;
    public final ArrayList<HuodeVideoInfo> videos;
    public final TextView selectAllText;
    public final ImageView selectAllIcon;
    public final TextView downloadButton;

    public VideoDownloadAdapter(DownloadActivity activity, ArrayList<HuodeVideoInfo> videos, TextView selectAllText, ImageView selectAllIcon, TextView downloadButton) {
        this.activity = activity;
        this.videos = videos;
        this.selectAllText = selectAllText;
        this.selectAllIcon = selectAllIcon;
        this.downloadButton = downloadButton;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only for a new row; a recycled row gets its texts and icon rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_video_download, parent, false);
        }
        HuodeVideoInfo video = videos.get(position);
        ((TextView) convertView.findViewById(R.id.tv_video_title)).setText(video.getVideoTitle());
        TextView state = convertView.findViewById(R.id.tv_video_state);
        // The state reads from DataSet by video id, so a video already queued shows "已下载" whatever
        // its check mark.
        state.setText(DataSet.hasDownloadInfo(video.getVideoId()) ? "已下载" : video.getVideoTime());
        ((ImageView) convertView.findViewById(R.id.iv_video_select)).setImageResource(
                video.isSelectedDownload() ? R.drawable.download_selected : R.drawable.download_unselected);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base call redraws rows first; the screen controls are then brought in line with the
        // same flags.
        super.notifyDataSetChanged();
        int checked = 0;
        for (HuodeVideoInfo video : videos) {
            if (video.isSelectedDownload()) checked++;
        }
        // Requiring checked > 0 keeps an empty list from reading as all selected; 3 of 3 checked
        // shows "取消全选", while 2 of 3 shows "全选".
        boolean all = checked > 0 && checked == videos.size();
        selectAllText.setText(all ? "取消全选" : "全选");
        selectAllIcon.setBackgroundResource(all ? R.drawable.download_selected : R.drawable.download_unselected);
        // The button is enabled as soon as at least one video is checked.
        downloadButton.setEnabled(checked > 0);
    }
}
