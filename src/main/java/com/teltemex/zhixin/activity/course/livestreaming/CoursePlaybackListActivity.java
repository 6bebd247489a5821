/*
 * Describes a screen whose views (a header image and title, a refreshable list with a footer, and
 * a network status panel with a retry label) are not looked up in the class itself but injected
 * into its public fields by the matching view binder. The layout resource returned here picks what
 * gets inflated, and every bound id has to be found in that layout for binding to succeed.
 */
package com.teltemex.zhixin.activity.course.livestreaming;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CoursePlaybackListActivity extends BaseActivity {


    /**
     * Fields stay public and non-final so the binder in the same package can assign them in its
     * constructor and reset them to null in unbind.
     */
    @BindView(R.id.copy_sow_catalogue_img)
    public ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_title)
    public TextView copySowCatalogueTitle;
    @BindView(R.id.copy_sow_catalogue_rl)
    public RelativeLayout copySowCatalogueRl;
    @BindView(R.id.copy_sow_catalogue_recyclerView)
    public RecyclerView copySowCatalogueRecyclerView;
    @BindView(R.id.copy_sow_catalogue_foot)
    public ClassicsFooter copySowCatalogueFoot;
    @BindView(R.id.copy_sow_catalogue_refreshLayout)
    public SmartRefreshLayout copySowCatalogueRefreshLayout;
    @BindView(R.id.img_net_1)
    public ImageView imgNet;
    @BindView(R.id.text_one_1)
    public TextView textOne;
    @BindView(R.id.text_two_1)
    public TextView textTwo;
    @BindView(R.id.retry_2)
    public TextView retry;
    @BindView(R.id.net_lin_1)
    public LinearLayout netLin;

    /**
     * Supplies the layout id to BaseActivity; the binder's required lookups throw if any bound id
     * is missing from this layout.
     */
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
