/*
 * Binds class list items into item_course_class rows, showing name, description, price, up to
 * three comma-separated tags and a cover image. Every visible state is set on each bind because
 * recycled holders still carry the previous row's values. Row taps go to the OnClassClickListener
 * set through setClickListener, which must be set before the list can be tapped.
 */
package com.teltemex.zhixin.adapter.course.classs;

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
import com.teltemex.zhixin.bean.home.classs.ClassList;

import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so getItemCount always reads the list's current size.
     */
    public List<ClassList.DataItemBean> dataList;
    public Context context;

    public ClassListAdapter(List<ClassList.DataItemBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassViewHolder classViewHolder = (ClassViewHolder) holder;
        ClassList.DataItemBean classItem = dataList.get(position);

        classViewHolder.nameView.setText(classItem.getName());
        classViewHolder.descView.setText(classItem.getDescs());
        // a_price is divided by 100 before the ￥ sign is put in front, so a stored 2500 displays
        // as 25.
        classViewHolder.priceView.setText("￥" + (classItem.getA_price() / 100));

        String classLabel = classItem.getClass_label();
        // With an empty label string, the three tag views are hidden.
        if (!TextUtils.isEmpty(classLabel)) {
            // split drops trailing empty strings, so "数学,英语" fills two tags and hides the third,
            // while ",," yields no elements and hides all three. "a,,b" shows an empty but visible
            // second tag.
            String[] labels = classLabel.split(",");
            if (labels.length > 0) {
                // Each tag is set visible or gone on every path because a recycled holder may
                // still show tags from another item.
                classViewHolder.tagView1.setText(labels[0]);
                classViewHolder.tagView1.setVisibility(View.VISIBLE);
            } else {
                classViewHolder.tagView1.setVisibility(View.GONE);
            }
            if (labels.length > 1) {
                classViewHolder.tagView2.setText(labels[1]);
                classViewHolder.tagView2.setVisibility(View.VISIBLE);
            } else {
                classViewHolder.tagView2.setVisibility(View.GONE);
            }
            if (labels.length > 2) {
                classViewHolder.tagView3.setText(labels[2]);
                classViewHolder.tagView3.setVisibility(View.VISIBLE);
            } else {
                classViewHolder.tagView3.setVisibility(View.GONE);
            }
        } else {
            classViewHolder.tagView1.setVisibility(View.GONE);
            classViewHolder.tagView2.setVisibility(View.GONE);
            classViewHolder.tagView3.setVisibility(View.GONE);
        }
        // With no title_img the cover is cleared, so a recycled view does not keep its earlier image.
        if (!TextUtils.isEmpty(classItem.getTitle_img())) {
            ImageLoader2.load(context, classItem.getTitle_img(), classViewHolder.coverView);
        } else {
            Glide.with(context).clear(classViewHolder.coverView);
        }
        classViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classItem and position are captured when the row is bound, and clickListener
                // must not be null when a row is tapped.
                clickListener.onItemClick(classItem, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_class, parent, false);
        return new ClassViewHolder(view);
    }

    public interface OnClassClickListener {
        void onItemClick(ClassList.DataItemBean classItem, int position);
    }
    /**
     * Set only through setClickListener, and onBindViewHolder's click handler reads it.
     */
    public OnClassClickListener clickListener;

    public interface ClassItemListener {

    }
    public void setOnItemClickListener(ClassItemListener itemClickListener) {

    }
    public final class ClassViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        /**
         * Three tag views are available, so a label string with more than three parts shows only
         * its first three.
         */
        public TextView nameView, descView, priceView, tagView1, tagView2, tagView3;

        public ClassViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.class_img);
            nameView = view.findViewById(R.id.class_name);
            descView = view.findViewById(R.id.class_desc);
            priceView = view.findViewById(R.id.class_fare);
            tagView1 = view.findViewById(R.id.class_lable1);
            tagView2 = view.findViewById(R.id.class_lable2);
            tagView3 = view.findViewById(R.id.class_lable3);
        }
    }

    /**
     * Returns the adapter so the call can be chained right after construction.
     */
    public ClassListAdapter setClickListener(OnClassClickListener itemClickListener) {
        this.clickListener = itemClickListener;
        return this;
    }

}
