/*
 * Binds the replay list: each LiveTimeItemBean becomes a row showing a title, duration, lecture
 * name, lecturer with a course-type label and, when mode is below 3, a start-end clock range. Rows
 * with is_live 3 get a watch button. Tapping it checks the network, records the tapped row in
 * clickedPosition and clickedItem, and sends a course-list request through ForbiddenPresenter with
 * the user's token. handleCourseResponse reads clickedItem, so a tap has to come first. Given a
 * successful CourseTabBean, it builds a HuodeVideoInfo playlist, finds the entry for the tapped
 * row and opens NewSpeedPlayActivity at the saved watch position.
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

import app.listener.ItemCallback;
import app.util.CourseNameUtil;
import app.util.DateUtil;
import app.util.NetworkUtils;
import app.util.PercentUtil;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseTabBean;
import com.teltemex.zhixin.bean.live.LiveTimeItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.course.ForbiddenPresenter;

/**
 * 回放列表
 */
public class PlaybackTimeTwoAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows for the list, filled only through setData; getItemCount is its size.
     */
    public final List<LiveTimeItemBean> items = new ArrayList<>();

    public Activity activity;
    /**
     * Display mode stored by setData; below 3 the clock range line is shown, 3 and above hides it.
     */
    public int mode;
    /**
     * Position of the last row whose watch button started a request, written in the click handler.
     */
    public int clickedPosition;
    /**
     * Row whose watch button was tapped last; handleCourseResponse matches playlist entries
     * against its live id.
     */
    private LiveTimeItemBean clickedItem;
    /**
     * Shared title buffer, rewritten during each bind only when the subject or course name is
     * non-empty, then copied into that row's title view.
     */
    public String titleText;

    /**
     * Playlist rebuilt on every successful course response and passed to the player as the
     * videoDatas extra.
     */
    public ArrayList<HuodeVideoInfo> videoList;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PlaybackViewHolder vh = (PlaybackViewHolder) holder;

        String subject_name = items.get(position).getSubject_name();
        String live_name = items.get(position).getLive_name();
        final int course_id = items.get(position).getCourse_id();

        int live_at_start = items.get(position).getLive_at_start();
        int live_at_end = items.get(position).getLive_at_end();
        String course_name = items.get(position).getCourse_name();
        int duration = items.get(position).getDuration();
        int is_live = items.get(position).getIs_live();
        int years = items.get(position).getYears();
        DateUtil.dayOffsetMillis(-3);
        System.currentTimeMillis();
        // Start and end times are formatted once here and used only for the clock range line
        // further down.
        String startClock = DateUtil.formatClock(live_at_start);
        String endClock = DateUtil.formatClock(live_at_end);
        // Holders are recycled, so the old handler is removed first; otherwise a row that is not
        // playable would keep the previous row's watch action.
        vh.look.setOnClickListener(null);
        // Years go straight in front of the course name with no separator, e.g. subject "Math",
        // years 12 and course "Basic" give "Math | 12Basic".
        if (!TextUtils.isEmpty(subject_name) || !TextUtils.isEmpty(course_name)) {
            if (years != 0) {
                titleText = new String(subject_name + " | " + years + course_name);
            } else {
                titleText = new String(subject_name + " | " + course_name);
            }
            // is_live 2 means the replay is still being generated and the button only shows that
            // text; is_live 3 makes the row playable.
            if (is_live == 2) {
                if (years != 0) {
                    titleText = new String(subject_name + " | " + years + course_name);
                } else {
                    titleText = new String(subject_name + " | " + course_name);

                }
                vh.look.setText("回放生成中");
            } else if (is_live == 3) {
                if (years != 0) {
                    titleText = new String(subject_name + " | " + years + course_name);

                } else {
                    titleText = new String(subject_name + " | " + course_name);
                }
                vh.look.setText("点击观看");
                vh.look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No network shows a toast; Wi-Fi or mobile data sends the request; any
                        // other state does nothing.
                        int netWorkState = NetworkUtils.getNetworkState(activity);
                        if (netWorkState == NetworkUtils.NETWORK_NONE) {
                            ToastUtil.show(activity, "网络不可用，请检查网络");
                        } else if (netWorkState == NetworkUtils.NETWORK_WIFI || netWorkState == NetworkUtils.NETWORK_MOBILE) {
                            // The tapped row is saved before the request so the response can be
                            // tied back to it.
                            clickedPosition = position;
                            clickedItem = items.get(position);
                            // The stored token goes in the Authorization header; the body asks for
                            // this row's course_id with type 2 and rule "1".
                            String userTokenStr = PrefsHelper.getInstance(activity).getString(Constants.token);
                            HashMap<String, Object> header = new HashMap<>();
                            header.put("Authorization", userTokenStr);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("course_id", course_id);
                            map.put("type", 2);
                            map.put("rule", "1");
                            // A new presenter is made for each tap and given this adapter.
                            new ForbiddenPresenter(PlaybackTimeTwoAdapter.this).loadCourseList(header, map);
                        }
                    }
                });
            }
        }
        // The title view is hidden only when both names are empty; otherwise it shows the
        // titleText built above for this same row.
        if (TextUtils.isEmpty(subject_name) && TextUtils.isEmpty(course_name)) {
            vh.text_title.setVisibility(View.GONE);
        } else {
            vh.text_title.setVisibility(View.VISIBLE);
            vh.text_title.setText(titleText);
        }
        LiveTimeItemBean liveTimeItem = items.get(position);
        // If the formatted duration is empty, a playable or other row shows "0 seconds", but a row
        // still being generated (is_live 2) hides the duration line.
        String formatLength = DateUtil.formatDurationChinese(duration);
        if (!TextUtils.isEmpty(formatLength)) {
            vh.time.setVisibility(View.VISIBLE);
            vh.time.setText("时长" + formatLength);
        } else {
            if (is_live != 2) {
                vh.time.setVisibility(View.VISIBLE);
                vh.time.setText("时长0秒");
            } else {
                vh.time.setVisibility(View.GONE);
            }
        }

        vh.num.setText(live_name);
        String lecturer = liveTimeItem.getLive_lecturer();
        // live_type 1 and 2 add an objective or subjective course label after the lecturer; other
        // values show the lecturer alone.
        if (liveTimeItem.getLive_type() == 1) {
            vh.name.setText(lecturer + "   客观课");
        } else if (liveTimeItem.getLive_type() == 2) {
            vh.name.setText(lecturer + "   主观课");
        } else {
            vh.name.setText(lecturer);
        }
        if (mode < 3) {
            vh.text_time.setVisibility(View.VISIBLE);
            vh.text_time.setText(startClock + "-" + endClock);
        } else {
            vh.text_time.setVisibility(View.GONE);
        }
        // The item callback gets every row's view plus a flag that is true only for the last
        // position.
        if (itemCallback != null) itemCallback.getItemView(vh.itemView, position == items.size() - 1);
        vh.itemView.setOnClickListener(view -> {
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not checked.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_former_list, parent, false);
        return new PlaybackViewHolder(v);
    }

    /**
     * The activity is used for network checks, preferences, toasts and starting the player.
     */
    public PlaybackTimeTwoAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces all rows and the mode, then redraws everything; null data leaves the list empty.
     */
    public void setData(List<LiveTimeItemBean> data, int mode) {
        this.mode = mode;
        items.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    public PlaybackCallback callback;
    public ItemCallback itemCallback;

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    public interface PlaybackCallback {
    }

    public void setOnItemClickListener(ItemClickListener listener) {
    }

    public interface ItemClickListener {
    }

    /**
     * Returns the adapter so calls can be chained.
     */
    public PlaybackTimeTwoAdapter setCallback(PlaybackCallback challback) {
        this.callback = challback;
        return this;
    }

    /**
     * Errors go through showToast, so network-host errors get the generic message.
     */
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * Only acts on a CourseTabBean with code 0, non-null data and a non-empty list; anything else
     * is ignored.
     */
    public void handleCourseResponse(Object data) {
        if (data instanceof CourseTabBean) {
            CourseTabBean bean = (CourseTabBean) data;
            if (bean.getCode() == 0){
                CourseTabBean.DataBean beanData = bean.getData();
                if (beanData != null){
                    List<CourseTabBean.DataBean.ListBean> list = beanData.getList();
                    if (list != null && list.size() > 0) {
                        // A fresh playlist each time, so entries from an earlier response are not
                        // mixed in.
                        videoList = new ArrayList<>();
                        // The tapped row is kept as an object, so a setData between the tap and
                        // the response does not change which row this reads.
                        LiveTimeItemBean currentVideoData = clickedItem;
                        CourseTabBean.DataBean.ListBean listBean = null;
                        for (int i = 0; i < list.size(); i++) {
                            CourseTabBean.DataBean.ListBean listBeanData = list.get(i);
                            // The entry whose id equals the tapped row's live id is the one to
                            // play; if several match, the last one wins.
                            if (currentVideoData.getLive_id() == listBeanData.getId()) {
                                listBean = listBeanData;
                            }
                            // Entries with platform 2 or status 2 are left out of the playlist,
                            // but can still be the matched entry.
                            if (listBeanData.getPlatform() != 2 && list.get(i).getStatus() != 2) {
                                int years = listBeanData.getYears();
                                String yearsStr = years + "";
                                String title = listBeanData.getTitle();
                                int duration = listBeanData.getDuration();
                                String teacher = listBeanData.getTeacher();
                                String video_id = listBeanData.getVideo_id();
                                boolean is_coll = listBeanData.getIs_coll();
                                int entry_id = listBeanData.getId();
                                int subject_id = listBeanData.getSubject_id();
                                HuodeVideoInfo vi = new HuodeVideoInfo(title, video_id, duration + "", "", teacher);
                                vi.setStrTime(listBeanData.getWatching_at());
                                // Percent watched is computed in doubles, e.g. 30 of 6000 gives
                                // 0.5, which is raised to "1" so a started video never shows 0;
                                // 3000 of 6000 gives "50", and fractions above 1 are truncated.
                                Double watchedPercent = Double.valueOf(listBeanData.getWatching_at()) / listBeanData.getDuration() * 100;
                                if (watchedPercent > 0 && watchedPercent < 1) {
                                    vi.setStrTimes("1");
                                } else {
                                    vi.setStrTimes(watchedPercent.intValue() + "");
                                }
                                vi.setIs_coll(is_coll);
                                // The entry id is used as both colId and cid.
                                vi.setColId(entry_id + "");
                                vi.setSid(subject_id + "");
                                vi.setCid(entry_id + "");
                                vi.setYear(yearsStr);
                                vi.setWatched_percent(listBeanData.getWatched_percent());
                                vi.setType(2);
                                vi.setVideoTime(String.valueOf(listBeanData.getDuration()));
                                videoList.add(vi);
                            }
                        }
                        // If no entry matches the tapped row, the player is not opened.
                        if (listBean == null) return;
                        String videoId = listBean.getVideo_id();
                        int subjectId = listBean.getSubject_id();
                        String title = listBean.getTitle();
                        String percent;
                        int watchingAt = 0;
                        // A watch position of 0 starts from the beginning and sets percent to "1";
                        // otherwise percent comes from PercentUtil.
                        if (listBean.getWatching_at() != 0) {
                            watchingAt = listBean.getWatching_at();
                            percent = PercentUtil.getPercent(watchingAt, listBean.getDuration());
                        } else {
                            percent = "1";
                        }
                        int courseId = listBean.getId();
                        int years = listBean.getYears();
                        String category = currentVideoData.getSubject_name();
                        String pptUrl = listBean.getDescribe_url();
                        // Saves the entry's subject, describe_url and the tapped row's subject
                        // name before the player opens.
                        CourseNameUtil.saveDownloadInfo(activity, subjectId, pptUrl, 0, "-", category);
                        Intent intent = new Intent(activity, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", videoId);
                        intent.putExtra("videoTitle", title);
                        intent.putExtra("tag", "1");
                        // The player title uses the same years-before-course-name rule as the list
                        // title.
                        if (years == 0) {
                            intent.putExtra("title", currentVideoData.getCourse_name());
                        } else {
                            intent.putExtra("title", "" + years + currentVideoData.getCourse_name());
                        }
                        intent.putExtra("cid", courseId + "");
                        intent.putExtra("sid", subjectId + "");
                        intent.putParcelableArrayListExtra("videoDatas", videoList);
                        // When PercentUtil gives exactly "100", the video starts again from 0
                        // instead of resuming at the saved position.
                        if (percent.equals("100")) {
                            intent.putExtra("time", 0);
                        } else {
                            intent.putExtra("time", watchingAt);
                        }
                        intent.putExtra("type", 2);
                        intent.putExtra("years", years);
                        // The player opens only if the filtered playlist has entries, even when a
                        // matching entry was found.
                        if (videoList != null && videoList.size() > 0) {
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Messages containing Constants.hostError are replaced with a generic network message; all
     * others are shown as they are.
     */
    public void showToast(String msg) {
        if (msg.contains(Constants.hostError)) {
            ToastUtil.show(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.show(activity, msg);
        }
    }


    // ====================================================================ViewHolder==================================================================================================================
    public final class PlaybackViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are found once per holder so binding does not search the layout again.
         */
        public TextView text_title, num, time, name, look, text_time, tv_course_label;
        public LinearLayout ll_parent;

        public PlaybackViewHolder(View v) {
            super(v);
            text_title = v.findViewById(R.id.text_title);
            num = v.findViewById(R.id.num);
            tv_course_label = v.findViewById(R.id.tv_course_label);
            name = v.findViewById(R.id.name);
            ll_parent = v.findViewById(R.id.ll_parent);
            look = v.findViewById(R.id.look);
            text_time = v.findViewById(R.id.text_time);
            time = v.findViewById(R.id.time);
        }
    }

}
