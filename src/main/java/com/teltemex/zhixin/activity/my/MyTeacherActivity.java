/*
 * Shows the user's assigned staff teacher. initData sets the title and the phone text, then calls
 * loadTeacher, which creates a TeacherPresenter and requests the teacher with the user's token.
 * onResult renders the single teacher as a list or leaves the empty panel, and onRequestFailed
 * shows the error panel. Both callbacks first close the loading indicator. onViewClicked handles
 * back, dialing the service number and retry.
 */
package com.teltemex.zhixin.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.mine.TeacherAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.TeacherBean;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.TeacherPresenter;

public class MyTeacherActivity extends BaseActivity {

    @BindView(R.id.img_kong)
    ImageView imgKong;
    @BindView(R.id.class_teacher)
    TextView classTeacher;
    @BindView(R.id.zixun)
    TextView zixun;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.kong)
    RelativeLayout kong;

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_title_s)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.phones)
    TextView phones;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.go_evalute)
    TextView go_evalute;
    @BindView(R.id.index)
    TextView index;

    public TeacherPresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_teacher;
    }

    /**
     * When NetworkUtils reports no network it shows the network text and image, otherwise the
     * load-failed ones. It then shows retry and the empty panel and hides the phone line and the
     * list.
     */
    public void showNetError() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            classTeacher.setText("您的网络好像出现了点问题");
            zixun.setText("点击按钮再试一下吧!");
            imgKong.setBackground(this.getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgKong.setBackground(this.getResources().getDrawable(R.mipmap.iv_default_load_fail));
            classTeacher.setText("数据加载失败");
            zixun.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        kong.setVisibility(View.VISIBLE);
        phones.setVisibility(View.GONE);
        recy.setVisibility(View.GONE);
    }

    @Override
    public void initView() {

    }

    /**
     * Creates a new presenter on every call, so each retry replaces the previous one.
     */
    public void loadTeacher() {
        presenter = new TeacherPresenter(this);
        presenter.loadTeacherInfo(returnToken(this));
    }

    public void onRequestFailed(String errMsg) {
        dismissLoading();
        // The loading indicator is closed first, so it goes away even when the null imgKong skips
        // the panel update.
        if (imgKong == null) return;
        showNetError();
    }

    public void onResult(Object result) {
        dismissLoading();
        if (result instanceof TeacherBean) {
            TeacherBean bean = (TeacherBean) result;
            int code = bean.getCode();
            // is_stu comes from stored preferences. A value of "1" gets the no-teacher image and
            // hides the consult line and the phone number; any other value gets the sign-up hint.
            // These texts are seen only while the empty panel stays visible.
            String is_stu = PrefsHelper.getInstance(this).getString(Constants.is_stu);
            if (imgKong == null) return;
            imgKong.setBackground(this.getResources().getDrawable(R.mipmap.iv_default_elc_tea));
            retry.setVisibility(View.GONE);
            if (is_stu.equals("1")) {
                imgKong.setBackgroundResource(R.mipmap.iv_default_no_teacher);
                classTeacher.setText("学管师正在快马加鞭的赶来!");
                zixun.setVisibility(View.GONE);
                phones.setVisibility(View.GONE);
            } else {
                imgKong.setBackgroundResource(R.mipmap.iv_default_elc_tea);
                classTeacher.setText("报名后就会有专属的学管师为您服务了哦");
            }
            // Only code 0 with data shows the list. Code 0 with null data shows the empty panel,
            // and any other code changes nothing beyond the texts set above.
            if (code == 0) {
                TeacherBean.ListBean listBean = bean.getData();
                if (listBean != null) {
                    kong.setVisibility(View.GONE);
                    recy.setVisibility(View.VISIBLE);
                    // The adapter takes a list, so the single teacher is wrapped in a one-item
                    // list.
                    List<TeacherBean.ListBean> teacherBeans = new ArrayList<>();
                    teacherBeans.add(listBean);
                    TeacherAdapter adapter = new TeacherAdapter(this, teacherBeans);
                    recy.setLayoutManager(new LinearLayoutManager(this));
                    recy.setAdapter(adapter);
                    go_evalute.setVisibility(View.GONE);
                } else {
                    kong.setVisibility(View.VISIBLE);
                    recy.setVisibility(View.GONE);
                    go_evalute.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initData() {
        toolbarTitle.setText("专属学管师");
        loadTeacher();
        // Constants.PHONE is both displayed here and dialed when phones is tapped.
        phones.setText(Constants.PHONE);
    }

    /**
     * The ids here must stay equal to the case values below, or a click is bound but ignored.
     */
    @OnClick({R.id.im_back, R.id.phones, R.id.retry_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.phones:
                // ACTION_DIAL opens the dialer with the number filled in without placing the call.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
                break;
            // The loading indicator shown here is closed by onResult or onRequestFailed when the
            // reply comes back.
            case R.id.retry_1:
                showLoading();
                loadTeacher();
                break;
        }
    }
}
