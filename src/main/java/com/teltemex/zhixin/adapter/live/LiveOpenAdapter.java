package com.teltemex.zhixin.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.live.LiveOpenBean;
import com.teltemex.zhixin.bean.live.LiveOpenListSortBean;

import java.util.List;

public class LiveOpenAdapter extends RecyclerView.Adapter {
    public List<LiveOpenListSortBean> sortList;
    public Context context;
    public final Activity activity;
    public LiveOpenAdapter(List<LiveOpenListSortBean> sortList, Context context, Activity activity){
        this.sortList=sortList;
        this.context=context;
        this.activity=activity;

    }

    @Override
    public int getItemCount() {
        // sortList must be non-null; edits to it show only after the caller notifies the adapter.
        return sortList.size();
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Valid because onCreateViewHolder only creates OpenViewHolder.
        OpenViewHolder myHolder=(OpenViewHolder)holder;
        //日期
        String time=sortList.get(position).getTime();
        // The text before the first "年" must be a decimal year, and a "年" must be present.
        // Otherwise Integer.valueOf or date[1] throws out of onBindViewHolder. A time like
        // "YYYY年MM月DD日" splits into the year and "MM月DD日".
        String[] date = time.split("年");
        boolean sameYear= DateUtil.isSameYear(Integer.valueOf(date[0]));
        boolean istoday=DateUtil.isTodayChinese(time);
        String monthDay=date[1];
        // A title from another year shows the whole time string. A same-year title shows the today
        // label when it is today, and otherwise the month-day part.
        if (sameYear){
            if (istoday){
                myHolder.titleText.setText("今日直播");
            }else{
                // Only one leading zero is dropped, so "05月06日" becomes "5月06日" and "10月06日" is
                // left as is.
                if (monthDay.startsWith("0")){
                    myHolder.titleText.setText(monthDay.substring(1));
                }else{
                    myHolder.titleText.setText(monthDay);
                }
            }

        }else{
            myHolder.titleText.setText(time);
        }

        List<LiveOpenBean.ListBean> list=sortList.get(position).getList();
        //第二层数据--课程列表
        if (list!=null){
            // A fresh adapter and layout manager on each bind keep recycled rows from showing
            // another group's sessions.
            LiveOpenTwoAdapter adapter=new LiveOpenTwoAdapter(list,context,activity);
            myHolder.listView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            myHolder.listView.setAdapter(adapter);
            adapter.setListener(new LiveOpenTwoAdapter.TwoAdapterListener() {

            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list,parent,false);
        return new OpenViewHolder(itemView);
    }

    public final class OpenViewHolder extends RecyclerView.ViewHolder{

        public TextView titleText;
        public RecyclerView listView;
        public OpenViewHolder(View view){
            super(view);
            // The title uses the live_time view; the layout's live_date view is never set by this
            // adapter.
            titleText=view.findViewById(R.id.live_time);
            listView=view.findViewById(R.id.docker_list);

        }
    }

    //自定义接口
    public void setOnItemClickListener(OpenItemClickListener listener) {

    }

    public interface OpenItemClickListener{

    }
}
