/*
 * Shows a list of question types, each with its name and question count, and puts a header with
 * the sum of all counts on the first row. When the list is empty the adapter still reports one
 * row, so the header appears with a zero total and the per-type footer is hidden. Binding reads
 * the list the caller passed in, and the total is recomputed from that list each time row 0 is
 * bound.
 */
package com.teltemex.zhixin.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.my.IntroduceBean;

import java.util.List;

public class IntrduceAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference, so changes the owner makes to it show only after the adapter is notified.
     */
    public final List<IntroduceBean.DataBean.TqTypeListBean> items;
    /**
     * Sum of getNum over all items as of the last bind of row 0; it stays 0 until then and when
     * the list is empty.
     */
    public int totalCount=0;

    public IntrduceAdapter(Context context, List<IntroduceBean.DataBean.TqTypeListBean> items) {
        this.context = context;

        this.items = items;
    }
    /**
     * Never returns less than 1, so an empty list still gets a row for the zero-total header; for
     * example 0 items give 1 and 3 items give 3.
     */
    @Override
    public int getItemCount() {
        if (items.size()>0){
            return items.size();
        }else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IntroduceViewHolder viewHolder= (IntroduceViewHolder) holder;

        // With items present, every row shows its own name and count, and only row 0 also shows
        // the header.
        if (items.size()>0){
            viewHolder.getFooterLayout().setVisibility(View.VISIBLE);
            viewHolder.getNameView().setText(items.get(position).getName());
            viewHolder.getCountView().setText("共" + items.get(position).getNum() + "题");

            if (position==0) {
                viewHolder.getHeaderLayout().setVisibility(View.VISIBLE);
                // 每次绑定时重新统计总数
                totalCount = 0;
                // Adds every item's count, not just the bound row's; for example counts 5, 8 and 2
                // give a header of 共15题.
                for (int i = 0; i < items.size(); i++) {
                    totalCount += items.get(i).getNum();
                    viewHolder.getTotalCountView().setText("共" + totalCount + "题");
                    viewHolder.getTotalTitleView().setText("题目总数量");
                }
            }else {
                // Rows are recycled, so the header has to be hidden here or a view that was once
                // row 0 would keep showing it.
                viewHolder.getHeaderLayout().setVisibility(View.GONE);
            }
        }else {
            // In the empty case position is never used to index items, because the only row is the
            // placeholder with the zero total.
            viewHolder.getTotalCountView().setText("共0题");
            viewHolder.getTotalTitleView().setText("题目总数量");
            viewHolder.getHeaderLayout().setVisibility(View.VISIBLE);
            viewHolder.getFooterLayout().setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_introduce,viewGroup,false);
        return new IntroduceViewHolder(view,i);
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind only sets text and
     * toggles the header and footer layouts.
     */
    public class IntroduceViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView countView;
        public final TextView totalTitleView;
        public final TextView totalCountView;
        public final RelativeLayout headerLayout;
        public final RelativeLayout footerLayout;

        public IntroduceViewHolder(@NonNull View itemView, int i) {
            super(itemView);
            nameView= itemView.findViewById(R.id.item_introduce_name);
            countView= itemView.findViewById(R.id.item_introduce_count);
            totalTitleView= itemView.findViewById(R.id.item_introduce_total_title);
            totalCountView= itemView.findViewById(R.id.item_introduce_total_count);
            headerLayout= itemView.findViewById(R.id.relative_header);
            footerLayout= itemView.findViewById(R.id.item_relative);
        }


        public TextView getCountView() {
            return countView;
        }

        public RelativeLayout getFooterLayout() {
            return footerLayout;
        }

        public TextView getNameView() {
            return nameView;
        }

        public RelativeLayout getHeaderLayout() {
            return headerLayout;
        }


        public TextView getTotalCountView() {
            return totalCountView;
        }

        public TextView getTotalTitleView() {
            return totalTitleView;
        }
    }
}
