/*
 * Shows the user's wrong-answer records as an expandable list, or a panel explaining why there is
 * none. initData checks the stored is_stu flag. An empty value or "2" gets a notice with a
 * tappable phone number, and other values get the list setup and request. showWrongList renders
 * the response and showLoadError renders a failure. The retry button only reissues the request.
 */
package com.teltemex.zhixin.activity.subject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import app.common.core.adapter.subject.wrong.WrongSubjectAdapter;
import app.common.core.request.subject.WrongSubjectRequest;
import app.common.core.util.NetworkUtil;
import app.common.core.util.PreferenceUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.topic.WrongSubjectBean;
import com.teltemex.zhixin.view.library.expand.XExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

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
    public List<WrongSubjectBean.DataBean> wrongSubjects;
    public WrongSubjectAdapter adapter;


    @Override
    public int getActivityLayoutId() {
        this.setSingleScreen(true);
        return R.layout.activity_wrong_book;
    }

    @Override
    public void initData() {
        String is_stu = PreferenceUtil.getInstance(this).getString(Constants.is_stu);
        // Question bank is only open to students; others get a purchase notice
        if (TextUtils.isEmpty(is_stu) || (!TextUtils.isEmpty(is_stu) && is_stu.equals("2"))){
            netLin.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.VISIBLE);
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_wrong_child_look));
            textOne.setText("题库仅对学员开放");
            showPurchaseNotice();
        }else{
            setupList();
        }
    }

    public final void setupList() {
        // The request is sent before the list is configured. The result is applied later through
        // showWrongList, so this order does not lose the response.
        loadWrongList();
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
        expand.setPullLoadEnable(true);

        // Refresh and load-more only stop their indicators after a short delay
        expand.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onLoadMore() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }

                        expand.stopLoadMore();
                    }
                }, 2000);
            }

            @Override
            public void onRefresh() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopRefresh();
                    }
                }, 2000);

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        // This is the default empty-state look. showWrongList restores the same values when there
        // are no records.
        imgNet.setBackgroundResource(R.mipmap.iv_wrong_child_destroy);
        textOne.setText("还没有错题记录哦～");
        textTwo.setVisibility(View.GONE);
    }

    public void loadWrongList() {
        WrongSubjectRequest wrongSubjectR = new WrongSubjectRequest(this);
        String newSid = PreferenceUtil.getInstance(this).getString(Constants.new_sid);
        Map<String, Object> dataMap = new HashMap<>();
        // new_sid must be a numeric string: Integer.valueOf("") or a non-number throws
        // NumberFormatException here.
        dataMap.put("sid", Integer.valueOf(newSid));
        wrongSubjectR.requestWrongSubjects(returnToken(this), dataMap);
    }

    public void showWrongList(Object tag) {
        dismissLoading();
        if (netLin == null) {
            return;
        }
        if (tag instanceof WrongSubjectBean) {
            WrongSubjectBean wrongSubjectBean = (WrongSubjectBean) tag;
            // An error code, a null data list and an empty list all lead to the same empty state
            // without a retry button.
            if (wrongSubjectBean.getCode() != 0 || wrongSubjectBean.getData() == null || wrongSubjectBean.getData().size() <= 0) {
                if (imgNet == null) {
                    return;
                }
                expand.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_wrong_child_destroy));
                textOne.setText("还没有错题记录哦～");
                textTwo.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                return;
            }
            wrongSubjects = wrongSubjectBean.getData();
            expand.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.GONE);
            // A new adapter is built for every response instead of updating the old one.
            adapter = new WrongSubjectAdapter(wrongSubjects, this, expand);
            expand.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    public void showLoadError(String message) {
        dismissLoading();
        // Returns when the views have already been cleared by unbind, so a late failure callback
        // is ignored.
        if (textTwo == null) {
            return;
        }
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(this);
        if (!networkAvailable) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_plus_volume));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        // The list is hidden as well, so the error panel replaces any records shown earlier.
        expand.setVisibility(View.GONE);

    }

    @SuppressLint("ResourceAsColor")
    public void showPurchaseNotice() {
        // The prefix is 8 characters long, so both spans starting at index 8 cover only the phone
        // number. For a number of n digits, that is characters 8 to 8+n.
        String formatStr = "若需购买，请联系"+ Constants.PHONE;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatStr);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 8, formatStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        spannableStringBuilder.setSpan(new PhoneCallSpan(), 8, formatStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(spannableStringBuilder);
        // This replaces the highlight a TextView draws over a tapped span with the color from
        // R.color.highlight_none.
        textTwo.setHighlightColor(ContextCompat.getColor(this, R.color.highlight_none));
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Retry reissues only the request and does not show a loading indicator first.
                loadWrongList();
                break;
        }
    }

    /**
     * This is an inner class so that onClick can call the activity's startActivity. ACTION_DIAL
     * opens the dialer with the number filled in and places no call itself.
     */
    public class PhoneCallSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + Constants.PHONE);
            intent.setData(data);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint tp) {

        }
    }

}
