/*
 * Connects ApplyInvoiceActivity to its layout. The constructor finds each required view under
 * source by id, casts it to the field's type and stores it in the activity's fields. It also wires
 * the back and submit buttons to onViewClicked. unbind reverses this by clearing the fields and
 * the two listeners; a second call throws. Only view fields are touched, so invoiceType and
 * invoiceItems keep their values.
 */
package com.teltemex.zhixin.activity.my.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltemex.zhixin.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to the activity in the constructor and to null in unbind, which is how a repeated unbind
     * is detected.
     */
    public ApplyInvoiceActivity target;

    /**
     * The two clickable views are held apart from the activity's fields so unbind can still remove
     * their listeners after those fields are nulled.
     */
    public View imBackView;
    public View commitView;

    @UiThread
    public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are separate steps because the same view is needed both as a typed field
        // and as a plain View for the listener. The description string is what the library reports
        // if the id is missing or the type does not match.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        this.imBackView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
        target.tv_apply_invoice_bank_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_bank_read, "field 'tv_apply_invoice_bank_read'", TextView.class);
        target.tv_apply_invoice_card_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_card_read, "field 'tv_apply_invoice_card_read'", TextView.class);
        target.tv_apply_invoice_address_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_address_read, "field 'tv_apply_invoice_address_read'", TextView.class);
        target.tv_apply_invoice_phone_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_phone_read, "field 'tv_apply_invoice_phone_read'", TextView.class);
        // The submit button is bound the same way as the back button, and both go to the same
        // onViewClicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_apply_invoice_commit, "field 'tv_apply_invoice_commit' and method 'onViewClicked'");
        target.tv_apply_invoice_commit = Utils.castView(view, R.id.tv_apply_invoice_commit, "field 'tv_apply_invoice_commit'", TextView.class);
        this.commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The remaining lookups only assign fields. Any id absent from the inflated layout makes
        // construction fail rather than leaving a null field.
        target.rv_apply_invoice = Utils.findRequiredViewAsType(source, R.id.rv_apply_invoice, "field 'rv_apply_invoice'", RecyclerView.class);
        target.rg_apply_invoice = Utils.findRequiredViewAsType(source, R.id.rg_apply_invoice, "field 'rg_apply_invoice'", RadioGroup.class);
        target.ll_apply_invoice_enterprise1 = Utils.findRequiredViewAsType(source, R.id.ll_apply_invoice_enterprise1, "field 'll_apply_invoice_enterprise1'", LinearLayout.class);
        target.ll_apply_invoice_enterprise = Utils.findRequiredViewAsType(source, R.id.ll_apply_invoice_enterprise, "field 'll_apply_invoice_enterprise'", LinearLayout.class);
        target.et_apply_invoice_title = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_title, "field 'et_apply_invoice_title'", EditText.class);
        target.et_apply_invoice_code = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_code, "field 'et_apply_invoice_code'", EditText.class);
        target.et_apply_invoice_email = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_email, "field 'et_apply_invoice_email'", EditText.class);
        target.et_apply_invoice_address = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_address, "field 'et_apply_invoice_address'", EditText.class);
        target.et_apply_invoice_phone = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_phone, "field 'et_apply_invoice_phone'", EditText.class);
        target.et_apply_invoice_bank = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_bank, "field 'et_apply_invoice_bank'", EditText.class);
        target.et_apply_invoice_card = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_card, "field 'et_apply_invoice_card'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        ApplyInvoiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind call hits the check above.
        this.target = null;

        target.imBack = null;
        target.toolbarTitle = null;
        target.tv_invoice_type = null;
        target.tv_apply_invoice_bank_read = null;
        target.tv_apply_invoice_card_read = null;
        target.tv_apply_invoice_address_read = null;
        target.tv_apply_invoice_phone_read = null;
        target.tv_apply_invoice_commit = null;
        target.rv_apply_invoice = null;
        target.rg_apply_invoice = null;
        target.ll_apply_invoice_enterprise1 = null;
        target.ll_apply_invoice_enterprise = null;
        target.et_apply_invoice_title = null;
        target.et_apply_invoice_code = null;
        target.et_apply_invoice_email = null;
        target.et_apply_invoice_address = null;
        target.et_apply_invoice_phone = null;
        target.et_apply_invoice_bank = null;
        target.et_apply_invoice_card = null;

        // Removing the listeners drops the anonymous listeners' captured references to the
        // activity.
        this.imBackView.setOnClickListener(null);
        this.imBackView = null;
        this.commitView.setOnClickListener(null);
        this.commitView = null;
    }
}
