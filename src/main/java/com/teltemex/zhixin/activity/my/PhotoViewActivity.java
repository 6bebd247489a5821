/*
 * Full-screen image pager that is opened with a list of image strings, a start position and a type
 * passed through to MyShowImageAdapter. onCreate must call initView before initData, because
 * initData uses the views that initView finds. A page listener keeps currentPosition and the
 * counter in step with swipes, and the back row finishes the activity.
 */
package com.teltemex.zhixin.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.PhotoViewPager;
import com.teltemex.zhixin.adapter.mine.MyShowImageAdapter;

import java.util.List;

public class PhotoViewActivity extends AppCompatActivity implements View.OnClickListener {
    public RelativeLayout backRelative;
    public TextView pageCounter;
    public List<String> imageList;// 图片列表
    public PhotoViewPager viewPager;
    public MyShowImageAdapter adapter;
    public int currentPosition;

    /**
     * 初始化控件
     */

    public final void initView() {
        viewPager = findViewById(R.id.view_pager_1);
        backRelative = findViewById(R.id.im_back);
        pageCounter = findViewById(R.id.toolbar_titles);
        backRelative.setOnClickListener(this);
    }

    /**
     * 初始化
     */

    public final void initData() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("currentPosition", 0);
        imageList = intent.getStringArrayListExtra("list");
        int type = intent.getIntExtra("type", 0);
        adapter = new MyShowImageAdapter(imageList, this, type);
        viewPager.setAdapter(adapter);
        // false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        if (imageList != null) {
            // The counter is 1-based: currentPosition 0 in a list of 5 shows "1/5". With no list
            // extra, the counter keeps its layout text.
            pageCounter.setText((currentPosition + 1) + "/" + imageList.size());
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                pageCounter.setText((currentPosition + 1) + "/" + imageList.size());
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_view);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back) {
            finish();
        }
    }
}
