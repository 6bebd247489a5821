/*
 * Builds the home screen for the project the user currently has selected, and reloads its sections
 * when that project changes. loadHome picks the project from cached purchased projects, then the
 * liked list, then a tag picker. selectCourse records that choice and has the presenter request
 * the banner, tabs, notices, clock-in status, class list, hot list, unread state and countdown.
 * handleResult accepts any response object, checks its runtime type and fills the matching
 * section. initData must run before any load, because every request goes through the presenter it
 * creates. The first onResume does a full reload; later ones only refresh the unread state and
 * clock-in status.
 */
package com.teltemex.zhixin.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ClickGuard;
import app.util.DateUtil;
import app.util.ImageLoader2;
import app.util.JsonUtils;
import app.util.PercentUtil;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.activity.change.HomeProjectHaveBuyActivity;
import com.teltemex.zhixin.activity.change.SelectTagActivity;
import com.teltemex.zhixin.activity.course.audition.AuditionCourseActivity;
import com.teltemex.zhixin.activity.home.HotListActivity;
import com.teltemex.zhixin.activity.home.TeacherListActivity;
import com.teltemex.zhixin.activity.home.classs.ClassInfoActivity;
import com.teltemex.zhixin.activity.home.classs.ClassListActivity;
import com.teltemex.zhixin.activity.my.InformationActivity;
import com.teltemex.zhixin.adapter.course.classs.ClassListAdapter;
import com.teltemex.zhixin.adapter.home.HotListAdapter;
import com.teltemex.zhixin.adapter.home.TabListAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.bean.home.IndexBannerBean;
import com.teltemex.zhixin.bean.home.IndexClockInBean;
import com.teltemex.zhixin.bean.home.IndexClockInClickBean;
import com.teltemex.zhixin.bean.home.IndexClockInSetBean;
import com.teltemex.zhixin.bean.home.IndexClockInSignBean;
import com.teltemex.zhixin.bean.home.IndexHotBean;
import com.teltemex.zhixin.bean.home.IndexNoticeBean;
import com.teltemex.zhixin.bean.home.IndexTabBean;
import com.teltemex.zhixin.bean.home.MsgStateBean;
import com.teltemex.zhixin.bean.home.classs.ClassList;
import com.teltemex.zhixin.bean.login.UserDataBean;
import com.teltemex.zhixin.bean.topic.ProjectCountDownBean;
import com.teltemex.zhixin.view.CountDownSwitcher;
import com.teltemex.zhixin.view.CustomBanner;
import com.teltemex.zhixin.view.NoticesSwitcher;
import com.teltemex.zhixin.view.PracticeOptionPopup;
import com.teltemex.zhixin.view.recycleview.MyDividerItemDecoration;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.youth.banner.listener.OnBannerClickListener;

import app.presenter2.IndexPresenter;

public class IndexFragment extends BaseFragment {

    /**
     * Auto-play is started in onStart and stopped in onStop. Images and click handling are
     * attached only once per view, by setupBanner.
     */
    @BindView(R.id.banner_top)
    CustomBanner bannerTop;

    /**
     * Shown together with netLin in opposite states: the home content is visible while the error
     * panel is gone, and showLoadError swaps them.
     */
    @BindView(R.id.ll_index_home)
    LinearLayout llIndexHome;

    @BindView(R.id.img_net)
    ImageView imgNet;

    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;

    @BindView(R.id.net_lin)
    LinearLayout netLin;

    @BindView(R.id.rv_home_tab)
    RecyclerView rvHomeTab;
    /**
     * Created in initData and replaced whenever retry re-runs it. All network requests in this
     * fragment are issued through it.
     */
    public IndexPresenter presenter;
    /**
     * Holds the crm pid of the chosen project, not its id. A value of 0 means no project is
     * chosen, and loadPageData and refreshCounts then send no pid-based requests.
     */
    public int selectedPid;
    public String selectedName;

    /**
     * Increased once for each loadPageData call that sends requests. refreshCounts asks for the
     * unread state only after at least one such load.
     */
    public int loadCount;
    @BindView(R.id.cds_index)
    CountDownSwitcher cdsIndex;
    @BindView(R.id.ns_index_notice)
    NoticesSwitcher nsIndexNotice;
    /**
     * Set once a non-empty banner has been configured, so later banner responses are ignored.
     * onDestroyView resets it so a recreated view can configure its own banner.
     */
    public boolean bannerLoaded = false;

    @BindView(R.id.information)
    ImageView information;

    @BindView(R.id.dataTabText)
    TextView dataTabText;


    @BindView(R.id.tv_index_distance_no)
    TextView tvIndexDistanceNo;

    @BindView(R.id.tvHomeClassNodata)
    TextView tvHomeClassNodata;

    @BindView(R.id.rv_home_class)
    RecyclerView rvHomeClass;

    /**
     * Holds the full class list from the last response, before it is cut to three items for the
     * home card. ClassListActivity receives this list from the tab and from the "more" click.
     * loadPageData empties it when the project changes.
     */
    public List<ClassList.DataItemBean> classItems = new ArrayList<>();

    @BindView(R.id.tvHomeZixunNodata)
    TextView tvHomeZixunNodata;

    @BindView(R.id.rv_home_zixun)
    RecyclerView rvHomeZixun;

    /**
     * Responses are appended to this list with addAll, so it holds one response's items only
     * because loadPageData clears it before each round of requests. HotListActivity receives it as
     * "hotList".
     */
    public List<IndexHotBean.DataBean> hotItems = new ArrayList<>();

    @BindView(R.id.tv_index_retry)
    TextView tv_index_retry;

    /**
     * Filled by loadHome from the pro_list JSON cached in preferences. An empty or null result
     * sends loadHome to the liked-list path.
     */
    public List<CourseProlistBean.DataBean> courseProList = new ArrayList<>();

    @BindView(R.id.tvIndexClockNum)
    TextView tvIndexClockNum;

    @BindView(R.id.ll_index_class)
    LinearLayout llIndexClass;

    @BindView(R.id.ll_index_clock_no)
    LinearLayout llIndexClockNo;

    @BindView(R.id.ll_index_clock_main)
    LinearLayout llIndexClockMain;

    @BindView(R.id.tvIndexClockOneNum)
    TextView tvIndexClockOneNum;

    @BindView(R.id.pbIndexClockOneNum)
    ProgressBar pbIndexClockOneNum;

    @BindView(R.id.tvIndexClockTwoNum)
    TextView tvIndexClockTwoNum;

    @BindView(R.id.pbIndexClockTwoNum)
    ProgressBar pbIndexClockTwoNum;

    /**
     * Last clock-in data returned with code 0. The clock-in click reads it to decide whether the
     * sign-in request may be sent, and it stays null until such data arrives.
     */
    public IndexClockInBean.DataBean clockInData;

    @BindView(R.id.ll_index_clock_in)
    LinearLayout llIndexClockIn;

    @BindView(R.id.tvIndexSignIn)
    TextView tvIndexSignIn;

    @BindView(R.id.ivIndexSignIn) ImageView ivIndexSignIn;

    @BindView(R.id.iv_ai_server)
    ImageView ivAiServer;

    public boolean isLoading = false;

    /**
     * True until the first qualifying onResume, which runs a full reload instead of the lighter
     * count refresh.
     */
    public boolean firstResume = true;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.my_fragment_index;
    }

    @Override
    public void initData() {
        // Retry calls this again, so it must do no more than reset the label and create a fresh
        // presenter.
        dataTabText.setText("暂无购买课程");
        presenter = new IndexPresenter(this);
    }

    @Override
    public void initView(View view) {
        netLin.setVisibility(View.GONE);
        llIndexHome.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the full home load, then refreshCounts. When loadHome has chosen a project, the
     * clock-in status is requested once by loadPageData and once more by refreshCounts.
     */
    public final void reload() {

        loadHome();
        refreshCounts();
    }

    /**
     * Swaps the home content for the error panel and shows the retry text. The retry click re-runs
     * initData and then loadHome.
     */
    public void showLoadError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.ic_launcher));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        tv_index_retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        llIndexHome.setVisibility(View.GONE);
    }

    /**
     * Hides the whole class section, including its header row, not only the list, and shows the
     * no-data text.
     */
    public void showClassEmpty() {
        llIndexClass.setVisibility(View.GONE);
        rvHomeClass.setVisibility(View.GONE);
        tvHomeClassNodata.setVisibility(View.VISIBLE);
        tvHomeClassNodata.setText("暂无数据");

    }

    public void showZixunEmpty() {
        rvHomeZixun.setVisibility(View.GONE);
        tvHomeZixunNodata.setVisibility(View.VISIBLE);
        tvHomeZixunNodata.setText("暂无数据");
    }

    /**
     * Chooses the project in this order. First, if cached purchased projects exist, it uses the
     * stored pid when that pid is still among them, otherwise the first project. Second, it uses
     * the last entry of the cached liked list. Third, with a liked list that parses to nothing, it
     * opens SelectTagActivity. Fourth, with no liked list at all, it shows the error panel.
     */
    public final void loadHome() {

        courseProList = JsonUtils.parseList(PrefsHelper.getInstance(getContext())
                .getString(Constants.pro_list), CourseProlistBean.DataBean.class);

        if (courseProList == null || !(courseProList.size() > 0)) {
            String likeList = PrefsHelper.getInstance(getContext()).getString(Constants.like_list);

            // The liked list counts as present only when its raw string is non-empty; an empty
            // string goes straight to the error panel.
            if (!TextUtils.isEmpty(likeList)) {
                netLin.setVisibility(View.GONE);
                llIndexHome.setVisibility(View.VISIBLE);

                JsonUtils jsonUtils = new JsonUtils();
                List<UserDataBean.PListBean> userProList = JsonUtils
                        .parseList(likeList,
                                UserDataBean.PListBean.class);

                if (userProList != null && userProList.size() > 0) {
                    // The last entry of the liked list is used. Mode 1 makes selectCourse save it
                    // as the stored choice.
                    String projectName = userProList.get(userProList.size() - 1).getName();
                    int id = userProList.get(userProList.size() - 1).getId();

                    selectCourse(userProList.get(userProList.size() - 1).getCrm_id(), projectName, id, 1);

                } else {
                    // Opened with request code 1000. onActivityResult runs loadHome again only
                    // when the picker returns result code 201.
                    Intent intent = new Intent(getContext(), SelectTagActivity.class);
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 1000);

                }

            } else {

                showLoadError();
            }
        } else {

            netLin.setVisibility(View.GONE);
            llIndexHome.setVisibility(View.VISIBLE);
            // Holds the crm pid saved by an earlier selectCourse. A value of 0 is handled as no
            // earlier choice, and the first purchased project is used.
            int ziyuanpid = PrefsHelper.getInstance(getContext()).getInt(Constants.indexHomeCrmPid);

            if (ziyuanpid != 0) {
                boolean exist = false;
                //已经选择过项目了
                for (int i = 0; i < courseProList.size(); i++) {
                    CourseProlistBean.DataBean item = courseProList.get(i);

                    if (item.getCrm_pid() == ziyuanpid) {//数据源id
                        // Mode 2 skips saving to preferences because this pid already matches the
                        // stored choice. The subject defaults are still checked against this
                        // project.
                        selectCourse(item.getCrm_pid(), item.getName(), item.getId(), 2);

                        saveDefaultSubject(item);

                        exist = true;
                        break;
                    }
                }

                if (!exist) {
                    //如果存在的项目 不包含 此项目数据源pid
                    CourseProlistBean.DataBean item = courseProList.get(0);
                    selectCourse(item.getCrm_pid(), item.getName(), item.getId(), 3);
                    saveDefaultSubject(item);
                }
            } else {
                CourseProlistBean.DataBean item = courseProList.get(0);
                selectCourse(item.getCrm_pid(), item.getName(), item.getId(), 3);
                saveDefaultSubject(item);
            }
        }

    }

    /**
     * Keeps the saved question-bank subject and course subject only if each belongs to this
     * project's subject_list. A subject that does not is replaced by the first subject's id and
     * name. For example, with subjects 11 and 12, a saved question-bank id "12" and a saved course
     * id "7", the question-bank id stays 12 while the course id becomes 11. A null or empty
     * subject list writes nothing.
     */
    public final void saveDefaultSubject(CourseProlistBean.DataBean item){

        List<CourseProlistBean.DataBean.SubjectListBean> subjectList = item.getSubject_list();

        if (subjectList!=null && subjectList.size()>0){

            String suoxuanZhuankeSid = PrefsHelper.getInstance(getContext()).getString(Constants.tiSelectSid);
            String suoxuanKechengSid = PrefsHelper.getInstance(getContext()).getString(Constants.courseSelectSid);

            boolean tiSelectContains = false;
            boolean kechengSelectContains = false;

            for (int i = 0; i < subjectList.size(); i++) {
                CourseProlistBean.DataBean.SubjectListBean subjectListBean = subjectList.get(i);
                // Ids are compared as strings because preferences store them as strings.
                if (String.valueOf(subjectListBean.getS_id()).equals(suoxuanZhuankeSid)) {
                    tiSelectContains = true;
                }

                if (String.valueOf(subjectListBean.getS_id()).equals(suoxuanKechengSid)) {
                    kechengSelectContains = true;
                }
            }

            String subName = subjectList.get(0).getS_name();
            String subID = String.valueOf(subjectList.get(0).getS_id());

            if (!kechengSelectContains){
                PrefsHelper.getInstance(getContext()).putString(Constants.courseSelectSid, "" + subID);
                PrefsHelper.getInstance(getContext()).putString(Constants.courseSelectSname, "" + subName);
            }

            if (!tiSelectContains){
                PrefsHelper.getInstance(getContext()).putString(Constants.tiSelectSid, "" +subID);
                PrefsHelper.getInstance(getContext()).putString(Constants.tiSelectSname, "" + subName);
            }


        }

    }


    /**
     * proid is the crm pid that requests use, and pid is the project id saved as a string.
     * selectedPid must be assigned before loadPageData, which reads the field rather than a
     * parameter. With mode 2 nothing is saved; modes 1 and 3 save the pid, name and id.
     */
    public final void selectCourse(int proid, String name, int pid, int mode) {
        this.selectedPid = proid;
        // The AI assistant button is shown only for crm pid 301 and hidden for every other
        // project.
        if (proid == 301) {
            ivAiServer.setVisibility(View.VISIBLE);
        } else {
            ivAiServer.setVisibility(View.GONE);
        }
        this.selectedName = name;

        loadPageData();
        dataTabText.setText(name);
        loadPidData(this.selectedPid);
        //选中 项目 保存到本地
        if (mode != 2) {
            PrefsHelper.getInstance(getContext()).putInt(Constants.indexHomeCrmPid, proid);
            PrefsHelper.getInstance(getContext()).putString(Constants.indexHomePame, name);
            PrefsHelper.getInstance(getContext()).putString(Constants.indexHomePid, "" + pid);
        }

    }

    /**
     * Sends every section request for selectedPid and does nothing while it is 0. Both cached
     * lists are cleared first, so class and hot responses from this round replace the old items
     * instead of adding to them.
     */
    public final void loadPageData() {
        if (selectedPid != 0) {
            if (classItems != null) {
                classItems.clear();
            }

            if (hotItems != null) {
                hotItems.clear();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("pid", selectedPid);

            presenter.loadBanners(returnToken(), params);

            presenter.loadTabs(returnToken(), params);
            presenter.loadNoticeList(returnToken(), params);
            presenter.loadClockInStatus(returnToken(), params);

            // When the is_stu preference equals "1", the class section is hidden and the class
            // request is not sent. Any other value requests the class list.
            if (PrefsHelper.getInstance(getContext()).getString(Constants.is_stu).equals("1")){
                llIndexClass.setVisibility(View.GONE);
            } else {
                presenter.loadClassList(returnToken(), params);
            }


            presenter.loadHotList(returnToken(), params);
            loadCount += 1;
            presenter.loadUnreadState(returnToken());

        }
    }


    /**
     * Requests the countdown for the given pid; handleResult handles the response in its
     * ProjectCountDownBean branch.
     */
    public final void loadPidData(int pid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        presenter.loadProjectCountDown(returnToken(), params);
    }

    /**
     * Picks the branch by the runtime type of the response, and each branch updates only its own
     * section. An object that matches none of the types is ignored.
     */
    public void handleResult(Object result) {

        if (result instanceof ProjectCountDownBean) {
            List<ProjectCountDownBean.DataBean> list = ((ProjectCountDownBean) result).getData();

            // The switcher is stopped before the new list is set and its 5000 ms cycle restarted.
            // A null or empty list hides it and shows the no-countdown text instead.
            if (list != null && list.size() > 0) {
                cdsIndex.stop();
                cdsIndex.setVisibility(View.VISIBLE);
                tvIndexDistanceNo.setVisibility(View.GONE);

                cdsIndex.setInAnimRes(R.anim.anim_switcher_in).setOutAnimRes(R.anim.anim_switcher_out)
                        .setDataList(list).startCountDown(5000L);
            } else {
                cdsIndex.setVisibility(View.GONE);
                cdsIndex.stop();
                tvIndexDistanceNo.setVisibility(View.VISIBLE);
            }


        } else if (result instanceof MsgStateBean) {
            MsgStateBean bean = (MsgStateBean) result;

            // The message icon changes only when code is 0; with any other code it keeps its
            // previous state.
            if (bean.getCode() == 0) {
                if (bean.isData()) {
                    information.setImageResource(R.mipmap.ic_msg_dot);
                } else {
                    information.setImageResource(R.mipmap.ic_msg_nodot);
                }
            }

        } else if (result instanceof IndexBannerBean) {
            IndexBannerBean bean = (IndexBannerBean) result;

            if (bean != null && bean.getData() != null) {
                setupBanner(bean.getData());
            }
        } else if (result instanceof IndexTabBean) {
            IndexTabBean bean = (IndexTabBean) result;

            // A new adapter and horizontal layout manager are attached on every non-empty tab
            // response. An empty or null response leaves the previous tabs in place.
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                TabListAdapter adapter = new TabListAdapter(bean.getData(), getContext());
                adapter.setListener(new TabListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(IndexTabBean.DataBean item, int position) {

                        if (item.getFun() != null) {
                            // Type 1 opens the class list with classItems, which is empty if no
                            // class response has arrived. Types 2 and 3 pass the selected project.
                            // Type 4 opens a web page only when the tab's name matches exactly.
                            // Any other type does nothing.
                            int type = item.getFun().getTypes();
                            if (type == 1) {//班型
                                if (classItems != null) {
                                    Intent intent = new Intent(getContext(), ClassListActivity.class);
                                    intent.putParcelableArrayListExtra("classList", (ArrayList<? extends Parcelable>) classItems);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.show(getContext(), "暂无更多课程");
                                }

                            } else if (type == 2) {//试听
                                Intent intent = new Intent(getContext(), AuditionCourseActivity.class);
                                intent.putExtra("indexPid", selectedPid);
                                intent.putExtra("indexPname", selectedName);
                                startActivity(intent);
                            } else if (type == 3) {//名师
                                Intent intent = new Intent(getContext(), TeacherListActivity.class);
                                intent.putExtra("indexPid", selectedPid);
                                startActivity(intent);
                            } else if (type == 4) {//法律法规
                                if (item.getFun().getName().equals("法律法规")) {
                                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                                    // A current-millisecond timestamp is added, so each opening
                                    // requests a distinct URL.
                                    intent.putExtra("url", "https://student.example/iframePage/treeH5/index.html?timestamp=" + System.currentTimeMillis());
                                    intent.putExtra("title", "法律法规");
                                    intent.putExtra("type", 3);
                                    startActivity(intent);
                                }
                            }

                        }


                    }
                });

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvHomeTab.setLayoutManager(layoutManager);
                rvHomeTab.setAdapter(adapter);

            }
        } else if (result instanceof IndexNoticeBean) {

            IndexNoticeBean bean = (IndexNoticeBean) result;

            // Notices run only when code is 0 and the list is non-empty; any other response stops
            // the switcher.
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {

                List<IndexNoticeBean.DataBean> list = bean.getData();

                nsIndexNotice.setInAnimRes(R.anim.anim_switcher_in).setOutAnimRes(R.anim.anim_switcher_out)
                        .setDataList(list).startCountDown(5000L);

                nsIndexNotice.setClick(new NoticesSwitcher.OnNoticeClickListener() {
                    @Override
                    public void onNoticeClick(int position) {

                        // The click handler reads the list captured from this response, and a
                        // notice without a URL opens nothing.
                        String title = list.get(position).getTitle();
                        String url = list.get(position).getUrl();
                        if (url != null && url.length() > 0) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("url", url);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                nsIndexNotice.stop();
            }
        } else if (result instanceof IndexClockInBean) {

            IndexClockInBean bean = (IndexClockInBean) result;

            // A code of 0 with data shows the plan panel. A code of 0 without data resets the
            // streak to 0 and shows the no-plan panel. Any other code leaves the section
            // unchanged.
            if (bean.getCode() == 0) {

                if (bean.getData() != null) {
                    llIndexClockNo.setVisibility(View.GONE);
                    llIndexClockMain.setVisibility(View.VISIBLE);

                    IndexClockInBean.DataBean data = bean.getData();

                    tvIndexClockNum.setText(data.getContinue_count() + "");

                    // Shows questions done over questions planned, with the done part colored up
                    // to the slash. For example, 12 of 20 gives "12/20道" with "12" colored, and
                    // the bar shows 60, taken from 0.6 × 100 and truncated.
                    String newQ = data.getComplete_question() + "/" + data.getPlan_question() + "道";
                    SpannableString spanny = new SpannableString(newQ);
                    spanny.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorA6BDFF)), 0, newQ.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvIndexClockOneNum.setText(spanny);

                    BigDecimal bigDecimal = PercentUtil.divide(new BigDecimal(data.getComplete_question()), new BigDecimal(data.getPlan_question()));
                    pbIndexClockOneNum.setProgress((int) (bigDecimal.doubleValue() * 100));


                    /*********时间*****/
                    int m = data.getComplete_video() / 60;
                    int s = data.getComplete_video() - m * 60;


                    // Seconds done, as formatted by DateUtil.formatMinutes, over planned minutes.
                    // The part before the slash is colored.
                    String minutesText = DateUtil.formatMinutes(data.getComplete_video()) + "/" + data.getPlan_video() + "分钟";
                    SpannableString minutesSpan = new SpannableString(minutesText);
                    minutesSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorA6BDFF)), 0, minutesText.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvIndexClockTwoNum.setText(minutesSpan);

                    // Progress is measured in minutes. For example, 150 seconds done gives m = 2
                    // and s = 30, so 30/60 = 0.5; with 10 planned minutes the bar shows 2.5/10 ×
                    // 100 = 25.
                    BigDecimal bigDecimalM = PercentUtil.divide(new BigDecimal(s), new BigDecimal(60));
                    BigDecimal bigDecimalS = PercentUtil.divide(new BigDecimal(bigDecimalM.doubleValue() + m), new BigDecimal(data.getPlan_video()));

                    pbIndexClockTwoNum.setProgress((int) (bigDecimalS.doubleValue() * 100));

                    // Saved for the clock-in click, which applies the same conditions before
                    // sending the sign-in request.
                    this.clockInData = data;

                    // Once signed in today, the clock-in button is hidden. Otherwise the icon
                    // shows whether both goals are met. For example, plan_video 10 needs
                    // complete_video of at least 600, and plan_question 20 needs at least 20
                    // questions done.
                    if (data.isIs_sign()) {
                        llIndexClockIn.setVisibility(View.GONE);

                    } else {
                        llIndexClockIn.setVisibility(View.VISIBLE);
                        tvIndexSignIn.setText("打卡");

                        if (clockInData.getPlan_video() * 60 <= clockInData.getComplete_video()
                                && clockInData.getPlan_question() <= clockInData.getComplete_question() && !clockInData.isIs_sign()) {

                            ivIndexSignIn.setImageResource(R.mipmap.ic_index_sign_y);
                        }else{
                            ivIndexSignIn.setImageResource(R.mipmap.ic_index_sign_n);
                        }
                    }

                } else {
                    tvIndexClockNum.setText("0");
                    llIndexClockNo.setVisibility(View.VISIBLE);
                    llIndexClockMain.setVisibility(View.GONE);
                }

            }
        } else if (result instanceof IndexClockInClickBean) {

            IndexClockInClickBean bean = (IndexClockInClickBean) result;

            // After a successful sign-in, the status is requested again so the streak and button
            // redraw. A failure shows the server's message.
            if (bean.getCode() == 0) {
                ToastUtil.show(getContext(), "打卡成功！");
                Map<String, Object> params = new HashMap<>();
                params.put("pid", selectedPid);
                presenter.loadClockInStatus(returnToken(), params);
            } else {
                ToastUtil.show(getContext(), bean.getMsg());
            }

        } else if (result instanceof IndexClockInSetBean) {
            // A saved study plan is followed by a fresh status request so the new goals appear.
            IndexClockInSetBean bean = (IndexClockInSetBean) result;
            if (bean.getCode() == 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("pid", selectedPid);
                presenter.loadClockInStatus(returnToken(), params);
            } else {
                ToastUtil.show(getContext(), bean.getMsg());
            }

        } else if (result instanceof IndexClockInSignBean) {
            // Unlike the other clock-in results, a failure here shows no message.
            IndexClockInSignBean bean = (IndexClockInSignBean) result;
            if (bean.getCode() == 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("pid", selectedPid);
                presenter.loadClockInStatus(returnToken(), params);
            }
        } else if (result instanceof ClassList) {
            ClassList bean = (ClassList) result;

            // classItems gets the full list before the response list is cut in place to its first
            // three items for the card. For example, 5 classes leave 5 in classItems and 3 in the
            // adapter.
            if (bean.getCode() == 0) {
                List<ClassList.DataItemBean> data = bean.getData();

                if (data != null && data.size() > 0) {
                    classItems.clear();
                    classItems.addAll(data);

                    List<ClassList.DataItemBean> cutData = new ArrayList<>();

                    if (data.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            cutData.add(data.get(i));
                        }
                        data.clear();
                        data.addAll(cutData);
                    }

                    llIndexClass.setVisibility(View.VISIBLE);
                    rvHomeClass.setVisibility(View.VISIBLE);
                    tvHomeClassNodata.setVisibility(View.GONE);

                    ClassListAdapter adapter = new ClassListAdapter(data, getContext());
                    adapter.setClickListener(new ClassListAdapter.OnClassClickListener() {
                        @Override
                        public void onItemClick(ClassList.DataItemBean item, int position) {
                            Intent intent = new Intent(getContext(), ClassInfoActivity.class);
                            intent.putExtra("data", item);
                            startActivity(intent);
                        }
                    });

                    rvHomeClass.setLayoutManager(new LinearLayoutManager(getContext()));

                    // This branch runs on every load, so the divider is added only while none
                    // exists. Otherwise each response would stack another divider.
                    if (rvHomeClass.getItemDecorationCount() == 0) {
                        MyDividerItemDecoration dividerItemDecoration = new MyDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                        rvHomeClass.addItemDecoration(dividerItemDecoration);
                    }

                    rvHomeClass.setAdapter(adapter);
                } else {
                    showClassEmpty();
                }

            } else {
                showClassEmpty();
            }


        } else if (result instanceof IndexHotBean) {
            IndexHotBean bean = (IndexHotBean) result;

            // The home card gets at most three items through a separate list, leaving the response
            // list whole; hotItems receives all of them.
            if (bean.getCode() == 0) {
                List<IndexHotBean.DataBean> listItems = bean.getData();
                if (listItems != null && listItems.size() > 0) {
                    hotItems.addAll(listItems);

                    List<IndexHotBean.DataBean> cutData = new ArrayList<>();

                    if (listItems.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            cutData.add(listItems.get(i));
                        }
                    } else {
                        cutData.addAll(listItems);
                    }


                    rvHomeZixun.setVisibility(View.VISIBLE);
                    tvHomeZixunNodata.setVisibility(View.GONE);

                    HotListAdapter adapter = new HotListAdapter(cutData, getContext());
                    adapter.setListener(new HotListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(IndexHotBean.DataBean item, int position) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("title", item.getTitle());
                            intent.putExtra("url", item.getDeta_like());
                            startActivity(intent);
                        }
                    });
                    rvHomeZixun.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvHomeZixun.setAdapter(adapter);
                } else {
                    showZixunEmpty();
                }
            } else {
                showZixunEmpty();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the tag picker and the purchased-project picker use request code 1000. The home
        // page reloads only when the result code is 201.
        if (requestCode == 1000 && resultCode == 201) {
            loadHome();
        }
    }

    @Override
    public void onDestroyView() {
        // Without this reset, a recreated view would ignore every banner response and never set up
        // its banner.
        bannerLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment reloads only when attached and visible, so a hidden fragment skips the
        // refresh on resume.
        if (isAdded() && isVisible()) {
            refreshOnResume();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        bannerTop.startAutoPlay();

    }

    @Override
    public void onStop() {
        super.onStop();
        bannerTop.stopAutoPlay();
    }

    /**
     * Handlers run only when ClickGuard.canClick() returns true. Each case is matched against the
     * clicked view's id.
     */
    @OnClick({R.id.dataTabText, R.id.tv_index_retry, R.id.iv_ai_server, R.id.ll_index_clock_in, R.id.tvIndexHomeMoreClass, R.id.tvIndexHomeMoreZX, R.id.tv_setting_clock_in, R.id.information})
    public void onViewClicked(View view) {
        if (ClickGuard.canClick()) {
            switch (view.getId()) {
                case R.id.data_tab_text://选择课程
                    Intent intent = new Intent(getContext(), HomeProjectHaveBuyActivity.class);
                    startActivityForResult(intent, 1000);
                    break;
                case R.id.tv_index_retry:
                    // Retry re-runs initData, which resets the tab label and creates a new
                    // presenter, then loads the home page again.
                    initData();
                    loadHome();
                    break;

                case R.id.ll_index_clock_in://打卡
                    // The sign-in request is sent only when clock-in data exists, today is not
                    // signed, and both goals are met. Otherwise a toast explains the goals are
                    // unmet, and a day already signed does nothing.
                    if (clockInData != null && !clockInData.isIs_sign()) {
                        if (((clockInData.getPlan_video() * 60 <= clockInData.getComplete_video())
                                && (clockInData.getPlan_question() <= clockInData.getComplete_question()))) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("pid", selectedPid);
                            presenter.signClockIn(returnToken(), params);
                        }else{
                            ToastUtil.show(getContext(), "还不满足学习条件加油学习吧");
                        }

                    }

                    break;

                case R.id.tv_index_class_text://更多班型
                    if (classItems != null) {
                        Intent intentClass = new Intent(getContext(), ClassListActivity.class);
                        intentClass.putParcelableArrayListExtra("classList", (ArrayList<? extends Parcelable>) classItems);
                        startActivity(intentClass);
                    } else {
                        ToastUtil.show(getContext(), "暂无更多班型");
                    }
                    break;

                case R.id.tv_index_two_text:
                    // Opens the full appended hot list, not the three items shown on the card.
                    if (hotItems != null) {
                        Intent intentHot = new Intent(getContext(), HotListActivity.class);
                        intentHot.putParcelableArrayListExtra("hotList", (ArrayList<? extends Parcelable>) hotItems);
                        startActivity(intentHot);
                    } else {
                        ToastUtil.show(getContext(), "暂无更多资讯");
                    }
                    break;

                case R.id.information:
                    goTo(InformationActivity.class);
                    break;

                case R.id.ivAiServer://ai助教
                    Intent intentAi = new Intent(getContext(), WebViewActivity.class);
                    intentAi.putExtra("title", "AI助教");
                    // The stored login token and the device type are placed in the query string of
                    // the page that is opened.
                    String token = PrefsHelper.getInstance(getContext()).getString(Constants.token);
                    intentAi.putExtra("url", "https://tutor.example/?token=" + token + "&device=android");
                    intentAi.putExtra("type", 3);
                    startActivity(intentAi);

                    break;

                case R.id.tv_index_one_text:
                    // The popup returns a question count and a number of minutes. They are sent
                    // with the selected pid as the new daily plan.
                    new PracticeOptionPopup(getActivity(), new PracticeOptionPopup.OnSelectListener() {
                        @Override
                        public void onSelected(int questionNum, int studyMin) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("pid", selectedPid);
                            params.put("quest_count", questionNum);//题数
                            params.put("video_duration", studyMin);//时长

                            presenter.submitClockInPlan(returnToken(), params);
                        }
                    }).showAsDropDown(getView());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Refreshes only the unread state and the clock-in status. Unread state waits until at least
     * one page load has happened, and clock-in status waits until a project is chosen.
     */
    public final void refreshCounts() {

        if (loadCount >= 1) {
            presenter.loadUnreadState(returnToken());
        }
        if (this.selectedPid != 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("pid", selectedPid);
            presenter.loadClockInStatus(returnToken(), params);

        }
    }


    /**
     * The first visible resume runs the full reload; every later one runs only refreshCounts.
     */
    public final void refreshOnResume() {
        if (firstResume) {

            reload();
            firstResume = false;
        } else {
            refreshCounts();
        }
    }


    /**
     * Configures the banner at most once per view. Titles are placeholders ("banner0", "banner1",
     * …) that are hidden right after start. An empty list clears the banner and stops auto-play
     * without setting bannerLoaded, so a later non-empty response can still set it up.
     */
    public void setupBanner(final List<IndexBannerBean.DataBean> data) {
        if (bannerLoaded) return;

        if (data.size() > 0) {
            bannerLoaded = true;

            List<String> titles = new ArrayList<>();
            List<String> images = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                titles.add("banner" + i);
                images.add(data.get(i).getImage_url());
            }

            //设置banner的显示
            bannerTop.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // The cast holds because every image entry passed to the banner is a URL
                    // string.
                    ImageLoader2.loadRounded(context, (String) path, imageView);
                }
            });

            bannerTop.setBannerTitles(titles);

            bannerTop.setImages(images);
            bannerTop.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
            bannerTop.setIndicatorGravity(BannerConfig.CENTER);

            bannerTop.isAutoPlay(true);
            bannerTop.setViewPagerIsScroll(true);
            bannerTop.setDelayTime(3000);
            bannerTop.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The clicked position indexes the list captured by setupBanner. An entry
                    // without a detail URL opens nothing.
                    String url = data.get(position).getDeta_like();

                    if (url != null && url.length() > 0) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", url);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }

                }
            });

            bannerTop.start();
            bannerTop.setTitleViewVisibility(View.GONE);

            // Keep the banner at a fixed width-to-height ratio once it is laid out
            bannerTop.post(new Runnable() {
                @Override
                public void run() {
                    int sourceWith = bannerTop.getWidth();
                    int sourceHeight = (int) (sourceWith / 2.73);

                    ViewGroup.LayoutParams para;
                    para = bannerTop.getLayoutParams();

                    para.height = sourceHeight;
                    bannerTop.setLayoutParams(para);
                }
            });
        } else {
            bannerTop.setBannerTitles(new ArrayList<String>());
            bannerTop.setImages(new ArrayList<String>());
            bannerTop.stopAutoPlay();
        }


    }
}
