/*
 * Shows the user's practice history for the current project and subject as a statistics card
 * (done, wrong, total and a percentage ring) above a paged list of past sessions, filtered by tab.
 * initData reads the stored project id and course list, builds the tabs and calls bindSubjects.
 * bindSubjects picks a subject and sends the first statistics request and the page-one record
 * request through TopicRecodePresenter. Each parsed reply handed to handleResult either fills the
 * card or appends a page to the shared recodes list, or shows the empty panel. Changing tab,
 * loading more, retrying or picking another subject each reset or advance page and typeId before
 * requesting again.
 */
package com.teltemex.zhixin.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.TopicRecodePresenter;

import app.util.ClickGuard;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.change.QuestionSubjectActivity;
import com.teltemex.zhixin.activity.subject.DoExActivity;
import com.teltemex.zhixin.adapter.mine.RecodeAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.bean.topic.RecodeBean;
import com.teltemex.zhixin.bean.topic.StatisticsBean;
import com.teltemex.zhixin.view.CircleProgressBar;
import com.teltemex.zhixin.view.SmartRefresh1Layout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 做题记录页面
 */
public class TopicRecodeActivity extends BaseActivity {


    @BindView(R.id.progressViewCircle)
    CircleProgressBar progressViewCircle;
    @BindView(R.id.data_card_line)
    LinearLayout dataCardLine;
    @BindView(R.id.data_card_philosophy)
    LinearLayout dataCardPhilosophy;
    @BindView(R.id.text_do)
    TextView textDo;
    @BindView(R.id.data_card_errors)
    LinearLayout dataCardErrors;
    @BindView(R.id.text_err)
    TextView textErr;
    @BindView(R.id.data_card_rental)
    LinearLayout dataCardRental;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tab_topic_recode)
    TabLayout tab_topic_recode;
    @BindView(R.id.smartRefresh1Layout)
    SmartRefresh1Layout smartRefresh1Layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.iv_do_recode_retry)
    ImageView ivDoRecodeRetry;
    @BindView(R.id.tv_do_recode_no)
    TextView tvDoRecodeNo;
    @BindView(R.id.lin_kong)
    LinearLayout linKong;
    @BindView(R.id.tv_do_recode)
    TextView tvDoRecode;
    /**
     * Page of records to request next, starting at 1; it is reset to 1 whenever the tab or subject
     * changes and raised by one per load-more.
     */
    public int page = 1;
    public TopicRecodePresenter presenter;
    /**
     * Server type filter for the selected tab; "0" stands for all types and is expanded in
     * requestStatistics.
     */
    public String typeId = "0";
    public String subjectName;
    public int subjectId;
    /**
     * Accumulates every page loaded for the current filter and is the list handed to
     * recodeAdapter, so clearing it empties the shown list too; latestRecodes holds only the most
     * recent page.
     */
    public List<RecodeBean.DataBean.TTnlogListBean> recodes;
    public List<RecodeBean.DataBean.TTnlogListBean> latestRecodes;
    public RecodeAdapter recodeAdapter;
    /**
     * Parsed from the stored project list; it stays null when nothing is stored, and then
     * openSubjectPicker does nothing.
     */
    public List<CourseProlistBean.DataBean> courseList;
    public String homePid;

    /**
     * Tab order matters: onTabSelected maps these positions to server type ids.
     */
    public String[] tabTitles = {"全部", "章节练习", "历年真题", "模拟试卷","月考","高频错题","高频考点"};

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_topic_recode;
    }

    /**
     * Does nothing while recodes is still null.
     */
    public void clearRecodes(){
        if (recodes != null){
            recodes.clear();
        }
    }
    @SuppressLint("NewApi")
    @Override
    public void initData() {
        homePid = PrefsHelper.getInstance(this).getString(Constants.indexHomePid);
        presenter = new TopicRecodePresenter(this);
        // Tabs are added before the listener is registered, so the automatic selection of the
        // first tab sends no request; the first load comes from bindSubjects.
        for (int i = 0; i < tabTitles.length; i++) {
            tab_topic_recode.addTab(tab_topic_recode.newTab().setText(tabTitles[i]));
        }
        tab_topic_recode.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions map to type ids as 0→"0", 1→"2", 2→"1", 3→"3", 4→"6", 5→"7", 6→"8"; a
                // reselected tab does not reload.
                if (tab.getPosition() == 0) {
                    typeId = "0";
                } else if (tab.getPosition() == 1) {
                    typeId = "2";
                } else if (tab.getPosition() == 2) {
                    typeId = "1";
                } else if (tab.getPosition() == 3) {
                    typeId = "3";
                }else if (tab.getPosition() == 4) {
                    typeId = "6";
                }else if (tab.getPosition() == 5) {
                    typeId = "7";
                }else if (tab.getPosition() == 6) {
                    typeId = "8";
                }
                // Start over for the new filter: back to page 1, an empty list, and load-more
                // switched back on after a short page may have switched it off.
                page = 1;
                clearRecodes();
                smartRefresh1Layout.setNoMoreData(false);
                requestStatistics(typeId);
                requestRecodes(page, typeId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Must exist before bindSubjects below, which clears this list and hands it to the
        // adapter.
        recodes = new ArrayList<>();
        String json = PrefsHelper.getInstance(this).getString(Constants.pro_list);
        String id = PrefsHelper.getInstance(this).getString(Constants.indexHomePid);
        // With no stored project list, or no course whose id matches the home project id, no
        // subject is bound and no request is made here.
        if (!TextUtils.isEmpty(json)) {
            courseList = JsonUtils.parseList(json, CourseProlistBean.DataBean.class);
            for (int i = 0; i < courseList.size(); i++) {
                // The numeric course id is compared as a string against the stored project id.
                if ((courseList.get(i).getId() + "").equals(id)) {
                    bindSubjects(courseList.get(i).getSubject_list());
                    break;
                }
            }
        }



        // The list grows only by load-more; pull-to-refresh is off.
        smartRefresh1Layout.setEnableLoadMore(true);
        smartRefresh1Layout.setEnableRefresh(false);
        // A static field, so this text applies to every ClassicsFooter in the process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多记录了～";
        smartRefresh1Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nextPage post-increments the field, so requestRecodes already reads the advanced
                // page.
                nextPage(TopicRecodeActivity.this);
                requestRecodes(page, typeId);

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        toolbarTitle.setText("做题记录");
        ivDoRecodeRetry.setBackground(ContextCompat.getDrawable(this, R.mipmap.iv_default_noti));
        tvDoRecodeNo.setText("还没有做题记录哦～");
    }

    /**
     * Chooses the subject whose s_id equals the stored tiSelectSid, or the first subject when no
     * id is stored or none matches; if several match, the last one wins. For example, with
     * subjects 5 and 12, a stored "12" selects 12 and a stored "99" selects 5. It then builds a
     * new adapter around recodes, resets paging and requests statistics and page 1 for the current
     * typeId. A null or empty list changes nothing.
     */
    public final void bindSubjects(final List<CourseProlistBean.DataBean.SubjectListBean> subjectList) {
        //做题科目
        String tiSelectSid = PrefsHelper.getInstance(TopicRecodeActivity.this).getString(Constants.tiSelectSid);
        if (subjectList != null && subjectList.size() > 0){
            int count = 0;
            if (!TextUtils.isEmpty(tiSelectSid)){
                for (int i = 0; i < subjectList.size(); i++) {
                    CourseProlistBean.DataBean.SubjectListBean subjectListBean = subjectList.get(i);
                    int s_id = subjectListBean.getS_id();
                    if (tiSelectSid.equals(String.valueOf(s_id))){
                        count++;
                        subjectId = subjectListBean.getS_id();
                        subjectName = subjectListBean.getS_name();
                        tvDoRecode.setText(subjectName);
                    }
                }
            }
            if (count == 0 || TextUtils.isEmpty(tiSelectSid)){
                subjectId = subjectList.get(0).getS_id();
                subjectName = subjectList.get(0).getS_name();
                tvDoRecode.setText(subjectName);
                }
            recodes.clear();
            // This layout manager refuses vertical scrolling, so the RecyclerView never scrolls on
            // its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);

            // A new adapter is made on each subject change because the subject name is passed at
            // construction.
            recodeAdapter = new RecodeAdapter(this, recodes, subjectName);
            recyclerView.setAdapter(recodeAdapter);
            page = 1;
            smartRefresh1Layout.setNoMoreData(false);
            requestStatistics(typeId);
            //加载
            requestRecodes(page, typeId);


        }
    }

    /*请求做题记录*/
    public void requestRecodes(int page, String typeId) {
        // Ten records per page; handleResult compares each reply against this same 10 to detect
        // the last page. pid is parsed as an integer from the stored home project id.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("page", page);
        map.put("sid", subjectId);
        map.put("pid", Integer.valueOf(homePid));
        map.put("type_id", typeId);
        presenter.loadExamRecord(returnToken(this), map);
    }

    /*获取做题数据*/
    public void requestStatistics(String typeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("subject_id", subjectId);

        // "0" expands to all six concrete types, and any other id becomes a one-element array; for
        // example "6" gives {6}.
        if (typeId.equals("0")) {//0是全部
            int[] typeIds = {1, 2, 3, 6, 7, 8};
            map.put("type_ids", typeIds);
        } else {
            int[] typeIds = {Integer.parseInt(typeId)};
            map.put("type_ids", typeIds);
        }

        presenter.loadStatistics(returnToken(this), map);
    }

    /**
     * Hides the list and shows the empty panel, whose image is the retry button.
     */
    public void showLoadFailed() {
        dismissLoading();
        smartRefresh1Layout.setVisibility(View.GONE);
        linKong.setVisibility(View.VISIBLE);
        tvDoRecodeNo.setText("数据加载失败点击图片重试");
    }

    public void showNetworkError(String msg) {
        dismissLoading();
        // The message depends on connectivity at the moment of the error: offline gets the network
        // hint, otherwise the generic load failure.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
        smartRefresh1Layout.setVisibility(View.GONE);
        linKong.setVisibility(View.VISIBLE);
        if (!networkAvailable) {
            tvDoRecodeNo.setText("您的网络好像出现了点问题点击图片重试");
        } else {
            tvDoRecodeNo.setText("数据加载失败点击图片重试");
        }
    }


    /**
     * Dispatches on the reply type: record pages fill the list, and statistics fill the card.
     */
    public void handleResult(Object serverBean) {
        dismissLoading();
        if (serverBean instanceof RecodeBean) {
            // Stops the footer spinner whatever the reply code, so load-more can fire again.
            smartRefresh1Layout.finishLoadMore();
            RecodeBean recodeBean = (RecodeBean) serverBean;
            if (recodeBean.getCode() == 0) {
                RecodeBean.DataBean data = recodeBean.getData();
                if (data != null) {
                    int total = data.getTotal();
                    // linKong is null once the bindings have been cleared, so stop before touching
                    // any view.
                    if (null == linKong){
                        return;
                    }
                    if (total > 0) {
                        smartRefresh1Layout.setVisibility(View.VISIBLE);
                        linKong.setVisibility(View.GONE);
                        latestRecodes = data.getT_tnlog_list();

                        // A page shorter than the 10-record limit is the last one; for example, a
                        // total of 23 arrives as 10, 10 and 3, and the third page disables
                        // load-more.
                        if(latestRecodes!=null &&latestRecodes.size()<10){
                            smartRefresh1Layout.setNoMoreData(true);
                        }

                            if (latestRecodes != null) {
                                // Pages are appended rather than replaced; earlier pages are
                                // cleared only by a reset of the filter, subject or retry.
                                recodes.addAll(latestRecodes);
                            }
                            recodeAdapter.setRecords(recodes);
                        // The listener is reassigned on every page and reads recodes at click
                        // time, so positions refer to the whole accumulated list.
                        recodeAdapter.setOnItemClickListener(new RecodeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (ClickGuard.canClick()) {
                                    if (recodes.size() > 0) {
                                        // The record's own type, id and is_repair go to
                                        // DoExActivity together with fixed mode flags, the current
                                        // subject and the stored project id.
                                        int examTypeId = recodes.get(position).getType_id();
                                        int exId = recodes.get(position).getId(); //试卷id
                                        int repair = recodes.get(position).getIs_repair();
                                        Intent intent = new Intent(TopicRecodeActivity.this, DoExActivity.class);
                                        intent.putExtra("type", examTypeId);
                                        intent.putExtra("h_type", 3);
                                        intent.putExtra("style", 4);
                                        intent.putExtra("exam_id", exId);
                                        intent.putExtra("is_repair", repair);
                                        intent.putExtra("t_dotype", 4);
                                        intent.putExtra("s_type", "[-1]");
                                        intent.putExtra("s_id", subjectId);
                                        intent.putExtra("p_id", PrefsHelper.getInstance(TopicRecodeActivity.this).getString(Constants.indexHomePid));
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    } else {
                        // A total of 0 shows the empty panel instead of the list.
                        smartRefresh1Layout.setVisibility(View.GONE);
                        linKong.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                showLoadFailed();
            }
        } else if (serverBean instanceof StatisticsBean) {
            StatisticsBean statisticsBean = (StatisticsBean) serverBean;
            int code = statisticsBean.getCode();
            if (code == 0) {
                StatisticsBean.DataBean data = statisticsBean.getData();
                if (data != null) {

                    int all = data.getAll();
                    int doX = data.getDoX();
                    int err = data.getErr();
                    textDo.setText(doX + "");
                    textAll.setText(all + "");
                    textErr.setText(err + "");
                    // Progress is the done share rounded up to a whole percent; for example, 7
                    // done of 30 gives 23.3, shown as 24. When nothing is done, no division is
                    // made and the ring shows 0.
                    if (doX == 0) {
                        setCircleProgress(0);
                    } else {
                        setCircleProgress((int) Math.ceil((doX / (double) all) * 100));
                    }

                }
            } else if (code == -5) {
                // Code -5 sends the user to login instead of showing an error.
                startLogin(String.valueOf(code));
            } else {
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1000 is the request code used by openSubjectPicker, and only result code 200 carries
            // a "result" list; the subjects of its first course are rebound.
            case 1000:
                if (resultCode == 200) {
                    List<CourseProlistBean.DataBean> info = (List<CourseProlistBean.DataBean>) data.getSerializableExtra("result");
                    if (info != null && info.size() > 0) {
                        CourseProlistBean.DataBean dataBean = info.get(0);
                        if (dataBean != null) {
                            bindSubjects(dataBean.getSubject_list());
                        }
                    }
                }
                break;

            default:
        }
    }



    /**
     * Static accessors over the activity's paging and filter fields; each setter returns the value
     * it stored.
     */
    public static String getTypeId(TopicRecodeActivity activity) {
        return activity.typeId;
    }

    public static String setTypeId(TopicRecodeActivity activity, String typeId) {
        activity.typeId = typeId;
        return typeId;
    }

    public static int getPage(TopicRecodeActivity activity) {
        return activity.page;
    }

    public static int setPage(TopicRecodeActivity activity, int page) {
        activity.page = page;
        return page;
    }

    /**
     * Returns the page before the increment while leaving the field one higher; for example, page
     * 2 returns 2 and leaves 3.
     */
    public static int nextPage(TopicRecodeActivity activity) {
        return activity.page++;
    }

    public static int getSubjectId(TopicRecodeActivity activity) {
        return activity.subjectId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still shown so it does not outlive the activity.
        dismissLoading();
    }

    @OnClick({R.id.im_back, R.id.iv_do_recode_retry, R.id.tv_do_recode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.iv_do_recode_retry:
                // Retry reloads only the records, not the statistics; a successful reply in
                // handleResult makes the list visible again.
                page = 1;
                clearRecodes();
                requestRecodes(page, typeId);
                break;
            case R.id.tv_do_recode:
                openSubjectPicker();
                break;
        }
    }

    /**
     * Skips the update when the ring view is no longer bound.
     */
    public void setCircleProgress(int progress) {
        if (null == progressViewCircle) {
            return;
        }
        progressViewCircle.setProgress(progress);
    }

    /**
     * Opens the subject picker for the course matching the stored project id, passing that course
     * as a one-element list and the size of the whole course list. Its result returns to
     * onActivityResult under code 1000. If no course matches, a toast asks the user to switch
     * project first; with no course list at all, nothing happens.
     */
    public final void openSubjectPicker() {
        ArrayList<CourseProlistBean.DataBean> list = new ArrayList<>();
        String id = PrefsHelper.getInstance(this).getString(Constants.indexHomePid);
        boolean isChoice = false;
        if (courseList != null) {
            for (int i = 0; i < courseList.size(); i++) {
                int idData = courseList.get(i).getId();
                if (!TextUtils.isEmpty(id) && id.equals(String.valueOf(idData))) {
                    isChoice = true;
                    list.add(courseList.get(i));
                    Intent intent = new Intent(this, QuestionSubjectActivity.class);
                    intent.putExtra("size", courseList.size());
                    intent.putExtra("data", list);
                    startActivityForResult(intent, 1000);
                    break;
                }
            }
            if (!isChoice) {
                ToastUtil.show(this, "请去首页左上角切换项目");
            }
        }
    }
}
