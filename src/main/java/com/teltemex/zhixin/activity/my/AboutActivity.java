package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUpdater;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.UpdateBean;

import java.util.Calendar;

import app.presenter3.SettingsPresenter;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbarTitles)
    TextView toolbarTitles;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightTest)
    TextView toolbarRightTest;
    @BindView(R.id.login_head)
    ImageView loginHead;
    @BindView(R.id.yuxue)
    TextView yuxue;
    @BindView(R.id.jiancha)
    TextView jiancha;
    @BindView(R.id.re)
    RelativeLayout re;
    @BindView(R.id.yinsi)
    TextView yinsi;
    @BindView(R.id.re_yinsi)
    RelativeLayout reYinsi;
    @BindView(R.id.str_copyright)
    TextView str_copyright;


    /**
     * Read again on every call from a Calendar in the default time zone, so the year follows the
     * device clock.
     */
    public static int getCurrentYear()
    {
        Calendar calendar = Calendar.getInstance();//获得当前日期对象
        return calendar.get(Calendar.YEAR);//获取年份
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        // The start year is fixed in the string and the end year is the current year, for example
        // "2019-" followed by the year on the device.
        str_copyright.setText("Copyright @ 2019-"+getCurrentYear());
    }

    @Override
    public void initView() {
        toolbarTitle.setText("关于远帆学苑app");
    }
    @OnClick({R.id.im_back, R.id.re, R.id.re_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.re:
                // A fresh presenter is built on every tap and given this activity as its argument.
                SettingsPresenter presenter = new SettingsPresenter( this);
                presenter.checkAppVersion();
                break;
            case R.id.re_yinsi:
                goTo(WebViewActivity.class);
                break;
        }
    }
    public void handleUpdate(Object object)
    {
        // Any object that is not an UpdateBean is ignored without feedback.
        if (object instanceof UpdateBean){
            UpdateBean bean = (UpdateBean) object;
            UpdateBean.InfoBean infoBean = bean.getData();
            // The update path runs only when code equals 0 and data is non-null; any other result
            // does nothing.
            if (bean.getCode()==0&&infoBean!= null){
                AppUpdater.getInstance().checkUpdate(this, infoBean, false);
            }
        }
    }
    public void onStringReceived(String message)
    {

    }
}
