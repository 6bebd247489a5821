/*
 * Shows the user's course study statistics above two switchable course tabs. initData creates the
 * presenter, puts the history fragment into rank_main and requests the statistics with the stored
 * token. The presenter was given this activity as its IView, and the result is handled in onScuess
 * and onFaile. Success fills three counters and picks either the empty-state panel or the
 * statistics lines. Failure replaces the content with a panel whose retry button calls getData
 * again.
 */
package com.teltemex.zhixin.layout.course;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.fragment.course.CourseHistoryFragment;
import com.teltemex.zhixin.fragment.course.CourseTrackFragment;
import com.teltemex.zhixin.bean.cmcourse.CmCourseDurationBean;
import com.teltemex.zhixin.presenter.course.CourseRecordPersenter;
import app.util.FragmentUtils;
import app.util.DateUtil;
import app.util.PrefsHelper;

import java.util.HashMap;

public class CourseRecordActivity extends BaseActivity<CourseRecordPersenter> implements IView {
    /**
     * Both tab fragments are created once with the activity and reused, so every tab switch hands
     * the same instance to FragmentUtils.switchFragment.
     */
    CourseHistoryFragment ZXCourseHistoryFragment =new CourseHistoryFragment();
    CourseTrackFragment ZXCourseTrackFragment =new CourseTrackFragment();

    @BindView(R.id.tv_zhaosheng) TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu) TextView tv_xiaozu;
    @BindView(R.id.rank_main) FrameLayout rankMain;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.eo_day) TextView eoDay;
    @BindView(R.id.course_minute) LinearLayout courseMinute;
    @BindView(R.id.day_co) TextView dayCo;
    @BindView(R.id.course_day) LinearLayout courseDay;
    @BindView(R.id.count) TextView count;
    @BindView(R.id.course_addup_minute) LinearLayout courseAddupMinute;
    @BindView(R.id.course_topline) LinearLayout courseTopline;
    @BindView(R.id.course_zhu) TextView courseZhu;
    @BindView(R.id.course_time_rl) RelativeLayout courseTimeRl;
    @BindView(R.id.course_topline_toptext) TextView courseToplineToptext;
    @BindView(R.id.course_topline_buttontext) TextView courseToplineButtontext;
    @BindView(R.id.course_toprl) RelativeLayout courseToprl;
    @BindView(R.id.re_tab) RelativeLayout reTab;
    @BindView(R.id.ll) LinearLayout ll;
    @BindView(R.id.img_net) ImageView imgNet;
    @BindView(R.id.text_one) TextView textOne;
    @BindView(R.id.text_two) TextView textTwo;
    @BindView(R.id.retry) TextView retry;
    @BindView(R.id.net_lin) LinearLayout netLin;

    private int day_time,all;

    @Override public int getActivityLayoutId() {
        return R.layout.activity_new_course_record;
    }

    @Override protected void initView() {

    }

    @Override protected void initData() {
        // The presenter must exist before getData runs, because getData calls
        // basePresenter.analyse directly.
        basePresenter =new CourseRecordPersenter(this);
        // The history fragment fills rank_main before any tab is tapped.
        FragmentUtils.switchFragment(getSupportFragmentManager(), ZXCourseHistoryFragment, R.id.rank_main);
        getData();
        //网络加载失败，点击重试
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator shown here is dismissed in onScuess, onFaile or loadFail.
                showLoading();
                getData();
            }
        });
    }

    /**
     * Reads the token from PrefsHelper and passes it to the presenter under the "Authorization"
     * key; the answer is handled in onScuess and onFaile.
     */
    public void getData() {
        String token = PrefsHelper.getInstance(this).getString("token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        basePresenter.analyse(map);

    }

    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu, R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick reach this switch, and iv_back simply closes the
        // activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_zhaosheng:
        {
            // Tapping tv_zhaosheng gives it the left "common" shape and dataApp colour, and gives
            // tv_xiaozu the right "select" shape and gray; the tv_xiaozu case mirrors this, so
            // both cases must be changed together.
            tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
            tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
            tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
            tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));
            FragmentUtils.switchFragment(getSupportFragmentManager(), ZXCourseHistoryFragment, R.id.rank_main);
        }
                break;
            case R.id.tv_xiaozu:
            {
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                FragmentUtils.switchFragment(getSupportFragmentManager(), ZXCourseTrackFragment, R.id.rank_main);
            }
                break;

        }
    }

    @Override public void onScuess(Object data) {
        dismissLoading();
        // unbind sets netLin to null, so this stops a late response from touching views that are
        // no longer bound.
        if(netLin==null){return;}
        if (data instanceof CmCourseDurationBean){
            CmCourseDurationBean bean  = (CmCourseDurationBean) data;
            int error_code = bean.getErr();
            // Any err other than 0 is treated like a network failure and shows the retry panel.
            if (error_code==0) {
                // Hides the failure panel and shows ll again, undoing an earlier loadFail after a
                // retry succeeds.
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                int count1 = bean.getCount();//累计时长
                int day_co = bean.getDay_co();//日均时长
                int eo_day = bean.getEo_day();//今日学习时长
                // Only count and eo_day go through DateUtil.toMinutes before display. day_co is shown
                // as received, so the three fields need not share a unit.
                int countMin = DateUtil.toMinutes(count1);
                int eo =  DateUtil.toMinutes(eo_day);
                count.setText(countMin+ "");
                dayCo.setText(day_co+"");
                eoDay.setText(eo+"");
                // The test uses the raw values, not the converted minutes: all three at 0 shows
                // courseToprl and hides the statistics lines; day_co of 5 with the others at 0
                // takes the else branch.
                if(count1==0&&eo_day==0&&day_co==0){
                    courseToprl.setVisibility(View.VISIBLE);
                    courseTopline.setVisibility(View.GONE);
                    courseZhu.setVisibility(View.GONE);
                }else {
                    courseToprl.setVisibility(View.GONE);
                    courseTopline.setVisibility(View.VISIBLE);
                    courseZhu.setVisibility(View.VISIBLE);
                }
            }else {
                loadFail();
            }
        }
    }

    @Override public void onFaile(String error) {
        Log.e("tag", "onFaile: "+error );
        dismissLoading();
        // textOne is null after unbinding. A failure shows the failure panel with the retry
        // button.
        if(textOne==null){return;}
        loadFail();
    }


    //加载失败
    public void loadFail(){
        // Dismisses the loading indicator itself because it is reached from onScuess with a
        // non-zero err as well as from onFaile.
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // Hiding ll leaves only the failure panel; a later successful onScuess restores both
        // visibilities.
        ll.setVisibility(View.GONE);
    }
}
