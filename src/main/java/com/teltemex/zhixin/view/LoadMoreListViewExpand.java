/*
 * Extends ExpandableListView with a scroll listener that shows an animated loading footer when the
 * user scrolls to the end. setLoadMoreListener installs a ScrollLoadListener, which inflates the
 * footer and adds it to the list. onScroll then starts the footer animation once the last row
 * comes into view during a scroll. It stops and hides the animation while every row fits on
 * screen.
 */
package com.teltemex.zhixin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.vod.R;

/**
 * 具有加载更多功能的ListView
 *
 */
public class LoadMoreListViewExpand extends ExpandableListView {
	public LoadMoreListViewExpand.ScrollLoadListener scrollListener;

	public interface OnLoadMoreListener {

	}

	public boolean loadEnabled = true;
	public boolean hasMore = true;

	public LoadMoreListViewExpand(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListViewExpand(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadMoreListViewExpand(Context context, AttributeSet attrs,
                                  int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public final void init(Context context) {

	}

	/**
	 * The listener argument is not stored; the call only installs a new ScrollLoadListener, which
	 * attaches its own footer to this list.
	 */
	public void setLoadMoreListener(OnLoadMoreListener listener) {
		this.scrollListener = new LoadMoreListViewExpand.ScrollLoadListener(this);
		setOnScrollListener(this.scrollListener);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		super.setOnScrollListener(l);
	}

	public static class ScrollLoadListener implements OnScrollListener {
		public LoadMoreListViewExpand listView;
		public boolean loading = true;
		public int preloadCount = 2;
		public int scrollState;

		public View footerView;
		public ImageView loadingIcon;
		public TextView loadingText;
		public AnimationDrawable loadingAnimation;

		@SuppressLint("InflateParams")
		public ScrollLoadListener(LoadMoreListViewExpand listView) {
			this.listView = listView;
			LayoutInflater inflater = (LayoutInflater) listView.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footerView = inflater.inflate(R.layout.view_list_footer, null,
					false);
			loadingIcon = footerView
					.findViewById(R.id.iv_listview_footer);
			loadingText = footerView
					.findViewById(R.id.tv_listview_footer);
			// The footer's ImageView must hold an AnimationDrawable, or this cast fails.
			loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();

			listView.addFooterView(footerView);
		}

		public final void loadMore() {
			OnLoadMoreListener loadListener = null;
			if (loadListener != null) {
				// the listener passed to setLoadMoreListener is not kept
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
							 int visibleItemCount, int totalItemCount) {
			// When every row fits on screen there is nothing to load, so the indicator is hidden
			// and its animation stopped.
			if (visibleItemCount == totalItemCount) {
				loadingIcon.setVisibility(View.GONE);
				if (loadingAnimation.isRunning()) {
					loadingAnimation.stop();
				}

				return;
			}
			// The end is reached when the visible rows cover the last index; for example, first 18
			// plus 2 visible against 20 total gives true.
			boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
			// Fires only during an active scroll and while loading is true. loading is set false
			// here and nothing in this class sets it back, so the trigger runs once.
			if (loading && loadMore && scrollState != SCROLL_STATE_IDLE) {
				loadingIcon.setVisibility(View.VISIBLE);
				if (!loadingAnimation.isRunning()) {
					loadingAnimation.start();
				}

				this.loading = false;
				loadMore();
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Stored so onScroll can ignore scroll callbacks that arrive while the list is idle.
			this.scrollState = scrollState;
		}
	}
}
