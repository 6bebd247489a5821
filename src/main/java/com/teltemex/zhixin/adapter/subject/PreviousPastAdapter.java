/*
 * Lists practice sets, styled by a type code that is fixed when the adapter is created. The code
 * picks the row icon, decides whether the score area is hidden, whether the count text adds a
 * remaining-wrong count, and whether a five-star skill rating is drawn. Row taps go to the
 * listener given to setOnItemClickListener with the bound position, so that listener must be set
 * before a row is tapped. setItems swaps the whole list and redraws every row.
 */
package com.teltemex.zhixin.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.topic.SubjectListNewBean;

import java.util.List;

public class PreviousPastAdapter extends RecyclerView.Adapter {
    public List<SubjectListNewBean.DataItemBean> items;
    public Context context;
    /**
     * Holder of the row bound most recently; it is overwritten on every bind.
     */
    public PastViewHolder currentHolder;
    /**
     * Compared with equals on every bind, so it must not be null.
     */
    public String type;
    public OnItemClickListener listener;

    public PreviousPastAdapter(List<SubjectListNewBean.DataItemBean> items, Context context, String type) {
        this.type= type;
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and redraws every row, which keeps the count and the shown rows
     * in step.
     */
    public void setItems(List<SubjectListNewBean.DataItemBean> items){
        this.items= items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        currentHolder = (PastViewHolder) holder;

        // Codes 1 to 3 only set the icon; codes 6, 7 and 8 also hide the score area. Any other
        // code leaves the icon and score area as the inflated layout set them.
        if (type.equals("1")) {
            currentHolder.getIconView().setImageResource(R.mipmap.iv_pp_item_zhen);
        } else if (type.equals("2")) {
            currentHolder.getIconView().setImageResource(R.mipmap.iv_pp_item_topic);
        } else if (type.equals("3")) {
            currentHolder.getIconView().setImageResource(R.mipmap.iv_pp_item_moni);
        }else if(type.equals("6")){
            currentHolder.getScoreLayout().setVisibility(View.GONE);
            currentHolder.getIconView().setImageResource(R.mipmap.iv_pp_item_yue);
        }else if (type.equals("7")){
            currentHolder.getScoreLayout().setVisibility(View.GONE);
            currentHolder.getIconView().setImageResource(R.mipmap.iv_pp_item_height_w);
        } else if (type.equals("8")) {
            currentHolder.getScoreLayout().setVisibility(View.GONE);
            currentHolder.getIconView().setImageResource(R.mipmap.iv_pp_item_height_e);
        }

        SubjectListNewBean.DataItemBean item = items.get(position);

        currentHolder.getTitleView().setText(item.getName());
        // Only code 7 adds the remaining count; for example total 20 and remain 4 give 共20道
        // 剩余错题4道.
        if (type.equals("7")){
            currentHolder.getCountView().setText("共" + item.getTotal() + "道" + "    剩余错题"+item.getRemain()+"道");
        }else {
            currentHolder.getCountView().setText("共" + item.getTotal() + "道");
        }

        // Stars are drawn only for codes 1 to 3, the codes whose score area is left visible.
        if (type.equals("1") || type.equals("2") || type.equals("3")) {
            int skill = item.getSkill();
            // All five stars are set to on or off on every bind, so a recycled row does not keep
            // stars from an earlier item. For example skill 3 fills stars 1 to 3 and empties 4 and
            // 5; skill 0 or less empties all five, and 5 or more fills all five.
            for (int i = 0; i < 5; i++) {
                if (i < skill) {
                    if (i == 0) {
                        currentHolder.getStar1().setImageResource(R.mipmap.ic_item_topic_true);
                    } else if (i == 1) {
                        currentHolder.getStar2().setImageResource(R.mipmap.ic_item_topic_true);
                    } else if (i == 2) {
                        currentHolder.getStar3().setImageResource(R.mipmap.ic_item_topic_true);
                    } else if (i == 3) {
                        currentHolder.getStar4().setImageResource(R.mipmap.ic_item_topic_true);
                    } else if (i == 4) {
                        currentHolder.getStar5().setImageResource(R.mipmap.ic_item_topic_true);
                    }
                } else {
                    if (i == 0) {
                        currentHolder.getStar1().setImageResource(R.mipmap.ic_item_topic_false);
                    } else if (i == 1) {
                        currentHolder.getStar2().setImageResource(R.mipmap.ic_item_topic_false);
                    } else if (i == 2) {
                        currentHolder.getStar3().setImageResource(R.mipmap.ic_item_topic_false);
                    } else if (i == 3) {
                        currentHolder.getStar4().setImageResource(R.mipmap.ic_item_topic_false);
                    } else if (i == 4) {
                        currentHolder.getStar5().setImageResource(R.mipmap.ic_item_topic_false);
                    }
                }
            }
        }

        // A new listener replaces the old one on each bind; it reports the position captured when
        // the row was bound.
        currentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view,position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_previous_past, viewGroup, false);
        return new PastViewHolder(view);
    }

    public class PastViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ImageView iconView;
        public final TextView countView;
        public final LinearLayout scoreLayout;
        public final LinearLayout extraLayout;
        public final ImageView star1;
        public final ImageView star2;
        public final ImageView star3;
        public final ImageView star4;
        public final ImageView star5;


        /**
         * Finds the title, icon, count, score area and star views once, so binding can reuse them.
         */
        public PastViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_past_title);
            iconView = itemView.findViewById(R.id.item_past_icon);
            countView = itemView.findViewById(R.id.item_past_count);
            scoreLayout= itemView.findViewById(R.id.item_score_layout);
            extraLayout= itemView.findViewById(R.id.item_linear);
            star1= itemView.findViewById(R.id.item_score_star1);
            star2= itemView.findViewById(R.id.item_score_star2);
            star3= itemView.findViewById(R.id.item_score_star3);
            star4= itemView.findViewById(R.id.item_score_star4);
            star5= itemView.findViewById(R.id.item_score_star5);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public LinearLayout getScoreLayout() {
            return scoreLayout;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getCountView() {
            return countView;
        }

        public ImageView getStar1() {
            return star1;
        }

        public ImageView getStar2() {
            return star2;
        }

        public ImageView getStar3() {
            return star3;
        }

        public ImageView getStar4() {
            return star4;
        }

        public ImageView getStar5() {
            return star5;
        }
    }

        public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row's view and the position the row had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
