/*
 * Binds each LiveItemBean row to an item_lives view and picks the action label from the live state
 * and the time left before the start: live now, starting soon, far off, or open for reservation.
 * Tapping a live row runs parseUrlQuery on the row's client URL, then extractParams fills roomId,
 * userId and viewerToken, then login() starts the SDK login. A successful login stores the ids and
 * opens LivePlayActivity. The reserve button calls reserveLive, which sends a mark request
 * carrying this adapter, and handleReserveResult turns a GlobalBean reply into a toast. All rows
 * share the adapter's fields, so these steps must run in this order on a single tap.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;
import app.util.LogUtils;
import app.util.NetworkUtils;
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
import com.bokecc.vod.R;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.live.LiveItemBean;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.callback.LiveMarkRequest;

/**
 * Adapter for the live-session list. Each bind overwrites shared fields such as lecturerName,
 * liveName, startTime and subtitle, so a tap sets the lecturer, class type and URL of its own row
 * before login() reads them.
 */
public class LiveTwoAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for the rows. getItemCount reads its size, so it must not be null.
     */
    public List<LiveItemBean> items;
    public Context context;
    public Activity activity;
    public String roomId;
    public String userId;

    public String courseName;
    public String viewerName;
    //观看口令
    public String viewerToken;

    public LiveTwoAdapterCallback callback;
    public String liveName;
    public String classType;
    public String classUrl;
    //参数名称
    public String passwordKey = "密码";
    public String userIdKey = "userid";
    public String roomIdKey = "roomid";
    public String viewerNameKey = "viewername";
    public int isLive;
    public String lecturerName;
    public Map<String, String> params;
    public String nickname;
    public String displayName;
    public String subtitle;
    public int startTime,endTime;
    public String avatarUrl;

    public LiveTwoAdapter(List<LiveItemBean> items,Context context,Activity activity) {
        // Nickname and avatar path are read once here, so a later change in preferences is only
        // seen by a new adapter.
        nickname = PrefsHelper.getInstance(context).getString(Constants.nickname);
        avatarUrl = PrefsHelper.getInstance(context).getString(Constants.stu_file);
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Compares the calling thread's looper with the main looper; showMessage uses it to decide
     * whether to post.
     */
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public View rootView;
    /**
     * Expects extractParams to have set roomId, userId and viewerToken. The stu_id preference must
     * hold an integer string, because Integer.parseInt throws otherwise.
     */
    public final void login() {
        rootView = activity.getWindow().getDecorView().findViewById(R.id.content);
        // 登录信息
        LoginInfo loginInfo = new LoginInfo();
        //用户在直播系统中的唯一标识
        loginInfo.setUserId(userId);
        //直播间ID
        loginInfo.setRoomId(roomId);
        String phone = PrefsHelper.getInstance(context).getString(Constants.userphone);
        // An 11-character name is masked by keeping chars 0–2 and 7–10, e.g. "abcdefghijk" becomes
        // "abc****hijk"; any other non-empty nickname is shown as is.
        if (!TextUtils.isEmpty(nickname)){
            if (nickname.length() == 11){
                 displayName = nickname.substring(0, 3) + "****" + nickname.substring(7, 11);
            }else {
                displayName = nickname;
            }

        }else {
            // The phone is used only when the nickname is empty. A phone that is not 11 characters
            // leaves displayName at its value from an earlier login, which is null on the first
            // one.
            if (phone.length() == 11){
                displayName = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
        }
        //用户名，显示在直播间
        loginInfo.setViewerName(displayName);
        //观看页面口令
        loginInfo.setViewerToken(viewerToken);
        String stu_id = PrefsHelper.getInstance(context).getString(Constants.stu_id);
        // JSON of student id, phone, a fixed cid and the device type, passed to the SDK as the
        // viewer's custom UA string.
        JsonObject json = new JsonObject();
        json.addProperty("stu_id", Integer.parseInt(stu_id));
        json.addProperty("phone", phone);
        json.addProperty("cid", Integer.parseInt("2008"));
        json.addProperty("device", "android");
        loginInfo.setViewerCustomUa(json.toString());
        // The lecturer is copied into a local now, so a bind that overwrites lecturerName before
        // the callback fires cannot change the name sent. classType and classUrl are still read
        // from the fields when the callback runs.
        final String loginLecturer = lecturerName;
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            //登录成功的回调
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo,
                                PublishInfo publishInfo) {
                persistLiveSettings();
                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("headurl","http://"+avatarUrl);
                intent.putExtra("name",loginLecturer);
                intent.putExtra("class_type",classType);
                intent.putExtra("class_url",classUrl);
                context.startActivity(intent);
            }
            //登录时抛出的异常
            @Override
            public void onException(DWLiveException e) {
                // SDK messages that contain the login-failure text become a network hint, and any
                // other message is shown unchanged. showMessage handles a callback on either
                // thread.
                String errorMessage= e.getLocalizedMessage();
                if (errorMessage.contains("登录失败")){
                    showMessage("网络不可用,请检查网络");
                }else {
                    showMessage(e.getLocalizedMessage());
                }
            }
        }, loginInfo);
        // Must follow setDWLiveLoginParams so the listener and LoginInfo are registered before the
        // request starts.
        DWLive.getInstance().startLogin();// 此方法便是具体的登录请求操作
    }

    /**
     * params must be non-null. A missing key leaves the matching field at its previous value.
     */
    public final void extractParams(){
        if (params.containsKey(roomIdKey)){
            roomId = params.get(roomIdKey);
        }
        if (params.containsKey(userIdKey)) {
            // Only the text before " 密码" (with its leading space) becomes userId. For example "abc
            // 密码:xyz" gives "abc", and a value without the marker is used whole.
            String[] parts = params.get(userIdKey).split(" 密码");
            for (int i = 0; i < parts.length; i++) {
                if (parts.length > 0){
                    userId = parts[0];
                }
            }
        }

        if (params.containsKey(viewerNameKey)){
            viewerName = params.get(viewerNameKey);
        }
        if (params.containsKey(userIdKey)) {
            // The loop leaves the last piece after "密码:" in viewerToken. So "abc 密码:xyz" gives
            // "xyz", and a value without the marker becomes the token whole.
            String[] parts = params.get(userIdKey).split("密码:");
            for (int i = 0; i < parts.length; i++) {
                viewerToken = parts[i];
            }
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates LiveItemViewHolder.
        LiveItemViewHolder viewHolder = (LiveItemViewHolder) holder;
        LiveItemBean liveItemBean = items.get(position);
        courseName = liveItemBean.getCourse_name();
        String subjectName = liveItemBean.getSubject_name();
        isLive = liveItemBean.getIs_live();
        int years = liveItemBean.getYears();
        lecturerName = liveItemBean.getLive_lecturer();
        // Live type 1 or 2 appends a course-kind label after the lecturer; any other type shows
        // the lecturer only.
        if (liveItemBean.getLive_type() == 1){
            viewHolder.lecturerText.setText(lecturerName+"   客观课");
        }else if (liveItemBean.getLive_type() == 2){
            viewHolder.lecturerText.setText(lecturerName+"   主观课");
        }else {
            viewHolder.lecturerText.setText(lecturerName);
        }
        // Times are seconds since the epoch, the same unit as currentTimeInt below, so all three
        // go through the same formatters.
        startTime = liveItemBean.getLive_at_start();
        endTime = liveItemBean.getLive_at_end();;
        String startTopString = DateUtil.formatClock(startTime);
        String endTopString = DateUtil.formatClock(endTime);
        int isMark = liveItemBean.getIs_mark();

        viewHolder.timeText.setVisibility(View.VISIBLE);
        viewHolder.timeText.setText(startTopString+"-"+endTopString);
        liveName = liveItemBean.getLive_name();
        viewHolder.titleText.setText(liveName);
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeSeconds = currentTimeMillis / 1000;
        // Seconds are narrowed to int to match the bean's int timestamps.
        int currentTimeInt = new Long(currentTimeSeconds).intValue();
        //时间戳转date
        String curDate = DateUtil.formatDateTimeSecond(currentTimeInt);
        String startDate = DateUtil.formatDateTimeSecond(startTime);
        String endDate = DateUtil.formatDateTimeSecond(endTime);
        DateUtil.compareDates(curDate, endDate);
        int lilve_state = liveItemBean.getIs_live();
        // Background and click listener are reset on every bind because holders are recycled.
        // Without this, a reused row would keep another row's reserve listener or its far-off
        // background.
        viewHolder.container.setBackgroundResource(R.drawable.bg_item_lives);
        viewHolder.actionText.setOnClickListener(null);
        // Only states 0 and 1 set the action text; any other state keeps the text left on the
        // recycled view.
        if (lilve_state == 0){
            viewHolder.actionText.setText("正在直播");

                // The subtitle is hidden only when both names are empty. A non-zero years value is
                // put directly before the course name, e.g. "Math", 3, "Intro" gives "Math |
                // 3Intro".
                if ( TextUtils.isEmpty(subjectName)&&TextUtils.isEmpty(courseName)){
                    viewHolder.subjectText.setVisibility(View.GONE);
                }else {
                    if (years != 0){
                        subtitle = subjectName+" | "+years+courseName;
                    }else {
                        subtitle = subjectName+" | "+courseName;
                    }
                    viewHolder.subjectText.setVisibility(View.VISIBLE);
                    viewHolder.subjectText.setText(subtitle);
                }
            // Writes whatever userId and roomId currently hold, which come from the last tapped
            // row, not from this one.
            persistLiveSettings();
            viewHolder.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads from its own captured liveItemBean, so a tap uses this
                    // row's data even though later binds have overwritten the shared fields.
                    classType = liveItemBean.getLive_name();
                    classUrl = liveItemBean.getClient_url();
                    lecturerName = liveItemBean.getLive_lecturer();
                    String paramsStr = liveItemBean.getClient_url();
                    params = parseUrlQuery(paramsStr);
                    extractParams();
                    login();

                }
            });
            //如果直播没有开
        }else if (lilve_state == 1){
            try {
                // minutesDiff is the minutes from now until the start time; days counts calendar
                // dates between today and the start date.
                long minutesDiff = DateUtil.minutesBetween(curDate, startDate);
                int days = DateUtil.daysBetween(DateUtil.formatDate(currentTimeInt), DateUtil.formatDate(startTime));
                //直播开播前30分钟
                if ((minutesDiff+1) <=30 && (minutesDiff + 1)>0){
                    viewHolder.actionText.setText("即将开播");
                    if (years != 0){
                        subtitle = subjectName+" | "+years+courseName;
                    }else {
                        subtitle = subjectName+" | "+courseName;
                    }
                    viewHolder.subjectText.setText(subtitle);
                }else if (days >=3){
                    viewHolder.actionText.setText("敬请期待");
                    viewHolder.container.setBackgroundResource(R.drawable.bg_item_lives_two);
                    if (years != 0){
                        subtitle = subjectName+" | "+years+courseName;
                    }else {
                        subtitle = subjectName+" | "+courseName;
                    }
                    viewHolder.subjectText.setText(subtitle);

                }else if ((minutesDiff+1) > 30 && days<3){
                    if (years != 0){
                        subtitle = subjectName+" | "+years+courseName;
                    }else {
                        subtitle = subjectName+" | "+courseName;
                    }
                    if (isMark == 1){
                        viewHolder.actionText.setText("已预约");
                    }else {
                        viewHolder.actionText.setText("预约");
                        viewHolder.actionText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                 // With a network, the request is sent and the row is marked
                                 // reserved at once. The bean is also flagged, so a rebind shows
                                 // it as reserved before any reply arrives.
                                 if (NetworkUtils.isNetworkAvailable(context)){
                                     int liveId = liveItemBean.getLive_id();
                                     if (isMark!=1){
                                         reserveLive(liveId);
                                         viewHolder.actionText.setText("已预约");
                                         liveItemBean.setIs_mark(1);
                                     }else {
                                         reserveLive(liveId);
                                     }
                                 }else {
                                     ToastUtil.show(context,"网络不可用，请检查网络");
                                 }
                            }
                        });
                    }
                    viewHolder.subjectText.setText(subtitle);
                }

            } catch (ParseException e) {
                // A date that cannot be parsed leaves the row with only the reset background and
                // no listener.
                e.printStackTrace();
            }
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lives, parent, false);
        return new LiveItemViewHolder(view);
    }


    public final class LiveItemViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectText,titleText,lecturerText,timeText,actionText;
        public LinearLayout container;
        public LiveItemViewHolder(View itemView) {
            super(itemView);
            subjectText = itemView.findViewById(R.id.subject_text);
            titleText = itemView.findViewById(R.id.title_text);
            timeText = itemView.findViewById(R.id.time_text);
            lecturerText = itemView.findViewById(R.id.lecturer_text);
            actionText = itemView.findViewById(R.id.action_text);
            container = itemView.findViewById(R.id.container);
        }
    }

    public void showToast(String text) {
        // Messages containing the host-error text are replaced by a network hint.
        if (text.contains(Constants.hostError)){
            ToastUtil.show(context, "网络不可用,请检查网络");
        }else {
            ToastUtil.show(context, text);
        }
    }

    public void showError(String text) {
        showToast(text);
    }

    public void setOnItemClickListener(LiveItemClickListener listener) {
    }

    public interface LiveItemClickListener {
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public LiveTwoAdapter setCallback(LiveTwoAdapterCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface LiveTwoAdapterCallback {
    }

    /**
     * Any result that is not a GlobalBean is ignored. Code 0 shows the success toast, and any
     * other code shows the server's message.
     */
    public void handleReserveResult(Object result) {
        if (result instanceof GlobalBean) {
            GlobalBean responseData = (GlobalBean) result;
            int code = responseData.getCode();
            String msg = responseData.getMsg();
            if (code == 0) {
                ToastUtil.show(context, "预约成功,请注意开播提醒");
            }else {
                ToastUtil.show(context, msg);
            }
        }
    }


    //解析URL中的查询参数
    public final Map<String, String> parseUrlQuery(String url){
        // Everything up to the first "?" is dropped. Without a "?", indexOf gives -1, so the whole
        // string is parsed. No "&" pairs returns an empty map; for example, "x?roomid=1" gives
        // roomid=1.
        Map<String, String> map = new HashMap<String, String>();
        String data = url.substring(url.indexOf("?") +1,url.length());
        String[] arr = data.split("&");
        if(arr.length < 1){
            return map;
        }
        else {
            for(String pair : arr){
                // Only the text between the first and second "=" is kept, so "a=b=c" maps a to
                // "b", and "flag" maps to "".
                String[] query = pair.split("=");
                if(query.length<2){
                    // 没有值的参数
                    map.put(query[0],"");
                    LogUtils.log(query[0]);
                }else {
                    // 只记录参数名，值中可能含有密码
                    LogUtils.log(query[0]);
                    // 遍历k-v值，并保存
                    map.put(query[0],query[1]);
                }
                //判断密码
                String[] results = pair.split("密码");
                for (int i = 0; i < results.length; i++) {
                    map.put(results[i],"");
                }
            }
        }
        return map;
    }

    public void reserveLive(int liveId){
        // The request is built with this adapter. The stored token goes in the Authorization
        // header and the live id in the body.
        LiveMarkRequest liveMarkRequest = new LiveMarkRequest(this);
        String token = PrefsHelper.getInstance(context).getString(Constants.token);
        Map<String, Object>  headers = new HashMap<>();
        headers.put("Authorization",token);
        Map<String, Object> paramsBody = new HashMap<>();
        paramsBody.put("live_id",liveId);
        liveMarkRequest.markLive(headers,paramsBody);
    }

    public void showMessage(String msg) {
        // Off the main thread the toast is posted to the main looper, because toasts are shown
        // from the main thread.
        if (!isMainThread()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(context, msg);
                    new StringBuilder().append("onScuess: 2222222").append(msg);
                }
            });
        } else {
            ToastUtil.show(context, msg);
            new StringBuilder().append("onScuess: 3333333").append(msg);
        }
    }

    /**
     * Stores the shared userId and roomId. The username and password entries get fixed literals
     * rather than row data.
     */
    public final void persistLiveSettings() {
        //保存信息
        PrefsHelper.getInstance(context).putString(Constants.liveuid, userId);
        PrefsHelper.getInstance(context).putString(Constants.liveroomid, roomId);
        PrefsHelper.getInstance(context).putString(Constants.liveusername, "s");
        PrefsHelper.getInstance(context).putString(Constants.livepassword, "1");
    }
}
