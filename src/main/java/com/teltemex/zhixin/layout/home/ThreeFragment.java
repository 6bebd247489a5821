/*
 * Runs a question-bank tab on top of ThreePresenter. Non-students see a locked panel with a
 * tappable phone line. For students it loads the course project, the topic list, answer statistics
 * and a continue-practice card, and routes taps to practice, record, wrong-answer and collection
 * screens. refreshData starts the chain by clearing the list and calling getFirst; the
 * CmProjectBean reply may seed the selected subject in SharedPreferences and then fires getData,
 * getStatic and getCountinue. Every reply arrives in onScuess, which dispatches on the bean class,
 * while onFaile and loadFail swap the topic area for a retry panel.
 */
package com.teltemex.zhixin.layout.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.topic.TopicItemAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.StatisticsBean;
import com.teltemex.zhixin.bean.cmtopic.CmProjectBean;
import com.teltemex.zhixin.bean.cmtopic.CmTopicBean;
import com.teltemex.zhixin.bean.cmtopic.CountinueBean;
import com.teltemex.zhixin.layout.doexeces.ChapterPracticeActivity;
import com.teltemex.zhixin.layout.doexeces.DoCollActivity;
import com.teltemex.zhixin.layout.doexeces.DoExActivity;
import com.teltemex.zhixin.layout.doexeces.DoRecodeActivity;
import com.teltemex.zhixin.layout.doexeces.PreviousPastActivity;
import com.teltemex.zhixin.layout.doexeces.WrongActivity;
import com.teltemex.zhixin.layout.live.livestreaming.LiveOpenClassActivity;
import com.teltemex.zhixin.layout.login.LoginActivity;
import com.teltemex.zhixin.presenter.main.ThreePresenter;
import com.teltemex.zhixin.util.NetUtil;
import com.teltemex.zhixin.util.OtherUtils;
import com.teltemex.zhixin.util.SharedPreferencesUtil;
import com.teltemex.zhixin.view.ProgressBarHorizontal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ThreeFragment extends BaseFragment<ThreePresenter> implements IView {
    /**
     * ButterKnife bindings. reTopic (the topic area) and netLin (the locked, error or retry panel)
     * are shown as alternatives by initData, onScuess, onFaile and loadFail.
     */
    @BindView(R.id.progressView_circle)
    ProgressBarHorizontal progressViewCircle;
    @BindView(R.id.text_do)
    TextView textDo;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.text_err)
    TextView textErr;
    @BindView(R.id.data_card_line)
    LinearLayout dataCardLine;
    @BindView(R.id.rl_record)
    LinearLayout rlRecord;
    @BindView(R.id.data_card_errors)
    LinearLayout dataCardErrors;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.data_card_rental)
    LinearLayout dataCardRental;
    @BindView(R.id.rl_favorite)
    LinearLayout rlFavorite;
    @BindView(R.id.data_card_philosophy)
    LinearLayout dataCardPhilosophy;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.re_topic)
    LinearLayout reTopic;
    @BindView(R.id.data_question_bank)
    RecyclerView rvDataQuestionBank;
    @BindView(R.id.no_question_img)
    ImageView noQuestionImg;
    @BindView(R.id.no_question)
    TextView noQuestion;
    @BindView(R.id.lin_ti)
    LinearLayout linTi;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.scrll)
    NestedScrollView scrll;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.data_card_rl)
    TextView dataCardRl;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Built over the same tagbean list instance, so refilling tagbean and then calling
     * notifyDataSetChanged is how the list gets redrawn.
     */
    private TopicItemAdapter topicItemAdapter;
    /**
     * Page last requested; both retry and the project reply reset it to 1 before calling
     * getData(1).
     */
    int page = 1;
    /**
     * Authorization header shared by the request builders. getFirst, getData and getCountinue
     * rebuild it from the stored token, but getStatic sends whatever is here, so one of those must
     * have run first.
     */
    private Map<String, Object> tokenHead;
    /**
     * Created in initView; each topic reply replaces its contents, and the item click listener
     * reads it at click time.
     */
    private List<CmTopicBean.DataBean.TpListBean> tagbean;
    private List<CmProjectBean.DataBean.TprojListBean> tproj_list;
    private String new_pids;
    /**
     * Both come from the continue reply: content is JSON text describing where practice stopped,
     * and types picks the screen that data_card_rl resumes in (0 or 1).
     */
    private String content;
    private int types;

    public ThreeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ThreeFragment.
     */
    public static ThreeFragment newInstance(String param1, String param2) {
        // Values travel in the arguments Bundle rather than constructor fields because Android
        // re-creates fragments through the empty constructor and restores only the Bundle.
        ThreeFragment fragment = new ThreeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_three;
    }



    @Override
    protected void initData() {
        // Every request method goes through basePresenter, which is first assigned here.
        basePresenter = new ThreePresenter(this);
        Log.e("tag", "initData: ");
        //初始化态 检查是否已选学员状态
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (TextUtils.isEmpty(is_stu)) {
            reTopic.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(getContext().getResources().getDrawable(R.mipmap.wushou));
            textOne.setText("题库仅对学员开放");
            settextSpnn();
        } else if (!TextUtils.isEmpty(is_stu) && is_stu.equals("2")) {
            Log.e("tag", "initData: ");
            reTopic.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(getContext().getResources().getDrawable(R.mipmap.wushou));
            textOne.setText("题库仅对学员开放");
            settextSpnn();

        }
    }


    private void getCountinue() {
        // Sends the selected subject id under the key s_id; the reply comes back to onScuess as a
        // CountinueBean.
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        tokenHead = new HashMap<>();
        tokenHead.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();

        String stuselect = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.STUSELECT);
        map.put("s_id", stuselect);
        basePresenter.getcontinue(tokenHead,map);

    }

    private void settextSpnn() {
        String text = "若需购买课程,联系 " + Constants.PHONE;
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        // Index 9 is the space right after the nine-character prefix (six characters, a comma, two
        // more), so the blue colour and TextClick cover that space plus the phone number up to
        // text.length().
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without
        // this the number would be coloured but inert.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());//返回TextView的Movement
        span.setSpan(new TextClick(), 9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(span);
        // A white highlight keeps the default selection tint from showing while the span is
        // pressed.
        textTwo.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    //弹框
    private void getPop() {
        // Shown when the project reply has fist_topic equal to 0. setCancelable(false) means only
        // the two buttons close it; the consent button opens PreviousPastActivity with type "1",
        // the same target as rl_collection.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_dialog_agreement, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        ImageView login_pop_cancel = view.findViewById(R.id.login_pop_cancel);
        TextView login_Dialog_consent_btn = view.findViewById(R.id.login_Dialog_consent_btn);

        login_Dialog_consent_btn.setOnClickListener(view1 -> {
            dialog.dismiss();
            Intent intent = new Intent(getContext(), PreviousPastActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        });
        login_pop_cancel.setOnClickListener(view1 -> dialog.dismiss());
        dialog.show();
        // A transparent window background leaves the inflated layout's own background as the only
        // visible frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when is_stu is "1", so each return to this fragment re-fetches the project,
        // list, statistics and continue card.
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (!TextUtils.isEmpty(is_stu)) {
            if (is_stu.equals("1")) {
                refreshData();
                Log.e("tag", "onStart: ");
            }
        }

    }

    private void getFirst() {
        // This loading indicator is closed by onScuess, onFaile, loadFail or onDestroy. The reply
        // to this request is a CmProjectBean.
        showLoading();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        tokenHead = new HashMap<>();
        tokenHead.put("Authorization", token);
        basePresenter.getFirst(tokenHead);
    }

    public void setProgress(int progress) {
        // Returns early when the progress view is not bound, for example when a statistics reply
        // lands after the views are gone.
        if (progressViewCircle == null) {
            return;
        }
        progressViewCircle.setProgress(progress);
    }

    @Override
    protected void initView(View rootView) {
        tagbean = new ArrayList<>();
        // The panel starts hidden; initData or a failure handler may show it later.
        netLin.setVisibility(View.GONE);
        progressViewCircle.setProgress(0.0F);
        // With canScrollVertically returning false, the RecyclerView never scrolls by itself and
        // lays out all items, leaving vertical scrolling to its container.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        topicItemAdapter = new TopicItemAdapter(tagbean, getContext());
        rvDataQuestionBank.setLayoutManager(linearLayoutManager);
        rvDataQuestionBank.setAdapter(topicItemAdapter);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator still open from a request that has not replied.
        dismissLoading();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @OnClick({R.id.retry, R.id.rl_wrong, R.id.rl_record, R.id.rl_favorite, R.id.rl_recode,
            R.id.rl_collection, R.id.live_open_classrl, R.id.data_card_rl, R.id.play_back_aspect_icon})
    public void onViewClicked(View view) {
        // A click is handled only when OtherUtils.isFastClick returns true; otherwise it is
        // dropped.
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.retry:
                    page = 1;
                    getData(1);
                    Log.e("tag", "onViewClicked: ");
                    break;
                case R.id.rl_record:
                    // Request code 1003 pairs with onActivityResult, where a 202 result switches
                    // the tab host.
                    startActivityForResult(new Intent(getContext(), DoRecodeActivity.class), 1003);
                    break;
                case R.id.rl_wrong:
                    goTo(WrongActivity.class);
                    break;
                case R.id.rl_favorite:
                    // Favorites open for the currently selected subject id, sent under "sid".
                    String st = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.STUSELECT);
                    Intent intent = new Intent(getContext(), DoCollActivity.class);
                    intent.putExtra("sid", st);
                    startActivity(intent);
                    break;
                case R.id.rl_recode:
                    Intent intent1 = new Intent(getContext(), PreviousPastActivity.class);
                    intent1.putExtra("type", "3");
                    startActivity(intent1);
                    break;
                case R.id.rl_collection:
                    Intent intent2 = new Intent(getContext(), PreviousPastActivity.class);
                    intent2.putExtra("type", "1");
                    startActivity(intent2);
                    break;
                case R.id.live_open_classrl:
                    goTo(LiveOpenClassActivity.class);
                    break;
                case R.id.data_card_rl:
                    // Only type 1 needs the parsed tq_id, is_do and name fields; type 0 passes the
                    // whole JSON string on, with countinue set to 1.
                    if (this.content != null && !TextUtils.isEmpty(this.content)) {
                        JSONObject jsonObject = JSONObject.parseObject(this.content);
                        int tq_id = (int) jsonObject.get("tq_id");
                        int is_do = (int) jsonObject.get("is_do");
                        String is_stu = (String) jsonObject.get("name");
                        if (this.types == 0) {
                            intent = new Intent(getContext(), DoExActivity.class);
                            intent.putExtra("content", this.content);
                            intent.putExtra("countinue", 1);
                            startActivity(intent);
                        } else if (this.types == 1) {
                            Intent intent3 = new Intent(getContext(), ChapterPracticeActivity.class);
                            intent3.putExtra("n_id", tq_id);
                            intent3.putExtra("is_do", is_do);
                            intent3.putExtra("n_name", is_stu);
                            startActivity(intent3);
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1000/200 result reloads everything. A 1003/202 result, which the record screen can
        // return, selects tab index 2 on the shared TAB_HOST if it is set.
        if (requestCode == 1000 && resultCode == 200) {
            refreshData();
        } else if (requestCode == 1003 && resultCode == 202) {
            if (Constants.TAB_HOST != null) {
                Constants.TAB_HOST.setCurrentTab(2);
            }
        }
    }

    private void refreshData() {
        // Clears the topics first so stale rows disappear while getFirst reloads the chain.
        if(tagbean!=null){
            tagbean.clear();
            if(topicItemAdapter!=null){
                topicItemAdapter.notifyDataSetChanged();
            }
        }
        getFirst();
    }

    public void getData(int page) {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        tokenHead = new HashMap<>();
        tokenHead.put("Authorization", token);


        HashMap<String, Object> map = new HashMap<>();
        String st = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.STUSELECT);

        // Requests 15 items per page (sent as a string), sort fields 0, type_id 2 and the selected
        // subject; the reply comes back as a CmTopicBean.
        map.put("pnum", "15");
        map.put("page", page);
        map.put("order", 0);
        map.put("orule", 0);
        map.put("type_id", 2);
        map.put("sid", st);

        basePresenter.getData(tokenHead, map);
    }

    @Override
    public void onScuess(Object object) {
        // When bindings are null the reply is ignored entirely, including the dismissLoading
        // below.
        if (linTi == null) {
            return;
        }
        dismissLoading();
        //请求tag数据
        if (object instanceof CmTopicBean) {
            CmTopicBean bean = (CmTopicBean) object;
            // A negative error_code sends the user to LoginActivity and finishes the host
            // activity. Processing then continues with the err check below.
            if (bean.getError_code() < 0) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
            }
            if (bean.getErr() == 0) {
                CmTopicBean.DataBean datas = bean.getData();
                if (datas != null) {
                    int total = datas.getTotal();
                    if (datas.getTp_list() != null) {
                        List<CmTopicBean.DataBean.TpListBean> tp_list = datas.getTp_list();
                        // Each reply replaces the whole list rather than appending, so whatever
                        // page was requested, only its rows are shown.
                        if (tagbean != null) {
                            tagbean.clear();
                        }
                        tagbean.addAll(tp_list);
                        topicItemAdapter.setData(tagbean);
                        topicItemAdapter.notifyDataSetChanged();
                        // The listener is re-registered on every reply. It reads tagbean at the
                        // tapped position when the tap happens and passes only n_id and n_name,
                        // unlike the continue card, which also sends is_do.
                        topicItemAdapter.setOnItemClickListener(new TopicItemAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position, View view) {
                                String in_name = tagbean.get(position).getN_name();
                                int in_id = tagbean.get(position).getN_id();
                                Intent intent = new Intent(getContext(), ChapterPracticeActivity.class);
                                intent.putExtra("n_id", in_id);
                                intent.putExtra("n_name", in_name);
                                startActivity(intent);
                            }
                        });
                    }
                    // total > 0 shows the list and hides both panels; total == 0 shows the
                    // empty-state block linTi instead. A negative total changes neither.
                    if (total > 0) {
                        rvDataQuestionBank.setVisibility(View.VISIBLE);
                        linTi.setVisibility(View.GONE);
                        netLin.setVisibility(View.GONE);
                        reTopic.setVisibility(View.VISIBLE);
                    } else if (total == 0) {
                        linTi.setVisibility(View.VISIBLE);
                        rvDataQuestionBank.setVisibility(View.GONE);
                    }
                }
            } else {
                loadFail();
            }
        }//科目信息
        else if (object instanceof CmProjectBean) {
            CmProjectBean bean = (CmProjectBean) object;
            if (bean.getErr() == 0) {
                CmProjectBean.DataBean datas = bean.getData();
                if (datas != null) {
                    // fist_topic is held in a local named is_stu; a value of 0 opens getPop after
                    // the follow-up requests are sent.
                    int is_stu = datas.getFist_topic();
                    tproj_list = datas.getTproj_list();
                    // Only the first project in the list is used, for the exam date, class name
                    // and subjects.
                    if (tproj_list != null && tproj_list.size() > 0) {
                        int exam_at = tproj_list.get(0).getExam_at();
                        String c_name = tproj_list.get(0).getName();
                        List<CmProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list = tproj_list.get(0).getSubject_list();
                        String new_names = SharedPreferencesUtil.getInstance(getContext()).getSP("new_name");
                        if (subject_list != null) {
                            // Defaults are seeded only when no "new_name" is stored yet, so an
                            // earlier subject choice is kept. The first subject's id becomes
                            // Constants.STUSELECT, which getData, getStatic, getCountinue and
                            // favorites all read.
                            if (TextUtils.isEmpty(new_names)) {
                                if (subject_list.size() > 0) {
                                    String new_name = subject_list.get(0).getS_name();
                                    int new_id = subject_list.get(0).getS_id();
                                    int new_pid = subject_list.get(0).getS_pid();
                                    SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.STUSELECT, new_id + "");
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("new_pid", new_pid + "");
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("new_name", new_name + "");
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("new_class_type", c_name + "");
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("exam_at", exam_at);
                                }
                            }
                            // The follow-up requests run whenever subject_list is non-null, even
                            // when it is empty. getData runs first and sets tokenHead, which
                            // getStatic then reuses.
                            page = 1;
                            getData(1);
                            getStatic();
                            getCountinue();
                            if (is_stu == 0) {
                                getPop();

                            }
                        }

                    }

                }
            } else {
                loadFail();
            }
        }//答题统计数据
        else if (object instanceof StatisticsBean) {
            StatisticsBean bean = (StatisticsBean) object;
            if (bean.getErr() == 0) {
                StatisticsBean.DataBean datas = bean.getData();
                if (datas != null) {
                    int all = datas.getAll();
                    int doX = datas.getDoX();
                    int err = datas.getErr();
                    textDo.setText(doX + "");
                    textAll.setText(all + "");
                    textErr.setText(err + "");
                    //圆弧进度条
                    if (doX == 0) {
                        setProgress(0);
                    } else {
                        double x = (double) (doX) / all;
                        setProgress((int) (Math.ceil((x * 100))));
                    }

                }
            } else {
                loadFail();
            }

        } else if (object instanceof CountinueBean) {
            CountinueBean bean = (CountinueBean) object;
            if (bean.getErr() == 0) {
                CountinueBean.DataBean data = bean.getData();
                if (data != null) {
                    // The continue card is shown only when content is non-empty; types is saved
                    // either way for the click handler.
                    content = data.getContent();
                    types = data.getType();
                    if (TextUtils.isEmpty(content)) {
                        dataCardRl.setVisibility(View.GONE);
                    } else {
                        dataCardRl.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                loadFail();
            }
        }
    }

    /**
     * Sends only the selected subject id; the header is the tokenHead left by the last request
     * builder, and the reply is a StatisticsBean.
     */
    public void getStatic() {
        String st = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.STUSELECT);
        HashMap<String, Object> map = new HashMap<>();
        map.put("sid", st);
        basePresenter.getStatistics(tokenHead, map);
    }

    @Override
    public void onFaile(String exc) {

        // The loading indicator is dismissed before the binding check, so it closes even when the
        // views are gone.
        dismissLoading();
        if (textOne == null) {
            return;
        }
        // Picks the message by current connectivity: the network variant when NetUtil reports no
        // network, otherwise the generic load-failure variant. Both end by showing retry and
        // hiding the topic area.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        reTopic.setVisibility(View.GONE);
    }

    /**
     * Used when the server replies with a non-zero err. It always shows the load-failure variant,
     * without a connectivity check.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        reTopic.setVisibility(View.GONE);
    }

    /**
     * 内部类
     **/
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            // ACTION_DIAL opens the dialer with Constants.PHONE filled in, leaving the user to
            // place the call.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        /**
         * Overriding with an empty body skips ClickableSpan's default underline and link colour,
         * so the ForegroundColorSpan set in settextSpnn alone decides how the number looks.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    }




}
