/*
 * Collects invoice details for the orders passed in through the launching Intent and submits them
 * in one request through ApplyInvoicePresenter. The radio group sets invoiceType to 1, 2 or 3.
 * That value decides which enterprise panels and marker labels are shown. On commit it also
 * decides which fields are read, which must be non-empty, and what i_type and s_type are sent.
 * onViewClicked validates the form top to bottom and stops at the first empty or malformed field
 * with a toast; otherwise it builds the parameter map and a comma-joined id string from
 * invoiceItems. onSubmitResult turns a NoteBean reply into a toast and, on code 0, closes the
 * screen.
 */
package com.teltemex.zhixin.activity.my.invoice;

import presenter.ApplyInvoicePresenter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ToastUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.mine.ApplyInvoiceAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.course.NoteBean;
import com.teltemex.zhixin.bean.my.PendingInvoiceListBean;

import java.util.ArrayList;
import java.util.HashMap;

public class ApplyInvoiceActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.rv_apply_invoice)
    RecyclerView rv_apply_invoice;
    @BindView(R.id.et_apply_invoice_title)
    EditText et_apply_invoice_title;
    @BindView(R.id.et_apply_invoice_code)
    EditText et_apply_invoice_code;
    @BindView(R.id.et_apply_invoice_email)
    EditText et_apply_invoice_email;
    @BindView(R.id.et_apply_invoice_address)
    EditText et_apply_invoice_address;
    @BindView(R.id.et_apply_invoice_phone)
    EditText et_apply_invoice_phone;
    @BindView(R.id.et_apply_invoice_bank)
    EditText et_apply_invoice_bank;
    @BindView(R.id.et_apply_invoice_card)
    EditText et_apply_invoice_card;
    @BindView(R.id.tv_invoice_type)
    TextView tv_invoice_type;
    @BindView(R.id.tv_apply_invoice_bank_read)
    TextView tv_apply_invoice_bank_read;
    @BindView(R.id.tv_apply_invoice_card_read)
    TextView tv_apply_invoice_card_read;
    @BindView(R.id.tv_apply_invoice_address_read)
    TextView tv_apply_invoice_address_read;
    @BindView(R.id.tv_apply_invoice_phone_read)
    TextView tv_apply_invoice_phone_read;

    // 发票类型 1普通发票，2增值稅普通发票，3专用发票
    public int invoiceType = 0;

    @BindView(R.id.rg_apply_invoice)
    RadioGroup rg_apply_invoice;
    @BindView(R.id.ll_apply_invoice_enterprise1)
    LinearLayout ll_apply_invoice_enterprise1;
    @BindView(R.id.ll_apply_invoice_enterprise)
    LinearLayout ll_apply_invoice_enterprise;

    @BindView(R.id.tv_apply_invoice_commit)
    TextView tv_apply_invoice_commit;

    /**
     * Orders the invoice is requested for, read from the "list" extra in initData. It supplies
     * both the adapter rows and the ids joined into order_total_ids, and the commit path calls
     * size() on it.
     */
    public ArrayList<PendingInvoiceListBean.DataBean> invoiceItems;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_invoice_apply;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("申请发票");
        // Puts the form in the type-1 state before any radio change, so invoiceType is set and the
        // enterprise panels are hidden even if the user never touches the group.
        selectNormalInvoice();

        rg_apply_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_apply_invoice_normal) {
                    selectNormalInvoice();
                } else if (checkedId == R.id.rb_apply_invoice_enterprise) {
                    // Type 2 shows both enterprise panels but keeps the four marker labels
                    // invisible; on commit those fields are read but may be left empty.
                    invoiceType = 2;
                    tv_invoice_type.setText("发票类型：增值税电子普通发票");
                    ll_apply_invoice_enterprise1.setVisibility(View.VISIBLE);
                    ll_apply_invoice_enterprise.setVisibility(View.VISIBLE);
                    tv_apply_invoice_bank_read.setVisibility(View.INVISIBLE);
                    tv_apply_invoice_card_read.setVisibility(View.INVISIBLE);
                    tv_apply_invoice_address_read.setVisibility(View.INVISIBLE);
                    tv_apply_invoice_phone_read.setVisibility(View.INVISIBLE);
                } else if (checkedId == R.id.rb_apply_invoice_special) {
                    // Type 3 also shows the four marker labels, and on commit address, phone, bank
                    // and card all become required.
                    invoiceType = 3;
                    tv_invoice_type.setText("发票类型：增值税电子专用发票");
                    ll_apply_invoice_enterprise1.setVisibility(View.VISIBLE);
                    ll_apply_invoice_enterprise.setVisibility(View.VISIBLE);
                    tv_apply_invoice_bank_read.setVisibility(View.VISIBLE);
                    tv_apply_invoice_card_read.setVisibility(View.VISIBLE);
                    tv_apply_invoice_address_read.setVisibility(View.VISIBLE);
                    tv_apply_invoice_phone_read.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The list is handed to the adapter as is, and the same reference is used later to build
        // order_total_ids.
        invoiceItems = getIntent().getParcelableArrayListExtra("list");
        ApplyInvoiceAdapter adapter = new ApplyInvoiceAdapter(this, invoiceItems);
        rv_apply_invoice.setLayoutManager(new LinearLayoutManager(this));
        rv_apply_invoice.setAdapter(adapter);
    }

    /**
     * Resets to type 1. The enterprise panels become GONE so they take no space, while the marker
     * labels are only INVISIBLE. On commit, type 1 skips the tax number and all four enterprise
     * fields and sends them as empty strings.
     */
    public void selectNormalInvoice() {
        invoiceType = 1;
        tv_invoice_type.setText("发票类型：增值税电子普通发票");
        ll_apply_invoice_enterprise1.setVisibility(View.GONE);
        ll_apply_invoice_enterprise.setVisibility(View.GONE);
        tv_apply_invoice_bank_read.setVisibility(View.INVISIBLE);
        tv_apply_invoice_card_read.setVisibility(View.INVISIBLE);
        tv_apply_invoice_address_read.setVisibility(View.INVISIBLE);
        tv_apply_invoice_phone_read.setVisibility(View.INVISIBLE);
    }

    public void onError(String msg) {
        netError(msg);
    }

    /**
     * Only a NoteBean result is handled; any other object is ignored without feedback. Code 0
     * shows a success toast and closes the screen, while any other code shows the reply's message
     * and leaves the form as filled.
     */
    public void onSubmitResult(Object result) {
        if (result instanceof NoteBean) {
            NoteBean bean = (NoteBean) result;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 0) {
                ToastUtil.show(ApplyInvoiceActivity.this, "提交成功");
                finish();
            }else{
                ToastUtil.show(ApplyInvoiceActivity.this, msg);
            }
        }
    }

    @OnClick({R.id.im_back, R.id.tv_apply_invoice_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_apply_invoice_commit:
                // The checks run in form order, and each failure shows a toast and returns before
                // anything is sent, so only the first missing field is reported.
                HashMap<String, Object> parameterMap = new HashMap<>();
                String title = et_apply_invoice_title.getText().toString().trim();
                if (title.length() == 0) {
                    ToastUtil.show(ApplyInvoiceActivity.this, "请输入发票抬头");
                    return;
                }
                String code = "";
                // The tax number is required for types 2 and 3. For type 1 it stays empty and is
                // still sent as i_number.
                if (invoiceType > 1) {
                    code = et_apply_invoice_code.getText().toString().trim();
                    if (code.length() == 0) {
                        ToastUtil.show(ApplyInvoiceActivity.this, "请输入企业税号");
                        return;
                    }
                }
                String email = et_apply_invoice_email.getText().toString().trim();
                if (email.length() == 0) {
                    ToastUtil.show(ApplyInvoiceActivity.this, "请输入电子邮箱");
                    return;
                } else {
                    // Only the presence of an @ is checked, so "a@" passes and "abc" is rejected.
                    if (!email.contains("@")) {
                        ToastUtil.show(ApplyInvoiceActivity.this, "电子邮箱格式错误");
                        return;
                    }
                }
                String address = "";
                String phone = "";
                String bank = "";
                String card = "";
                // The four enterprise fields are read for types 2 and 3, but each emptiness check
                // applies only to type 3. Type 2 sends whatever was typed, empty values included.
                if (invoiceType >= 2) {
                    address = et_apply_invoice_address.getText().toString().trim();
                    if (invoiceType > 2) {
                        if (address.length() == 0) {
                            ToastUtil.show(ApplyInvoiceActivity.this, "请输入单位地址");
                            return;
                        }
                    }
                    phone = et_apply_invoice_phone.getText().toString().trim();
                    if (invoiceType > 2) {
                        if (phone.length() == 0) {
                            ToastUtil.show(ApplyInvoiceActivity.this, "请输入单位电话");
                            return;
                        }
                    }
                    bank = et_apply_invoice_bank.getText().toString().trim();
                    if (invoiceType > 2) {
                        if (bank.length() == 0) {
                            ToastUtil.show(ApplyInvoiceActivity.this, "请输入开户银行");
                            return;
                        }
                    }
                    card = et_apply_invoice_card.getText().toString().trim();
                    if (invoiceType > 2) {
                        if (card.length() == 0) {
                            ToastUtil.show(ApplyInvoiceActivity.this, "请输入银行卡信息");
                            return;
                        }
                    }
                }
                // i_type and s_type encode invoiceType as two flags: type 1 gives i_type 1 and
                // s_type 1, type 2 gives i_type 1 and s_type 2, and type 3 gives i_type 2 and
                // s_type 2.
                if (invoiceType == 3) {
                    parameterMap.put("i_type", 2);
                } else {
                    parameterMap.put("i_type", 1);
                }
                if (invoiceType == 1) {
                    parameterMap.put("s_type", 1);
                } else {
                    parameterMap.put("s_type", 2);
                }
                // Every key is put whatever the type, with empty strings for fields that were not
                // read, so each submitted map carries the same ten keys.
                parameterMap.put("rise", title);
                parameterMap.put("email", email);
                parameterMap.put("i_number", code);
                parameterMap.put("unit_address", address);
                parameterMap.put("unit_phone", phone);
                parameterMap.put("bank_name", bank);
                parameterMap.put("bank_account", card);

                // Joins order ids with commas and no trailing separator. Ids 12, 15 and 20 give
                // "12,15,20", a single id gives just that id, and an empty list gives an empty
                // string.
                StringBuffer idsBuf = new StringBuffer();
                for (int i = 0; i < invoiceItems.size(); i++) {
                    if (idsBuf.length() == 0) {
                        idsBuf.append(invoiceItems.get(i).getId());
                    } else {
                        idsBuf.append("," + invoiceItems.get(i).getId());
                    }
                }
                parameterMap.put("order_total_ids", idsBuf.toString());
                // A new presenter is made for each submit and given the token from returnToken
                // together with the completed map.
                new ApplyInvoicePresenter(ApplyInvoiceActivity.this).applyInvoice(returnToken(ApplyInvoiceActivity.this), parameterMap);
                break;
        }
    }
}
