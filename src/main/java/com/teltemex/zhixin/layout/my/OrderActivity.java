/*
 * Shows the user's orders on two swipeable pages, unpaid and paid, each an OrderFragment created
 * with the status string at the same index as its tab title. Swiping fires onPageSelected and
 * tapping a header runs onViewClicked, and both go through selectNoPay or selectPay, so the header
 * highlight follows the visible page. initView builds the pager and publishes it in
 * Constants.ORDERPAGER, and onDestroy withdraws it. initData asks for storage read and write
 * permission on Android 6.0 and later.
 */
package com.teltemex.zhixin.layout.my;

import android.Manifest;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.frame.permission.OnPermissionCallback;
import com.arialyy.frame.permission.PermissionManager;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.PagerAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity{

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.question_pager)
    ViewPager questionPager;
    @BindView(R.id.no_pay)
    TextView noPay;
    @BindView(R.id.no_pay_view)
    View noPayView;
    @BindView(R.id.re_no)
    RelativeLayout reNo;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.pay_view)
    View payView;
    @BindView(R.id.lin_pay)
    LinearLayout linPay;
    private TextView tv_tab_title;
    /**
     * Parallel to statuses: index i gives both the tab title and the fragment's status, so
     * statuses must be at least as long as tablist or the loop below throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] tablist = new String[]{"待付款","已付款"};
    String[] statuses = new String[]{"0","1"};

    @Override
    protected void initView() {

        toolbarTitle.setText("我的订单");
        List<Fragment> list=new ArrayList<>();
        for(int i=0;i<tablist.length;i++){
            list.add(OrderFragment.newInstance(statuses[i],""));
        }
        // Fragments and titles are passed in the same order, so page 0 is unpaid ("0") and page 1
        // is paid ("1").
        PagerAdapter adapter=new PagerAdapter(getSupportFragmentManager(),list,tablist);
        questionPager.setAdapter(adapter);
        // The listener is attached only after this call, so selecting page 0 here does not run
        // selectNoPay.
        questionPager.setCurrentItem(0);
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, so any other position leaves the header unchanged.
                if(position== 0){
                    selectNoPay();
                }else if(position == 1){
                    selectPay();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Kept in a shared static so code outside this activity can switch pages; it holds
        // whichever pager was assigned last, until its activity is destroyed.
        Constants.ORDERPAGER = questionPager;
    }

    @Override
    protected void onDestroy() {
        // Identity check: if a newer OrderActivity has already stored its own pager, this one must
        // not clear it.
        if (Constants.ORDERPAGER == questionPager) {
            Constants.ORDERPAGER = null;
        }
        super.onDestroy();
    }

    /**
     * Sets both labels and both indicator views, so the result does not depend on which tab was
     * shown before; selectPay is its mirror.
     */
    private void selectNoPay() {
        noPay.setTextColor(getResources().getColor(R.color.dataSelect));
        pay.setTextColor(getResources().getColor(R.color.use_gray));
        // INVISIBLE rather than GONE keeps the indicator's space, so the header does not shift
        // when switching.
        payView.setVisibility(View.INVISIBLE); noPayView.setVisibility(View.VISIBLE);
    }

    private void selectPay() {
        pay.setTextColor(getResources().getColor(R.color.dataSelect));
        noPay.setTextColor(getResources().getColor(R.color.use_gray));
        payView.setVisibility(View.VISIBLE); noPayView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // Runtime permission checks apply only from API 23; on older versions the permissions are
        // granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("tag", "OnItemClickDown: ");
            boolean hasReadPermission = PermissionManager.getInstance().checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            boolean hasWritePermission = PermissionManager.getInstance().checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Log.e("tag", "OnItemClickDown: "+hasWritePermission+hasReadPermission );
            // Both permissions are requested whenever either one is missing.
            if (!hasReadPermission || !hasWritePermission) {
                PermissionManager.getInstance().requestPermission(this, new OnPermissionCallback() {
                    @Override
                    public void onSuccess(String... permissions) {

                    }

                    @Override
                    public void onFail(String... permissions) {
                        Log.e("tag", "onFail: 没有文件读写权限" );
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }
    @OnClick({R.id.im_back, R.id.lin_pay, R.id.re_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // The tap updates the header directly, and setCurrentItem then fires onPageSelected,
            // which runs selectPay again; this is harmless because the method is idempotent.
            case R.id.lin_pay:
                selectPay();
                questionPager.setCurrentItem(1);
                break;
            case R.id.re_no:
                selectNoPay();
                questionPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public int getActivityLayoutId() {
        // This layout must contain every id named in @BindView, or the binding throws when the
        // activity's views are bound.
        return R.layout.activity_new_order;
    }

}
