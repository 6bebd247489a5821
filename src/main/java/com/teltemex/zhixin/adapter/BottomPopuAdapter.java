/*
 * Adapter for a list popup over a list of strings: each row is the platform's one-line list item,
 * and the row id is simply the position.
 */
package com.teltemex.zhixin.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One centred text row per string, for the list popups.
 */
public class BottomPopuAdapter extends BaseAdapter {

    public final Context context;
    public final List<String> items;

    public BottomPopuAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so gravity and text are set on every call and a reused row never
        // keeps an old label.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setGravity(Gravity.CENTER);
        textView.setText(items.get(position));
        return convertView;
    }
}
