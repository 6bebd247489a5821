/*
 * Lists audition chapters in a RecyclerView, each row showing the chapter name above a nested
 * vertical list of its plays built by CourseAuditionTwoAdapter, followed by one extra footer row.
 * A play tapped in a nested list is forwarded to the listener set through setListener, so that
 * listener must be set before the user can tap a play.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.AuditionBean;

import java.util.List;

public class CourseAuditionAdapter extends RecyclerView.Adapter {

    public List<AuditionBean.DataBean> items;
    public Context context;

    public CourseAuditionAdapter(List<AuditionBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // One extra row beyond the chapters is the footer; with 3 chapters the count is 4 and
        // position 3 is the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // True only for the last position, which gets view type 1 for the footer; chapter rows
        // keep the default type 0.
        if (position + 1 == items.size() + 1) {
            return 1;
        }
        return super.getItemViewType(position);

    }

    public OnPlayClickListener listener;

    public CourseAuditionAdapter setListener(OnPlayClickListener listener) {
        this.listener = listener;
        return this;
    }

    public static OnPlayClickListener getListener(CourseAuditionAdapter adapter) {
        return adapter.listener;
    }

    public interface ItemClickListener {

    }

    public void setOnItemClickListener(ItemClickListener listener) {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer holder is not a ChapterViewHolder, so it is left unbound.
        if(holder instanceof ChapterViewHolder) {
            ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
            AuditionBean.DataBean bean = items.get(position);
            chapterViewHolder.titleView.setText(bean.getS_name());
            List<AuditionBean.DataBean.PlayClBean> playList = items.get(position).getPlayCl();
            // A new child adapter and layout manager are created on every bind, so the nested list
            // shows this chapter's plays even when the row view is recycled from another chapter.
            CourseAuditionTwoAdapter playAdapter = new CourseAuditionTwoAdapter(playList,context);
            chapterViewHolder.playList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
            chapterViewHolder.playList.setAdapter(playAdapter);
            playAdapter.setListener(new CourseAuditionTwoAdapter.OnPlayItemClickListener() {
                @Override
                public void onPlayItemClick(AuditionBean.DataBean.PlayClBean play, int index) {
                    // The index reported upward is this chapter's position, not the play's index
                    // inside the chapter.
                    listener.onPlayClick(play, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Type 1 comes from getItemViewType for the footer and reuses the bottom holder class of
        // CourseCollQuesAdapter.
        if (viewType == 1) {
            View view = View.inflate(context, R.layout.item_bottom_none, null);
            return new CourseCollQuesAdapter.BottomViewHolder(view);
        }
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_play_adapter_parent, parent, false);
        return new ChapterViewHolder(itemView);
    }

    public interface OnPlayClickListener {
        void onPlayClick(AuditionBean.DataBean.PlayClBean play, int index);
    }


    public final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView playList;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.course_play_chapter_title);
            playList = itemView.findViewById(R.id.course_play_chapter_list);
        }
    }
}
