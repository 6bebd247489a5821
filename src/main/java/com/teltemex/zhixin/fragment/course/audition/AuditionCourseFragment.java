/*
 * Shows a vertical list of audition videos taken from dataBean and, when an item is tapped, opens
 * the video player with the whole list as a playlist. dataBean must be assigned before initData
 * runs, or the list gets no adapter. The adapter's listener passes the tapped item to startPlay.
 * startPlay turns every list entry into a HuodeVideoInfo and sends that playlist, together with
 * the chosen item's id, title, cid and sid, as intent extras.
 */
package com.teltemex.zhixin.fragment.course.audition;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.adapter.course.course.CourseAuditionTwoAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.course.AuditionBean;

import java.util.ArrayList;
import java.util.List;

public class AuditionCourseFragment extends BaseFragment {

    @BindView(R.id.courseAuditionRecyclerView)
    public RecyclerView courseAuditionRecyclerView;

    public ArrayList<HuodeVideoInfo> videoInfos;
    public AuditionBean.DataBean dataBean;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_audition_course;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {
        // Without data the RecyclerView is never given an adapter or a layout manager.
        if (dataBean == null) {
            return;
        }
        // A raw list: startPlay casts each element to PlayClBean, so any other element type causes
        // a ClassCastException when an item is tapped.
        List playCl = dataBean.getPlayCl();
        CourseAuditionTwoAdapter adapter = new CourseAuditionTwoAdapter(playCl, getContext());
        courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        courseAuditionRecyclerView.setAdapter(adapter);
        // The same list object is captured for the playlist, so the playlist always matches the
        // list the adapter shows.
        adapter.setListener((data, position) -> startPlay(playCl, data, position));
    }

    // Builds the playlist from all audition items and opens the player on the chosen one
    private void startPlay(List datas, AuditionBean.DataBean.PlayClBean bean, int position) {
        videoInfos = new ArrayList<>();

        // Order is kept, so the playlist follows the displayed order.
        for (int i = 0; i < datas.size(); i++) {
            AuditionBean.DataBean.PlayClBean playClBean = (AuditionBean.DataBean.PlayClBean) datas.get(i);
            String title = playClBean.getPlay_name();
            int duration = playClBean.getPlay_duration();
            String play_playnum = playClBean.getPlay_instructor();
            String videoId = playClBean.getPlay_replay_id();

            // The duration is passed as text (95 becomes "95"), with an empty string as the fourth
            // argument and the instructor as the fifth.
            HuodeVideoInfo videoInfo = new HuodeVideoInfo(title, videoId, duration + "", "", play_playnum);
            videoInfos.add(videoInfo);
        }

        int cid = bean.getPlay_id();
        String videoId = bean.getPlay_replay_id();
        int sid = bean.getPlay_sid();
        String title = bean.getPlay_name();
        bean.getPlay_duration();
        Intent intent = new Intent(getActivity(), NewSpeedPlayActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", title);
        intent.putExtra("tag", "1");
        intent.putExtra("title", "试听课");
        // cid and sid are sent as strings while type and playback are ints, so the player must
        // read each one with the matching getter.
        intent.putExtra("cid", cid + "");
        intent.putExtra("sid", sid + "");
        intent.putExtra("type", 0);
        intent.putExtra("playback", 2);
        intent.putParcelableArrayListExtra("videoDatas", videoInfos);
        startActivity(intent);
    }

}
