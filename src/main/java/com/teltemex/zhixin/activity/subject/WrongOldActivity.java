/*
 * Shows the user's wrong-question bank as an expandable list of up to three groups, or a status
 * panel (image plus two text lines and a retry button) when access, loading or content is missing.
 * initData checks the stored student flag and either shows a purchase hint with a tappable dial
 * link or calls initList, which requests data through WrongBankPresenter and sets up the list.
 * showData turns a WrongBankBean response into group beans and an adapter, and showLoadError swaps
 * the list for the error panel. The view fields are filled by the companion binding class and set
 * to null by its unbind, which is why several methods return early on a null view.
 */
package com.teltemex.zhixin.activity.subject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.topic.WrongBankBean;
import com.teltemex.zhixin.view.library.expand.XExpandableListView;

import common.core.app.ui.subject.adapter.WrongBankAdapter;
import common.core.app.presenter.subject.WrongBankPresenter;
import common.core.app.util.NetUtil;
import common.core.app.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongOldActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    @BindView(R.id.im_back)
    public ImageView imBack;
    @BindView(R.id.expand)
    public XExpandableListView expand;
    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.text_two)
    public TextView textTwo;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;

    /**
     * Rebuilt on each successful showData and attached to expand; it holds the same groups list.
     */
    public WrongBankAdapter adapter;
    /**
     * Group headers in display order; only the chapter-practice group carries the response data.
     */
    public List<WrongBankBean> groups;
    /**
     * Holds the type of the last group added in showData, so after a full response it ends as 2.
     */
    public int groupType;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wrong_old;
    }

    /**
     * Reads the saved token and sid and passes them to a new presenter as a header map and a body
     * map; the retry button calls this again without rebuilding the list setup.
     */
    public void loadData() {
        String token = SpUtil.getInstance(this).getString(Constants.token);
        WrongBankPresenter wrongBankPresenter = new WrongBankPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        String newSid = SpUtil.getInstance(this).getString(Constants.new_sid);
        Map<String, Object> body = new HashMap<>();
        body.put("sid", newSid);
        wrongBankPresenter.loadWrongBank(map, body);

    }

    /**
     * The request is started before the listeners are attached.
     */
    public final void initList() {
        loadData();

        // Passing null removes the default expand/collapse arrow.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);

        expand.setPullLoadEnable(true);
        // 设置监听器
        expand.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        // 停止刷新
                        expand.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopLoadMore();
                    }
                }, 2000);
            }
        });
    }

    public void showLoadError(String s) {
        dismissLoading();
        // A null textTwo means the bindings have been cleared, so nothing can be shown.
        if (textTwo == null) {
            return;
        }
        // Picks between a no-network message and a generic load-failure message; both keep retry
        // visible.
        if (!NetUtil.isNetworkAvailable(this)) {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_ex));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
    }

    public void showData(Object o) {
        dismissLoading();
        if (netLin == null) {
            return;
        }

        if (o instanceof WrongBankBean) {
            WrongBankBean wrongBankBean = (WrongBankBean) o;
            // A non-zero err code or missing data leaves the screen unchanged.
            if(wrongBankBean.getErr() != 0) return;

            WrongBankBean.DataBean data = wrongBankBean.getData();
            if(data == null) return;

            int o_total = data.getO_total();
            int th_total = data.getTh_total();

            List<WrongBankBean.DataBean.SqListBean> sq_list = data.getSq_list();

            // Groups are added in the fixed order past exams (type 1), mock tests (type 3),
            // chapter practice (type 2), each only when it has content. Example: o_total 0,
            // th_total 5 and two chapter items give mock then chapter, and groupType ends as 2.
            groups = new ArrayList<>();

            WrongBankBean wrongBankBean1 = new WrongBankBean();
            if (o_total != 0) {
                wrongBankBean1.setTitle("历年真题");
                groupType = 1;
                wrongBankBean1.setType(groupType);
                groups.add(wrongBankBean1);
            }
            WrongBankBean wrongBankBean2 = new WrongBankBean();
            if (th_total != 0) {
                wrongBankBean2.setTitle("模拟试题");
                groupType = 3;
                wrongBankBean2.setType(groupType);
                groups.add(wrongBankBean2);
            }

            // The chapter group is the only one given the DataBean, so its children come from
            // sq_list.
            if (sq_list != null && sq_list.size() > 0) {
                WrongBankBean wrongBankBean3 = new WrongBankBean();
                wrongBankBean3.setTitle("章节练习");
                groupType = 2;
                wrongBankBean3.setType(groupType);
                wrongBankBean3.setData(data);
                groups.add(wrongBankBean3);
            }

            // Reached when all three counts are empty; shows the no-wrong-questions panel without
            // a retry button.
            if (groups == null || groups.size() <= 0) {
                if (imgNet == null) {
                    return;
                }
                expand.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
                imgNet.setBackground(getResources().getDrawable(R.mipmap.no_wrong));
                textOne.setText("还没有错题记录哦～");
                textTwo.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
            } else {
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                adapter = new WrongBankAdapter(groups, this, expand);
                expand.setAdapter(adapter);
            }
        }

    }

    @Override
    public void initData() {
        String is_stu = SpUtil.getInstance(this).getString(Constants.is_stu);
        // An empty flag or the value "2" shows the students-only panel with the purchase hint and
        // skips loading entirely.
        if (TextUtils.isEmpty(is_stu) || (!TextUtils.isEmpty(is_stu) && is_stu.equals("2"))) {
            netLin.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.VISIBLE);
            imgNet.setBackground(getResources().getDrawable(R.mipmap.nomock));
            textOne.setText("题库仅对学员开放");
            showPurchaseHint();
            return;
        }
        initList();
    }

    /**
     * Sets the default empty-state panel before any data arrives.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        imgNet.setBackgroundResource(R.mipmap.no_wrong);
        textOne.setText("还没有错题记录哦～");
        textTwo.setVisibility(View.GONE);
    }

    @SuppressLint("ResourceAsColor")
    public void showPurchaseHint() {
        // The prefix before the phone number is 8 characters, so both spans run from index 8 to
        // the end and cover just the number.
        String notice = "若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder builder = new SpannableStringBuilder(notice);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder.setSpan(colorSpan, 8, notice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        PhoneSpan phoneSpan = new PhoneSpan();
        builder.setSpan(phoneSpan, 8, notice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(builder);
        // White replaces the default tap highlight drawn behind the clicked span.
        textTwo.setHighlightColor(ContextCompat.getColor(WrongOldActivity.this, R.color.white));
    }

    /**
     * Makes the phone number in the purchase hint open the dialer.
     */
    public class PhoneSpan extends ClickableSpan {

        /**
         * The empty body skips ClickableSpan's default link colour and underline, so the blue
         * ForegroundColorSpan shows unchanged.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list expand or collapse the group as usual.
        return false;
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
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so any loading dialog still showing is dismissed.
        dismissLoading();
    }
}
