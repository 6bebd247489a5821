package com.teltemex.zhixin.view.rec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for group/child lists. setAdapter can take an empty view, shown while the adapter
 * has no rows, and a loading view, hidden once the adapter reports data.
 */
public class ExpandableRecyclerView extends RecyclerView {

    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final Adapter<?> adapter, @Nullable final View emptyView, @Nullable final View loadingView) {
        setAdapter(adapter);
        AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (loadingView != null) loadingView.setVisibility(GONE);
                if (emptyView != null) emptyView.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
            }
        };
        adapter.registerAdapterDataObserver(observer);
        if (loadingView == null || adapter.getItemCount() > 0) observer.onChanged();
    }
}
