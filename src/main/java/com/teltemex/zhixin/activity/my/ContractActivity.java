/*
 * Shows the user's signed contracts and opens a chosen one as a PDF. initData creates the
 * presenter and asks for sign states, keyed by the phone number stored in preferences.
 * onDataLoaded handles both kinds of response by their runtime type. A ContractBean fills the list
 * with entries whose sign state is nonzero, or switches to the empty panel. A LookContractBean
 * starts ShowPdfActivity with the returned address and the name saved when the item was tapped.
 * The retry button shows the loading indicator and repeats the sign-state query.
 */
package com.teltemex.zhixin.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.course.jiangyi.ShowPdfActivity;
import com.teltemex.zhixin.adapter.mine.ContractListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.my.LookContractBean;
import com.teltemex.zhixin.bean.topic.ContractBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.presenter3.ContractPresenter;

public class ContractActivity extends BaseActivity {
    /**
     * These view fields are package-private so ContractActivity_ViewBinding can assign them; they
     * become null after unbind, which is why onDataLoaded checks recyclerView and showNetError
     * checks textOne before touching views.
     */
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.img_net)
    ImageView imgNet;
    /**
     * Created in initData; item clicks and retry both call it, so they depend on initData having
     * run.
     */
    public ContractPresenter presenter;
    /**
     * Set when an item is tapped and read only when the file address comes back, so after two
     * quick taps the PDF opens with the last tapped item's name.
     */
    public String contractName;
    /**
     * Handed unchanged to ContractListAdapter on every list load.
     */
    public String userType;

    @Override
    public int getActivityLayoutId() {
        return R.layout.fragment_contract;
    }

    /**
     * Hides the loading indicator and shows the error panel, whose wording depends on whether the
     * device is online.
     */
    public void onError(String errorMsg) {
        dismissLoading();
        showNetError();
    }

    /**
     * Dismisses loading for every response, then branches on the response type; any other type is
     * ignored.
     */
    public void onDataLoaded(Object data) {
        dismissLoading();
        if ( data instanceof ContractBean ){
            // Views are unbound once the activity is gone, so a late response is dropped here.
            if ( recyclerView == null ){
                return;
            }
            ContractBean bean = (ContractBean) data;
            int code = bean.getCode();
            // Code 0 means success; any other code only toasts the server's message and leaves the
            // screen as it was.
            if ( code == 0 ){
                final List<ContractBean.DataList> list = bean.getData().getList();
                if ( list != null && list.size() > 0 ){
                    //筛选
                    final List<ContractBean.DataList> contracts = new ArrayList<>();
                    // Keeps only entries with a nonzero sign state; for raw states 0, 1, 2 the
                    // list shows two rows, and if all are 0 the empty panel appears.
                    for ( int i = 0 ; i < list.size() ; i ++ ){
                        if ( list.get(i).getSign_state() != 0 ){
                            contracts.add( list.get(i) );
                        }
                    }

                    if ( contracts.size() > 0 ){
                        recyclerView.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // A new adapter and layout manager are set on each load, so a retry
                        // replaces the rows rather than appending to them.
                        ContractListAdapter adapter = new ContractListAdapter(this ,contracts,userType);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(adapter);
                        // The listener captures the filtered list, so position indexes the rows
                        // shown, not the raw response.
                        adapter.setOnItemClickListener(new ContractListAdapter.ContractItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Map<String,Object> map = new HashMap<>();
                                String flowId = contracts.get(position).getFlow_id();
                                String fileId = contracts.get(position).getFilled_file_id();
                                contractName = contracts.get(position).getClass_name();
                                // The sign flow id and filled file id of the tapped contract
                                // identify which file address to fetch.
                                map.put("sign_flow_id" ,flowId);
                                map.put("file_id" ,fileId);
                                presenter.queryFileUrl(returnToken(ContractActivity.this),map);
                            }
                        });
                    }else {
                        showEmpty();
                    }
                }else {
                    showEmpty();
                }

            }else {
                ToastUtil.show(this ,bean.getMsg());
            }
        }else if ( data instanceof LookContractBean ){
            LookContractBean bean = (LookContractBean) data;
            int code = bean.getCode();
            String msg = bean.getMsg();
            String url = bean.getData();
            if ( code == 0 ){
                // A null or empty address on success does nothing, with no message to the user.
                if ( url != null && url.length() > 0 ){
                    Intent intent = new Intent(ContractActivity.this , ShowPdfActivity.class);
                    intent.putExtra("url" ,url);
                    intent.putExtra("name" ,contractName);
                    startActivity(intent);
                }

            }else {
                // The failure text is prefixed to the server's message, so an empty message still
                // shows the prefix.
                Toast.makeText(ContractActivity.this, "获取失败"+msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initData() {
        // Hides the status panel before the first request so nothing but the empty list shows
        // while loading.
        netLin.setVisibility(View.GONE);
        presenter = new ContractPresenter(this);
        loadContracts();
    }

    public void loadContracts(){
        Map<String,Object> map = new HashMap<>();
        map.put("user_phone" , PrefsHelper.getInstance(this).getString(Constants.userphone));
        presenter.querySignState(returnToken(this),map);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("我的合同");
    }

    /**
     * 无数据时的布局
     */
    public void showEmpty(){
        // Reuses the network-error panel with the empty-state text and image, and hides the retry
        // button and second line.
        recyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无合同");
        textOne.setTextColor(getResources().getColor(R.color.empty_hint_gray));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_default_elc_tea);
        retry.setVisibility(View.GONE);
    }

    /**
     * 网络异常时的布局
     */
    public void showNetError(){
        if ( textOne == null ){
            return;
        }
        // No connection gives the network message and image; a connected device with a failed
        // request gives the load-failure wording.
        if (!NetworkUtils.isNetworkConnected(this)){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        }else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Both error cases show retry and the panel and hide the list.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Back closes the screen; retry shows loading first because onDataLoaded and onError dismiss
     * it when the new answer comes.
     */
    @OnClick({R.id.im_back, R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        switch ( view.getId() ){
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                loadContracts();
                break;
        }
    }
}
