/*
 * Builds a full-screen bottom popup that lists the given strings through BottomPopuAdapter and
 * shows itself inside the constructor. While it is showing, the activity window is dimmed to 0.65
 * alpha. Tapping the backdrop or the cancel label dismisses it, and the dismiss listener restores
 * alpha 1 after 290 ms. Item taps reach the caller through setItemClickListener, which is set on
 * the list after the popup is already visible.
 */
package com.teltemex.zhixin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.BottomPopuAdapter;

import java.util.List;

/**
 * Description: 底部按钮弹窗
 */

public class OptionBottomDialog extends PopupWindow {

    private final ListView listView;

    public OptionBottomDialog(final Context context, List<String> list) {
        super(context);

        // Throws ClassCastException unless the context is an Activity; the Activity supplies the
        // decor view used as the anchor and the window that gets dimmed.
        final Activity activity = (Activity) context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pupview, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // The full-screen root serves as the backdrop, so a tap anywhere outside the content
        // closes the popup.
        RelativeLayout review = view.findViewById(R.id.review);

        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView quxiao = view.findViewById(R.id.quxiao);//取消

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        listView = view.findViewById(R.id.list);
        listView.setAdapter(new BottomPopuAdapter(context, list));

        // Focus, outside touch and a background drawable together let touches outside the popup
        // and the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.65f, activity);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // The Handler posts to the looper of the thread that dismissed the popup, which
                // for a UI dismiss is the main thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        backgroundAlpha(1, activity);
                    }
                }, 290);

            }
        });
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Sets the alpha of the whole activity window: 0.65 dims it, and 1 makes it fully opaque
     * again.
     */
    public void backgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

}
