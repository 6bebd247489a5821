/*
 * Shows one tab of wrong-answer menus as a two-level expandable list, either chapters (tabType 0)
 * or papers (tabType 1) for the chosen project. configure() must set the tab type and project
 * before initData() creates the presenter and requests the top-level menu. showResult() takes the
 * loaded beans and showError() a failure message. A group toggle goes through the adapter's
 * listener, which stores the group holder, position and expanded flag in shared fields before
 * requesting that group's children. showResult() later reads those fields to fill the group and
 * open or close it.
 */
package com.teltemex.zhixin.fragment.subject;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.presenter.WrongTabPresenter;

import butterknife.BindView;

import app.util.NetworkUtils;
import app.util.StatusBarUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.topic.WrongMenuChildBean;
import com.teltemex.zhixin.bean.topic.WrongShiJuanMenuBean;
import com.teltemex.zhixin.bean.topic.WrongYueKaoMenuBean;
import com.teltemex.zhixin.bean.topic.WrongZhangJieMenuBean;

import java.util.HashMap;
import java.util.Map;

import adapter.ExpandAdapter;

/**
 * 错题tab
 */

public class WrongTabFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {


    @BindView(R.id.expand)
    ExpandableListView expand;//列表
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    public WrongTabPresenter presenter;
    public ExpandAdapter.Listener listener;
    public ExpandAdapter adapter;
    /**
     * projectId is sent with every request, tabType picks the chapter (0) or paper (1) requests,
     * and groupPosition is the group whose children were last requested.
     */
    public int projectId, tabType, groupPosition; // 所选科目id,type 0:章节，1:试卷
    /**
     * Value passed in by the adapter listener: when true, the child result collapses the group,
     * and when false it expands it.
     */
    public boolean expanded; //点击group item是否展开
    /**
     * Holder of the last toggled group. showResult restyles only this one, so a newer toggle
     * overwrites it before the earlier children arrive.
     */
    public ExpandAdapter.GroupHolder groupHolder;//刷新每个group item只用一个


    @Override
    public int getFragmentLayoutId() {
        return R.layout.f_swipe_refresh_layout;
    }

    @Override
    public void initData() {
        // The presenter must exist before loadData() below, which calls it straight away.
        presenter = new WrongTabPresenter(this);
        //点击展开缩放事件
        listener = (groupHolder, id, position, expanded) -> {
            this.groupHolder = groupHolder;
            this.groupPosition = position;
            this.expanded = expanded;
            // 0:章节 这里是传的 id : subject_id ,1:试卷 这里是传的 id:type_id 根据相应id加载子目录
            loadChildren(id);
        };
        loadData();
        // Retry reloads the top-level menu. showEmptyState() replaces this listener with one that
        // finishes the activity.
        retry.setOnClickListener(this::onRetryClick);
        // Removes the built-in group arrow; the adapter holder's own indicator image is switched
        // in showResult().
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
    }


    @Override
    public void initView(View contentView) {
        // Starts with the empty panel visible and the list hidden until a non-empty menu arrives.
        showEmptyState();
    }

    private void onRetryClick(View view) {
        showLoading();
        loadData();
    }

    /**
     * Hides the list and shows the no-records text and image. The retry button is relabelled and
     * now finishes the host activity, replacing any earlier retry listener.
     */
    public void showEmptyState() {
        dismissLoading();
        netLin.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
        textOne.setText("还没有相关记录哦");
        textTwo.setVisibility(View.GONE);
        imgNet.setImageResource(R.mipmap.iv_none_wrong);
        retry.setVisibility(View.VISIBLE);
        retry.setText("去做题");
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Returns this so it can be chained after construction. If it is never called, both values
     * stay 0, and loadData() requests the chapter menu with project_id 0.
     */
    public WrongTabFragment configure(int type, int projectId) {
        this.tabType = type;
        this.projectId = projectId;
        return this;
    }

    // 0 章节，1:试卷
    public void loadData() {
        // The loader is shown first. For a tabType other than 0 or 1, no request is sent.
        showLoadings();
        if (tabType == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("project_id", projectId);
            presenter.loadChapterMenu(returnToken(), map);
        } else if (tabType == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("project_id", projectId);
            presenter.loadPaperMenu(returnToken(), map);
        }
    }

    // 按subject_id(章节)或type_id(试卷)加载子目录
    public final void loadChildren(int id) {
        // The group id is sent as subject_id for chapters or as type_id for papers, always
        // together with projectId.
        showLoadings();
        if (tabType == 0) {//章节
            Map<String, Object> map = new HashMap<>();
            map.put("subject_id", id);
            map.put("project_id", projectId);
            presenter.loadChapterSubMenu(returnToken(), map);
        } else if (tabType == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("type_id", id);
            map.put("project_id", projectId);
            presenter.loadPaperSubMenu(returnToken(), map);
        }
    }

    public void showResult(Object o) {
        dismissLoadings();
        // The view fields are nulled on unbind, so a response that arrives after the view is
        // destroyed is ignored.
        if (expand == null) {
            return;
        }
        // All three top-level menu types are handled the same way. Code 0 with at least one entry
        // builds a fresh adapter wired to listener; anything else shows the empty panel.
        if (o instanceof WrongZhangJieMenuBean) {
            WrongZhangJieMenuBean menu = (WrongZhangJieMenuBean) o;
            if (menu.getCode() == 0 && menu.getData() != null && menu.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                adapter = new ExpandAdapter<>(menu.getData(), getActivity(), expand, projectId);
                adapter.setListener(listener);
                expand.setAdapter(adapter);
            } else {
                showEmptyState();
            }
        } else if (o instanceof WrongShiJuanMenuBean) {
            WrongShiJuanMenuBean shiJuanMenuBean = (WrongShiJuanMenuBean) o;
            if (shiJuanMenuBean.getCode() == 0 && shiJuanMenuBean.getData() != null && shiJuanMenuBean.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                adapter = new ExpandAdapter<>(shiJuanMenuBean.getData(), getActivity(), expand, projectId);
                adapter.setListener(listener);
                expand.setAdapter(adapter);
            } else {
                showEmptyState();
            }
        } else if (o instanceof WrongYueKaoMenuBean) {
            WrongYueKaoMenuBean menu = (WrongYueKaoMenuBean) o;
            if (menu.getCode() == 0 && menu.getData() != null && menu.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                adapter = new ExpandAdapter<>(menu.getData(), getActivity(), expand, projectId);
                adapter.setListener(listener);
                expand.setAdapter(adapter);
            } else {
                showEmptyState();
            }
        } else if (o instanceof WrongMenuChildBean) {
            // Child result for the group stored by the listener; adapter and groupHolder come from
            // an earlier menu result and group toggle. A non-zero code or empty data leaves the
            // group as it was.
            WrongMenuChildBean menu = (WrongMenuChildBean) o;
            if (menu.getCode() == 0 && menu.getData() != null && menu.getData().size() > 0) {
                adapter.updateChildren(groupPosition, menu.getData());
                // When true, the group gets the down arrow, rounded corners and a 5dp bottom
                // margin and is collapsed. Otherwise it gets the up arrow, square corners and a
                // 1dp margin and is expanded.
                if (expanded) {
                    groupHolder.indicator.setImageResource(R.mipmap.down);
                    groupHolder.container.setBackgroundResource(R.drawable.w_top_corners);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) groupHolder.container.getLayoutParams();
                    params.bottomMargin = StatusBarUtil.dp2px(getActivity(), 5.0F);
                    groupHolder.container.setLayoutParams(params);
                    expand.collapseGroup(groupPosition);
                } else {
                    groupHolder.indicator.setImageResource(R.mipmap.top);
                    groupHolder.container.setBackgroundResource(R.drawable.w_top_nocorners);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) groupHolder.container.getLayoutParams();
                    params.bottomMargin = StatusBarUtil.dp2px(getActivity(), 1.0F);
                    groupHolder.container.setLayoutParams(params);
                    // The expansion runs on the UI thread and is followed by
                    // deferNotifyDataSetChanged so the list redraws with the children just given
                    // to the adapter.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            expand.expandGroup(groupPosition);
                            expand.deferNotifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    public void showError(String errorMsg) {
        dismissLoadings();
        // textOne is null once the views are unbound, so errors arriving later are dropped.
        if (textOne == null) {
            return;
        }
        netLin.setVisibility(View.VISIBLE);
        // The message depends on connectivity. With a connection the load is reported as failed,
        // and without one a network problem is reported. errorMsg itself is not displayed.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            imgNet.setImageResource(R.mipmap.iv_default_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setVisibility(View.VISIBLE);
            textTwo.setText("请点击重试");
        } else {
            textTwo.setVisibility(View.VISIBLE);
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setImageResource(R.mipmap.iv_default_load_net);
        }
        // The retry listener is not set here, so it keeps whichever one initData() or
        // showEmptyState() set last.
        retry.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true consumes child clicks, so the list does nothing more with them.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves group clicks to the ExpandableListView's default expand and
        // collapse handling.
        return false;
    }
}
