/*
 * Error-practice screen with two tabs, each a WrongTabFragment for the project id stored in
 * preferences, shown in a NoScrollViewPager whose page follows the tapped header tab. A checkbox
 * mirrors a server-side on/off value. onResume asks WrongActivityPresenter for that value and for
 * today's and total error counts, and a user toggle sends modifyMode. handleResponse dispatches on
 * the bean type: it updates the box, reverts it when a change is rejected, or fills the counts and
 * wires taps that open DoWrongExActivity for today's or all errors. token and pid are read once in
 * initView and reused by later requests and launches.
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

import app.presenter.WrongActivityPresenter;
import app.util.PrefsHelper;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongActicity extends BaseActivity {
    @BindView(R.id.toolbar_titles)
    TextView toolbar_titles;
    @BindView(R.id.im_back)
    RelativeLayout im_back;
    @BindView(R.id.cb_wrong_top)
    CheckBox cb_wrong_top;
    @BindView(R.id.tv_wrong_today)
    TextView tv_wrong_today;
    @BindView(R.id.tv_wrong_all)
    TextView tv_wrong_all;
    @BindView(R.id.ll_wrong_tab)
    LinearLayout ll_wrong_tab;
    @BindView(R.id.ll_wrong_all)
    LinearLayout ll_wrong_all;
    @BindView(R.id.ll_wrong_today)
    LinearLayout ll_wrong_today;
    @BindView(R.id.vp_wrong)
    NoScrollViewPager vp_wrong;
    @BindView(R.id.hsv_wrong_tab)
    HorizontalScrollView hsv_wrong_tab;
    public WrongActivityPresenter presenter;
    /**
     * Read from preferences in initView and put into the content string that DoWrongExActivity
     * receives.
     */
    public String token;
    /**
     * Project id kept as text. It must parse as a decimal int in initView and onResume, or
     * Integer.parseInt throws NumberFormatException.
     */
    public String pid;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wrong;
    }

    /**
     * An entry's index is its page and tab index: x becomes the fragment's first configure
     * argument, the tab's tag and the pager position.
     */
    public String[] tabTitles = {"章节练习", "试卷（历年真题、模拟试卷）"};

    @Override
    public void initData() {
        presenter = new WrongActivityPresenter(this);
    }

    @Override
    public void initView() {
        toolbar_titles.setText("错题练习");
        token = PrefsHelper.getInstance(this).getString(Constants.token);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // pid has to be set before the loop, which parses it for each fragment.
        pid = PrefsHelper.getInstance(this).getString(Constants.indexHomePid);
        List<Fragment> list = new ArrayList<>();
        for (int x = 0; x < tabTitles.length; x++) {
            WrongTabFragment tabFragment = new WrongTabFragment().configure(x, Integer.parseInt(pid));
            list.add(tabFragment);
            // Inflated with a null parent and added right away, so ll_wrong_tab holds one child
            // per title in title order. The click loop below relies on child i matching page i.
            final View tabView = LayoutInflater.from(this).inflate(R.layout.item_wrong_tab, null, false);
            ll_wrong_tab.addView(tabView);
            ((TextView) tabView.findViewById(R.id.wrong_title)).setText(tabTitles[x]);
            tabView.setTag(x);
            View tab_view = tabView.findViewById(R.id.wrong_view);
            // Only the first tab starts with its indicator shown, matching the pager's initial
            // page 0. INVISIBLE, unlike GONE, keeps the indicator's layout space in the other
            // tabs.
            if (x == 0) {
                tab_view.setVisibility(View.VISIBLE);
            } else {
                tab_view.setVisibility(View.INVISIBLE);
            }
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the tag set above, not from the loop variable.
                    int index = (Integer) tabView.getTag();
                    vp_wrong.setCurrentItem(index);
                    // Hides every other tab's indicator so only the selected one shows.
                    for (int i = 0; i < ll_wrong_tab.getChildCount(); i++) {
                        View view = ll_wrong_tab.getChildAt(i).findViewById(R.id.wrong_view);
                        if (index == i) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                    onTabClicked(v);
                }
            });
        }
        // The adapter receives the fragments in the same order as tabTitles.
        WrongPagerAdapter adapter = new WrongPagerAdapter(getSupportFragmentManager(), list, tabTitles);
        vp_wrong.setAdapter(adapter);
        cb_wrong_top.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only react to changes made by the user, not to programmatic updates
                if (!buttonView.isPressed()) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Sends 1 when the box is now checked and 0 when it is not, read after the change
                // has been applied.
                map.put("status", cb_wrong_top.isChecked() ? 1 : 0);
                getPresenter(WrongActicity.this).modifyMode(returnToken(WrongActicity.this), map);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so the checkbox and the counts are refreshed
        // whenever the screen comes back.
        presenter.loadMode(returnToken(this));
        Map<String, Object> map = new HashMap<>();
        map.put("project_id", Integer.parseInt(pid));
        presenter.loadErrCount(returnToken(WrongActicity.this), map);
    }

    public void showMessage(String message) {

    }

    public void handleResponse(Object data) {
        if (data instanceof WrongStateBean) {
            WrongStateBean bean = (WrongStateBean) data;
            if (bean.getCode() == 0) {
                // A value of 1 checks the box, and any other value clears it. This is not a press,
                // so the change listener returns without sending modifyMode.
                if (bean.getData() == 1) {
                    cb_wrong_top.setChecked(true);
                } else {
                    cb_wrong_top.setChecked(false);
                }
            }

        } else if (data instanceof WrongSetStateBean) {
            WrongSetStateBean bean = (WrongSetStateBean) data;
            // Revert the switch when the server rejected the change
            if (bean.getCode() != 0) {
                // Flipping the box back is also not a press, so no new request is sent.
                cb_wrong_top.setChecked(!cb_wrong_top.isChecked());
            }
        } else if (data instanceof WrongNumBean) {
            WrongNumBean bean = (WrongNumBean) data;
            if (bean.getCode() == 0) {
                WrongNumBean.Data info = bean.getData();
                tv_wrong_all.setText(info.getTotal());
                tv_wrong_today.setText(info.getDay());
                // The listeners are replaced on each count response. They read pid and token when
                // tapped, not when they are set.
                ll_wrong_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(WrongActicity.this, DoWrongExActivity.class);
                        // content is a query-string fragment starting with &. The two launches
                        // differ only in is_today, which is true here and false for all errors.
                        i.putExtra("content", "&is_today=true&t_dotype=3&errType=1&is_see=0&do_at=0&pid=" + getPid(WrongActicity.this) + "&token=" + getToken(WrongActicity.this));
                        startActivity(i);
                    }
                });
                ll_wrong_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(WrongActicity.this, DoWrongExActivity.class);
                        i.putExtra("content", "&is_today=false&t_dotype=3&errType=1&is_see=0&do_at=0&pid=" + getPid(WrongActicity.this) + "&token=" + getToken(WrongActicity.this));
                        startActivity(i);
                    }
                });
            }
        }
    }

    /**
     * Worked example: a tab at left 300 and width 200 in a 400-wide scroller gives 300 - 200 + 100
     * = 200. That scroll puts the tab's centre at the scroller's centre.
     */
    public void onTabClicked(View view) {
        int scrollX = hsv_wrong_tab.getScrollX();
        // Scroll so that the clicked tab ends up centered
        int newScrollX = view.getLeft() - (hsv_wrong_tab.getWidth() / 2) + view.getWidth() / 2;
        hsv_wrong_tab.smoothScrollTo(newScrollX, 0);
    }

    /**
     * Static accessors let the anonymous listeners read instance state.
     */
    public static WrongActivityPresenter getPresenter(WrongActicity a) {
        return a.presenter;
    }

    public static String getPid(WrongActicity a) {
        return a.pid;
    }

    public static String getToken(WrongActicity a) {
        return a.token;
    }
}
