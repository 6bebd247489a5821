/*
 * Bottom-anchored list popup that shows strings through BottomPopuAdapter. It shows itself at once
 * in the constructor and dims the activity window to 0.65 alpha. On dismiss, WindowDismissListener
 * and AlphaRestoreTask bring the alpha back to 1 after a short delay. Callers attach item handling
 * afterwards with setItemClickListener.
 */
package com.teltemex.zhixin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltemex.zhixin.adapter.BottomPopuAdapter;

import com.teltemex.zhixin.R;

import java.util.List;

public class ListPopup extends PopupWindow {

	public final ListView listView;

	public ListPopup(Context ctx, List<String> list){
		super(ctx);
		// The cast requires ctx to be an Activity; any other Context throws ClassCastException
		// here.
		Activity activity = (Activity) ctx;

		View view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_filter_city, null);


		//设置弹框布局
		setContentView(view);

		//设置弹框宽和高
		setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		// Full-size window; the main_rl root catches taps outside the list and dismisses.
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

		RelativeLayout mainLayout = view.findViewById(R.id.main_rl);
		mainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView closeText = view.findViewById(R.id.close_text);
		closeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});


		//listview
		listView = view.findViewById(R.id.popwindow_list);
		listView.setAdapter(new BottomPopuAdapter(ctx, list));
		//设置可聚焦
		setFocusable(true);
		//设置点击外面可消失
		setOutsideTouchable(true);
		//设置背景透明
		setBackgroundDrawable(new BitmapDrawable());
		//设置动画
		setAnimationStyle(R.style.popwindow_anim_style);
		// The popup is shown before any item listener can be set, so clicks made before
		// setItemClickListener is called do nothing.
		this.showAtLocation(activity.getWindow().getDecorView() , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);

		// The dimming is undone only through the dismiss listener set on the next line.
		setWindowAlpha(0.65f, activity);
		setOnDismissListener(new WindowDismissListener(this, activity));

	}

	/**
	 * Changes the alpha of the whole activity window, not of the popup; 1f is fully opaque.
	 */
	public void setWindowAlpha(float alpha, Activity activity) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = alpha;
		activity.getWindow().setAttributes(params);
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener){
		listView.setOnItemClickListener(listener);
	}
}
