/*
 * Shows one group's projects as selectable tags and keeps their checked flags in step with every
 * group in the shared dataList, allowing at most three checked at once. While loadState is 0, each
 * bind restores checked state, order numbers and the highest number from the like list saved in
 * SpHelper; the first click sets loadState to 1 so later binds use only in-memory flags. Each new
 * check gets the next order number, kept under Constants.num, and setItemChecked recounts
 * checkedCount across all groups for updateConfirmButton. Pressing the confirm button runs
 * saveSelectedIds, which saves the sorted selection, and submits the joined ids through
 * TryPresenter.
 */
package com.teltemex.zhixin.adapter.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.change.AuditionProjectActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.InterestBean;
import com.teltemex.zhixin.bean.login.LoginBean;
import com.teltemex.zhixin.bean.login.RegistBean;

import app.lib.core.mvp.presenter.TryPresenter;
import app.lib.core.util.SpHelper;
import app.lib.core.util.ToastUtils;
import app.lib.core.util.JsonUtils;

import lib.common.text.JoinUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllDetailAdapter extends RecyclerView.Adapter<AllDetailAdapter.ItemViewHolder> {
    public Context context;
    public List<InterestBean.DataBean.ProIdNewListBean> projects;
    /**
     * All groups; counting and saving walk this list rather than projects, so the three-item limit
     * and the saved selection span every group.
     */
    public List<InterestBean.DataBean> dataList;
    /**
     * Highest order number this adapter has given or restored; a new check takes the next number,
     * so num records the order in which projects were chosen.
     */
    public int selectNum=0;
    public final TextView confirmButton;
    /**
     * Stays 0 until the first click on an item; while 0, every bind re-reads the saved like list
     * to restore state.
     */
    public int loadState=0;
    public final AuditionProjectActivity activity;
    public AllDetailAdapter(Context context, List<InterestBean.DataBean.ProIdNewListBean> projects,List<InterestBean.DataBean> dataList, TextView confirmButton,AuditionProjectActivity activity) {
        new ArrayList<>();
        this.context = context;
        this.projects = projects;
        this.dataList=dataList;
        this.confirmButton=confirmButton;
        this.activity=activity;
        selectNum=0;
        // Clearing this group's flags at construction lets the saved like list, read in
        // onBindViewHolder, decide which items start checked.
        resetChecked();

    }

    /**
     * @return 实现RecycleView View的个数（所有item的个数）
     */
    @Override
    public int getItemCount() {
        return projects.size();
    }

    @SuppressLint("NewApi")
    /**
     * @return 保存选中项
     */
    public String saveSelectedIds(){
        // Walks every group in dataList, so projects checked in other groups are included;
        // likelist collects ids in walk order while pListBeans carries id, name and num for
        // saving.
        List<String> likelist=new ArrayList<>();
        List<LoginBean.DataBean.PListBean> pListBeans=new ArrayList<>();
        for (int j=0;j<dataList.size();j++){
            List<InterestBean.DataBean.ProIdNewListBean > project_list=  dataList.get(j).getProject_list();
            for (int i=0;i<project_list.size();i++){
                boolean isckecked=project_list.get(i).isIschecked();
                int id=project_list.get(i).getId();
                String name=project_list.get(i).getName();
                int num=project_list.get(i).getNum();
                if (isckecked){
                    likelist.add(id+"");

                    LoginBean.DataBean.PListBean pListBean=new LoginBean.DataBean.PListBean();
                    pListBean.setId(id);
                    pListBean.setName(name);
                    pListBean.setNum(num);
                    pListBeans.add(pListBean);
                }
            }
        }
        // Sorts ascending by selection order, e.g. nums 3, 1, 2 become 1, 2, 3; List.sort needs
        // API 24, which the NewApi suppression covers.
        pListBeans.sort(new Comparator<LoginBean.DataBean.PListBean>() {
            @Override
            public int compare(LoginBean.DataBean.PListBean o1, LoginBean.DataBean.PListBean o2) {
                return o1.getNum()-o2.getNum();
            }
        });
        String like_json= JsonUtils.toJson(pListBeans);
        // The sorted list replaces the saved like list that onBindViewHolder reads while loadState
        // is 0.
        SpHelper.getInstance(context).putString(Constants.like_list,like_json);
         // Only when something is checked, the last element (highest num, the most recently chosen
         // project) is saved alone under Constants.trial; with nothing checked the earlier trial
         // value is left as it was.
         if (pListBeans.size()>0){
             List<LoginBean.DataBean.PListBean> tvalue=new ArrayList<>();
             tvalue.add(pListBeans.get(pListBeans.size()-1));
             String t_json= JsonUtils.toJson(tvalue);
             SpHelper.getInstance(context).putString(Constants.trial,t_json);
         }
        // The ids follow dataList walk order, not selection order, joined with commas, e.g.
        // "7,12".
        return JoinUtils.join(likelist, ",");
    }
    /**
     * Clears only this group's projects; other groups in dataList keep their flags.
     */
    public void resetChecked(){
        if (projects!=null){
            for (int i=0;i<projects.size();i++){
                projects.get(i).setIschecked(false);
            }
        }
    }
    /**
     * 新建一个内部类ViewHolder
     * 注意： 该内部类要继承 RecyclerView.ViewHolder
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView titleView;

        public ItemViewHolder(View view) {
            super(view);
            //绑定控件
            container = view.findViewById(R.id.container);
            titleView = view.findViewById(R.id.text);

            //view的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null)
                        onItemListener.onItemClick(v, getLayoutPosition(), projects.get(getLayoutPosition()).getName());
                }
            });
        }

    }

    /**
     * 自定义接口，用于回调点击事件
     */
    public interface OnItemListener {
        void onItemClick(View view, int position, String str);
    }

    /**
     * 自定义点击事件的变量
     */
    public OnItemListener onItemListener;

    /**
     * 自定义点击事件变量的set方法
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    /**
     * 创建ViewHolder
     * 返回 一个自定义的RecyclerView.ViewHolder内部类
     */
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the item the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        return new ItemViewHolder(view);
    }

    public void showError(String err){
        // Errors containing Constants.hostError are replaced by a fixed network message; any other
        // text is shown as it is.
        if (err.contains(Constants.hostError)){
            ToastUtils.show(activity,"网络不可用,请检查网络");
        }else{
            ToastUtils.show(activity,err);
        }
    }
    /**
     * Number of checked projects across all groups, recomputed by setItemChecked and at the start
     * of each click.
     */
    public int  checkedCount;
    @Override
    /*
     * 自定义绑定函数，该类完成对数据的绑定
     * 逻辑已包含控件复用的逻辑
     */
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        // Captured so the click listener can find this project by id in every group.
        final int id=projects.get(position).getId();

        holder.titleView.setText(projects.get(position).getName());

        if(loadState==0){
            String like_list_json=SpHelper.getInstance(context).getString(Constants.like_list);
            List<LoginBean.DataBean.PListBean> list=JsonUtils.fromJsonList(like_list_json, LoginBean.DataBean.PListBean.class);
            //设置已有数据的选中状态
            if (list!=null&&list.size()>0){
                for (int i=0;i<list.size();i++){
                    // A saved entry with this id marks the project checked in dataList and
                    // projects and copies its saved num; selectNum is raised to the largest saved
                    // num and stored, so new checks continue after restored ones, e.g. saved nums
                    // 1 and 2 give selectNum 2 and the next check gets 3.
                    if (id==list.get(i).getId()){
                        holder.titleView.setTextColor(Color.parseColor(""));
                        holder.container.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
                       setItemChecked(id,1);
                        projects.get(position).setIschecked(true);
                        int num=list.get(i).getNum();
                        if (selectNum<num){
                            selectNum=num;
                            SpHelper.getInstance(context).putString(Constants.num, selectNum+"");
                        }
                        projects.get(position).setNum(list.get(i).getNum());
                        updateConfirmButton();
                    }
                }
            }else{
                // With no saved list, the current selectNum (0 on a fresh adapter) is stored so
                // Constants.num is not empty when a click reads it.
                SpHelper.getInstance(context).putString(Constants.num, selectNum+"");
            }

        }



        // Recreated on every bind so it captures this position and id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //计算之前选中的项目总数
                List<Boolean> checklist=new ArrayList<>();
                // Counts the checks from before this click, across every group.
                for (int j=0;j<dataList.size();j++){
                    List<InterestBean.DataBean.ProIdNewListBean > project_list=  dataList.get(j).getProject_list();
                    for (int i=0;i<project_list.size();i++){
                        boolean isckecked=project_list.get(i).isIschecked();
                        if (isckecked){
                            checklist.add(isckecked);
                        }
                    }
                }
                checkedCount=checklist.size();
                // Unchecking: setItemChecked recounts, so checkedCount is now the count after
                // removal and 0 means the last check was removed, which disables the button; the
                // item's num is left and selectNum is not lowered, so numbers are not reused.
                if (projects.get(position).isIschecked()){
                    projects.get(position).setIschecked(false);
                    setItemChecked(id,2);
                    notifyItemChanged(position);

                    if (checkedCount==0){
                        confirmButton.setText("");
                        confirmButton.setBackground(context.getResources().getDrawable(R.drawable.progreyshape));
                        confirmButton.setEnabled(false);
                    }else {
                        updateConfirmButton();
                    }
                }else {
                    // checkedCount is still the count before this click, so a fourth check is
                    // refused with a toast and loadState is left unchanged.
                    if (checkedCount==3){
                        ToastUtils.show(context,"最多可选3个项目");
                        return;
                    }
                    //设置点击项目的选中状态
                    setItemChecked(id,1);
                    // Each group has its own adapter and selectNum, so a stored value replaces the
                    // in-memory one to keep numbering shared across groups.
                    String num_json= SpHelper.getInstance(context).getString(Constants.num);
                    if (TextUtils.isEmpty(num_json)){
                        selectNum=selectNum+1;
                        SpHelper.getInstance(context).putString(Constants.num, selectNum+"");
                    }else{
                        selectNum=Integer.valueOf(num_json);
                    }
                    // Next order number, e.g. stored "2" gives 3, which is saved and set as this
                    // project's num.
                    selectNum=selectNum+1;
                    SpHelper.getInstance(context).putString(Constants.num, selectNum+"");
                    projects.get(position).setNum(selectNum);
                    projects.get(position).setIschecked(true);
                    notifyItemChanged(position);

                  updateConfirmButton();
                }

                // From here on binds skip the saved-list restore.
                loadState=1;
            }
        }
        );
        // Runs after the restore above, so items restored on this bind are already drawn as
        // checked.
        if (projects.get(position).isIschecked()){
            holder.titleView.setTextColor(Color.parseColor(""));
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        }else {
            holder.titleView.setTextColor(Color.parseColor(""));
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.test_back));
        }

        // Every bind of every adapter using this button replaces its listener; because
        // saveSelectedIds walks the whole dataList, whichever adapter set it last sends the same
        // selection.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved token goes in the Authorization header, and like_pid carries the
                // comma-joined ids; saveSelectedIds also saves the selection locally before the
                // request is sent.
                String token=SpHelper.getInstance(context).getString(Constants.token);
                Map<String,Object> headers=new HashMap<>();
                headers.put("Authorization",token);

                Map<String,Object> params=new HashMap<>();
                params.put("like_pid",saveSelectedIds());

                // This adapter is handed to the presenter; onResult below closes the activity on a
                // RegistBean with err 0.
                TryPresenter tryPresenter=new TryPresenter(AllDetailAdapter.this);
                tryPresenter.submitLikeProjects(headers,params);
            }
        });
    }

    public void updateConfirmButton(){
        // Shows the count followed by "/3)", e.g. 2 gives "2/3)", and enables the button.
        confirmButton.setText(""+checkedCount+"/3)");
        confirmButton.setBackground(context.getResources().getDrawable(R.drawable.new_red_shape));
        confirmButton.setEnabled(true);
    }

    public void onError(String err) {
        showError(err);
    }


    /**
     * Any other object or a nonzero err leaves the activity open.
     */
    public void onResult(Object object) {
        if (object instanceof RegistBean) {
          RegistBean  registBean = (RegistBean) object;
            if (registBean.getErr() == 0){
                activity.finish();
            }
        }
    }

    /**
     * ifChecked 1 checks and any other value unchecks; matching is by id in every group, so the
     * same id in two groups changes in both.
     */
    public void setItemChecked(int id,int ifChecked){
        for (int j=0;j<dataList.size();j++){
            List<InterestBean.DataBean.ProIdNewListBean > project_list=  dataList.get(j).getProject_list();
            for (int i=0;i<project_list.size();i++){
                if (id==project_list.get(i).getId()){
                    if (ifChecked==1){
                        project_list.get(i).setIschecked(true);
                    }else{
                        project_list.get(i).setIschecked(false);
                    }
                }
            }
            dataList.get(j).setProject_list(project_list);
        }
        // The count is taken after the change, so callers see the new total.
        List<Boolean> checklist=new ArrayList<>();
        for (int j=0;j<dataList.size();j++){
            List<InterestBean.DataBean.ProIdNewListBean > project_list=  dataList.get(j).getProject_list();
            for (int i=0;i<project_list.size();i++){
                boolean isckecked=project_list.get(i).isIschecked();
                if (isckecked){
                    checklist.add(isckecked);
                }
            }
        }
        checkedCount=checklist.size();
    }

}
