/*
 * Shows the user's live playback courses in a pull-to-refresh list, with an empty-state panel and
 * a network-error panel. initData creates the presenter, and getData sends the stored token as the
 * "Authorization" entry; the result comes back through onScuess or onFaile. onScuess keeps only
 * courses that have at least one sub-item with a nonzero cscount and removes repeats. It then
 * builds a fresh adapter whose item click opens the catalogue screen. Empty or rejected results go
 * to noData, which picks a message from stored flags; failures show a panel whose retry button
 * calls getData again.
 */
package com.teltemex.zhixin.layout.live.livestreaming;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.live.CmPlaybackCourseAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.cmlive.CmPlaybackCourseBean;
import com.teltemex.zhixin.layout.course.CopySowCatalogueActivity;
import com.teltemex.zhixin.presenter.live.PlayBackCoursePresenter;
import com.teltemex.zhixin.util.NetUtil;
import com.teltemex.zhixin.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlaybackCourseFragment extends BaseFragment<PlayBackCoursePresenter> implements IView{


    @BindView(R.id.collect_course_null_img)
    ImageView collectCourseNullImg;
    @BindView(R.id.collect_course_null_text)
    TextView collectCourseNullText;
    @BindView(R.id.collect_course_null)
    RelativeLayout collectCourseNull;
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    FrameLayout collectCourseFragment;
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
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Copy of the last non-empty course list from the server; pull-to-refresh empties it before
     * fetching again.
     */
    private List<CmPlaybackCourseBean.DataBean> list;

    /**
     * Replaced by a new adapter on every successful non-empty response; pull-to-refresh only tells
     * it to redraw.
     */
    private CmPlaybackCourseAdapter ZXPlaybackCourseAdapter;
    /**
     * Courses collected once per sub-item with a nonzero cscount, so the same course can appear
     * more than once before the repeats are removed.
     */
    private List<CmPlaybackCourseBean.DataBean> newList;


    public static PlaybackCourseFragment newInstance(String param1, String param2) {
        PlaybackCourseFragment fragment = new PlaybackCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there are no arguments, and both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    //  刷新数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches again each time a hidden fragment is shown, so the list is current when the user
        // comes back to it.
        if(!hidden){
            getData();
        }
    }

    @Override
    protected void initView(View rootView) {

        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {

                // The view field is null after unbind, so a refresh that arrives then does
                // nothing.
                if (collectCourseRecyclerView != null) {
                    // Waits 1000 ms before clearing and fetching. finishRefresh runs as soon as
                    // the request is sent, so the spinner stops without waiting for the response.
                    collectCourseRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null) {
                                list.clear();
                                if (ZXPlaybackCourseAdapter != null) {
                                    ZXPlaybackCourseAdapter.notifyDataSetChanged();
                                }
                            }
                            getData();
                            collectCourseRefreshLayout.finishRefresh();
                        }
                    }, 1000);
                }
            }
        });
    }

    public void getData() {
        // The token is stored under "token" and sent as "Authorization". basePresenter must
        // already be set by initData, or this call has no presenter to use.
        String authorization = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("Authorization", authorization);
        basePresenter.livePlayBackCourse(map);
    }

    @Override
    protected void initData() {
        // Must come before getData, which calls through basePresenter.
        basePresenter = new PlayBackCoursePresenter(this);
        showLoading();
        getData();
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Any other result type only dismisses the loading indicator and leaves the views as they
        // are.
        if (data instanceof CmPlaybackCourseBean) {
            CmPlaybackCourseBean bean = (CmPlaybackCourseBean) data;
            // The list is filled only when err is 0 and data is non-null and non-empty; a nonzero
            // err, null data or an empty list each go to noData.
            if (bean.getErr() == 0) {
                List<CmPlaybackCourseBean.DataBean> dataBeans = bean.getData();
                if (dataBeans != null) {
                    if (dataBeans.size() > 0) {
                        if (list != null) {
                            list.clear();
                        }
                        list = new ArrayList<>();
                        list.addAll(dataBeans);

                        // netLin is null once the views are unbound; returning here skips all view
                        // work, but list has already been updated.
                        if(netLin==null ){
                            return;
                        }

                        newList = new ArrayList<>();
                        // A course whose citems have cscounts [3, 0, 5] is added twice, and one
                        // whose cscounts are all 0 is never added.
                        for (int i = 0; i < list.size(); i++) {
                            CmPlaybackCourseBean.DataBean dataBean = list.get(i);
                            List<CmPlaybackCourseBean.DataBean.CitemsBean> citems = list.get(i).getCitems();
                            for (int j = 0; j < citems.size(); j++) {
                                int cscount = citems.get(j).getCscount();
                                if (cscount != 0) {
                                    newList.add(dataBean);
                                }
                            }
                        }

                        // 去除重复的元素
                        Set<CmPlaybackCourseBean.DataBean> dataBeansSet = new HashSet<>();
                        // Set.add returns false for repeats, so the first occurrence of each
                        // course is kept, in order; for example [A, A, B] becomes [A, B]. What
                        // counts as a repeat follows DataBean's equals and hashCode.
                        List<CmPlaybackCourseBean.DataBean> resultDataBeans = new ArrayList<>();
                        for (CmPlaybackCourseBean.DataBean dataBean : newList) {
                            if (dataBeansSet.add(dataBean)) {
                                resultDataBeans.add(dataBean);
                            }
                        }


                        // If every course was filtered out, noData shows the empty state, and the
                        // adapter below is still attached with an empty list.
                        if (resultDataBeans.size()>0){
                            netLin.setVisibility(View.GONE);
                            collectCourseRecyclerView.setVisibility(View.VISIBLE);
                            collectCourseNull.setVisibility(View.GONE);
                        }else {
                            noData();
                        }

                        // A new adapter and layout manager are set on every non-empty success,
                        // replacing whatever the RecyclerView showed before.
                        ZXPlaybackCourseAdapter = new CmPlaybackCourseAdapter(resultDataBeans, getContext());
                        collectCourseRecyclerView .setLayoutManager(new LinearLayoutManager(getContext()));
                        collectCourseRecyclerView.setAdapter(ZXPlaybackCourseAdapter);
                        // Saves the course URL under "class_url", then opens the catalogue with
                        // stype 2, the cid as a string, and s_name built from the year followed by
                        // the name (s_year 21 with kname "Math" gives "21Math").
                        ZXPlaybackCourseAdapter.setEvent((item, position) -> {
                            int cid = item.getCid();
                            int s_year = item.getS_year();
                            String course_url = item.getCourse_url();
                            SharedPreferencesUtil.getInstance(getContext()).putSP("class_url",course_url);
                            String kname = item.getKname();
                            Intent intent = new Intent(getContext(), CopySowCatalogueActivity.class);
                            intent.putExtra("stype", 2);
                            intent.putExtra("s_id", cid + "");
                            intent.putExtra("s_name", s_year + kname);
                            intent.putExtra("years", s_year);
                            startActivity(intent);
                        });
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                noData();
            }
        }
    }

    @Override
    public void onFaile(String data) {
        dismissLoading();
        if(netLin==null ){
            return;
        }
        // Tells "no connection" apart from "connected but the request failed", and shows a
        // different image and text for each.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Shows the error panel with retry and hides the list; the empty-state panel keeps
        // whatever visibility it had.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
       collectCourseRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Hides the error panel, then picks an empty state. When is_stu is "1", the text depends on
     * whether the SHOWdirect flag is "1". Anyone else gets the purchase prompt with a tappable
     * phone number.
     */
    public void noData() {
        if(netLin==null ){
            return;
        }
         netLin.setVisibility(View.GONE);
        String is_show = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.SHOWdirect);
        if (SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
            if (is_show.equals("1")) {
               collectCourseRecyclerView.setVisibility(View.GONE);
                collectCourseNull.setVisibility(View.VISIBLE);
                collectCourseNullText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
               collectCourseRecyclerView.setVisibility(View.GONE);
                collectCourseNull.setVisibility(View.VISIBLE);
                collectCourseNullText.setText("暂无直播回放哦～");
            }
        } else {
            // In this branch the list's visibility is left unchanged.
            collectCourseNull.setVisibility(View.VISIBLE);
            settextSpnn();
        }
    }

    /**
     * Span that opens the dialer with Constants.PHONE. The empty updateDrawState keeps the default
     * link underline and colour from being applied, so the number's colour comes only from the
     * ForegroundColorSpan.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {

            Intent intentPhone = new Intent();
            // ACTION_DIAL only fills in the number in the dialer and does not place the call.
            intentPhone.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + Constants.PHONE);
            intentPhone.setData(data);
            startActivity(intentPhone);

        }
    }

    /**
     * The fixed prefix is exactly 24 characters, so both spans starting at 24 cover only the
     * appended phone number. Changing the prefix text means changing 24 as well.
     */
    public void settextSpnn() {
        String sstr = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder builder = new SpannableStringBuilder(sstr);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder.setSpan(redSpan, 24, sstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.
        collectCourseNullText.setMovementMethod(LinkMovementMethod.getInstance());
        TextClick myWebLink = new TextClick();
        builder.setSpan(myWebLink, 24, sstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        collectCourseNullText.setText(builder);
        // A white highlight means a tap on the number does not show a visible press colour.
        collectCourseNullText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_new_playback_course;
    }


    /**
     * Both views are bound to this handler, but only retry does anything; a tap on text_two falls
     * through to default.
     */
    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // Shows the loading indicator again; onScuess or onFaile dismisses it when the
                // response arrives.
                showLoading();
                getData();
                break;
            default:
                break;
        }
    }
}
