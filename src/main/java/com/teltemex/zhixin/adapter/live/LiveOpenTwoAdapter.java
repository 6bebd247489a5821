/*
 * Lists one day's live sessions and starts the live-room login when a session that is on air is
 * tapped. onBindViewHolder fills teacher, clock range and video name, then sets the status from
 * is_live and from the minutes left until the start. A tap on an on-air row parses the row's
 * client_url query into params, then readLoginFields pulls roomId, userId and viewerToken from it.
 * startLogin then builds a LoginInfo with a masked display name and a JSON custom UA, and on a
 * successful DWLive login opens LivePlayActivity. Public fields such as teacherName, startAt,
 * endAt and isLive are overwritten by every bind and every tap, so they describe whichever row was
 * touched last.
 */
package com.teltemex.zhixin.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.live.LiveOpenBean;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveOpenTwoAdapter extends RecyclerView.Adapter {
    public List<LiveOpenBean.ListBean> items;
    public Context context;
    public Activity activity;
    public TwoAdapterListener listener;
    /**
     * userId, roomId and viewerToken are set only by readLoginFields and keep their previous
     * values when a key is missing. viewerName is read but LoginInfo receives displayName instead.
     */
    public String userId,roomId,viewerName,viewerToken;
    public String teacherName,stuFile,className,clientUrl;
    public String nickname;
    /**
     * 密码字段
     */
    public String passwordLabel = "密码";

    /**
     * 参数
     */
    public Map<String, String> params;
    public String videoName;
    /**
     * Key lookups in params are exact and case-sensitive, so client_url must use these lowercase
     * names.
     */
    public String userIdKey = "userid";
    public String roomIdKey = "roomid";
    public String viewerNameKey = "viewername";
    /**
     * Unix seconds: they are subtracted from the current time in seconds and formatted by
     * DateUtil.
     */
    public int startAt,endAt;
    public int isLive;
    public LiveOpenTwoAdapter(List<LiveOpenBean.ListBean> items, Context context, Activity activity) {

        // Nickname and student file path are read once here, so later preference changes are not
        // seen by this adapter.
        this.nickname = PrefsHelper.getInstance(context).getString(Constants.nickname);
        this.stuFile = PrefsHelper.getInstance(context).getString(Constants.stu_file);
        this.items = items;
        this.context = context;
        this.activity = activity;

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DetailViewHolder myHolder = (DetailViewHolder) holder;

        //课程
        String  courseName = items.get(position).getCourse_name();
        String   subjectName = items.get(position).getSubject_name();
        //直播状态
        isLive = items.get(position).getIs_live();
        //直播的老师
        teacherName = items.get(position).getTeacher_name();
        myHolder.teacherView.setText(teacherName);
        //直播的时间
        startAt = items.get(position).getStart_at();
        endAt = items.get(position).getEnd_at();
        String startTime = DateUtil.formatClock(startAt);
        String endTime = DateUtil.formatClock(endAt);
        myHolder.timeView.setText(startTime + "-" + endTime);
        //直播的类型
        videoName = items.get(position).getVideo_name();
        myHolder.videoNameView.setText(videoName);
        //获取当前时间的时间戳
        long time = System.currentTimeMillis() / 1000;
        // Seconds since the epoch, narrowed to int so it can be formatted and compared like
        // startAt and endAt.
        int nowDate = new Long(time).intValue();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowtime = new Date();
        // Console output only; it does not affect the row.
        System.out.println("当前时间：" + format.format(nowtime));
        String nowDateTime = DateUtil.formatDateTimeSecond(nowDate);
        String startDateTime = DateUtil.formatDateTimeSecond(startAt);
        String endDateTime = DateUtil.formatDateTimeSecond(endAt);
        String startVsNow = DateUtil.compareDateTime(startDateTime, nowDateTime);
        String nowVsEnd = DateUtil.compareDateTime(nowDateTime, endDateTime);
        //直播状态
        int status = items.get(position).getIs_live();
        int secondsApart = Math.abs(nowDate - startAt);

        // Clearing the listener first keeps a recycled holder that last showed an on-air row from
        // staying tappable after it is rebound to an upcoming row.
        myHolder.itemView.setOnClickListener(null);
        // 0 means on air and 1 means upcoming; any other value sets no status text.
        if (status == 0) {
            myHolder.statusView.setText("正在直播");
            myHolder.statusView.setTextColor(context.getResources().getColor(R.color.colorText1));
            // The subject view is hidden only when both names are empty. Otherwise it shows
            // subjectName, which may itself be empty.
            if (TextUtils.isEmpty(subjectName) && TextUtils.isEmpty(courseName)) {
                myHolder.subjectView.setVisibility(View.GONE);
            } else {
                myHolder.subjectView.setVisibility(View.VISIBLE);
                myHolder.subjectView.setText(subjectName);
            }
            // Runs at bind time, so it stores whatever userId and roomId the last tap left, or
            // null before any tap.
            saveLiveInfo();
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when the row was bound.
                    LiveOpenBean.ListBean listBean = items.get(position);
                    className = listBean.getVideo_name();
                    clientUrl =  listBean.getClient_url();
                    teacherName = listBean.getTeacher_name();
                    startAt = listBean.getStart_at();
                    endAt = listBean.getEnd_at();
                    // readLoginFields expects params to be non-null.
                    params = parseQuery(listBean.getClient_url());

                        //获取登录参数
                        readLoginFields();
                        startLogin();
                }
            });

        } else if (status == 1) {
            try {
                // md is the minute difference plus one. For example, a result of 29 gives 30 and
                // the soon label, and 30 gives 31 and the later label. A result of -1 or less
                // gives md of 0 or less, and neither label is set.
                long minuteTime = DateUtil.minutesBetween(nowDateTime, startDateTime);
                long md = minuteTime + 1;
                if (md <= 30 && md > 0) {
                    myHolder.statusView.setText("即将开播");
                    myHolder.statusView.setTextColor(context.getResources().getColor(R.color.colorText1));
                    myHolder.subjectView.setText(subjectName);


                } else if (md> 30) {
                    myHolder.statusView.setText("敬请期待");
                    // This colour comes from the vod library's resources, not the app's.
                    myHolder.statusView.setTextColor(context.getResources().getColor(com.bokecc.vod.R.color.lan));
                    myHolder.subjectView.setText(subjectName);

                }


            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_detail, parent, false);
        return new DetailViewHolder(itemView);
    }

    public final class DetailViewHolder extends RecyclerView.ViewHolder {

        public TextView videoNameView;
        public TextView timeView;
        public TextView teacherView;
        public TextView subjectView;
        public TextView statusView;

        public DetailViewHolder(View view) {

            super(view);

            subjectView = view.findViewById(R.id.live_subject);
            videoNameView = view.findViewById(R.id.live_videoname);
            timeView = view.findViewById(R.id.live_detail_time);
            teacherView = view.findViewById(R.id.live_teacher_name);
            statusView = view.findViewById(R.id.status);


        }

    }

    public void setOnItemClickListener(DetailItemClickListener listener) {

    }


    public interface DetailItemClickListener {

    }


    /**
     * Returns this so it can be chained after construction.
     */
    public LiveOpenTwoAdapter setListener(TwoAdapterListener listener) {
        this.listener = listener;
        return this;
    }

    public interface TwoAdapterListener  {

    }
    public void onLoadError(String msg) {

        }
    /**
     * Only a GlobalBean is handled. Code 0 shows a fixed success message, any other code shows the
     * bean's own message, and other objects are ignored.
     */
    public void onBookingResult(Object msg){
        if (msg instanceof GlobalBean){
            GlobalBean bean= (GlobalBean) msg;
            int code = bean.getCode();
            String text = bean.getMsg();
            if (code == 0) {
                ToastUtil.show(context, "预约成功,请注意开播提醒");
            }else{
                ToastUtil.show(context, text);
            }
        }


    }



    /**
     * Takes everything after the first "?" (the whole url if there is none), splits it on "&" and
     * maps each key to its first "=" value. "k=a=b" maps k to "a", and a bare "k" maps to "". Each
     * parameter is also split on "密码", and every piece is added as a key with an empty value. For
     * example, "userid=U 密码:T" adds userid→"U 密码:T", "userid=U "→"" and ":T"→"". The url must be
     * non-null.
     */
    public final Map<String, String> parseQuery(String url)
    {
        Map<String, String> map = new HashMap<String, String>();
        String query_url=url.substring(url.indexOf("?")+1,url.length());
        String[] kv = query_url.split("&");
        // Only a query made of nothing but "&" characters splits into zero parts and gets an empty
        // map.
        if (kv.length < 1){
            return map;
        }

        for (String param : kv) {
            String[] result = param.split("=");
            if (result.length < 2){
                map.put(result[0], "");
            }else{
                map.put(result[0], result[1]);
            }

            //按“密码”拆分，各段也作为空值的键
            String[] passwordParts = param.split("密码");
            for(int a=0;a<passwordParts.length;a++){
                map.put(passwordParts[a], "");
            }

        }
        return map;
    }

    /**
     * 获取直播登录需要的字段
     */
    public final void readLoginFields() {
        // Must run after params is set and before startLogin, which reads the fields it fills.
        if (params.containsKey(roomIdKey)) {
            roomId = params.get(roomIdKey);
        }
        if (params.containsKey(userIdKey)) {

            // The user id is the text before the first " 密码", so "U 密码:T" gives "U", and a value
            // without that marker is used whole.
            String[] user = params.get(userIdKey).split(" 密码");

            for (int i = 0; i < user.length; i++) {
                if (user.length > 0){
                    userId = user[0];
                }

            }
        }
        if (params.containsKey(viewerNameKey)) {
            viewerName = params.get(viewerNameKey);
        }
        if (params.containsKey(userIdKey)) {
            // The token is the last piece after splitting on "密码:", so "U 密码:T" gives "T", and a
            // value without that marker becomes the token whole.
            String[] user = params.get(userIdKey).split("密码:");

            for (int i = 0; i < user.length; i++) {
                viewerToken = user[i];

            }


        }
    }
    public String displayName;
    public View contentView;

    /**
     * 调用登录
     */
    public final void startLogin() {
        // The content view is looked up by an id from the vod library and only stored.
        contentView = activity.getWindow().getDecorView().findViewById(com.bokecc.vod.R.id.content);

        LoginInfo info = new LoginInfo();
        info.setRoomId(roomId);

        info.setUserId(userId);
        String userphone = PrefsHelper.getInstance(context).getString(Constants.userphone);
        // An 11-character name keeps its first three and last four characters around "****", so
        // "ABCDEFGHIJK" becomes "ABC****HIJK". If the nickname is empty and the phone is not 11
        // characters, displayName keeps its previous value.
        if (!TextUtils.isEmpty(nickname)) {
            if (nickname.length() == 11) {
                //电话号码
                displayName = nickname.substring(0, 3) + "****" + nickname.substring(7, 11);
            } else {
                displayName = nickname;
            }
        } else {
            if (userphone.length() == 11) {
                //电话号码
                displayName = userphone.substring(0, 3) + "****" + userphone.substring(7, 11);
            }

        }
        info.setViewerName(displayName);
        info.setViewerToken(viewerToken);
        String stu_id = PrefsHelper.getInstance(context).getString(Constants.stu_id);

        JsonObject obj = new JsonObject();
        // stu_id must be a decimal integer, or parseInt throws before any login starts.
        obj.addProperty("stu_id", Integer.parseInt(stu_id));
        obj.addProperty("phone", userphone);
        obj.addProperty("cid", Integer.parseInt("2008"));
        obj.addProperty("device", "android");
        info.setViewerCustomUa(obj.toString());
        // Copied into finals so that the asynchronous onLogin uses this tap's teacher and times,
        // even if a later bind overwrites the shared fields.
        final String loginTeacher = teacherName;
        final int loginStart = startAt, loginEnd = endAt;

        // The listener and LoginInfo are registered first, then startLogin sends the request;
        // reversing the two calls would start a login without them.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer,  RoomInfo roomInfo,  PublishInfo publishInfo) {
                saveLiveInfo();
                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("headurl","http://" + stuFile);
                intent.putExtra("name",loginTeacher);
                intent.putExtra("class_type",className);
                intent.putExtra("class_url",clientUrl);
                String month=DateUtil.nowMonthDayTime();
                String live_start = DateUtil.formatMonthDayTime("" + loginStart);
                String live_end = DateUtil.formatMonthDayTime("" + loginEnd);
                String before = DateUtil.compareMonthDayTime(month, live_start);
                String end = DateUtil.compareMonthDayTime(month, live_end);
                context.startActivity(intent);


            }

            @Override
            public void onException(DWLiveException e) {
                // A message containing the login-failed text is replaced by a network hint; any
                // other message is shown as is.
                if(e.getLocalizedMessage().contains("登录失败")){
                    showToast("网络不可用，请检查网络");

                }else{
                    showToast(e.getLocalizedMessage());
                }
            }

        }, info);
        DWLive.getInstance().startLogin();
    }
    /**
     * A toast must be shown on the main thread, so a call from any other thread is posted to the
     * main looper.
     */
    public void showToast(final String message) {
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    ToastUtil.show(context, message);
                }
            });
        } else {
            ToastUtil.show(context, message);

        }
    }


    /**
     * 保存直播信息
     */
    public final void saveLiveInfo() {

        // Writes the current userId and roomId (null before the first readLoginFields) together
        // with two fixed values.
        PrefsHelper.getInstance(context).putString(Constants.liveuid, userId);
        PrefsHelper.getInstance(context).putString(Constants.liveroomid, roomId);
        PrefsHelper.getInstance(context).putString(Constants.liveusername, "s");
        PrefsHelper.getInstance(context).putString(Constants.livepassword, "1");
    }
}
