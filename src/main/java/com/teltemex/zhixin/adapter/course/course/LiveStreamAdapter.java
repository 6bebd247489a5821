/*
 * Binds a list of live-class items into a RecyclerView, with one extra footer row after them. For
 * each item it shows the title, the time span and the lecturer, and sets the action button
 * according to the item's live state and how soon it starts. Upcoming items within the booking
 * window can be booked through a network request. Items that are live parse their client URL into
 * room and user credentials, then log in to the DWLive SDK and open LivePlayActivity on success.
 * Many per-item values are held in adapter fields, and each bind or click overwrites them, so the
 * login flow reads whatever the last click set.
 */
package com.teltemex.zhixin.adapter.course.course;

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
import android.widget.ImageView;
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

public class LiveStreamAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds the rows before the footer, so the adapter reports one more row than this list has.
     */
    private List<LiveItemBean> liveItems;
    /**
     * Like lecturer, classUrl and classType, this is adapter-wide state that every bind and click
     * overwrites, not a per-row value.
     */
    private String clientUrl;
    private String lecturer;
    private String classType;
    private int liveAtStart;
    private int liveAtEnd;
    private Context context;
    private String classUrl;


    /**
     * roomId, userId, viewerName and viewerToken are filled by loadParams from the URL parameters
     * and then read by loginDwLive and saveLoginInfo. A key missing from the URL leaves the
     * earlier value in place.
     */
    private String roomId;
    private String userId;
    private String viewerName;
    private String viewerToken;
    /**
     * These are the query-parameter names that loadParams looks up in the map built by
     * parseUrlParams.
     */
    private String userIdKey = "userid";
    private String roomIdKey = "roomid";
    private String viewerNameKey = "viewername";
    private String nickname;
    private Map<String, String> params;
    private String liveName;
    private String displayName;
    private View contentView;
    private String headUrl;

    public void clearSelection(String message) {
    }

    public LiveStreamAdapter(List<LiveItemBean> liveItems, Context context, Activity activity) {
        nickname = PrefsHelper.getInstance(context).getString(Constants.nickname);
        headUrl = PrefsHelper.getInstance(context).getString(Constants.stu_file);
        this.liveItems = liveItems;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still gives one row, with the footer at
        // position 0.
        return liveItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the last row is the "no more" footer
        if (position + 1 == liveItems.size() + 1) {
            // Type 1 makes onCreateViewHolder build the footer. Every other position keeps the
            // default type, 0.
            return 1;
        }
        return super.getItemViewType(position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveItemViewHolder) {
            final LiveItemViewHolder viewHolder = (LiveItemViewHolder) holder;
            final LiveItemBean bean = liveItems.get(position);
            // Rows are recycled, so the label, the icon and any old click listener are reset
            // before this item's state is applied.
            viewHolder.statusLabel.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.actionButton.setOnClickListener(null);
            liveAtStart = bean.getLive_at_start();
            liveAtEnd = bean.getLive_at_end();
            String beginTime = DateUtil.formatDateTimeMinute(liveAtStart);
            String endTime = DateUtil.formatClock(liveAtEnd);
            final int id = bean.getLive_id();
            final int is_mark = bean.getIs_mark();
            // The current time is used in seconds, the same unit as the item's start and end
            // values passed to DateUtil.
            long nowSeconds = System.currentTimeMillis() / 1000;
            Long currentTime = new Long(nowSeconds);

            int currTime = currentTime.intValue();
            classUrl = bean.getClient_url();
            String curTime = DateUtil.formatDateTimeSecond(currTime);
            String beginTim = DateUtil.formatDateTimeSecond(liveAtStart);
            liveName = bean.getLive_name();
            viewHolder.timeText.setText("直播时间:" + beginTime + "-" + endTime);
            lecturer = bean.getLive_lecturer();
            clientUrl = bean.getClient_url();
            // A lecturer value that starts with "http" is shown as blank text instead of the value
            // itself.
            if (!lecturer.startsWith("http")) {
                viewHolder.lecturerText.setText(lecturer);
            } else {
                viewHolder.lecturerText.setText("");
            }

            final int date = Integer.parseInt(String.valueOf(DateUtil.nowSeconds()));
            // The two times go to logTimeSpan in an order chosen by isBeforeNow, with the start
            // time first when it already lies before now.
            boolean is_before = DateUtil.isBeforeNow(liveAtStart, "yyyy-MM-dd HH:mm");
            if (is_before) {
                DateUtil.logTimeSpan(liveAtStart, date);
            } else {
                DateUtil.logTimeSpan(date, liveAtStart);
            }


            final int isLive = bean.getIs_live();
            // Live state 1 picks the label from the time left before the start. Live state 0
            // instead wires the button to join the room.
            if (isLive == 1) {
                try {
                    long minutes = DateUtil.minutesBetween(curTime, beginTim);
                    int days = DateUtil.daysBetween(DateUtil.formatDate(currTime), DateUtil.formatDate(liveAtStart));
                    // Going by minutes + 1, a value of 1 to 30 shows "即将开播". Otherwise a start three or
                    // more days away shows "敬请期待", and more than 30 with under three days allows
                    // booking.
                    if ((minutes + 1) <= 30 && (minutes + 1) > 0) {
                        viewHolder.actionButton.setText("即将开播");

                    } else if (days >= 3) {

                        viewHolder.actionButton.setText("敬请期待");
                    } else if ((minutes + 1) > 30 && days < 3) {
                        if (is_mark == 1) {
                            viewHolder.actionButton.setText("已预约");
                        } else {
                            viewHolder.actionButton.setText("预约");
                            viewHolder.imageView.setVisibility(View.VISIBLE);
                            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Booking proceeds only on a Wi-Fi or mobile connection. Any
                                    // other network state does nothing.
                                    int network = NetworkUtils.getNetworkState(context);
                                    if (network == NetworkUtils.NETWORK_NONE) {
                                        ToastUtil.show(context, "网络不可用，请检查网络");
                                    } else if (network == NetworkUtils.NETWORK_WIFI || network == NetworkUtils.NETWORK_MOBILE) {
                                        if (is_mark == 0) {
                                            bookLive(id);
                                            // The label and icon change right after the request is
                                            // sent, without waiting for the reply that
                                            // onBookResult handles.
                                            viewHolder.actionButton.setText("已预约");
                                            viewHolder.imageView.setVisibility(View.GONE);
                                        }
                                    }

                                }
                            });
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (isLive == 0) {
                viewHolder.actionButton.setText("直播中");
                viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shared fields are reassigned here, at click time, because binding
                        // other rows has overwritten them since this row was bound.
                        classUrl = liveItems.get(position).getClient_url();
                        lecturer = bean.getLive_lecturer();
                        classType = bean.getLive_name();
                        String url = bean.getClient_url();
                        // parseUrlParams must run before loadParams, and loadParams before
                        // loginDwLive, because each step reads the fields or map that the step
                        // before it set.
                        params = parseUrlParams(url);
                        loadParams();
                        loginDwLive();

                    }
                });
            }

            viewHolder.titleText.setText(liveName);

            // The position captured at bind time is what the listener receives.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

    }

    /**
     * Receives a whole-row tap along with that row's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The footer reuses the holder type from CourseCollQuesAdapter. onBindViewHolder binds
            // only LiveItemViewHolder, so the footer shows its layout unchanged.
            View noMoreFoot = View.inflate(context, R.layout.item_course_no_more, null);
            return new CourseCollQuesAdapter.NoMoreViewHolder(noMoreFoot);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_view_item, parent, false);
        return new LiveItemViewHolder(view);
    }

    public boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so the check is false there as well.
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * Builds the SDK login from the fields set by loadParams, registers the result callbacks, and
     * only then starts the login.
     */
    private void loginDwLive() {
        contentView = activity.getWindow().getDecorView().findViewById(R.id.content);
        final LoginInfo info = new LoginInfo();
        info.setRoomId(roomId);
        info.setUserId(userId);
        String phoneName = PrefsHelper.getInstance(context).getString(Constants.userphone);
        if (!TextUtils.isEmpty(nickname)) { //昵称不为空
            if (nickname.length() == 11) {
                // An 11-character name is masked to its first three and last four characters, so
                // "abcdefghijk" becomes "abc****hijk".
                displayName = nickname.substring(0, 3) + "****" + nickname.substring(7, 11);
            } else {
                displayName = nickname;
            }
        } else { //昵称空
            // If the nickname is empty and the stored phone is not 11 characters, displayName
            // keeps the value from an earlier call.
            if (phoneName.length() == 11) {
                displayName = phoneName.substring(0, 3) + "****" + phoneName.substring(7, 11);
            }

        }

        info.setViewerName(displayName);
        info.setViewerToken(viewerToken);
        String studentId = PrefsHelper.getInstance(context).getString(Constants.stu_id);
        JsonObject jo = new JsonObject();
        // Integer.parseInt throws NumberFormatException when the stored student id is empty or not
        // numeric, which ends the login before it starts.
        jo.addProperty("stu_id", Integer.parseInt(studentId));
        jo.addProperty("phone", phoneName);
        jo.addProperty("cid", Integer.parseInt("2008"));
        jo.addProperty("device", "android");
        // The JSON string goes to the SDK as the viewer's custom user-agent data.
        info.setViewerCustomUa(jo.toString());

        // The listener and the LoginInfo must be registered before startLogin. Otherwise the login
        // would run without these credentials or callbacks.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer
                    viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                saveLoginInfo();

                Intent player = new Intent(context, LivePlayActivity.class);
                player.putExtra("headurl", "http://" + headUrl);
                player.putExtra("name", lecturer);
                player.putExtra("class_url", classUrl);
                player.putExtra("class_type", classType);
                DateUtil.nowMonthDayTime();
                context.startActivity(player);


            }

            @Override
            public void onException(DWLiveException e) {
                // A message containing "登录失败" is replaced with the network-unavailable toast. Any
                // other failure shows the SDK message as it is.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    showToast( "网络不可用，请检查网络");

                } else {

                    showToast( e.getLocalizedMessage());

                }
            }
        }, info);
        DWLive.getInstance().startLogin();


    }


    /**
     * Example: a userid value of "U1 密码:P9" gives userId "U1", from the text before " 密码", and
     * viewerToken "P9", the last piece after "密码:".
     */
    private void loadParams() {
        if (params.containsKey(roomIdKey)) {
            roomId = params.get(roomIdKey);
        }
        if (params.containsKey(userIdKey)) {
            String userIdValue = params.get(userIdKey);
            String[] split = userIdValue.split(" 密码");
            for (int i = 0; i < split.length; i++) {
                if (split.length > 0) {
                    userId = split[0];
                }
            }

        }
        if (params.containsKey(viewerNameKey)) {
            viewerName = params.get(viewerNameKey);
        }
        // Without the "密码:" marker the split has one piece, so viewerToken becomes the whole
        // userid value.
        if (params.containsKey(userIdKey)) {
            String userIdValue = params.get(userIdKey);
            String[] split = userIdValue.split("密码:");
            for (int j = 0; j < split.length; j++) {
                viewerToken = split[j];
            }
        }
    }

    /**
     * Code 0 shows the booking-success toast. Any other code shows the server's message.
     */
    public void onBookResult(Object result) {
        if (result instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) result;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 0) {
                ToastUtil.show(context, "预约成功,请注意开播提醒");
            } else {

                ToastUtil.show(context, msg);
            }
        }
    }

    private Map<String, String> parseUrlParams(String url) {
        Map<String, String> map = new HashMap<String, String>();
        // Without a "?", indexOf returns -1, so the substring starts at 0 and the whole URL is
        // parsed as the query.
        int questionMark = url.indexOf("?");
        String substring = url.substring(questionMark + 1, url.length());
        String[] split = substring.split("&");
        // No "&"-separated parts returns an empty map.
        if (split.length < 1) {
            return map;
        }
        for (int i = 0; i < split.length; i++) {
            // Example: "roomid=A" maps roomid to A. A part with no "=" maps its name to an empty
            // string. For "k=v=w" only k and v are used.
            String[] eachParamStr = split[i].split("=");
            if (eachParamStr.length < 2) {
                map.put(eachParamStr[0], "");
                LogUtils.log(eachParamStr[0]);
            } else {
                LogUtils.log(eachParamStr[0] + "=======" + eachParamStr[1]);
                map.put(eachParamStr[0], eachParamStr[1]);
            }
            // 获取密码
            String[] passwordParts = split[i].split("密码");
            for (int j = 0; j < passwordParts.length; j++) {
                map.put(passwordParts[j], "");
            }
        }
        return map;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the item layout's views once, so binding only sets their text, visibility and
     * listeners.
     */
    private class LiveItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView timeText;
        private TextView statusLabel;
        private TextView lecturerText;
        private TextView actionButton;
        private LinearLayout container;
        private ImageView imageView;


        LiveItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_live_title);
            statusLabel = itemView.findViewById(R.id.tv_live_statusLabel);
            timeText = itemView.findViewById(R.id.tv_live_time);
            lecturerText = itemView.findViewById(R.id.tv_live_name);
            container = itemView.findViewById(R.id.item);
            imageView = itemView.findViewById(R.id.iv_itme_live);
            actionButton = itemView.findViewById(R.id.tv_liveorbook);

        }

    }

    /**
     * Sends the live id in the body and the stored token as the Authorization header.
     */
    public void bookLive(int liveId) {
        LiveMarkRequest liveMarkRequest = new LiveMarkRequest(this);
        String token = PrefsHelper.getInstance(context).getString(Constants.token);
        Map<String, Object> headParams = new HashMap<>();
        headParams.put("Authorization", token);
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("live_id", liveId);
        liveMarkRequest.markLive(headParams, bodyParams);
    }


    /**
     * Runs the toast right away on the main thread. From any other thread it posts the toast to
     * the main looper, which lets the SDK callbacks call it safely.
     */
    public void showToast(final String toastMsg) {
        if (isMainThread()) {
            ToastUtil.show(context, toastMsg);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(context, toastMsg);
                }
            });
        }
    }

    /**
     * Writes the room and user ids from the current login to preferences once the SDK reports a
     * successful login.
     */
    private void saveLoginInfo() {

        PrefsHelper.getInstance(context).putString(Constants.liveuid, userId);
        PrefsHelper.getInstance(context).putString(Constants.liveroomid, roomId);
        PrefsHelper.getInstance(context).putString(Constants.liveusername, "s");
        PrefsHelper.getInstance(context).putString(Constants.livepassword, "1");
    }
}
