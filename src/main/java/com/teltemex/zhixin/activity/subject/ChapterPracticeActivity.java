/*
 * Sets up a chapter practice session: reads the chapter id and title from the launching intent,
 * requests the chapter's knowledge points through ChapterPresenter, and lists them in a
 * three-column TypeAdapter grid beneath a fixed three-entry question-type grid. onDataLoaded and
 * showNetError switch between the question panel and the network error panel. Submit gathers the
 * s_type_re of the selected grid entries into a bracketed comma list and starts DoExActivity with
 * it and the chapter id. It then finishes this screen. The retry button re-runs the same request.
 */
package com.teltemex.zhixin.activity.subject;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import presenter.ChapterPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ClickGuard;
import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.mine.QuestionTypeAdapter;
import com.teltemex.zhixin.adapter.subject.TypeAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.topic.ChapterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.ListUtils;

public class ChapterPracticeActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.type_re)
    RecyclerView typeRe;
    /**
     * Stays null until a chapter response has been handled, which is why submit checks it before
     * reading selections.
     */
    public TypeAdapter typeAdapter;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.netLin)
    LinearLayout netLin;
    @BindView(R.id.lin_ques)
    LinearLayout linQues;

    //参数
    public int chapterId;//章节Id
    public int practiceType;//所做类型
    public String selectedType;//所做题目类型
    public QuestionTypeAdapter questionTypeAdapter;
    /**
     * Backing list for the typeRe grid: a placeholder entry with s_type_re -1 followed by the
     * server's items. Each response appends to it without clearing, so every load adds another
     * placeholder at the end of whatever is already there.
     */
    public List<ChapterBean.DataBean> dataList;

    @Override
    public int getActivityLayoutId() {

        return R.layout.activity_chapter_practice;
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; this value is sent as n_id in the request and
        // passed on to DoExActivity.
        chapterId = intent.getIntExtra("n_id", 0);//章节Id
        practiceType = intent.getIntExtra("", 0);
        String n_name = intent.getStringExtra("n_name");
        toolbarTitle.setText(n_name);
        loadChapters();
    }

    /**
     * 获取章节 知识点
     */
    public void loadChapters() {
        // The request carries only the chapter id; a new ChapterPresenter is created on every
        // call, including each retry.
        HashMap<String, Object> map = new HashMap<>();
        map.put("n_id", chapterId);
        ChapterPresenter presenter = new ChapterPresenter(this);
        presenter.loadData(returnToken(this),map);
    }

    @Override
    public void initView() {
        // The error panel starts hidden and is shown only by showNetError.
        netLin.setVisibility(View.GONE);
        //  假数据
        final List<String> types = new ArrayList<>();
        types.add("");
        types.add("");
        types.add("");
        questionTypeAdapter = new QuestionTypeAdapter(this, types);
        // Three columns, so the three question-type entries fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setAdapter(questionTypeAdapter);
        // The third entry (index 2) starts highlighted; submit also falls back to practiceType 2
        // when the user never picks a type, matching this default.
        questionTypeAdapter.setSelectedPosition(2);
        questionTypeAdapter.setOnItemListener(new QuestionTypeAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, int viewType, String typesName) {
                // viewType is used as the position in types, so it must be 0, 1 or 2.
                questionTypeAdapter.setSelectedPosition(viewType);
                selectedType = types.get(viewType);
                if (selectedType.equals(""))
                    practiceType = 0;
                else if (selectedType.equals(""))
                    practiceType = 1;
                else if (selectedType.equals(""))
                    practiceType = 2;
            }
        });
    }

    /**
     * 请求失败的时候调用的方法
     */
    public void showNetError(String error) {
        dismissLoading();
        // retry becomes null once the view binding is unbound, so a failure reported after that
        // returns here without touching views.
        if (retry == null) {
            return;
        }
        //获取网络连接状态
        boolean isNetAvilable = NetworkUtils.isNetworkAvailable(this);
        // No connection shows the network image with a retry hint; any other failure shows the
        // load-fail image with both texts cleared.
        if (!isNetAvilable)//无网络
        {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else
        {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("");
            textTwo.setText("");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // Hiding the question panel and submit leaves retry as the only action until data loads.
        linQues.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
    }

    /**
     * 获取网络数据（包括成功数据及失败数据）
     */
    public void onDataLoaded(Object dongtai) {
        dismissLoading();
        // Any other object type is ignored apart from dismissing the loading indicator.
        if (dongtai instanceof ChapterBean) {
            ChapterBean chapterBean = (ChapterBean) dongtai;
            int code = chapterBean.getCode();
            String msg = chapterBean.getMsg();
            if (code == 0) {
                // Guards against a response arriving after the views were unbound.
                if (typeRe == null) {
                    return;
                }
                linQues.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                List<ChapterBean.DataBean> list = chapterBean.getData();
                // Puts the placeholder ahead of the server items; e.g. a first load with 4 items
                // gives a grid of 5 with the placeholder at position 0.
                ChapterBean.DataBean dataBean0 = new ChapterBean.DataBean();
                dataBean0.setName("");
                dataBean0.setS_type_re(-1);
                dataList.add(dataBean0);
                dataList.addAll(list);
                if (dataList != null && dataList.size() > 0) {
                    typeAdapter = new TypeAdapter(this, dataList);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                    typeRe.setLayoutManager(gridLayoutManager);
                    typeRe.setAdapter(typeAdapter);
                }
            } else {
                // On a non-zero code the server message is shown and the grid still gets the
                // placeholder entry.
                ToastUtil.show(this, msg);
                ChapterBean.DataBean dataBean0 = new ChapterBean.DataBean();
                dataBean0.setName("");
                dataBean0.setS_type_re(-1);
                dataList.add(dataBean0);
                typeAdapter = new TypeAdapter(this, dataList);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                typeRe.setLayoutManager(gridLayoutManager);
                typeRe.setAdapter(typeAdapter);
            }
        }
    }


    @OnClick({R.id.im_back, R.id.submit, R.id.retry})
    public void onViewClicked(View view) {
        // ClickGuard throttles all three buttons on top of the debouncing listener set up by the
        // binding.
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry://再次加载数据
                showLoading();
                loadChapters();
                break;
            case R.id.submit:

                List<String> chapters = new ArrayList<>();
                //所选
                if (typeAdapter != null) {
                    // Each selected entry contributes its s_type_re as a string; e.g. selecting
                    // the placeholder and an item with s_type_re 5 gives the list "-1", "5",
                    // joined with commas and wrapped in brackets.
                    List<ChapterBean.DataBean> checkedResources = typeAdapter.getSelectedItems();
                    for (int i = 0; i < checkedResources.size(); i++) {
                        ChapterBean.DataBean resource = checkedResources.get(i);
                        chapters.add("" + resource.getS_type_re());
                    }
                }
                String join = ListUtils.join(chapters, ",");
                join = "[" + join + "]";
                // With no type picked, practiceType is forced to 2.
                if (TextUtils.isEmpty(selectedType)) {
                    selectedType = "";
                    practiceType = 2;
                }
                // s_type carries the bracketed list and n_id the chapter id; the remaining extras
                // are fixed constants. Finishing means Back from DoExActivity does not return
                // here.
                Intent intent = new Intent(this, DoExActivity.class);
                intent.putExtra("s_type", join);
                intent.putExtra("", practiceType);
                intent.putExtra("type", 2);
                intent.putExtra("n_id", chapterId);
                intent.putExtra("t_dotype", 1);
                intent.putExtra("tag", 1);
                intent.putExtra("", 0);
                intent.putExtra("style", 1);
                intent.putExtra("h_type", 4);
                startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
