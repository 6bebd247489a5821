/*
 * Shows one row per group, each with a name and a MultiLineChooseLayout of that group's subject
 * names. When a row is bound, one or more chips are preselected: the first chip if selectMode is
 * 1, otherwise every chip whose subject id equals the id saved in preferences under
 * Constants.courseSelectSid. A chip tap stores its chip index in selectedPosition and passes it on
 * to the listener set through setOnItemClickListener, so that listener must be set before the user
 * can tap.
 */
package com.teltemex.zhixin.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefsHelper;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseSubjectAllAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps this list by reference, so getItemCount reads its current size on every
     * call.
     */
    public List<CourseProlistBean.DataBean> dataList;
    public Context context;
    /**
     * A value of 1 preselects the first chip of each row. Any other value, including the default
     * 0, preselects the chips that match the saved subject id.
     */
    public int selectMode;
    public int groupType;
    /**
     * Holds a chip index within a row, not a row position, and every row writes to this one shared
     * field.
     */
    public int selectedPosition;
    public OnSubjectClickListener onItemClickListener;

    public CourseSubjectAllAdapter(List<CourseProlistBean.DataBean> dataList, Context context, int groupType) {
        this.dataList = dataList;
        this.context=context;
        this.groupType=groupType;
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Overwritten on each bind, so it always points to the holder bound most recently, not to any
     * particular row.
     */
    public SubjectViewHolder boundHolder;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        boundHolder =(SubjectViewHolder) holder;
        String name= dataList.get(position).getName();
        boundHolder.nameView.setText(name);
        List<CourseProlistBean.DataBean.SubjectListBean> subjects=dataList.get(position).getSubject_list();
        List<String> subjectNames=new ArrayList<>();
        // The names keep the order of subjects, so chip index i stands for subjects.get(i).
        for(int i=0;i<subjects.size();i++){
            subjectNames.add(subjects.get(i).getS_name());
        }
        boundHolder.chooseLayout.setList(subjectNames);

        if(selectMode==1){
            boundHolder.chooseLayout.selectItem(0);
        }else {
            // 选中与已保存科目 id 相同的项
            String id= PrefsHelper.getInstance(context).getString(Constants.courseSelectSid);
            // selectItem is called for each matching index. A row with no match gets no call.
            for(int i=0;i<subjects.size();i++){
                // The match is made as text, so a saved value "12" matches a subject whose s_id is
                // 12.
                if(id.equals(String.valueOf(subjects.get(i).getS_id()))){
                    boundHolder.chooseLayout.selectItem(i);
                }
            }
        }

        boundHolder.chooseLayout.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                // Here position is the chip index and hides the row position of the outer method.
                selectedPosition=position;
                onItemClickListener.onItemSelected(position,text);
            }
        });
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allsubject, parent, false);
        return new SubjectViewHolder(view);
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final MultiLineChooseLayout chooseLayout;
        public SubjectViewHolder(View view) {
            super(view);
            nameView  = view.findViewById(R.id.item_name);
            chooseLayout = view.findViewById(R.id.multi_layout);
        }
    }

    public interface OnSubjectClickListener {
        public void onItemSelected(int position, String text);
    }
    public void setOnItemClickListener(OnSubjectClickListener listener){
        onItemClickListener=listener;
    }

}
