/*
 * Hosts a white toolbar with a back button and, for launch type 1, a LiveHomeFragment built from
 * the mParam1 and mParam2 extras, with mParam1 also used as the title. Type 2 keeps the activity
 * open with no fragment; any other type, including a missing extra that reads as 0, finishes it
 * right away.
 */
package com.teltemex.zhixin.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.fragment.live.streaming.LiveHomeFragment;

public class GlobalActivity
extends BaseActivity {
    @BindView(com.bokecc.vod.R.id.im_back)
    RelativeLayout im_back;
    @BindView(com.bokecc.vod.R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(com.bokecc.vod.R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_global;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        this.im_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                GlobalActivity.this.finish();
            }
        });
        // White bar with black title text, set in code rather than from the layout.
        this.rl_toolbar.setBackgroundColor(ContextCompat.getColor(this, com.bokecc.vod.R.color.withe));
        this.toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        final int type = this.getIntent().getIntExtra("type", 0);
        if (type == 1) {
            final String title = this.getIntent().getStringExtra("mParam1");
            final String param2 = this.getIntent().getStringExtra("mParam2");
            this.toolbarTitle.setText(title);
            final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            new LiveHomeFragment();
            // The fragment manager restores fragments after recreation, so the fragment is added
            // only when the container is empty; this avoids stacking a second copy.
            if (this.getSupportFragmentManager().findFragmentById(com.bokecc.vod.R.id.fl_online_detail) == null) {
                transaction.add(com.bokecc.vod.R.id.fl_online_detail, LiveHomeFragment.newInstance(title, param2));
                transaction.commit();
            }
        }
        else if (type != 2) {
            this.finish();
        }
    }
}
