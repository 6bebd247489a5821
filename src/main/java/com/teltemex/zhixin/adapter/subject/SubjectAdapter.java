/*
 * Shows categories, each with a title and a set of selectable subject names in a
 * MultiLineChooseLayout. Each bind rebuilds the name list from the category's subjects and then
 * marks an entry. In selectMode 1 that entry is the first name; otherwise it is the subject whose
 * id matches the id stored under Constants.tiSelectSid through SpHelper. Tapping a name stores its
 * index in selectedIndex and passes the index and name to the listener, which must be set before a
 * tap.
 */
package com.teltemex.zhixin.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SpHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter {
    public List<CourseProlistBean.DataBean> items;
    /**
     * The holder bound most recently; it is overwritten on every bind.
     */
    public SubjectViewHolder currentHolder;
    public Context context;
    public OnSubjectSelectListener listener;
    public int itemType;

    /**
     * 选择模式
     */
    public int selectMode;
    /**
     * Index inside its category of the name tapped last; it does not record which category the
     * name belongs to.
     */
    public int selectedIndex;


    public SubjectAdapter(List<CourseProlistBean.DataBean> items, Context context, int itemType) {
        this.items = items;
        this.context = context;
        this.itemType = itemType;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        currentHolder = (SubjectViewHolder) holder;

        CourseProlistBean.DataBean item = items.get(position);
        currentHolder.getTitleView().setText(item.getName());
        List<CourseProlistBean.DataBean.SubjectListBean> subList = item.getSubject_list();
        // Names are added in subject order, so an index in this list matches the same index in
        // subList, which selectItem depends on.
        List<String> strList = new ArrayList<>();

        for (int i = 0; i < subList.size(); i++) {
            strList.add(subList.get(i).getS_name());
        }

        currentHolder.getChooseLayout().setList(strList);

        // Mode 1 selects the first name in every category, whatever id is stored.
        if (selectMode == 1) {
            currentHolder.getChooseLayout().selectItem(0);
        } else {
            // The stored id must not be null, because equals is called on it. Each subject id is
            // turned into a string with String.valueOf before the comparison, and selectItem is
            // called for every subject whose id matches.
            String selectedSid = SpHelper.getInstance(context).getString(Constants.tiSelectSid);
            String sid;
            for (int i = 0; i < subList.size(); i++) {
                sid = String.valueOf(subList.get(i).getS_id());
                if (selectedSid.equals(sid)) {
                    currentHolder.getChooseLayout().selectItem(i);
                }
            }
        }

        // Replaces the previous listener on each bind, so a recycled holder reports taps only for
        // its current row.
        currentHolder.getChooseLayout().setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int index, String content) {
                selectedIndex = index;
                listener.onSubjectSelected(index, content);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subject, viewGroup, false);
        return new SubjectViewHolder(view);
    }

    public interface OnSubjectSelectListener {
        /**
         * 选中科目回调事件
         *
         * @param index       在某个大类别中选中的位置
         * @param subjectName 选中科目的名称
         */
        void onSubjectSelected(int index, String subjectName);
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final MultiLineChooseLayout chooseLayout;


        public SubjectViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.subject_title);
            chooseLayout = itemView.findViewById(R.id.item_rv_subject_layout);
        }

        public TextView getTitleView() {
            return titleView;
        }


        public MultiLineChooseLayout getChooseLayout() {
            return chooseLayout;
        }
    }


    public void setOnItemClickListener(OnSubjectSelectListener listener) {
        this.listener = listener;
    }
}
