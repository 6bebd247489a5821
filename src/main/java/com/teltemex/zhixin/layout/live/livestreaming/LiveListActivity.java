/*
 * Shows the live-stream list screen: a toolbar with a fixed title over a container into which a
 * LiveFragment is placed. getActivityLayoutId names the content layout, initView sets the title
 * and installs the fragment, and the back view, bound through the generated binding, closes the
 * activity.
 */
package com.teltemex.zhixin.layout.live.livestreaming;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.fragment.live.streaming.LiveFragment;

public class LiveListActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private LiveFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            fragment.setArguments(savedInstanceState);
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("在线直播");
        // A new LiveFragment is built on each call, and the field keeps the one last committed.
        fragment = new LiveFragment();
        // replace() places a new fragment in the container on every initView call and removes
        // any added earlier, including one restored by the fragment manager.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        // Only the back view is wired to this handler, so the id check always passes here.
        if (view.getId() == R.id.im_back) {
            finish();
        }
    }
}
