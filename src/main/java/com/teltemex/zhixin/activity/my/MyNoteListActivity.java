/*
 * Shows the user's notes from a presenter in a scrolling list, and lets the user edit a note in a
 * bottom dialog or delete it after a confirmation. initData creates a NotePresenter and requests
 * the notes. Replies arrive in onResult, which picks its action from the result's type: it renders
 * the list, or reloads through initData after a delete or update. onRequestFailed shows the error
 * panel instead. The panel netLin and the list are shown one at a time, and the dialog field is
 * shared so that a successful update can close the editor.
 */
package com.teltemex.zhixin.activity.my;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.mine.PlayListNoteListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.course.NoteListBean;
import com.teltemex.zhixin.bean.login.IsWxRegistBean;
import com.teltemex.zhixin.view.ConfirmDialog2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.presenter3.NotePresenter;

public class MyNoteListActivity extends BaseActivity {

    @BindView(R.id.recy)
    RecyclerView mRecyclerView;
    /**
     * Set in initData and used by the delete and update callbacks, which always go through
     * whichever instance is current.
     */
    public NotePresenter presenter;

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
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.imgbtn)
    ImageView imgbtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Returns when textOne is null, which happens once the bindings are cleared, so a late reply
     * does nothing. When NetworkUtils reports no network it shows the network text and image,
     * otherwise the load-failed ones. In both cases retry is shown and the list hidden.
     */
    public void showNetError() {
        if (textOne == null) return;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setImageResource(R.mipmap.iv_default_load_net);
        } else {
            imgNet.setImageResource(R.mipmap.iv_default_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows the no-class image as background with one line of text, and hides retry and the second
     * text line.
     */
    public final void showEmpty() {
        imgNet.setBackground(this.getResources().getDrawable(R.mipmap.iv_default_course_no_class));
        textOne.setText("暂无数据");
        textTwo.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * errMsg is ignored; the panel text comes from the network check in showNetError.
     */
    public void onRequestFailed(String errMsg) {
        showNetError();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    /**
     * Holds the edit dialog most recently built by showEditDialog; onResult closes it when an
     * update succeeds.
     */
    public AlertDialog dialog;

    public void onResult(Object result) {
        if (result instanceof NoteListBean) {
            NoteListBean noteListBean = (NoteListBean) result;
            // Code 0 with non-empty data is the only path to the list. A non-zero code or null or
            // empty data all end in showEmpty.
            if (noteListBean.getCode() == 0) {
                if (noteListBean.getData() != null && noteListBean.getData().size() > 0) {
                    netLin.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Flattens the groups into one list whose indices match adapter positions, so
                    // the click callbacks can index notes directly. Null or empty groups are
                    // skipped, and each kept group's first note gets the group name as root name.
                    // Example: groups A with 2 notes, B with none and C with 1 give 3 notes, with
                    // notes[0] named A and notes[2] named C.
                    final List<NoteListBean.DataBean> notes = new ArrayList<>();
                    for (int i = 0; i < noteListBean.getData().size(); i++) {
                        NoteListBean.DatasBean datasBean = noteListBean.getData().get(i);
                        if (datasBean != null && datasBean.getList() != null && datasBean.getList().size() > 0) {
                            datasBean.getList().get(0).setRootName(datasBean.getName());
                            notes.addAll(datasBean.getList());
                        }
                    }
                    // Every group can be null or empty even when data is not, leaving nothing to
                    // show.
                    if (notes.isEmpty()) {
                        showEmpty();
                        return;
                    }
                    PlayListNoteListAdapter adapter = new PlayListNoteListAdapter(notes, this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    mRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new PlayListNoteListAdapter.OnNoteClickListener() {
                        @Override
                        public void onNoteClick(View v, int position) {
                            // Opens the editor prefilled with the tapped note's text; the note id
                            // goes into the update request.
                            showEditDialog(notes.get(position).getId(), notes.get(position).getDesc());
                        }

                        @Override
                        public void onNoteLongClick(View v, final int position) {
                            final ConfirmDialog2 confirmDialog = new ConfirmDialog2(MyNoteListActivity.this, "确认删除该笔记吗？",
                                    "取消", "确认");
                            confirmDialog.setOnConfirmListener(new ConfirmDialog2.ConfirmListener() {
                                @Override
                                public void onCancel() {
                                    confirmDialog.dismiss();
                                }

                                @Override
                                public void onConfirm() {
                                    // The delete request carries only the note id. The confirm
                                    // dialog closes at once, before any reply arrives.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("id", notes.get(position).getId());
                                    presenter.deleteNote(returnToken(MyNoteListActivity.this), map);
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();
                        }
                    });
                } else {
                    showEmpty();
                }
            } else {
                showEmpty();
            }
        } else if (result instanceof IsWxRegistBean) {
            IsWxRegistBean wxRegistBean = (IsWxRegistBean) result;
            // Success reloads every note through initData, which rebuilds the adapter, rather than
            // removing the row in place.
            if (wxRegistBean.getCode() == 0) {
                // 删除笔记成功
                initData();
            } else {
                ToastUtil.show(this, "删除失败");
            }
        } else if (result instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) result;
            // On failure the edit dialog stays open and the message is shown as a toast, so the
            // user can try the edit again.
            if (globalBean.getCode() == 0) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // 更新笔记成功
                initData();
            } else {
                ToastUtil.show(this, globalBean.getMsg());
            }
        }
    }

    /**
     * Builds a new non-cancelable dialog on every call and stores it in dialog, replacing any
     * earlier reference.
     */
    public final void showEditDialog(final int id, String desc) {
        View dialogv = LayoutInflater.from(this).inflate(R.layout.dialog_add_note, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogv);
        builder.setCancelable(false);
        dialog = builder.create();
        ImageView close_dialog = dialogv.findViewById(R.id.close_dialog);
        final EditText note_edit = dialogv.findViewById(R.id.note_edit);
        TextView title = dialogv.findViewById(R.id.title);
        note_edit.setText(desc);
        title.setText("更新笔记");
        Button add_dialog_btn = dialogv.findViewById(R.id.add_dialog_btn);
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        add_dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = note_edit.getText().toString();
                // Empty text sends nothing and leaves the dialog open. It closes through the close
                // icon or when onResult sees the update succeed.
                if (!TextUtils.isEmpty(note)) {
                    Map<String, Object> map = new HashMap<>();
                    // The update request carries the note id plus the new text under the key
                    // descript.
                    map.put("id", id);
                    map.put("descript", note);
                    presenter.updateNote(returnToken(MyNoteListActivity.this), map);
                }
            }
        });

        // Docks the shown dialog at the bottom at full width, with content height, no decor
        // padding and the bottom slide animation.
        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            dialog.getWindow().setBackgroundDrawable(null);
        }
        // Runs whether or not the dialog was already showing, and leaves the window background
        // transparent after the two background calls above.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    public void initData() {
        // Every call, including retry and the reloads after edits, builds a new presenter before
        // requesting the notes.
        presenter = new NotePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("pyaclass_id","");
        presenter.loadNote(returnToken(this), map);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("我的笔记");
        netLin.setVisibility(View.GONE);
        imgNet.setImageResource(R.mipmap.iv_default_course_record);
        textOne.setText("正在加载中");
        textTwo.setText("");

        // A static field, so the text applies to every ClassicsFooter that reads it, not only this
        // screen's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Load-more is turned off and the footer put in its no-more-data state; onResult fills the
        // list in one pass.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        // Pull-to-refresh requests no data. It only calls finishRefresh on the layout after
        // 2000 ms.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Returns without finishing the refresh when mRecyclerView is null, as it is after
                // the views are cleared.
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        // Drives the scroll-to-top button. When scrolling stops, the button is hidden if position
        // 0 is the first visible item and shown otherwise. Dragging hides it, and settling leaves
        // it as it is.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast relies on the LinearLayoutManager that onResult installs.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition == 0) {
                        imgbtn.setVisibility(View.GONE);
                    } else {
                        imgbtn.setVisibility(View.VISIBLE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    imgbtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.im_back, R.id.imgbtn, R.id.retry})
    public void onViewClicked(final View view) {
        // One handler for three ids: back closes the activity, imgbtn scrolls smoothly to the
        // first note, and retry repeats initData.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.imgbtn:
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.retry:
                initData();
                break;
            default:
                break;
        }
    }
}
