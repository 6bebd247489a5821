/*
 * Shows a list of downloaded courses, each row holding its own nested vertical list of subjects
 * built by AlreadyDownloadTwoAdapter, followed by one footer row saying there is nothing more. A
 * tap on a subject row reaches the nested adapter's callback, which passes it on to the
 * OnDownloadClickListener given to setClickListener, carrying the course position instead of the
 * subject position. The adapter keeps a reference to the caller's courses list, so the caller must
 * notify the adapter after changing that list. setClickListener must be called before any subject
 * can be tapped, because the forwarding callback uses clickListener without a null check.
 */
package com.teltemex.zhixin.adapter.course.course.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.NewDownLoadInfo;

import java.util.List;

public class AlreadyDownloadAdapter extends RecyclerView.Adapter {
    public List<NewDownLoadInfo.CourseBeanList> courses;
    public OnDownloadClickListener clickListener;
    public Context context;

    public AlreadyDownloadAdapter(List<NewDownLoadInfo.CourseBeanList> courses, Context context) {
        this.courses = courses;
        this.context = context;
    }

    public AlreadyDownloadAdapter setClickListener(OnDownloadClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
    public interface OnItemClickListener {

    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty course list still gives a count of 1 and shows
        // only the footer.
        return courses.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // This reduces to position == courses.size(), the last row: with 3 courses, position 3
        // returns type 1 (footer) and positions 0 to 2 fall through to the default type 0.
        if (position + 1 == courses.size() + 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }


    public interface OnDownloadClickListener {
        void onDownload(List<DownloadInfo> item, int position, String title,String subjectId);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {


    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped because FooterViewHolder's constructor already fixes their
        // content.
        if (holder instanceof CourseViewHolder) {
            CourseViewHolder itemHolder = (CourseViewHolder) holder;
            String title = courses.get(position).getCourseTitle();
            itemHolder.title.setText(title);
            List<NewDownLoadInfo.CourseBeanList.SubjectListData> childs = courses.get(position).getSubjectListData();
            if (childs != null) {
                // A new nested adapter and layout manager are built on every bind, so a recycled
                // row never keeps the subjects of the course it showed before.
                AlreadyDownloadTwoAdapter adapter = new AlreadyDownloadTwoAdapter(childs, context);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                itemHolder.subjectList.setLayoutManager(layoutManager);
                itemHolder.subjectList.setAdapter(adapter);
                // The outer position is captured from this bind call, and position1 from the
                // nested adapter is ignored.
                adapter.setClickListener(new AlreadyDownloadTwoAdapter.OnSubjectClickListener() {
                    @Override
                    public void onSubjectClick(List<DownloadInfo> item, int position1, String title,String subjectId) {
                        // 回调的是课程的位置，而不是科目的位置
                        clickListener.onDownload(item, position, title,subjectId);
                    }
                });
            } else {
                // Clearing the adapter stops a recycled row from still showing another course's
                // subjects when this course has none.
                itemHolder.subjectList.setAdapter(null);
            }

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the last row gets type 1 from getItemViewType, and every other type gets a course
        // row.
        if (viewType == 1) {
            // 加载底部布局
            View v = View.inflate(context, R.layout.layout_home_content_footerview, null);
            return new FooterViewHolder(v);
        }
        // 加载课程条目的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_courselist, parent, false);
        return new CourseViewHolder(view);
    }

    /**
     * Holds the course title and the nested RecyclerView that onBindViewHolder fills again for
     * each course.
     */
    public final class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView subjectList;

        public CourseViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_course_name);
            subjectList = itemView.findViewById(R.id.item_subject_list);


        }
    }

    /**
     * The footer is set up once when it is created, with the progress bar and hint hidden and only
     * the fixed end-of-list message showing, so binding has nothing to do for it.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progress;// 进度条
        public TextView hint,message;// 提示信息
        public RelativeLayout container;
        public FooterViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.inc_progress);
            hint = itemView.findViewById(R.id.inc_hint);
            message = itemView.findViewById(R.id.inc_tv_message);
            progress.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);
            container = itemView.findViewById(R.id.content_container);
            message.setVisibility(View.VISIBLE);
            message.setText("没有更多了~");
        }
    }
}
