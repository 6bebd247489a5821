/*
 * Full-screen advert popup that loads a single image URL from a HomePopBean into an ImageView.
 * Tapping the image opens PhotoViewActivity on that one picture. The second image or any tap on
 * the remaining content area dismisses the popup. It configures itself but does not show itself.
 */
package com.teltemex.zhixin.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.my.PhotoViewActivity;
import com.teltemex.zhixin.bean.home.HomePopBean;

import java.util.ArrayList;

public class HomeAdPopup extends PopupWindow {
    public View contentView;

    public HomeAdPopup(Activity activity, HomePopBean bean) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.pop_home_window, null);

        ImageView img = contentView.findViewById(R.id.iv_close_img);
        ImageView img2 = contentView.findViewById(R.id.iv_close_img2);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // Not focusable, so key events such as Back go to the activity rather than to this window.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setAnimationStyle(R.style.CustomPopAnimStyle);
        // bean.getData() is read here and again on tap without a null check, so the bean must
        // carry data.
        Glide.with(activity).load(bean.getData().getUrl()).into(img);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a one-item list so the viewer opens at position 0 with type 1.
                ArrayList<String> mList = new ArrayList<>();
                mList.add(bean.getData().getUrl());
                Intent intent = new Intent(activity, PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", mList);
                intent.putExtra("currentPosition", 0);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Taps on the image views are handled by their own listeners, so only taps on the
        // surrounding content reach this dismiss.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
