/*
 * Shows two tabs over one container and swaps between an OpenClassFragment and a LookBackFragment
 * as the tabs are tapped. Both fragments are created with the activity, and the same two instances
 * are passed to FragmentUtils.switchFragment on every switch. initData shows the open-class
 * fragment first. Tapping a tab restyles both tab views, and the back icon closes the activity.
 */
package com.teltemex.zhixin.layout.live.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.fragment.live.open.LookBackFragment;
import com.teltemex.zhixin.fragment.live.open.OpenClassFragment;
import app.util.FragmentUtils;

public class LiveOpenClassActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.re_tab)
    RelativeLayout reTab;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    OpenClassFragment ZXOpenClassFragment = new OpenClassFragment();
    LookBackFragment ZXLookBackFragment = new LookBackFragment();

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_live_open_class;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        FragmentUtils.switchFragment(getSupportFragmentManager(), ZXOpenClassFragment, R.id.rank_main);
    }


    @OnClick({R.id.tv_xiaozu, R.id.tv_zhaosheng, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both tabs' backgrounds and text colours are set together, so the pair stays
            // consistent whichever tab was active before. tv_zhaosheng always takes a left-side
            // shape and tv_xiaozu a right-side one, and the tapped tab gets dataApp text while the
            // other gets use_gray.
            case R.id.tv_xiaozu: {
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                FragmentUtils.switchFragment(getSupportFragmentManager(), ZXLookBackFragment, R.id.rank_main);
                break;
            }
            case R.id.tv_zhaosheng: {
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                FragmentUtils.switchFragment(getSupportFragmentManager(), ZXOpenClassFragment, R.id.rank_main);
                break;
            }
            // The back icon closes the screen without switching fragments.
            case R.id.iv_back:{
                finish();
                break;
            }
            default:
                break;
        }
    }

}
