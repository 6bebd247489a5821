/*
 * Shows the playback list screen: a toolbar with a fixed title over a container holding a
 * PlaybackFragment, and a back view that closes the activity. initView either adopts a
 * PlaybackFragment already in the container or adds a new one, so the field points at the fragment
 * on screen.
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
import com.teltemex.zhixin.fragment.live.streaming.PlaybackFragment;

public class PlayBackListActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private PlaybackFragment fragment;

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
        toolbarTitle.setText("直播回放");
        // A fragment restored into the container is reused; a new one is added only when none
        // is present.
        if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof PlaybackFragment) {
            fragment = (PlaybackFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        } else {
            fragment = new PlaybackFragment();
            // With add() behind the check above, the container holds one PlaybackFragment. For
            // example, after a rotation the restored fragment is found and nothing is committed.
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.im_back) {
            finish();
        }
    }
}
