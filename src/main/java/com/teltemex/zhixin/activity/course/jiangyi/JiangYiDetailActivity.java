/*
 * Shows the entries of one handout, passed as a JiangYiBean in the "list" extra, and lets the user
 * select and delete them. initView sets the title and builds the adapter, handing it the
 * select-all checkbox, its label, the counter, the toolbar button and the delete bar.
 * onViewClicked then runs two modes, chosen by the text of the toolbar button: "管理" means browsing
 * and "取消" means editing with the delete bar (reDelete) shown. Select-all is toggled the same way
 * by the text of all, "全选" or "取消".
 */
package com.teltemex.zhixin.activity.course.jiangyi;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.course.course.jiangyi.JiangYiDetailAdapters;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.course.JiangYiBean;

import java.util.List;

public class JiangYiDetailActivity extends BaseActivity {

  @BindView(R.id.im_back)
  RelativeLayout imBack;
  @BindView(R.id.toolbar_titles)
  TextView toolbarTitles;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar_right_test)
  TextView toolbarRightTest;
  @BindView(R.id.recycle)
  RecyclerView recycle;
  @BindView(R.id.is_select)
  CheckBox isSelect;
  @BindView(R.id.all)
  TextView all;
  @BindView(R.id.lin_all)
  LinearLayout linAll;
  @BindView(R.id.delete)
  TextView delete;
  @BindView(R.id.num)
  TextView num;
  @BindView(R.id.re_delete)
  RelativeLayout reDelete;
  @BindView(R.id.lin_delete)
  LinearLayout linDelete;

  public List<JiangYiBean.DetailBean> details;
  public String name;
  /**
   * Taken from the "isLocal" extra and false when it is absent. It is only passed on to the
   * adapter.
   */
  public boolean isLocal;
  public JiangYiDetailAdapters adapter;

  @Override
  public int getActivityLayoutId() {
    return R.layout.activity_jiang_yi_detail;
  }

  @Override
  public void initData() {
  }

  @Override
  public void initView() {
    // All setup happens here because initData is empty.
    Intent intent=getIntent();
    JiangYiBean bean= (JiangYiBean) intent.getSerializableExtra("list");
    isLocal=intent.getBooleanExtra("isLocal",false);
    name=bean.getName();
    toolbarTitle.setText(name);
    toolbarRightTest.setVisibility(View.VISIBLE);
    toolbarRightTest.setText("管理");
    details=bean.getDetailBeans();
    // With null details no adapter is created. onViewClicked then ignores every click, except
    // back.
    if(details!=null){
      adapter=new JiangYiDetailAdapters(JiangYiDetailActivity.this,details,isSelect,all,num,name,toolbarRightTest,reDelete,isLocal);
      recycle.setLayoutManager(new LinearLayoutManager(JiangYiDetailActivity.this));
      recycle.setAdapter(adapter);
    }
  }

  @OnClick({ R.id.im_back, R.id.toolbar_right_test, R.id.tv_select_all, R.id.lin_delete, R.id.tv_select_delete, R.id.lin_all })
  public void onViewClicked(View view) {
    // Every action below except back needs the adapter, so without it only back has any effect.
    if (adapter==null&&view.getId()!=R.id.im_back)return;
    switch (view.getId()) {
      case R.id.im_back:
        finish();
        break;
      case R.id.toolbar_right_test:
        // Entering edit mode turns the button into "取消", shows the delete bar and makes the
        // adapter editable. Leaving it resets the select-all controls and sets the count to "共0个",
        // hides the bar and clears the adapter's selection.
        if(toolbarRightTest.getText().equals("管理")){
          toolbarRightTest.setText("取消");
          reDelete.setVisibility(View.VISIBLE);
          if(adapter!=null)
            adapter.setEditable(true);
        }else {
          all.setText("全选");
          isSelect.setChecked(false);
          isSelect.setBackground(getResources().getDrawable(R.drawable.ic_select_all_normal));
          toolbarRightTest.setText("管理");
          num.setText("共0个");
          reDelete.setVisibility(View.GONE);
          adapter.setEditable(false);
          adapter.deselectAll();
        }
        break;
      case R.id.all:
      case R.id.lin_all:
        // With "全选" showing, every row is selected and the label becomes "取消". Otherwise
        // everything is deselected and the count goes back to "共0个".
        if(all.getText().equals("全选")){
          isSelect.setChecked(true);
          isSelect.setBackground(getResources().getDrawable(R.drawable.ic_select_all_checked));
          all.setText("取消");
          adapter.selectAll();
        }else {
          isSelect.setChecked(false);
          num.setText("共0个");
          isSelect.setBackground(getResources().getDrawable(R.drawable.ic_select_all_normal));
          all.setText("全选");
          adapter.deselectAll();
        }
        break;
      case R.id.delete:
      case R.id.lin_delete:
        // Deletes through the adapter first, then restores browsing mode and resets each selection
        // control, much as the cancel branch does.
        adapter.deleteAndRefresh();
        num.setText("共0个");
        reDelete.setVisibility(View.GONE);
        adapter.setEditable(false);
        isSelect.setChecked(false);
        isSelect.setBackgroundResource(R.drawable.ic_uncheck_circle);
        all.setText("全选");
        toolbarRightTest.setText("管理");
        break;
    }
  }
}
