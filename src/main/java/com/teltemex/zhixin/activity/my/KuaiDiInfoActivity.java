/*
 * Shows tracking details for one parcel. initData reads the express number, phone number and title
 * from the launching Intent, displays them, and asks ExpressPresenter to query the trace with the
 * user token. handleResponse accepts a response object, puts the carrier and waybill number in the
 * header, and lists the trace entries in reverse of their received order. It falls back to
 * showEmptyState when the data or the list is missing. The refresh control repeats the query, and
 * the copy control copies the waybill number from the last successful response.
 */
package com.teltemex.zhixin.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.mine.KuaidiInfoAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.my.KuaiDiInfoBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.presenter3.ExpressPresenter;

public class KuaiDiInfoActivity extends BaseActivity {

    @BindView(R.id.iv_net)
    ImageView imgNet;
    /**
     * Created in initData; requestInfo needs it to be set, including when the request comes from
     * the refresh control.
     */
    public ExpressPresenter presenter;
    @BindView(R.id.tv_net_two)
    TextView textTwo;
    @BindView(R.id.tv_net)
    TextView textOne;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.recycler_kuaidi_info)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_retry)
    TextView retry;
    @BindView(R.id.ll_net)
    LinearLayout netLin;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * These three are read from the Intent extras in initData. Any of them is null if its extra
     * was not supplied, and expressNo and mobile are sent in the query as they are.
     */
    public String expressNo;
    public String mobile;
    public String content;

    /**
     * Set from the last response with code 0 and may be null. The copy action reads it, so copying
     * only works after a response carrying data has arrived.
     */
    public KuaiDiInfoBean.DataBeans dataBean;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_kuai_di_info;
    }

    @Override
    public void initView() {
        // The network/empty panel is hidden at start and stays hidden until showEmptyState makes
        // it visible.
        toolbarTitle.setText("快递详情");
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        presenter = new ExpressPresenter(this);
        expressNo = getIntent().getStringExtra("express_no");
        mobile = getIntent().getStringExtra("mobile");
        content = getIntent().getStringExtra("content");
        tvTitle.setText(content);
        // Shows the raw number until a successful response replaces it with carrier and waybill
        // number.
        tvNo.setText(expressNo);
        requestInfo();
    }

    /**
     * Puts the text on the clipboard as plain text under the label "Label" and then shows a
     * confirmation toast.
     */
    public void copyText(String content) {
        ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Label", content));
        ToastUtil.show(this, "复制成功");
    }

    public void requestInfo() {
        // Both values come from the Intent. returnToken supplies the user's token separately from
        // these parameters.
        HashMap<String, Object> params = new HashMap<>();
        params.put("express_no", expressNo);
        params.put("mobile", mobile);
        presenter.queryExpress(returnToken(this), params);
    }

    /**
     * Reuses the shared network panel as an empty state. It hides the main content, replaces the
     * message and image, and hides the secondary text and the retry button, so no retry is offered
     * here.
     */
    public final void showEmptyState() {
        llMain.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无快递信息");
        textOne.setTextColor(getResources().getColor(R.color.text_h4));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.ic_empty_trancription);
        retry.setVisibility(View.GONE);
    }

    /**
     * Every error ends in the empty state plus a toast showing the message.
     */
    public void showError(String msg) {
        showEmptyState();
        ToastUtil.show(this, msg);
    }

    public void handleResponse(Object object) {
        // Any object other than a KuaiDiInfoBean is ignored, and the screen stays unchanged.
        if (!(object instanceof KuaiDiInfoBean)) {
            return;
        }
        KuaiDiInfoBean responseBean = ((KuaiDiInfoBean) object);
        // Code 0 counts as success. Any other code only shows a toast and leaves the current view
        // as it was.
        if (responseBean.getCode() == 0) {
            dataBean = responseBean.getData();
            if (dataBean == null) {
                showEmptyState();
                return;
            }
            // The header becomes the carrier name and the waybill number joined by a colon,
            // replacing the raw number set in initData.
            tvNo.setText(dataBean.getLogisticsCompanyName() + ":" + dataBean.getMailNo());

            List<KuaiDiInfoBean.DataBean> data = dataBean.getLogisticsTraceDetailList();
            if (data == null || data.size() <= 0) {
                showEmptyState();
                return;
            }
            llMain.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.GONE);
            // Reverses the list in place before it is handed to the adapter, so the entry received
            // last is shown first.
            Collections.reverse(data);
            KuaidiInfoAdapter adapter = new KuaidiInfoAdapter(this, data);
            // Each successful response gets a new adapter and layout manager, which replace any
            // earlier list.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);

        } else {
            // Uses a fixed "no express info" message when the server message is null or empty.
            if (TextUtils.isEmpty(responseBean.getMsg())) {
                ToastUtil.show(this, "暂无快递信息");
            } else {
                ToastUtil.show(this, responseBean.getMsg());
            }
        }
    }

    @OnClick({R.id.im_back, R.id.refresh, R.id.tv_copy})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view id, matching the three ids listed in the @OnClick
        // annotation.
        switch (view.getId()) {
            case R.id.refresh:
                requestInfo();
                break;
            case R.id.tv_copy:
                // dataBean stays null until a successful response with data arrives. Until then a
                // data-error toast is shown instead of copying.
                if (dataBean != null)
                    copyText(dataBean.getMailNo());
                else
                    ToastUtil.show(this, "数据异常");
                break;
            case R.id.im_back:
                finish();
                break;
        }

    }
}
