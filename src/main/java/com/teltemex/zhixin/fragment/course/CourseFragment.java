/*
 * Shows the signed-in user's course page: a masked phone number, today's and total study-hour
 * counters, a "last studied" card and a list of purchased classes that can be filtered by year.
 * Loading starts from the project list cached in PrefsHelper under pro_list. showCourseFromCache
 * picks a project through loadSelectedProject, which falls back to selectFirstProject. It stores
 * the chosen project and subject back into prefs, and requestCourseInfo then asks
 * CourseStudyLoader for study hours and purchased classes. Replies arrive in onDataLoaded, which
 * acts on the result's type, and failures arrive in onCourseLoadFailed. The is_stu pref ("1" or
 * "2") decides whether the course views or the contact panel is shown.
 */
package com.teltemex.zhixin.fragment.course;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.PercentUtil;
import app.util.NetworkUtils;
import app.util.DateUtil;
import app.util.PrefsHelper;
import app.util.FileUtil;
import app.util.ToastUtil;
import app.util.JsonUtils;
import app.util.CourseNameUtil;
import app.util.WindowAlpha;

import files.FileListUtils;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.teltemex.zhixin.activity.change.CourseSubjectAllActivity;
import com.teltemex.zhixin.activity.course.CollectCourseActiity;
import com.teltemex.zhixin.activity.course.CourseListActivity;
import com.teltemex.zhixin.activity.course.CourseRecodeInfoActivity;
import com.teltemex.zhixin.activity.course.CourseRecordActivity;
import com.teltemex.zhixin.activity.course.DownloadCourseActivity;
import com.teltemex.zhixin.activity.course.jiangyi.JiangYiDetailActivity;
import com.teltemex.zhixin.activity.course.livestreaming.LiveLessonActivity;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.adapter.course.course.CourseCollQuesAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.FilterDataBean;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.course.ClassBean;
import com.teltemex.zhixin.bean.course.ClassComparator;
import com.teltemex.zhixin.bean.course.CourseDurationBean;
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.bean.course.CourseTabBean;
import com.teltemex.zhixin.bean.course.ForbiddenBean;
import com.teltemex.zhixin.bean.course.JiangYiBean;
import com.teltemex.zhixin.view.datafilter.DataFilterPopup;
import com.teltemex.zhixin.view.recycleview.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import app.course.CourseDataLoader;
import app.course.CourseStudyLoader;
import app.course.ForbiddenPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CourseFragment extends BaseFragment {

    /**
     * First message line of the error/empty panel. initView sets it to the loading text, and
     * showLoadError or showEmptyCourse later replace it.
     */
    @BindView(R.id.copy_sow_catalogue_title)
    TextView textOne;
    @BindView(R.id.ll_no_course_1)
    LinearLayout llNoCourse;
    @BindView(R.id.ll_course_data)
    LinearLayout llCourseData;
    @BindView(R.id.img_net_2)
    ImageView imgNet;

    /**
     * The "last studied" card. setupStudyRecord shows it only when it receives at least one
     * record, and clicking it starts the playback-permission request.
     */
    @BindView(R.id.full_screen_playback_icon)
    CardView course_rl;
    @BindView(R.id.course_study_plan_1)
    TextView course_study_plan;
    @BindView(R.id.course_img_1)
    ImageView courseImg;
    @BindView(R.id.course_text_2)
    TextView course_text;
    TextView courseText;
    @BindView(R.id.m_dong)
    TextView textTwo;

    @BindView(R.id.course_study_plan)
    LinearLayout llCourseFunction;
    @BindView(R.id.tv_course_phone)
    TextView tv_course_phone;
    @BindView(R.id.cache_test)
    CardView cv_course;
    @BindView(R.id.course_text)
    NestedScrollView nsCourse;



    @BindView(R.id.retry_3)
    TextView retry;
    /**
     * Built when the "last studied" card is clicked. It is kept so that a ForbiddenBean reply
     * allowing playback can send the same course_id/type/rule to ForbiddenPresenter.
     */
    public HashMap<String,Object>requestParams;
    /**
     * Index into studyRecords of the record that was clicked. The card listener sets it, and
     * openCurrentVideo reads it to know which record to play.
     */
    public int selectedIndex;

    /**
     * Cover of the first class in the latest class list. openCurrentVideo passes it to
     * CourseNameUtil.saveDownloadInfo.
     */
    public String coverUrl;
    public CourseStudyLoader coursePresenter;
    /**
     * The distinct years found in courseList. TreeSet keeps them in ascending order, and this is
     * the order the filter popup receives them in.
     */
    public TreeSet<Integer> yearSet;

    @BindView(R.id.lin_main)
    LinearLayout linMain;//显示课程的LinearLayout
    @BindView(R.id.trial_retry_1)
    TextView trialRetry;
    /**
     * Unfiltered class list from the last ClassBean. Each filter pass builds its result from this
     * list, so choosing another year never narrows an already filtered list.
     */
    public List<ClassBean.DataBean.ListBean> courseList;
    /**
     * cord_typ of the record last handled in setupStudyRecord. It goes into the permission request
     * and is passed to the player as "type".
     */
    public int courseType;
    /**
     * years of the last item in the latest CourseTabBean list. When it is 0, openCurrentVideo
     * leaves the year prefix off the player title.
     */
    public int courseYear;
    /**
     * Static, so it is shared by every instance of this fragment. onActivityResult sets it when
     * request 3002 returns result 3001 with results == 1.
     */
    public static boolean refreshOnReturn;
    /**
     * Static, so the same dialog reference is shared across instances. onDestroy dismisses it when
     * it is not null.
     */
    public static AlertDialog loadingDialog;
    public String subjectId;
    public String subjectName;
    public String homeProjectId;
    /**
     * Id of the chosen project. It is set by loadSelectedProject or selectFirstProject and sent as
     * project_id in requestCourseInfo.
     */
    public  int projectId;
    /**
     * The "now studying" records from the last ClassBean. It is replaced only when a non-empty
     * list arrives.
     */
    public List<ClassBean.Data1Bean> studyRecords;
    /**
     * Projects parsed from the cached pro_list pref. It is assigned only when that list is
     * non-empty.
     */
    public List<CourseProlistBean.DataBean> projectList;
    /**
     * Rebuilt from each CourseTabBean reply and handed to the player. openCurrentVideo starts
     * playback only when this list is non-empty.
     */
    public ArrayList<HuodeVideoInfo> videoList;//视频播放信息集合
    @BindView(R.id.foot_4)
    ClassicsFooter foot;

    /**
     * The last selection returned by the filter popup. It is pushed back into the popup each time
     * it opens, so the previous choice stays selected.
     */
    public Map<String, List<String>> filterMap = new HashMap<>();
    @BindView(R.id.iv_course_go_top)
    ImageView imgbtn;
    @BindView(R.id.lin_tab_1)
    LinearLayout linTab;
    @BindView(R.id.tv_course_today_num)
    TextView tv_course_today_num;
    @BindView(R.id.tv_course_all_num)
    TextView tv_course_all_num;
    @BindView(R.id.course_img)
    LinearLayout llNoNet1;
    /**
     * Set on the retry view in initView. Unlike the pull-to-refresh path, it does not hide the
     * error panels first; it shows loading and rereads the cached projects.
     */
    private void onRetryClick(View v){
        showLoading();
        showCourseFromCache();
    }

    @BindView(R.id.course_audition_null_img_1)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_rl_1)
    LinearLayout courseAuditionNullRl;
    @BindView(R.id.course_audition_null_texta_1)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_textb_1)
    TextView courseAuditionNullTextb;
    @BindView(R.id.course_audition_null_textc_1)
    TextView courseAuditionNullTextc;
    @BindView(R.id.cover_tip_text)
    RelativeLayout rlCourseError;

    @BindView(R.id.tv_course_screen_year_1)
    TextView tv_course_screen_year;
    @BindView(R.id.tv_course_screen_type)
    TextView tvCourseScreenType;
    /**
     * Created on the first filter tap and reused after that. Its year list comes from the yearSet
     * passed on that first call.
     */
    public DataFilterPopup filterPopup;
    @BindView(R.id.m_recycler_view_4)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course;
    }

    /**
     * Every later request goes through coursePresenter, so it has to exist before
     * requestCourseInfo or onResume use it.
     */
    @Override
    public void initData() {
        showLoading();
        coursePresenter =  new CourseStudyLoader(this);
    }
    @Override
    public void initView(View rootView) {
        // The stored phone number is read here and masked before display.
        String phone = PrefsHelper.getInstance(getContext()).getString(Constants.userphone);
        // Masks the middle four digits, e.g. "12345678901" becomes "123****8901". A shorter stored
        // value is shown as it is; anything past the eleventh character is dropped.
        String phoneNum = phone.length() >= 11 ? phone.substring(0,3)+"****"+phone.substring(7,11) : phone;
        tv_course_phone.setText(phoneNum);
        imgNet.setImageResource(R.mipmap.iv_default_course_record);
        textOne.setText("正在加载中");
        textTwo.setText("");
        tvCourseScreenType.setText("暂无购买课程");

        // Load-more is turned off and the footer is put into its no-more-data state, so the page
        // offers only pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();

        refreshLayout.setDragRate(0.3f);
        // REFRESH_FOOTER_NOTHING is a static field, so this text applies to every ClassicsFooter
        // created afterwards, not only this page's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        tv_course_screen_year.setText("所有时间");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // The refresh callback can fire when the list view is no longer bound. In that
                // case nothing is reloaded.
                if(mRecyclerView == null){
                    return;
                }
                // Refresh reloads the whole page rather than appending. The header is closed
                // after a fixed 2000 ms, whenever the data arrives.
                resetCourseViews();
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Guards the delayed runnable in case the refresh layout is gone by the
                        // time it runs.
                        if(layout == null){
                            return;
                        }
                        layout.finishRefresh();
                    }
                }, 2000);
            }
        });


        retry.setOnClickListener(this::onRetryClick);
        // The counters show "0" until a CourseDurationBean reply fills them with formatted hours.
        tv_course_today_num.setText("0");
        tv_course_all_num.setText("0");
    }
    public void requestCourseInfo(String id) {
        // The study-hours request is sent before the empty-id check. Hours therefore load even for
        // a project that has no subject.
        HashMap<String, Object> params = new HashMap<>();
        params.put("project_id",projectId);
        coursePresenter.loadLearnHour(returnToken(),params);
        // A project without subjects leaves id empty: it has no classes to request.
        if (TextUtils.isEmpty(id)) {
            dismissLoading();
            showEmptyCourse();
            return;
        }
        // One map serves both calls. The learning-hours request gets only project_id, and s_id is
        // added afterwards for the class request. Integer.valueOf needs id to be a decimal string.
        params.put("s_id", Integer.valueOf(id));
        coursePresenter.loadBuyerClass(returnToken(),params);
    }

    /**
     * The shared reload path for pull-to-refresh, the retry buttons and onResume. It hides the
     * error, no-network and no-course panels, then rebuilds the page from the cached projects.
     */
    public void resetCourseViews(){
        rlCourseError.setVisibility(View.GONE);
        llNoNet1.setVisibility(View.GONE);
        llNoCourse.setVisibility(View.GONE);
        showCourseFromCache();
    }
    /**
     * Shows the loading state, reloads through resetCourseViews, then forces the course data block
     * visible with the error panels hidden.
     */
    public void showCourseContent(){
        showLoading();
        resetCourseViews();
        rlCourseError.setVisibility(View.GONE);
        llNoNet1.setVisibility(View.GONE);
        llNoCourse.setVisibility(View.GONE);
        llCourseData.setVisibility(View.VISIBLE);
    }
    @SuppressLint("ResourceAsColor")
    public void showContactSpan(){
        // The prefix "若需购买，请联系" is 8 characters long. The spans therefore start at index 8 and
        // cover exactly the phone number from Constants.PHONE.
        String text ="若需购买，请联系"+Constants.PHONE;
        SpannableStringBuilder builder=new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder.setSpan(colorSpan,8,text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置添加一个可点击的span
        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());
        PhoneSpan clickSpan = new PhoneSpan();
        builder.setSpan(clickSpan, 8, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setText(builder);
        // A transparent highlight hides the colored box the TextView would otherwise draw behind
        // the span while it is pressed.
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));

    }
    /**
     * Toggles the year filter popup: it opens the popup and dims the window to 0.6, or dismisses
     * it and restores full opacity. The close callback also restores full opacity.
     */
    public final void showScreenFilter(TextView view,TreeSet<Integer> yearSet) {
        if (filterPopup == null) {
            filterPopup = new DataFilterPopup(getActivity(), "courese", new ArrayList(yearSet),  new DataFilterPopup.DataFilterListener() {
                @Override
                public void onFilterChanged(List<FilterDataBean.FilterDataModelList> selectedIds, Map<String, List<String>> filterMap) {
                    CourseFragment.this.filterMap = filterMap;
                    if (selectedIds != null) {
                        List<ClassBean.DataBean.ListBean> filterList = new ArrayList<>();
                        // Each selected entry is matched by comparing a class's year, as a string,
                        // with the entry's list_id. For example, year 2023 matches list_id "2023".
                        // The year label ends up showing the name of the last selected entry.
                        for (int i = 0; i < filterMap.size(); i++) {
                            FilterDataBean.FilterDataModelList bean = selectedIds.get(i);
                            String list_name = bean.getList_name();
                            tv_course_screen_year.setText(list_name);
                            for (int j = 0; j < courseList.size(); j++) {
                                if (String.valueOf(courseList.get(j).getYear()).equals(bean.getList_id())) {
                                    filterList.add(courseList.get(j));
                                }
                            }

                        }
                        // When no class matches, the label goes back to "所有时间" and the full
                        // unfiltered list is shown.
                        if (filterList.size() > 0) {
                            setupCourseList(filterList);
                        } else {
                            tv_course_screen_year.setText("所有时间");
                            setupCourseList(CourseFragment.this.courseList);
                        }
                    }
                }

                @Override
                public void close() {
                    WindowAlpha.setWindowAlpha(CourseFragment.this.getActivity(), 1.0f);
                }
            });
        }
        // Passing the saved selection back in lets the reused popup show the last choice.
        if (filterMap != null) {
            filterPopup.updateFilterMap(filterMap);
        }
        if (!filterPopup.isShowing()) {
            filterPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            WindowAlpha.setWindowAlpha(getActivity(), 0.6f);
        } else {
            filterPopup.dismiss();
            WindowAlpha.setWindowAlpha(getActivity(), 1f);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only for is_stu "1": a record is added through the presenter on every resume.
        if(PrefsHelper.getInstance(getContext()).getString(Constants.is_stu).equals("1")){
            coursePresenter.addRecord(returnToken());
        }
        // Rereading indexHomePid on each resume picks up a project switched on the home screen
        // before the page reloads.
        homeProjectId = PrefsHelper.getInstance(getContext()).getString(Constants.indexHomePid);
        resetCourseViews();
        // If HomeActivity holds a pending push of type "course", it is cleared, because this page
        // is now showing.
        if(getActivity() instanceof HomeActivity) {
            String pushType = ((HomeActivity) getActivity()).pushType;
            if (!TextUtils.isEmpty(pushType)) {
                if (pushType.equals("course")) {
                    ((HomeActivity) getActivity()).clearPushType();
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Single click handler for the page's function buttons. Each id either scrolls, opens another
     * screen or reloads.
     */
    @OnClick({R.id.tv_course_study_info, R.id.trial_retry, R.id.ll_course_statistics, R.id.retry, R.id.ll_course_collect, R.id.tv_course_screen_type, R.id.ll_course_material, R.id.iv_course_go_top, R.id.ll_course_download})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_course_go_top:
                // Scrolls the outer NestedScrollView, which holds the list, back to the top.
                nsCourse.scrollTo(0,0);
                break;
            case R.id.ll_course_collect:
                //收藏
                intent = new Intent(getContext(), CollectCourseActiity.class);
                startActivity(intent);
                break;
            case R.id.ll_course_download:
                //已下载
                goTo(DownloadCourseActivity.class);
                break;
            case R.id.ll_course_material:
                //资料管理
                JiangYiBean detailBeanA = new JiangYiBean();
                detailBeanA.setName("资料管理");
                String stordir = FileUtil.getPdfDir().getAbsolutePath();
                List<String> listFile = FileListUtils.listFileNames(stordir);
                detailBeanA.setNum(listFile.size());
                List<JiangYiBean.DetailBean> detailBeans = new ArrayList<>();
                for (int i = 0; i < listFile.size(); i++) {
                    JiangYiBean.DetailBean bean = new JiangYiBean.DetailBean();
                    bean.setFilename(listFile.get(i));
                    detailBeans.add(bean);
                }
                detailBeanA.setDetailBeans(detailBeans);
                intent = new Intent(getContext(), JiangYiDetailActivity.class);
                intent.putExtra("list",detailBeanA);
                intent.putExtra("isLocal",true);
                startActivity(intent);
                break;
            case R.id.ll_course_statistics:
                //数据
                goTo(CourseRecordActivity.class);
                break;
            case R.id.retry:
            case R.id.trial_retry:
                // Both retry buttons show the loading state, then run the same reload as
                // pull-to-refresh.
                showLoading();
                resetCourseViews();

                break;
            case R.id.tv_course_study_info:
                goTo(CourseRecodeInfoActivity.class);
                break;
            case R.id.tv_course_screen_type:
                //切换科目
                openSubjectChooser();
                break;
            default:
                break;
        }
    }


    /**
     * Sorts the given list in place with ClassComparator. When the caller passes courseList
     * itself, the stored list is reordered too. A new adapter and layout manager are attached on
     * every call.
     */
    public final void setupCourseList(List<ClassBean.DataBean.ListBean> courseList) {
        Collections.sort(courseList, new ClassComparator());
        // Each call would otherwise stack another divider decoration on the same RecyclerView.
        if(mRecyclerView.getItemDecorationCount() == 0) {  //避免重复添加
            mRecyclerView.addItemDecoration(new MyDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        final CourseCollQuesAdapter adapter = new CourseCollQuesAdapter(courseList,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setShowError(false);
        adapter.setOnItemClickListener(new CourseCollQuesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent =null;
                // The listener reads the list passed to this method, not the field. Positions
                // therefore match the list on screen, whether filtered or full.
                int typ = courseList.get(position).getTyp();
                int id = courseList.get(position).getId();
                String name = courseList.get(position).getName();
                int years = courseList.get(position).getYear();
                String cover_url = courseList.get(position).getCourse_url();
                // Download info is saved before the type check, so it is stored even for a typ
                // that opens nothing.
                CourseNameUtil.saveDownloadInfo(getContext(),id,cover_url,0,"-",subjectName);
                // typ 2 opens the live lesson screen keyed by s_id, and typ 1 opens the recorded
                // course list keyed by c_id. Any other typ value starts no screen.
                if (typ == 2) {//直播
                    intent = new Intent(getContext(), LiveLessonActivity.class);
                    intent.putExtra("s_id", id);
                    intent.putExtra("s_name", name);
                    intent.putExtra("years", years);
                    startActivity(intent);
                } else if (typ == 1) {//录播
                    intent = new Intent(getContext(), CourseListActivity.class);
                    intent.putExtra("stype", 1);
                    intent.putExtra("c_id", id);
                    intent.putExtra("c_name", name);
                    intent.putExtra("years", years);
                    startActivity(intent);
                }
            }
        });

    }
    /**
     * Tapping the phone number opens the dialer with the number filled in. ACTION_DIAL lets the
     * user place the call; it does not place it itself.
     */
    public class PhoneSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL); // 设置拨打电话动作
            intent.setData(Uri.parse("tel:" + Constants.PHONE)); // 设置拨打的电话
            startActivity(intent);
        }

        /**
         * Left empty so ClickableSpan's default link color and underline are not applied. The blue
         * comes only from the ForegroundColorSpan set in showContactSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

    }
    //点击课程查询视屏信息
    public void openCurrentVideo() {
        // selectedIndex must point into studyRecords. The card's click listener sets it before the
        // request chain that ends here.
        ClassBean.Data1Bean bean = this.studyRecords.get(this.selectedIndex);
        bean.getCord_id();
        String cord_url = bean.getCord_url();
        int couId = bean.getCord_s_id();
        String name = bean.getCord_name();
        bean.getCord_dur();
        int watching_at = bean.getCord_lecture_at();
        int cid = bean.getCord_cc_id();
        int total_at = bean.getCord_total_at();
        CourseNameUtil.saveDownloadInfo(getContext(),couId,coverUrl,0,"-",subjectName);
        String percent = PercentUtil.formatPercent(watching_at, total_at);
        List<ClassBean.Data1Bean.SNameBean> subject_list = bean.getSubject_list();
        Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
        intent.putExtra("videoId", cord_url);//cord_url
        intent.putExtra("videoTitle", name);//cord_name
        intent.putExtra("tag", "1");
        // Choosing the title: with a non-empty subject list, it is the first subject's name,
        // prefixed by courseYear when that is not 0 (2024 and "会计" give "2024会计"). A null list
        // falls back to the record name. An empty but non-null list adds no title.
        if(subject_list != null){
            if(subject_list.size() > 0) {
                if(courseYear == 0) {
                    intent.putExtra("title", subject_list.get(0).getSubject_name());

                }else {
                    intent.putExtra("title", courseYear+subject_list.get(0).getSubject_name());
                }
            }
        }else{
            intent.putExtra("title", name);
        }
        intent.putExtra("cid", ""+cid);
        intent.putExtra("sid",""+couId);
        intent.putParcelableArrayListExtra("videoDatas", videoList);
        // A record whose formatted percent equals "100" restarts from 0. Any other record resumes
        // at its watching_at position.
        if (percent.equals("100")) {//只有观看百分比为100%时才传0，其他情况传watching_at
            intent.putExtra("time", 0);
        } else {
            intent.putExtra("time", watching_at);
        }
        intent.putExtra("type",courseType);
        intent.putExtra("years",courseYear);
        // The intent is built regardless, but the player starts only when the last CourseTabBean
        // reply produced at least one video.
        if(videoList != null && videoList.size() > 0){
            startActivity(intent);
        }
    }
    /**
     * Chooses the page state from is_stu. With "1" and cached projects, it shows the course views
     * and loads the selected project. With "1" and no projects, it shows the no-course panel. With
     * "2", it shows the contact panel. Any other value leaves the views unchanged.
     */
    public final void showCourseFromCache() {
        String isStu = PrefsHelper.getInstance(getActivity()).getString(Constants.is_stu);
        List<CourseProlistBean.DataBean> array = JsonUtils.parseList(PrefsHelper.getInstance(getContext()).getString(Constants.pro_list),CourseProlistBean.DataBean.class);
        if(isStu.equals("1")) {
            if (array != null && array.size() >0) {
                projectList = array;
                cv_course.setVisibility(View.VISIBLE);
                linMain.setVisibility(View.VISIBLE);
                linTab.setVisibility(View.VISIBLE);
                String courseSelectSname = PrefsHelper.getInstance(getContext()).getString(Constants.courseSelectSname);
                // A subject chosen earlier is shown on the subject button at once, before any
                // request returns.
                if (!TextUtils.isEmpty(courseSelectSname)) {
                    tvCourseScreenType.setText(courseSelectSname);
                }
                loadSelectedProject();

            } else {
                llCourseData.setVisibility(View.GONE);
                tvCourseScreenType.setVisibility(View.GONE);
                tv_course_screen_year.setVisibility(View.GONE);
                rlCourseError.setVisibility(View.VISIBLE);
                llNoNet1.setVisibility(View.GONE);
                llNoCourse.setVisibility(View.VISIBLE);
            }
        }else if(isStu.equals("2")) {
            dismissLoading();
            courseAuditionNullRl.setVisibility(View.VISIBLE);
            cv_course.setVisibility(View.GONE);
            linMain.setVisibility(View.GONE);
            linTab.setVisibility(View.GONE);
            llCourseFunction.setVisibility(View.GONE);
            showContactSpan();
        }
    }
    /**
     * Looks for the home screen's project id in projectList. For example, with homeProjectId "5"
     * and project ids [3, 5], the second project is used. A missing or unmatched id falls back to
     * the first project. The chosen project's JSON and the stored subject then drive
     * requestCourseInfo.
     */
    public final void loadSelectedProject() {
        CourseProlistBean.DataBean project =null;
        if (!TextUtils.isEmpty(homeProjectId)) {
            // This local holds the project's name and hides the field of the same name. The field
            // is set later from the stored subject name.
            String subjectName = "";
            boolean isExit = false;
                for (int i = 0; i < projectList.size(); i++) {
                    project = projectList.get(i);
                    int id = project.getId();
                    if (homeProjectId.equals(String.valueOf(id))) {
                        isExit = true;
                        subjectName = project.getName();
                        break;
                    }
                }
            if (isExit) {
                projectId = project.getId();
                    PrefsHelper.getInstance(getContext()).putString(Constants.course_downloading_proid,homeProjectId);
                    PrefsHelper.getInstance(getContext()).putString(Constants.indexHomePame, subjectName);
                    PrefsHelper.getInstance(getContext()).putString(Constants.course_downloading_proname, subjectName);
                // On a match, the project's first subject becomes the default only when no subject
                // id is stored yet. An earlier subject choice is kept.
                if(TextUtils.isEmpty(PrefsHelper.getInstance(getContext()).getString(Constants.courseSelectSid))) {
                    if (project.getSubject_list() != null && project.getSubject_list().size() > 0) {
                        PrefsHelper.getInstance(getContext()).putString(Constants.courseSelectSid, project.getSubject_list().get(0).getS_id() + "");
                        PrefsHelper.getInstance(getContext()).putString(Constants.courseSelectSname, project.getSubject_list().get(0).getS_name());
                    }
                }
            }else {
                //选择第一个项目
                project =selectFirstProject(projectList);
            }
        }else {
            //选择第一个项目
            project =selectFirstProject(projectList);
        }
        // The chosen project is stored as JSON under COURSESELECTSUBJECTJSON. The subject id and
        // name are then read back from prefs, whichever branch wrote them.
        String json = JsonUtils.toJson(project);
        PrefsHelper.getInstance(getContext()).putString(Constants.COURSESELECTSUBJECTJSON,json);
            subjectId = PrefsHelper.getInstance(getContext()).getString(Constants.courseSelectSid);
            subjectName = PrefsHelper.getInstance(getContext()).getString(Constants.courseSelectSname);
        if (TextUtils.isEmpty(subjectName)) {
        } else {
            tvCourseScreenType.setText(subjectName);
        }
        requestCourseInfo(subjectId);

    }

    /**
     * Uses array.get(0), so the list must be non-empty. showCourseFromCache reaches this only
     * after checking that. The project's id and name are written to both the home keys and the
     * download keys.
     */
    public final CourseProlistBean.DataBean selectFirstProject(List<CourseProlistBean.DataBean> array) {
        CourseProlistBean.DataBean dataBean = array.get(0);
        projectId = dataBean.getId();
        String name = dataBean.getName();
        PrefsHelper.getInstance(getContext()).putString(Constants.indexHomePid, projectId + "");
        PrefsHelper.getInstance(getContext()).putString(Constants.course_downloading_proid,""+projectId);
        PrefsHelper.getInstance(getContext()).putString(Constants.indexHomePame, name);
        PrefsHelper.getInstance(getContext()).putString(Constants.course_downloading_proname,name);
        List<CourseProlistBean.DataBean.SubjectListBean> subject_list = array.get(0).getSubject_list();
        // The stored subject is replaced only when the first project has subjects. Otherwise the
        // previous subject id and name stay in prefs.
        if (subject_list != null && subject_list.size() > 0) {
            PrefsHelper.getInstance(getContext()).putString(Constants.courseSelectSname, subject_list.get(0).getS_name());
            PrefsHelper.getInstance(getContext()).putString(Constants.courseSelectSid, subject_list.get(0).getS_id() + "");
        }
        return dataBean;
    }

    /**
     * 设置上次学习数据
     */
    public final void setupStudyRecord(List<ClassBean.Data1Bean> studyRecord) {
        if( studyRecord != null && studyRecord.size() > 0){
            studyRecords = studyRecord;
            course_rl.setVisibility(View.VISIBLE);
            for (int i = 0; i < studyRecord.size(); i++){
                ClassBean.Data1Bean bean = studyRecord.get(i);
                if(bean == null)continue;
                int watched_percent = bean.getWatched_percent();
                if (watched_percent != 0) {
                    course_study_plan.setText("已看" + watched_percent + "%");
                } else {
                    course_study_plan.setText("已看" + 0 + "%");
                }
                String cord_name = bean.getCord_name();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("上次学习  ").append(" ");
                if (!TextUtils.isEmpty(cord_name)) {
                    builder.append(cord_name);
                }
                course_text.setText(builder);
                final List<ClassBean.Data1Bean.SNameBean> subject_list = studyRecord.get(i).getSubject_list();
                courseType = studyRecord.get(i).getCord_typ();
                final int cord_id = studyRecord.get(i).getCord_s_id();
                final int finalI = i;
                course_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A network state of 1 only shows a toast. A state of 0 or 2 proceeds, and
                        // any other value does nothing.
                        int networkState = NetworkUtils.getNetworkState(getContext());
                        if (networkState == 1) {
                            ToastUtil.show(getContext(), "网络不可用，请检查网络");
                        } else if (networkState == 0 || networkState == 2) {
                            selectedIndex = finalI;//正在播放的视频位置
                            if (subject_list.size() > 0) {
                                // The loop breaks on its first pass, so the request is sent once
                                // whenever the record has at least one subject. The record's
                                // cord_id is stored as the download project id first.
                                for (int j = 0; j < subject_list.size(); j++) {
                                    int p_id = bean.getCord_id();
                                    bean.getCord_s_id();
                                    PrefsHelper.getInstance(getContext()).putString(Constants.course_downloading_proid,""+p_id);

                                    requestParams = new HashMap<>();
                                    // 课程id
                                    requestParams.put("course_id", cord_id);
                                    requestParams.put("type", courseType);
                                    requestParams.put("rule","1");
                                    // Sends the playback-permission check. Its ForbiddenBean reply
                                    // returns through onDataLoaded.
                                    new CourseDataLoader(CourseFragment.this).loadForbiddenCourses(returnToken(),requestParams);
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        }else {
            course_rl.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the subject list, with request code 1000, only when the stored home project id is
     * found in projectList. Otherwise a toast sends the user to the home screen to switch
     * projects. A null projectList does neither.
     */
    public final void openSubjectChooser() {
        String pid = PrefsHelper.getInstance(getContext()).getString(Constants.indexHomePid);
        boolean isExit =false;
        if (projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                int id = projectList.get(i).getId();
                if (!TextUtils.isEmpty(pid) ){
                    if(pid.equals(String.valueOf(id))) {
            isExit = true;
            Intent intent = new Intent(getContext(), CourseSubjectAllActivity.class);
            intent.putExtra("size",projectList.size());
            startActivityForResult(intent, 1000);
            break;
                    }
                }
            }
            if (!isExit) {
                ToastUtil.show(getContext(), "请去首页左上角切换项目");
            }
        }

    }

    /**
     * Callers pass NetworkUtils.isNetworkAvailable. False means no connection and picks the
     * network message; true means the connection is up and the request itself failed.
     */
    public void showNetworkError(boolean networkAvailable){
        if(!networkAvailable){
            courseAuditionNullTexta.setText("您的网络好像出现了点问题");
            courseAuditionNullTextc.setText("点击按钮再试一下吧!");
            courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        }else{
            courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            courseAuditionNullTexta.setText("数据加载失败");
            courseAuditionNullTextc.setText("请点击重试");
        }
        linMain.setVisibility(View.GONE);
        linTab.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        courseAuditionNullTextb.setVisibility(View.GONE);
        trialRetry.setVisibility(View.VISIBLE);

    }
    /**
     * 加载失败时显示的内容
     */
    public void showLoadError(boolean networkAvailable){
        textOne.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        if(!networkAvailable){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setImageResource(R.mipmap.iv_default_load_net);
        }else {
            imgNet.setImageResource(R.mipmap.iv_default_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        tvCourseScreenType.setVisibility(View.GONE);
        tv_course_screen_year.setVisibility(View.GONE);
        llCourseData.setVisibility(View.GONE);
        linMain.setVisibility(View.VISIBLE);
        linTab.setVisibility(View.VISIBLE);
        rlCourseError.setVisibility(View.VISIBLE);
        llNoNet1.setVisibility(View.VISIBLE);
        llNoCourse.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
    }
    /**
     * 本科目没有课程显示的内容
     */
    public void showEmptyCourse() {
        imgNet.setImageResource(R.mipmap.iv_default_course_no_class);
        textOne.setText("暂时还没有课程");
        textOne.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.GONE);
        linMain.setVisibility(View.VISIBLE);
        linTab.setVisibility(View.VISIBLE);
        tvCourseScreenType.setVisibility(View.VISIBLE);
        tv_course_screen_year.setVisibility(View.VISIBLE);
        llCourseData.setVisibility(View.GONE);
        rlCourseError.setVisibility(View.VISIBLE);
        llNoNet1.setVisibility(View.GONE);
        llNoCourse.setVisibility(View.VISIBLE);
        retry.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // loadingDialog is static, so the reference can outlive this fragment. It is dismissed
        // here when set.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results == 1 on request 3002 with result 3001 sets refreshOnReturn. Other result
        // values leave it as it was.
        if(requestCode == 3002 && resultCode == 3001){
            int results = data.getIntExtra("results", 0);
            if (results ==1){
                refreshOnReturn = true;
            }
        }
        if(requestCode == 3003 && resultCode == 3004){
            data.getIntExtra("results", 0);
        }
    }

    public void onCourseLoadFailed(String s){
        // Loading is dismissed before the bound-view check, so the spinner closes even when no
        // error view can be shown.
        dismissLoading();
        if(textOne == null){
            return;
        }
        // The same connectivity check picks the message in both error views: network trouble when
        // offline, load failure when online.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(getContext());
        if(PrefsHelper.getInstance(getContext()).getString(Constants.is_stu).equals("1")) {
            showLoadError(networkAvailable);
        }else{
            showNetworkError(networkAvailable);
        }
    }

    @SuppressLint("SetTextI18n")
    public void onDataLoaded(Object result){
        // Loading is dismissed for every reply type, including ones that change nothing on screen.
        dismissLoading();

        if(result instanceof CourseDurationBean){
            CourseDurationBean durationBean = (CourseDurationBean) result;
            if(durationBean == null || durationBean.getData() == null) return;
            try {
                CourseDurationBean.Data data = durationBean.getData();
                //获取学习时间，并格式化
                String todayHours = DateUtil.formatHours(data.getToday_second());
                SpannableString todaySpan = new SpannableString(todayHours);
                todaySpan.setSpan(new RelativeSizeSpan(1.0f), 0, todayHours.lastIndexOf("小时"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                todaySpan.setSpan(new RelativeSizeSpan(0.7f), todayHours.lastIndexOf("小时"), todayHours.lastIndexOf("小时") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_course_today_num.setText(todaySpan);

                //获取累计学习时间
                String totalHours = DateUtil.formatHours(data.getTotal_second());
                SpannableString totalSpan = new SpannableString(totalHours);
                totalSpan.setSpan(new RelativeSizeSpan(1.0f), 0, totalHours.lastIndexOf("小时"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalSpan.setSpan(new RelativeSizeSpan(0.7f), totalHours.lastIndexOf("小时"), totalHours.lastIndexOf("小时") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_course_all_num.setText(totalSpan);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(result instanceof ClassBean){

            ClassBean bean =(ClassBean)result;
            // A non-zero code is handled like a failed load for the student view.
            if(bean.getCode() != 0){
                showLoadError(NetworkUtils.isNetworkAvailable(getContext()));
                return;
            }
            ClassBean.DataBean data = bean.getData();
            if(data == null){
                return;
            }
            List<ClassBean.Data1Bean> nowData = data.getNow_data();//正在学习
            setupStudyRecord(nowData);
            courseList = data.getList();
            // A non-empty class list shows every course view and hides all error panels. It also
            // rebuilds yearSet and the year filter from this list, then fills the RecyclerView.
            if (mRecyclerView != null && courseList != null && courseList.size() > 0) {
                linMain.setVisibility(View.VISIBLE);
                linTab.setVisibility(View.VISIBLE);
                llCourseFunction.setVisibility(View.VISIBLE);
                tvCourseScreenType.setVisibility(View.VISIBLE);
                tv_course_screen_year.setVisibility(View.VISIBLE);
                llCourseData.setVisibility(View.VISIBLE);
                rlCourseError.setVisibility(View.GONE);
                llNoNet1.setVisibility(View.GONE);
                llNoCourse.setVisibility(View.GONE);
                courseAuditionNullRl.setVisibility(View.GONE);
                coverUrl = courseList.get(0).getCover_url();
                yearSet = new TreeSet<>();
                for (int k = 0; k < courseList.size(); k++) {
                    ClassBean.DataBean.ListBean listBean = courseList.get(k);
                    yearSet.add(listBean.getYear());
                }
                tv_course_screen_year.setText("所有时间");
                tv_course_screen_year.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showScreenFilter(tv_course_screen_year,yearSet);
                    }
                });
                setupCourseList(courseList);
                // The go-top button appears once the page is scrolled 100 px or more, and also at
                // the exact bottom. The bottom is where scrollY equals the child's height minus
                // the viewport height.
                nsCourse.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollY >= 100) {
                            imgbtn.setVisibility(View.VISIBLE);
                        } else {
                            imgbtn.setVisibility(View.GONE);
                        }
                        if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                            //滚动到底部
                            imgbtn.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                showEmptyCourse();
            }
        }else if(result instanceof ForbiddenBean){
            ForbiddenBean forbiddenBean = (ForbiddenBean) result;
            int code = forbiddenBean.getCode();
            String msg =  forbiddenBean.getMsg();
            // Code 0 with data true sends the status request, reusing the requestParams built by
            // the card click. Code 0 with data false does nothing, and codes 1 and 2 show the
            // server's message.
            if(code == 0){
                ForbiddenPresenter  forbiddenPresenter = new ForbiddenPresenter(this);
               if (forbiddenBean.isData()){
                    forbiddenPresenter.loadForbiddenStatus(returnToken(), requestParams);
                }
            }else if(code ==1){
                ToastUtil.show(getContext(),msg);
            }else if(code ==2){
                ToastUtil.show(getContext(),msg);
            }

        }else if(result instanceof CourseTabBean){
            CourseTabBean courseTabBean = (CourseTabBean) result;
            if(courseTabBean.getCode() != 0 ){
                return;
            }
            CourseTabBean.DataBean data = courseTabBean.getData();
            if(data != null){
                List<CourseTabBean.DataBean.ListBean> beanList = data.getList();
                if(beanList != null && beanList.size() > 0){
                    // videoList is replaced only when the reply has items. An empty reply keeps
                    // the previous list and does not open the player.
                    videoList = new ArrayList<>();
                    for (int j=0;j<beanList.size();j++) {
                        CourseTabBean.DataBean.ListBean bean = beanList.get(j);
                        String title = bean.getTitle();
                        int duration = bean.getDuration();
                        String videoId = bean.getVideo_id();
                        String teachername = bean.getTeacher();
                        boolean is_coll = bean.getIs_coll();
                        int cid = bean.getId();
                        int sid = bean.getSubject_id();
                        courseYear = bean.getYears();
                        HuodeVideoInfo info = new HuodeVideoInfo(title,videoId,duration+"","",teachername);
                        info.setIs_coll(is_coll);
                        // The item id serves as both the collection id and the course id of the
                        // video info.
                        info.setColId(cid+"");
                        info.setSid(sid+"");
                        info.setCid(cid+"");
                        info.setYear(courseYear+"");
                        info.setWatched_percent(bean.getWatched_percent());
                        info.setType(courseType);
                        info.setStrTime(bean.getWatching_at());
                        Double watched = Double.valueOf(bean.getWatching_at());
                        Double total = Double.valueOf(bean.getDuration());
                        // Progress is watching_at / duration × 100. Progress strictly between 0
                        // and 1 shows as "1", so it never reads 0%: 30 of 6000 gives 0.5 and shows
                        // "1". Anything else is truncated: 3000 of 6000 shows "50". With a
                        // duration of 0, 0/0 is NaN and shows "0".
                        Double progress = watched / total * 100;
                        if (progress > 0 && progress < 1) {
                            info.setStrTimes("1");
                        } else {
                            info.setStrTimes(""+progress.intValue());
                        }
                        info.setVideoTime(String.valueOf(bean.getDuration()));
                        //添加数据
                        videoList.add(info);
                    }
                    // Called after every item is converted. selectedIndex was set by the card
                    // click that started this request chain.
                    openCurrentVideo();
                }
            }
        }else if(result instanceof GlobalBean){
            ((GlobalBean) result).getCode();
        }


    }

}
