/*
 * Runs the wrong-answer practice screen: initView reads the token and pid from SpHelper, builds
 * one WrongTabFragment and one clickable tab view per entry of tabTitles, and wires the pager and
 * the top checkbox. initData then creates the presenter and requests the top state and the
 * wrong-answer counts. Replies arriving in onResponse are told apart by bean type to set the
 * checkbox, revert it, or fill the counts and open DoWrongExActivity. initData parses pid, which
 * only initView assigns, so initView has to run first or parsing fails.
 */
package com.teltemex.zhixin.activity.subject;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.subject.WrongPagerAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.topic.WrongNumBean;
import com.teltemex.zhixin.bean.topic.WrongSetStateBean;
import com.teltemex.zhixin.bean.topic.WrongStateBean;
import com.teltemex.zhixin.fragment.subject.WrongTabFragment;
import com.teltemex.zhixin.view.NoScrollViewPager;

import app.core.common.mvp.presenter.WrongPresenter;
import app.core.common.util.SpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wrong1Acticity extends BaseActivity {


    @BindView(R.id.toolbar_titles)
    public TextView toolbar_titles;
    @BindView(R.id.im_back)
    public RelativeLayout im_back;
    @BindView(R.id.cb_wrong_top)
    public CheckBox cb_wrong_top;
    @BindView(R.id.tv_wrong_today)
    public TextView tv_wrong_today;
    @BindView(R.id.tv_wrong_all)
    public TextView tv_wrong_all;
    @BindView(R.id.ll_wrong_tab)
    public LinearLayout ll_wrong_tab;
    @BindView(R.id.ll_wrong_all)
    public LinearLayout ll_wrong_all;
    @BindView(R.id.ll_select_invoice_slelct_all)
    public LinearLayout ll_wrong_today;
    @BindView(R.id.vp_wrong)
    public NoScrollViewPager vp_wrong;
    @BindView(R.id.hsv_wrong_tab)
    public HorizontalScrollView hsv_wrong_tab;
    /**
     * Each title yields one fragment and one tab view, and its index is both the tab's tag and the
     * pager position.
     */
    public String[] tabTitles = {"章节练习","试卷（历年真题、模拟试卷）"};
    /**
     * Created in initData, so the checkbox listener below needs initData to have run before the
     * user presses it.
     */
    public WrongPresenter presenter;
    /**
     * Used only in the extras built in onResponse through getToken; the requests themselves pass
     * returnToken(this).
     */
    public String token;
    /**
     * Kept as a string and parsed with Integer.parseInt wherever an int is needed, so a missing or
     * non-numeric value throws NumberFormatException.
     */
    public String pid;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wrong1;
    }

    public void onEmptyEvent(String event) {

    }

    @Override
    public void initData() {
        presenter=new WrongPresenter(this);
        presenter.loadTopState(returnToken(this));
        Map<String, Object> params = new HashMap<>();
        // pid must already hold a numeric string from initView.
        params.put("project_id",Integer.parseInt(pid));
        presenter.loadWrongNum(returnToken(this),params);
    }

    @Override
    public void initView() {
        toolbar_titles.setText("错题练习");
        token = SpHelper.getInstance(this).getString(Constants.token);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pid= SpHelper.getInstance(this).getString(Constants.new_pid);
        List<Fragment> fragments = new ArrayList<>();
        // Tabs are added in index order, so child j of ll_wrong_tab is the tab for fragment j,
        // which the click handler relies on.
        for (int i = 0; i < tabTitles.length; i++) {
            WrongTabFragment wrongTabFragment = new WrongTabFragment();
            // Passing i ties the fragment to the same position its tab and pager page use.
            wrongTabFragment.setup(i,Integer.parseInt(pid));
            fragments.add(wrongTabFragment);
            // Inflating with a null root drops the item root's layout_ attributes, and addView
            // then applies LinearLayout defaults.
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_wrong1_tab, null,false);
            ll_wrong_tab.addView(tabView);
            TextView tv_wrong_tab = tabView.findViewById(R.id.tv_wrong_tab);
            tv_wrong_tab.setText(tabTitles[i]);
            // The index stored here is read back when the tab is clicked.
            tabView.setTag(i);
            View line = tabView.findViewById(R.id.line);
            // Only the first underline starts visible, matching the pager's initial item 0.
            if (i==0) {
                line.setVisibility(View.VISIBLE);
            }else {
                line.setVisibility(View.INVISIBLE);
            }
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tabView is the loop's effectively final local, so each listener reads its
                    // own tab's index.
                    Integer tablocation = (Integer) tabView.getTag();
                    vp_wrong.setCurrentItem(tablocation);
                    // Shows the underline of the clicked tab only; with two tabs, clicking index 1
                    // hides child 0's line and shows child 1's.
                    for (int j = 0; j < ll_wrong_tab.getChildCount(); j++) {
                        View tabView = ll_wrong_tab.getChildAt(j);
                        View line = tabView.findViewById(R.id.line);
                        if (tablocation==j) {
                            line.setVisibility(View.VISIBLE);
                        }else {
                            line.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Centers the clicked tab after the underline has moved.
                    onTabClicked(v);
                }
            });
        }
        // Built after the loop so the adapter receives every fragment.
        WrongPagerAdapter wrongPagerAdapter = new WrongPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vp_wrong.setAdapter(wrongPagerAdapter);
        cb_wrong_top.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls from onResponse are not presses, so restoring or reverting the
                // state sends no new setTopState request.
                if (!buttonView.isPressed()) return;
                Map<String, Object> params = new HashMap<>();
                // Sends 1 when checked and 0 when unchecked.
                params.put("status",cb_wrong_top.isChecked()?1:0);
                presenter.setTopState(returnToken(Wrong1Acticity.this),params);
            }
        });
    }

    // Scrolls the tab strip so that the clicked tab ends up centered
    public void onTabClicked(View view) {
        // Scroll target is the tab's left edge minus half the viewport plus half the tab: left
        // 300, viewport 400, tab width 100 gives 300 - 200 + 50 = 150, so the viewport spans 150
        // to 550 and its center, 350, is the tab's center.
        int clickedLeft = view.getLeft();
        int tabVisibleWidth=hsv_wrong_tab.getWidth();
        int clickTabWidth= view.getWidth();
        int startScrollX = hsv_wrong_tab.getScrollX();
        int startLeft = clickedLeft - tabVisibleWidth / 2 + clickTabWidth / 2;
        hsv_wrong_tab.smoothScrollTo(startLeft,0);
    }

    /**
     * Any other response type is ignored.
     */
    public void onResponse(Object response) {
        if(response instanceof WrongStateBean){
            WrongStateBean wrongStateBean = (WrongStateBean) response;
            // A nonzero code leaves the checkbox in its current state.
            if (wrongStateBean.getCode()!=0) return;
            // A value of 1 means checked; any other value unchecks it.
            if (wrongStateBean.getData()==1){
                cb_wrong_top.setChecked(true);
            }else {
                cb_wrong_top.setChecked(false);
            }
        }else if (response instanceof WrongSetStateBean){
            WrongSetStateBean wrongSetStateBean = (WrongSetStateBean) response;
            // Code 0 keeps the state the user just chose.
            if (wrongSetStateBean.getCode()==0){
                return;
            }else {
                // The request failed, so revert the checkbox
                cb_wrong_top.setChecked(!cb_wrong_top.isChecked());
            }
        }else if (response instanceof WrongNumBean){
            WrongNumBean wrongNumBean = (WrongNumBean) response;
            // The two rows get click listeners only after a successful count reply, so they do
            // nothing before one arrives; later replies replace the listeners.
            if (wrongNumBean.getCode()==0){
                WrongNumBean.Data data = wrongNumBean.getData();
                tv_wrong_all.setText(data.getTotal());
                tv_wrong_today.setText(data.getDay());
                ll_wrong_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Wrong1Acticity.this,DoWrongExActivity.class);
                        // The pid and token are read when the row is tapped, and is_today=true is
                        // the only part that differs from the all-answers row.
                        intent.putExtra("content", "&is_today=true&t_dotype=" + 3 + "&errType=" + 1 + "&is_see="+0+"&do_at="+0+"&pid="+getPid(Wrong1Acticity.this)+"&token="+ getToken(Wrong1Acticity.this));
                        startActivity(intent);
                    }
                });

                ll_wrong_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Wrong1Acticity.this,DoWrongExActivity.class);
                        // Same extra as the today row, but with is_today=false.
                        intent.putExtra("content", "&is_today=false&t_dotype=" + 3 + "&errType=" + 1 + "&is_see="+0+"&do_at="+0+"&pid="+getPid(Wrong1Acticity.this)+"&token="+ getToken(Wrong1Acticity.this));
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Static accessors over the instance's fields; the row click listeners use getPid and
     * getToken.
     */
    public static String getToken(Wrong1Acticity wrong1Acticity) {
        return wrong1Acticity.token;
    }

    public static String getPid(Wrong1Acticity wrong1Acticity) {
        return wrong1Acticity.pid;
    }

    public static WrongPresenter getPresenter(Wrong1Acticity wrong1Acticity) {
        return wrong1Acticity.presenter;
    }
}
