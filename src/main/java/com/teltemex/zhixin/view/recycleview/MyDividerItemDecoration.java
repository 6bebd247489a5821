/*
 * Draws the theme's listDivider drawable after each laid-out item except the adapter's last: below
 * the item in a vertical list, to its right otherwise. getItemOffsets reserves room of the
 * drawable's intrinsic height or width, and onDraw paints into that room from each child's bottom
 * or right edge. Both methods skip the same last position, so the space and the line stay in step.
 */
package com.teltemex.zhixin.view.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The theme's list divider between rows (or columns), with none after the last item.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;
    public final int orientation;

    public MyDividerItemDecoration(Context context, int orientation) {
        // Reads listDivider from the context's theme; if the theme has none, divider stays null
        // and both callbacks draw and reserve nothing.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || parent.getAdapter() == null) return;
        int last = parent.getAdapter().getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // This matches the empty offset getItemOffsets gives the last item; with 10 items,
            // position 9 gets no line.
            if (parent.getChildAdapterPosition(child) == last) continue;
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // The line spans the parent's width inside its padding and starts at the child's
                // bottom edge.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (divider == null || adapter == null || position == adapter.getItemCount() - 1) {
            outRect.setEmpty();
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // Horizontal lists reserve the drawable's intrinsic width on the item's right side.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
