package com.teltemex.zhixin.layout.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.RedStatusBean;
import com.teltemex.zhixin.bean.cmcourse.CmCourseDurationBean;
import com.teltemex.zhixin.bean.cmcourse.CmPersonalBean;
import com.teltemex.zhixin.activity.my.OnlineAnswerActivity;
import com.teltemex.zhixin.activity.login.LoginActivity;
import com.teltemex.zhixin.activity.my.FeedActivity;
import com.teltemex.zhixin.activity.my.MyAddressActivity;
import com.teltemex.zhixin.activity.my.MyTeacherActivity;
import com.teltemex.zhixin.activity.my.OrderActivity;
import com.teltemex.zhixin.activity.my.SettingtsActivity;
import com.teltemex.zhixin.activity.my.UpdateInfoActivity;
import com.teltemex.zhixin.activity.zxing.activity.CaptureActivity;
import com.teltemex.zhixin.presenter.main.FourPresenter;
import app.util.DateUtil;
import app.util.ImageLoader2;
import app.util.PrefsHelper;
import app.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Profile tab fragment. The presenter sends results back through onScuess, which branches on three
 * bean types. Each type updates its own views and fields.
 */
public class FourFragment extends BaseFragment<FourPresenter> implements IView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @BindView(R.id.scan_lin)
    RelativeLayout scanLin;
    @BindView(R.id.top_lin)
    LinearLayout topLin;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.order_lin)
    LinearLayout orderLin;
    @BindView(R.id.address_lin)
    LinearLayout addressLin;
    @BindView(R.id.edit_lin)
    ImageView editLin;
    @BindView(R.id.relation_lin)
    LinearLayout relationLin;
    @BindView(R.id.set_lin)
    LinearLayout setLin;
    private String stu_name;
    private String stu_phone;
    private String stu_email;
    private String stu_file;
    @BindView(R.id.red_imgonline)
    ImageView redImgonline;
    @BindView(R.id.lin_head)
    LinearLayout linHead;
    @BindView(R.id.teacher_lin)
    LinearLayout teacherLin;
    @BindView(R.id.online_lin)
    LinearLayout onlineLin;
    @BindView(R.id.study_lin)
    LinearLayout studyLin;
    @BindView(R.id.eo_day)
    TextView eoDay;
    @BindView(R.id.day_co)
    TextView dayCo;
    @BindView(R.id.count)
    TextView counts;

    private int news;
    @BindView(R.id.feed_lin)
    LinearLayout feedLin;
    @BindView(R.id.course_topline)
    LinearLayout courseTopline;
    @BindView(R.id.scan)
    ImageView scan;

    private int action;
    private boolean isAliasAction;

    /**
     * The literal keys match ARG_PARAM1 and ARG_PARAM2, which onCreate reads back.
     */
    public static FourFragment newInstance(String param1, String param2) {
        FourFragment fragment = new FourFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Runs on every resume, so changes made in a screen opened from here show on return. Each
     * request reads the token on its own; if no token is stored, the value is sent as whatever
     * getSP returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUser();
        getRed();

        String token = PrefsHelper.getInstance(getActivity()).getString("token");
        HashMap<String, Object> beanHashMap = new HashMap<>();
        beanHashMap.put("Authorization", token);
        basePresenter.analyse(beanHashMap);
    }
    /**
     * basePresenter is used by onResume, getRed and getUser, so it must be set here before the
     * first resume.
     */
    @Override
    protected void initData() {
        // 初始化P
        basePresenter = new FourPresenter(this);

        ImmersionBar.with(this).transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .fullScreen(false)
                .init();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_new_four;
    }

    @Override
    protected void initView(View view) {


    }

    public void getRed() {
        String token = PrefsHelper.getInstance(getContext()).getString("token");

        HashMap<String, Object> beanHashMap = new HashMap<>();
        beanHashMap.put("Authorization", token);
        basePresenter.getRed(beanHashMap);
    }

    public void getUser() {
        String token = PrefsHelper.getInstance(getContext()).getString("token");
        HashMap<String, Object> beanHashMap = new HashMap<>();
        beanHashMap.put("Authorization", token);
        basePresenter.postCode(beanHashMap);
    }

    /**
     * This id list must match the listeners set in FourFragment_ViewBinding. Ids with no case
     * below are bound but do nothing on click.
     */
    @OnClick({R.id.set_lin, R.id.name, R.id.head, R.id.lin_head, R.id.relation_lin, R.id.top_lin,
            R.id.edit_lin, R.id.order_lin, R.id.address_lin, R.id.scan_lin, R.id.teacher_lin, R.id.feed_lin, R.id.online_lin, R.id.study_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name:
            case R.id.head:
            case R.id.edit_lin:
            case R.id.lin_head:
                Intent it = new Intent(getContext(), UpdateInfoActivity.class);
                it.putExtra("email", stu_email);
                it.putExtra("name", stu_name);
                it.putExtra("file", stu_file);
                it.putExtra("phone", stu_phone);
                startActivity(it);
                break;
            case R.id.scan_lin:
                goTo(CaptureActivity.class);
                break;
            case R.id.relation_lin:
                getPopupWindow();
                break;
            case R.id.order_lin:
                goTo(OrderActivity.class);
                break;
            case R.id.address_lin:
                goTo(MyAddressActivity.class);
                break;
            case R.id.set_lin:
                goTo(SettingtsActivity.class);
                break;
            case R.id.feed_lin:
                goTo(FeedActivity.class);
                break;
            case R.id.teacher_lin:
                goTo(MyTeacherActivity.class);
                break;
            case R.id.online_lin:
                Intent it1 = new Intent(getContext(), OnlineAnswerActivity.class);
                // Holds the count from the last RedStatusBean, or 0 if none has arrived yet.
                it1.putExtra("news", news);
                startActivity(it1);
                break;
        }
    }

    @Override
    public void onFaile(String err) {
    }

    @Override
    public void onScuess(Object o) {

        if (o instanceof RedStatusBean) {
            RedStatusBean bean = (RedStatusBean) o;
            int err = bean.getErr();
            RedStatusBean.DataBean data = bean.getData();
            // When err is non-zero, or data is null, the badge and news keep their previous state.
            if (err == 0) {
                if (data == null)
                    return;
                news = data.getNews();
                if (redImgonline == null) {
                    return;
                }
                if (news > 0) {
                    redImgonline.setVisibility(View.VISIBLE);
                } else {
                    redImgonline.setVisibility(View.GONE);
                }
            }
        } else if (o instanceof CmCourseDurationBean) {
            CmCourseDurationBean bean = (CmCourseDurationBean) o;
            int err = bean.getErr();
            if (err == 0) {
                int count = bean.getCount();
                int day_co = bean.getDay_co();
                int eo_day = bean.getEo_day();

                // counts is null once the binding has been unbound, for example when a late
                // response arrives after the view is gone. dayCo and eoDay are bound and cleared
                // together with it, so one check covers all three.
                if (counts != null) {
                    // count and eo_day pass through DateUtil.toMinutes; day_co is shown as received.
                    int countMinutes = DateUtil.toMinutes(count);
                    int todayMinutes = DateUtil.toMinutes(eo_day);

                    counts.setText(String.valueOf(countMinutes));
                    dayCo.setText(String.valueOf(day_co));
                    eoDay.setText(String.valueOf(todayMinutes));
                }
            }

        } else if (o instanceof CmPersonalBean) {
            CmPersonalBean bean = (CmPersonalBean) o;
            int err = bean.getErr();
            int error_code = bean.getError_code();
            String msg = bean.getMsg();
            if (err == 0) {

                List<CmPersonalBean.ListBean> list = bean.getList();
                if (list == null) {
                    return;
                }
                // Only the last entry is kept. An empty list leaves the previous values in place.
                for (int i = 0; i < list.size(); i++) {
                    stu_name = list.get(i).getStu_name();
                    stu_phone = list.get(i).getStu_phone();
                    stu_file = list.get(i).getStu_file();
                    stu_email = list.get(i).getStu_email();
                }
                // The fields above are already stored, so the edit screen intent still gets them
                // even when the view is unbound.
                if (name == null) {
                    return;
                }
                if (!TextUtils.isEmpty(stu_name)) {

                    // An 11-character all-digit name is masked like a phone number, e.g.
                    // "13812345678" becomes "138****5678".
                    if (isNumeric(stu_name) && stu_name.length() == 11) {
                        String mPhone = stu_name.substring(0, 3) + "****" + stu_name.substring(7, 11);
                        name.setText(mPhone);
                    } else {
                        name.setText(stu_name);
                    }
                } else {

                    if (stu_phone != null && stu_phone.length() >= 11) {

                        // stu_phone needs at least 11 characters here; substring(7, 11) throws on
                        // anything shorter.
                        String mPhone = stu_phone.substring(0, 3) + "****" + stu_phone.substring(7, 11);
                        name.setText(mPhone);
                    }

                }
                // Preferences are written only when stu_file is non-null, so nickname and phone
                // are not saved for a user without one.
                if (stu_file != null) {
                    if (stu_file.startsWith("http://") || stu_file.startsWith("https://")) {
                        ImageLoader2.loadCircle(getContext(), stu_file, head);
                    } else {
                        ImageLoader2.loadCircle(getContext(), "http://" + stu_file, head);
                    }
                    PrefsHelper.getInstance(getContext()).putString("stu_file", stu_file);
                    PrefsHelper.getInstance(getContext()).putString("nickname", stu_name);
                    PrefsHelper.getInstance(getContext()).putString("phone", stu_phone);
                }
            } else {
                // error_code -1 clears all stored preferences, including the token. It then opens
                // login and finishes the host activity.
                if (error_code == -1) {
                    PrefsHelper.getInstance(getContext()).clear();
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    ToastUtil.show(getContext(), msg);
                }
            }
        }
    }

    /**
     * "[0-9]*" also matches the empty string and accepts ASCII digits only. A null str throws from
     * matcher.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    /**
     * Shows the contact popup and dims the window behind it until the popup is dismissed.
     */
    private void getPopupWindow() {
        View contentView = View.inflate(getContext(), R.layout.activity_details_cinema, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is needed for outside touches and back to dismiss the popup on
        // older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Overrides the MATCH_PARENT height given to the constructor, so the sheet only takes its
        // content height at the bottom.
        popupWindow.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);

        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView tou = contentView.findViewById(R.id.tou);
        TextView jishu = contentView.findViewById(R.id.jishu);

        jishu.setText(Constants.PHONE);
        tou.setText(Constants.PHONE);
        ImageView close = contentView.findViewById(R.id.close);
        // Every dismiss path, including outside touch and back, restores full alpha here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        tou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
            }
        });
        jishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
            }
        });

        // This is true right after showAtLocation, so the window is dimmed to 0.8 once the popup
        // is up.
        if (popupWindow.isShowing()) {
            this.backgroundAlpha(0.8f);
        }


    }

    /**
     * Sets the whole window's alpha; 1f restores it. FLAG_DIM_BEHIND is added on each call and
     * never cleared. Must only be called while attached, since getActivity() is dereferenced.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }
}
