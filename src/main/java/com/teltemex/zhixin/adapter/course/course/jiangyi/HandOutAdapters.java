/*
 * RecyclerView adapter for groups of handout files, with one row per JiangYiBean and a parallel
 * list of Boolean check states indexed by position. When manageText reads "取消", a row tap toggles
 * its check state and refreshes the count and select-all controls. Otherwise a tap opens
 * JiangYiDetailActivity, and a long press checks the row and opens a delete dialog. Deleting
 * matches the checked rows' file names against completed Aria downloads, cancels those tasks,
 * deletes the local files and removes the rows and their states together. updateSelectionCount and
 * updateEmptyState then sync the hosting screen's count text, select-all box and bottom bar.
 */
package com.teltemex.zhixin.adapter.course.course.jiangyi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsNormalTarget;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.course.jiangyi.JiangYiDetailActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.JiangYiBean;

import lib.common.core.prefs.PrefsHelper;
import lib.download.core.util.TaskValidator;
import lib.download.core.util.DownloadFileCleaner;

import java.util.ArrayList;
import java.util.List;

/**
 *讲义-适配器
 */
public class  HandOutAdapters extends RecyclerView.Adapter {
  /**
   * Used for inflating rows and the dialog, loading drawables, starting the detail screen, reading
   * prefs and addressing Aria.
   */
  public Context context;
  /**
   * Mutated in place by deleteSelected, which removes checked rows, so the caller's list shrinks
   * too.
   */
  public List<JiangYiBean> items;
  //位置和状态绑定
  public List<Boolean> checkedStates = new ArrayList<Boolean>();
  /**
   * Views owned by the hosting screen; only updateSelectionCount and updateEmptyState write to
   * them.
   */
  public final CheckBox selectAllBox;
  public final TextView selectAllText;
public final TextView numCount;
  public final RelativeLayout bottomLayout;
  /**
   * Its text selects the row behaviour: "管理" enables long-press delete, "取消" turns taps into
   * selection toggles.
   */
  public final TextView manageText;
  public  boolean editMode;//是否处于编辑状态，为true时显示选择框

  //选中要删除的讲义数据
  public List<JiangYiBean.DetailBean>detailBeans=new ArrayList<>();

  /**
   * checkedStates gets one false per item, and every later lookup by item index relies on both
   * lists staying the same length; a null items list leaves checkedStates empty.
   */
  public HandOutAdapters(Context context, List<JiangYiBean> items,
                         CheckBox selectAllBox,
                         final TextView selectAllText,
                         TextView numCount, String editMode,TextView manageText,RelativeLayout relativeLayout) {
    this.context = context;
    this.items = items;
    this.selectAllBox=selectAllBox;
    this.selectAllText=selectAllText;
    this.numCount=numCount;
    this.bottomLayout=relativeLayout;
    this.manageText=manageText;
    //根据listView的长度初始化全部位置为未选择
    if (items!=null) {
      for (int i = 0; i < items.size(); i++) {
        checkedStates.add(false);
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(context).inflate(R.layout.item_hand_out, null);

    return new HandOutViewHolder(root);
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    // Every listener below captures this bind-time position and indexes items and checkedStates
    // with it.
    final String fileTitle=items.get(position).getName();
    final int count=items.get(position).getNum();

    final HandOutViewHolder viewHolder = (HandOutViewHolder) holder;

    viewHolder.nameText.setText(fileTitle);
    viewHolder.numText.setText("共"+count+"个");
    // The listener is attached before the setChecked call further down, so that call fires it with
    // the value already stored and the state is unchanged.
    viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            checkedStates.set(position, b);
        }
    });
    viewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        //只用于未进入编辑状态时起作用
        if(manageText.getText().equals("管理")){
          //获得选中或不选中
          checkedStates.set(position, !viewHolder.checkBox.isChecked());
          viewHolder.checkBox.setChecked(checkedStates.get(position));
          showDeleteDialog();
        }
        return true ;
      }

    });

    viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          final JiangYiBean bean = items.get(position);
            //只用于点击“编辑”按钮时起作用
            if(manageText.getText().equals("取消")){
                //获得选中或不选中
                checkedStates.set(position, !viewHolder.checkBox.isChecked());
                if(checkedStates.get(position)){
                    viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.fragment_note_combox_selected));
                }else{
                    viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.fragment_note_combox_default));
                }
                viewHolder.checkBox.setChecked(checkedStates.get(position));
                //显示选择数量
                updateSelectionCount();
            }else{
                //没选择编辑时的跳转
                Intent intent = new Intent(context, JiangYiDetailActivity.class);
                intent.putExtra("list", bean);
                context.startActivity(intent);
            }
        }
    });

    // Holders are recycled, so the checkbox look is always restored from checkedStates rather than
    // kept from the previous row.
    if (checkedStates.get(position)) {
      viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.fragment_note_combox_selected));
    } else {
      viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.fragment_note_combox_default));
    }
    viewHolder.checkBox.setChecked(checkedStates.get(position));


    // Hiding the box outside edit mode keeps the stored states; they only change through clicks or
    // the select and deselect calls.
    viewHolder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);

  }

  /**
   *
   * @return 返回点击了多少个
   */
  public int updateSelectionCount() {
    // Counts true entries; for three items with states [true,false,true] it shows "共2个" and sets
    // the select-all box to "全选" and unchecked. With all three true it shows "取消" and checked. An
    // empty list also gives 0 == 0 and takes the "取消" branch, which updateEmptyState then resets.
    int selectedCount = 0;
    if (checkedStates != null) {
      selectedCount = 0;
      for (int i = 0; i < checkedStates.size(); i++) {
        if (checkedStates.get(i)) {
          selectedCount++;
        }
      }
    }
    numCount.setText("共" + selectedCount + "个");
    if (items.size() == selectedCount) {
      this.selectAllText.setText("取消");
      selectAllBox.setChecked(true);
      selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.fragment_note_combox_selected));
    } else {
      this.selectAllText.setText("全选");
      selectAllBox.setChecked(false);
      selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.fragment_note_combox_default));
    }
    return selectedCount;
  }

  /**
   * Looks up the checkbox, the name and count texts and the clickable row layout from
   * item_hand_out once per holder.
   */
  public static class HandOutViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public TextView nameText;
    public LinearLayout itemLayout;
    public TextView numText;

    public HandOutViewHolder(View root) {
      super(root);
      checkBox = root.findViewById(R.id.item_hand_out_cb);
      nameText = root.findViewById(R.id.item_hand_out_tv_name);
      itemLayout = root.findViewById(R.id.item_layout);
      numText = root.findViewById(R.id.item_hand_out_tv_num);
    }
  }
  //全选与反选
  public void setAllChecked(boolean isCheck) {
    // Bounded by items.size, so it depends on checkedStates being at least as long as items.
    for (int i = 0; i < items.size(); i++) {
      checkedStates.set(i, isCheck);
    }
  updateSelectionCount();
  }

  //全选
  public void selectAll() {
    // notifyDataSetChanged rebinds every row so visible checkboxes pick up the new states.
    setAllChecked(true);
    notifyDataSetChanged();
  }

  //维护进入编辑的状态
  public void setEditMode(boolean isInEditMode) {
    // Rebinding applies the new visibility to every row.
    editMode = isInEditMode;

    this.notifyDataSetChanged();
  }

  /**
   * Same as selectAll but clears every state; the dialog uses it for both of its cancel paths.
   */
  public void deselectAll() {
    setAllChecked(false);
    notifyDataSetChanged();
  }
  /**
   * 展示删除弹框
   */
  public void showDeleteDialog() {
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_tip, null);
      // The dialog is built with a custom layout, so its buttons are looked up from the inflated
      // view rather than set through the builder.
      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
      builder.setView(view);
      final AlertDialog dialog = builder.create();
      // Back or a tap outside clears the long-pressed row too, as the cancel button does.
      dialog.setOnCancelListener(d -> deselectAll());
      Button allDeleteBtn = view.findViewById(R.id.dialog_delete_tip_btn_delete);
      // This button closes the dialog without deleting and clears all selections, including the
      // long-pressed row.
      Button commitBtn = view.findViewById(R.id.dialog_delete_btn_cammit);
      commitBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              deselectAll();
              dialog.dismiss();
          }
      });
      // Only this button runs the deletion, then closes the dialog.
      allDeleteBtn.setOnClickListener(new View.OnClickListener() {



        @Override
        public void onClick(View v) {
            dismissAndRefresh(dialog, v);
        }

      });
      dialog.show();
      // Makes the dialog window transparent so only the inflated layout's own background is drawn.
      dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
  }
  /**
   * 刷新当前页面
   *
   * @param dialog 当前页面弹框
   * @param v      被点击的删除按钮
   */
  private void dismissAndRefresh(final AlertDialog dialog, View v) {

      //删除选中项并刷新列表
      deleteAndRefresh();

      dialog.dismiss();
    }

  /**
   * 删除选中的讲义，并更新选择数量和空列表状态
   */
  public void deleteAndRefresh() {
    // Deletion runs first so the count and the empty check read the already shortened lists.
    deleteSelected();
    updateSelectionCount();
    updateEmptyState();
  }

  /**
   * 删除讲义
   *
   * @return 删除后展示的列表的长度
   */
  public int deleteSelected() {
    //要取消的下载任务
    List<AbsEntity> absEntities =new ArrayList<>();
    // Lists every completed download Aria has recorded; the adapter itself is passed as the
    // receiver object.
    List<DownloadEntity> completeTask = Aria.download(this).getAllCompleteTask();
    // Cleared on each call so it holds only the detail entries of the rows checked now.
    detailBeans.clear();
    // With a non-null completed list, matching tasks are cancelled before local files go;
    // otherwise the branch further down deletes only local files and rows.
    if (items!=null && completeTask!=null ) {
      //决定要删除集合中的哪些list
      for (int i = 0; i < items.size(); i++) {
        if (checkedStates.get(i)!=null&&checkedStates.get(i)) {
          //讲义任务集合
          List<JiangYiBean.DetailBean> detailBeans1 = items.get(i).getDetailBeans();
          if(detailBeans1!=null) {
            detailBeans.addAll(detailBeans1);//全部讲义include
          }
        }
      }
      String fileTitle = "";
      // Both loops pair entries by bare file name, the text after the last "/"; "a/b/c.pdf" gives
      // "c.pdf", and a name with no "/" is used whole. The first branch compares with getFileName,
      // the second with the last segment of getFilePath. A task can be added more than once if
      // several detail entries share its name.
      if(detailBeans.size()<completeTask.size()){
        for(int indexDetail=0;indexDetail<detailBeans.size();indexDetail++){
          String title1 = detailBeans.get(indexDetail).getFilename();
            fileTitle = title1.substring(title1.lastIndexOf("/") + 1);
            for(int index=0;index<completeTask.size();index++){
              //数据库里的文件名
              String fileName = completeTask.get(index).getFileName();
              if(fileTitle.equals(fileName)){
                  absEntities.add(completeTask.get(index));
              }

            }
        }


      }else{
        for (int i = 0; i < completeTask.size(); i++) {
          //数据库里的文件路径
          String filePath = completeTask.get(i).getFilePath();
          DownloadEntity entity = completeTask.get(i);

          for(int j=0;j<detailBeans.size();j++)  {
            //讲义的文件名
            String mfileTitle = detailBeans.get(j).getFilename();
            fileTitle =mfileTitle.substring(mfileTitle.lastIndexOf("/") + 1);

            //比较文件路径中的文件名
            if (filePath.substring(filePath.lastIndexOf("/") + 1).equals(fileTitle)) {

              //讲义任务集合
              absEntities.add(entity);
            }
          }

        }

      }


      for (AbsEntity entity : absEntities) {
        String message = "delete: " + entity;


        // Each matched task is cancelled through cancelTask, which may skip it after its own
        // checks.
        cancelTask(entity);
      }


      // Student id and class type are read once here and passed with each file name to the
      // cleaner.
      String stu_id= PrefsHelper.getInstance(context).getString(Constants.stu_id);
      String class_type= PrefsHelper.getInstance(context).getString(Constants.class_type);
      String urlPath=context.getExternalFilesDir("").getAbsolutePath()+"/JiangYi/"+stu_id+"/"+class_type+"/";
      int num=0;
      //删除当前列表上的数据
      for (int i = 0; i < items.size(); i++) {
        if (checkedStates.get(i)!=null && checkedStates.get(i)) {
          //本地页面讲义数据集合
          List<JiangYiBean.DetailBean> detailBeans1 = items.get(i).getDetailBeans();
          String title = items.get(i).getName();
          if (detailBeans1!=null) {

              for(int j=0;j<detailBeans1.size();j++){
                  String mfileTitle = detailBeans1.get(j).getFilename();
                  fileTitle = mfileTitle.substring(mfileTitle.lastIndexOf("/") + 1);
                  // Removes the local copy for this student, class type, group name and file name.
                  DownloadFileCleaner.deleteFile(stu_id,class_type,title,fileTitle);

              }

            }

          //删除当前列表上的数据
          items.remove(i);
          checkedStates.remove(i);
          num++;
          i--;
        }
      }

      // num counts removed rows; zero means nothing was checked, so only a toast is shown.
      notifyDataSetChanged();
      //选中0个，就提示
      if (num==0){
        Toast.makeText(context,"没有选中的要删除的数据",Toast.LENGTH_SHORT).show();
      }

    }else if(items!=null){
      int num=0;
      for(int i=0;i<items.size();i++){
        if(checkedStates.get(i)!=null && checkedStates.get(i)){

          List<JiangYiBean.DetailBean> detailBeans1 = items.get(i).getDetailBeans();
          String title = items.get(i).getName();
          String fileTitle="";
            String stu_id= PrefsHelper.getInstance(context).getString(Constants.stu_id);
            String class_type= PrefsHelper.getInstance(context).getString(Constants.class_type);
          if (detailBeans1!=null) {
              for(int j=0;j<detailBeans1.size();j++){
                  String mfileTitle = detailBeans1.get(j).getFilename();
                  fileTitle = mfileTitle.substring(mfileTitle.lastIndexOf("/") + 1);
                  DownloadFileCleaner.deleteFile(stu_id,class_type,title,fileTitle);

              }

            }

          //删除当前列表上的数据
          items.remove(i);
          checkedStates.remove(i);
          num++;
          i--;
        }
      }

      notifyDataSetChanged();
      //选中0个，就提示
      if (num==0){
        Toast.makeText(context,"没有选中的要删除的数据",Toast.LENGTH_SHORT).show();
      }
    }
    // Returns how many rows remain after deletion.
    return items.size();

    }


  /**
   * Acts only on an empty list: hides the bottom bar and resets the select-all box that
   * updateSelectionCount had set to checked for 0 selected of 0.
   */
  public void updateEmptyState() {
      //列表中没有要展示数据时
      if (items!=null&&items.size() == 0) {
          bottomLayout.setVisibility(View.GONE);
          selectAllBox.setChecked(false);
          selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.fragment_note_combox_default));
      }
    }
    /**
     * 取消下载任务
     */
    public final void cancelTask(AbsEntity entity) {
      //未通过校验的任务不取消
      if (!TaskValidator.isValid(entity)) {
          return;
      }
      AbsNormalTarget target;
      int type = entity.getTaskType();
      if (type == ITaskWrapper.D_HTTP) {
          target = Aria.download(context).load(entity.getId());
      } else if (type == ITaskWrapper.DG_HTTP) {
          target = Aria.download(context).loadGroup(entity.getId());
      } else if (type == ITaskWrapper.D_FTP) {
          target = Aria.download(context).loadFtp(entity.getId());
      } else if (type == ITaskWrapper.D_FTP_DIR) {
          target = Aria.download(context).loadFtpDir(entity.getId());
      } else if (type == ITaskWrapper.M3U8_VOD) {
          target = Aria.download(context).load(entity.getId());
      } else {
          return;
      }
      // Passes true to cancel on the loaded target.
      target.cancel(true);
  }


}
