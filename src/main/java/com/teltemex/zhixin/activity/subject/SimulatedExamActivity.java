/*
 * Lists the simulated exams of one project and opens a chosen one in DoSimulatedExamActivity.
 * initData reads the project id from the intent and checks the stored is_stu value. An empty value
 * or "2" shows a notice with a tappable dial link, and any other value sets up pull-to-refresh.
 * loadData sends the id through SimulatedExamPresenter on each resume and each retry.
 * handleResponse turns a SimulatedExamBean into the list, the empty placeholder or the error
 * placeholder, and showError picks its wording from the network state. The netLin placeholder and
 * refreshLayout share the screen, and each outcome sets which of them is visible.
 */
package com.teltemex.zhixin.activity.subject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.SimulatedExamPresenter;
import app.util.NetworkUtils;
import app.util.PrefsHelper;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.subject.SimulatedExamAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.topic.SimulatedExamBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * SimulatedExamActivity_ViewBinding fills the view fields below from the layout and sets them back
 * to null in its unbind. Callbacks that may run after that check a view for null before using it.
 */
public class SimulatedExamActivity extends BaseActivity {
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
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
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    public SimulatedExamPresenter presenter;
    /**
     * Project id from the "p_id" intent extra, or 0 when the extra is missing. It is sent as p_id
     * in every request and passed on as new_pid.
     */
    public int pid;
    /**
     * While this is true, the list's touch listener consumes every touch. handleResponse sets it
     * back to false whenever a SimulatedExamBean arrives.
     */
    public boolean requesting;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_simulated_exam;
    }

    @Override
    public void initData() {
        pid = this.getIntent().getIntExtra("p_id", 0);
        presenter = new SimulatedExamPresenter(this);
        String is_stu = PrefsHelper.getInstance(this).getString(Constants.is_stu);
        // An empty is_stu or the value "2" keeps the students-only notice up and leaves the
        // refresh listeners unset. Any other value enables them.
        if (TextUtils.isEmpty(is_stu)) {
            netLin.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.VISIBLE);
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_null));
            textOne.setText("在线测评仅对学员开放");
            // Puts the contact line with its dialable number into textTwo.
            showContactHint();
        } else if (!TextUtils.isEmpty(is_stu)) {
            if (is_stu.equals("2")) {
                netLin.setVisibility(View.VISIBLE);
                textTwo.setVisibility(View.VISIBLE);
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_null));
                textOne.setText("在线测评仅对学员开放");
                showContactHint();
            } else {
                setupRefresh();
            }
        } else {
            setupRefresh();
        }

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        // The screen starts on the empty placeholder. The list only appears once handleResponse
        // gets a non-empty result.
        toolbarTitles.setText("在线测评");
        showEmpty();

    }

    /**
     * Sends both refresh gestures to loadData and blocks list touches while requesting is set.
     */
    public final void setupRefresh() {
        //刷新加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout layout) {
                // The load-more indicator is stopped after a fixed 2000 ms, not when the response
                // arrives. The null check on the list skips this once the views have been unbound.
                loadData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dataQuestionBank != null) {
                            layout.finishLoadMore(true);
                        }

                    }
                }, 2000);
            }
        });
        // REFRESH_FOOTER_NOTHING is a static field, so this text applies to every ClassicsFooter
        // in the process, not only this screen's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                // Same 2-second timer as load-more: the refresh spinner ends on time alone,
                // whatever handleResponse does.
                loadData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (layout != null) {
                            layout.finishRefresh(true);
                        }
                    }
                }, 2000);
            }
        });

        // Load-more is switched off after its listener is attached, so from the layout only
        // pull-to-refresh reaches loadData.
        refreshLayout.setEnableLoadMore(false);
        // Swallow touches on the list while a request is marked as running
        dataQuestionBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event before the RecyclerView's own onTouchEvent
                // runs, so the list won't scroll while requesting is true.
                if (getRequesting(SimulatedExamActivity.this)) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shared "nothing to show" state. It hides the list, shows the placeholder with its no-data
     * image, and hides both textTwo and the retry button.
     */
    public final void showEmpty() {
        dismissLoading();
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_simulated_exam_nodata);
        textTwo.setVisibility(View.GONE);
        textOne.setText("暂时没有在线测评");
        retry.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh parameter map on each call holding only p_id, and returnToken supplies the
     * token at call time. Called from onResume, from both refresh gestures and from the retry
     * button.
     */
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("p_id", pid);
        presenter.loadSimulatedExam(returnToken(this), map);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * The text shown depends only on NetworkUtils.isNetworkAvailable. The early return covers
     * calls after unbind has nulled the views. Unlike showEmpty, this leaves refreshLayout's
     * visibility as it was.
     */
    public void showError(String errorMsg) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_nocontent));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    /**
     * Only SimulatedExamBean results are handled, and anything else just dismisses the loader.
     * Code 0 with at least one item shows the list. Code 0 with a null or empty list calls
     * showEmpty. Any other code calls showError.
     */
    public void handleResponse(Object data) {
        dismissLoading();
        if (data instanceof SimulatedExamBean) {
            this.requesting = false;
            SimulatedExamBean bean = (SimulatedExamBean) data;
            if (bean.getCode() == 0) {
                List<SimulatedExamBean.DataListItem> items = bean.getData();
                if (items != null && items.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                    // A new adapter and layout manager are installed on every successful load,
                    // replacing the previous list instead of appending to it.
                    SimulatedExamAdapter adapter = new SimulatedExamAdapter(items, this);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
                    dataQuestionBank.setAdapter(adapter);
                    // Both callbacks read the item at the given position from this response's
                    // items and build the same extras. They differ only in style: 99 for starting
                    // and 98 for details.
                    adapter.setOnItemClickListener(new SimulatedExamAdapter.OnExamItemClickListener() {
                        @Override
                        public void onStartClick(View view, int position) {
                            String token = PrefsHelper.getInstance(SimulatedExamActivity.this).getString(Constants.token);
                            int exam_time = items.get(position).getExam_time();
                            int id = items.get(position).getId();
                            String stuId = PrefsHelper.getInstance(SimulatedExamActivity.this).getString(Constants.stu_id);
                            Intent intent = new Intent(SimulatedExamActivity.this, DoSimulatedExamActivity.class);
                            intent.putExtra("token", token);
                            // do_at is exam_time times 60, so an exam_time of 90 sends 5400.
                            intent.putExtra("do_at", exam_time * 60);
                            intent.putExtra("new_pid", getPid(SimulatedExamActivity.this));
                            intent.putExtra("n_id", id);
                            intent.putExtra("stu_id", stuId);
                            intent.putExtra("style", 99);
                            startActivity(intent);
                        }

                        @Override
                        public void onDetailClick(View view, int position) {
                            String token = PrefsHelper.getInstance(SimulatedExamActivity.this).getString(Constants.token);
                            int exam_time = items.get(position).getExam_time();
                            int id = items.get(position).getId();
                            String stuId = PrefsHelper.getInstance(SimulatedExamActivity.this).getString(Constants.stu_id);
                            Intent intent = new Intent(SimulatedExamActivity.this, DoSimulatedExamActivity.class);
                            intent.putExtra("token", token);
                            intent.putExtra("do_at", exam_time * 60);
                            intent.putExtra("new_pid", getPid(SimulatedExamActivity.this));
                            intent.putExtra("n_id", id);
                            intent.putExtra("stu_id", stuId);
                            intent.putExtra("style", 98);
                            startActivity(intent);
                        }
                    });
                } else {
                    showEmpty();
                }
            } else {
                showError("");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then any loading indicator still showing is dismissed.
        dismissLoading();
    }

    @SuppressLint("ResourceAsColor")
    public void showContactHint() {
        // The fixed prefix takes indexes 0 to 7, so the spans from index 8 to the end cover
        // exactly the appended Constants.PHONE.
        String str = "若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 8, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to ClickableSpan.onClick. Without it the
        // number would not respond to taps.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new PhoneClickSpan(), 8, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(style);
        // Colour drawn behind the span while it is pressed.
        textTwo.setHighlightColor(ContextCompat.getColor(this, R.color.colorAccent));
    }

    /**
     * Click span over the phone number. ACTION_DIAL opens the dialer with the number filled in but
     * does not place the call.
     */
    public class PhoneClickSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }


        /**
         * Left empty so ClickableSpan's default link colour and underline are not applied, keeping
         * the ForegroundColorSpan colour set in showContactHint.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

    }

    /**
     * Static accessors let the anonymous listeners above read instance state.
     */
    public static boolean getRequesting(SimulatedExamActivity a) {
        return a.requesting;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one and each return from an exam, whatever the
        // is_stu check in initData decided.
        loadData();
    }

    public static int getPid(SimulatedExamActivity a) {
        return a.pid;
    }
}
