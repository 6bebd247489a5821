/*
 * Shows the message center: a list of message categories, a banner that invites the user to turn
 * on notifications, and an empty or error panel. Each onResume, pull-to-refresh and retry tap
 * builds a new InformationPresenter and requests the first layer with the user's token. Results
 * come back through onDataLoaded or onLoadFailed. A successful result replaces the adapter, and
 * tapping a category opens InformationListActivity with that category's id and name.
 */
package com.teltemex.zhixin.activity.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.mine.InformationAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.my.InformationBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter3.InformationPresenter;

/**
 * @Description 消息列表
 **/
public class InformationActivity extends BaseActivity{

    @BindView(R.id.collect_course_recycler_view)RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_refresh_layout)SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_Fragment)RelativeLayout collectCourseFragment;
    @BindView(R.id.im_back)RelativeLayout imBack;
    @BindView(R.id.index)TextView index;
    @BindView(R.id.toolbar_titles)TextView toolbarTitles;
    @BindView(R.id.toolbar_title)TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)TextView toolbarRightTest;
    @BindView(R.id.img_net)ImageView imgNet;
    @BindView(R.id.text_one)TextView textOne;
    @BindView(R.id.text_two)TextView textTwo;
    @BindView(R.id.retry)TextView retry;
    @BindView(R.id.net_lin)LinearLayout netLin;
    @BindView(R.id.img_close)ImageView imgClose;
    @BindView(R.id.open)TextView open;
    @BindView(R.id.re_noti)RelativeLayout reNoti;


    public InformationPresenter presenter;
    public InformationAdapter adapter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_information;
    }

    /**
     * Asks NotificationManagerCompat whether the user allows this app's notifications, querying on
     * each call, so a change made in system settings shows at the next onResume.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    @Override
    public void initData() {
    }

    /**
     * Opens the system details page for this app by pairing the APPLICATION_DETAILS_SETTINGS
     * action with a package URI built from this app's own package name; FLAG_ACTIVITY_NEW_TASK
     * starts that page in a task of its own.
     */
    public final void openAppSettings(){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    @Override
    public void initView() {
        toolbarTitle.setText("消息中心");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.message_empty20200512);

        // Pull-to-refresh reloads the whole category list, and the spinner is stopped in
        // onDataLoaded or onLoadFailed.
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This only hides the banner, and nothing in this class makes it visible again, so once it
        // is hidden it stays hidden.
        if (isNotificationEnabled(this)){
            reNoti.setVisibility(View.GONE);
        }
        // Because it reloads on every resume, returning from a category list or from the settings
        // page refreshes the categories.
        loadData();
    }

    public  void  loadData(){
        // A new presenter is built for each load, and loadFirstLayer receives the value
        // returnToken gives for this activity.
        presenter = new InformationPresenter (InformationActivity.this);
        presenter.loadFirstLayer(returnToken(InformationActivity.this));
    }





    /**
     * On failure it calls dismissLoading and marks the refresh as failed before showing the error
     * panel.
     */
    public void onLoadFailed(String errorInfo) {
        dismissLoading();
        if (null != collectCourseRefreshLayout) {
            collectCourseRefreshLayout.finishRefresh(false);
        }
        showNetError();
    }

    /**
     * 显示网络异常或加载失败
     */

    public void showNetError() {
        // textOne is null before binding and after unbind clears it, and in that case no other
        // view is touched.
        if(null == textOne) {
            return;
        }
        // The wording and image depend on connectivity: with no network it shows the network
        // message, and with a network it reports that loading failed.
        if (!NetworkUtils.isNetworkAvailable(InformationActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.no_data));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseFragment.setVisibility(View.GONE);

    }


    @OnClick({R.id.im_back, R.id.img_close, R.id.retry,R.id.open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_close:
                reNoti.setVisibility(View.GONE);
                break;
            case R.id.retry:
                // Retry shows the loading state and repeats the same first-layer request.
                showLoading();
                loadData();
                break;
            case R.id.open:
                openAppSettings();
                break;
        }
    }

    public void onDataLoaded(Object result) {
        dismissLoading();
        collectCourseRefreshLayout.finishRefresh();
        // A result of any other type only stops the refresh spinner.
        if (result instanceof InformationBean) {
            InformationBean bean = (InformationBean) result;
            String msg = bean.getMsg();
            int code = bean.getCode();
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.no_data));
            // Code 0 is the success case. Any other code shows the server's msg as a toast and
            // leaves the list as it was.
            if (code == 0) {
                List<InformationBean.DataBean> list = bean.getData();
                if (list != null && list.size() > 0) {
                    // Each successful load builds a new adapter and layout manager over the new
                    // list rather than updating the old ones.
                    adapter = new InformationAdapter(list, InformationActivity.this);
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    collectCourseRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new InformationAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The listener reads from this load's list, so position matches the
                            // row the adapter shows; the id and the name go out as the type and
                            // title extras that InformationListActivity reads.
                            int typeId = list.get(position).getId();
                            //跳转到列表
                            Intent intent = new Intent(InformationActivity.this,InformationListActivity.class);
                            intent.putExtra("type",typeId);
                            intent.putExtra("title",list.get(position).getName());
                            startActivity(intent);
                        }
                    });
                    collectCourseFragment.setVisibility(View.VISIBLE);
                } else {
                    // A null or empty list hides the container and leaves only the empty text.
                    collectCourseFragment.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.show(this, msg);
            }

        }
    }
}
