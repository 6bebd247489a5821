/*
 * The constructor turns the items into FilterDataModelList options, builds a list and a confirm
 * button in code, and sizes the window to fit them. The chosen ids live in selectedIds, which the
 * adapter, updateFilterMap, getSelected and getFilterMap all share. Each tap and the confirm
 * button pass fresh results of those two queries to the listener. A tap leaves at most one id, but
 * updateFilterMap can load several. The listener must not be null, since every callback calls it
 * without a check.
 */
package com.teltemex.zhixin.view.datafilter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.FilterDataBean;
import com.teltemex.zhixin.bean.course.CourseProlistBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom popup with one filter: a single-choice list under the key filterKey. Each tap reports the
 * new choice through onFilterChanged, the confirm button through onFilterConfirm, and every close
 * through close(). A tap on the chosen row clears the choice.
 */
public class DataFilterPopup extends PopupWindow {

    public interface DataFilterListener {
        default void onFilterChanged(List<FilterDataBean.FilterDataModelList> selected, Map<String, List<String>> filterMap) {
        }

        default void onFilterConfirm(List<FilterDataBean.FilterDataModelList> selected, Map<String, List<String>> filterMap) {
        }

        void close();
    }

    /**
     * The key under which the choice is written to and read from filter maps.
     */
    public final String filterKey;
    public final List<FilterDataBean.FilterDataModelList> options = new ArrayList<>();
    /**
     * Ids are strings compared with equals against option ids. This is why the five-argument
     * constructor converts its int with String.valueOf.
     */
    public final List<String> selectedIds = new ArrayList<>();
    public final DataFilterListener listener;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /** Items are class entries (id and name) or plain values such as years (shown as they are). */
    public DataFilterPopup(Context context, String filterKey, List<?> items, DataFilterListener listener) {
        super(context);
        this.filterKey = filterKey;
        this.listener = listener;
        // items must not be null. Each item becomes one option, in the same order.
        for (Object item : items) {
            FilterDataBean.FilterDataModelList option = new FilterDataBean.FilterDataModelList();
            // Class entries use their numeric class_id as the id. Anything else uses its
            // String.valueOf text for both id and name, so the Integer 5 becomes id and name "5".
            if (item instanceof CourseProlistBean.DataBean.ClassList) {
                option.setList_id(String.valueOf(((CourseProlistBean.DataBean.ClassList) item).getClass_id()));
                option.setList_name(((CourseProlistBean.DataBean.ClassList) item).getClass_name());
            } else {
                option.setList_id(String.valueOf(item));
                option.setList_name(String.valueOf(item));
            }
            options.add(option);
        }
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // This platform layout's root is a CheckedTextView, which is why onBindViewHolder
                // casts itemView to it.
                View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final FilterDataBean.FilterDataModelList option = options.get(position);
                CheckedTextView text = (CheckedTextView) holder.itemView;
                text.setText(option.getList_name());
                // The check is recomputed from selectedIds on every bind, so a recycled row never
                // keeps a stale check.
                text.setChecked(selectedIds.contains(option.getList_id()));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: with B chosen, tapping A clears B and adds A. Tapping A again
                        // finds it chosen, clears it and adds nothing.
                        boolean chosen = selectedIds.contains(option.getList_id());
                        selectedIds.clear();
                        if (!chosen) selectedIds.add(option.getList_id());
                        // The whole list rebinds because the row checked before, wherever it is,
                        // must be unchecked too.
                        notifyDataSetChanged();
                        DataFilterPopup.this.listener.onFilterChanged(getSelected(), getFilterMap());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return options.size();
            }
        };

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take the space the confirm button leaves.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(Color.WHITE);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setBackgroundColor(ContextCompat.getColor(context, R.color.bules));
        // 48 dp in pixels, truncated. The same value is used as the per-row estimate when sizing
        // the window.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        root.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFilterPopup.this.listener.onFilterConfirm(getSelected(), getFilterMap());
                // dismiss triggers the dismiss listener, so close() follows onFilterConfirm.
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // One 48 dp band per option plus one for the button, capped at half the screen. Three
        // options at density 3 give 144 × 4 = 576 px. With 20 options the cap applies and the list
        // scrolls.
        setHeight(Math.min(context.getResources().getDisplayMetrics().heightPixels / 2, height * (options.size() + 1)));
        // Focusable and outside-touchable with a background set lets a tap outside or the back key
        // close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                DataFilterPopup.this.listener.close();
            }
        });
    }

    /** Same as the four-argument form, with the entry whose id is selectedId chosen. */
    public DataFilterPopup(Context context, String filterKey, List<?> items, DataFilterListener listener, int selectedId) {
        this(context, filterKey, items, listener);
        // Added after the main constructor has built the adapter, so the list shows it when rows
        // first bind.
        selectedIds.add(String.valueOf(selectedId));
    }

    /** Takes the choice stored under filterKey; a map without the key clears the choice. */
    public void updateFilterMap(Map<String, List<String>> filterMap) {
        selectedIds.clear();
        // The ids are copied into selectedIds, so later edits to the map's list don't reach this
        // popup. A null map also leaves nothing chosen.
        if (filterMap != null && filterMap.get(filterKey) != null) selectedIds.addAll(filterMap.get(filterKey));
        adapter.notifyDataSetChanged();
    }

    public List<FilterDataBean.FilterDataModelList> getSelected() {
        List<FilterDataBean.FilterDataModelList> selected = new ArrayList<>();
        for (FilterDataBean.FilterDataModelList option : options) {
            // Results follow option order, not the order ids were added. Ids with no matching
            // option are dropped.
            if (selectedIds.contains(option.getList_id())) selected.add(option);
        }
        return selected;
    }

    public Map<String, List<String>> getFilterMap() {
        Map<String, List<String>> map = new HashMap<>();
        // With nothing chosen the map is empty instead of holding an empty list. The copy keeps
        // callers from changing selectedIds through it.
        if (!selectedIds.isEmpty()) map.put(filterKey, new ArrayList<>(selectedIds));
        return map;
    }
}
