/*
 * Binds teacher cards showing a name, a comment, an avatar and up to three tag labels split from a
 * comma-separated string. Each tag view is set visible or gone on every bind, so a recycled card
 * never keeps the tags of a previous teacher. Taps go to the listener registered through
 * setListener with the teacher item and its position, and setOnItemClickListener accepts the empty
 * ItemEventListener and stores nothing.
 */
package com.teltemex.zhixin.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader2;

import com.bumptech.glide.Glide;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.home.IndexTeacherList;

import java.util.List;

public class TeacherListAdapter extends RecyclerView.Adapter{

    public List<IndexTeacherList.DataItemBean> items;
    public Context context;
    public OnItemClickListener   listener;
    public TeacherListAdapter(List<IndexTeacherList.DataItemBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TeacherViewHolder viewHolder = (TeacherViewHolder) holder;
        IndexTeacherList.DataItemBean  item=items.get(position);
        viewHolder.nameText.setText(item.getName());
        viewHolder.commentText.setText(item.getComment());
        String tags = item.getTags();
        // getTags must be non-null because split is called on it directly. String.split drops
        // trailing empty strings: "a,b," gives [a, b], so tag3 is hidden; "" gives [""], so tag1
        // shows empty; "a,,c" gives [a, "", c], so tag2 shows empty. Tags after the third are
        // ignored.
        String[] tagsArray = tags.split(",");
        // The else branch is reached only for a string made of commas alone, e.g. ",," splits to a
        // zero-length array and hides all three tags.
        if(tagsArray.length > 0) {
            viewHolder.tag1.setText(tagsArray[0]);
            viewHolder.tag1.setVisibility(View.VISIBLE);
        } else { viewHolder.tag1.setVisibility(View.GONE);
        }
        if(tagsArray.length > 1) {
            viewHolder.tag2.setText(tagsArray[1]);
            viewHolder.tag2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tag2.setVisibility(View.GONE);
        }
        if(tagsArray.length > 2) {
            viewHolder.tag3.setText(tagsArray[2]);
            viewHolder.tag3.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tag3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getAvatar())){
            ImageLoader2.load(context,item.getAvatar(),viewHolder.avatar);
        } else {
            // Clearing through Glide stops any pending load and removes the previous teacher's
            // avatar from the recycled view.
            Glide.with(context).clear(viewHolder.avatar);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item captured at bind time.
                listener.onItemClick(item,position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_teacher, parent, false);
        return new TeacherViewHolder(view);
    }

    public interface ItemEventListener {

    }

    /**
     * Has no body; only the listener given to setListener receives taps.
     */
    public void setOnItemClickListener(ItemEventListener listener){
    }
    /**
     * Returns this so it can be chained right after construction.
     */
    public TeacherListAdapter setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
    /**
     * 自定义Holder
     */
    public final class TeacherViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText,commentText;
        public TextView tag1,tag2,tag3;
        public ImageView avatar;

        public TeacherViewHolder(View view) {
            super(view);
            this.avatar = view.findViewById(R.id.image_avatar);
            this.nameText = view.findViewById(R.id.text_teacher_name);
            this.tag1 = view.findViewById(R.id.text_tag1);
            this.tag2 = view.findViewById(R.id.text_tag2);
            this.tag3 = view.findViewById(R.id.text_tag3);
            this.commentText = view.findViewById(R.id.text_content);
        }
    }

    // 定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(IndexTeacherList.DataItemBean teacher, int position);
    }
}
