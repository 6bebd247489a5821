/*
 * Lists the files of one folder, with a pdf or doc icon for each, and supports a selection mode
 * for deleting them. The mode is read from the text of manageText: "取消" means selection is active
 * and "管理" means plain browsing, while the editable flag separately decides whether the per-row
 * check marks are visible. checkedStates runs parallel to details, index for index; a tap in
 * selection mode flips one state, repaints its mark and calls updateSelectionState, which
 * refreshes the count and the select-all controls. Confirming the long-press dialog runs
 * deleteSelected, updateSelectionState and hideIfEmpty in that order, and a tap outside selection
 * mode opens the file in a viewer activity.
 */
package com.teltemex.zhixin.adapter.course.course.jiangyi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileUtil;
import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.course.jiangyi.ShowPdfActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.JiangYiBean;
import com.example.aria_jiandan.OpenFileActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JiangYiDetailAdapters extends RecyclerView.Adapter {

    public Context context;
    public List<JiangYiBean.DetailBean> details;
    /**
     * Filled with one false per detail in the constructor; binding, counting and deletion all use
     * the same index in both lists, and deleteSelected removes from both together, so the two
     * lists must stay the same length.
     */
    public List<Boolean> checkedStates = new ArrayList<>();
    public final CheckBox selectAllBox;
    public final TextView selectAllText;
    public final TextView countText;
    /**
     * Picks ShowPdfActivity or OpenFileActivity in openItem, and is passed to deleteSelected,
     * which removes nothing when it is false.
     */
    public boolean courseMode; //是组内
    public List<JiangYiBean.DetailBean> pendingDetails = new ArrayList<>();
    public final RelativeLayout emptyLayout; //没有文件的时候消失
    public final String folder;   //文件夹名称
    public final TextView manageText;

    public JiangYiDetailAdapters(Context context, List<JiangYiBean.DetailBean> details, CheckBox selectAllBox, TextView selectAllText, TextView countText, String folder, TextView manageText, RelativeLayout emptyLayout, boolean courseMode) {
        this.context = context;
        this.details = details;
        this.selectAllBox = selectAllBox;
        this.selectAllText = selectAllText;
        this.countText = countText;
        this.folder = folder;
        this.emptyLayout = emptyLayout;
        this.courseMode = courseMode;
        this.manageText = manageText;
        if (details != null) {
            for (int i = 0; i < details.size(); i++) {
                checkedStates.add(false);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_width and layout_height of the item's root in
        // the XML are not turned into layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_listview_file, null);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String fileName = details.get(position).getFilename();
        FileViewHolder viewHolder = (FileViewHolder) holder;
        //显示文件名和图标
        viewHolder.nameText.setText(fileName);
        // 根据文件类型获取图标
        if (fileName.contains(".pdf")) {
            viewHolder.fileIcon.setImageResource(R.mipmap.file_pdf);
        } else {
            viewHolder.fileIcon.setImageResource(R.mipmap.file_doc);
        }
        // Acts only while manageText reads "管理"; it repaints the mark from the current state and
        // opens the delete dialog, and returning true consumes the press so no click follows it.
        viewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (manageText.getText().equals("管理")) {
                    if (checkedStates.get(position)) {
                        viewHolder.checkMark.setBackground(context.getResources().getDrawable(R.drawable.item_select_true));
                    } else {
                        viewHolder.checkMark.setBackground(context.getResources().getDrawable(R.drawable.item_select_false));
                    }
                    showManageDialog();
                }
                return true;
            }
        });

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips only in selection mode ("取消" shown), before openItem reads it.
                if (manageText.getText().equals("取消")) {
                    checkedStates.set(position, !checkedStates.get(position));
                }

                // Called in both modes; openItem decides from manageText whether to repaint and
                // recount or to open the file.
                openItem(position, viewHolder.checkMark, fileName);
            }
        });

        // Repainted on every bind because holders are recycled and would otherwise keep another
        // row's mark.
        if (checkedStates.get(position)) {
            viewHolder.checkMark.setBackground(context.getResources().getDrawable(R.drawable.item_select_true));
        } else {
            viewHolder.checkMark.setBackground(context.getResources().getDrawable(R.drawable.item_select_false));
        }

        //判断是否显示文件前的复选框
        if (editable) {
            viewHolder.checkMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkMark.setVisibility(View.GONE);
        }
    }

    /**
     * In selection mode the state has already been flipped by the caller, so this only repaints
     * the mark and recounts; otherwise it starts a viewer for the file.
     */
    public final void openItem(int i, ImageView imageView, String name) {
        if (manageText.getText().equals("取消")) {
            if (checkedStates.get(i)) {
                imageView.setBackground(context.getResources().getDrawable(R.drawable.item_select_true));
            } else {
                imageView.setBackground(context.getResources().getDrawable(R.drawable.item_select_false));
            }
            updateSelectionState();
        } else {
            if (courseMode) {
                Intent intent = new Intent(context, ShowPdfActivity.class);
                // The url extra is the four-letter string "null", not a Java null.
                intent.putExtra("url", "null");
                intent.putExtra("name", name);
                intent.putExtra("isCourse", true);
                context.startActivity(intent);
            } else {
                String stu_id = PrefsHelper.getInstance(context).getString(Constants.stu_id);
                String class_type = PrefsHelper.getInstance(context).getString(Constants.class_type);
                // Relative path from stored prefs, e.g. stu_id "7", class_type "2", folder "ch1"
                // and name "a.pdf" give "7/2/ch1/a.pdf".
                String path = stu_id + "/" + class_type + "/" + folder + "/" + name;
                Intent intent = new Intent(context, OpenFileActivity.class);
                intent.putExtra("file", path);
                intent.putExtra("filename", name);
                context.startActivity(intent);
            }
        }
    }

    private void onDeleteConfirmed(AlertDialog dialog, View v) {
        // Recounting after the removal makes the count text and the select-all box match the
        // shorter list, and hideIfEmpty then sees the final size.
        deleteAndRefresh();
        dialog.dismiss();
    }

    public void deleteAndRefresh() {
        deleteSelected(courseMode);
        updateSelectionState();
        hideIfEmpty();
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Acts only when details is non-null and has just become empty: it hides emptyLayout and
     * unchecks the select-all box.
     */
    public void hideIfEmpty() {
        if (details != null && details.size() == 0) {
            emptyLayout.setVisibility(View.GONE);
            selectAllBox.setChecked(false);
            selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.item_select_false));
        }
    }

    /**
     * Read on every bind; setEditable changes it and rebinds all rows so the check marks show or
     * hide together.
     */
    public boolean editable;

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkMark;
        public TextView nameText;
        public RelativeLayout itemLayout;
        public ImageView fileIcon;

        public FileViewHolder(View view) {
            super(view);
            this.checkMark = view.findViewById(R.id.check_mark);
            this.nameText = view.findViewById(R.id.name_text);
            this.itemLayout = view.findViewById(R.id.item_layout);
            this.fileIcon = view.findViewById(R.id.file_icon);
        }
    }

    /**
     * 点击管理的时候显示弹窗
     */
    public void showManageDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_file_manage, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        Button deleteButton = dialogView.findViewById(R.id.yes);
        Button cancel = dialogView.findViewById(R.id.no);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        deleteButton.setOnClickListener(v -> onDeleteConfirmed(dialog, v));
        dialog.show();
        // getWindow is called after show; the transparent window background leaves only the custom
        // layout's own background drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 刷新 已选择 的条数
     */
    public int updateSelectionState() {
        // Counts the true entries in checkedStates, e.g. [true, false, true] gives 2 and the text
        // "共2个".
        int checked = 0;
        if (checkedStates != null) {
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    checked += 1;
                }
            }
        }
        countText.setText("共" + checked + "个");
        // With an empty list, 0 checked equals a size of 0, so the select-all box shows as checked
        // with "取消".
        if (details.size() == checked) {
            selectAllText.setText("取消");
            selectAllBox.setChecked(true);
            selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.item_select_true));
        } else {
            selectAllText.setText("全选");
            selectAllBox.setChecked(false);
            selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.item_select_false));
        }
        return checked;
    }

    /**
     * 设置全部选择或者不选择
     */
    public void setAllChecked(boolean select) {
        // Writes the first details.size() entries of checkedStates, relying on the two lists
        // having equal length.
        for (int i = 0; i < details.size(); i++) {
            checkedStates.set(i, select);
        }
        updateSelectionState();
    }

    public void selectAll() {
        // setAllChecked refreshes the count controls; notifyDataSetChanged then repaints every
        // row's mark.
        setAllChecked(true);
        notifyDataSetChanged();
    }

    public void deselectAll() {
        setAllChecked(false);
        notifyDataSetChanged();
    }

    /**
     * With ask false it returns the current size and deletes nothing. Otherwise each checked entry
     * has its file deleted and is removed from both lists; the i-- before i++ keeps the index on
     * the entry that slid into the gap. Trace [T, T, F]: i=0 removes, giving [T, F] at i=0; that
     * removes again, giving [F]; i=0 is unchecked, i=1 ends the loop, and count is 2.
     */
    public int deleteSelected(boolean ask) {
        if (!ask) {
            return details.size();
        }
        int count = 0;
        int i = 0;
        while (true) {
            if (i >= details.size()) {
                break;
            }
            if (details.get(i) != null && checkedStates.get(i) != null && checkedStates.get(i)) {
                JiangYiBean.DetailBean detail = details.get(i);
                //删除文件
                String path = FileUtil.getPdfDir().getAbsolutePath() + "/" + detail.getFilename();
                File file = new File(path);
                FileUtil.deleteFileOrDir(file);
                count += 1;
                details.remove(i);
                checkedStates.remove(i);
                i--;
            }
            i++;
        }
        notifyDataSetChanged();
        // Shows a toast only when no entry was checked, after the list has already been refreshed.
        if (count == 0) {
            Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
        // Returns the number of entries left after removal.
        return details.size();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
