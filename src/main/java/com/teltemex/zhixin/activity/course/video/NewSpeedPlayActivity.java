package com.teltemex.zhixin.activity.course.video;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.course.CourseRecord;

public class NewSpeedPlayActivity extends BaseActivity {

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    public void showResult(Object result) {
    }

    public void showError(String msg) {
    }

    public void onRequestRejected(String msg) {
    }

    public void onRecordUploadFailed(CourseRecord record) {
    }
}
