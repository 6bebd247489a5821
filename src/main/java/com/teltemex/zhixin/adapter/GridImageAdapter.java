/*
 * The grid shows the paths held in list, plus one extra add cell at position list.size() whenever
 * getItemCount counts it. setList stores the caller's list without copying, so a delete here
 * removes the path from the caller's list as well, and onPhotosChanged receives that same object.
 * Taps on the add cell go to addListener; taps on a photo go to itemListener.
 */
package com.teltemex.zhixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltemex.zhixin.R;

import java.util.ArrayList;

/**
 * Grid of picked photos (local paths) followed by an add cell while fewer than selectMax are
 * shown. Each photo has a delete button; deleting reports the new list through onPhotosChanged.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ImageHolder> {

    public interface OnAddPhotoClickListener {
        void onAddPhotoClick();
    }

    public interface OnPhotoItemClickListener {
        void onItemClick(int position, View view);

        void onPhotosChanged(ArrayList<String> paths);
    }

    public final Context context;
    public final OnAddPhotoClickListener addListener;
    public OnPhotoItemClickListener itemListener;
    public ArrayList<String> list = new ArrayList<>();
    /**
     * Decides only whether the add cell is counted and shown.
     */
    public int selectMax = 3;

    public GridImageAdapter(Context context, OnAddPhotoClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnPhotoItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 3: two photos give 3 items, the last being the add cell; three photos
        // give 3 items with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, int position) {
        // Position list.size() exists only when getItemCount added the add cell, so this branch
        // binds that cell and returns before any photo code runs.
        if (position == list.size()) {
            holder.image.setImageResource(R.mipmap.iv_add_photo);
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) addListener.onAddPhotoClick();
                }
            });
            return;
        }
        Glide.with(context).load(list.get(position)).into(holder.image);
        // The delete button must be shown again here because a recycled holder may last have been
        // the add cell, where it was hidden.
        holder.delete.setVisibility(View.VISIBLE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, since rows shift
                // after a delete.
                if (itemListener != null) itemListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // Out-of-range positions, such as -1 while the holder has no position, are
                // ignored.
                if (index < 0 || index >= list.size()) return;
                list.remove(index);
                // A full refresh is needed because the item count may not drop: three photos with
                // selectMax 3 give 3 items, and after a delete two photos plus the add cell still
                // give 3.
                notifyDataSetChanged();
                if (itemListener != null) itemListener.onPhotosChanged(list);
            }
        });
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView delete;

        public ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_grid_image);
            delete = view.findViewById(R.id.iv_grid_delete);
        }
    }
}
