/*
 * Shows a list of notes, each with an optional root name, a class name, a formatted time mark and
 * a description. Taps and long presses send the view and position to an optional
 * OnNoteClickListener. The listener is read when the event happens, so it can be set or replaced
 * after rows are bound, and a null listener simply ignores the gestures.
 */
package com.teltemex.zhixin.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.NoteListBean;

import java.util.List;

public class PlayListNoteListAdapter extends RecyclerView.Adapter {

    public List<NoteListBean.DataBean> notes;
    public Context context;
    public OnNoteClickListener listener;

    public PlayListNoteListAdapter(List<NoteListBean.DataBean> notes , Context context) {
        this.notes = notes;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on onCreateViewHolder always returning a NoteHolder.
        NoteHolder viewHolder = (NoteHolder) holder;
        NoteListBean.DataBean data = notes.get(position);
        // A null note binds nothing, so a recycled holder keeps the texts and listeners of the row
        // it showed before.
        if (data != null) {

            if (!TextUtils.isEmpty(data.getRootName())) {
                viewHolder.rootNameView.setText(data.getRootName());
                viewHolder.rootNameView.setVisibility(View.VISIBLE);
            }else {
                // GONE removes the root name from the layout entirely instead of leaving blank
                // space.
                viewHolder.rootNameView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getPyaclass_name())) {
                viewHolder.classNameView.setText(data.getPyaclass_name());
            } else {
                // Set to an empty string, not skipped, so a recycled row does not keep the
                // previous note's class name.
                viewHolder.classNameView.setText("");
            }

            // A time of zero or less clears the time view.
            if (data.getTime_point() > 0) {
                // The time point is handed to DateUtil.formatDuration and shown after the "标记时间:"
                // label.
                viewHolder.timeView.setText("标记时间:" + DateUtil.formatDuration(data.getTime_point()));
            } else {
                viewHolder.timeView.setText("");
            }
            if (!TextUtils.isEmpty(data.getDesc())) {
                viewHolder.descView.setText(data.getDesc());
            } else {
                viewHolder.descView.setText("");
            }
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The null check lets the list work before setOnItemClickListener is called.
                    if (listener != null) {
                        listener.onNoteLongClick(v,position);
                    }
                    // Returning true consumes the long press, so releasing afterwards does not also
                    // deliver onNoteClick.
                    return true;
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNoteClick(v,position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent's context rather than the stored one, and attachToRoot is
            // false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_list_note_list  , parent , false);
            return new NoteHolder(view);
    }

    public void setOnItemClickListener(OnNoteClickListener listener){
        this.listener = listener;
    }

    /**
     * Both callbacks receive the tapped row view and its adapter position.
     */
    public interface OnNoteClickListener{
        void  onNoteClick(View view , int position);
        void  onNoteLongClick(View view , int position);
    }

    /**
     * Looks up the four text views of item_play_list_note_list once per holder.
     */
    public final class NoteHolder extends RecyclerView.ViewHolder{

            public TextView rootNameView ,classNameView,timeView , descView;

        public NoteHolder(View itemView) {
            super(itemView);
            rootNameView = itemView.findViewById(R.id.root_name_view);
            classNameView = itemView.findViewById(R.id.class_name_view);
            timeView = itemView.findViewById(R.id.time_view);
            descView = itemView.findViewById(R.id.desc_view);
        }
    }
}
