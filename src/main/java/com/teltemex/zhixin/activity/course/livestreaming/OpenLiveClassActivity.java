/*
 * Shows a public-class screen with two tabs that swap fragments in the rank_main container:
 * openClassFragment at first, lookBackFragment on the second tab. Both fragments are created once
 * with the activity, so each switch hands FragmentUtils one of the same two instances. Clicks on
 * the back button and on both tabs all reach onViewClicked through the generated binding.
 */
package com.teltemex.zhixin.activity.course.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.FragmentUtils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.fragment.live.open.LookBackFragment;
import com.teltemex.zhixin.fragment.live.open.OpenClassFragment;

public class OpenLiveClassActivity extends BaseActivity {


    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.view_LineZhaoSheng)
    View view_LineZhaoSheng;
    @BindView(R.id.view_LineXiaoZu)
    View view_LineXiaoZu;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;

    /**
     * Created with the activity and reused on every tab switch; initData shows this one first,
     * which matches the first tab.
     */
    public OpenClassFragment openClassFragment = new OpenClassFragment();
    public LookBackFragment lookBackFragment = new LookBackFragment();

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_open_live_class;
    }

    @Override
    public void initData() {
        FragmentUtils.switchFragment(getSupportFragmentManager(), openClassFragment, R.id.rank_main);
    }

    @Override
    public void initView() {
        toolbarTitles.setText("公开课");
    }

    @OnClick({R.id.im_back, R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_zhaosheng:
                view_LineZhaoSheng.setVisibility(View.VISIBLE);
                view_LineXiaoZu.setVisibility(View.GONE);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.tab_unselected));
                FragmentUtils.switchFragment(getSupportFragmentManager(), openClassFragment, R.id.rank_main);

                break;
            case R.id.tv_xiaozu:
                view_LineXiaoZu.setVisibility(View.VISIBLE);
                view_LineZhaoSheng.setVisibility(View.GONE);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.tab_unselected));
                FragmentUtils.switchFragment(getSupportFragmentManager(), lookBackFragment, R.id.rank_main);
                break;
        }
    }
}
