/*
 * Shows one class's detail screen from the bean passed in the launching intent: a rounded-image
 * carousel, title, price, description and labels, plus a two-page pager toggled by two tab views.
 * Tag descriptions and enrollment results arrive later through onDataLoaded, so the two info rows
 * start as blank placeholders. The pager is given an explicit height that updatePagerHeight
 * recomputes from the current page's measured content, first after layout and again after each
 * page change; pagerHeight caches the last value applied. The enroll button builds a
 * bottom-anchored dialog whose validated name and phone, together with values read from
 * preferences, are submitted through the presenter.
 */
package com.teltemex.zhixin.activity.home.classs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ImageLoader2;
import app.util.NetworkUtils;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.course.classs.ClassInfoAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.home.classs.ClassList;
import com.teltemex.zhixin.bean.home.classs.ClassTagBean;
import com.teltemex.zhixin.bean.my.NewPayBean;
import com.teltemex.zhixin.view.CustomBanner;
import com.teltemex.zhixin.view.CustomTouchViewPager;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.presenter2.ClassInfoPresenter;

/**
 * 班级详情页面
 */
public class ClassInfoActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.banner_top)
    CustomBanner bannerTop;
    @BindView(R.id.tv_class_info_title)
    TextView tv_class_info_title;
    @BindView(R.id.tv_class_info_price)
    TextView tv_class_info_price;
    @BindView(R.id.tv_class_info_content)
    TextView tv_class_info_content;
    @BindView(R.id.tv_class_info_time)
    TextView tv_class_info_time;
    @BindView(R.id.tv_class_info_long)
    TextView tv_class_info_long;
    @BindView(R.id.tv_class_info_type)
    TextView tv_class_info_type;
    @BindView(R.id.tv_class_info_class)
    TextView tv_class_info_class;
    @BindView(R.id.tv_class_info_teacher)
    TextView tv_class_info_teacher;
    @BindView(R.id.vp_class_info)
    CustomTouchViewPager vp_class_info;
    /**
     * Class name taken from the intent bean, kept so the enrollment request can send it as
     * class_name.
     */
    public String className;
    public ClassInfoAdapter adapter;

    public ClassInfoPresenter presenter;
    /**
     * Holds the most recently built enrollment dialog; each showEnrollDialog call replaces it, and
     * onDataLoaded dismisses it on a successful submit.
     */
    public AlertDialog dialog;
    /**
     * Last height applied to the pager; 0 means none has been set yet.
     */
    public int pagerHeight = 0; // 记录当前ViewPager高度，避免重复设置

    /**
     * Measures the page at position at the pager's exact width with an unbounded height, then
     * resizes the pager to that height. Example: page content measuring 1500px while pagerHeight
     * is 0 sets the pager to 1500 and caches it; a later call measuring 1500 again changes
     * nothing. Out-of-range positions, a missing adapter or page, and a measured height of 0 all
     * leave the pager unchanged.
     */
    public final void updatePagerHeight(int position) {
        if (adapter == null || adapter.getCount() <= position) return;

        View child = adapter.getView(position);
        if (child != null) {
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(vp_class_info.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );

            int newHeight = child.getMeasuredHeight();
            // Skips the layout pass when the height is unchanged, so repeated page switches
            // between equally tall pages cost nothing.
            if (newHeight > 0 && newHeight != pagerHeight) {
                ViewGroup.LayoutParams lp = vp_class_info.getLayoutParams();
                lp.height = newHeight;
                vp_class_info.setLayoutParams(lp);
                vp_class_info.requestLayout();
                pagerHeight = newHeight;
            }
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_class_info;
    }

    @Override
    public void initData() {
        presenter = new ClassInfoPresenter(this);
        Intent intent = getIntent();
        // Expects the caller to put a ClassList.DataItemBean under "data", as ClassListActivity
        // does; everything below reads from it.
        ClassList.DataItemBean bean = intent.getParcelableExtra("data");
        String carousel = bean.getCarousel();
        // The carousel field is a comma-separated list of image URLs, one banner page per entry,
        // each paired with a placeholder title "banner0", "banner1" and so on.
        String[] split = carousel.split(",");
        List<String> titles = new ArrayList<>();
        List<String> url = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            titles.add("banner" + i);
            url.add(split[i]);
        }
        bannerTop.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Every banner path is loaded as a String with rounded corners.
                ImageLoader2.loadRounded(context, (String) path, imageView);
            }
        });
        bannerTop.setBannerTitles(titles);
        bannerTop.setImages(url);
        bannerTop.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
        bannerTop.setIndicatorGravity(BannerConfig.CENTER);
        bannerTop.isAutoPlay(true);
        bannerTop.setViewPagerIsScroll(true);
        bannerTop.setDelayTime(3000);
        bannerTop.start();
        // Titles are required by the title indicator style but are hidden here.
        bannerTop.setTitleViewVisibility(View.GONE);
        // Runs after layout so the real width is known, then fixes the aspect ratio: a 1080px wide
        // banner gets height (int)(1080 / 1.92) = 562.
        bannerTop.post(new Runnable() {
            @Override
            public void run() {
                int width = bannerTop.getWidth();
                ViewGroup.LayoutParams lp = bannerTop.getLayoutParams();
                lp.height = (int) (width / 1.92);
                bannerTop.setLayoutParams(lp);
            }
        });
        className = bean.getName();
        tv_class_info_title.setText(className);
        // The stored price is divided by 100 before being shown with the yuan sign.
        tv_class_info_price.setText("￥" + bean.getA_price() / 100);
        tv_class_info_content.setText(bean.getDescs());
        tv_class_info_type.setText(bean.getClass_label().replace(",", " "));
        // Blank placeholders until the tag request returns; onDataLoaded fills them from the first
        // two tags.
        tv_class_info_time.setText(" ");
        tv_class_info_long.setText(" ");
        Map<String, Object> tagMap = new HashMap<>();
        tagMap.put("class_id", bean.getId());
        // Asynchronous tag request keyed by the class id; its result comes back as a ClassTagBean
        // in onDataLoaded.
        presenter.loadTags(returnToken(this), tagMap);
        adapter = new ClassInfoAdapter(this, bean.getClass_img(), bean.getContent_img(), vp_class_info);
        vp_class_info.setAdapter(adapter);
        // Keeps both pages alive so switching tabs does not rebuild them, which updatePagerHeight
        // relies on when it asks the adapter for a page view.
        vp_class_info.setOffscreenPageLimit(2);
        vp_class_info.setCurrentItem(0);

        // --- 设置页面切换监听器 ---
        vp_class_info.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // 延迟50毫秒后按所选页重新测量高度
                vp_class_info.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshPagerHeight(ClassInfoActivity.this, position);
                    }
                }, 50);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Sizes the pager for page 0 once the pager has been laid out. If nothing can be measured
        // yet, the zero-height guard in updatePagerHeight leaves the height unchanged.
        vp_class_info.post(new Runnable() {
            @Override
            public void run() {
                updatePagerHeight(0);
            }
        });
    }

    @Override
    public void initView() {
        toolbarTitle.setText("班型详情");
    }

    /**
     * Back closes the screen; the two tabs move the highlight background to the tapped tab and
     * switch the pager to page 0 or 1; enroll opens the dialog.
     */
    @OnClick({R.id.im_back, R.id.tv_class_info_class, R.id.tv_class_info_teacher,R.id.tv_class_info_enroll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

            case R.id.tv_class_info_class:
                tv_class_info_class.setBackgroundResource(R.mipmap.qh_bg_iocc);
                tv_class_info_teacher.setBackground(null);
                vp_class_info.setCurrentItem(0);
                break;
            case R.id.tv_class_info_teacher:
                tv_class_info_class.setBackground(null);
                tv_class_info_teacher.setBackgroundResource(R.mipmap.qh_bg_iocc);
                vp_class_info.setCurrentItem(1);
                break;
            case R.id.tv_class_info_enroll:
                showEnrollDialog();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay is started and stopped in step with visibility, so the carousel does not keep
        // scrolling while the screen is stopped.
        bannerTop.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerTop.stopAutoPlay();
    }

    /**
     * Dispatches on the result type: a NewPayBean is an enrollment result, where code 0 means
     * success, closes the dialog and confirms; any other code only shows a failure toast and
     * leaves the dialog open for another attempt. A ClassTagBean fills the info rows.
     */
    public void onDataLoaded(Object object) {
        if (object instanceof NewPayBean) {
            NewPayBean bean = (NewPayBean) object;
            if (bean.getCode() == 0) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil.show(this, "提交成功");
            } else {
                ToastUtil.show(this, "提交失败");
            }
        } else if (object instanceof ClassTagBean) {
            ClassTagBean classTagBean = (ClassTagBean) object;
            if (classTagBean == null || classTagBean.getData() == null || classTagBean.getData().size() <= 0) {
                return;
            }
            // Only the first two tags are used: the first fills the duration row and the second
            // the time row; further tags are ignored.
            if (classTagBean.getData().size() >= 1) {
                ClassTagBean.DataBean dataBean = classTagBean.getData().get(0);
                tv_class_info_long.setText(dataBean.getDesc());
            }
            if (classTagBean.getData().size() >= 2) {
                ClassTagBean.DataBean dataBean = classTagBean.getData().get(1);
                tv_class_info_time.setText(dataBean.getDesc());
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public void showEnrollDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.enroll_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        builder.setCancelable(false);
        dialog = builder.create();
        Button enroll_btn = dialogView.findViewById(R.id.enroll_btn);
        ImageView dia_close = dialogView.findViewById(R.id.dia_close);
        ImageView delete_name = dialogView.findViewById(R.id.delete_name);
        ImageView delete_tel = dialogView.findViewById(R.id.delete_tel);
        EditText edit_name = dialogView.findViewById(R.id.edit_name);
        EditText edit_tel = dialogView.findViewById(R.id.edit_tel);
        // The phone field accepts digits only, capped at 11 characters by the length filter.
        edit_tel.setFocusable(true);
        edit_tel.setFocusableInTouchMode(true);

        // 设置最大输入长度为11位
        edit_tel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // 只能输入数字，输入类型为电话号码
        edit_tel.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        edit_tel.setInputType(InputType.TYPE_CLASS_PHONE);

        // Each clear icon is shown only while its own field has focus and clears that field when
        // tapped.
        edit_name.setOnFocusChangeListener((v, hasFocus) -> {
            setNameClearVisible(delete_name, v, hasFocus);
        });
        edit_tel.setOnFocusChangeListener((v, hasFocus) -> {
            setPhoneClearVisible(delete_tel, v, hasFocus);
        });
        delete_name.setOnClickListener(v -> edit_name.setText(""));
        delete_tel.setOnClickListener(v -> edit_tel.setText(""));
        dia_close.setOnClickListener(v -> {
                    dismissEnrollDialog(v);
                }
        );
        enroll_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int type = NetworkUtils.getNetworkType(ClassInfoActivity.this);
                new StringBuilder().append("onViewClicked: ==-=-=").append(type);
                // Network type 1 blocks submission with a toast; types 0 and 2 go on to
                // validation; any other value does nothing.
                if (type == 1) {
                    ToastUtil.show(ClassInfoActivity.this, "网络不可用，请检查网络");
                } else if (type == 2 || type == 0) {
                    // Names need at least two characters. Because the phone length is capped at
                    // 11, the check below effectively requires exactly 11 digits.
                    if (edit_name.getText().toString().length() < 2) {
                        Toast.makeText(ClassInfoActivity.this, "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (edit_tel.getText().toString().length() < 11) {
                        Toast.makeText(ClassInfoActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The pid and pname values come from shared preferences rather than from this
                    // screen, and are sent as-is.
                    int pid = PrefsHelper.getInstance(ClassInfoActivity.this).getInt(Constants.indexHomeCrmPid);
                    String pname = PrefsHelper.getInstance(ClassInfoActivity.this).getString(Constants.indexHomePame);
                    //提交报名
                    Map<String, Object> map = new HashMap<>();
                    map.put("pid", pid);
                    map.put("pname", pname);
                    map.put("class_name", className);
                    map.put("name", edit_name.getText().toString());
                    map.put("phone", edit_tel.getText().toString());
                    presenter.loadApplication(returnToken(ClassInfoActivity.this), map);
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
            // Window gravity, animation, padding and size are applied after show, once the
            // dialog's window exists: full width, content height, anchored to the bottom.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.anim_dialog_alpha_in);

            //去除外层布局的padding属性
            View decorView = dialog.getWindow().getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);

            //去除白色背景
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            dialog.getWindow().setBackgroundDrawable(null);
        }
        // 设置背景透明
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void onRequestFailed(String msg) {

    }

    /**
     * 刷新指定位置的页面高度
     */
    public static void refreshPagerHeight(ClassInfoActivity activity, int position) {
        activity.updatePagerHeight(position);
    }

    public static String getClassName(ClassInfoActivity activity) {
        return activity.className;
    }

    public static ClassInfoPresenter getPresenter(ClassInfoActivity activity) {
        return activity.presenter;
    }
    /**
     * Shows the name clear icon while the name field is focused and hides it otherwise; the v
     * parameter is not used.
     */
    public static void setNameClearVisible(ImageView delete_name, View v, boolean hasFocus) {
        if (hasFocus) {
            delete_name.setVisibility(View.VISIBLE);
        } else {
            delete_name.setVisibility(View.GONE);
        }
    }
    /**
     * Same focus rule as the name field, applied to the phone clear icon.
     */
    public static void setPhoneClearVisible(ImageView delete_tel, View v, boolean hasFocus) {
        if (hasFocus) {
            delete_tel.setVisibility(View.VISIBLE);
        } else {
            delete_tel.setVisibility(View.GONE);
        }
    }
    private void dismissEnrollDialog(View v) {
        dialog.dismiss();
    }
}
