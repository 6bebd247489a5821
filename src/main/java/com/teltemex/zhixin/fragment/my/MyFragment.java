/*
 * Builds the "My" profile screen: it shows cached profile data, today's learning totals and a
 * bottom popup for calling a fixed phone number, and it routes each tapped entry to its screen.
 * onResume drives the refresh: refreshUserInfo reads nickname, avatar, phone, email and a
 * complaint number from PrefsHelper into fields and views. It then asks the TodayLearnPresenter
 * that initData created to load today's learning info, and handleTopData turns a MyTopBean result
 * into text or a login redirect. onViewClicked is the single click entry for every bound control,
 * and it reuses the cached profile fields when opening the edit screen.
 */
package com.teltemex.zhixin.fragment.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DateUtil;
import app.util.FileUtil;
import app.util.ImageLoader2;
import app.util.PhoneDialer;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import files.FileListUtils;

import app.presenter3.TodayLearnPresenter;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.course.CourseRecordActivity;
import com.teltemex.zhixin.activity.course.DownloadCourseActivity;
import com.teltemex.zhixin.activity.course.jiangyi.JiangYiDetailActivity;
import com.teltemex.zhixin.activity.my.ContractActivity;
import com.teltemex.zhixin.activity.my.CustomerServiceActivity;
import com.teltemex.zhixin.activity.my.FeedActivity;
import com.teltemex.zhixin.activity.my.KuaiDiListActivity;
import com.teltemex.zhixin.activity.my.MyAddressActivity;
import com.teltemex.zhixin.activity.my.MyNoteListActivity;
import com.teltemex.zhixin.activity.my.MyTeacherActivity;
import com.teltemex.zhixin.activity.my.OnlineAnswerActivity;
import com.teltemex.zhixin.activity.my.OrderActivity;
import com.teltemex.zhixin.activity.my.SettingtsActivity;
import com.teltemex.zhixin.activity.my.UpdateInfoActivity;
import com.teltemex.zhixin.activity.zxing.activity.CaptureActivity;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.JiangYiBean;
import com.teltemex.zhixin.bean.my.MyTopBean;
import com.teltemex.zhixin.view.NotifyReminderDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyFragment extends BaseFragment {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_my_tousu)
    TextView tvMyTousu;
    @BindView(R.id.tv_my_top_course)
    TextView tv_my_top_course;
    @BindView(R.id.tv_my_top_subject)
    TextView tv_my_top_subject;
    @BindView(R.id.iv_my_message)
    ImageView iv_my_message;
    @BindView(R.id.redImg_online)
    ImageView redImgonline;

    /**
     * Set from the "param1" and "param2" arguments in onCreate; both stay null when the fragment
     * is created without arguments.
     */
    public String mParam1;
    public String mParam2;
    /**
     * Only read here: it is passed unchanged as the "news" extra to OnlineAnswerActivity, so it is
     * 0 unless other code assigns it.
     */
    public int newsCount;

    public MyFragment() {
        // Required empty public constructor
    }


    /**
     * Changes the alpha of the whole host activity window, not only the popup, and turns on
     * FLAG_DIM_BEHIND; it needs an attached activity, because getActivity() is dereferenced
     * directly.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Shows the call sheet and dims the activity to 0.8. Every dismissal path, whether the close
     * icon, a back press or an outside touch, ends in the dismiss listener, which restores alpha
     * 1.
     */
    public final void showCallPopup() {
        View view = View.inflate(getContext(), R.layout.dialog_call_phone, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is what lets the focusable popup close on outside touches and on
        // the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Overrides the MATCH_PARENT height passed to the constructor, so the sheet keeps full
        // width but is only as tall as its content, and it is anchored to the bottom of the decor
        // view.
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER | Gravity.BOTTOM, 0, 0);

        TextView call = view.findViewById(R.id.tv_call);
        TextView phone = view.findViewById(R.id.tv_phone);
        phone.setText(Constants.PHONE);
        call.setText(Constants.PHONE);
        ImageView close = view.findViewById(R.id.iv_cha_close);
        // This listener restores full opacity however the popup closes, so the reset in the
        // close-icon handler just does the same step earlier.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWindowAlpha(1f);
                popupWindow.dismiss();
            }
        });
        // Both the label and the number text dial the same Constants.PHONE through PhoneDialer
        // with this fragment as host.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  PhoneDialer.callPhone(MyFragment.this,Constants.PHONE);
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDialer.callPhone(MyFragment.this,Constants.PHONE);
            }
        });
        // The popup was shown just above, so this is normally true and the window is dimmed only
        // once the sheet is actually up.
        if (popupWindow.isShowing()){
            setWindowAlpha(0.8f);

        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * onResume calls presenter.loadTodayLearnInfo, so this assignment must have happened before
     * the fragment first resumes.
     */
    @Override
    public void initData() {
        presenter = new TodayLearnPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Filled on each refreshUserInfo and passed as extras when the profile-edit entry is tapped,
     * so that screen receives the values read at the last resume.
     */
    public String nickname;
    public String avatarFile;
    public String userPhone;
    public String email;

    /**
     * Runs on every return to the fragment, so edits made on other screens, such as a new nickname
     * or avatar, show up without a manual reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        presenter.loadTodayLearnInfo(returnToken());
    }


    public void onPhoneChanged(String phone) {
    }

    public void refreshUserInfo() {

        // A non-empty stored complaint number overwrites the shared static Constants.PHONETS,
        // which the complaint click later dials; when it is empty, PHONETS and the label keep
        // whatever they held before.
        String tsphone = PrefsHelper.getInstance(getContext()).getString(Constants.tsphone);
        if (tsphone.length() > 0) {
            Constants.PHONETS = tsphone;
            tvMyTousu.setText("投诉电话:" + Constants.PHONETS);
        }

        nickname = PrefsHelper.getInstance(getContext()).getString(Constants.nickname);
        avatarFile = PrefsHelper.getInstance(getContext()).getString(Constants.stu_file);
        userPhone = PrefsHelper.getInstance(getContext()).getString(Constants.userphone);
        email = PrefsHelper.getInstance(getContext()).getString(Constants.stu_email);

        // The avatar is loaded only when a file path is stored; otherwise the head view keeps its
        // current image.
        if (!TextUtils.isEmpty(avatarFile)) {
            ImageLoader2.loadCircle(getContext(), avatarFile, head);
        }

        // 11位纯数字的昵称按手机号处理，隐藏中间四位
        if (!TextUtils.isEmpty(nickname)) {
            // Example: "13812345678" is 11 digits, so it shows as "138****5678" (indexes 0–2 and
            // 7–10); "Li Ming" or a 10-digit nickname is shown as is.
            if (isAllDigits(nickname) && nickname.length() == 11) {
                String prefix = nickname.substring(0, 3);
                String suffix = nickname.substring(7, 11);
                name.setText(prefix + "****" + suffix);
            } else {
                name.setText(nickname);
            }
        } else if (!TextUtils.isEmpty(userPhone)) {
            // Used only when there is no nickname. From 11 characters up, the masking takes
            // indexes 0–2 and 7–10, so any characters past the 11th are not shown; a shorter phone
            // is shown in full, and with neither value the name view is left unchanged.
            if (userPhone.length() >= 11) {
                String prefix = userPhone.substring(0, 3);
                String suffix = userPhone.substring(7, 11);
                name.setText(prefix + "****" + suffix);
            } else {
                name.setText(userPhone);
            }
        }
    }

    /**
     * Matches the whole string against "[0-9]*", so an empty string also counts as all digits; the
     * nickname caller rules that out with its emptiness check first.
     */
    public boolean isAllDigits(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches())
            return true;
        else return false;
    }

    @OnClick({R.id.tv_my_update_info, R.id.tv_my_download_course, R.id.tv_my_contract,
            R.id.tv_my_express, R.id.tv_my_note_list, R.id.tv_my_course_record, R.id.tv_my_examination_questions, R.id.tv_my_scan, R.id.tv_my_teacher,
            R.id.ll_order, R.id.ll_new, R.id.ll_address, R.id.ll_setting, R.id.tv_my_tousu, R.id.iv_my_message, R.id.iv_my_message_no, R.id.online_answer_layout})
    public void onViewClicked(View view) {
        // Routes each click by view id; most entries just open a screen via goTo, while the
        // profile edit, materials, scan, online answer and complaint entries build their own
        // Intent or check a permission first.
        switch (view.getId()) {
            case R.id.tv_my_update_info:
                Intent intent = new Intent(getContext(), UpdateInfoActivity.class);
                intent.putExtra("email", email);
                intent.putExtra("name", nickname);
                intent.putExtra("file", avatarFile);
                intent.putExtra("phone", userPhone);
                startActivity(intent);
                break;
            case R.id.iv_my_message:
                goTo(CustomerServiceActivity.class);
                break;
            case R.id.iv_my_message_no:
                showCallPopup();
                break;
            case R.id.tv_my_download_course:
                goTo(DownloadCourseActivity.class);
                break;
            case R.id.tv_my_contract:
                goTo(ContractActivity.class);
                break;
            case R.id.tv_my_express:
                goTo(KuaiDiListActivity.class);
                break;
            case R.id.tv_my_note_list:
                goTo(MyNoteListActivity.class);
                break;
            case R.id.tv_my_course_record:
                goTo(CourseRecordActivity.class);
                break;
            case R.id.tv_my_examination_questions:
                // Lists the files currently in FileUtil's file directory and wraps them in a
                // JiangYiBean titled "资料管理", with one DetailBean per file name and num equal to
                // the file count, so the detail screen opens in local mode ("isLocal" true) on
                // downloaded files; an empty directory gives num 0 and an empty list.
                JiangYiBean jiangYiBean = new JiangYiBean();
                jiangYiBean.setName("资料管理");
                List<String> filelist = FileListUtils.listFileNames(FileUtil.getFileDir().getAbsolutePath());
                jiangYiBean.setNum(filelist.size());
                List<JiangYiBean.DetailBean> detailBeans = new ArrayList<>();
                for (int i = 0; i < filelist.size(); i++) {
                    JiangYiBean.DetailBean detailBean = new JiangYiBean.DetailBean();
                    detailBean.setFilename(filelist.get(i));
                    detailBeans.add(detailBean);
                }
                jiangYiBean.setDetailBeans(detailBeans);
                Intent intent1 = new Intent(getContext(), JiangYiDetailActivity.class);
                intent1.putExtra("list", jiangYiBean);
                intent1.putExtra("isLocal", true);
                startActivity(intent1);
                break;
            case R.id.tv_my_scan:
                // Scanning needs the camera: without the CAMERA permission a NotifyReminderDialog
                // for that permission is shown instead of opening CaptureActivity.
                int permissionResult = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    NotifyReminderDialog notifyReminderDialog = new NotifyReminderDialog("扫码登录", getActivity(), Manifest.permission.CAMERA);
                    notifyReminderDialog.show();
                } else {
                    goTo(CaptureActivity.class);
                }
                break;
            case R.id.tv_my_teacher:
                goTo(MyTeacherActivity.class);
                break;
            case R.id.ll_order:
                goTo(OrderActivity.class);
                break;
            case R.id.ll_new:
                goTo(FeedActivity.class);
                break;
            case R.id.ll_address:
                goTo(MyAddressActivity.class);
                break;
            case R.id.ll_setting:
                goTo(SettingtsActivity.class);
                break;
            case R.id.online_answer_layout:
                Intent intent2 = new Intent(getContext(), OnlineAnswerActivity.class);
                intent2.putExtra("news", newsCount);
                startActivity(intent2);
                break;
            case R.id.tv_my_tousu:
                // Reuses the Intent variable declared in the first case; ACTION_DIAL only opens
                // the dialer with Constants.PHONETS filled in, so no call is placed from here.
                intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONETS));
                startActivity(intent);
                break;
        }
    }

    public TodayLearnPresenter presenter;

    /**
     * Ignores anything that is not a MyTopBean. Code 0 shows the learning time through
     * DateUtil.formatHours and the finished-topic count with "道" appended (e.g. 12 gives "12道"),
     * code -5 starts the login flow with "-5", and any other code shows the server message as a
     * toast.
     */
    public void handleTopData(Object object) {
        if (object instanceof MyTopBean) {
            MyTopBean myTopBean = (MyTopBean) object;
            if (myTopBean.getCode() == 0) {
                MyTopBean.DataBean data = myTopBean.getData();
                tv_my_top_course.setText(DateUtil.formatHours(data.getLearn_time()));
                tv_my_top_subject.setText(data.getTopic_done() + "道");
            } else if (myTopBean.getCode() == -5) {
                startLogin(String.valueOf(myTopBean.getCode()));
            } else {
                ToastUtil.show(getContext(), myTopBean.getMsg());
            }
        }

    }
}
