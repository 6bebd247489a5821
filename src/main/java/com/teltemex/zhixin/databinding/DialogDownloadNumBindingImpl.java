/*
 * Concrete binding for a layout that has a radio group and a button but no bindable variables. The
 * constructor maps the view tree into a three-slot array, hands the id-tagged views to the base
 * class and marks everything dirty. invalidateAll sets the single dirty bit and requests a rebind.
 * executeBindings only clears that bit, so after one pass hasPendingBindings returns false.
 */
package com.teltemex.zhixin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltemex.zhixin.R;

public class DialogDownloadNumBindingImpl extends DialogDownloadNumBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with these ids land at indexes 1 and 2 of the mapped array; index 0 holds the root
        // layout.
        sViewsWithIds.put(R.id.listRadioGroup, 1);
        sViewsWithIds.put(R.id.brn, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so pending work is reported until the constructor's
     * invalidateAll narrows it to bit 0x1 and a binding pass clears it.
     */
    public long mDirtyFlags = -1L;

    public DialogDownloadNumBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // Three slots: the root at 0, the radio group at 1 and the button at 2, matching the
        // indexes in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DialogDownloadNumBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The casts rely on the slot order set in sViewsWithIds; a mismatched layout fails here
        // with a ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[2], (RadioGroup) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, because this layout declares no variables that need to be
        // stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a binding pass only resets the dirty state.
            mDirtyFlags = 0;
        }
    }
}
