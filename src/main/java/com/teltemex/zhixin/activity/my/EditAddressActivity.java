/*
 * Lets the user add a delivery address or edit and delete the one passed in with type 1. Opening
 * in edit mode fills the fields and the default box from that address and shows a delete action;
 * otherwise the form is empty and delete stays hidden. Recognition sends pasted text to
 * AddressPresenter and fills in only the fields the reply carries, and save checks that all six
 * fields are filled before sending an add, or an edit with the address id. Each request shows the
 * loading view, and both handleResult and onFailed dismiss it.
 */
package com.teltemex.zhixin.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.presenter3.AddressPresenter;
import app.util.ToastUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.my.AddressListBean;
import com.teltemex.zhixin.bean.my.RecognizeAddressListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增/编辑收货地址。extra type 1 为编辑 databean（AddressListBean.DataBean），否则新增。
 */
public class EditAddressActivity extends BaseActivity {
    public EditText etRecognize, etName, etPhone, etProvince, etCity, etArea, etDetail;
    public CheckBox cbDefault;
    public TextView toolbarRightText;
    public AddressListBean.DataBean address;
    public AddressPresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView() {
        etRecognize = findViewById(R.id.et_recognize);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etProvince = findViewById(R.id.et_province);
        etCity = findViewById(R.id.et_city);
        etArea = findViewById(R.id.et_area);
        etDetail = findViewById(R.id.et_detail);
        cbDefault = findViewById(R.id.cb_default);
        toolbarRightText = findViewById(R.id.toolbar_right_text);
        // One listener sends the back, recognize, save and delete clicks to onViewClicked, which
        // tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.im_back).setOnClickListener(listener);
        findViewById(R.id.tv_recognize).setOnClickListener(listener);
        findViewById(R.id.tv_save).setOnClickListener(listener);
        toolbarRightText.setOnClickListener(listener);
    }

    @Override
    public void initData() {
        presenter = new AddressPresenter(this);
        // Only type 1 reads the databean extra; if it is absent, address stays null and the screen
        // opens in add mode.
        if (getIntent().getIntExtra("type", 0) == 1) {
            address = (AddressListBean.DataBean) getIntent().getSerializableExtra("databean");
        }
        TextView title = findViewById(R.id.toolbar_title);
        if (address == null) {
            title.setText("添加收货地址");
            toolbarRightText.setVisibility(View.GONE);
            // Add mode stops here, leaving every field empty and the delete action hidden.
            return;
        }
        title.setText("编辑收货地址");
        toolbarRightText.setText("删除");
        toolbarRightText.setVisibility(View.VISIBLE);
        etName.setText(address.getName());
        etPhone.setText(address.getPhone());
        etProvince.setText(address.getPro_name());
        etCity.setText(address.getCity_name());
        etArea.setText(address.getArea_name());
        etDetail.setText(address.getDetail());
        // Only an is_default of 1 checks the box; any other value leaves it unchecked.
        cbDefault.setChecked(address.getIs_default() == 1);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.im_back) {
            finish();
        } else if (id == R.id.tv_recognize) {
            String text = etRecognize.getText().toString().trim();
            // Text that is empty after trimming shows a hint and sends no request.
            if (text.length() == 0) {
                ToastUtil.show(this, "请粘贴或输入整段地址");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("text", text);
            showLoading();
            presenter.recognizeAddress(params);
        } else if (id == R.id.tv_save) {
            save();
        } else if (id == R.id.toolbar_right_text && address != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", address.getId());
            showLoading();
            presenter.deleteAddress(returnToken(this), params);
        }
    }

    public void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String province = etProvince.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String area = etArea.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        // Every field must be non-empty after trimming, so a detail of only spaces fails and
        // nothing is sent.
        if (name.isEmpty() || phone.isEmpty() || province.isEmpty() || city.isEmpty() || area.isEmpty() || detail.isEmpty()) {
            ToastUtil.show(this, "请填写完整的收货信息");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("pro_name", province);
        params.put("city_name", city);
        params.put("area_name", area);
        params.put("detail", detail);
        // The box is sent as 1 or 0, the same values initData reads back from is_default.
        params.put("is_default", cbDefault.isChecked() ? 1 : 0);
        showLoading();
        if (address == null) {
            presenter.addAddress(returnToken(this), params);
        } else {
            // The id is added only when editing, and the edit request is used instead of the add
            // request.
            params.put("id", address.getId());
            presenter.editAddress(returnToken(this), params);
        }
    }

    /**
     * GlobalBean answers add, edit and delete (code 0 closes the screen); RecognizeAddressListBean
     * fills the fields the parser found.
     */
    public void handleResult(Object result) {
        // The loading view is dismissed for any result, before its type is checked.
        dismissLoading();
        if (result instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) result;
            // Code 0 from an add, edit or delete closes the screen; any other code shows the
            // server message and keeps the form.
            if (bean.getCode() == 0) {
                ToastUtil.show(this, "操作成功");
                finish();
            } else {
                ToastUtil.show(this, bean.getMsg());
            }
        } else if (result instanceof RecognizeAddressListBean) {
            RecognizeAddressListBean.DataBean data = ((RecognizeAddressListBean) result).getData();
            // A reply with no data leaves every field as it was.
            if (data == null) {
                ToastUtil.show(this, "未能识别该地址");
                return;
            }
            // fill skips empty values, so the fields the parser could not find keep what the user
            // typed.
            fill(etName, data.getName());
            fill(etPhone, data.getPhone());
            fill(etProvince, data.getProvince());
            fill(etCity, data.getCity());
            fill(etArea, data.getArea());
            fill(etDetail, data.getDetail());
        }
    }

    public final void fill(EditText editText, String value) {
        // A null or empty value leaves the field unchanged instead of clearing it.
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
    }

    public void onFailed(String msg) {
        // A failed request also dismisses the loading view before netError handles the message.
        dismissLoading();
        netError(msg);
    }
}
