/*
 * Playback screen that shows one of two child fragments in rank_main and, for students, runs an
 * agreement-signing flow over the top of it. On resume in PlayBackListActivity, getDatas asks
 * UserPresenter for student info when is_stu is "1" and the screen is on. A CmLoginBean reply
 * stores user_info, copies the first agreement entry into agreeId, agr_cou, agree_type and
 * billNos, and calls InspectContract. InspectContract fetches an access token and looks up signing
 * records, then either stores the signed status and reloads, or shows the consent dialog built by
 * getPopAgreement. Consent leads through fadada or findPersonCertInfo to identity verification in
 * WebViewActivity or to getCheckCard; separately, a RegistBean reply with err 0 uploads the
 * contract and opens its sign URL. The steps share instance fields, the static isSeePerson flag
 * and SharedPreferences keys such as access_token, ver_url and transactionNo.
 */
package com.teltemex.zhixin.layout.live.livestreaming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.cmbean.CmLoginBean;
import com.teltemex.zhixin.layout.AgreementActivity;
import com.teltemex.zhixin.layout.WebViewActivity;
import com.teltemex.zhixin.presenter.live.NewLivePresenter;
import com.teltemex.zhixin.presenter.main.UserPresenter;
import com.teltemex.zhixin.util.ActivityUtils;
import com.teltemex.zhixin.util.GsonUtil;
import com.teltemex.zhixin.util.NetTwoUtil;
import com.teltemex.zhixin.util.OSUtil;
import com.teltemex.zhixin.util.OtherUtils;
import com.teltemex.zhixin.util.ScreenListenerUtils;
import com.teltemex.zhixin.util.SharedPreferencesUtil;
import com.teltemex.zhixin.util.ToastUtil;
import com.teltemex.zhixin.util.fadada.FaddApi;
import com.teltemex.zhixin.util.fadada.LoadingDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回放页
 */
public class PlaybackFragment extends BaseFragment<NewLivePresenter> implements IView {


    /**
     * Id of the first agreement in the student-info reply; sent to InspectContract, Extsign,
     * AgreeMent, checkCard and AgreementActivity.
     */
    private int agreeId;
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * strings or the arguments are lost.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both child fragments are built once with this fragment and passed to
     * addOrShowFragmentToActivity on every tab tap, so the same instances are reused rather than
     * recreated.
     */
    PlaybackTimeFragment ZXPlaybackTimeFragment = new PlaybackTimeFragment();
    PlaybackCourseFragment ZXPlaybackCourseFragment = new PlaybackCourseFragment();
    @BindView(R.id.tv_zhaosheng)
    TextView tvZhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tvXiaozu;
    @BindView(R.id.re_tab)
    LinearLayout reTab;
    private String mParam1;
    private String mParam2;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    /**
     * Consent dialog; getPopAgreement creates it only while this field is null, so whoever needs a
     * fresh dialog must clear it first.
     */
    private AlertDialog agreedialog;
    private ProgressBar loadingText;
    private Button consentBtn;
    private TextView disagreeBtn;
    /**
     * Selects the agreement text in getPopAgreement: 1 and 2 each set a clickable title, and any
     * other value leaves the text view as the layout defines it.
     */
    private int agree_type;
    private TextView text;
    private String billNos;
    /**
     * Static, so its value is shared by every instance of this fragment; when true, consent goes
     * straight to findPersonCertInfo, otherwise to fadada, and it is cleared once the signed
     * status is stored.
     */
    public static boolean isSeePerson;
    private TextView tv_reminder;
    private TextView login_dialog_btext;
    private String person_name;
    private String id_card;
    /**
     * Count taken from the first agreement entry; the consent button calls AgreeFail whenever it
     * is 3 or more.
     */
    private int agr_cou;
    /**
     * Second presenter beside basePresenter; used here only for stuInfo and released in
     * onDestroyView.
     */
    private UserPresenter userPresenter;

    public PlaybackFragment() {

    }

    /**
     * Puts both strings in the arguments Bundle so they survive fragment recreation and are
     * restored in onCreate.
     */
    public static PlaybackFragment newInstance(String param1, String param2) {
        PlaybackFragment fragment = new PlaybackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the no-arg constructor is used directly, which leaves mParam1
        // and mParam2 null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The signing check runs only inside PlayBackListActivity, only for users whose stored
        // is_stu is "1", and only while the screen is on, so a resume with the screen off sends no
        // request.
        if (getActivity() instanceof PlayBackListActivity) {
            if (SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
                if (this.isLight()) {
                    getDatas();
                }
            }

        }

    }

    /**
     * Sends the saved token as the Authorization header; the reply arrives later through this
     * fragment's IView callback onScuess, where a CmLoginBean starts the agreement check.
     */
    public void getDatas() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        // term_type is 3 when OSUtil.isPad reports a tablet and 4 for any other device.
        if (OSUtil.isPad(getContext())) {
            map.put("term_type", 3);

        } else {
            map.put("term_type", 4);
        }
        map.put("is_agree_sign", 1);
        userPresenter.stuInfo(header, map);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Both presenters receive this fragment as their IView, so results of either one arrive in
        // onScuess and failures in onFaile.
        basePresenter = new NewLivePresenter(this);
        userPresenter = new UserPresenter(this);
        // Opens with the time-based child fragment in rank_main; the course fragment is attached
        // only after the tv_xiaozu tab is first tapped.
        ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(),
                ZXPlaybackTimeFragment, R.id.rank_main);

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_new_playback;
    }

    /**
     * Each branch swaps the two tab backgrounds and text colours so the tapped tab uses dataApp
     * and the other use_gray, then shows that tab's fragment in rank_main.
     */
    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhaosheng:
                tvXiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tvZhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tvZhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tvXiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(),
                        ZXPlaybackTimeFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                tvZhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tvXiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tvXiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tvZhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(),
                        ZXPlaybackCourseFragment, R.id.rank_main);
                break;
        }
    }

    @Override
    public void onScuess(Object data) {
        // Results from both presenters land here; the branch is picked by the result's class, and
        // loading is dismissed first in every case.
        dismissLoading();
        if (data instanceof RegistBean) {

            RegistBean registBeans = (RegistBean) data;
            int err = registBeans.getErr();
            String msg = registBeans.getMsg();
            String registData = registBeans.getData();
            Log.e("tag", "onScuess: " + registData + "===" + msg + "===" + err);
            // err 0 uploads the contract built from registData and then requests a sign URL; 3
            // shows msg and calls AgreeFail; 4 only closes the consent dialog; any other code just
            // shows msg.
            if (err == 0) {
                // A transport error, a non-zero code and a parse exception all cancel the loading
                // dialog and show a toast, so the user can tap consent again.
                FaddApi.UploadDocs(new StringCallback() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showText(getContext(), "合同上传失败，请重试");
                    }

                    @Override
                    public void onResponse(String responses) {
                        // ContractId 合同文件ID
                        try {
                            JSONObject contracts = JSON.parseObject(responses);
                            int codes = contracts.getIntValue("code");
                            if (codes == 0) {
                                String data = JSON.parseObject(responses).getString("data");
                                // ContractId sits inside the data string, so the reply is parsed
                                // once for code and again for data and its nested object.
                                String doc_id1 = JSON.parseObject(data).getString("ContractId");
                                //拼装地址
                                FaddApi.Extsign(doc_id1, agreeId, billNos, new StringCallback() {
                                    @Override
                                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                                        Log.e("tag", "onError: " + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String responsedata) {
                                        Log.e("tag", "onResponse:合同上传 " + responsedata);
                                        JSONObject object = JSON.parseObject(responsedata);
                                        int code = object.getIntValue("code");
                                        if (code == 0) {
                                            String data = JSON.parseObject(responsedata).getString("data");
                                            Log.e("tag", "onResponse: " + data);
                                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                                            intent.putExtra("type", 2);
                                            intent.putExtra("url", data);
                                            startActivityForResult(intent, 3003);
                                        }

                                    }
                                });
                            } else {
                                LoadingDialog.cancelDialogForLoading();
                                ToastUtil.showText(getContext(), contracts.getString("msg"));
                            }
                        } catch (Exception ex) {
                            // Catches failures such as a reply missing data or ContractId, where
                            // the nested parse yields null and the next lookup throws.
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtil.showText(getContext(), "合同上传失败，请重试");
                        }
                    }
                }, registData);
            } else if (err == 3) {
                ToastUtil.showText(getContext(), msg);
                AgreeFail();
            } else if (err == 4) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
            } else {
                ToastUtil.showText(getContext(), msg);
            }

        } else if (data instanceof CmLoginBean) {
            CmLoginBean dataBean = (CmLoginBean) data;
            // Only err 0 is acted on; other codes leave any dialog as it is.
            if (dataBean.getErr() == 0) {
                CmLoginBean.DataBean cmLoginBeanData = dataBean.getData();
                if (cmLoginBeanData != null) {
                    List<CmLoginBean.DataBean.AgreeIdAppListBean> agree_id_app_list = cmLoginBeanData.getAgree_id_app_list();
                    // The whole data object is saved as JSON under user_info before the agreement
                    // list is inspected, so the stored profile is refreshed even when no agreement
                    // is pending.
                    String registData = GsonUtil.toJsonStr(cmLoginBeanData);
                    //为用户信息赋值
                    SharedPreferencesUtil.getInstance(getContext()).putSP("user_info", registData);
                    if (agree_id_app_list != null) {
                        // Only the first entry is used: a list of two agreements fills agreeId,
                        // agr_cou, agree_type and billNos from index 0 and ignores index 1.
                        if (agree_id_app_list.size() > 0) {
                            agreeId = agree_id_app_list.get(0).getAgr_id();
                            agr_cou = agree_id_app_list.get(0).getAgr_cou();
                            agree_type = agree_id_app_list.get(0).getType();
                            billNos = agree_id_app_list.get(0).getBill_no();
                            // getPopAgreement inflates a new view on each call; clearing the old
                            // dialog makes it build a new one around that view, instead of reusing
                            // a dialog whose content and buttons belong to an earlier inflate.
                            if (agreedialog != null) {
                                agreedialog = null;
                            }
                            LoadingDialog.cancelDialogForLoading();
                            InspectContract();

                        } else {
                            // A null data object, a null list or an empty list all mean no pending
                            // agreement, so any consent dialog still showing is closed.
                            disMiss();
                        }
                    } else {
                        disMiss();
                    }
                } else {
                    disMiss();
                }
            }

        }
    }

    /**
     * Builds a non-cancelable consent dialog from course_pop, fills the agreement text by
     * agree_type, wires the close, consent and screen-state handlers, then shows it without
     * animation on a transparent window.
     */
    public void getPopAgreement() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.course_pop, null);
        AlertDialog.Builder agreementBuilder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        agreementBuilder.setView(inflate);
        agreementBuilder.setCancelable(false);
        // Skipped when a dialog already exists, in which case that dialog keeps its old content
        // view while the handlers below are attached to widgets of this new inflate.
        if (agreedialog == null)
            agreedialog = agreementBuilder.create();
        //加载条
        loadingText = inflate.findViewById(R.id.loading_progressBar);
        //同意按钮
        consentBtn = inflate.findViewById(R.id.login_Dialog_consent_btns);
        //提示
        login_dialog_btext = inflate.findViewById(R.id.login_Dialog_btext);
        //不同意按钮
        disagreeBtn = inflate.findViewById(R.id.login_Dialog_disagree_btn);
        //剩余时间提示文字
        tv_reminder = inflate.findViewById(R.id.tv_reminder);

        //右上角的隐藏按钮
        View road = inflate.findViewById(R.id.login_Dialog_dis_btns);
        //判断界面
        if (getActivity() instanceof PlayBackListActivity) {
            // Inside PlayBackListActivity the top-right control finishes the whole activity rather
            // than only closing the dialog; in other hosts it is hidden, leaving only the dialog's
            // own buttons.
            road.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            road.setVisibility(View.GONE);
        }


        text = inflate.findViewById(R.id.login_Dialog_atexts);
        Log.e("tag", "getPopAgreement: " + agree_type);
        // Span indices count characters: index 0 is 'a', 1 a space and 2 the opening title
        // bracket, so 3 to 11 covers the eight-character title and ends before the closing bracket
        // at 11.
        if (agree_type == 1) {
            //SpannableStringBuilder为可变长的字符串
            SpannableStringBuilder builder1 = new SpannableStringBuilder("a 《明德课堂班型协议》主要用来约定学员与示例机构权利与义务。");
            builder1.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpan receive taps; the white highlight
            // hides the default press colour.
            text.setMovementMethod(LinkMovementMethod.getInstance());
            builder1.setSpan(new TextClicks(), 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(builder1);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (agree_type == 2) {
            // Same sentence shape as type 1 with a ten-character title, so the span runs from 3 to
            // 13.
            SpannableStringBuilder builder1 = new SpannableStringBuilder("a 《明德课堂高阶班型协议》主要用来约定学员与示例机构权利与义务。");
            builder1.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            builder1.setSpan(new TextClicks(), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(builder1);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        }

        //注册屏幕监听事件
        ScreenListenerUtils screenListenerUtils = new ScreenListenerUtils(getActivity());
        // A screen-on, screen-off or unlock event each dismisses the dialog; it only comes back
        // when getPopAgreement runs again, for example through onResume, the CmLoginBean reply and
        // InspectContract.
        screenListenerUtils.begin(new ScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕打开了");
            }

            @Override
            public void onScreenOff() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 解锁了");
            }
        });

        // The dialog is dismissed and the loading dialog shown before the isFastClicks check, so
        // the certification or signing chain starts only when OtherUtils.isFastClicks returns
        // true.
        consentBtn.setOnClickListener(view -> {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }
            LoadingDialog.showDialogForLoading(getActivity());
            if (OtherUtils.isFastClicks()) {
                if (isSeePerson) {
                    //进入认证程序
                    findPersonCertInfo();
                } else {
                    //直接签约
                    fadada();
                }
            }
            // This check runs whatever isFastClicks returned, so a count of 3 or more reaches
            // AgreeFail on every tap.
            if (agr_cou >= 3) {
                Log.e("TAG", "getPopAgreement: 90909090");
                AgreeFail();
            }
        });

        // show is skipped when the dialog is already visible; the window styling is applied
        // afterwards on the window the shown dialog now has.
        if (!agreedialog.isShowing())
            agreedialog.show();
        agreedialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        agreedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Three steps chained by callbacks: fetch an access token, ask whether agreeId and billNos
     * already have signing records, then either store the signed status or show the consent
     * dialog.
     */
    public void InspectContract() {
        FaddApi.regaccessToken(new StringCallback() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String responses) {
                try {
                    Log.e("tag", "onResponse: " + responses);
                    JSONObject registers = JSON.parseObject(responses);
                    int code = registers.getIntValue("code");
                    if (code == 0) {
                        String data = JSON.parseObject(responses).getString("data");
                        String access_token = JSON.parseObject(data).getString("access_token");
                        //将获取的key设置为公共
                        SharedPreferencesUtil.getInstance(getContext()).putSP("access_token", access_token);
                        FaddApi.InspectContract("" + agreeId, billNos, new StringCallback() {
                            @Override
                            public void onError(com.squareup.okhttp.Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                                ToastUtil.showText(getContext(), "请求失败，请重试");
                            }

                            @Override
                            public void onResponse(String registers) {
                                try {
                                    Log.e("tag", "onResponse: " + registers);
                                    JSONObject affirmContract = JSON.parseObject(registers);
                                    int codes = affirmContract.getIntValue("code");
                                    if (codes == 0) {
                                        String bill_no = null;
                                        String view_pdf_url = null;
                                        JSONArray objects = JSON.parseObject(registers).getJSONArray("data");
                                        // With several records the loop keeps only the last one's
                                        // values: for three records, bill_no and view_pdf_url from
                                        // index 2 are sent to AgreeMent.
                                        if (objects.size() > 0) {
                                            for (int i = 0; i < objects.size(); i++) {
                                                JSONObject jsonObject = objects.getJSONObject(i);
                                                bill_no = jsonObject.getString("bill_no");
                                                view_pdf_url = jsonObject.getString("view_pdf_url");
                                            }
                                            Log.e("tag", "onResponse:查询平台有没有签署成功 " + bill_no + "===" + view_pdf_url);
                                            //存储状态
                                            FaddApi.AgreeMent(agreeId, bill_no, view_pdf_url, new StringCallback() {

                                                @Override
                                                public void onError(com.squareup.okhttp.Request request, Exception e) {
                                                    ToastUtil.showText(getContext(), "请求失败，请重试");
                                                }

                                                @Override
                                                public void onResponse(String responses) {
                                                    try {
                                                        Log.e("tag", "onResponse: " + responses);
                                                        JSONObject object = JSON.parseObject(String.valueOf(responses));
                                                        int code1 = object.getIntValue("err");
                                                        String msg = JSON.parseObject(String.valueOf(responses)).getString("msg");
                                                        // The status counts as stored only when err is 0 and
                                                        // msg is exactly 更新成功; then the dialog closes,
                                                        // isSeePerson resets, loading ends and getDatas
                                                        // fetches student info again.
                                                        if (code1 == 0 && msg.equals("更新成功")) {
                                                            if (agreedialog != null) {
                                                                agreedialog.dismiss();
                                                            }
                                                            isSeePerson = false;
                                                            LoadingDialog.cancelDialogForLoading();
                                                            getDatas();
                                                        }
                                                    } catch (Exception ex) {
                                                        ToastUtil.showText(getContext(), "请求失败，请重试");
                                                    }
                                                }
                                            });
                                        } else {
                                            // No signing records came back, so the consent dialog
                                            // is shown for the user to agree.
                                            getPopAgreement();
                                        }
                                    }
                                } catch (Exception ex) {
                                    ToastUtil.showText(getContext(), "请求失败，请重试");
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Registers the account with the stored access_token, saves customer_id, trans and ver_url,
     * then branches on start: 1 fetches a personal verification URL first, 2 goes straight to
     * findPersonCertInfo, any other value shows msg.
     */
    public void fadada() {
        FaddApi.regAccount(SharedPreferencesUtil.getInstance(getContext()).getSP("access_token"), new StringCallback() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                Log.e("tag", "onErroraccess_token: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = JSON.parseObject(response);
                    // A reply without a code key is ignored, because fastjson's getIntValue would
                    // return 0 for the missing key and read as success.
                    if (!object.containsKey("code")) {
                        return;
                    }
                    int code = object.getIntValue("code");
                    String msg = JSON.parseObject(response).getString("msg");
                    if (code == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String customer_id = JSON.parseObject(data).getString("customer_id");
                        String trans = JSON.parseObject(data).getString("trans");
                        String ver_url = JSON.parseObject(data).getString("ver_url");
                        int start = JSON.parseObject(data).getIntValue("start");
                        // trans is saved as transactionNo; for start 1 the getAuthPersonurl reply
                        // then overwrites transactionNo and ver_url with its own values.
                        SharedPreferencesUtil.getInstance(getContext()).putSP("ver_url", ver_url);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", trans);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("customer_id", customer_id);
                        SharedPreferencesUtil.getInstance(getContext()).getSP("transactionNo");
                        if (start == 1) {
                            //个人认证
                            FaddApi.getAuthPersonurl(new StringCallback() {

                                @Override
                                public void onError(com.squareup.okhttp.Request request, Exception e) {
                                    Log.e("tag", "onErrord: " + e.getMessage());
                                }

                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject object = JSON.parseObject(response);
                                        if (!object.containsKey("code")) {
                                            return;
                                        }
                                        int code = object.getIntValue("code");
                                        if (code == 0) {
                                            String data = JSON.parseObject(response).getString("data");
                                            String url = JSON.parseObject(data).getString("url");
                                            String transactionNo = JSON.parseObject(data).getString("transactionNo");
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", transactionNo);
                                            // The URL is passed through FaddApi.decode before
                                            // replacing ver_url, which findPersonCertInfo reads
                                            // next.
                                            String decode = FaddApi.decode(url);
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("ver_url", decode);
                                            findPersonCertInfo();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else if (start == 2) {
                            findPersonCertInfo();
                        } else {
                            ToastUtil.showText(getContext(), msg);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * ver_url is read before the request, so fadada or getAuthPersonurl must have stored it
     * already. Code 2 opens it in WebViewActivity with type 1 and request code 3002; code 0 stores
     * transaction_no, keeps person_name and id_card for getCheckCard, and calls ApplyCert.
     */
    public void findPersonCertInfo() {
        String ver_url = SharedPreferencesUtil.getInstance(getContext()).getSP("ver_url");
        FaddApi.findPersonCertInfo(new StringCallback() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = JSON.parseObject(response);
                    if (!object.containsKey("code")) {
                        return;
                    }
                    int code = object.getIntValue("code");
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
                            public void onError(com.squareup.okhttp.Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("tag", "onResponse: " + response);
                                JSONObject object = JSON.parseObject(response);
                                if (!object.containsKey("code")) {
                                    return;
                                }
                                int code = object.getIntValue("code");
                                // Code 0 continues to getCheckCard; code 5 opens the same
                                // verification page as the code 2 branch above; any other code
                                // does nothing here.
                                if (code == 0) {
                                    getCheckCard();
                                } else if (code == 5) {
                                    LoadingDialog.cancelDialogForLoading();
                                    JSON.parseObject(response).getString("msg");
                                    //进入webview界面
                                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("url", ver_url);
                                    startActivityForResult(intent, 3002);
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                }
                // Reached after a handled reply or a caught parse failure, but not after the early
                // return for a missing code key.
                Log.e("tag", "onResponse: " + response);
            }
        });
    }


    /**
     * Closes the consent dialog only when one exists; called when the student-info reply has no
     * pending agreement.
     */
    public void disMiss() {
        if (agreedialog != null) {
            agreedialog.dismiss();
        }
    }

    /**
     * Makes the agreement title tappable: network state 1 only shows a no-network toast, while
     * states 0 and 2 close the dialog and open AgreementActivity with agreeId and agree_type.
     */
    private class TextClicks extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("协议", "onViewClicked: ==-=-=" + netWorkStart);
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                if ((agreedialog != null)) {
                    agreedialog.dismiss();
                }
                Log.e("------->", "点击了");
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                intent.putExtra("agreeId", agreeId);
                intent.putExtra("agree_type", agree_type);
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

            // Not calling super keeps the paint's colour, so the title shows the black
            // ForegroundColorSpan from getPopAgreement with an underline instead of the default
            // link colour.
            ds.setUnderlineText(true);

        }
    }

    public void AgreeFail() {
    }

    /**
     * Reads the screen state from PowerManager; onResume uses it to skip the student-info request
     * while the screen is off.
     */
    public boolean isLight() {
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        Log.e("协议", "isLight: " + isScreenOn);
        return isScreenOn;
    }

    /**
     * Sends person_name and id_card from the latest code 0 reply of findPersonCertInfo, plus
     * agreeId, to checkCard; before that reply arrives both fields are null.
     */
    public void getCheckCard() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> queries = new HashMap<>();
        queries.put("name", person_name);
        queries.put("id_card", id_card);
        queries.put("agr_id", agreeId);
        basePresenter.checkCard(headers, queries);
    }

    /**
     * Presenter failures are logged and loading dismissed; no dialog change or retry follows.
     */
    @Override
    public void onFaile(String msg) {
        Log.e("协议", "onFaile: " + msg);
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        // Calls userPresenter.unDisposable when the view is destroyed; the null check covers a
        // view destroyed before initData created the presenter.
        super.onDestroyView();
        if (userPresenter != null) {
            userPresenter.unDisposable();
        }
    }
}
