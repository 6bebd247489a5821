/*
 * Shows the user's collected courses, fetched through CollectCoursePresenter, and opens
 * CollectCourseListActivity for a tapped class. loadCollectList runs from initData, from every
 * onResume, from a pull-to-refresh and from the retry button; each result arrives in
 * onCollectListLoaded or onLoadError. The list, the empty view and the error view share the netLin
 * panel and the retry button. The button's label doubles as the mode: "去听课" opens the course tab
 * of HomeActivity, and any other label reloads.
 */
package com.teltemex.zhixin.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.CourseNameUtil;
import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.adapter.course.course.CollectCourseAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.my.CollProBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter3.CollectCoursePresenter;

public class CollectCourseActiity extends BaseActivity{
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_null_img)
    ImageView collectCourseNullImg;
    @BindView(R.id.collect_course_null_text)
    TextView collectCourseNullText;
    @BindView(R.id.collect_course_null_btn)
    TextView collectCourseNullBtn;
    @BindView(R.id.collect_course_null)
    RelativeLayout collectCourseNull;
    @BindView(R.id.collect_course_recyclerView)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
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
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_collect_course;
    }

    @Override
    public void initData() {
        // Load-more is switched on and at once marked as having no more data.
        // REFRESH_FOOTER_NOTHING is static, so emptying it applies to every ClassicsFooter in the
        // process.
        collectCourseRefreshLayout.setEnableLoadMore(true);
        collectCourseRefreshLayout.finishLoadMoreWithNoMoreData();
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        loadCollectList();
        // On a pull, reloads unless the activity is finishing, then calls finishRefresh() on the refresh
        // layout 2000 ms later.
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isFinishing()) return;
                loadCollectList();
                collectCourseRecyclerView.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        SmartRefreshLayout smartRefreshLayout = CollectCourseActiity.this.collectCourseRefreshLayout;
                        // The field is read again when the timer fires and is null once unbind()
                        // has run, in which case the callback ends without touching the layout.
                        if (smartRefreshLayout == null) return;
                        smartRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void initView() {
        toolbarTitle.setText("收藏课程");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again whenever the activity comes back to the foreground, in
        // addition to the load in initData.
        loadCollectList();
    }

    /**
     * Returns early when textOne is null, which is the state after unbind(). The label is reset to
     * "重试" so that a later tap reloads instead of navigating.
     */
    public void showNetworkError() {
        if (textOne == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setText("重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
    }

    public void onLoadError(String error) {
        dismissLoading();
        showNetworkError();
    }

    /**
     * collect_course_null_btn is bound to this method but has no case, so its taps fall through to
     * default.
     */
    @OnClick({R.id.im_back,R.id.collect_course_null_btn,R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // 列表为空时按钮文字为“去听课”，跳到首页课程页
                if (retry.getText().toString().equals("去听课")) {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("tab",2);
                    startActivity(intent);
                    finish();
                }else {
                    // Any other label, such as "重试" from showNetworkError, shows the loading
                    // indicator and fetches again.
                    showLoading();
                    loadCollectList();
                }
                break;
            default:
        }
    }

    public void loadCollectList() {
        // Creates a new presenter for this activity on every call and passes it the token from
        // returnToken.
        CollectCoursePresenter presenter = new CollectCoursePresenter(this);
        presenter.loadCollectClasses(returnToken(this));
    }

    public void onCollectListLoaded(Object data) {
        dismissLoading();
        // Anything other than a CollProBean is ignored once the loading indicator is dismissed. A
        // non-zero code only shows msg as a toast and leaves the views as they were.
        if (data instanceof CollProBean){
            CollProBean bean = (CollProBean) data;
            int code = bean.getCode();
            String msg = bean.getMsg();
            // The label is set only after a successful code, before the list itself is checked.
            if (code == 0) {
                retry.setText("去听课");
                List<CollProBean.DataBean> courses = bean.getData();
                // A null list and an empty list both lead to showEmptyView. Only a non-empty list
                // hides netLin and installs a fresh adapter.
                if (courses != null) {
                    if (courses.size()>0) {
                        netLin.setVisibility(View.GONE);
                        collectCourseRecyclerView.setVisibility(View.VISIBLE);
                        CollectCourseAdapter adapter = new CollectCourseAdapter(courses,this);
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        collectCourseRecyclerView.setAdapter(adapter);
                        adapter.setChildListener(new CollectCourseAdapter.OnChildClickListener() {
                            @Override
                            public void onChildClick(CollProBean.DataBean.CollClassListBean collClassBean, int collId,String collName,int position) {
                                // position indexes the outer course list, so className is the name
                                // of the course that holds the tapped class, while collName comes
                                // from the adapter. The download info is saved before
                                // CollectCourseListActivity opens with coll_id as a string; for
                                // example, collId 7 becomes "7".
                                String classUrl = collClassBean.getS_class_url();
                                int year = collClassBean.getYear();
                                String className = courses.get(position).getName();
                                CourseNameUtil.saveDownloadInfo(CollectCourseActiity.this,collId,classUrl,0,"-",className);
                                Intent intent= new Intent(CollectCourseActiity.this,CollectCourseListActivity.class);
                                intent.putExtra("coll_id",collId+"");
                                intent.putExtra("years",year);
                                intent.putExtra("name",collName);
                                startActivity(intent);
                            }
                        });
                    }else {
                        showEmptyView();
                    }

                }else {
                    showEmptyView();
                }
            }else {
                ToastUtil.show(this,msg);
            }
        }
    }

    /**
     * Reuses the error panel as the empty state. The second line is hidden and the label becomes
     * "去听课", so onViewClicked opens the course tab instead of reloading.
     */
    public void showEmptyView() {
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_default_wushou);
        textOne.setText("还没有收藏课程哦～");
        textOne.setTextColor(getResources().getColor(R.color.empty_hint_gray));
        textTwo.setVisibility(View.GONE);
        retry.setText("去听课");
        retry.setVisibility(View.VISIBLE);
    }
}
