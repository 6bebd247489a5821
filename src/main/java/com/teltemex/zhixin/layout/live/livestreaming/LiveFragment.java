/*
 * Shows a paged list of live-stream entries grouped by a year string, and runs an
 * agreement-signing flow for the logged-in user. getData asks basePresenter for one page; onScuess
 * merges each list reply into endList, regroups it by DateUtil.getYear and hands the groups to
 * CmLiveAdapter. For students, onResume calls getDatas; a CmLoginBean reply stores the first
 * agreement entry and calls InspectContract. That check opens the consent dialog, whose button
 * chains fadada, findPersonCertInfo and getCheckCard through shared fields (agreeId, billNos,
 * person_name, id_card), the static isSeePerson and SharedPreferences keys.
 */
package com.teltemex.zhixin.layout.live.livestreaming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.live.CmLiveAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.cmbean.CmLoginBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamListBean;
import com.teltemex.zhixin.layout.AgreementActivity;
import com.teltemex.zhixin.layout.WebViewActivity;
import com.teltemex.zhixin.presenter.live.NewLivePresenter;
import com.teltemex.zhixin.presenter.main.UserPresenter;
import com.teltemex.zhixin.util.DateUtil;
import com.teltemex.zhixin.util.GsonUtil;
import com.teltemex.zhixin.util.NetTwoUtil;
import com.teltemex.zhixin.util.NetUtil;
import com.teltemex.zhixin.util.OSUtil;
import com.teltemex.zhixin.util.OtherUtils;
import com.teltemex.zhixin.util.ScreenListenerUtils;
import com.teltemex.zhixin.util.SharedPreferencesUtil;
import com.teltemex.zhixin.util.SortListUtil;
import com.teltemex.zhixin.util.ToastUtil;
import com.teltemex.zhixin.util.fadada.FaddApi;
import com.teltemex.zhixin.util.fadada.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements IView, so presenter results come back through onScuess, which branches on the bean
 * type, and failures come back through onFaile.
 */
public class LiveFragment extends BaseFragment<NewLivePresenter> implements IView {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    /**
     * Rebuilt on every successful list reply, with one entry per item in endList that holds only
     * its year string, before duplicates are removed.
     */
    private List<CmLiveStreamListBean> listBeans;
    private UserPresenter userPresenter;

    private int type=1;
    /**
     * 1-based page number sent by getData. Reset to 1 on refresh, on becoming visible and in
     * initData, and raised by one on load-more; a reply while it is 1 replaces endList instead of
     * adding to it.
     */
    private int page=1;

    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;

    /**
     * Items gathered across all pages loaded so far; created in initData and regrouped from
     * scratch after each page arrives.
     */
    private List<CmLiveStreamBean.DataBean.ListBean> endList;
    private String mParam1;
    private String mParam2;
    /**
     * Recreated whenever page 1 arrives; later pages only pass it the new grouping through
     * setData.
     */
    private CmLiveAdapter ZXLiveAdapter;
    private PopupWindow popupWindow;
    private TextView disagreeBtn;
    private TextView text;

    private EditText edname;
    private EditText edIdCard;
    /**
     * Set by the TextWatcher from listener; btn is enabled only while both this and hasIdCard are
     * true.
     */
    private boolean hasName;
    private boolean hasIdCard;

    private RelativeLayout pop_naneRl;
    private RelativeLayout pop_pswdRl;
    private RelativeLayout pop_succeed_rl;
    private RelativeLayout pop_fall_rl;
    private ImageView eliminateImg;
    private ImageView sfEliminateImg;
    /**
     * The bottom signing-form dialog; getPopRatifyAnAccord replaces it with a new dialog on every
     * call.
     */
    private AlertDialog alertDialogs;
    private Button btn;
    private ImageView imgBtn;
    private InputMethodManager imm;
    private Button consentBtn;
    private TextView tv_reminder;
    /**
     * Consent dialog. getPopAgreement creates it only while this is null, and the CmLoginBean
     * branch sets it back to null so the next getPopAgreement builds a fresh one.
     */
    private AlertDialog agreedialog;
    private ProgressBar loadingText;
    /**
     * Taken from the first entry of agree_id_app_list in the CmLoginBean reply; sent with
     * InspectContract, Extsign, AgreeMent, getCheckCard and AgreementActivity.
     */
    private int agreeId;
    private String billNos;
    private String person_name;
    private String id_card;
    /**
     * Taken from the same first agreement entry; the consent button compares it with 3 to decide
     * whether to show the fail panel.
     */
    private int agr_cou;
    /**
     * Static, so one value is shared by every instance. onActivityResult sets it to true when the
     * verification page returns 1, and a successful AgreeMent update sets it back to false; the
     * consent button reads it to choose between findPersonCertInfo and fadada.
     */
    public static boolean isSeePerson=false;
    /**
     * Either 1 or 2 selects which agreement title getPopAgreement shows; any other value leaves
     * the dialog text as inflated.
     */
    private int agree_type;
    /**
     * Header map replaced by every getData call, carrying only the stored token as Authorization.
     */
    private Map<String,Object> headmap;
    private int agreeIndex;
    private TextView login_dialog_btext;

    /**
     * Stores both values in the arguments Bundle, which Android restores when it recreates the
     * fragment; onCreate reads them back.
     */
    public static LiveFragment newInstance(String param1, String param2) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onResume() {
        super.onResume();
        // equals is called on the stored value itself, so getSP must return a non-null string for
        // this key.
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
       if(is_stu.equals("1")){
           // User info is fetched only while the screen is on, so a resume while the screen is off
           // does not start the contract check again.
           if (isLight()){
               getDatas();
           }

           String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
           HashMap<String, Object> headerMap = new HashMap<>();
           headerMap.put("Authorization", token);
           // Repeats the outer test, so estAdd is sent on every student resume whether or not the
           // screen is on.
           if (is_stu.equals("1")){
               basePresenter.estAdd(headerMap);
           }
       }
    }

    /** 判断屏幕是否点亮 */
    public boolean isLight() {
        // isScreenOn reports whether the device is in an interactive state; the result is only
        // logged and returned.
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        boolean isLight = pm.isScreenOn();
        Log.e("协议", "isLight: "+isLight );
        return isLight;


    }



    /**
     * Android needs a public no-argument constructor to recreate the fragment; values are passed
     * through newInstance instead.
     */
    public LiveFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance, and both fields then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }



    @Override
    protected void initView(View parentView) {
        // The network-error panel starts hidden; onFaile and loadFail make it visible and the list
        // area hides.
        netLin.setVisibility(View.GONE);
    }
    /**
     * 获取用户信息
     */
    public void getDatas(){
        // Sends the login token as Authorization plus term_type (3 on a tablet, 4 on a phone, as
        // OSUtil.isPad decides) and is_agree_sign 1. The reply is handled by the CmLoginBean
        // branch of onScuess.
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", token);
        Map<String,Object> map = new HashMap<>();
        if (OSUtil.isPad(getContext())) {
            map.put("term_type",3);////终端类型  4-手机  3-平板
        } else {
            map.put("term_type",4);////终端类型  4-手机  3-平板
        }
        map.put("is_agree_sign",1);


        // userPresenter must already exist; initData and setUserVisibleHint create it when it is
        // null.
        userPresenter.stuInfo(headerMap,map);
    }

    /**
     * Switches the signing form to its success panel and turns btn into a reload that calls
     * getDatas, which leads back to the contract check. Unlike AgreeFail it does not build the
     * form first, so getPopRatifyAnAccord must have run.
     */
    public void Agreesuccess() {
                        pop_naneRl.setVisibility(View.GONE);
                        pop_pswdRl.setVisibility(View.GONE);
                        pop_succeed_rl.setVisibility(View.VISIBLE);
                        pop_fall_rl.setVisibility(View.GONE);
                        btn.setText("立刻学习");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               getDatas();
                            }
                        });
                        // An empty listener still makes the panel clickable, so taps on it are
                        // consumed by the panel.
                        pop_succeed_rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
      // The TextWatcher may have disabled btn with the grey drawable, so it is turned back on with
      // the active background.
      btn.setEnabled(true);
      btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));

    }

    /**
     * Switches the form to the fail panel and turns the button into a dialer for Constants.PHONE.
     * Builds the form through getPopRatifyAnAccord first if it has not been built yet.
     */
    public void AgreeFail() {
                        if (pop_fall_rl == null) {
                            getPopRatifyAnAccord();
                        }
                        // Only the fail panel stays visible, so the four panels built by
                        // getPopRatifyAnAccord never overlap.
                        pop_succeed_rl.setVisibility(View.GONE);
                        pop_naneRl.setVisibility(View.GONE);
                        pop_pswdRl.setVisibility(View.GONE);
                        pop_fall_rl.setVisibility(View.VISIBLE);
                        btn.setText("拨打电话");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DIAL);//android.intent.action.DIAL
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                                startActivity(intent);
                            }
                        });
  btn.setEnabled(true);
  btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }

    /**
     * Requests page page with a page size of "10", which matches the size check in onScuess that
     * detects the last page.
     */
    public void getData() {
      headmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization",token);
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("count","10");
        basePresenter.update(headmap,map);
        Log.e("协议", "getData: ====---、、"+basePresenter.toString());
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible the list reloads from page 1. setNoMoreData(false)
        // turns load-more back on after an earlier short page had switched it off; the layout is
        // null if the view has not been bound yet.
        if (isVisibleToUser) {
            if (basePresenter!=null){
                basePresenter  = new NewLivePresenter(this);
            }
            if (userPresenter==null){
                userPresenter  = new UserPresenter(this);
            }
            page = 1;
        getData();
            if (courseRecordRefreshLayout!=null){
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    protected void initData() {
        // The loading indicator is closed by onScuess or onFaile when the first reply arrives.
        showLoading();
        page = 1;
        endList = new ArrayList<>();
        if (basePresenter!=null){
            basePresenter  = new NewLivePresenter(this);
        }
        if (userPresenter==null){
            userPresenter  = new UserPresenter(this);
        }
      // Loads at once only inside LiveListActivity; in other hosts the first request comes from
      // setUserVisibleHint.
      if(getActivity() instanceof LiveListActivity){
          getData();
      }


   // Assigns a static field, so this text applies to every ClassicsFooter in the process, not just
   // this one.
   ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多数据
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                //刷新延时事件
                courseRecordRecyclerView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        //请求接口刷新数据
                        page = 1;
                        if (endList!=null&&endList.size()>0){
                            endList.clear();
                            if (ZXLiveAdapter!=null){
                                ZXLiveAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (courseRecordRefreshLayout!=null){
                            courseRecordRefreshLayout.finishRefresh();
                        }

                    }
                }, 2000);
            }
        });
        // Retry on the error panel shows the loading indicator again and asks for the current page
        // number unchanged.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
              getData();
            }
        });
    }
    /**
     * The fixed prefix is 24 characters long, so the span from 24 to text.length() covers exactly
     * Constants.PHONE. That part gets the blue color and the dialer click from TextClick.
     */
    public void settextSpnn(){
        String text="您还未购买课程，先看看公开课吧！若需购买，请联系"+Constants.PHONE;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new TextClick(), 24, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(spannableString);
        // A white highlight hides the colored background Android would otherwise draw while the
        // link is pressed.
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if(data instanceof CmLiveStreamBean){
            CmLiveStreamBean bean = (CmLiveStreamBean) data;
            int errs = bean.getErr();
            if (errs == 0){
                listBeans = new ArrayList<>();
                CmLiveStreamBean.DataBean data1 = bean.getData();
                if (data1 !=null){
                    List<CmLiveStreamBean.DataBean.ListBean> list = data1.getList();
                    if (list!=null){
                        // A page with fewer than 10 items is the last one, so load-more is
                        // switched off. For example, page 3 returning 4 items ends paging; page 1
                        // returning 4 items also clears endList before they are added.
                        if (list.size()<10){
                            if (endList!=null&&page==1){
                                endList.clear();
                            }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                        // The page has items, so the list replaces the empty and error panels and
                        // the new items are appended to endList.
                        if (list.size()>0){
                            if (endList!=null&&page==1){
                                endList.clear();
                            }
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list);
                            // Walks all of endList, not only the new page, so the grouping always
                            // covers every loaded item.
                            for (int i = 0 ; i<endList.size();i++){
                                CmLiveStreamListBean cm = new CmLiveStreamListBean();
                                cm.setTime(DateUtil.getYear(endList.get(i).getLive_lat()));
                                listBeans.add(cm);
                            }
                            // HashSet.add returns false for a year already seen, so only the first
                            // entry per year is kept in its original order. For example, years
                            // [2023, 2023, 2022] give newList [2023, 2022].
                            Set<String> strings = new HashSet<String>();
                            List<CmLiveStreamListBean> newList = new ArrayList<CmLiveStreamListBean>();
                            for (CmLiveStreamListBean flb: listBeans) {
                                // 按时间去重，每个时间只保留一项
                                if (strings.add(flb.getTime())) {
                                    newList.add(flb);
                                }
                            }
                            // For each remaining year, every endList item with the same
                            // DateUtil.getYear value goes into one list. setList is called again
                            // as the list grows, so each group ends holding all its matches.
                            for (int i = 0 ; i< newList.size();i++){
                                String time = newList.get(i).getTime();
                                CmLiveStreamListBean cmLiveStreamListBean = newList.get(i);
                                List<CmLiveStreamBean.DataBean.ListBean> bean1 = new ArrayList<>();
                                for (int j = 0 ; j<endList.size();j++){
                                    String year = DateUtil.getYear(endList.get(j).getLive_lat());
                                    CmLiveStreamBean.DataBean.ListBean listBean = endList.get(j);
                                    if (time.equals(year)){
                                        bean1.add(listBean);
                                        cmLiveStreamListBean.setList(bean1);
                                    }
                                }
                            }
                            // Ordering of the groups is left to SortListUtil, keyed on the "time"
                            // property.
                            List<CmLiveStreamListBean> sort = SortListUtil.sort(newList, "time");
                            // Page 1 (or no adapter yet) builds a new adapter and layout manager,
                            // so a refresh starts clean; later pages keep the adapter and replace
                            // its data.
                            if (ZXLiveAdapter==null||page ==1){
                                ZXLiveAdapter = new CmLiveAdapter(sort,getContext(),getActivity());
                                courseRecordRecyclerView.setLayoutManager( new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(ZXLiveAdapter);

                            }else {
                                if (ZXLiveAdapter!=null){
                                    ZXLiveAdapter.setData(sort);
                                }
                            }
                        }else if (endList.size()<=0){
                            Log.e("协议", "onScuess: aaaaaaa");
                            noData();
                        }

                    }else {
                        Log.e("协议", "onScuess: bbbbbbb");
                        noData();
                    }
                }else {
                    Log.e("协议", "onScuess: cccccccc");
                    noData();
                }
            }else {
                Log.e("协议", "onScuess: ddddddddd");
            loadFail();
            }
        }else if (data instanceof RegistBean){
            // err 0 passes the returned data string to UploadDocs; the returned ContractId then
            // goes to Extsign with agreeId and billNos. When Extsign returns code 0, its data is
            // opened as a URL in WebViewActivity with type 2 and request code 3003.
            RegistBean bean = (RegistBean) data;
            int err = bean.getErr();
            String msgs = bean.getMsg();
            String data12 = bean.getData();
            Log.e("tag", "onScuess: "+data12+"==="+msgs+"==="+err);
            if (err==0){
                FaddApi.UploadDocs(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showText(getContext(),"合同上传失败，请重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Any parse error in the upload reply closes the loading dialog and shows
                        // a retry toast instead of continuing to Extsign.
                        try {
                            int code = JSON.parseObject(response).getIntValue("code");
                            if (code == 0){
                                String data = JSON.parseObject(response).getString("data");
                                String contractId = JSON.parseObject(data).getString("ContractId");
                                FaddApi.Extsign(contractId, agreeId,billNos, new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Log.e("tag", "onError: "+e.getMessage());

                                    }
                                    @Override
                                    public void onResponse(String response) {
                                        Log.e("tag", "onResponse:合同上传 "+response );

                                        int pdfCode = JSON.parseObject(response).getIntValue("code");
                                        if (pdfCode == 0) {
                                            String data = JSON.parseObject(response).getString("data");
                                            Log.e("tag", "onResponse: "+data);
                                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                                            intent.putExtra("type", 2);
                                            intent.putExtra("url", data);
                                            startActivityForResult(intent, 3003);
                                        }
                                    }
                                });

                            }
                        }catch (Exception e){
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtil.showText(getContext(),"合同上传失败，请重试");
                        }


                    }
                },data12);

            }else if (err ==3){
                ToastUtil.showText(getContext(),msgs);
                AgreeFail();
            }else if (err ==4){
                if (alertDialogs!=null){
                    alertDialogs.dismiss();
                }
                if (agreedialog!=null){
                    agreedialog.dismiss();
                }

                 if (imm!=null&&edname!=null){
                     imm.hideSoftInputFromWindow(edname.getWindowToken(),0);//强制隐藏键盘
                 }
            }else {
                ToastUtil.showText(getContext(),msgs);
            }

        }else if(data instanceof CmLoginBean){
            // The user data is saved as JSON under "user_info" in any case; only the first
            // agreement entry is used, and an empty or missing list just closes the dialogs
            // through disMiss.
            CmLoginBean bean=(CmLoginBean) data;
            int err = bean.getErr();
            if (err==0){
                CmLoginBean.DataBean datas = bean.getData();
                if (datas !=null){
                    List<CmLoginBean.DataBean.AgreeIdAppListBean> agreeIdAppList = datas.getAgree_id_app_list();
                    //用户信息
                    String s = GsonUtil.toJsonStr(datas);
                    SharedPreferencesUtil.getInstance(getContext()).putSP("user_info",s);
                    if (agreeIdAppList !=null){
                        if (agreeIdAppList.size()>0){
                            agreeId = agreeIdAppList.get(0).getAgr_id();
                            agr_cou = agreeIdAppList.get(0).getAgr_cou();
                            agree_type = agreeIdAppList.get(0).getType();
                            billNos = agreeIdAppList.get(0).getBill_no();
                            if (imm!=null&&edname!=null){
                                imm.hideSoftInputFromWindow(edname.getWindowToken(),0);//强制隐藏键盘
                            }
                            if (alertDialogs!=null){
                                alertDialogs.dismiss();
                            }
                            if (agreedialog!=null){
                                // Clearing the reference, not only dismissing, makes the next
                                // getPopAgreement create a new consent dialog.
                                agreedialog = null;
                            }


                            // The loading dialog is closed before InspectContract starts its own
                            // network chain.
                            LoadingDialog.cancelDialogForLoading();
                            //检查协议签署情况
                            InspectContract();

                        }else {
                            disMiss();
                        }
                    }else {
                        disMiss();
                    }
                }else {
                    disMiss();
                }
            }
        }
    }


    /**
     * Closes both dialogs and hides the keyboard; each step is skipped when its object does not
     * exist yet.
     */
    public void disMiss(){

        if (alertDialogs!=null){
            alertDialogs.dismiss();
        }
        if (agreedialog!=null){
            agreedialog.dismiss();
        }

        if (imm!=null&&edname!=null){
            imm.hideSoftInputFromWindow(edname.getWindowToken(),0);//强制隐藏键盘
        }
    }
    public void noData(){
        // Both values are read with equals on the stored string, so getSP must return non-null for
        // these keys.
        String showDirect = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.SHOWdirect);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        // Students get one of two fixed messages depending on whether SHOWdirect is "1"; other
        // users get the contact text with the clickable phone number from settextSpnn.
        if(is_stu.equals("1")){
            if (showDirect.equals("1")){
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            }else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播预告哦～");
            }
        }else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();
        }

        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaile(String data) {
        Log.e("协议", "onFaile: "+data );
        dismissLoading();
        if (textOne==null){
            return;
        }
        if (!NetUtil.isNetworkAvailable(getContext())){
            //没网  修改界面
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        }else {
            //加载失败
            //修改界面
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);

    }
    /**
     * Same panel as the failure case in onFaile but always with the load-failed text; the empty
     * panel is not touched here.
     */
    public void loadFail(){
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
       
    }



    public void getPopAgreement() {
        // A new layout is inflated and its views assigned to the fields on every call, while the
        // dialog itself is created only when agreedialog is null.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.course_pop, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(popupView);
        builder.setCancelable(false);
        if (agreedialog==null){
            agreedialog = builder.create();
        }

        loadingText = popupView.findViewById(R.id.loading_progressBar);
        consentBtn = popupView.findViewById(R.id.login_Dialog_consent_btns);
        login_dialog_btext = popupView.findViewById(R.id.login_Dialog_btext);
        disagreeBtn = popupView.findViewById(R.id.login_Dialog_disagree_btn);
        tv_reminder = popupView.findViewById(R.id.tv_reminder);
        View diss_btns = popupView.findViewById(R.id.login_Dialog_dis_btns);
        // Only inside LiveListActivity does the close control finish the host activity. Elsewhere
        // it is hidden, and since the dialog is not cancelable, consent is the only way out.
        if (getActivity() instanceof LiveListActivity){
            diss_btns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });

        }else {
            diss_btns.setVisibility(View.GONE);
        }

        text = popupView.findViewById(R.id.login_Dialog_atexts);

        Log.e("tag", "getPopAgreement: "+agree_type);
        // The text starts with "a", a space and the opening title mark, so index 3 is the first
        // character of the title. For type 1 the title is 8 characters long, giving 3 to 11; for
        // type 2 it is 10 characters, giving 3 to 13. The closing mark stays outside the span.
        if (agree_type == 1){
            SpannableStringBuilder builder1 = new SpannableStringBuilder("a 《星舟书院班型协议》主要用来约定学员与星舟文化集团权利与义务。");
            builder1.setSpan(new ForegroundColorSpan(Color.BLACK),3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            builder1.setSpan(new TextClicks(),3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(builder1);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        }else if (agree_type == 2){
            SpannableStringBuilder builder1 = new SpannableStringBuilder("a 《星舟书院高阶班型协议》主要用来约定学员与星舟文化集团权利与义务。");
            builder1.setSpan(new ForegroundColorSpan(Color.BLACK),3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            builder1.setSpan(new TextClicks(),3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(builder1);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        // A new screen listener is registered on every call; the dialog is dismissed when the
        // screen turns on, turns off or is unlocked.
        new  ScreenListenerUtils(getActivity()).begin(new ScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (agreedialog!=null){
                    agreedialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕打开了");
            }

            @Override
            public void onScreenOff() {
                if (agreedialog!=null){
                    agreedialog.dismiss();
                }

                Log.e("TAG", "onScreenOff: 屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                if (agreedialog!=null){
                    agreedialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 解锁了");
            }
        });
        // The dialog closes and a loading dialog opens before the fast-click check, so a rejected
        // double tap still closes the consent dialog. isSeePerson chooses findPersonCertInfo once
        // personal verification has passed, otherwise fadada starts from account registration.
        consentBtn.setOnClickListener((l) -> {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }
            LoadingDialog.showDialogForLoading(getActivity());
            if (OtherUtils.isFastClicks()) {
                if (isSeePerson) {
                    //同意
                    findPersonCertInfo();
                } else {
                    //签署初始化
                    fadada();
                }
            }
            // From the third attempt on (agr_cou of the first agreement entry) the fail panel is
            // shown. AgreeFail uses the views built by getPopRatifyAnAccord, and builds that form
            // first if it does not exist yet.
            if (agr_cou >= 3) {
                Log.e("TAG", "getPopAgreement: 90909090");
                AgreeFail();
            }
        });

        // The window animation and transparent background are set after show, so they apply to the
        // dialog window of this call.
        if (!agreedialog.isShowing()) {
            agreedialog.show();
        }
        agreedialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        agreedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    //获取token
    public void InspectContract() {
        // Stores the access_token returned by regaccessToken, then asks InspectContract for
        // records of agreeId and billNos. An empty record list or an error while reading that
        // reply reopens the consent dialog through getPopAgreement.
        FaddApi.regaccessToken(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: "+e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    int code = JSON.parseObject(response).getIntValue("code");
                    Log.e("tag", "onResponse: code="+code);
                    if (code == 0){
                        String data = JSON.parseObject(response).getString("data");
                        String accessToken = JSON.parseObject(data).getString("access_token");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("access_token",accessToken);
                        FaddApi.InspectContract(""+agreeId,billNos, new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: "+e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    Log.e("tag", "onResponse: "+response);

                                    int code = JSON.parseObject(response).getIntValue("code");
                                    if (code == 0){
                                        JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                                        if (jsonArray.size()>0){
                                            String billno = null;
                                            String viewed_url = null;
                                            // Each pass overwrites billno and viewed_url, so the
                                            // last record in the array is the one sent to
                                            // AgreeMent.
                                            for (int i = 0 ;i<jsonArray.size();i++){
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                billno = jsonObject.getString("bill_no");
                                                viewed_url = jsonObject.getString("view_pdf_url");
                                            }
                                            Log.e("tag", "onResponse:查询平台有没有签署成功 "+billno+"==="+viewed_url);
                                            FaddApi.AgreeMent(agreeId,billno,viewed_url, new StringCallback() {
                                                @Override
                                                public void onError(Request request, Exception e) {
                                                    LoadingDialog.cancelDialogForLoading();
                                                    ToastUtil.showText(getContext(),"请求失败，请重试");
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        Log.e("tag", "onResponse: "+response);
                                                        int err = JSON.parseObject(String.valueOf(response)).getIntValue("err");
                                                        String msg = JSON.parseObject(String.valueOf(response)).getString("msg");
                                                        // Success needs err 0 and exactly the message
                                                        // "更新成功"; then isSeePerson is cleared and getDatas
                                                        // reloads user info, which runs the agreement check
                                                        // again.
                                                        if (err ==0 && msg.equals("更新成功")){
                                                            if (agreedialog!=null){
                                                                agreedialog.dismiss();
                                                            }
                                                           isSeePerson = false;
                                                            LoadingDialog.cancelDialogForLoading();
                                                            getDatas();
                                                        }
                                                    }catch (Exception e){

                                                    }

                                                }
                                            });
                                        }else {
                                            //尚未签署，弹出协议框
                                            getPopAgreement();
                                        }
                                    }
                                }catch (Exception e){
                                    LoadingDialog.cancelDialogForLoading();
                                    getPopAgreement();
                                }


                            }
                        });
                    }
                }catch (Exception e){

                }
            }
        });


    }
    public void fadada(){

        // Uses the access_token saved by InspectContract; a reply without "code" is dropped
        // silently and parse errors are swallowed.
        FaddApi.regAccount(SharedPreferencesUtil.getInstance(getContext()).getSP("access_token"), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onErroraccess_token: "+e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                try {

                    if (!JSON.parseObject(response).containsKey("code")) {
                        return;
                    }
                    int code = JSON.parseObject(response).getIntValue("code");
                    String message = JSON.parseObject(response).getString("msg");


                    if (code == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String customer_id = JSON.parseObject(data).getString("customer_id");
                        String trans = JSON.parseObject(data).getString("trans");
                        String ver_url = JSON.parseObject(data).getString("ver_url");
                        int start = JSON.parseObject(data).getIntValue("start");
                        // ver_url, transactionNo and customer_id are saved before branching, so
                        // findPersonCertInfo can read ver_url in either branch.
                        SharedPreferencesUtil.getInstance(getContext()).putSP("ver_url", ver_url);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", trans);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("customer_id", customer_id);
                        String transactionNo = SharedPreferencesUtil.getInstance(getContext()).getSP("transactionNo");
                        // start 1 first fetches a verification URL, saves its FaddApi.decode
                        // result as ver_url, then checks the person. start 2 checks at once. Any
                        // other value shows the server message.
                        if (start == 1) {
                            //个人信息认证
                            FaddApi.getAuthPersonurl(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Log.e("tag", "onErrord: "+e.getMessage());

                                }

                                @Override
                                public void onResponse(String response) {
                                    try {
                                        if (!JSON.parseObject(response).containsKey("code")) {
                                            return;
                                        }
                                        int code = JSON.parseObject(response).getIntValue("code");
                                        if (code == 0) {
                                            String data = JSON.parseObject(response).getString("data");
                                            String url = JSON.parseObject(data).getString("url");
                                            String transactionNo = JSON.parseObject(data).getString("transactionNo");
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", transactionNo);
                                            String urls = FaddApi.decode(url);
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("ver_url", urls);
                                            //调用个人认证信息
                                            findPersonCertInfo();
                                        }
                                    }catch (Exception e){

                                    }

                                }
                            });


                        } else if (start == 2) {
                            //直接个人信息查看
                            findPersonCertInfo();

                        }else {
                            ToastUtil.showText(getContext(),message);
                        }

                    }
                }catch (Exception e){

                }

            }
        });

    }

    /**
     * 查看个人实名信息
     */
    public void findPersonCertInfo() {
        // ver_url is read once before the request, so both WebView launches below use the value
        // stored at call time.
        String ver_url = SharedPreferencesUtil.getInstance(getContext()).getSP("ver_url");
        FaddApi.findPersonCertInfo(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: "+e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                try {
                    if (!JSON.parseObject(response).containsKey("code")) {
                        return;
                    }
                    int code = JSON.parseObject(response).getIntValue("code");
                    // code 2 opens ver_url in WebViewActivity (type 1, request 3002). code 0
                    // stores person_name and id_card for getCheckCard, saves transaction_no and
                    // calls ApplyCert. ApplyCert code 0 goes on to getCheckCard; code 5 opens the
                    // same verification page.
                    if (code == 2) {
                        LoadingDialog.cancelDialogForLoading();
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("url", ver_url);
                        startActivityForResult(intent, 3002);
                    } else if (code == 0) {
                        String data = JSON.parseObject(response).getString("data");

                        String transaction_no = JSON.parseObject(data).getString("transaction_no");
                       person_name = JSON.parseObject(data).getString("person_name");
                       id_card = JSON.parseObject(data).getString("id_card");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("transaction_no", transaction_no);
                        FaddApi.ApplyCert(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: "+e.getMessage());

                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("tag", "onResponse: "+response);

                                if (!JSON.parseObject(response).containsKey("code")) {
                                    return;
                                }
                                int code1 = JSON.parseObject(response).getIntValue("code");


                                if (code1 == 0) {
                                 getCheckCard();
                                } else if (code1 == 5) {
                                    LoadingDialog.cancelDialogForLoading();
                                    String msg = JSON.parseObject(response).getString("msg");
                                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("url", ver_url);
                                    startActivityForResult(intent, 3002);
                                }
                            }
                        });

                    }
                }catch (Exception e){

                }

                Log.e("tag", "onResponse: "+response);
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With booleans, & evaluates both sides and gives the same result as &&. A verification
        // result of 1 sets isSeePerson, so the next consent tap skips fadada.
        if (requestCode == 3002 & resultCode == 3001) {
            int personResult = data.getIntExtra("results", 0);
            if (personResult == 1) {
                //个人实名成功
             isSeePerson = true;
            }
        } else if (requestCode == 3003 & resultCode == 3004) {
            data.getIntExtra("results", 0);
        }
    }
    public void getPopRatifyAnAccord() {
        // Builds a new dialog on each call and rebinds btn and the four panels, which Agreesuccess
        // and AgreeFail then show and hide. The name and ID fields are prefilled from person_name
        // and id_card.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.ratify_an_accord_pop, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(popupView);
        builder.setCancelable(false);
        alertDialogs = builder.create();

        btn = popupView.findViewById(R.id.pop_btn);
        imgBtn = popupView.findViewById(R.id.pop_imgBtn);

        eliminateImg = popupView.findViewById(R.id.pop_eliminate_img);
        sfEliminateImg = popupView.findViewById(R.id.pop_sf_eliminate);
        ImageView pop_succeed_img = popupView.findViewById(R.id.pop_succeed_img);
        ImageView pop_fall_img = popupView.findViewById(R.id.pop_fall_img);

        pop_naneRl = popupView.findViewById(R.id.pop_naneRl);
        pop_pswdRl = popupView.findViewById(R.id.pop_pswdRl);
        pop_succeed_rl = popupView.findViewById(R.id.pop_succeed_Rl);
        pop_fall_rl = popupView.findViewById(R.id.pop_fall_Rl);

        TextView pop_fall_text = popupView.findViewById(R.id.pop_fall_text);
        TextView pop_succeed_text = popupView.findViewById(R.id.pop_succeed_text);
        TextView pop_fall_texts = popupView.findViewById(R.id.pop_fall_texts);
        TextView pop_text = popupView.findViewById(R.id.pop_text);
         edname = popupView.findViewById(R.id.pop_name_ed);
         edIdCard = popupView.findViewById(R.id.pop_ed);
        pop_text.setText("签署协议");
         edname.setText(person_name);
         edIdCard.setText(id_card);
        // Focus shows the clear icon for that field and loss of focus hides it; agreedialog must
        // exist here, since dismiss is also called outside the null check.
        edname.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                if (agreedialog!=null) {
                    Log.e("tag", "getPopRatifyAnAccord: s");
                    agreedialog.dismiss();
                }
                eliminateImg.setVisibility(View.VISIBLE);
                agreedialog.dismiss();
            } else {
                eliminateImg.setVisibility(View.GONE);
                agreedialog.dismiss();
            }
        });
        edIdCard.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                if (agreedialog!=null) {
                    agreedialog.dismiss();
                }

                sfEliminateImg.setVisibility(View.VISIBLE);
                agreedialog.dismiss();
            } else {
                sfEliminateImg.setVisibility(View.GONE);
                agreedialog.dismiss();
            }
        });
        // State 1 from NetTwoUtil is treated as no network and only shows a toast; states 0 and 2
        // close the form and reload user info.
        imgBtn.setOnClickListener((l)->{
            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("TAG", "onViewClicked: ==-=-="+netWorkStart);
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                alertDialogs.dismiss();
            getDatas();
            }
            agreedialog.dismiss();
        });
        // "请拨打" is 3 characters, so the span from 3 to 13 starts at the first character of
        // Constants.PHONE and covers 10 characters.
        SpannableStringBuilder builder1 = new SpannableStringBuilder("请拨打"+Constants.PHONE);
        builder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.datablue)),3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pop_fall_text.setMovementMethod(LinkMovementMethod.getInstance());
        builder1.setSpan(new TextClickss(),3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pop_fall_text.setText(builder1);
        pop_fall_text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        btn.setOnClickListener(new View.OnClickListener() {
            // 汉字
            String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";
            // Accepts 15 digits, 18 digits, or 17 digits followed by a digit, X or x. For example
            // "12345678901234567X" matches, while a 16-digit string does not.
            String pswd = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";

            @Override
            public void onClick(View v) {
                int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
                Log.e("TAG", "onViewClicked: ==-=-="+netWorkStart);
                if (netWorkStart == 1) {
                    ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
                }else if(netWorkStart == 0 || netWorkStart == 2){
                    // A name shorter than 2 characters is rejected before the ID format is
                    // checked.
                    if (edname.getText().toString().length() < 2) {
                        Toast.makeText(getActivity(), "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                    } else {
                        Pattern p = Pattern.compile(pswd);
                        Matcher m = p.matcher(edIdCard.getText().toString().trim());
                        if (!m.matches()) {
                            Toast.makeText(getActivity(), "请输入18位或15位身份证号", Toast.LENGTH_SHORT).show();
                        } else {
                            // The ID number is trimmed before being stored, the name is stored as
                            // typed; getCheckCard sends both.
                            person_name = edname.getText().toString();
                            id_card = edIdCard.getText().toString().trim();
                            getCheckCard();
                        }
                    }
                }
            }
        });




        // Window gravity, padding and full-width layout are set only when the dialog is not
        // showing yet, anchoring it to the bottom edge.
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
            Window window = alertDialogs.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.pop_shop_anim);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);
            alertDialogs.getWindow().setBackgroundDrawable(null);
        }
        alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    //    检测校验
    public void getCheckCard() {
        // Sends the name and ID number stored by findPersonCertInfo or typed in the signing form
        // together with agreeId, with
        // the login token as the Authorization header.
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        // Header map carries the token; the body map carries name, id_card and agr_id taken from
        // the shared fields.
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("name", person_name);
        map1.put("id_card", id_card);
        map1.put("agr_id", agreeId);
        basePresenter.checkCard(map, map1);
    }
    /**
     * Dims the host window by setting its alpha, 0.0 fully transparent to 1.0 opaque, with
     * FLAG_DIM_BEHIND added.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * Returns a watcher bound to one of the two form fields; it updates hasName or hasIdCard and
     * the clear icon, then enables btn only when both fields are non-empty.
     */
    private TextWatcher listener(final View view) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (view == edname) {
                    hasName = editable.length() > 0;
                    String replace = edname.getText().toString();
                    // Removes every character that is not in the CJK range, a Latin letter, a
                    // middle dot, a period or a bullet; for example "张3三" becomes "张三". setText
                    // fires this watcher again, but the second pass finds nothing to remove and
                    // stops.
                    String replaceAll = Pattern.compile("[^·\\u4E00-\\u9FA5A-Za-z.•]").matcher(replace).replaceAll("");
                    if (!replace.equals(replaceAll)) {
                        edname.setText(replaceAll);
                        edname.setSelection(replaceAll.length());
                    }
                    if (hasName) {
                        eliminateImg.setVisibility(View.VISIBLE);
                        // A new clear listener is attached each time text changes; tapping it
                        // empties the field, which runs the watcher again and turns btn off.
                        eliminateImg.setOnClickListener((l) -> {
                            edname.setText("");
                            eliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        eliminateImg.setVisibility(View.GONE);
                    }
                } else if (view == edIdCard) {
                    hasIdCard = editable.length() > 0;
                    String replace = edIdCard.getText().toString();
                    String replaceAll = Pattern.compile("ABCGHDEFIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890").matcher(replace).replaceAll("");
                    if (!replace.equals(replaceAll)) {
                        edIdCard.setText(replaceAll);
                        edIdCard.setSelection(replaceAll.length());
                    }
                    if (hasIdCard) {
                        sfEliminateImg.setVisibility(View.VISIBLE);
                        sfEliminateImg.setOnClickListener((l) -> {
                            edIdCard.setText("");
                            sfEliminateImg.setVisibility(View.GONE);
                        });

                    } else {
                        sfEliminateImg.setVisibility(View.GONE);
                    }
                }

                    // btn switches between the active and grey drawables together with its enabled
                    // state, so the look always matches whether it can be tapped.
                    if (hasName && hasIdCard) {
                        btn.setEnabled(true);
                        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));

                    } else {
                        btn.setEnabled(false);
                        btn.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                    }

                }
        };
        return textWatcher;
    }

    @Override
    public void onDestroyView() {
        // Only userPresenter is disposed here; basePresenter is not touched by this method.
        super.onDestroyView();
        if (userPresenter!=null){
            userPresenter.unDisposable();
        }
    }

    /**
     * Opens the dialer for Constants.PHONE from the fail-panel text. The empty updateDrawState
     * leaves the paint unchanged, so no underline is drawn and the ForegroundColorSpan color stays
     * visible.
     */
    private class TextClickss extends ClickableSpan {
        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);//android.intent.action.DIAL
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {//默认会加个下划线
        }
    }

    /**
     * Closes both dialogs and opens AgreementActivity with agreeId and agree_type, but only when
     * NetTwoUtil reports state 0 or 2; state 1 shows a no-network toast.
     */
    private class  TextClicks extends ClickableSpan {
        @Override
        public void onClick(@NonNull View view) {
            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("协议", "onViewClicked: ==-=-=" + netWorkStart);
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                Log.e("------->", "点击了");
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                intent.putExtra("agreeId",agreeId);
                intent.putExtra("agree_type",agree_type);
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is set, so the link color comes from the black
            // ForegroundColorSpan rather than the default link color.
            ds.setUnderlineText(true);
        }
    }

    /**
     * Dialer span for the empty-list contact text built by settextSpnn; like TextClickss, it
     * leaves the paint unchanged so no underline is drawn.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);//android.intent.action.DIAL
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {//默认会加个下划线
        }
    }

    @Override
    public int getFragmentLayoutId() {
        // Layout that supplies every view bound with @BindView above.
        return R.layout.fragment_newlive;
    }
}
