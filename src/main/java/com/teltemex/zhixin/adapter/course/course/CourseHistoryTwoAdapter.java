/*
 * Lists watch-history records and starts playback when a row is tapped. A tap, if the network is
 * up, stores the row position and its is_live type in fields, builds auth headers and request
 * params, and asks CourseDataLoader for the course's trial restrictions. handleResponse takes
 * either a ForbiddenBean or a CourseTabBean. A permitted ForbiddenBean runs a second check through
 * ForbiddenPresenter with the same headers and params, and a CourseTabBean becomes a list of
 * HuodeVideoInfo that startPlayActivity passes to NewSpeedPlayActivity. Both handleResponse and
 * startPlayActivity read the position, liveType, headers and params saved by the last tap, so a
 * tap must come before any response.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.course.CourseDataLoader;
import app.course.ForbiddenPresenter;
import app.util.CourseNameUtil;
import app.util.NetworkUtils;
import app.util.PercentUtil;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseHistoryBean;
import com.teltemex.zhixin.bean.course.CourseTabBean;
import com.teltemex.zhixin.bean.course.ForbiddenBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseHistoryTwoAdapter extends RecyclerView.Adapter {
    /**
     * Stored by setOnActionListener, which returns the adapter so calls can be chained. The
     * interface declares no methods.
     */
    public ItemActionListener listener;
    public List<CourseHistoryBean.DataBean.ListBean> records;
    /**
     * The row last tapped. It is set in the click handler because handleResponse and
     * startPlayActivity get no position argument.
     */
    public int position;
    public String describeUrl;
    /**
     * The playlist handed to the player. It is replaced by each CourseTabBean response that has a
     * non-empty list.
     */
    public ArrayList<HuodeVideoInfo> videos;
    public String token;
    /**
     * headers and params are built per tap and reused as they are for the ForbiddenPresenter
     * check.
     */
    public HashMap<String, Object> headers;
    public HashMap<String, Object> params;
    public Activity activity;
    /**
     * The is_live value of the tapped row. It is sent as the request type and copied into each
     * video and into the play Intent.
     */
    public int liveType;
    /**
     * Overwritten on every bind. They only carry the current row's names inside onBindViewHolder.
     */
    public String courseName;
    public String subjectName;

    public CourseHistoryTwoAdapter(List<CourseHistoryBean.DataBean.ListBean> records, Activity activity) {
        this.records = records;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_history_two, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One row per record. There is no footer or error row here.
        return records.size();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
        courseName = records.get(position).getCourse_name();
        subjectName = records.get(position).getSubject_name();
        int recordLecture_at = records.get(position).getRecord_lecture_at();
        int total_time = records.get(position).getTotal_time();
        String record_name = records.get(position).getRecord_name();
        int id = records.get(position).getId();
        int years = records.get(position).getYears();
        int watchedPercent = records.get(position).getWatched_percent();
        // The title is the record name in every case. is_live 2 shows the live-back icon, 3 shows
        // the live icon, and 1 or any other value hides the icon.
        if(records.get(position).getIs_live() == 1){
            historyHolder.titleView.setText(record_name);
            historyHolder.liveIconView.setVisibility(View.GONE);
        }else if(records.get(position).getIs_live() == 2){
            historyHolder.titleView.setText(record_name);
            historyHolder.liveIconView.setVisibility(View.VISIBLE);
            historyHolder.liveIconView.setImageResource(R.mipmap.iv_record_live_back);
        }else if(records.get(position).getIs_live() == 3){
            historyHolder.titleView.setText(record_name);
            historyHolder.liveIconView.setVisibility(View.VISIBLE);
            historyHolder.liveIconView.setImageResource(R.mipmap.iv_record_live);
        }else {
            historyHolder.liveIconView.setVisibility(View.GONE);
            historyHolder.titleView.setText(record_name);
        }
        // The subject line is hidden only when both names are empty. Otherwise it shows
        // subjectName, which can be empty when only courseName is set.
        if (TextUtils.isEmpty(subjectName)&&TextUtils.isEmpty(courseName)){
            historyHolder.subjectNameView.setVisibility(View.GONE);
        }else {
            historyHolder.subjectNameView.setVisibility(View.VISIBLE);
            if(years != 0){
                historyHolder.subjectNameView.setText(subjectName);
            }else {
                historyHolder.subjectNameView.setText(subjectName);
            }
        }
        historyHolder.yearView.setText(""+years);
        historyHolder.courseNameView.setText(courseName);
        // A zero percent still shows "0%" but leaves visibility untouched, while a non-zero value
        // also forces the view visible.
        if (watchedPercent == 0){
            historyHolder.watchedView.setText("已看0%");
        }else {
            historyHolder.watchedView.setText("已看"+watchedPercent+"%");
            historyHolder.watchedView.setVisibility(View.VISIBLE);
        }
        //点击课程先请求试听限制
        historyHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps only show a toast and send no request.
                if (NetworkUtils.isNetworkAvailable(activity)){
                    //记录点击的位置
                    CourseHistoryTwoAdapter.this.position = position;
                    //记录课程类型
                    liveType = records.get(position).getIs_live();
                    String subjectName =  records.get(position).getSubject_name();
                    int subjectId =  records.get(position).getSubject_id();
                    int  courseId =  records.get(position).getId();
                    int  proId =  records.get(position).getCourse_id();
                    int  year =  records.get(position).getProject_id();
                    //加载试听限制
                    token = PrefsHelper.getInstance(activity).getString(Constants.token);
                    headers = new HashMap<>();
                    headers.put("Authorization", token);
                    //请求视频试听限制
                    params = new HashMap<>();
                    // course_id is the record's course id, type is its is_live value, and rule is
                    // always the string "1".
                    params.put("course_id", proId);
                    params.put("type", liveType);
                    params.put("rule", "1");
                    new CourseDataLoader(CourseHistoryTwoAdapter.this).loadForbiddenCourses(headers, params);
                }else {
                    ToastUtil.show(activity, "网络不可用，请检查网络");
                }

            }
        });
    }

    /**
     * Does nothing, and the interface it takes declares no methods.
     */
    public void setOnItemClickListener(ItemClickListener listener){

    }
    public interface ItemClickListener{

    }
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView liveIconView;
        public TextView titleView;
        public TextView watchedView;
        public TextView subjectNameView;
        public TextView yearView;
        public TextView courseNameView;
        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_view_1);
            subjectNameView = itemView.findViewById(R.id.subject_name_view);
            yearView = itemView.findViewById(R.id.year_view);
            courseNameView = itemView.findViewById(R.id.course_name_view);
            watchedView = itemView.findViewById(R.id.watched_view);
            liveIconView = itemView.findViewById(R.id.live_icon_view);
        }
    }
    public interface ItemActionListener{

    }
    public CourseHistoryTwoAdapter setOnActionListener(ItemActionListener listener){
        this.listener = listener;
        return this;
    }

    public void onDescribeLoaded(String describeUrl) {

    }
    /**
     * 处理数据请求结果
     */
    public void handleResponse(Object response) {
        // The playlist is built only when the code is 0, data is present and the list is
        // non-empty. Other results are ignored without any message.
        if (response instanceof CourseTabBean) {
            CourseTabBean courseTabBean = (CourseTabBean) response;
            if (courseTabBean.getCode() == 0){
                CourseTabBean.DataBean data = courseTabBean.getData();
                if (data != null){
                    List<CourseTabBean.DataBean.ListBean> courseTabBeans = data.getList();
                    if (courseTabBeans != null && courseTabBeans.size()>0){
                        videos = new ArrayList<>();
                        for (int i = 0; i < courseTabBeans.size(); i++) {
                            CourseTabBean.DataBean.ListBean bean = courseTabBeans.get(i);
                            String  chapter_title = bean.getTitle();
                            int  list_duration = bean.getDuration();
                            String  yy_video_id = bean.getVideo_id();
                            String  video_id = bean.getVideo_id();
                            boolean  is_coll = bean.getIs_coll();
                            int  col_id = bean.getId();
                            int  subject_id = bean.getSubject_id();
                            describeUrl = bean.getDescribe_url();
                            HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(chapter_title, video_id, "" + list_duration, "", "");
                            huodeVideoInfo.setIs_coll(is_coll);
                            huodeVideoInfo.setColId("" + col_id);
                            huodeVideoInfo.setSid("" + subject_id);
                            huodeVideoInfo.setCid("" + bean.getId());
                            huodeVideoInfo.setStrTime(bean.getWatching_at());
                            // The progress percent is watching_at divided by duration, times 100.
                            // For 30 of 4000 this is 0.75, which the rule below rounds up to "1".
                            // For 1500 of 4000 it is 37.5, which intValue truncates to "37".
                            Double endPercent = (Double.valueOf(bean.getWatching_at()) / Double.valueOf(bean.getDuration())) * 100;
                            if (endPercent > 0 && endPercent < 1) {//小于1%的按1%处理
                                huodeVideoInfo.setStrTimes("1");
                            } else {
                                huodeVideoInfo.setStrTimes("" + endPercent.intValue());
                            }
                            huodeVideoInfo.setYear("" + bean.getYears());
                            huodeVideoInfo.setType(liveType);
                            huodeVideoInfo.setVideoTime("" + bean.getDuration());
                            huodeVideoInfo.setWatched_percent(bean.getWatched_percent());
                            // Entries with platform 2 are left out of the playlist, but the
                            // describeUrl assignment above has already run for them, so
                            // describeUrl holds the value of the last entry in the list.
                            if (bean.getPlatform() != 2) {
                                videos.add(huodeVideoInfo);
                            }
                        }
                        // Saved once this response's describe link is known, for the row clicked.
                        CourseHistoryBean.DataBean.ListBean clicked = records.get(position);
                        // Saved for the row at the stored position, with the describe link taken
                        // from this response.
                        CourseNameUtil.saveDownloadInfo(activity, clicked.getCourse_id(), describeUrl, clicked.getProject_id(), "-", clicked.getSubject_name());
                        startPlayActivity();

                    }
                }
            }
        }
        // A code of 0 with data true leads to the second check. A code of 0 with data false, or a
        // code of 1 or 2, shows the server message. Any other code is ignored.
        if (response instanceof ForbiddenBean) {
            ForbiddenBean forbiddenBean = (ForbiddenBean) response;
            int rule = forbiddenBean.getCode();
            String msg = forbiddenBean.getMsg();
            if (rule == 0) {
                boolean data = forbiddenBean.isData();
                if (data) {
                    new ForbiddenPresenter(CourseHistoryTwoAdapter.this). checkForbidden(headers, params);
                } else {
                    ToastUtil.show(activity, msg);
                }
            } else if (rule == 1) {
                ToastUtil.show(activity, msg);
            } else if (rule == 2) {
                ToastUtil.show(activity, msg);
            }

        }
    }

    /**
     * Builds the play Intent from the record at the stored position and the videos list from the
     * last CourseTabBean response.
     */
    public void startPlayActivity() {


        CourseHistoryBean.DataBean.ListBean listBean = records.get(position);
        String recordUrl = listBean.getRecord_url();
        int  courseId =  listBean.getCourse_id();
        String  recordName =  listBean.getRecord_name();
        int recordLecture_at = listBean.getRecord_lecture_at();
        int total_time = listBean.getTotal_time();
        int recordId = listBean.getId();
        String course_name = listBean.getCourse_name();
        int years = listBean.getYears();
        Intent it = new Intent(activity, NewSpeedPlayActivity.class);
        it.putExtra("videoId", recordUrl);
        it.putExtra("videoTitle", recordName);
        it.putExtra("tag", "1");
        it.putExtra("years", years);
        // Same title rule as in the course list: a year of 0 gives the course name alone, and
        // otherwise the year is prefixed.
        if (years == 0){
            it.putExtra("title", course_name);
        }else {
            it.putExtra("title", years+course_name);
        }
        it.putExtra("cid", ""+recordId);
        it.putExtra("sid", ""+courseId);
        it.putParcelableArrayListExtra("videoDatas", videos);
        String percent = PercentUtil.calculatePercent(recordLecture_at, total_time);
        // When PercentUtil reports "100", playback starts from 0. Otherwise it resumes at
        // record_lecture_at.
        if (percent.equals("100")){
            it.putExtra("time", 0);
        }else {
            it.putExtra("time", recordLecture_at);
        }
        it.putExtra("type", liveType);
        // The player opens only when the playlist is non-empty. If every entry had platform 2, the
        // tap ends without opening anything.
        if (videos != null && videos.size() > 0) {
            activity.startActivity(it);
        }
    }

}
