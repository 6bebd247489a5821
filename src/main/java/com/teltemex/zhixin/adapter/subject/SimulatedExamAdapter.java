/*
 * Shows mock exams with a title, date range, full score, a breakdown by question type, and a
 * status badge and icon. The status code and whether a score exists decide the badge and which
 * clicks are live. The detail button works only when a score exists, and a whole-row start click
 * is set only for an exam in status 2 without a score. Both clicks go to the one
 * OnExamItemClickListener, which must be set before a live control is tapped.
 */
package com.teltemex.zhixin.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.topic.SimulatedExamBean;

import java.util.List;

public class SimulatedExamAdapter extends RecyclerView.Adapter {
    public OnExamItemClickListener listener;
    public Context context;
    public List<SimulatedExamBean.DataListItem> items;


    public SimulatedExamAdapter(List<SimulatedExamBean.DataListItem> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ExamViewHolder examViewHolder= (ExamViewHolder) holder;

        final SimulatedExamBean.DataListItem item = items.get(position);
        examViewHolder.getTitleView().setText(item.getTitle());
        // The detail button is shown only when a score exists; otherwise it is hidden, so the
        // listener left on a recycled row cannot be reached.
        if (item.isHas_score()){
            examViewHolder.getDetailButton().setVisibility(View.VISIBLE);

            examViewHolder.getDetailButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDetailClick(view,position);
                }
            });
        }else {
            examViewHolder.getDetailButton().setVisibility(View.GONE);
        }
        // Start and end dates go through DateUtil.formatDateDots and are joined with a hyphen.
        String startTime = DateUtil.formatDateDots(item.getS_at());
        String endTime = DateUtil.formatDateDots(item.getE_at());
        examViewHolder.getTimeView().setText(startTime + "-" + endTime);


        SimulatedExamBean.DataListItem.DataListItemInfo topicInfo= item.getTopic_info();
        // Without topic info the full score is blanked and the breakdown shows 暂无.
        if (topicInfo != null) {
            examViewHolder.getFullScoreView().setText("满分" + topicInfo.getFull_score() + "分");

            if (topicInfo.getTopics() != null && topicInfo.getTopics().size() > 0) {
                // Builds one line per question type, separated by newlines; for example a type
                // with 10 questions worth 2 points each gives its type name followed by 10道,每道题2分.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < topicInfo.getTopics().size(); i++) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    SimulatedExamBean.DataListItem.DataListItemInfoItem topic = topicInfo.getTopics().get(i);
                    sb.append(topic.getType_name() + topic.getQuest_count() + "道" +
                            ",每道题" + topic.getScore() + "分");
                }

                examViewHolder.getTopicsView().setText(sb);
            } else {
                examViewHolder.getTopicsView().setText("暂无");
            }
        } else {
            examViewHolder.getFullScoreView().setText("");
            examViewHolder.getTopicsView().setText("暂无");
        }

        // 复用的条目不保留之前的开始考试点击
        examViewHolder.itemView.setOnClickListener(null);
        // Status 2 without a score is the only case that makes the row start the exam; with a
        // score the badge reads 考试完成 and the row stays without a click listener.
        if (item.getNow_status()==2){
            examViewHolder.getStatusIcon().setImageResource(R.mipmap.iv_item_simulated_exam_start);
            if (item.isHas_score()){
                examViewHolder.getStatusView().setText("考试完成");
                examViewHolder.getStatusView().setBackgroundResource(R.drawable.bg_exam_wait);
            }else {
                examViewHolder.getStatusView().setText("开始考试");
                examViewHolder.getStatusView().setBackgroundResource(R.drawable.bg_exam_start);

                examViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStartClick(view,position);
                    }
                });
            }
            examViewHolder.getExtraView().setVisibility(View.GONE);
        }else if (item.getNow_status()==3){
            examViewHolder.getStatusView().setText("考试结束");
            examViewHolder.getStatusView().setBackgroundResource(R.drawable.bg_exam_wait);
            examViewHolder.getStatusIcon().setImageResource(R.mipmap.iv_item_simulated_exam_over);
            examViewHolder.getExtraView().setVisibility(View.GONE);
        }else {
            examViewHolder.getExtraView().setVisibility(View.GONE);
            examViewHolder.getStatusIcon().setImageResource(R.mipmap.iv_item_simulated_exam_nostart);
            examViewHolder.getStatusView().setText("等待考试");
            examViewHolder.getStatusView().setBackgroundResource(R.drawable.bg_exam_wait);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_simulated_exam, viewGroup, false);

        return new ExamViewHolder(view);
    }

    /**
     * onStartClick comes from a row tap and onDetailClick from the detail button; both get the
     * position captured at bind time.
     */
    public interface OnExamItemClickListener {
        void onStartClick(View v, int position);
        void onDetailClick(View v,int position);
    }

    public class ExamViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView detailButton;
        public final TextView timeView;
        public final TextView fullScoreView;
        public final TextView topicsView;
        public final ImageView statusIcon;
        public final TextView statusView;
        public final TextView extraView;

        /**
         * Looks up the row views once at creation so every bind can reuse them.
         */
        public ExamViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.item_exam_title);  //标题
            detailButton = itemView.findViewById(R.id.item_exam_detail_button);//成绩明细
            timeView = itemView.findViewById(R.id.item_exam_time);  //时间
            fullScoreView = itemView.findViewById(R.id.item_exam_full_score); //总分
            topicsView = itemView.findViewById(R.id.item_exam_topic); //题目
            statusIcon = itemView.findViewById(R.id.item_exam_status_icon);
            statusView = itemView.findViewById(R.id.item_exam_status);
            extraView= itemView.findViewById(R.id.item_exam_extra);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getDetailButton() {
            return detailButton;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getFullScoreView() {
            return fullScoreView;
        }

        public TextView getTopicsView() {
            return topicsView;
        }

        public ImageView getStatusIcon() {
            return statusIcon;
        }

        public TextView getStatusView() {
            return statusView;
        }

        public TextView getExtraView() {
            return extraView;
        }
    }

    public void setOnItemClickListener(OnExamItemClickListener listener) {
        this.listener = listener;
    }
}
