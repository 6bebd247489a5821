/*
 * Lists the user's collected-course entries with a multi-select edit mode for deleting them, plus
 * a trailing footer row. checkedList holds one flag for each dataList entry at the same index, and
 * every selection method reads or writes it by that index. refreshSelectedCount turns the flags
 * into the delete button's label and enabled state and the select-all text. deleteSelected posts
 * the selected ids to the server, and only on a response with code 0 does it remove those rows
 * from both lists on the UI thread. It then refreshes the counts and, once the list is empty,
 * closes the activity after one second.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.course.CollectCourseListActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.my.CollListBean;
import com.teltemex.zhixin.model.ApiServiceManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CollectCourseListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Filled with one false per entry by the constructor. deleteSelected keeps it aligned with
     * dataList by removing from both lists at the same index.
     */
    public List<Boolean> checkedList = new ArrayList<>();
    public List<CollListBean.DataBean> dataList;
    /**
     * Only decides whether the check icons are visible on bind; row taps decide whether to toggle
     * by reading the edit button's text instead.
     */
    public boolean editMode;
    public TextView deleteButton;
    public TextView selectAllButton;
    public TextView editButton;
    public CollectCourseListActivity activity;
    public RelativeLayout bottomBar;

    /**
     * The buttons and the bottom bar belong to the activity's layout, and this adapter changes
     * their text, enabled state and visibility directly.
     */
    public CollectCourseListAdapter(CollectCourseListActivity activity,List<CollListBean.DataBean> dataList, Context ctx,
                                    TextView editButton, TextView selectAllButton, TextView deleteButton,
                                    RelativeLayout bottomBar) {
        this.dataList = dataList;
        this.context = ctx;
        this.editButton = editButton;
        this.selectAllButton = selectAllButton;
        this.deleteButton = deleteButton;
        this.bottomBar = bottomBar;
        this.activity = activity;
        if (dataList != null){
            for (int i = 0; i < dataList.size(); i++) {
                checkedList.add(false);
            }
        }

    }

    //删除
    public void deleteSelected(){
        // Joins the coll_sid values of the selected entries with commas. For example, selected ids
        // 12 and 40 give "12,40", and an empty selection sends an empty string.
        StringBuilder deleteIds = new StringBuilder();

        for (int i = 0; i < dataList.size(); i++) {
            if(checkedList.get(i) == null){
                continue;
            }

            if(checkedList.get(i)){
                if(deleteIds.length() == 0){
                    deleteIds.append(dataList.get(i).getColl_sid());
                }else{
                    deleteIds.append("," + dataList.get(i).getColl_sid());
                }
            }
        }

        // The stored token is sent unchanged as the Authorization header.
        String token = PrefsHelper.with(context).read(Constants.token);

        OkHttpClient mOkHttpClient = ApiServiceManager.backend(new OkHttpClient.Builder()).build();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JsonObject object = new JsonObject();
        // The body takes the form {"play_ids":"12,40"}.
        object.addProperty("play_ids",deleteIds.toString());
        RequestBody body = RequestBody.create(JSON, object.toString());
        Request request = new Request.Builder()
                .url(HttpUrl.parse("https://stuapi.course-app.example/stu-center/collect_course/del").newBuilder().build())
                .addHeader("Authorization", token)
                .post(body)
                .build();

        // enqueue runs the callback off the main thread, so every list and view change below is
        // posted through runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String strResult = response.body().string();

                Gson gson = new Gson();
                GlobalBean globalBean = gson.fromJson(strResult, GlobalBean.class);

                // Only code 0 counts as success; any other code leaves both lists and the
                // selection unchanged.
                if(globalBean.getCode() == 0){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    int totalDelete = 0;

                    // Walks forward and steps i back after each removal, so the entry that slides
                    // into slot i is checked too. For example, flags [true, true, false] remove
                    // index 0 twice and stop with [false], giving totalDelete 2.
                    for (int i = 0; i < dataList.size(); i++) {
                        if(checkedList.get(i) == null){
                            continue;
                        }

                        if(checkedList.get(i)){
                            totalDelete++;
                            dataList.remove(i);
                            checkedList.remove(i);
                            i--;
                        }
                    }
                    // Copied into a final local so that the nested runnable can read it.
                    final int count = totalDelete;


                    // Runs on the UI thread after the current runnable ends, so the redraw and the
                    // nothing-selected toast come after the counts are refreshed below.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                            if(count == 0){
                                Toast.makeText(context,"没有选中的要删除的数据",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // refreshSelectedCount posts its own UI update, so it is safe to call here.
                    refreshSelectedCount();
                    // Called after removal, so its empty check sees the new size.
                    onListEmpty();
                        }
                    });
                }
            }

        });
    }

    /**
     * Does nothing unless the list exists and has no entries. In that case, after 1000 ms it hides
     * the bottom bar, resets the edit button to "编辑" and hides it, then finishes the activity.
     */
    public void onListEmpty() {
        if(dataList != null && dataList.size() == 0){
            bottomBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomBar.setVisibility(View.GONE);
                    editButton.setText("编辑");
                    editButton.setVisibility(View.GONE);
                    activity.finish();
                }
            },1000);
        }
    }

    /**
     * 刷新选择数据
     */
    public int refreshSelectedCount(){
        // Counts the true flags; the result drives both the delete label and the select-all
        // comparison.
        int count = 0;
        if(checkedList != null){
            for (int i = 0; i < checkedList.size(); i++) {
                if(checkedList.get(i)){
                    count++;
                }
            }
        }
        final int checkedCount = count;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, 2 selected gives "删除(2)" with the button enabled and the deep
                // colour, while 0 selected gives plain "删除" with the button disabled and the thin
                // colour.
                if(checkedCount > 0){
                    deleteButton.setText("删除(" + checkedCount + ")");
                    deleteButton.setEnabled(true);
                    deleteButton.setTextColor(context.getResources().getColor(R.color.datadeepprogressbar));
                }else{
                    deleteButton.setText("删除");
                    deleteButton.setEnabled(false);
                    deleteButton.setTextColor(context.getResources().getColor(R.color.datathinprogressbar));
                }

                // Shows "取消全选" when every entry is selected. An empty list with 0 checked also
                // matches, because 0 == 0.
                if(dataList.size() == checkedCount){
                    selectAllButton.setText("取消全选");
                }else{
                    selectAllButton.setText("全选");
                }
            }
        });

        // The count is computed on the calling thread, so it is returned before the posted label
        // change may have run.
        return count;

    }

    /**
     * 设置全选状态
     * @param checked
     */
    public void setAllChecked(boolean checked){
        // Indexes by dataList size, so checkedList must be at least as long as dataList.
        for (int i = 0; i < dataList.size(); i++) {
            checkedList.set(i, checked);
        }
        refreshSelectedCount();
    }

    /**
     * 全选
     */
    public void selectAll(){
        setAllChecked(true);
        // Redraws the rows so that every check icon follows the new flags.
        notifyDataSetChanged();
    }

    /**
     * 设置编辑状态
     */
    public void setEditMode(boolean flag){
        this.editMode = flag;
        // A full redraw is needed because check icon visibility is set only in onBindViewHolder.
        notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    public void deselectAll(){
        setAllChecked(false);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Like the grouped adapter, it adds one slot for the footer after the last entry.
        return this.dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position becomes the footer (type 1); every entry above it uses the default
        // type.
        if(position + 1 == getItemCount()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final CollListBean.DataBean itemBean = dataList.get(position);
            itemHolder.nameView.setText(itemBean.getColl_name());
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Edit mode is detected by the edit button reading "取消" rather than by the
                    // editMode field, so the button text and the field must be changed together.
                    if(editButton.getText().equals("取消")){
                        //传递tag
                        if(itemHolder.checkView.getTag() == null){
                            // With no tag, the stored flag is inverted.
                            checkedList.set(position, !checkedList.get(position));
                        }else{
                            // Otherwise the tag is inverted. The tag is set from the same flag on
                            // bind, so both branches normally flip true to false and false to
                            // true.
                            checkedList.set(position, ((boolean)itemHolder.checkView.getTag()) == true ? false : true);

                        }
                        //判断勾选是否为空
                        final Boolean checked = checkedList.get(position);
                        // A null flag stops here, before the counts and the icon are touched.
                        if(checked == null){
                            return;
                        }
                        //刷新
                        refreshSelectedCount();
                        //勾选图片改变
                        if(checked){
                            // Only this row's icon is updated, with no notify call, so the other
                            // rows are not redrawn.
                            itemHolder.checkView.setImageResource(R.mipmap.icon_checked);
                        }else{
                            itemHolder.checkView.setImageResource(R.mipmap.icon_uncheck);
                        }
                        // The tag is written here and on bind, so it follows the row's current flag.
                        itemHolder.checkView.setTag(checkedList.get(position));
                    }else{
                        // Outside edit mode, the tap goes to the listener if one is set, using the
                        // position from the bind.
                        if(itemClickListener != null){
                            itemClickListener.onItemClick(view, position);
                        }
                    }
                }
            });

            //勾选图片改变
            if(checkedList.get(position)){
                // On bind the icon follows the stored flag, so a recycled row never keeps another
                // entry's check state.
                itemHolder.checkView.setImageResource(R.mipmap.icon_checked);
            }else{
                itemHolder.checkView.setImageResource(R.mipmap.icon_uncheck);
            }
            itemHolder.checkView.setTag(checkedList.get(position));

            // The check icon shows only in edit mode; the stored flags are kept while it is
            // hidden.
            if(editMode){
                itemHolder.checkView.setVisibility(View.VISIBLE);
            }else{
                itemHolder.checkView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Stays null until setOnItemClickListener is called, and row taps outside edit mode then do
     * nothing.
     */
    public OnItemClickListener itemClickListener = null;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The footer is inflated without a parent, just as in the grouped adapter.
            View view = View.inflate(context, R.layout.item_footerview, null);
            return new FooterViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_collect_course_list, parent, false);
            return new CollectCourseListAdapter.ItemViewHolder(view);
        }

    }

    /**
     * Shows only the fixed end-of-list text, with the progress bar and loading text hidden.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public TextView tvLoading;

        public TextView tvFooter;

        public RelativeLayout contentLayout;


        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
            tvLoading = itemView.findViewById(R.id.tv_loading);
            tvFooter = itemView.findViewById(R.id.tv_footer);
            progressBar.setVisibility(View.GONE);
            tvLoading.setVisibility(View.GONE);
            contentLayout = itemView.findViewById(R.id.rl_all);
            tvFooter.setVisibility(View.VISIBLE);
            tvFooter.setText("没有更多了～");
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Holds the name text, the check icon and the clickable row layout that toggles selection.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public ImageView checkView;
        public LinearLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.name_view);
            this.checkView = itemView.findViewById(R.id.iv_check);
            this.itemLayout = itemView.findViewById(R.id.ll_item);
        }
    }

}
