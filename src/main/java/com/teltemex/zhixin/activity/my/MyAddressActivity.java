/*
 * Manages the user's shipping addresses. onResume asks a new AddressPresenter to list the
 * addresses with the user token, so the list is requested again every time the screen returns to
 * the foreground. handleResponse shows a list whose items open EditAddressActivity with the chosen
 * address, or a placeholder panel inviting the user to add one. onLoadFailed reuses the same panel
 * as an error view. The panel's submit button changes meaning with its text: "重试" retries the
 * request, and any other text opens EditAddressActivity.
 */
package com.teltemex.zhixin.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.mine.AddressListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.my.AddressListBean;

import java.util.List;

import app.presenter3.AddressPresenter;

public class MyAddressActivity extends BaseActivity {
    @BindView(R.id.toolbar_title_s)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.texttwo)
    TextView texttwo;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightTest;
    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.re)
    RelativeLayout noAddressRe;
    @BindView(R.id.im_add)
    ImageView imAdd;
    @BindView(R.id.im_back)
    RelativeLayout imBack;

    @Override
    public void initView() {
        // Shows the toolbar's right-side text as the add-address label.
        toolbarTitle.setText("地址管理");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("添加地址");
    }

    /**
     * initData does nothing; loading happens in onResume instead, which also runs when the screen
     * is first shown.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestAddresses();
    }

    /**
     * Chooses the message and image by connectivity: a network-problem text without a network, a
     * generic load-failure text otherwise. Both branches set the button to "重试", the text
     * onViewClicked checks to decide on a retry.
     */
    public void showLoadError() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            text.setText("您的网络好像出现了点问题");
            texttwo.setText("点击按钮再试一下吧!");
            imAdd.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imAdd.setBackground(getResources().getDrawable(R.mipmap.iv_empty_add));
            text.setText("数据加载失败");
            texttwo.setText("请点击重试");
        }
        submit.setText("重试");
        texttwo.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        noAddressRe.setVisibility(View.VISIBLE);
        recyAddress.setVisibility(View.GONE);
    }

    /**
     * A new presenter is created for every request; the activity keeps none.
     */
    public void requestAddresses() {
        AddressPresenter presenter = new AddressPresenter(this);
        presenter.listAddress(returnToken(this));
    }

    @OnClick({R.id.toolbar_right_test, R.id.submit, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_test:
                goTo(EditAddressActivity.class);
                break;
            case R.id.submit:
                // The button's text picks its action, so the texts set in showLoadError and
                // handleResponse must stay in step with this comparison.
                if (submit.getText().equals("重试")) {
                    // The loading indicator shown here is dismissed by both handleResponse and
                    // onLoadFailed.
                    showLoading();
                    requestAddresses();
                } else
                    goTo(EditAddressActivity.class);
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    public void onLoadFailed(String msg) {
        dismissLoading();
        showLoadError();
    }

    public void handleResponse(Object object) {
        dismissLoading();
        if (!(object instanceof AddressListBean)) {
            return;
        }

        AddressListBean responseBean = ((AddressListBean) object);
        int code = responseBean.getCode();
        String msg = responseBean.getMsg();
        // Stops if the views are already cleared, since submit is null after unbind and the
        // response may arrive after the screen is gone.
        if (submit == null) {
            return;
        }

        // Resets the panel to the add-address state before the code is checked. Even with a
        // non-zero code, a later button click then opens the editor instead of retrying.
        submit.setText("添加收货地址");
        text.setText("还没有收货地址，快去添加吧!");
        texttwo.setVisibility(View.INVISIBLE);
        // Code 0 is success. Any other code only shows the message as a toast, and the panel and
        // list keep their current visibility.
        if (code == 0) {
            final List<AddressListBean.DataBean> addresses = responseBean.getData();

            imAdd.setBackground(getResources().getDrawable(R.mipmap.ic_address_add));
            // A null list and an empty list both show the add-address panel instead of the list.
            if (addresses != null) {
                if (addresses.size() > 0) {
                    AddressListAdapter adapter = new AddressListAdapter(this, addresses);
                    recyAddress.setLayoutManager(new LinearLayoutManager(this));
                    recyAddress.setAdapter(adapter);
                    // The clicked address goes to EditAddressActivity as "databean" with "type" 1.
                    // The button path calls goTo with only the class.
                    adapter.setOnItemClickListener(new AddressListAdapter.AddressItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            AddressListBean.DataBean dataBean = addresses.get(pos);
                            Intent intent = new Intent(MyAddressActivity.this, EditAddressActivity.class);
                            intent.putExtra("databean", dataBean);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    });
                    noAddressRe.setVisibility(View.GONE);
                    recyAddress.setVisibility(View.VISIBLE);
                } else {
                    recyAddress.setVisibility(View.GONE);
                    noAddressRe.setVisibility(View.VISIBLE);
                }
            } else {
                noAddressRe.setVisibility(View.VISIBLE);
                recyAddress.setVisibility(View.GONE);
            }

        } else {
            ToastUtil.show(this, msg);
        }
    }
}
