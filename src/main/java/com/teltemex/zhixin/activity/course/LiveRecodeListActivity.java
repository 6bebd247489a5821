/*
 * Shows a list of live-class records passed in as JSON through the intent's "conetnt" extra.
 * initData parses that text into ClassAllRecodeBean.Data.DataChild items and hands them to
 * LiveRecodeListAdapter, or shows the netLin panel when parsing yields null. initView fills that
 * panel with a no-lessons message and image, and the back button finishes the activity.
 */
package com.teltemex.zhixin.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.JsonUtils;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.course.LiveRecodeListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.course.ClassAllRecodeBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LiveRecodeListActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout copySowCatalogueImg;
    @BindView(R.id.toolbar_titles)
    TextView copySowCatalogueTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.netLin)
    LinearLayout netLin;
    public LiveRecodeListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate, so the layout from getActivityLayoutId has to be in place by
        // then for the required-view lookups to succeed.
        ButterKnife.bind(this);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_live_recode_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String conetnt = intent.getStringExtra("conetnt");
        // The anonymous TypeToken subclass keeps the generic List element type at run time, so the
        // JSON array is read into DataChild objects rather than generic maps.
        List<ClassAllRecodeBean.Data.DataChild> dataChild = JsonUtils.parseType(conetnt, new TypeToken<List<ClassAllRecodeBean.Data.DataChild>>() {
        }.getType());
        // A null parse result hides the list and shows the netLin panel, then returns without
        // creating an adapter.
        if(dataChild ==  null){
            hideContent();
            netLin.setVisibility(View.VISIBLE);
            return;
        }
        // Any non-null result, even a list with no elements, takes this path and shows the list
        // instead of the panel.
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new LiveRecodeListAdapter(dataChild, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        copySowCatalogueTitle.setText("课程详细列表");
        textOne.setText("暂无课次哦");
        textTwo.setText("");
        imgNet.setImageResource(R.mipmap.iv_default_course_no_class);
    }

    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Hides both the panel and the list. The null branch in initData calls it and then re-shows
     * the panel, leaving only the panel visible.
     */
    public final void hideContent(){
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }
}
