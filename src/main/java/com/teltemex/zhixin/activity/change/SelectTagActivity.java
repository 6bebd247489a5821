/*
 * Shows a list of projects loaded through SelectTagPresenter, lets the user pick one, and then
 * either passes the pick to RegisterActivity or sends it to the server through likeProject. The
 * presenter reports back through onDataLoaded, with an InterestBean for the list or a GlobalBean
 * for the like reply, and through onLoadError on failure. The three selected* fields are written
 * by the item listener and read later by the submit click and the GlobalBean branch; until an item
 * is picked they keep their field defaults. The "type" extra read in initData decides which exit
 * runs after a successful submit.
 */
package com.teltemex.zhixin.activity.change;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.activity.login.RegisterActivity;
import com.teltemex.zhixin.adapter.SelectTagAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.login.InterestBean;
import com.teltemex.zhixin.bean.login.UserDataBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import presenter.SelectTagPresenter;

/**
 * 选择项目
 */
public class SelectTagActivity extends BaseActivity {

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
    @BindView(R.id.dong)
    ImageView dong;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //最外层布局
    @BindView(R.id.ll)
    RelativeLayout ll;
    //网络加载失败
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
    //等待进度
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.submit)
    TextView submit;

    //1 提交后进入首页，2 进入注册页，3 提交后返回结果
    public int entryType;

    public SelectTagPresenter tagPresenter;

    /**
     * These are set together in the item listener, and only when the picked item's crm_id is
     * non-zero. A later pick with crm_id 0 leaves the earlier values in place while it disables
     * submit.
     */
    public int selectedPid,selectedCrmId;
    public String selectedName;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_select_tag;
    }

    @Override
    public void initData() {
        tagPresenter = new SelectTagPresenter(this);
        entryType = getIntent().getIntExtra("type", 0);
        // Only type 2 clears preferences before the first load. Types 1 and 3 keep them, including
        // the inte_pid value that the item listener checks.
        if (entryType == 2) {
            PrefsHelper.getInstance(SelectTagActivity.this).clear();
        }
        tagPresenter.loadProjects();
        // retry gets its listener here rather than through @OnClick, so a tap on it goes to
        // onRetryClicked and not to onViewClicked.
        retry.setOnClickListener(this::onRetryClicked);
    }

    @Override
    public void initView() {
        imBack.setVisibility(View.GONE);
        toolbarTitle.setText("选择感兴趣项目");
        netLin.setVisibility(View.GONE);
    }

    /**
     * Switches to the loading state by hiding the error panel and the outer layout and showing the
     * progress layout rl. It then requests the list again, and the result arrives in onDataLoaded
     * or onLoadError.
     */
    private void onRetryClicked(View view) {
        showLoading();
        netLin.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        tagPresenter.loadProjects();
    }

    /**
     * Error state used when a successful response carries no list. Unlike onLoadError, it shows
     * the failure text without checking connectivity.
     */
    public void showLoadFailure() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    public void onLoadError(String error) {
        dismissLoading();
        // textOne is null once unbind() has cleared the bound fields, so an error callback that
        // arrives after that stops here instead of touching views.
        if (textOne == null) {
            return;
        }
        // Picks the message from the current connectivity: offline shows the network image and
        // text, otherwise the generic load-failure text is shown.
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
        rl.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
    }

    public void onDataLoaded(Object data) {
        dismissLoading();
        // Dispatches on the response type: InterestBean is the project list from loadProjects, and
        // GlobalBean is the reply to likeProject. In both, code 0 is success, -5 goes to
        // startLogin with the code as text, and any other code shows msg in a toast.
        if (data instanceof InterestBean) {
            InterestBean bean = (InterestBean) data;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 0) {
                List<InterestBean.DataBean> beanData = bean.getData();
                if (beanData != null) {
                    // A new adapter and layout manager are installed on every successful load, so
                    // a retry replaces the previous list and its listener.
                    SelectTagAdapter selectTagAdapter = new SelectTagAdapter(beanData, this, 0);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(selectTagAdapter);

                    selectTagAdapter.setOnItemClickListener(new SelectTagAdapter.SelectTagItemListener() {
                        @Override
                        public void onItemSelected(int pid, String name,int crm_id) {
                            // crm_id 0 marks an item that cannot be chosen: submit is disabled and
                            // reset to its plain label. Any other value stores the pick, but
                            // submit is enabled only when a non-empty inte_pid is already in
                            // preferences.
                            if (crm_id!= 0) {
                                selectedPid = pid;
                                selectedCrmId=crm_id;
                                selectedName = name;
                                String intePid = PrefsHelper.getInstance(SelectTagActivity.this).getString(Constants.inte_pid);
                                if (!TextUtils.isEmpty(intePid)) {
                                    submit.setText("选好了(1/1)");
                                    submit.setBackground(getResources().getDrawable(R.drawable.bg_submit_enable));
                                    submit.setEnabled(true);
                                }
                            } else {
                                ToastUtil.show(SelectTagActivity.this, "请选择其他项目");
                                submit.setText("选好了");
                                submit.setBackground(getResources().getDrawable(R.drawable.bg_submit_disable));
                                submit.setEnabled(false);
                            }
                        }

                    });
                } else {
                    showLoadFailure();
                }
            } else if (code == -5) {
                startLogin(String.valueOf(code));
            } else {
                ToastUtil.show(this, msg);
            }
        } else if (data instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) data;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 0) {
                //当前感兴趣
                UserDataBean.PListBean p = new UserDataBean.PListBean();
                List<UserDataBean.PListBean> lists = new ArrayList<>();
                p.setId(selectedPid);
                p.setName(selectedName);
                p.setCrm_id(selectedCrmId);
                lists.add(p);
                Gson gson = new Gson();
                String json = gson.toJson(lists);
                PrefsHelper.getInstance(SelectTagActivity.this).putString(Constants.like_list, json);
                // After saving, type 1 opens HomeActivity, passing on any non-empty pushdata
                // extra, and finishes. Type 3 returns result code 201 with the launching intent as
                // data.
                if (entryType == 1) {
                    String pushdata = getIntent().getStringExtra("pushdata");
                    Intent intent = new Intent(this, HomeActivity.class);
                    if (!TextUtils.isEmpty(pushdata)) {
                        intent.putExtra("pushdata", pushdata);
                    }
                    startActivity(intent);
                    finish();
                }else if (entryType ==3){
                    setResult(201,getIntent());
                    finish();
                }
            } else if (code == -5) {
                startLogin(String.valueOf(code));
            } else {
                ToastUtil.show(this, msg);
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tagPresenter.clearDisposables();
    }

    @OnClick({R.id.im_back,R.id.net_lin,R.id.submit})
    public void onViewClicked(View view) {
        // net_lin is in the @OnClick list but has no case, so a tap on it falls through to default
        // and does nothing.
        switch (view.getId()) {
            case (R.id.im_back):
                finish();
                break;
            case (R.id.submit):
                // Type 2 makes no server call; it passes the pick to RegisterActivity as pid and
                // pname and finishes. Other types send like_pid as a string with the token from
                // returnToken, and the GlobalBean reply is handled in onDataLoaded.
                if (entryType == 2) {
                    Intent intent = new Intent(SelectTagActivity.this, RegisterActivity.class);
                    intent.putExtra("pid",selectedPid);
                    intent.putExtra("pname",selectedName);
                    startActivity(intent);
                    finish();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("like_pid", String.valueOf(selectedPid));
                    tagPresenter.likeProject(returnToken(this), map);
                }
                break;
            default:
        }
    }

}
