/*
 * Shows the downloaded videos of one subject with a trailing footer row, and lets the user either
 * play a video locally or, in edit mode, select videos and delete them. A parallel list of
 * Booleans, selected, holds one flag per video at the same index, and the constructor, setItems
 * and deleteSelected keep the two lists the same length. The edit, select-all and delete text
 * views and the bottom bar come from the caller and are updated here. updateSelectionState
 * rewrites the delete and select-all labels from the selection count, and deleteSelectedAndRefresh
 * removes the selected downloads, refreshes those labels and hides the edit controls when no
 * videos are left. A tap selects or plays depending on the edit view's current text, while
 * checkbox visibility follows selectMode; the two are independent, so the caller keeps them in
 * step.
 */
package com.teltemex.zhixin.adapter.course.course.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadCourseListAdapter extends RecyclerView.Adapter {

    public List<DownloadInfo> items;
    public Context context;
    public boolean selectMode;
    /**
     * selected.get(i) is the selection flag of items.get(i), filled with one false per item by the
     * constructor and by setItems.
     */
    public List<Boolean> selected = new ArrayList<Boolean>();
    public final TextView editView;
    public final TextView selectAllView;
    public final TextView deleteView;
    public final RelativeLayout bottomBar;

    public DownloadCourseListAdapter(List<DownloadInfo> items, Context context, TextView edit, TextView selectAll, TextView delete, RelativeLayout bottomBar) {
        this.items = items;
        this.context = context;

        this.editView = edit;
        this.selectAllView = selectAll;
        this.deleteView = delete;
        this.bottomBar = bottomBar;
        // Every video starts unselected, and a null list leaves selected empty.
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                selected.add(false);
            }
        }
    }

    public interface ItemClickListener {

    }

    @Override
    public int getItemCount() {
        // One extra row is added for the footer: with 4 videos the count is 5 and position 4 is
        // the footer.
        return items.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // This is equivalent to position == items.size(), so only the last row gets type 1.
        if (position + 1 == items.size() + 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }


    public void setOnItemClickListener(ItemClickListener itemClickListener) {


    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Footer rows need no binding because their content is fixed at creation.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            String title = items.get(position).getTitle();
            final DownloadInfo item = items.get(position);
            itemHolder.title.setText(title);
            String schedule = items.get(position).getSchedule();

            // An empty schedule or "0" shows nothing, while "45" shows "已看:45%".
            if (!TextUtils.isEmpty(schedule)) {
                if (schedule.equals("0")) {
                    itemHolder.progressText.setText("");
                } else {
                    itemHolder.progressText.setText("已看:" + schedule + "%");
                }
            } else {
                itemHolder.progressText.setText("");
            }
            String time = item.getVideoTime();
            if (time != null) {
                // The video time is parsed as whole seconds and shown in whole minutes by integer
                // division, so "150" gives "时长:2分钟". A non-numeric string makes Integer.valueOf
                // throw NumberFormatException.
                int timeint = Integer.valueOf(time);
                itemHolder.durationText.setText("时长:" + (timeint / 60) + "分钟");
            }
            // The download's end offset is shown as the file size, and a value of zero or less
            // clears the text.
            long size = item.getEnd();
            if (size > 0) {
                itemHolder.sizeText.setText(Formatter.formatFileSize(context, size));
            } else {
                itemHolder.sizeText.setText("");
            }
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 编辑模式下点击切换选中状态，否则播放本地视频
                    if (editView.getText().equals("取消")) {
                        // The new state is the opposite of the stored state. It is
                        // stored before the checkbox is updated, so updateSelectionState counts
                        // it.
                        selected.set(position, !selected.get(position));
                        if (selected.get(position)) {
                            itemHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.checked_course));
                        } else {
                            itemHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.unchecked_course));
                        }
                        itemHolder.checkBox.setChecked(selected.get(position));
                        updateSelectionState();
                    } else {
                        // Opens NewSpeedPlayActivity for local playback with the download record,
                        // its list position and path. The resume time is the current time divided
                        // by 1000 with integer division, so 90500 becomes 90.
                        DownloadInfo item = items.get(position);
                        Intent intent = new Intent(context, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", item.getVideoId());
                        intent.putExtra("isLocalPlay", true);
                        intent.putExtra("videoTitle", item.getTitle());
                        intent.putExtra("format", item.getFormat());
                        intent.putExtra("downloadInfo", item);
                        intent.putExtra("downloadPosition", position);
                        intent.putExtra("time", item.getCurrentTime()/1000);
                        intent.putExtra("path",item.getDownloadPath());
                        context.startActivity(intent);
                    }
                }
            });
            // The checkbox look is restored from selected on every bind, so a recycled row does
            // not carry the previous row's state.
            if (selected.get(position)) {
                itemHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.checked_course));
            } else {
                itemHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.unchecked_course));
            }
            itemHolder.checkBox.setChecked(selected.get(position));
            // selectMode swaps the download icon for the checkbox on each row.
            if (selectMode) {
                itemHolder.downloadIcon.setVisibility(View.GONE);
                itemHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                itemHolder.downloadIcon.setVisibility(View.VISIBLE);
                itemHolder.checkBox.setVisibility(View.GONE);
            }


        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer layout is inflated with no parent, unlike the item layout below.
        if (viewType == 1) {
            // 加载底部布局
            View v = View.inflate(context, R.layout.layout_home_content_footerview, null);
            return new FooterViewHolder(v);
        }
        // 加载视频列表的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_download, parent, false);
        return new ItemViewHolder(view);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusIcon;
        public TextView title;
        public TextView progressText;
        public TextView durationText;
        public TextView sizeText;
        public ImageView downloadIcon;
        public CheckBox checkBox;

        public ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_download_course_title);
            progressText = view.findViewById(R.id.item_download_progress);
            durationText = view.findViewById(R.id.item_download_duration);
            sizeText = view.findViewById(R.id.item_download_size);
            downloadIcon = view.findViewById(R.id.downloaf_icon);
            statusIcon = view.findViewById(R.id.item_download_status_img);
            checkBox = view.findViewById(R.id.select_check);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progress;// 进度条
        public TextView hint, message;// 提示信息
        public RelativeLayout container;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.inc_progress);
            hint = itemView.findViewById(R.id.inc_hint);
            message = itemView.findViewById(R.id.inc_tv_message);
            progress.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);
            container = itemView.findViewById(R.id.content_container);
            message.setVisibility(View.VISIBLE);
            message.setText("没有更多了~");
        }
    }

    /**
     * Rebinds all rows so each one shows either the checkbox or the download icon.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and rebuilds selected with one false per new item so the indexes stay
     * aligned. A null list leaves selected empty.
     */
    public void setItems(List<DownloadInfo> items) {
        this.items = items;
        if (this.selected != null) {
            this.selected.clear();
        }
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                selected.add(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every flag and refreshes the labels but not the rows; selectAll and deselectAll add the
     * rebind.
     */
    public void setAllSelected(boolean allSelected) {
        for (int i = 0; i < items.size(); i++) {
            selected.set(i, allSelected);
        }
        updateSelectionState();
    }

    public void selectAll() {
        setAllSelected(true);
        notifyDataSetChanged();
    }

    public void deselectAll() {
        setAllSelected(false);
        notifyDataSetChanged();
    }

    /**
     * Counts the true flags and returns that count. Three selected gives an enabled "删除(3)" in the
     * deep color, and zero gives a disabled "删除" in the thin color. The select-all label reads
     * "取消全选" whenever the count equals the number of videos, which also holds for an empty list
     * where both are 0.
     */
    public int updateSelectionState() {
        int selectedCount = 0;
        if (this.selected != null) {
            for (int i = 0; i < this.selected.size(); i++) {
                if (this.selected.get(i)) {
                    selectedCount++;
                }
            }
        }

        if (selectedCount > 0) {
            deleteView.setText("删除(" + selectedCount + ")");
            deleteView.setEnabled(true);
            deleteView.setTextColor(context.getResources().getColor(com.bokecc.vod.R.color.datadeepprogressbar));
        } else {
            deleteView.setText("删除");
            deleteView.setEnabled(false);
            deleteView.setTextColor(context.getResources().getColor(com.bokecc.vod.R.color.datathinprogressbar));
        }
        if (items.size() == selectedCount) {
            selectAllView.setText("取消全选");
        } else {
            selectAllView.setText("全选");
        }
        return selectedCount;
    }

    /**
     * Walks items by index, deletes each selected download through DownloadController and removes
     * it from both lists. i-- re-examines the element that shifted into index i. With flags [true,
     * true, false], index 0 is removed twice and the remaining video stays.
     */
    public final void deleteSelected() {
        int deletedCount = 0;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.selected.get(i) == null || !this.selected.get(i)) {
                continue;
            }
            DownloadInfo videoDownloadInfo = this.items.get(i);
            DownloadController.deleteDownloadingInfo(videoDownloadInfo,true);
            this.items.remove(i);
            this.selected.remove(i);
            deletedCount++;
            i--;
        }
        notifyDataSetChanged();
        // The toast appears only when nothing was selected.
        if (deletedCount == 0) {
            Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The labels are recounted after removal and the empty state is checked last. The return value
     * is the number of videos left, so the caller can react to an emptied list.
     */
    public int deleteSelectedAndRefresh() {
        deleteSelected();
        updateSelectionState();
        updateEmptyState();
        return items.size();
    }

    /**
     * Acts only on an empty list, never on null. It hides the bottom bar and edit view and resets
     * the edit text to "编辑", which also takes the click handler out of edit mode because that
     * handler tests this text.
     */
    public void updateEmptyState() {
        if(items != null && items.size() == 0){
            bottomBar.setVisibility(View.GONE);
            editView.setText("编辑");
            editView.setVisibility(View.GONE);
        }
    }
}
