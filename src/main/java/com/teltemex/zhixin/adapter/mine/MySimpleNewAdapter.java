/*
 * Serves as a base for lists that use a single item layout. The constructor registers one
 * ItemViewDelegate that accepts every item, reports layoutId, and forwards holder creation to
 * createViewHolder and binding to convert, which subclasses must supply. Context, inflater and
 * items are also kept here for subclasses to use.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltemex.zhixin.view.datafilter.BaseRecyclerNewAdapter;
import com.teltemex.zhixin.view.datafilter.BaseViewNewHolder;

import java.util.List;

import delegate.ItemViewDelegate;

public abstract class MySimpleNewAdapter<T, K extends BaseViewNewHolder> extends BaseRecyclerNewAdapter<T, K> {


    public Context context;
    public LayoutInflater inflater;
    public int layoutId;
    public List<T> items;


    public MySimpleNewAdapter(Context context, int layoutId, List<T> items) {
        super(context, items);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items = items;
        addItemViewDelegate(new ItemViewDelegate<T, K>() {

            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public K onCreateHolder(Context context, ViewGroup parent, int viewType) {
                // Unchecked cast: createViewHolder must return an instance of K, or a
                // ClassCastException surfaces where the holder is used.
                return (K) createViewHolder(context, parent, viewType);
            }

            @Override
            public void onBindHolder(K holder, T data, int position) {
                convert(holder, data, position);
            }

            @Override
            public boolean isForViewType(T t, int position) {
                // Matching every item and position makes this delegate handle the whole list.
                return true;
            }
        });

    }

    /**
     * Called for each bind with the holder, that position's item and the position.
     */
    public abstract void convert(K holder, T data, int position);

    public abstract BaseViewNewHolder createViewHolder(Context context, ViewGroup parent, int viewType);

}
