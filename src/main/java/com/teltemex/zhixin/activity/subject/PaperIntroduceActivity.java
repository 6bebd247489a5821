/*
 * Shows the introduction of one test paper and starts it. initData reads the paper id, type and
 * names from the intent, builds a breadcrumb from two saved preferences and those names, then asks
 * IntroducePresenter to load the paper with the user token. showLoadError and handleIntroduce
 * handle the two outcomes: the first swaps the content for a retry panel worded by connectivity,
 * the second fills in the duration and the question-type list. The start button passes the paper
 * to DoExActivity and closes this screen, and retry repeats the request.
 */
package com.teltemex.zhixin.activity.subject;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import presenter.IntroducePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ClickGuard;
import app.util.DateUtil;
import app.util.NetworkUtils;
import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.subject.IntrduceAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.my.IntroduceBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试卷介绍
 */

public class PaperIntroduceActivity extends BaseActivity {
    @BindView(R.id.data_text_paper_text)
    TextView dataTextPaperText;
    @BindView(R.id.data_test_paper_img)
    ImageView dataTestPaperImg;
    @BindView(R.id.data_test_paper_item_title)
    TextView dataTestPaperItemTitle;
    @BindView(R.id.data_question_bank)
    XRecyclerView dataQuestionBank;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.textTwo)
    TextView textTwo;
    @BindView(R.id.imgNet)
    ImageView imgNet;
    @BindView(R.id.netLin)
    LinearLayout netLin;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.data_text_paper_btn)
    TextView dataTextPaperBtn;
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * Paper id from the n_id extra, 0 if absent; sent in every request and passed on to the exam.
     */
    public int paperId;
    public Map<String, Object> params;
    /**
     * Duration from the server's do_at field, shown as minutes and passed on multiplied by 60.
     */
    public int durationMinutes;
    /**
     * Raw type extra; values above 5 are passed on unchanged and all others as 1.
     */
    public int paperType;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_paper_introduce;
    }

    //加载数据
    @Override
    public void initData() {
        Intent intent = getIntent();
        paperId = intent.getIntExtra("n_id", 0);
        paperType = intent.getIntExtra("type", 0);
        String typename = intent.getStringExtra("typename");
        String name = intent.getStringExtra("name");
        //设置顶部面包屑的文字。
        String projectName = PrefsHelper.getInstance(PaperIntroduceActivity.this).getString(Constants.indexHomePame);
        String selectName = PrefsHelper.getInstance(PaperIntroduceActivity.this).getString(Constants.tiSelectSname);
        // Produces e.g. project-subject-typename-name; a missing intent extra appears as the text
        // null.
        dataTextPaperText.setText(projectName + "-" + selectName + "-" + typename + "-" + name);
        //禁用刷新
        dataQuestionBank.setPullRefreshEnabled(false);
        requestIntroduce();
    }

    /**
     * 请求数据方法
     */
    public void requestIntroduce() {
        // A fresh map is built on each call, so a retry sends the same single n_id parameter.
        params = new HashMap<>();
        params.put("n_id", paperId);
        IntroducePresenter introducePresenter = new IntroducePresenter(PaperIntroduceActivity.this);
        introducePresenter.loadIntroduce(returnToken(this), params);
    }

    /**
     * 请求网络失败
     */
    public void showLoadError(String msg) {
        // The spinner is dismissed before the view check, so it closes even when the rest is
        // skipped.
        dismissLoading();
        // textOne is null if the views are not bound, and then nothing else is updated.
        if (textOne == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The retry panel replaces both the scroll content and the start button, so the exam
        // cannot be started without data.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.GONE);
        dataTextPaperBtn.setVisibility(View.GONE);
    }


    /**
     * 请求数据成功
     */
    public void handleIntroduce(Object object) {
        dismissLoading();
        // Only a code 0 response with non-null data fills the screen; any other object, code or
        // null data leaves the layout as it was, with the spinner already dismissed.
        if (object instanceof IntroduceBean) {
            if (netLin == null) {
                return;
            }
            IntroduceBean mIntroduceBean = (IntroduceBean) object;
            if (mIntroduceBean.getCode() == 0) {
                IntroduceBean.DataBean data = mIntroduceBean.getData();
                if (data != null) {
                    netLin.setVisibility(View.GONE);
                    scroll.setVisibility(View.VISIBLE);
                    dataTextPaperBtn.setVisibility(View.VISIBLE);
                    durationMinutes = data.getDo_at();
                    DateUtil.toMinutes(durationMinutes);
                    // do_at is shown as minutes exactly as received; e.g. 90 shows a 90-minute
                    // duration.
                    dataTestPaperItemTitle.setText("考试时长" + durationMinutes + "分钟");
                    List<IntroduceBean.DataBean.TqTypeListBean> tq_Type_list = data.getTq_Type_list();
                    // A new adapter and layout manager are set on each success, so a retry
                    // replaces the previous list.
                    IntrduceAdapter mIntrduceAdapter = new IntrduceAdapter(this, tq_Type_list);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
                    dataQuestionBank.setAdapter(mIntrduceAdapter);
                }
            }
        }
    }

    @Override
    public void initView() {
        //初始化toolbar相关UI
        toolbarTitle.setText("试卷介绍");
        //隐藏没有网络界面
        netLin.setVisibility(View.GONE);
    }


    @OnClick({R.id.data_text_paper_btn, R.id.im_back,R.id.retry})
    public void onViewClicked(View view) {
        // Every click, back included, passes through ClickGuard first; clicks it rejects do
        // nothing.
        if (ClickGuard.isValidClick()){
            switch (view.getId()) {
                case R.id.data_text_paper_btn:
                    //判断跳转进入哪个考试界面。
                    Intent intent = new Intent(this, DoExActivity.class);
                    intent.putExtra("n_id", paperId);
                    intent.putExtra("s_type", "[-1]");
                    intent.putExtra("t_dotype", 1);
                    intent.putExtra("is_do", 0);
                    // e.g. paperType 7 is sent as 7, while 3 or the default 0 is sent as 1.
                    if (paperType > 5) {
                        intent.putExtra("type", paperType);
                    } else {
                        intent.putExtra("type", 1);
                    }
                    intent.putExtra("tag", 2);
                    // Converted to seconds; e.g. 90 minutes gives 5400.
                    intent.putExtra("do_at", durationMinutes * 60);
                    intent.putExtra("style", 1);
                    intent.putExtra("h_type", 4);
                    startActivity(intent);
                    // This screen is finished, so going back from the exam skips the introduction.
                    this.finish();
                    break;
                case R.id.im_back:
                    finish();
                    break;
                case R.id.retry:
                    // The spinner shown here is closed by whichever callback runs, through
                    // dismissLoading.
                    showLoading();
                    requestIntroduce();
                    break;
            }
        }
    }


}
