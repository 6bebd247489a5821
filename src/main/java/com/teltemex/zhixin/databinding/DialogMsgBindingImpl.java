/*
 * Concrete binding that shows the message string in one text view and the title string in the "No"
 * view. Each setter stores its value, sets its own dirty bit, notifies observers and requests a
 * rebind. executeBindings takes and clears the bits under the lock and updates only the views
 * whose bits are set. Bit 0x1 stands for message, 0x2 for title and 0x4 for a full rebind.
 */
package com.teltemex.zhixin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teltemex.zhixin.R;

public class DialogMsgBindingImpl extends DialogMsgBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the Yes button is looked up by id, at slot 3; the other slots come from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.btnYes, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView messageView;

    public long mDirtyFlags = -1L;

    public DialogMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0, the message view at 1, the "No" view at 2 and the Yes
        // button at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DialogMsgBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        this.btnNo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 appears in both masks in executeBindings, so a full invalidation refreshes
            // both text views.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Variable ids 2 and 1 are the same ids the setters pass to notifyPropertyChanged. Any
        // other id returns false and leaves the state unchanged.
        if (2 == variableId) {
            setMessage((String) variable);
        } else if (1 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            // Sets only the title bit, so the next pass can skip the message view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setMessage(@Nullable String Message) {
        this.message = Message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing it inside the lock means a setter that runs
            // afterwards sets a new bit for the next pass, and that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String message = this.message;
        String title = this.title;
        // Mask 0x5 means the message or everything changed. For example, after only setTitle the
        // flags are 0x2: 0x2 & 0x5 is 0, so the message view is skipped, while 0x2 & 0x6 is
        // nonzero.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, message);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The title text is shown on the "No" view, which the base class exposes as btnNo.
            TextViewBindingAdapter.setText(this.btnNo, title);
        }
    }
}
