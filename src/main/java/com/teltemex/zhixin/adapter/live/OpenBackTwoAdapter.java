/*
 * Shows a list of open-class replays and, when a finished one is tapped, requests its video list
 * and opens the player. onBindViewHolder fills each row from courseList according to its is_live
 * state. State 3 makes the row clickable and submits a ForbiddenPresenter request built from the
 * stored token and the course id, while state 2 only shows a waiting toast. The click stores the
 * row in selectedPosition, which onVideoListLoaded later reads to pick the course; that method
 * turns the response's playable entries into HuodeVideoInfo objects and starts
 * NewSpeedPlayActivity with them. showError and showToast turn failure text into toasts.
 */
package com.teltemex.zhixin.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.course.ForbiddenPresenter;
import app.util.CourseNameUtil;
import app.util.DateUtil;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseTabBean;
import com.teltemex.zhixin.bean.live.LiveOpenBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpenBackTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A type below 3 makes bind show the start-end clock range; 3 or more hides it.
     */
    private final int type;
    private List<LiveOpenBean.ListBean> courseList;
    public interface OpenBackItemClickListener {

    }

    private OpenBackListener listener;
    private Activity activity;

    public interface OpenBackListener {

    }

    public OpenBackTwoAdapter(List<LiveOpenBean.ListBean> courseList, Activity activity, int type){
        this.type=type;
        this.courseList=courseList;
        this.activity=activity;
    }

    public void showToast(String showText) {
        // Any message containing Constants.hostError is replaced by a fixed network-unavailable
        // prompt; every other message is shown as it is.
        if (showText.contains(Constants.hostError)) {
            ToastUtil.show(activity,"网络不可用,请检查网络");
        } else {
            ToastUtil.show(activity,showText);
        }
    }

    public void showError(@NonNull String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * Row index of the last tapped replay; onVideoListLoaded reads it to find the course in
     * courseList, so a click must set it before a response arrives.
     */
    private int selectedPosition; // 记录选择的位置
    /**
     * Overwritten for each list entry in onVideoListLoaded, so it ends up holding the last entry's
     * years, which feeds the player title and extras.
     */
    private int years;

    /**
     * Rebuilt on each non-empty response and handed to the player as its playlist.
     */
    private ArrayList<HuodeVideoInfo> datas;

    /**
     * Acts only when the response is a CourseTabBean with code 0, non-null data and a non-empty
     * list; every other case returns without effect.
     */
    public void onVideoListLoaded(@NonNull Object response) {
        if (response instanceof CourseTabBean) {
            CourseTabBean courseTabBean = (CourseTabBean) response;
            int code = courseTabBean.getCode();
            if (code == 0) {
                CourseTabBean.DataBean data = courseTabBean.getData();
                if (data != null) {
                    List<CourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        datas = new ArrayList<>();
                        LiveOpenBean.ListBean bean = courseList.get(selectedPosition);
                        int cid = bean.getId();
                        // Cover of the list entry whose id matches the selected course's id; it
                        // stays empty if no entry matches, and that value is still saved below.
                        String describeUrl="";
                        for (int i = 0; i < list.size(); i++) {
                            CourseTabBean.DataBean.ListBean listBean = list.get(i);
                            String title = listBean.getTitle();
                            int duration = listBean.getDuration();
                            String strVid = listBean.getVideo_id();
                            String author = listBean.getTeacher();
                            boolean isColl = listBean.getIs_coll();
                            int colId = listBean.getCourse_id();
                            int sid = listBean.getSubject_id();
                            String videoCover = listBean.getDescribe_url();
                            if (cid == listBean.getId()) {
                                describeUrl=videoCover;
                            }
                            years=listBean.getYears();
                            int status = listBean.getStatus();
                            int platform = listBean.getPlatform();
                            // Only entries with status 3 and platform 1 become playlist items; the
                            // others still update years and describeUrl.
                            if (status == 3) {
                                if (platform == 1) {
                                    HuodeVideoInfo info = new HuodeVideoInfo(title, strVid, duration + "", "", author);
                                    info.setIs_coll(isColl);
                                    info.setColId(colId + "");
                                    info.setSid(sid + "");
                                    info.setCid(colId + "");
                                    info.setVideoCover(videoCover);
                                    info.setWatched_percent(listBean.getWatched_percent());
                                    info.setStrTime(listBean.getWatching_at());
                                    //查看进度
                                    String watchingAt = String.valueOf(listBean.getWatching_at());
                                    // The progress percent is watching_at over duration times 100:
                                    // 30 of 1200 gives 2.5, stored as "2". A result between 0 and
                                    // 1, such as 5 of 1000 giving 0.5, is raised to "1" so a
                                    // started video does not read as zero.
                                    double ratio = Double.valueOf(watchingAt) / Double.valueOf(listBean.getDuration());
                                    double p = ratio * 100;
                                    if (p > 0 && p < 1) {
                                        info.setStrTimes("1");
                                    } else {
                                        info.setStrTimes((int) p + "");
                                    }
                                    info.setYear(listBean.getYears()+"");
                                    info.setType(2);
                                    info.setVideoTime(duration + "");
                                    datas.add(info);
                                }
                            }
                        }
                        // The intent describes the selected course's own video, while datas
                        // supplies the related playlist.
                        LiveOpenBean.ListBean mBean = courseList.get(selectedPosition);
                        String liveVideoID = mBean.getVideo_id();
                        int subjectID=mBean.getSubject_id();
                        String videoTitle=mBean.getVideo_name();
                        String subjectName=mBean.getSubject_name();
                        // Download info is saved before the check below, so it is written even
                        // when no playable entry was found.
                        CourseNameUtil.saveDownloadInfo(activity,subjectID, describeUrl, cid, "-",subjectName);
                        Intent intent = new Intent(activity, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", liveVideoID);
                        intent.putExtra("videoTitle", videoTitle);
                        intent.putExtra("tag", "1");
                        // A years of 0 gives the plain 公开课 title; any other value is prefixed to
                        // it.
                        if (years == 0) {
                            intent.putExtra("title", "公开课");
                        } else {
                            intent.putExtra("title", years + "公开课");
                        }
                        intent.putExtra("cid", cid + "");
                        intent.putExtra("sid", subjectID + "");
                        intent.putParcelableArrayListExtra("videoDatas", datas);
                        intent.putExtra("type", 2);
                        intent.putExtra("years", years);
                        intent.putExtra("playback", 1);
                        // The player opens only when at least one playable entry was collected.
                        if (datas != null && datas.size() > 0) {
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public OpenBackTwoAdapter setListener(OpenBackListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OpenBackViewHolder openBackViewHolder = (OpenBackViewHolder) holder;

        // Visibility and text are reset first because the holder may be recycled from another row.
        openBackViewHolder.durationText.setVisibility(View.VISIBLE);
        openBackViewHolder.actionText.setText("点击观看");
        String courseName = courseList.get(position).getCourse_name();
        String subjectName = courseList.get(position).getSubject_name();
        int startAt = courseList.get(position).getStart_at();
        int endAt = courseList.get(position).getEnd_at();
        String video_name = courseList.get(position).getVideo_name();
        int is_live = courseList.get(position).getIs_live();
        String teacher_name = courseList.get(position).getTeacher_name();
        final int courseId = courseList.get(position).getCourse_id();
        int duration = courseList.get(position).getDuration();
        String startTime = DateUtil.formatClock(startAt);
        String endTime = DateUtil.formatClock(endAt);

        if (type < 3) {
            openBackViewHolder.timeRangeText.setVisibility(View.VISIBLE);
            openBackViewHolder.timeRangeText.setText(startTime + "-" + endTime);
        } else {
            openBackViewHolder.timeRangeText.setVisibility(View.GONE);
        }
        // An empty formatted duration shows 时长0分钟, unless the replay is still being generated
        // (is_live 2), in which case the duration is hidden.
        String formatDuration = DateUtil.formatDurationChinese(duration);
        if (!TextUtils.isEmpty(formatDuration)) {
            openBackViewHolder.durationText.setVisibility(View.VISIBLE);
            openBackViewHolder.durationText.setText("时长" + formatDuration);
        } else {
            if(is_live!=2) {
                openBackViewHolder.durationText.setVisibility(View.VISIBLE);
                openBackViewHolder.durationText.setText("时长" + "0分钟");
            }else{
                openBackViewHolder.durationText.setVisibility(View.GONE);
            }
        }
        // The old listener is cleared so a recycled holder keeps no click from its previous row;
        // only is_live 3 and 2 install a new one.
        openBackViewHolder.itemView.setOnClickListener(null);
        if (is_live == 3) {
            openBackViewHolder.actionLayout.setVisibility(View.VISIBLE);
            // The subject text is hidden only when both names are empty; otherwise it shows the
            // subject name, even when only the course name is set.
            if (TextUtils.isEmpty(subjectName) && TextUtils.isEmpty(courseName)) {
                openBackViewHolder.subjectText.setVisibility(View.GONE);
            } else {
                openBackViewHolder.subjectText.setVisibility(View.VISIBLE);
                openBackViewHolder.subjectText.setText(subjectName);
            }
            openBackViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the row before the request so onVideoListLoaded can look up the same
                    // course.
                    selectedPosition = position;
                    PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
                    String token = prefsHelper.getString(Constants.token);
                    // The saved token is sent as the Authorization header; the body asks for
                    // course_id with type 2, rule 1 and is_public 1.
                    HashMap<String, Object> mHeaders = new HashMap<>();
                    mHeaders.put("Authorization", token);
                    HashMap<String, Object> mBodys = new HashMap<>();
                    mBodys.put("course_id", courseId);
                    mBodys.put("type", 2);
                    mBodys.put("rule", "1");
                    mBodys.put("is_public", 1);
                    // The adapter itself is passed to the presenter, which gives the presenter
                    // access to its public methods.
                    ForbiddenPresenter presenter = new ForbiddenPresenter(OpenBackTwoAdapter.this);
                    presenter.submit(mHeaders, mBodys);
                }
            });
        } else if (is_live == 2) {
            if (TextUtils.isEmpty(subjectName) && TextUtils.isEmpty(courseName)) {
                openBackViewHolder.subjectText.setVisibility(View.GONE);
            } else {
                openBackViewHolder.subjectText.setVisibility(View.VISIBLE);
                openBackViewHolder.subjectText.setText(subjectName);
            }
            openBackViewHolder.actionLayout.setVisibility(View.GONE);
            // is_live 2 hides the action area and answers taps with a please-wait toast instead of
            // a request.
            openBackViewHolder.actionText.setText("回放生成中");
            openBackViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.show(activity, "回放生成中，请耐心等待");
                }
            });
        }
        openBackViewHolder.teacherText.setText(teacher_name);
        openBackViewHolder.timeRangeText.setVisibility(View.GONE);
        openBackViewHolder.titleText.setText(video_name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_layout, parent, false);
        return new OpenBackViewHolder(view);
    }

    public void setOnItemClickListener(OpenBackItemClickListener listener) {
    }

    /**
     * Holds the views of item_course_layout, looked up once per inflated row.
     */
    final class OpenBackViewHolder extends RecyclerView.ViewHolder {

        private TextView subjectText;
        private TextView titleText;
        private TextView teacherText;
        private TextView timeRangeText;
        private TextView actionText;
        private TextView durationText;
        private LinearLayout actionLayout;

        public OpenBackViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectText = itemView.findViewById(R.id.subjectText);
            titleText = itemView.findViewById(R.id.titleText);
            teacherText = itemView.findViewById(R.id.teacherText);
            timeRangeText = itemView.findViewById(R.id.timeRangeText);
            actionText = itemView.findViewById(R.id.actionText);
            durationText = itemView.findViewById(R.id.durationText);
            actionLayout = itemView.findViewById(R.id.actionLayout);
        }
    }
}
