/*
 * Lists collected questions by name and always appends one footer row that says there is nothing
 * more to load. The item count is the list size plus one, and getItemViewType marks that last
 * position as type 1. onCreateViewHolder builds a footer holder for type 1 and a topic holder for
 * any other type. Only topic holders are bound; the footer sets up its own views once, when it is
 * created. Row taps go to the listener given to setOnItemClickListener.
 */
package com.teltemex.zhixin.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.topic.TopicColl;

import java.util.List;

/**
 * 收藏的题目
 */
public class TopicCollAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<TopicColl.DataBean> topicList;
    public OnTopicClickListener onItemClickListener;

    public interface OnTopicClickListener {
        void onItemClick(View v, int i);
    }

    public void setOnItemClickListener(OnTopicClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position. With 3 topics the count is 4, so position 3 returns
        // type 1 and positions 0 to 2 fall through to the default type 0.
        if (position + 1 == getItemCount()) {
            return 1;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // topicList must be non-null. An empty list still yields one row, the footer.
        return topicList.size() + 1;
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public TopicViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            TextView rateView = itemView.findViewById(R.id.cell_subtitle);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);
            // The footer hides its progress bar and loading text and shows a fixed no-more
            // message, so it never shows a loading state.
            progressBar = v.findViewById(R.id.progressBar);
            loadingText = v.findViewById(R.id.loadingText);
            noMoreText = v.findViewById(R.id.tv_more);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            RelativeLayout loadMoreView = v.findViewById(R.id.loadMoreView);
            noMoreText.setVisibility(View.VISIBLE);
            noMoreText.setText("没有更多了～");
        }

        public ProgressBar progressBar;
        public TextView loadingText;
        public TextView noMoreText;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        if (viewHolder instanceof TopicViewHolder) {
            TopicViewHolder holder = (TopicViewHolder) viewHolder;
            // The position maps straight to topicList because the footer sits after all the
            // topics.
            TopicColl.DataBean dataBean = topicList.get(i);

            holder.titleView.setText(dataBean.getS_name());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so it must be set before a row
                    // is tapped.
                    onItemClickListener.onItemClick(v, i);
                }
            });

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 1) {
            View view = View.inflate(context, R.layout.item_footer_refresh_big, null);
            return new FooterViewHolder(view);
        } else {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.item_sub_self, viewGroup, false);
            return new TopicViewHolder(view, i);
        }
    }
}
