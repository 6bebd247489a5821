/*
 * Shows a paged list of question sets for the category given by the "type" intent extra (1, 2, 3,
 * 6, 7 or 8), chosen either by exam pid or by question-bank sid saved in PrefsHelper. initView
 * styles the header and empty text for the type. onResume checks the stored is_stu value and
 * either builds the list through setupList or shows a students-only notice with a dial link.
 * loadPage asks SubjectPresenter for data, and the result comes back through onDataLoaded, which
 * appends it via appendItems or falls back to showEmptyState. Type 7 differs throughout: it asks
 * for up to 10000 entries in one request, shows totals in tvStatistics and progressViewCircle, and
 * turns off refresh and load-more.
 */
package com.teltemex.zhixin.activity.subject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import presenter.SubjectPresenter;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ClickGuard;
import app.util.PrefsHelper;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.subject.PreviousPastAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.topic.SubjectListNewBean;
import com.teltemex.zhixin.bean.topic.SubjectListWrongBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 历年真题、章节练习、模拟试卷等
 */
public class PreviousPastActivity extends BaseActivity {

  /**
   * Category code from the intent extra; it is compared as a string everywhere and also sent to
   * the server as the integer type_id.
   */
  public String type;
  /**
   * Both are read from PrefsHelper in initData and parsed with Integer.valueOf when a page is
   * requested, so a missing or non-numeric value fails there with NumberFormatException.
   */
  public String sid;
  public String pid;

  @BindView(R.id.rv_question_bank)
  RecyclerView dataQuestionBank;
  @BindView(R.id.imgNet)
  ImageView imgNet;
  @BindView(R.id.textOne)
  TextView textOne;
  @BindView(R.id.textTwo)
  TextView textTwo;
  @BindView(R.id.retry)
  TextView retry;
  @BindView(R.id.netLin)
  LinearLayout netLin;

  @BindView(R.id.foot)
  // 上拉加载
  ClassicsFooter foot;

  @BindView(R.id.img_back)
  ImageView imBack;

  @BindView(R.id.iv_pp_top)
  ImageView iv_pp_top;

  @BindView(R.id.iv_zhen)
  ImageView iv_zhen;
  /**
   * items is the list shared with the adapter; appendItems adds each page to it and refresh clears
   * it.
   */
  public PreviousPastAdapter adapter;
  public List<SubjectListNewBean.DataItemBean> items;

  public SubjectPresenter presenter;

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  public int page = 1;

  @Override
  public int getActivityLayoutId() {
    setSingleScreen(true);
    return R.layout.activity_previous_past;
  }

  @Override
  public void initData() {
    sid = PrefsHelper.getInstance(this).getString(Constants.tiSelectSid);
    pid = PrefsHelper.getInstance(this).getString(Constants.indexHomePid);


    // initiate presenter
    presenter =  new SubjectPresenter(this);
  }

  /**
   * Set once the first result reaches onDataLoaded; the delayed check in onResume reads it to
   * decide whether a loading indicator is still needed.
   */
  public boolean loaded;
  @SuppressLint("ResourceAsColor")
  public void showPurchaseHint() {
    // The prefix before Constants.PHONE is eight characters, so the spans from index 8 to the end
    // cover exactly the number.
    String s = "若需购买，请联系" + Constants.PHONE;
    SpannableStringBuilder style = new SpannableStringBuilder(s);
    style.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 8, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod lets the ClickableSpan receive taps; without it the DialSpan would be
    // drawn but never fire.
    textTwo.setMovementMethod(LinkMovementMethod.getInstance());
    DialSpan dialSpan = new DialSpan();
    style.setSpan(dialSpan, 8, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    textTwo.setText(style);
    textTwo.setHighlightColor(ContextCompat.getColor(PreviousPastActivity.this, R.color.transparent));
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void initView() {
    // Every branch here and later calls type.equals, so the extra must be present.
    type = getIntent().getStringExtra("type");

    imgNet.setBackgroundResource(R.mipmap.icon_empty_dowithoutdata);
    textTwo.setVisibility(View.GONE);

    // Each known type picks its own header images and empty-state text; any other value keeps the
    // layout defaults. Only type 7 reveals the wrong-question statistics row.
    if (type.equals("1")) {
      iv_pp_top.setImageResource(R.mipmap.run);
      iv_zhen.setImageResource(R.mipmap.jianzj);
      textOne.setText("暂时没有历年真题");
    } else if (type.equals("2")) {
      iv_pp_top.setImageResource(R.mipmap.img_ppp);
      iv_zhen.setImageResource(R.mipmap.eeee);
      textOne.setText("暂无章节练习了");
    } else if (type.equals("3")) {
      iv_pp_top.setImageResource(R.mipmap.mock);
      iv_zhen.setImageResource(R.mipmap.cccc);
      textOne.setText("暂时没有模拟试卷");
    } else if (type.equals("6")) {
      iv_pp_top.setImageResource(R.mipmap.muk);
      iv_zhen.setImageResource(R.mipmap.dddd);
      textOne.setText("暂时没有月考试题");
    } else if (type.equals("7")) {
      iv_pp_top.setImageResource(R.mipmap.zhang);
      iv_zhen.setImageResource(R.mipmap.aaaa);
      textOne.setText("暂时没有高频错题试题");
      ll_height_wrong_statistics.setVisibility(View.VISIBLE);
    } else if (type.equals("8")) {
      iv_pp_top.setImageResource(R.mipmap.none);
      iv_zhen.setImageResource(R.mipmap.bbbb);
      textOne.setText("暂时没有高频考点试题");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    dismissLoading();
  }

  @Override
  public void onResume() {
    super.onResume();

    // The loading indicator appears only if no result has arrived within 500 ms, which avoids a
    // flash for fast responses.
    new Handler().postDelayed(
        new Runnable() {
          @Override
          public void run() {
            if (!loaded) {
              showLoading1(getWindow().getDecorView());
            }
          }
        }, 500);

    String is_stu = PrefsHelper.getInstance(PreviousPastActivity.this).getString(Constants.is_stu);
    // The list loads only when is_stu is non-empty and not "2"; an empty value or "2" shows the
    // students-only message with the purchase hint instead. Since this runs on every resume,
    // returning to the screen rebuilds the list from page 1.
    if (!TextUtils.isEmpty(is_stu) && !is_stu.equals("2")) {
      setupList();

    } else {
      netLin.setVisibility(View.VISIBLE);
      textTwo.setVisibility(View.VISIBLE);
      imgNet.setBackground(getResources().getDrawable(R.mipmap.norep));
      textOne.setText("题库仅对学员开放");
      showPurchaseHint();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  public final void setupList() {
    items = new ArrayList<>();
    page = 1;
    // Loading is requested before the adapter is created; appendItems uses the adapter, so the
    // result must arrive after this method finishes.
    loadPage(1);
    adapter = new PreviousPastAdapter(items, this, type);

    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
    dataQuestionBank.setAdapter(adapter);
    adapter.setOnItemClickListener(new PreviousPastAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Chapter practice opens ChapterPracticeActivity with tq_id parsed to an int. Every other
        // type opens PaperIntroduceActivity with the item's id, its n_type, a label derived from
        // type and the item name, but only when ClickGuard.check() returns true.
        if (type.equals("2")) {
          //章节练习
          int n_id = Integer.parseInt(items.get(position).getTq_id());
          String n_name = items.get(position).getName();
          Intent intent = new Intent(PreviousPastActivity.this, ChapterPracticeActivity.class);
          intent.putExtra("n_id", n_id);
          intent.putExtra("n_name", n_name);
          startActivity(intent);

        } else {
          if (ClickGuard.check()) {
            int n_id = items.get(position).getId();
            int nType = items.get(position).getN_type();
            String title = items.get(position).getName();

            Intent intent = new Intent(PreviousPastActivity.this, PaperIntroduceActivity.class);
            intent.putExtra("n_id", n_id);
            intent.putExtra("type", nType);
            // The label follows the same type codes as initView, e.g. type "3" gives "模拟试卷"; an
            // unlisted type yields an empty string.
            intent.putExtra("typename",
                    type.equals("1") ? "历年真题" :
                            type.equals("3") ? "模拟试卷" :
                                    type.equals("6") ? "月考" :
                                            type.equals("7") ? "高频错题" :
                                                    type.equals("8") ? "高频考点" :
                                                            "");
            intent.putExtra("name", title);

            startActivity(intent);
          }
        }
      }
    });

    // Types other than 7 page ten at a time, so pull-to-refresh resets to page 1 and clears the
    // list, and load-more requests the current page counter. Type 7 gets everything in one
    // request, so both gestures are disabled.
    if(!type.equals("7")) {
      refreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
          page = 1;
          items.clear();
          adapter.notifyDataSetChanged();
          loadPage(page);
        }
      });
      refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
          loadPage(page);
        }
      });
      // REFRESH_FOOTER_NOTHING is a static field, so this text applies to every ClassicsFooter in
      // the app, not just this screen's.
      ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
      refreshLayout.setEnableAutoLoadMore(true);
    }else{
      refreshLayout.setEnableRefresh(false);
      refreshLayout.setEnableAutoLoadMore(false);
      refreshLayout.setEnableLoadMore(false);
    }

  }


  @OnClick({R.id.img_back, R.id.retry})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.retry:
        page = 1;
        loadPage(page);
        break;
    }
  }

  @BindView(R.id.progressViewCircle)
  TextView progressViewCircle;

  @BindView(R.id.tvStatistics)
  TextView tvStatistics;

  @BindView(R.id.ll_height_wrong_statistics)
  LinearLayout ll_height_wrong_statistics;

  /**
   * The page argument is ignored for type 7, which always asks for page 1 with a limit of 10000.
   * Type 1 filters by pid and the others by sid, and all of them send type_id as the type parsed
   * to an integer.
   */
  public void loadPage(int page) {
    if(type.equals("7")) {
      //高频错题获取用户后台数据
      Map<String, Object> map = new HashMap<>();
      map.put("sid", Integer.valueOf(PrefsHelper.getInstance(this).getString(Constants.tiSelectSid)));
      map.put("page", 1);
      map.put("limit", 10000);

      presenter.loadWrongList(returnToken(PreviousPastActivity.this), map);

    }else{
      Map<String, Object> map = new HashMap<>();

      // 如果是历年真题按考试管理 其他全部按题库管理分类
      if (type.equals("1")) {
        map.put("pid", Integer.valueOf(pid));
      } else {
        map.put("sid", Integer.valueOf(sid));
      }

      map.put("page", page);
      map.put("limit", 10);
      map.put("type_id", Integer.valueOf(type));

      presenter.loadList(returnToken(PreviousPastActivity.this), map);
    }
  }

  /**
   * Receives either response bean; the instanceof checks route SubjectListWrongBean to the type-7
   * path and SubjectListNewBean to the paged path. A response with a non-zero code, null data or
   * an empty list is treated as empty.
   */
  public void onDataLoaded(Object result) {
    loaded = true;
    dismissLoading1();

    if(result instanceof SubjectListWrongBean){
      SubjectListWrongBean resultBean = (SubjectListWrongBean) result;

      SubjectListWrongBean.DataBean data = resultBean.getData();
      if (resultBean.getCode() == 0 && data!=null && data.getList()!=null && data.getList().size()>0) {
        tvStatistics.setText("累计消灭："+data.getDead());
        // The remaining count is total minus dead, e.g. total 40 and dead 12 show "剩余错题：28".
        progressViewCircle.setText("剩余错题："+ (data.getTotal()-data.getDead()));
        // 15 is passed as the limit count, but appendItems skips the load-more check for type 7,
        // so the value has no effect there.
        appendItems(15, data.getList());
      }else{
        showEmptyState();
      }
    }else if (result instanceof SubjectListNewBean) {
      // Both the refresh and load-more animations are ended before the body is inspected, so they
      // stop even when the response is empty.
      refreshLayout.finishLoadMore(true);
      refreshLayout.finishRefresh();
      SubjectListNewBean resultBean = (SubjectListNewBean) result;
      if (resultBean.getCode() == 0 && resultBean.getData()!=null && resultBean.getData().getList()!=null && resultBean.getData().getList().size() > 0) {
        appendItems(resultBean.getData().getLimit_count(), resultBean.getData().getList());
      } else {
        showEmptyState();
      }
    }
  }

  /**
   * Appends a non-empty page and advances page. Load-more stays enabled while limit_count exceeds
   * the number of items held. With limit_count 25 and pages of 10, after two pages 25 > 20 keeps
   * it on; after the third, 25 > 25 is false, so the footer shows no more data.
   */
  public final void appendItems(int limit_count, List<SubjectListNewBean.DataItemBean> list) {
    if(list!=null && list.size()>0){
      netLin.setVisibility(View.GONE);
      page++;
      items.addAll(list);
      adapter.setItems(items);
      adapter.notifyDataSetChanged();

      if(!type.equals("7")) {
        if (limit_count > items.size()) {
          refreshLayout.setEnableLoadMore(true);
        } else {
          refreshLayout.setEnableLoadMore(false);
          refreshLayout.finishLoadMoreWithNoMoreData();
        }
      }
    }else{
      showEmptyState();
    }
  }

  /**
   * With nothing loaded it shows the empty panel and hides retry and the purchase text. If earlier
   * pages exist, an empty later page only hides the panel and keeps the list.
   */
  public final void showEmptyState() {
    if(items.size() == 0){
      dismissLoading();
      imgNet.setBackgroundResource(R.mipmap.icon_empty_dowithoutdata);
      textTwo.setVisibility(View.GONE);
      retry.setVisibility(View.GONE);
      netLin.setVisibility(View.VISIBLE);

      if(adapter!=null)
        adapter.notifyDataSetChanged();
    }else{
      netLin.setVisibility(View.GONE);

      if(adapter!=null)
        adapter.notifyDataSetChanged();
    }
  }

  /**
   * Opens the dialer with Constants.PHONE prefilled via ACTION_DIAL, which needs no call
   * permission.
   */
  public class DialSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
      Intent dialIntent = new Intent();
      dialIntent.setAction(Intent.ACTION_DIAL);
      Uri data = Uri.parse("tel:" + Constants.PHONE);
      dialIntent.setData(data);
      startActivity(dialIntent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {

    }
  }
}
