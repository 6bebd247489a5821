/*
 * Shows one row per project, each with its name and its subjects as choosable items in a
 * MultiLineChooseLayout, and keeps a single selection across all rows as a pid and sid pair. The
 * pair starts from values saved through SpHelper and changes when a subject is tapped; the tap
 * clears every row's marks and reports the project and subject index to the listener.
 */
package com.teltemex.zhixin.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.topic.ProjectNewBean;
import com.teltemex.zhixin.view.MultiLineChooseLayout;

import app.util.SpHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectIndexTagAdapter extends RecyclerView.Adapter {

    public List<ProjectNewBean.DataBean> dataList;

    public OnTagClickListener listener;

    /**
     * 选择模式
     * 为1时绑定前先取消各项的选中状态
     */
    public int selectionMode = 0;

    /**
     * 选中的项目pid，默认为0
     */
    public int selectedPid = 0;

    /**
     * 选中的项目sid
     */
    public String selectedSid;

    public SelectIndexTagAdapter(List<ProjectNewBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        // The saved pid and sid restore the selection made earlier; a pid of 0 marks nothing in
        // onBindViewHolder.
        selectedPid = SpHelper.getInstance(context).getInt(Constants.new_index_pid);
        selectedSid = SpHelper.getInstance(context).getString(Constants.new_sid);
    }

    /**
     * These static setters return the value they store, so a call can be used inline.
     */
    public static int setSelectedPid(SelectIndexTagAdapter adapter, int pid) {
        adapter.selectedPid = pid;
        return pid;
    }

    public static String setSelectedSid(SelectIndexTagAdapter adapter, String sid) {
        adapter.selectedSid = sid;
        return sid;
    }

    public static OnTagClickListener getListener(SelectIndexTagAdapter adapter) {
        return adapter.listener;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        // Rebinds every row so the new mode takes effect on all of them.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holds the holder bound most recently; each bind overwrites it.
     */
    public TagViewHolder holder;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.holder = (TagViewHolder) holder;
        ProjectNewBean.DataBean data = dataList.get(position);
        final int crmPid = data.getCrm_pid();
        final String title = data.getProject_name();
        getTitleView(this.holder).setText(title);
        List<ProjectNewBean.OldProjListItemBean> subjects = data.getSubject_list();
        List<String> chooseItems = new ArrayList<>();
        if (subjects != null) {
            for (int i = 0; i < subjects.size(); i++) {
                chooseItems.add(subjects.get(i).getSubject_name());
                // In mode 1 every subject's mark is cleared before the list is set, so a recycled
                // row does not keep a stale selection.
                if (selectionMode == 1) {
                    getChooseLayout(this.holder).setItemSelected(i, false);
                }
            }
        }
        getChooseLayout(this.holder).setList(chooseItems);
        // Only the row whose crm_pid equals selectedPid gets a mark, at each subject whose id
        // equals selectedSid.
        if (selectedPid != 0) {
            if (selectedPid == crmPid && subjects != null) {
                for (int i = 0; i < subjects.size(); i++) {
                    if (selectedSid.equals(subjects.get(i).getSubject_id())) {
                        getChooseLayout(this.holder).selectItem(i);
                    }
                }
            }
        }

        getChooseLayout(this.holder).setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int index, String item) {
                // Mode 1 is switched on first; the rebind it requests runs on a later layout pass,
                // by which point the new pid and sid below are set, so only the tapped subject
                // ends up marked.
                setSelectionMode(1);
                selectedPid = crmPid;
                selectedSid = subjects.get(index).getSubject_id();
                // index is the subject's position within this project's subject list.
                listener.onTagSelected(data, index);
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_layout_topic_item, parent, false);
        return new TagViewHolder(view);
    }

    public interface OnTagClickListener {

        void onTagSelected(ProjectNewBean.DataBean item, int tagIndex);
    }

    public void setOnItemClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final MultiLineChooseLayout chooseLayout;

        public TagViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.topic_title);
            TextView textView = view.findViewById(R.id.append_view);
            chooseLayout = view.findViewById(R.id.multiline_choose_layout);
        }
    }

    public static TextView getTitleView(TagViewHolder holder) {
        return holder.titleView;
    }
    public static MultiLineChooseLayout getChooseLayout(TagViewHolder holder) {
        return holder.chooseLayout;
    }
}
