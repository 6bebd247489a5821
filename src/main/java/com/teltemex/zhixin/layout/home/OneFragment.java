package com.teltemex.zhixin.layout.home;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.live.CmLiveHAdapter;
import com.teltemex.zhixin.adapter.live.CmPlaybackTimeAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.base.data.IViews;
import com.teltemex.zhixin.bean.RedStatusBean;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.cmbean.CmLoginBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamListBean;
import com.teltemex.zhixin.bean.cmtopic.CmProjectBean;
import com.teltemex.zhixin.layout.course.CollectCourseActiity;
import com.teltemex.zhixin.layout.course.CourseRecordActivity;
import com.teltemex.zhixin.layout.doexeces.DoCollActivity;
import com.teltemex.zhixin.layout.doexeces.DoRecodeActivity;
import com.teltemex.zhixin.layout.live.livestreaming.LiveListActivity;
import com.teltemex.zhixin.layout.live.livestreaming.PlayBackListActivity;
import com.teltemex.zhixin.layout.my.InformationActivity;
import com.teltemex.zhixin.presenter.doexeces.HaveBuyPresenter;
import com.teltemex.zhixin.presenter.live.PlaybackTimePresenter;
import com.teltemex.zhixin.presenter.main.OnePresenter;
import com.teltemex.zhixin.presenter.main.UserPresenter;
import com.teltemex.zhixin.util.DateUtil;
import com.teltemex.zhixin.util.GlideUtils;
import com.teltemex.zhixin.util.GsonUtil;
import com.teltemex.zhixin.util.NetUtil;
import com.teltemex.zhixin.util.OSUtil;
import com.teltemex.zhixin.util.SharedPreferencesUtil;
import com.teltemex.zhixin.util.SortListUtil;
import com.teltemex.zhixin.util.ToastUtil;
import com.teltemex.zhixin.util.fadada.FaddApi;
import com.teltemex.zhixin.util.fadada.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OneFragment extends BaseFragment<OnePresenter> implements IViews {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.red_img)
    ImageView redImg;
    @BindView(R.id.lin_head)
    LinearLayout linHead;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.distance_text)
    TextView distanceText;
    @BindView(R.id.information_lin)
    RelativeLayout information_lin;
    @BindView(R.id.tv_live_more)
    TextView tvLiveMore;
    @BindView(R.id.fl_live_more)
    FrameLayout flLiveMore;
    @BindView(R.id.rv_live_more)
    RecyclerView rvLive;
    @BindView(R.id.tv_video_more)
    TextView tvVideoMore;
    @BindView(R.id.fl_video_more)
    FrameLayout flVideoMore;
    @BindView(R.id.rv_video_more)
    RecyclerView rvVideo;
    @BindView(R.id.rl_favorite)
    LinearLayout rlFavorite;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_record)
    LinearLayout rlRecord;
    @BindView(R.id.distance_text1)
    TextView distanceText1;
    @BindView(R.id.ll_one_countdown)
    LinearLayout ll_one_countdown;

    /**
     * Set to 1 when an agreement is pending and the lists show the sign placeholder, and to 2 when
     * the lists may be shown. It stays 0 until user info arrives.
     */
    private int isFddState;//是否有签署权限
    private HaveBuyPresenter ZXBankQuestionPresenter;

    private Map<String, Object> tokenHead;
    private View mainView;
    private int getNum = 0;

    @Override
    protected void initView(View mainView) {
        this.mainView = mainView;

        // REFRESH_FOOTER_NOTHING is static, so this text applies to every ClassicsFooter in the
        // process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Load-more is off, and the footer is put straight into its no-more-data state.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the new requests so getDataOver counts this round's two responses
                // from zero.
                getNum = 0;
                getFirst();
                getLiveData();
                getPlayData();
                // The refresh spinner stops after a fixed 2000 ms whether or not the three
                // requests have returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载完成
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                    }
                }, 2000);

            }
        });

    }

    private PlaybackTimePresenter playbackTimePresenter;
    private UserPresenter userPresenter;

    @Override
    protected void initData() {
        basePresenter = new OnePresenter((IView<Object>) this);
        playbackTimePresenter = new PlaybackTimePresenter(this);
        userPresenter = new UserPresenter((IView<Object>) this);
        ZXBankQuestionPresenter = new HaveBuyPresenter((IView<Object>) this);
        String phone = SharedPreferencesUtil.getInstance(getContext()).getSP("phone");
        String stuHead = SharedPreferencesUtil.getInstance(getContext()).getSP("stu_file");
        if (stuHead != null) {
            if (stuHead.startsWith("http://") || stuHead.startsWith("https://")) {
                GlideUtils.displayRoundImg(getContext(), stuHead, head);
            } else {
                GlideUtils.displayRoundImg(getContext(), "http://" + stuHead, head);
            }
        }
        // Only an 11-character value is masked, keeping the first 3 and last 4 characters, so
        // "12345678901" becomes "123****8901". Anything else shows the generic greeting.
        if (phone != null && phone.length() == 11) {
            String showText = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            name.setText(showText + "  你好");
        } else {
            name.setText("学员 你好");
        }

        getFirst();
        getRed();
        getLiveData();
        getPlayData();
    }

    public void getRed() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("Authorization", token);
        basePresenter.getRed(headMap);
    }

    public void getUserInfo() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        // A pad sends term_type 3 and any other device sends 4.
        if (OSUtil.isPad(getContext())) {
            map.put("term_type", 3);
        } else {
            map.put("term_type", 4);
        }
        map.put("is_agree_sign", 1);
        userPresenter.stuInfo(headMap, map);
    }


    private void getFirst() {
        // Every success and failure callback calls dismissLoading, so the first response to arrive
        // hides the loader, not the last.
        showLoading();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        tokenHead = new HashMap<>();
        tokenHead.put("Authorization", token);
        ZXBankQuestionPresenter.getFirst(tokenHead);
    }

    @OnClick({R.id.rl_favorite, R.id.tv_live_more, R.id.tv_video_more, R.id.rl_wrong, R.id.rl_record, R.id.rl_recode, R.id.information_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_favorite:  //我的收藏
                // Passes the subject id stored by the project-list handler in onScuess as "sid".
                String sidFavor = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.STUSELECT);
                Intent intent = new Intent(getContext(), DoCollActivity.class);
                intent.putExtra("sid", sidFavor);
                startActivity(intent);
                break;
            case R.id.rl_wrong:
                goTo(CollectCourseActiity.class);
                break;
            case R.id.rl_record:
                startActivityForResult(new Intent(getContext(), DoRecodeActivity.class), 1003);
                break;
            case R.id.rl_recode:
                goTo(CourseRecordActivity.class);
                break;
            case R.id.tv_live_more:
                goTo(LiveListActivity.class);
                break;
            case R.id.tv_video_more:
                goTo(PlayBackListActivity.class);
                break;
            case R.id.information_lin:
                goTo(InformationActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1003 returning result 202 switches the shared tab host to index 2. TAB_HOST is
        // static and may not be set yet.
        if (requestCode == 1003 && resultCode == 202) {
            if (Constants.TAB_HOST != null) {
                Constants.TAB_HOST.setCurrentTab(2);
            }
        }
    }

    /**
     * An examAt of 0 means no date. DateUtil.day must return a numeric string, or Integer.valueOf
     * throws. A negative day count is shown the same as an unpublished date.
     */
    private void setDay(int examAt) {
        if (examAt != 0) {  //有时间数据
            String day = DateUtil.day(examAt);
            int dayInt = Integer.valueOf(day);
            if (dayInt >= 0) {
                distanceText1.setText("距离考试还有");
                distanceText.setText(day + "天");
            } else {
                distanceText1.setText("考试时间暂未公布～");
                distanceText.setVisibility(View.GONE);
            }
        } else {
            distanceText1.setText("考试时间暂未公布～");
            distanceText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScuess1(Object o) {
        dismissLoading();

        // 回放
        if (o instanceof CmLiveStreamBean) {
            getDataOver();
            CmLiveStreamBean liveStreamBean = (CmLiveStreamBean) o;
            if (liveStreamBean.getErr() == 0) {
                ArrayList<CmLiveStreamListBean> liveTimes = new ArrayList<>();
                CmLiveStreamBean.DataBean data = liveStreamBean.getData();
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    List<CmLiveStreamBean.DataBean.ListBean> liveListBeans = data.getList();
                    for (int i = 0; i < liveListBeans.size(); i++) {
                        CmLiveStreamListBean liveTime = new CmLiveStreamListBean();
                        String days = DateUtil.getYear(liveListBeans.get(i).getLive_lat());
                        liveTime.setTime(days);
                        liveTimes.add(liveTime);
                    }

                    // 去除重复
                    Set<String> day = new HashSet<>();
                    List<CmLiveStreamListBean> newLiveTimes = new ArrayList<>();
                    for (CmLiveStreamListBean liveTime : liveTimes) {
                        if (day.add(liveTime.getTime())) {
                            newLiveTimes.add(liveTime);
                        }
                    }
                    // Builds one group per distinct date key. Each group gets every entry whose
                    // key matches, in the original order. For keys A, B, A this gives A with
                    // entries 0 and 2, and B with entry 1. The date key is recomputed for every
                    // group-entry pair.
                    for (int i = 0; i < newLiveTimes.size(); i++) {
                        String days = newLiveTimes.get(i).getTime();
                        CmLiveStreamListBean liveStreamListBean = newLiveTimes.get(i);
                        List<CmLiveStreamBean.DataBean.ListBean> listBeans = new ArrayList<>();
                        for (int j = 0; j < liveListBeans.size(); j++) {
                            String liveDate = DateUtil.getYear(liveListBeans.get(j).getLive_lat());
                            CmLiveStreamBean.DataBean.ListBean listBean = liveListBeans.get(j);
                            if (days.equals(liveDate)) {
                                listBeans.add(listBean);
                                liveStreamListBean.setList(listBeans);
                            }
                        }
                    }
                    // Groups are ordered by their "time" field, which holds the DateUtil.getYear
                    // string set above.
                    List<CmLiveStreamListBean> sort = SortListUtil.sort(newLiveTimes, "time");
                    CmPlaybackTimeAdapter adapter = new CmPlaybackTimeAdapter(sort,
                            getActivity());
                    rvVideo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    rvVideo.setAdapter(adapter);
                    flVideoMore.findViewById(R.id.li_nodata).setVisibility(View.GONE);
                    rvVideo.setVisibility(View.VISIBLE);
                } else {
                    Log.e("协议", "onScuess: bbbbbbb");
                    flVideoMore.findViewById(R.id.li_nodata).setVisibility(View.VISIBLE);
                    rvVideo.setVisibility(View.GONE);
                    ((TextView) flVideoMore.findViewById(R.id.text_nodata_one)).setText("暂无回放");
                }
            } else {
                Log.e("协议", "onScuess: bbbbbbb");
                flVideoMore.findViewById(R.id.li_nodata).setVisibility(View.VISIBLE);
                rvVideo.setVisibility(View.GONE);
                ((TextView) flVideoMore.findViewById(R.id.text_nodata_one)).setText("暂无回放");
            }
        }
    }


    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof RedStatusBean) {
            RedStatusBean redStatusBean = (RedStatusBean) o;
            RedStatusBean.DataBean redData = redStatusBean.getData();
            int err = redStatusBean.getErr();
            // A non-zero err or missing data leaves the red dot as it was.
            if (err == 0 && redData != null) {
                if (redData.getNo_read_msg() > 0) {
                    redImg.setVisibility(View.VISIBLE);
                } else {
                    redImg.setVisibility(View.GONE);
                }
            }
        } else if (o instanceof CmProjectBean) {
            CmProjectBean cmProjectBean = (CmProjectBean) o;
            if (cmProjectBean.getErr() == 0) {
                CmProjectBean.DataBean data = cmProjectBean.getData();
                if (data != null) {
                    data.getFist_topic();
                    List<CmProjectBean.DataBean.TprojListBean> tproj_list = data.getTproj_list();
                    // The project list goes to HomeActivity before the null check, so HomeActivity
                    // may receive null.
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).setSubJect(tproj_list);
                    }
                    if (tproj_list != null) {
                        if (tproj_list.size() > 0) {
                            int exam_at = tproj_list.get(0).getExam_at();
                            String className = tproj_list.get(0).getName();
                            List<CmProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list = tproj_list.get(0).getSubject_list();
                            String select = SharedPreferencesUtil.getInstance(getContext()).getSP("new_name");
                            // Default subject values are written only when no "new_name" is
                            // stored, so an earlier choice survives every reload. Only the first
                            // project and its first subject are used.
                            if (subject_list != null) {
                                if (TextUtils.isEmpty(select)) {
                                    if (subject_list.size() > 0) {
                                        String sname = subject_list.get(0).getS_name();
                                        int sid = subject_list.get(0).getS_id();
                                        int s_pid = subject_list.get(0).getS_pid();
                                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.STUSELECT, sid + "");
                                        SharedPreferencesUtil.getInstance(getContext()).putSP("new_pid", s_pid + "");
                                        SharedPreferencesUtil.getInstance(getContext()).putSP("new_name", sname + "");
                                        SharedPreferencesUtil.getInstance(getContext()).putSP("new_class_type", className + "");
                                        SharedPreferencesUtil.getInstance(getContext()).putSP("exam_at", exam_at);
                                    }
                                }
                                // Reads exam_at back from preferences rather than from this
                                // response, so once a subject is stored, the countdown follows the
                                // stored value. It runs whenever subject_list is non-null, even if
                                // it is empty.
                                setDay(SharedPreferencesUtil.getInstance(getContext()).getIntSP("exam_at"));
                            }
                        }
                    } else {
                        loadFailTime();
                    }
                }
            }
        } else if (o instanceof CmLoginBean) {
            CmLoginBean cmLoginBean = (CmLoginBean) o;
            int err = cmLoginBean.getErr();
            if (err == 0) {
                CmLoginBean.DataBean data = cmLoginBean.getData();
                if (data != null) {
                    List<CmLoginBean.DataBean.AgreeIdAppListBean> agree_id_app_list = data.getAgree_id_app_list();
                    String jsonStr = GsonUtil.toJsonStr(data);
                    SharedPreferencesUtil.getInstance(getContext()).putSP("user_info", jsonStr);
                    // A non-empty agreement list puts the fragment in state 1. The first entry's
                    // ids are kept for InspectContract, and both lists are covered with the
                    // sign-agreement placeholder until the contract check shows them again.
                    // user_info is saved before this check either way.
                    if (agree_id_app_list != null && agree_id_app_list.size() > 0) {
                        agreeId = agree_id_app_list.get(0).getAgr_id();
                        agr_cou = agree_id_app_list.get(0).getAgr_cou();
                        agree_type = agree_id_app_list.get(0).getType();
                        billNos = agree_id_app_list.get(0).getBill_no();
                        LoadingDialog.cancelDialogForLoading();
                        isFddState = 1;
                        flLiveMore.findViewById(R.id.li_nodata).setVisibility(View.VISIBLE);
                        rvLive.setVisibility(View.GONE);
                        ((TextView) flLiveMore.findViewById(R.id.text_nodata_one)).setText("暂无权限,请点击更多签署协议");
                        flVideoMore.findViewById(R.id.li_nodata).setVisibility(View.VISIBLE);
                        rvVideo.setVisibility(View.GONE);
                        ((TextView) flVideoMore.findViewById(R.id.text_nodata_one)).setText("暂无权限,请点击更多签署协议");
                        InspectContract();
                    } else {//有权限
                        isFddState = 2;
                    }
                }
            }
        }
        // 直播
        else if (o instanceof CmLiveStreamBean) {
            getDataOver();
            CmLiveStreamBean liveStreamBean = (CmLiveStreamBean) o;
            if (liveStreamBean.getErr() == 0) {
                ArrayList<CmLiveStreamListBean> liveTimes = new ArrayList<>();
                CmLiveStreamBean.DataBean data = liveStreamBean.getData();
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    List<CmLiveStreamBean.DataBean.ListBean> liveListBeans = data.getList();
                    for (int i = 0; i < liveListBeans.size(); i++) {
                        CmLiveStreamListBean liveTime = new CmLiveStreamListBean();
                        String days = DateUtil.getYear(liveListBeans.get(i).getLive_lat());
                        liveTime.setTime(days);
                        liveTimes.add(liveTime);
                    }

                    // 去除重复
                    Set<String> day = new HashSet<>();
                    List<CmLiveStreamListBean> newLiveTimes = new ArrayList<>();
                    for (CmLiveStreamListBean liveTime : liveTimes) {
                        if (day.add(liveTime.getTime())) {
                            newLiveTimes.add(liveTime);
                        }
                    }
                    for (int i = 0; i < newLiveTimes.size(); i++) {
                        String days = newLiveTimes.get(i).getTime();
                        CmLiveStreamListBean liveStreamListBean = newLiveTimes.get(i);
                        List<CmLiveStreamBean.DataBean.ListBean> listBeans = new ArrayList<>();
                        for (int j = 0; j < liveListBeans.size(); j++) {
                            String liveDate = DateUtil.getYear(liveListBeans.get(j).getLive_lat());
                            CmLiveStreamBean.DataBean.ListBean listBean = liveListBeans.get(j);
                            if (days.equals(liveDate)) {
                                listBeans.add(listBean);
                                liveStreamListBean.setList(listBeans);
                            }
                        }
                    }
                    List<CmLiveStreamListBean> sort = SortListUtil.sort(newLiveTimes, "time");
                    CmLiveHAdapter adapter = new CmLiveHAdapter(sort,
                            getContext(), getActivity());
                    rvLive.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    rvLive.setAdapter(adapter);
                    flLiveMore.findViewById(R.id.li_nodata).setVisibility(View.GONE);
                    rvLive.setVisibility(View.VISIBLE);
                } else {
                    Log.e("协议", "onScuess: bbbbbbb");
                    flLiveMore.findViewById(R.id.li_nodata).setVisibility(View.VISIBLE);
                    rvLive.setVisibility(View.GONE);
                    ((TextView) flLiveMore.findViewById(R.id.text_nodata_one)).setText("暂无直播");
                }
            } else {
                Log.e("协议", "onScuess: bbbbbbb");
                flLiveMore.findViewById(R.id.li_nodata).setVisibility(View.VISIBLE);
                rvLive.setVisibility(View.GONE);
                ((TextView) flLiveMore.findViewById(R.id.text_nodata_one)).setText("暂无直播");
            }
        } else if (o instanceof RegistBean) {
            ((RegistBean) o).getErr();
        }
    }


    @Override
    public void onFaile(String error) {  //失败
        Log.e("协议", "onFaile: " + error);
        dismissLoading();
        boolean networkAvailable = NetUtil.isNetworkAvailable(getContext());
        if (!networkAvailable) {
            ToastUtil.showText(getContext(), "您的网络好像出现了点问题");
        } else {
            ToastUtil.showText(getContext(), "数据加载失败");
        }
    }

    private String billNos;
    private int agreeId;
    private int agr_cou;
    private int agree_type;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_one;
    }

    /**
     * Runs three chained calls: get an access token, query the contract by agreeId and billNos,
     * then report the signed contract. Failures at each step are only logged, and a caught
     * exception leaves the placeholders as they are.
     */
    public void InspectContract() {
        FaddApi.regaccessToken(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.e("tag", "onResponse");
                    if (JSON.parseObject(response).getIntValue("code") == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        JSONObject json = JSON.parseObject(data);
                        String access_token = json.getString("access_token");
                        // The token is stored before the contract query is sent.
                        SharedPreferencesUtil.getInstance(getContext()).putSP("access_token", access_token);
                        FaddApi.InspectContract(agreeId + "", billNos, new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    Log.e("tag", "onResponse: " + response);
                                    if (JSON.parseObject(response).getIntValue("code") == 0) {
                                        JSONArray data2 = JSON.parseObject(response).getJSONArray("data");
                                        String billno = null;
                                        String pdfUrl = null;
                                        // Only the last array entry's bill_no and view_pdf_url
                                        // reach AgreeMent, because the loop overwrites both on
                                        // each pass. A missing "data" array throws inside the try
                                        // and is swallowed.
                                        if (data2.size() > 0) {
                                            for (int i = 0; i < data2.size(); i++) {
                                                JSONObject json = data2.getJSONObject(i);
                                                billno = json.getString("bill_no");
                                                pdfUrl = json.getString("view_pdf_url");
                                            }
                                            Log.e("tag", "onResponse:查询平台有没有签署成功 " + billno + "===" + pdfUrl);
                                            FaddApi.AgreeMent(agreeId, billno, pdfUrl, new StringCallback() {
                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        Log.e("tag", "onResponse: " + response);
                                                        int i = JSON.parseObject(String.valueOf(response)).getIntValue("err");
                                                        String msg = JSON.parseObject(String.valueOf(response)).getString("msg");
                                                        // User info is refetched only when err is 0 and msg
                                                        // is exactly "更新成功".
                                                        if (i == 0 && msg.equals("更新成功")) {
                                                            LoadingDialog.cancelDialogForLoading();
                                                            getUserInfo();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onError(Request request, Exception e) {

                                                }
                                            });
                                            // The lists are shown again as soon as AgreeMent is
                                            // sent, without waiting for its response.
                                            flLiveMore.findViewById(R.id.li_nodata).setVisibility(View.GONE);
                                            rvLive.setVisibility(View.VISIBLE);
                                            flVideoMore.findViewById(R.id.li_nodata).setVisibility(View.GONE);
                                            rvVideo.setVisibility(View.VISIBLE);
                                            isFddState = 2;
                                        } else {
                                            isFddState = 1;
                                            flLiveMore.findViewById(R.id.li_nodata).setVisibility(View.VISIBLE);
                                            rvLive.setVisibility(View.GONE);
                                            ((TextView) flLiveMore.findViewById(R.id.text_nodata_one)).setText("暂无权限,请点击更多签署协议");
                                            flVideoMore.findViewById(R.id.li_nodata).setVisibility(View.VISIBLE);
                                            rvVideo.setVisibility(View.GONE);
                                            ((TextView) flVideoMore.findViewById(R.id.text_nodata_one)).setText("暂无权限,请点击更多签署协议");
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getPlayData() {
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        Map<String, Object> map = new HashMap<>();
        // Both list requests ask for the first page of 10 items.
        map.put("page", 1);
        map.put("count", "10");
        playbackTimePresenter.LivePlayBackTime(headMap, map);
    }

    public void getLiveData() {
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("count", "10");
        basePresenter.update(headMap, map);
    }

    // 直播和回放都返回后再拉取用户信息
    public void getDataOver() {
        getNum = getNum + 1;
        if (getNum >= 2) {
            getUserInfo();
        }
    }

    public void loadFailTime() {
        dismissLoading();
        ll_one_countdown.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Releases the presenters created in initData, apart from basePresenter.
        super.onDestroyView();
        if (playbackTimePresenter != null) {
            playbackTimePresenter.unDisposable();
        }
        if (ZXBankQuestionPresenter != null) {
            ZXBankQuestionPresenter.unDisposable();
        }
        if (userPresenter != null) {
            userPresenter.unDisposable();
        }
    }
}
