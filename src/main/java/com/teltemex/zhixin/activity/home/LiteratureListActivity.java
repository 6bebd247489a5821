/*
 * Fetches a list of laws and regulations and shows it in an expandable list, or shows a status
 * panel when that fails. loadData reads the stored Constants.indexHomeCrmPid value and sends it as
 * "p_id", with the user token, through a new LiteraturePresenter. onDataLoaded takes the response,
 * and initView prepares the title and the loading text. showLoadError swaps the list for the panel
 * with a message that depends on network state, and the panel's retry button calls loadData again.
 */
package com.teltemex.zhixin.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.home.LiteratureBean;
import com.teltemex.zhixin.view.rec.ExpandableRecyclerView;

import java.util.HashMap;
import java.util.Map;

import adapter.LiteratureAdapter;

import app.presenter2.LiteraturePresenter;

public class LiteratureListActivity extends BaseActivity {

    public LiteraturePresenter presenter;

    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.el_literature)
    ExpandableRecyclerView el_literature;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_literature_list;
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * Each call, including each retry, builds a fresh presenter and overwrites the field.
     */
    public final void loadData() {
        int indexHomeCrmPid = PrefsHelper.getInstance(this).getInt(Constants.indexHomeCrmPid);
        presenter = new LiteraturePresenter(this);
        Map<String, Object> params = new HashMap<>();
        params.put("p_id", indexHomeCrmPid);
        presenter.loadLawList(returnToken(this), params);
    }

    public void onDataLoaded(Object data) {
        // Anything that is not a LiteratureBean is ignored, which leaves the screen as it was.
        if(data instanceof LiteratureBean){
            LiteratureBean literatureBean = (LiteratureBean) data;
            // The list is shown only when code is 0 and data is non-empty. A non-zero code, null
            // data or an empty list all go to showLoadError.
            if(literatureBean.getCode() == 0){
                if(literatureBean.getData()!=null  && literatureBean.getData().size()>0){
                    netLin.setVisibility(View.GONE);
                    el_literature.setVisibility(View.VISIBLE);

                    LiteratureAdapter adapter = new LiteratureAdapter(this,literatureBean.getData());
                    el_literature.setLayoutManager(new LinearLayoutManager(this));
                    el_literature.setAdapter(adapter, null, null);
                }else {
                    showLoadError("no");
                }
            }else {
                showLoadError("no");
            }
        }
    }


    @Override
    public void initView() {
        toolbarTitle.setText("法律法规");
        netLin.setVisibility(View.GONE);

        //设置默认加载图
        imgNet.setImageResource(R.mipmap.iv_default_course_record);
        textOne.setText("正在加载中");
        textTwo.setText("");
    }
    /**
     * When the device is offline, this shows the network-problem message and image. When it is
     * online, it shows the load-failed message with a prompt to retry.
     */
    public void showLoadError(String error) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setImageResource(R.mipmap.iv_default_load_net);
        } else {
            imgNet.setImageResource(R.mipmap.iv_default_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The retry button is shown in both cases, and the list is hidden so the panel takes its
        // place.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        el_literature.setVisibility(View.GONE);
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
}
