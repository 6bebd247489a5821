package com.teltemex.zhixin.activity.course.livestreaming;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.zhixin.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Fields are non-private because CoursePlaybackListActivity_ViewBinding assigns them directly and
 * nulls them again on unbind, so they are only non-null between binding and unbind.
 */
public class CoursePlaybackListActivity extends BaseActivity {


    @BindView(2131296605)
    public ImageView copySowCatalogueImg;
    @BindView(2131296609)
    public TextView copySowCatalogueTitle;
    @BindView(2131296608)
    public RelativeLayout copySowCatalogueRl;
    @BindView(2131296606)
    public RecyclerView copySowCatalogueRecyclerView;
    @BindView(2131296604)
    public ClassicsFooter copySowCatalogueFoot;
    @BindView(2131296607)
    public SmartRefreshLayout copySowCatalogueRefreshLayout;
    @BindView(2131296971)
    public ImageView imgNet;
    @BindView(2131297886)
    public TextView textOne;
    @BindView(2131297889)
    public TextView textTwo;
    @BindView(2131297633)
    public TextView retry;
    @BindView(2131297399)
    public LinearLayout netLin;

    @Override
    public int getActivityLayoutId() {
        return 2131492956;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
