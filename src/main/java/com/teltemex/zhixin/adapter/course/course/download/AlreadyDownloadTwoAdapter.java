/*
 * Lists the subjects of one course, showing each subject's title and video count, and reports a
 * tap on a row through OnSubjectClickListener with that subject's download list, position, title
 * and id. AlreadyDownloadAdapter creates one instance per course row and sets the listener at
 * once. The click handler uses the listener without a null check, so it must be set before rows
 * can be tapped. There is no footer row here, so every position is a subject.
 */
package com.teltemex.zhixin.adapter.course.course.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.NewDownLoadInfo;

import java.util.List;

public class AlreadyDownloadTwoAdapter extends RecyclerView.Adapter {
    public List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjects;
    public OnSubjectClickListener clickListener;
    public Context context;

    public AlreadyDownloadTwoAdapter(List<NewDownLoadInfo.CourseBeanList.SubjectListData> childs, Context context) {
        this.subjects = childs;
        this.context = context;
    }

    public AlreadyDownloadTwoAdapter setClickListener(OnSubjectClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface OnSubjectClickListener {
        void onSubjectClick(List<DownloadInfo> item, int position, String title, String subjectId);
    }

    public interface SubjectItemClickListener {

    }

    @Override
    public int getItemCount() {
        // The count equals the number of subjects exactly because there is no footer.
        return subjects.size();
    }


    public void setOnItemClickListener(SubjectItemClickListener itemClickListener) {


    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates SubjectViewHolder.
        SubjectViewHolder itemHolder = (SubjectViewHolder) holder;
        String title = subjects.get(position).getSubjecttitle();
        int num = subjects.get(position).getNum();
        String subjectId = subjects.get(position).getSubjectId();
        List<DownloadInfo> items = subjects.get(position).getDownloadInfos();
        itemHolder.title.setText(title);
        // A num of 5 shows as "5个视频".
        itemHolder.count.setText(num + "个视频");
        // The listener is replaced on each bind, so a recycled row reports the items, title and id
        // of the subject it now shows, with the position captured at bind time.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onSubjectClick(items, position, title, subjectId);
            }
        });


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 加载科目条目的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_subjectlist, parent, false);
        return new SubjectViewHolder(view);
    }

    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
         public TextView title;
         public TextView count;

        public SubjectViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.item_subject_name);
            count = view.findViewById(R.id.item_download_count);

        }
    }


}
