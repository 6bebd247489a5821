/*
 * Shows the trial courses of one project as a row of scrollable tabs linked to a ViewPager, with
 * one tab and one AuditionIndexCourseFragment per course. initData reads the project id and name
 * from the launching Intent, creates an AuditionDataLoader and requests the course list.
 * showCourseList builds the tabs and pager from a response. showEmptyView and showLoadError
 * instead swap the content area for a shared placeholder layout. The placeholder's retry button
 * calls requestCourses again, and its contact line opens the dialer with Constants.PHONE through
 * DialPhoneSpan.
 */
package com.teltemex.zhixin.activity.course.audition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.course.course.AuditionIndexCoursePagerAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.IndexAuditionBean;
import com.teltemex.zhixin.fragment.course.audition.AuditionIndexCourseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.course.AuditionDataLoader;

/**试听课
 * 按项目加载试听课程，每个课程一个标签，标签与ViewPager联动切换
 * */
public class AuditionCourseActivity extends BaseActivity{

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.ll_course_audition_tab)
    LinearLayout llCourseAuditionTab;

    @BindView(R.id.course_audition_rl)
    LinearLayout courseAuditionRl;

    @BindView(R.id.hsv_course_audition_tab)
    HorizontalScrollView hsv_course_audition_tab;

    @BindView(R.id.vp_audition)
    ViewPager vp_audition;

    //页面空布局
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_textb)
    TextView courseAuditionNullTextb;
    @BindView(R.id.course_audition_null_textc)
    TextView courseAuditionNullTextc;
    @BindView(R.id.trial_retry)
    TextView trialRetry;

    /**
     * Created in initData; requestCourses calls it, so it must exist before the first request or
     * any retry.
     */
    public AuditionDataLoader auditionPresenter;

    public String indexPname;
    /**
     * getIntExtra falls back to 0 when the Intent carries no indexPid, and that 0 is then sent as
     * pid and passed to every fragment.
     */
    public int indexPid;//项目id，由上一页面传入

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_audition_course;//试听课页面布局
    }
    @Override
    public void initData() {

        indexPid = getIntent().getIntExtra("indexPid",0);
        indexPname = getIntent().getStringExtra("indexPname");
        auditionPresenter=new AuditionDataLoader(this);
        requestCourses();
    }
    @OnClick({R.id.im_back,R.id.trial_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.trial_retry:
                //点击重试，重新拉取数据
                showLoading();
                requestCourses();
                break;
        }
    }
    /**
     * Sends the project id under the key "pid" together with the token from returnToken. It is
     * kept as its own method so that initData and the retry button send the same request.
     */
    public final void requestCourses() {
        HashMap<String,Object> map=new HashMap<>();
        map.put("pid",indexPid);
        auditionPresenter.loadAuditionDetail(returnToken(this),map);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("试听课");
        initContactLink();
    }
    @SuppressLint("ResourceAsColor")
    public void initContactLink() {
        // The prefix 或拨打 is three characters, so both spans start at index 3 and cover only the
        // number. For an 11-digit number, contact has length 14 and the spans cover 3 to 14.
        String contact = "或拨打"+ Constants.PHONE;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contact);
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        spannableStringBuilder.setSpan(textColorSpan,3,contact.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // number would not dial.
        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());
        spannableStringBuilder.setSpan(new DialPhoneSpan(),3,contact.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setText(spannableStringBuilder);
        //设置点击时的高亮颜色
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(this,R.color.transparent));
    }
    /**
     * Clickable span over the phone number; it keeps the look set by the ForegroundColorSpan and
     * opens the dialer on tap.
     */
    public class DialPhoneSpan extends ClickableSpan {
        /**
         * Left empty so ClickableSpan's default underline and link colour are not applied; the
         * blue comes only from the separate ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //noop
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is involved.
            intent.setAction( Intent.ACTION_DIAL);
            intent.setData(Uri.parse( "tel:"+Constants.PHONE));
            startActivity(intent);
        }
    }
    //页面空布局
    public void showEmptyView() {
        // Placeholder for a successful load with no courses: the contact line is shown and the
        // retry button hidden, the reverse of showLoadError.
        courseAuditionRl.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        //暂无课程
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.iv_default_course_no_class));
        courseAuditionNullTexta.setText("暂无试听课，可尝试切换项目");
        courseAuditionNullTextc.setText("了解更多课程");
        courseAuditionNullTextb.setVisibility(View.VISIBLE);
        trialRetry.setVisibility(View.GONE);
    }
    /**
     * The message and image are chosen by checking connectivity at the moment of failure, not from
     * msg: offline gives the network prompt, otherwise the generic failure prompt.
     */
    public void showLoadError(String msg) {
        dismissLoading();
        if(!NetworkUtils.isNetworkAvailable(this)){
            courseAuditionNullTexta.setText("您的网络好像出现了点问题");
            courseAuditionNullTextc.setText("点击按钮再试一下吧!");
            courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        }else{
            //加载失败
            courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            courseAuditionNullTexta.setText("数据加载失败");
            courseAuditionNullTextc.setText("请点击重试");
        }
        courseAuditionRl.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        courseAuditionNullTextb.setVisibility(View.GONE);
        //重试加载失败的按钮
        trialRetry.setVisibility(View.VISIBLE);
    }
    /**
     * Ignores anything that is not an IndexAuditionBean, beyond hiding the loading indicator. Code
     * 0 with a non-empty list builds the tabs and pager; code 0 with a null or empty list shows
     * the empty view; any other code shows the error view.
     */
    public void showCourseList(Object o) {
        dismissLoading();
        if(o instanceof IndexAuditionBean){
            IndexAuditionBean dataBean=(IndexAuditionBean)o;
            if(dataBean.getCode()==0){
                courseAuditionNullRl.setVisibility(View.GONE);
                courseAuditionRl.setVisibility(View.VISIBLE);
                List<IndexAuditionBean.DataBean> courses=dataBean.getData();
                if(courses!=null&&courses.size()>0){
                    if (courses.size() > 0) {
                        courseAuditionRl.setVisibility(View.VISIBLE);
                        courseAuditionNullRl.setVisibility(View.GONE);
                        //课程模块tab切换
                        final List<Fragment> fragments = new ArrayList<>();
                        for (int i = 0; i < courses.size(); i++) {
                            // Fragment i, tab tag i and courses.get(i) share one index, and the
                            // adapter receives the same courses list, so tab i, page i and course
                            // i stay aligned.
                            fragments.add(new AuditionIndexCourseFragment().setParams(indexPid,courses.get(i).getSid()));
                            // Inflated without a parent, so addView gives the tab the
                            // LinearLayout's default layout params.
                            View tabView = LayoutInflater.from(this).inflate(R.layout.item_audition_tab, null, false);
                            llCourseAuditionTab.addView(tabView);//向容器中添加viewItem
                            TextView titleTxt=tabView.findViewById(R.id.course_classify_txt);
                            titleTxt.setText(courses.get(i).getName());
                            // The tab's index is read back on click to pick the pager page and to
                            // match child positions. That match holds only while the container
                            // held no tabs before this loop.
                            tabView.setTag(i);
                            View indicatorView=tabView.findViewById(R.id.course_tab_indicator);
                            // The first tab starts highlighted to match the ViewPager's default
                            // page 0.
                            if (i == 0) {
                                tabView.setBackgroundResource(R.drawable.bg_tab_selected);//选中标签背景
                                indicatorView.setVisibility(View.VISIBLE);
                            }else {
                                tabView.setBackgroundColor(ContextCompat.getColor(AuditionCourseActivity.this,R.color.white));
                                indicatorView.setVisibility(View.INVISIBLE);
                            }
                            tabView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unboxed in the comparison below, so equal indexes compare by
                                    // value.
                                    Integer tabPosition = (Integer) tabView.getTag();
                                    vp_audition.setCurrentItem(tabPosition);
                                    // Restyles every tab, not just the old and new ones, so
                                    // exactly one tab ends up highlighted after each click.
                                    for (int childTabPosition = 0; childTabPosition < llCourseAuditionTab.getChildCount(); childTabPosition++) {
                                        View childTabView = llCourseAuditionTab.getChildAt(childTabPosition);
                                        View indicatorV=childTabView.findViewById(R.id.course_tab_indicator);
                                        if (tabPosition == childTabPosition) {
                                            childTabView.setBackgroundResource(R.drawable.bg_tab_selected);
                                            indicatorV.setVisibility(View.VISIBLE);
                                        }else{
                                            childTabView.setBackgroundColor(ContextCompat.getColor(AuditionCourseActivity.this,R.color.white));
                                            indicatorV.setVisibility(View.INVISIBLE);
                                        }

                                    }
                                    // Runs after setCurrentItem and the restyling, and scrolls the
                                    // clicked tab to the middle of the strip.
                                    onTabClicked(v);
                                }
                            });
                        }
                        AuditionIndexCoursePagerAdapter pagerAdapter = new AuditionIndexCoursePagerAdapter(getSupportFragmentManager(),  fragments, courses);
                        if (vp_audition != null) {
                            vp_audition.setAdapter(pagerAdapter);//数据回调需要判断viewPager
                        }
                    }else{
                        showEmptyView();
                    }
                }else{
                    showEmptyView();
                }
            }else{
                showLoadError("error!=0");
            }
        }
    }
    /**
     * 将点击的标签滚动到横向滚动栏的中间
     */
    public void onTabClicked(View view) {
        int scrollX = hsv_course_audition_tab.getScrollX();
        int scrollViewMeasuredWidth = hsv_course_audition_tab.getWidth();

        int left = view.getLeft();
        // Places the tab's centre at the strip's centre. With a 400 px strip and a 100 px tab at
        // left 500, newScrollX = 500 − 200 + 50 = 350. The view then shows 350–750, centred on
        // 550, the tab's centre. Values below 0 or past the end are clamped by
        // HorizontalScrollView.
        int newScrollX = left-scrollViewMeasuredWidth / 2 + view.getWidth() / 2;

        hsv_course_audition_tab.smoothScrollTo(newScrollX, 0);
    }


}
