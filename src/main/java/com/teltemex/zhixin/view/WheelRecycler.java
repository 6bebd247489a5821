package com.teltemex.zhixin.view;

import android.view.View;
import android.widget.LinearLayout;

import wheel.ItemPredicate;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycle stores wheel items to reuse.
 */
public class WheelRecycler {
    // Cached items
    public List<View> itemViews;

    // Cached empty items
    public List<View> cachedViews;

    // Wheel view
    public WheelView wheelView;

    /**
     * Constructor
     * @param wheel the wheel view
     */
    public WheelRecycler(WheelView wheel) {
        wheelView = wheel;        
    }
    
    /**
     * Adds view to list.
     * @param view the view to be added
     * @param cache the list of cached views
     * @return new list of cached views
     */
    public final List<View> addToList(View view, List<View> cache) {
        // Lists are created on first use, so callers must keep the returned list.
        if (cache == null) {
            cache = new LinkedList<View>();
        }
        
        cache.add(view);
        return cache;
    }
    
    /**
     * Clears all views.
     */
    public void clearViews() {
        if (itemViews != null) {
            itemViews.clear();
        }
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    /**
     * Returns first item from list.
     * @param list the list to be scanned
     * @return first item
     */
    public final View takeFirst(List<View> list) {
        View res = null;
        // Returns null for a null or empty list, in which case the caller has to create a view.
        if (list != null && list.size() > 0) {
            res = list.get(0);
            list.remove(0);
        }
        
        return res;
    }

    /**
     * Gets a cached empty view.
     * @return the cached view
     */
    public View getCachedView() {
        return takeFirst(cachedViews);
    }

    /**
     * Gets a cached item view.
     * @return the first cached item view
     */
    public View getItemView() {
        return takeFirst(itemViews);
    }

    /**
     * Removes the views whose index the predicate rejects and caches them.
     * @param linearLayout the layout holding the item views
     * @param firstItem the index of the first view in the layout
     * @param predicate tells which indexes are still valid
     * @return the new index of the first view
     */
    public int removeInvalidViews(LinearLayout linearLayout, int firstItem, ItemPredicate predicate) {
        // baseIndex is the adapter index of the child at curIndex. It advances on every pass, but
        // curIndex advances only when a view is kept, because removal shifts the next child into
        // curIndex.
        int baseIndex = firstItem;
        int curIndex = 0;

        while (curIndex < linearLayout.getChildCount()) {
            if (!predicate.test(baseIndex)) {
                View view = linearLayout.getChildAt(curIndex);

                // 回收掉了
                recycleView(view, baseIndex);
                linearLayout.removeViewAt(curIndex);
                // Only removals at the front move firstItem. For example, firstItem 5 with
                // children for 5, 6, 7 and rejecting 5 and 7 returns 6.
                if (curIndex == 0) {
                    firstItem++;
                }
            } else {
                curIndex++;
            }
            baseIndex++;
        }

        return firstItem;
    }

    /**
     * Add view to cache.
     * @param view the view to be cached
     * @param index the index of the view
     */
    public final void recycleView(View view, int index) {
        int count = wheelView.getViewAdapter().getItemsCount();

        // Out-of-range indexes on a non-cyclic wheel go to cachedViews as empty items. Everything
        // else goes to itemViews.
        if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
            cachedViews = addToList(view, cachedViews);
        } else {
            // Wraps negative indexes by whole item counts, e.g. −2 with 10 items becomes 8. count
            // must be positive on this path.
            while (index < 0) {
                index += count;
            }
            int itemIndex = index % count;
            itemViews = addToList(view, itemViews);
        }
    }
}
