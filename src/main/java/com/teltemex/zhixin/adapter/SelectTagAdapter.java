/*
 * The outer adapter binds one row per category, with a title and a nested RecyclerView. Each bind
 * builds a new inline adapter that shows that category's projects as wrapping tags. All nested
 * adapters read the single selectedId field. A tag click stores its project id and refreshes the
 * outer list, so every row rebinds and repaints its tags, and only then calls the listener.
 */
package com.teltemex.zhixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.change.SelectTagActivity;
import com.teltemex.zhixin.bean.login.InterestBean;

import java.util.List;

/**
 * Exam categories, each with its projects as tags. One project can be chosen across all
 * categories; each choice is reported with the project's id, name and crm id.
 */
public class SelectTagAdapter extends RecyclerView.Adapter<SelectTagAdapter.GroupHolder> {

    public interface SelectTagItemListener {
        void onItemSelected(int pid, String name, int crm_id);
    }

    public final List<InterestBean.DataBean> dataList;
    public final Context context;
    public SelectTagItemListener listener;
    /**
     * -1 means nothing is chosen; matching is by project id alone, across all categories.
     */
    public int selectedId = -1;

    public SelectTagAdapter(List<InterestBean.DataBean> dataList, SelectTagActivity activity, int fromFlag) {
        this.dataList = dataList;
        // The activity serves as the context for inflating both category rows and tags.
        this.context = activity;
    }

    public void setOnItemClickListener(SelectTagItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_ver, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        InterestBean.DataBean group = dataList.get(position);
        holder.titleView.setText(group.getName());
        final List<InterestBean.DataBean.ProjectListBean> projects = group.getProject_list();
        // Tags are laid out in rows that wrap; vertical scrolling is turned off so the nested list
        // leaves scrolling to the outer list.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.listView.setLayoutManager(manager);
        // A new layout manager and tag adapter are made on every bind, so a recycled row always
        // shows the projects of the category now bound to it.
        holder.listView.setAdapter(new RecyclerView.Adapter<TagHolder>() {
            @NonNull
            @Override
            public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TagHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull TagHolder tag, int i) {
                final InterestBean.DataBean.ProjectListBean project = projects.get(i);
                tag.textView.setText(project.getName());
                // A tag gets the highlighted background only when its id equals selectedId; every
                // other tag gets the plain one, which also resets recycled tag views.
                tag.container.setBackgroundResource(project.getId() == selectedId ? R.drawable.datapopfour : R.drawable.test_back);
                tag.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedId = project.getId();
                        // Refreshing the outer adapter rebuilds every category's tags, which
                        // clears the highlight from the previously chosen tag in whatever category
                        // it was.
                        SelectTagAdapter.this.notifyDataSetChanged();
                        if (listener != null) listener.onItemSelected(project.getId(), project.getName(), project.getCrm_id());
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A category whose project list is null shows no tags.
                return projects == null ? 0 : projects.size();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RecyclerView listView;

        public GroupHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.name);
            listView = view.findViewById(R.id.array_list);
        }
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final TextView textView;

        public TagHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            textView = view.findViewById(R.id.text);
        }
    }
}
