/*
 * Shows the full project list and lets the user leave with the back button. ProjectListPresenter
 * fetches the projects and reports back through onDataLoaded, showNetworkError or, indirectly,
 * showLoadError. The views ll and rl swap visibility, so either the error panel or the list
 * container is on screen. The ButterKnife binder fills the view fields and nulls them on unbind.
 * For that reason the result handlers check a field for null and return early when a response
 * arrives after the views are gone.
 */
package com.teltemex.zhixin.activity.change;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.adapter.course.AllProAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.InterestBean;
import com.teltemex.zhixin.bean.login.RegistBean;

import app.common.core.presenter.ProjectListPresenter;
import app.common.core.util.NetworkUtils;
import app.common.core.util.ToastUtils;

import java.util.List;

/**
 * 体验项目界面
 */
public class AuditionProjectActivity extends BaseActivity {

	@BindView(R.id.im_back)
	public RelativeLayout imBack;
	@BindView(R.id.index)
	public TextView index;
	@BindView(R.id.toolbar_titles)
	public TextView toolbarTitles;
	@BindView(R.id.toolbar_title)
	public TextView toolbarTitle;
	@BindView(R.id.toolbar_right_test)
	public TextView toolbarRightTest;
	@BindView(R.id.dong)
	public ImageView dong;
	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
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
	@BindView(R.id.submit)
	public TextView submit;
	@BindView(R.id.ll)
	public RelativeLayout ll;
	@BindView(R.id.rl)
	public RelativeLayout rl;

	/**
	 * Replaced with a new instance on every retry, so only the latest presenter is held.
	 */
	public ProjectListPresenter projectPresenter;

	@Override
	public int getActivityLayoutId() {
		return R.layout.activity_select_tag;
	}

	@Override
	public void initView() {
        // The error panel starts hidden and is shown only by the error handlers.
        toolbarTitle.setText("全部项目");
		netLin.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		getIntent().getIntExtra("type", 0);
		// The request starts here, after initView, so the result handlers can assume the toolbar
		// and panel are already set up.
		projectPresenter = new ProjectListPresenter(this);
		projectPresenter.requestProjects();
		// The retry view is not part of the @OnClick list, so its click handler is set here in
		// code.
		retry.setOnClickListener(this::onRetryClicked);
	}

	private void onRetryClicked(View v) {
		// The loading indicator is shown before the new request and dismissed in each result
		// handler.
		showLoading();
		projectPresenter = new ProjectListPresenter(this);
		projectPresenter.requestProjects();
		// The error panel is hidden and rl is shown again before the response arrives, reversing
		// what the error handlers set.
		netLin.setVisibility(View.GONE);
		ll.setVisibility(View.GONE);
		rl.setVisibility(View.VISIBLE);
	}

	/**
	 * The handler branches on the type of the result. An InterestBean with code 0 and a non-null
	 * list fills the recycler. Code 0 with a null list shows the load-error panel. Any other code
	 * shows the server message as a toast. A RegistBean with err 0 opens HomeActivity. Any other
	 * type is ignored after the loading indicator is dismissed.
	 */
	public void onDataLoaded(Object data) {
		dismissLoading();

		if (data instanceof InterestBean) {
			InterestBean interestBean = (InterestBean) data;
			int code = interestBean.getCode();
			String msg = interestBean.getMsg();
			if (code == 0) {
				List<InterestBean.DataBean> projectList = interestBean.getData();
				if (projectList != null) {
					// The binder nulls these fields on unbind, so a response that arrives late
					// stops here instead of touching cleared views.
					if (submit == null) {
						return;
					}
					submit.setVisibility(View.VISIBLE);
					if (recyclerView == null) {
						return;
					}
					rl.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.VISIBLE);
					// The submit view and this activity are passed into the adapter as well as the
					// list.
					AllProAdapter adapter = new AllProAdapter(projectList, this, 0,submit,this);
					recyclerView.setLayoutManager(new LinearLayoutManager(this));
					recyclerView.setAdapter(adapter);
					adapter.setOnItemClickListener(new AllProAdapter.AllProItemClickListener() {

					});
				} else {
					showLoadError();
				}
			} else {
				ToastUtils.show(this, msg);
			}
		} else if (data instanceof RegistBean) {
			RegistBean registBean = (RegistBean) data;
			int err = registBean.getErr();
			if (err == 0) {
				startActivity(new Intent(this, HomeActivity.class));
			}
		}
	}

	public void showNetworkError(String msg) {
		dismissLoading();
		if (textOne == null) {
			return;
		}
		// With no connection the user sees the network message and image. If the device is
		// connected, the request is treated as a data-load failure instead.
		if (!NetworkUtils.isNetworkConnected(this)) {
			textOne.setText("您的网络好像出现了点问题");
			textTwo.setText("点击按钮再试一下吧!");
			imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
		} else {
			imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_simulated_exam_nodata));
			textOne.setText("数据加载失败");
			textTwo.setText("请点击重试");
		}
		retry.setVisibility(View.VISIBLE);
		netLin.setVisibility(View.VISIBLE);
		// ll is shown and rl is hidden, so the error panel replaces the list container.
		ll.setVisibility(View.VISIBLE);
		rl.setVisibility(View.GONE);
	}

	/**
	 * This shows the same panel as the connected branch of showNetworkError, with the same null
	 * check for cleared views.
	 */
	public void showLoadError() {
		dismissLoading();
		if (textOne == null) {
			return;
		}
		imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_simulated_exam_nodata));
		textOne.setText("数据加载失败");
		textTwo.setText("请点击重试");
		retry.setVisibility(View.VISIBLE);
		netLin.setVisibility(View.VISIBLE);
		ll.setVisibility(View.VISIBLE);
		rl.setVisibility(View.GONE);
	}

	@OnClick({R.id.im_back, R.id.net_lin, R.id.submit})
	public void onViewClicked(View view) {
		if (view.getId() == R.id.im_back) {
			finish();
		}
	}



}
