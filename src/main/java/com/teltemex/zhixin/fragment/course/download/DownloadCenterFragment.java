/*
 * Fragment that supplies only its layout id to BaseFragment; its view and data hooks are empty, so
 * it adds no behaviour beyond inflating the layout.
 */
package com.teltemex.zhixin.fragment.course.download;

import android.view.View;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseFragment;

public class DownloadCenterFragment extends BaseFragment {

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_download_center;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {

    }


}
