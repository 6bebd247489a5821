/*
 * Shows each scheduled live lesson as a RecyclerView row and turns its status label into the way
 * in to watching or reserving. Binding reads the row's bean, formats the time span and picks a
 * label from the live state code and the distance to the start time. For a running lesson, a tap
 * checks storage permissions, parses the row's viewing URL into paramMap, derives room, user and
 * token fields from it, then logs in through the DWLive SDK and opens LivePlayActivity on success.
 * Reservation taps go through LiveReservePresenter, and onResponse and showError turn results into
 * toasts. The public fields are overwritten by each bind or tap, so they hold values from the
 * latest row touched.
 */
package com.teltemex.zhixin.adapter.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.teltemex.zhixin.bean.course.PersonalBean;
import com.teltemex.zhixin.bean.live.LiveStreamBean;
import com.teltemex.zhixin.bean.login.RegistBean;

import lib.common.core.dialog.PermissionNoticeDialog;
import lib.common.core.presenter.live.LiveReservePresenter;
import lib.common.core.util.DateUtil;
import lib.common.core.util.LogUtil;
import lib.common.core.util.NetworkUtil;
import lib.common.core.util.PreferenceUtil;
import lib.common.core.util.ToastUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeLiveAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public View contentView;
    /**
     * viewerToken, roomId and userId are filled by parseLoginParams from the tapped row's URL, and
     * viewerName is built in login from a masked phone number.
     */
    public String viewerToken;
    public String roomId;
    public String userId;
    public String viewerName;
    /**
     * Unix-second start and end of the most recently bound row; the not-started branch compares
     * them with the current time.
     */
    public int startTime;
    public int endTime;
    public List<LiveStreamBean.DataBean.ListBean> liveList;
    public Context context;
    /**
     * Row text fields; instructor, classType and classUrl are reset on each live tap and passed to
     * LivePlayActivity as extras.
     */
    public String instructor;
    public String courseName;
    public String courseware;
    public String classType;
    public String classUrl;
    /**
     * Filled from a PersonalBean in onResponse and read by login when it builds the viewer name
     * and the player's avatar URL.
     */
    public String headUrl;
    public String studentPhone;
    public String title;


    /**
     * The list is stored as given rather than copied, so the adapter always reads the caller's
     * current contents.
     */
    public HomeLiveAdapter(Activity activity, List<LiveStreamBean.DataBean.ListBean> list, Context context) {
        this.activity = activity;
        this.liveList = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates HomeViewHolder instances.
        HomeViewHolder viewHolder = (HomeViewHolder) holder;
        courseName = liveList.get(position).getS_name();
        String stateName = liveList.get(position).getSs_name();
        int state = liveList.get(position).getLive_states();
        int year = liveList.get(position).getYears();
        instructor = liveList.get(position).getLive_instructor();
        viewHolder.instructorView.setText("老师:" + instructor);
        // Stored in fields so the state 1 branch below compares this row's own start time with
        // now.
        startTime = liveList.get(position).getLive_lat();
        endTime = liveList.get(position).getLive_eat();
        String startTimeText = DateUtil.formatStartTime(startTime);
        String endTimeText = DateUtil.formatEndTime(endTime);
        // An is_msg value of 1 marks a lesson already reserved; other values leave the 预约 label
        // clickable.
        int isReservation = liveList.get(position).getIs_msg();

        int liveId = liveList.get(position).getLive_id();
        viewHolder.timeView.setText("时间:" + startTimeText + "-" + endTimeText);
        String coursewareName = courseware = liveList.get(position).getLive_courseware();
        viewHolder.coursewareView.setText(coursewareName);
        int liveState = liveList.get(position).getLive_states();
        // Holders are recycled, so the previous row's listener is cleared first; only the branches
        // below that need a tap attach a new one.
        viewHolder.statusView.setOnClickListener(null);
        // State 0 is a running broadcast: the title is hidden only when both the stage name and
        // the course name are empty.
        if (liveState == 0) {
            viewHolder.statusView.setText("正在直播");
            if (TextUtils.isEmpty(stateName) && TextUtils.isEmpty(courseName)) {
                viewHolder.titleView.setVisibility(View.GONE);
            } else {
                this.title = stateName + " | " + courseName;
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(title);
            }
            // Writes the current userId and roomId fields, which come from the last live tap
            // rather than from this row, plus fixed username and password values, to preferences.
            saveLoginPrefs();
            viewHolder.statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both read and write storage permissions must be granted before login starts;
                    // otherwise a notice dialog asks for them and nothing else happens.
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        String platform = liveList.get(position).getLive_platform();
                        LiveStreamBean.DataBean.ListBean listBean = liveList.get(position);
                        classType = listBean.getLive_courseware();
                        classUrl = listBean.getCla_url();
                        instructor = listBean.getLive_instructor();
                        String liveViewUrl = listBean.getLive_viewurl();
                        // Order matters: paramMap must be filled before parseLoginParams reads it,
                        // and parseLoginParams must run before login so LoginInfo gets this row's
                        // room, user and token.
                        paramMap = parseUrlParams(liveViewUrl);
                        parseLoginParams();
                        login();
                    } else {
                        PermissionNoticeDialog noticeDialog = new PermissionNoticeDialog("视频直播", activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        noticeDialog.show();
                    }
                }
            });

        } else if (liveState == 1) {
            try {
                // Current time in Unix seconds, narrowed to int to match the int timestamps
                // DateUtil takes here.
                long curTime = System.currentTimeMillis() / 1000;
                Long boxedTime = new Long(curTime);
                int secondTimestamp = boxedTime.intValue();
                String date = DateUtil.formatDate(secondTimestamp);

                String startDate = DateUtil.formatDate(startTime);
                String endDate = DateUtil.formatDate(endTime);
                // l compares two formatted date strings, while days counts the days between today
                // and the start date.
                long l = DateUtil.getTimeDifference(date, startDate);
                int days = DateUtil.daysBetween(DateUtil.toDate(secondTimestamp), DateUtil.toDate(startTime));
                // When l + 1 falls in 1..30 the row reads 即将开播; for example l = 10 gives 11 and
                // takes this branch, while l = 40 gives 41 and falls through to the day check.
                if (l + 1 <= 30 && l + 1 > 0) {
                    viewHolder.statusView.setText("即将开播");
                    title = stateName + " | " + courseName;
                    viewHolder.titleView.setText(title);

                } else if (days < 3) {
                    // Rows past the 30 mark but fewer than three days away get a reservation label
                    // and the title.
                    if ((l + 1 > 30) && days < 3) {
                        title = stateName + " | " + courseName;


                        // An already reserved row shows 已预约 and gets no listener.
                        if (isReservation == 1) {
                            viewHolder.statusView.setText("已预约");
                        } else {
                            viewHolder.statusView.setText("预约");
                            viewHolder.statusView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The request is sent only when a network is available; the
                                    // live id is read again from the list when the tap happens.
                                    boolean available = NetworkUtil.isAvailable(context);
                                    if (available) {
                                        int id = liveList.get(position).getLive_id();
                                        // isReservation was captured at bind time; either branch
                                        // sends the same reserveCourse request, and only the value
                                        // 2 also relabels the row at once.
                                        if (isReservation == 2) {

                                            reserveCourse(id);
                                            viewHolder.statusView.setText("已预约");
                                            viewHolder.titleView.setText(stateName + " | " + liveList.get(position).getS_name());
                                        } else {
                                            reserveCourse(id);
                                        }

                                    } else {
                                        ToastUtil.show(context, "网络不可用，请检查网络");
                                    }
                                }
                            });
                        }

                        viewHolder.titleView.setText(title);

                    }

                } else {
                    viewHolder.statusView.setText("敬请期待");
                    title = stateName + " | " + courseName;
                    viewHolder.titleView.setText(title);

                }

            } catch (ParseException e) {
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
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_node_live, parent, false);

        return new HomeViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public interface OnItemClickListener {

    }


    public final class HomeViewHolder extends RecyclerView.ViewHolder {


        public TextView titleView, timeView, instructorView, coursewareView;

        public TextView statusView;

        /**
         * The instructor text goes to the tv_year view and the time span to tv_date.
         */
        public HomeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            coursewareView = itemView.findViewById(R.id.tv_flow);
            timeView = itemView.findViewById(R.id.tv_date);
            instructorView = itemView.findViewById(R.id.tv_year);
            LinearLayout yearLayout = itemView.findViewById(R.id.ll_year);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }

    public boolean isMainThread() {
        // Threads without a Looper return null here, so they count as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void onResponse(Object response) {


        // A PersonalBean updates the avatar and phone fields, and a RegistBean reports the outcome
        // of a reservation.
        if (response instanceof PersonalBean) {
            PersonalBean bean = (PersonalBean) response;
            List<PersonalBean.ListBean> list = bean.getList();
            int err = bean.getErr();
            // Needs err 0 and a non-empty list; each item overwrites headUrl and studentPhone, so
            // the last item's values remain.
            if (err == 0 && list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    headUrl = list.get(i).getStu_file();
                    studentPhone = list.get(i).getStu_phone();
                }

            }
        } else if (response instanceof RegistBean) {
            RegistBean registBean = (RegistBean) response;
            int err = registBean.getErr();
            String msg = registBean.getMsg();
            // err 0 shows the reminder toast, and any other code shows the server's msg text.
            if (err == 0) {
                ToastUtil.show(context, "预约成功,请注意开播提醒");

            } else {
                ToastUtil.show(context, msg);
            }
        }

    }

    public void showErrorToast(String string) {

        // Messages containing Constants.hostError are replaced by a network-unavailable toast;
        // others are shown as they are.
        if (string.contains(Constants.hostError)) {
            ToastUtil.show(context, "网络不可用,请检查网络");
        } else {
            ToastUtil.show(context, string);
        }
    }

    public void showError(String string) {

        showErrorToast(string);
    }

    // 从直播地址参数中取出房间号、用户 ID 和观看密码
    public final void parseLoginParams() {
        // A key missing from paramMap leaves the matching field with its earlier value.
        if (paramMap.containsKey(roomKey)) {
            roomId = paramMap.get(roomKey);
        }
        if (paramMap.containsKey(paramKey)) {
            // userId is the livedomain text before " 密码"; for "u1 密码:p9" the split gives "u1" and
            // "密码:p9", so userId becomes "u1".
            String[] parts = paramMap.get(paramKey).split(" 密码");
            for (int i = 0; i < parts.length; i++) {
                if (parts.length > 0) {
                    userId = parts[0];
                }
            }
        }
        if (paramMap.containsKey(courseKey)) {
            String stringServicetime = paramMap.get(courseKey);
        }
        if (paramMap.containsKey(paramKey)) {
            // viewerToken ends as the last piece after "密码:"; "u1 密码:p9" gives "p9", and a value
            // without that marker becomes the token whole.
            String[] parts = paramMap.get(paramKey).split("密码:");
            for (int i = 0; i < parts.length; i++) {
                viewerToken = parts[i];
            }
        }
    }

    /**
     * Builds LoginInfo from the fields parseLoginParams filled, registers it with a callback on
     * the DWLive singleton, and only then calls startLogin.
     */
    public final void login() {
        contentView = activity.getWindow().getDecorView().findViewById(R.id.content);

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);

        String phone = PreferenceUtil.getInstance(context).getString(Constants.userphone);
        // The student's phone from onResponse wins over the stored one; only an 11-digit number is
        // masked, e.g. 13812345678 becomes 138****5678, and other lengths keep the previous
        // viewerName.
        if (!TextUtils.isEmpty(studentPhone)) {
            if (studentPhone.length() == 11) {
                viewerName =
                        (studentPhone.substring(0, 3) + "****" + studentPhone.substring(7, 11));
            }
        } else {
            if (phone.length() == 11) {
                viewerName = (phone.substring(0, 3) + "****" + phone.substring(7, 11));
            }
        }
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);
        // The callback needs an effectively final local, which also pins the instructor name at
        // login time even if a later bind changes the field.
        final String loginInstructor = instructor;

        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo info) {
                // On success the login fields are saved again and the player opens with the avatar
                // URL, instructor name and course file details as extras.
                saveLoginPrefs();
                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("headurl", "http://" + headUrl);
                intent.putExtra("name", loginInstructor);
                intent.putExtra("class_type", classType);
                intent.putExtra("class_url", classUrl);

                context.startActivity(intent);

            }

            @Override
            public void onException(DWLiveException e) {
                String message = e.getLocalizedMessage();
                // A message containing 登录失败 is reported as a network problem, and any other
                // message is shown as it is.
                if (message.contains("登录失败")) {
                    showToast("网络不可用,请检查网络");
                } else {
                    showToast(message);
                }


            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }
    public Map<String, String> paramMap;

    public final Map<String, String> parseUrlParams(String url) {
        Map<String, String> map = new HashMap<>();
        // Without a "?" indexOf returns -1, so the substring starts at 0 and the whole string is
        // parsed.
        String urlParam = url.substring(url.indexOf("?") + 1, url.length());
        String[] urlParams = urlParam.split("&");
        if (urlParams.length < 1) {
            return map;
        }

        for (String pair : urlParams) {
            String[] singleParam = pair.split("=");
            // A pair with no "=" maps its name to ""; for "a=b=c" only "b" is kept as the value.
            if (singleParam.length < 2) {
                map.put(singleParam[0], "");
                LogUtil.debug(singleParam[0]);
            } else {
                LogUtil.debug(singleParam[0]);
                map.put(singleParam[0], singleParam[1]);
            }

            // Each pair is also split on 密码 and every piece is put in as a key mapped to "".
            String[] singleParams = pair.split("密码");
            for (int i = 0; i < singleParams.length; i++) {
                map.put(singleParams[i], "");
            }

        }
        return map;
    }

    /**
     * Query keys read by parseLoginParams; courseKey is looked up but its value is not stored.
     */
    public String paramKey = "livedomain";
    public String roomKey = "roomid";
    public String courseKey = "servicetime";

    /**
     * Sends the live id with the stored login token as the Authorization header; the presenter
     * gets this adapter to report back to.
     */
    public void reserveCourse(int liveId) {
        LiveReservePresenter reservePresenter = new LiveReservePresenter(this);
        String token = PreferenceUtil.getInstance(context).getString(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("id", liveId);
        reservePresenter.reserve(header, params);
    }

    public void showToast(String toastString) {
        //Toast 显示需要出现在主线程中
        if (!isMainThread()) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(context, toastString);
                    String data = "onScuess: 2222222" + toastString;
                }
            });
        } else {
            ToastUtil.show(context, toastString);
            String data = "onScuess: 3333333" + toastString;
        }
    }

    /**
     * Persists the last parsed user and room ids together with fixed username and password values
     * under the Constants keys.
     */
    public final void saveLoginPrefs() {
        PreferenceUtil.getInstance(context).putString(Constants.liveuid, userId);
        PreferenceUtil.getInstance(context).putString(Constants.liveroomid, roomId);
        PreferenceUtil.getInstance(context).putString(Constants.liveusername, "s");
        PreferenceUtil.getInstance(context).putString(Constants.livepassword, "1");
    }
}
