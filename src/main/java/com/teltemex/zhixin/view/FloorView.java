/*
 * Displays the follow-up replies under one question as a vertical stack of floor views, each built
 * by a SubFloorBuilder from the SubComments list. showLastComments renders a collapsed view of at
 * most the last two replies. Its expand link rebuilds every reply and calls layoutComments(1),
 * whose collapse footer clears the stack and returns to the collapsed view. The ask button in the
 * floor that ends the stack opens a popup via reopenAsk and showAskDialog, which submits through
 * QuestionPresenter; onAskResponse handles the result. comments and factory must be set before any
 * build method runs, and the context must be an Activity for the popup's window dimming.
 */
package com.teltemex.zhixin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.presenter3.QuestionPresenter;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.QuestListBean;
import com.teltemex.zhixin.bean.SubComments;
import com.teltemex.zhixin.fragment.my.question.QuesListFragment;

import java.util.HashMap;
import java.util.regex.Pattern;

public class FloorView extends LinearLayout {

	/**
	 * Optional background painted behind each child in dispatchDraw; when it is null only the
	 * children are drawn.
	 */
	public Drawable boundDrawer;
	public SubComments comments;
	public QuesListFragment fragment;

	public SubFloorBuilder factory;

	public int spacing;
	public HashMap<String,Object> headers;
	public HashMap<String,Object> body;

	public FloorView(Context context) {
		super(context);
		init(context);
	}

	public final void init(Context context) {
		setOrientation(VERTICAL);
		// 3 dp converted to pixels and truncated; at density 2.75 this gives 8.25, stored as 8.
		spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
	}

	public void setComments(SubComments comment) {
		this.comments = comment;
	}

	public void setFragment(QuesListFragment fragment) {
		this.fragment = fragment;
	}

	public void setFactory(SubFloorBuilder factory) {
		this.factory = factory;
	}

	/**
	 * Paints boundDrawer over each child's bounds first, so super.dispatchDraw then draws the
	 * children on top of it.
	 */
	@Override
	public void dispatchDraw(Canvas canvas) {
		int count = getChildCount();
		if (boundDrawer != null && count > 0) {
			for (int i = count - 1; i >= 0; i--) {
				View subView = getChildAt(i);
				boundDrawer.setBounds(subView.getLeft(), subView.getTop(),
						subView.getRight(), subView.getBottom());
				boundDrawer.draw(canvas);
			}
		}

		super.dispatchDraw(canvas);
	}

	public void setPosition(int position) {
	}

	//设置窗口的背景透明度的方法
	public  void setWindowAlpha(float alpha, Activity activity) {
		// Changing the window attribute dims the whole activity window, not just this view;
		// showAskDialog sets 0.65 and restores 1 on submit and on dismiss.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}

	public void getEdit(){
		// toggleSoftInput flips the keyboard state, so it shows the keyboard only when it is
		// currently hidden.
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		//强制显示键盘
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A view with no floors reports 0 by 0, so it takes no space in its parent.
		if (getFloorNum() <= 0) {
			setMeasuredDimension(0, 0);
			return;
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setBoundDrawer(Drawable drawer) {
		boundDrawer = drawer;
	}

	public int getFloorNum() {
		return getChildCount();
	}

	public FloorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FloorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Lays out the collapsed view first; mode 2 then adds a footer floor only when there is
	 * exactly one reply.
	 */
	public void expandComments() {
		if (comments.iterator() == null) {
			return;
		}

		showLastComments();
		layoutComments(2);
	}

	//接收到消息
	public void onMessage(String msg){

	}

	public void onAskResponse(Object response){
		// Only a GlobalBean result is handled. Code 0 counts as success and refreshes the owning
		// list so the new follow-up appears; any other code shows the server's message.
		if(response instanceof GlobalBean){
			GlobalBean bean = (GlobalBean)response;
			if(bean.getCode() == 0){
				if(fragment!=null){
					fragment.refresh();
				}
				ToastUtil.show(getContext(),"追问成功");
			}else{
				ToastUtil.show(getContext(),bean.getMsg());
			}


		}
	}
	/**
	 * layout comment subthreads
	 *
	 * @param mode 1 appends a collapse footer; 2 appends a footer only when there is a single comment
	 */
	public void layoutComments(int mode) {
		// Every child gets full width, wrap-content height and zero margins, replacing whatever
		// params it was added with.
		int nodeNum = getChildCount();
		for (int i = 0; i < nodeNum; i++) {
			View subView = getChildAt(i);
			LinearLayout.LayoutParams subLp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			subLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			subLp.leftMargin = 0;
			subLp.rightMargin = 0;
			if (i == nodeNum - 1) {
				subLp.topMargin = 0;
			} else {
				subLp.topMargin = 0;
			}
			subView.setLayoutParams(subLp);
		}

		// Mode 1 follows a full expansion. The appended spacer floor's link reads collapse, and on
		// click it clears every floor and rebuilds the collapsed view.
		if (mode == 1) {
			View lastFloor = factory.buildSpacerFloor(this);
			TextView readMore = lastFloor
					.findViewById(R.id.state_text);
			expandButton = lastFloor.findViewById(R.id.text_time);
			// The ask button is hidden when the newest reply has qa_type 2, here and in the other
			// footer branches.
			if(comments.get(comments.size()-1).getQa_type()==2){
				expandButton.setVisibility(GONE);
			}
			View lastFloorLayout = lastFloor
					.findViewById(R.id.masterLayout);
			lastFloorLayout.setVisibility(View.VISIBLE);

			readMore.setText("收起全部");
			addView(lastFloor);

			readMore.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					removeAllViews();
					//折叠
					showLastComments();
				}
			});
			expandButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					reopenAsk();
				}
			});
		}
		// Mode 2 adds a footer only for a single reply; its read-all link is then hidden, so only
		// the ask button is visible.
		if (mode == 2&& comments.size()==1) {
			View lastFloor = factory.buildSpacerFloor(this);
			TextView readMore = lastFloor
					.findViewById(R.id.state_text);
			expandButton = lastFloor.findViewById(R.id.text_time);
			if(comments.get(comments.size()-1).getQa_type()==2){
				expandButton.setVisibility(GONE);
			}
			View lastFloorLayout = lastFloor
					.findViewById(R.id.masterLayout);
			lastFloorLayout.setVisibility(View.VISIBLE);

			readMore.setText("查看全部");
			if(comments.size()==1){
				readMore.setVisibility(GONE);
			}
			addView(lastFloor);

			readMore.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rebuilds every reply when there are at most two, then reruns mode 2, which
					// again adds a fresh footer only for a single reply.
					if (comments.size() <= 2) {
						TextView textView = v.findViewById(R.id.state_text);
						textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						removeAllViews();
						for (QuestListBean.DataBean.QuesBean.RepsBean cmt : comments) {
							View floor = factory.buildSubFloor(cmt, FloorView.this);
							addView(floor);
						}
						layoutComments(2);
					}
				}
			});
			expandButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					reopenAsk();
				}
			});

		}
	}

	public TextView expandButton;
	/**
	 * Appends floors without clearing existing ones, so callers that re-collapse call
	 * removeAllViews first. comments must hold at least one reply, because the last floor and the
	 * last element are read after the size branches.
	 */
	public void showLastComments() {
		View lastFloor = null;

		if (comments.size() >0) {
			// With more than two replies only the last two are shown, plus an empty floor that
			// carries the controls; for example, five replies show indices 3 and 4.
			if (comments.size() > 2) {
				int size = comments.size();
				View first = factory.buildSubFloor(comments.get(size - 2),this);
				addView(first);
				View second = factory.buildSubFloor(comments.get(size - 1),this);
				addView(second);
				lastFloor = factory.buildEmptyFloor(this);
				addView(lastFloor);
			} else if (comments.size() == 2) {
				// With two replies both are shown, and the second reply's own floor holds the
				// controls.
				View first = factory.buildSubFloor(comments.get(0), this);
				addView(first);
				lastFloor = factory.buildSubFloor(comments.get(1), this);
				addView(lastFloor);
			} else if(comments.size() ==1) {
				View first = factory.buildSubFloor(comments.get(0), this);
				addView(lastFloor=first);
			}
		}

		TextView readMore = lastFloor.findViewById(R.id.state_text);
		expandButton = lastFloor.findViewById(R.id.text_time);
		if(comments.get(comments.size()-1).getQa_type()==2){
			expandButton.setVisibility(GONE);
		}
		readMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		readMore.setText("查看全部");
		// Expanding needs more than two replies, so the link is hidden when all replies are shown.
		if(comments.size()<=2){
			readMore.setVisibility(GONE);
		}
		View lastFloorLayout = lastFloor
				.findViewById(R.id.lastFloorLayout);
		lastFloorLayout.setVisibility(View.VISIBLE);

		readMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Expanding replaces the collapsed floors with one floor per reply, in list order,
				// and layoutComments(1) then appends the collapse footer.
				if (comments.size() > 2) {
					TextView textView = v.findViewById(R.id.state_text);
					textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					removeAllViews();
					for (QuestListBean.DataBean.QuesBean.RepsBean cmt : comments) {
						View floor = factory.buildSubFloor(cmt, FloorView.this);
						addView(floor);
					}
					layoutComments(1);
				}
			}
		});
		expandButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				reopenAsk();
			}
		});
	}

	/**
	 * The popup is focusable and has a background drawable, so touching outside it or pressing
	 * back dismisses it. The content field takes focus before the keyboard is toggled, so typed
	 * input goes into it.
	 */
	public final void showAskDialog(final int questionId,final String replyer,final String content){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		final View root = inflater.inflate(R.layout.popupwindow_ask, null);
		final PopupWindow popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		setWindowAlpha(0.65f, (Activity) getContext());
		popup.setAnimationStyle(R.style.animTranslate);
		popup.showAtLocation(getRootView(), Gravity.CENTER_VERTICAL, 0, 0);
		final TextView submit = root.findViewById(R.id.tv_sendcode);
		final EditText contentEdit = root.findViewById(R.id.content);
		final TextView area = root.findViewById(R.id.state_text_dialog);
		contentEdit.requestFocus();
		getEdit();

		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Characters outside the allowed set are removed and the text is reset. setText
				// fires this watcher again, but the second pass finds nothing to strip, which ends
				// the loop. The cursor is moved to the end because setText would otherwise reset
				// it.
				String text = contentEdit.getText().toString();
				// 过滤表情等不允许的字符
				String filtered = Pattern.compile("[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_\\-—%_+\\-=/*￥％“”～……＋－＝$@ ]")
						.matcher(text).replaceAll("");
				if(!text.equals(filtered)){
					contentEdit.setText(filtered);
					//设置新的光标所在位置
					contentEdit.setSelection(filtered.length());
				}
			}
		});
		area.setText("正在追问 ");
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each submit rebuilds the header and body maps with the stored token and the
				// question id.
				String authorization = PrefsHelper.getInstance(getContext()).getString(Constants.token);
				headers = new HashMap<>();
				headers.put("Authorization",authorization);

				body = new HashMap<>();
				body.put("question_id",questionId);
				final String content = contentEdit.getText().toString().trim();
				// Blank or whitespace-only input shows a warning and sends nothing, but the popup
				// still closes below.
				if(TextUtils.isEmpty(content)){
					ToastUtil.show(getContext(),"内容不能为空");
				}else{
					body.put("content",content);
					QuestionPresenter presenter = new QuestionPresenter(FloorView.this);
					presenter.addQuestion(headers,body);
				}

				setWindowAlpha(1f,(Activity)getContext());
				popup.dismiss();
			}
		});
		// Dismissal by any route restores full window opacity.
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1f,(Activity)getContext());
				popup.dismiss();
			}
		});
	}
	public void reopenAsk() {
		// A follow-up always targets the question id of the newest reply in the list.
		int last = comments.size()-1;
		final int questionId = comments.get(last).getQuestion_id();
		final String content = comments.get(last).getContent();
		showAskDialog(questionId,comments.get(last).getReplyer(),content);
	}
}
