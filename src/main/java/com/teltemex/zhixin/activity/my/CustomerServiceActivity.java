/*
 * Runs a chat-style question and answer screen. initData asks for up to 100 categories, and
 * onDataLoaded posts them into the chat as "id.name" lines. Sending a number that matches a listed
 * category id stores it in categoryId. After that, non-numeric text is sent as a knowledge search
 * in that category, and tapping a suggested question fetches its answer by id. Every message goes
 * into chatMessages through addMessage or addAnswerMessage, which refresh the adapter and scroll
 * to the end. The top bar with the back button is a separate window added in initView and removed
 * in onDestroy.
 */
package com.teltemex.zhixin.activity.my;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.mine.ChatAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.my.ChatMessageBean;
import com.teltemex.zhixin.bean.my.CustomerServiceAnswerBean;
import com.teltemex.zhixin.bean.my.CustomerServiceAnswerPlusBean;
import com.teltemex.zhixin.bean.my.CustomerServiceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.presenter3.CustomerServicePresenter;

/**
 * 智能客服：
 * 产品订单
 *
 */
public class CustomerServiceActivity extends BaseActivity{

    /**
     * Assigned by CustomerServiceActivity_ViewBinding.
     */
    @BindView(R.id.ll_customer_service)
    LinearLayout ll_customer_service;
    @BindView(R.id.rv_customer_service)
    RecyclerView rv_customer_service;
    @BindView(R.id.tv_customer_service)
    TextView tv_customer_service;
    @BindView(R.id.et_customer_service)
    EditText et_customer_service;
    /**
     * Taken from the separate top-bar window, not from the activity layout.
     */
    public RelativeLayout backLayout;
    /**
     * The root actually added to the window manager, kept so onDestroy can remove it; it stays
     * null if the add was skipped.
     */
    private View wmBackRoot;


    /**
     * Shared with ChatAdapter; each addition is followed by notifyDataSetChanged so the list stays
     * in step.
     */
    public List<ChatMessageBean> chatMessages = new ArrayList<>();

    public CustomerServicePresenter presenter;

    public ChatAdapter chatAdapter;
    /**
     * Null until the category response arrives; until then every number the user sends gets the
     * cannot-parse reply.
     */
    public List<CustomerServiceBean.DataBean.OrderCertiListBean> orderCategoryList;
    /**
     * Zero means no category chosen, and text searches only run when it is above zero; only an id
     * found in orderCategoryList is ever stored.
     */
    public int categoryId;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initData() {
        presenter = new CustomerServicePresenter(this);
        Map<String,Object> categoryQueryMap = new HashMap<>();
        // Asks for page 1 with up to 100 categories, so any beyond that are never offered.
        categoryQueryMap.put("count",100);
        categoryQueryMap.put("page",1);
        categoryQueryMap.put("use_type",1);
        presenter.listCategories(returnToken(this),categoryQueryMap);
    }


    @Override
    public void initView() {

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams wmBackParams = new WindowManager.LayoutParams();
        View wmBackView = LayoutInflater.from(this).inflate(R.layout.layout_customer_service_back,null);

        // An application window sits over the activity; not focusable keeps key input in the
        // activity's edit text, and not touch modal lets touches outside the bar reach the
        // activity.
        wmBackParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmBackParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmBackParams.gravity = Gravity.START | Gravity.TOP; // 调整悬浮窗显示的停靠位置为左侧置顶

        // 设置悬浮窗口长宽数据
        wmBackParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmBackParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        wmBackParams.format = PixelFormat.RGBA_8888;
        // The view is inflated with no parent, and this check keeps the same root from being added
        // to the window manager twice.
        if ( wmBackView.getRootView().getParent() == null ){
            mWindowManager.addView(wmBackView.getRootView(),wmBackParams);
            wmBackRoot = wmBackView.getRootView();
        }

        backLayout = wmBackView.findViewById(R.id.im_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = wmBackView.findViewById(R.id.toolbar_titles);
        title.setText("智能在线问答");



        // The adapter must exist before any addMessage call, since addMessage notifies it; the
        // welcome message at the end of initView relies on this order.
        chatAdapter = new ChatAdapter(this, chatMessages, new ChatAdapter.MoreListClickListener() {
            @Override
            public void onMoreClick(CustomerServiceAnswerBean.DataBean.MoreListBean moreListBean) {
                // Echoes the chosen suggestion as the user's own message, then requests its full
                // entry by id; the reply is handled in onDataLoaded.
                final int id = moreListBean.getId();
                final String question = moreListBean.getQuestion();
                addMessage( question ,true);
                Map<String,Object> map = new HashMap<>();
                map.put("id",id);
                presenter.getKnowledgeInfo(returnToken(CustomerServiceActivity.this),map);
            }
        });
        rv_customer_service.setAdapter(chatAdapter);
        rv_customer_service.setLayoutManager(new LinearLayoutManager(this));
        tv_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String message = et_customer_service.getText().toString();
                // Empty input is ignored and the field is left as it is.
                if (!message.isEmpty()) {
                    addMessage( message ,true);
                    try {
                        // Only plain integers take the category path: "3" parses, while "abc",
                        // "3a" or " 3" throw and fall through to the search branch below.
                        int msgAsNumber = Integer.parseInt( message );
                        boolean hasCategory =  orderCategoryList != null
                                &&(orderCategoryList.size() > 0);

                        boolean sameCategory = false;
                        if ( hasCategory ){
                            // Stops at the first matching id; with a null or empty list
                            // sameCategory stays false.
                            for ( int i = 0 ; i < orderCategoryList.size() ; i ++ ){
                                sameCategory = orderCategoryList.get(i).getId() == msgAsNumber;
                                if ( sameCategory ){
                                    break;
                                }
                            }
                        }

                        if ( sameCategory ){
                            categoryId = msgAsNumber;
                            // Replies are posted 500 ms later on the main thread so they appear
                            // after the echoed user message.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addMessage( "你好请输入您的问题，我将根据您的描述解答" ,false);
                                }
                            },500);

                        }else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addMessage( "暂时无法解析您的分类" ,false);
                                }
                            },500);
                        }

                    } catch ( NumberFormatException e ){
                        e.printStackTrace();
                        // Text is searched only after a category was picked, asking for three
                        // tips.
                        if ( categoryId > 0 ){
                            Map<String,Object> map = new HashMap<>();
                            map.put("target_word",message);
                            map.put("category_id",categoryId);
                            map.put("tip_num",3);
                            presenter.searchKnowledge(returnToken(CustomerServiceActivity.this),map);

                        }else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addMessage( "暂时无法解析您的问题，请输入您要选择的分类数字" ,false);
                                }
                            },500);
                        }
                    }
                    // Clears the input after every non-empty send, whichever branch ran.
                    et_customer_service.setText("");
                }
            }
        });
        // Touching the list hides the keyboard; returning false leaves the touch to the
        // RecyclerView so it still scrolls.
        rv_customer_service.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(CustomerServiceActivity.this ,et_customer_service);
                return false;
            }
        });
        addMessage( "欢迎进入明远在线智能问答服务，为您快速答疑解惑，你可以回复一下数字进行快捷回复！" ,false);
    }

    /**
     * Wraps plain text in an answer DataBean with a fixed id so local text and server answers
     * share one ChatMessageBean type; isMine marks the user's side.
     */
    public void addMessage( String msg,boolean isMine  ){
        CustomerServiceAnswerBean.DataBean answerBean = new CustomerServiceAnswerBean.DataBean();
        answerBean.setAnswer(msg);
        answerBean.setId(-6546315);
        chatMessages.add(new ChatMessageBean(answerBean, isMine ));
        chatAdapter.notifyDataSetChanged();
        // Scrolling 250 ms later gives the list time to lay out the new row before jumping to it.
        scrollHandler.sendEmptyMessageDelayed(0,250);
    }

    public ScrollHandler scrollHandler = new ScrollHandler();
    /**
     * An inner class, so it reaches the activity's list and messages; only what 0 scrolls, to the
     * last index.
     */
    public class ScrollHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if ( msg.what == 0 ){
                rv_customer_service.scrollToPosition( chatMessages.size()-1 );
            }
        }
    }

    /**
     * Keeps the server's DataBean whole so ChatAdapter can show its further questions, which feed
     * onMoreClick.
     */
    public void addAnswerMessage( CustomerServiceAnswerBean.DataBean answerBean,boolean isMine  ){
        chatMessages.add(new ChatMessageBean(answerBean, isMine ));
        chatAdapter.notifyDataSetChanged();
        scrollHandler.sendEmptyMessageDelayed(0,250);
    }

    //隐藏软键盘的方法
    //activity 当前上下文  view 获取焦点的视图
    public static void hideKeyboard(Context activity, View view) {
        String login_url = Constants.BASEURL;
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Handles three response types; a nonzero code or null data is dropped with no message to the
     * user.
     */
    public void onDataLoaded(Object data) {
        if ( data instanceof CustomerServiceBean ){
            CustomerServiceBean bean = (CustomerServiceBean) data;
            if ( bean.getCode() == 0 ){
                if (  bean.getData() != null ){
                    orderCategoryList = bean.getData().getList();
                    if ( orderCategoryList != null && orderCategoryList.size() > 0 ){
                        StringBuilder orderCategoryBuilder = new StringBuilder();
                        for ( int i = 0 ; i < orderCategoryList.size() ; i ++ ){
                            CustomerServiceBean.DataBean.OrderCertiListBean category
                                    = orderCategoryList.get(i);
                            // A newline goes before every line except the first, so ids 2 and 5
                            // named A and B give "2.A\n5.B".
                            if ( orderCategoryBuilder.length() > 0 ){
                                orderCategoryBuilder.append("\n");
                            }
                            orderCategoryBuilder.append( category.getId() + "." );
                            orderCategoryBuilder.append( category.getName() );
                        }
                        addMessage( orderCategoryBuilder.toString(),false );
                    }
                }
            }
        }else if ( data instanceof CustomerServiceAnswerPlusBean ){
            CustomerServiceAnswerPlusBean bean = (CustomerServiceAnswerPlusBean)data;
            if ( bean.getCode() == 0 ){
                if ( bean.getData() != null ){
                    // Only the answer text is shown for this type, through addMessage.
                    addMessage( bean.getData().getAnswer() , false);
                }
            }
        }else if ( data instanceof CustomerServiceAnswerBean ){
            CustomerServiceAnswerBean bean = (CustomerServiceAnswerBean)data;
            if ( bean.getCode() == 0 ){
                if ( bean.getData() != null ){
                    // Adds the whole answer object, as its further questions are needed by the
                    // adapter.
                    addAnswerMessage( bean.getData() , false);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The extra window is removed before super.onDestroy, and only while still attached, since
        // the activity's window token goes away with it.
        if ( wmBackRoot != null && wmBackRoot.getParent() != null ){
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(wmBackRoot);
        }
        wmBackRoot = null;
        super.onDestroy();
    }

    public void onTextReceived(String msg) {

    }

}
