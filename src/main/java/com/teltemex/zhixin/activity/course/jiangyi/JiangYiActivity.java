/*
 * Shows the handouts of one course as a pull-to-refresh list and opens a tapped handout in
 * ShowPdfActivity. initData reads the course id from the Intent, sets up the adapter and the
 * presenter and sends the first request. The presenter's reply comes back through onDataLoaded,
 * showLoadError or showNetworkError, which switch between the list, an empty-state panel (img,
 * shoucang, ll) and an error panel (netLin) with a retry button. Pull-to-refresh, load-more and
 * retry all send their request through requestData. The presenter is asked to cancel its request
 * in onPause, onStop and onDestroy.
 */
package com.teltemex.zhixin.activity.course.jiangyi;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.course.course.jiangyi.HandOutAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.course.HandOutBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import presenter.HandOutPresenter;

/*
 * 讲义列表
 * */
public class JiangYiActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    @BindView(R.id.rights)
    TextView rights;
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
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.xrecy)
    XRecyclerView xrecy;

    public HandOutAdapter adapter;
    /**
     * Rows shown by the list. onDataLoaded replaces its contents on each successful reply, and the
     * item click handler looks rows up in it by adapter position.
     */
    public List<HandOutBean.ListBean> handOutList;
    public HandOutPresenter presenter;    // 讲义列表P层
    /**
     * Page counter: set back to 1 on refresh and increased on load-more. requestData receives it
     * as its argument.
     */
    public int page = 1;
    public int courseId;    // 课程ID
    public String videoTitle;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_jiang_yi;
    }

    @Override
    public void initData() {
        // Created before the adapter, which is built with this list.
        handOutList = new ArrayList<>();

        Intent intent = getIntent();
        // Becomes 0 when the "sid" extra is absent.
        courseId = intent.getIntExtra("sid", 0);
        videoTitle = intent.getStringExtra("videoTitle");
        initRefresh();

        adapter = new HandOutAdapter(handOutList, this);
        xrecy.setLayoutManager(new LinearLayoutManager(this));
        xrecy.setAdapter(adapter);
        presenter = new HandOutPresenter(this);
        // The first load passes page 1.
        requestData(page);

        retry.setOnClickListener(this::onRetryClicked);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("讲义列表");
        netLin.setVisibility(View.GONE);
    }

    public final void initRefresh() {
        xrecy.setRefreshProgressStyle(17);
        xrecy.setLoadingMoreProgressStyle(17);
        xrecy.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xrecy.setFootViewText("加载中", "没有更多了~");
        // The refresh header and the load-more footer are closed after a fixed 2000 ms delay, not
        // when the reply arrives. They can therefore close before or after the data appears.
        xrecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The old rows are cleared first, so they are not shown while the list reloads.
                clearAndReload();

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // xrecy is checked because the view fields are null once the bindings are
                        // cleared, which can happen during the delay.
                        if (xrecy != null) xrecy.refreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so the first load-more passes page 2.
                page++;
                requestData(page);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (xrecy != null) xrecy.loadMoreComplete();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Called for a reply whose code is not 0. It shows the generic failure text, makes retry
     * visible and hides both the list and the empty-state panel.
     */
    public void showLoadError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        xrecy.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
    }

    /**
     * The message depends on current connectivity. With no network it shows the network text and
     * image; otherwise it shows the same failure text as showLoadError. The textOne check returns
     * early once the bindings have been cleared.
     */
    public void showNetworkError(String errorMsg) {
        dismissLoading();
        if (textOne == null) return;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        xrecy.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
    }

    /**
     * A reply that is not a HandOutBean is ignored once the loading indicator is dismissed. Code 0
     * with a null or empty list shows the empty-state panel, code 0 with rows shows the list, and
     * any other code goes to showLoadError.
     */
    public void onDataLoaded(Object response) {
        dismissLoading();
        // Returns when the view fields are null, meaning the bindings were cleared before the
        // reply arrived.
        if (img == null) return;
        if (response instanceof HandOutBean) {
            HandOutBean bean = (HandOutBean) response;
            if (bean.getCode() == 0) {
                    List<HandOutBean.ListBean> data = bean.getData();
                    if (data == null || data.size() <= 0) {
                        img.setVisibility(View.VISIBLE);
                        shoucang.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        ll.setVisibility(View.VISIBLE);
                        return;
                    }

                    xrecy.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    ll.setVisibility(View.GONE);
                    // Tells the list there are no further pages to load.
                    xrecy.setNoMore(true);
                    // Each reply holds the course's whole list, so it replaces the rows.
                    handOutList.clear();
                    handOutList.addAll(data);
                    adapter.setItems(handOutList);

                    // The listener is set again on each successful reply. A tap opens
                    // ShowPdfActivity with the row's url and name and isCourse set to true.
                    adapter.setOnItemClickListener(new HandOutAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(JiangYiActivity.this, ShowPdfActivity.class);
                            intent.putExtra("url", handOutList.get(position).getUrl());
                            intent.putExtra("name", handOutList.get(position).getName());
                            intent.putExtra("isCourse", true);
                            startActivity(intent);
                        }
                    });
            } else {
                showLoadError();
            }
        }
    }

    /**
     * Asks the presenter for courseId's handouts, passing the token from returnToken. The result
     * arrives later through onDataLoaded or one of the error methods.
     */
    public final void requestData(int page) {
        this.presenter.requestHandOutList(courseId, returnToken(this));
    }

    /**
     * Called on pull-to-refresh. The adapter is notified right after the clear so it stops drawing
     * the removed rows, and then the current page is requested.
     */
    public final void clearAndReload() {
        if (handOutList != null) {
            handOutList.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        requestData(this.page);
    }

    /**
     * Hides the error panel and shows the list at once, before any reply. If the request fails
     * again, an error method shows the panel again.
     */
    private void onRetryClicked(View v) {
        showLoading();
        requestData(this.page);
        netLin.setVisibility(View.GONE);
        xrecy.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.cancelRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A request still pending when the screen is paused is cancelled here. onStop and
        // onDestroy make the same call, each only when a presenter exists.
        if (presenter != null) presenter.cancelRequest();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) presenter.cancelRequest();
    }

    /**
     * Bound to the back button; it closes the screen.
     */
    @OnClick({ R.id.im_back })
    public void onViewClicked() {
        finish();
    }
}
