/*
 * Lets the user pick one project from a list that NewProjectPresenter requests in initData.
 * handleProjectResult fills the RecyclerView. Tapping a tag records selectedProject and
 * selectedPosition and enables the submit button. Submit saves that project and one of its
 * subjects through SpHelper, returns result 201 with isSelect set, and finishes. On failure,
 * showLoadError and showNetworkError hide the rl container and show ll with the error panel. Retry
 * reverses this and requests the data again.
 */
package com.teltemex.zhixin.activity.change;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.home.SelectIndexTagAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.topic.ProjectNewBean;

import app.shared.core.presenter.project.NewProjectPresenter;
import app.shared.core.util.NetworkUtils;
import app.shared.core.util.SpHelper;

import java.util.List;

public class IndexNewProjectActivity extends BaseActivity  {

    @Override
    public int getActivityLayoutId() {
        // The layout must contain every view bound below, since each
        // binding is required.
        return R.layout.activity_select_tag;
    }

    /**
     * Created once in initData, used again by retryLoad, and detached in onDestroy.
     */
    public NewProjectPresenter projectPresenter;

    @Override
    public void initView() {
        toolbarTitle.setText("选择感兴趣项目");
        // The error panel stays hidden until a load or network failure shows it.
        netLin.setVisibility(View.GONE);
    }

    /**
     * The presenter must exist before the first request, and before retry can be tapped, because
     * retryLoad reuses it.
     */
    @Override
    public void initData() {
        // 1. 创建并绑定 Presenter
        projectPresenter = new NewProjectPresenter(this);

        // 2. 开始拉取数据
        projectPresenter.requestData(returnToken(this));

        // 点击“重试”按钮
        retry.setOnClickListener(v -> retryLoad(v));
    }

    // —— 第一层：UI 回调 —— //
    private void retryLoad(View view) {
        // Undoes showLoadError: shows loading, hides the error panel and ll, brings back rl, then
        // sends the same token request again.
        showLoading();
        netLin.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);

        projectPresenter.requestData(returnToken(this));
    }

    /**
     * Loading is dismissed for any input. A value that is not a ProjectNewBean changes nothing
     * else, a code of 0 builds the list, and any other code shows the load error.
     */
    public void handleProjectResult(Object businessData) {
        // 隐藏 Loading
        dismissLoading();

        // 类型检查
        if (businessData instanceof ProjectNewBean) {
            ProjectNewBean bean = (ProjectNewBean) businessData;
            if (bean.getCode() == 0) {
                List<ProjectNewBean.DataBean> dataList = bean.getData();
                // A new adapter is built on every successful result, so after a retry the old list
                // and its click listener are replaced.
                SelectIndexTagAdapter adapter = new SelectIndexTagAdapter(dataList, IndexNewProjectActivity.this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                // Only one selection is kept at a time; each tap overwrites the last one, which is
                // why the button always reads 1/1.
                adapter.setOnItemClickListener(new SelectIndexTagAdapter.OnTagClickListener() {
                    @Override
                    public void onTagSelected(ProjectNewBean.DataBean selectedData, int position) {
                        // 记录选中项
                        selectedProject = selectedData;
                        // This adapter position is later used as an index into the chosen
                        // project's subject_list. For example, tapping the third row stores 2, and
                        // submit reads subject_list.get(2).
                        selectedPosition = position;
                        // 更新确认按钮文本和状态
                        submit.setText("选好了(1/1)");
                        submit.setBackground(getResources().getDrawable(R.drawable.bg_submit_selected));
                        submit.setEnabled(true);
                    }
                });
            } else {
                showLoadError();
            }
        }
    }

    /**
     * Shows the same failure panel that showNetworkError uses when the network is up, and swaps rl
     * for ll.
     */
    public void showLoadError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_simulated_exam_nodata));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    /**
     * textOne is null before the views are bound or after the bindings are cleared, and then the
     * method returns without touching any view.
     */
    public void showNetworkError(String message) {
        dismissLoading();

        // 1. 更新UI文本
        if (textOne == null) {
            return;
        }
        // The text and image depend on current connectivity, not on the message argument: offline
        // gets the network image, online gets the no-data image.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_simulated_exam_nodata));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached once the base class has done its own teardown.
        super.onDestroy();
        // 解除对 View 的引用
        projectPresenter.detachView();
    }

    /**
     * 记录当前选中的项目
     */
    public ProjectNewBean.DataBean selectedProject;
    /**记录当前选中的项目的位置*/
    public int selectedPosition;

    @BindView(R.id.dong)
    public ImageView dong;

    @BindView(R.id.im_back)
    public RelativeLayout imBack;

    @BindView(R.id.index)
    public TextView index;

    @BindView(R.id.toolbar_titles)
    public TextView toolbarTitles;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.img_net)
    public ImageView imgNet;

    @BindView(R.id.text_one)
    public TextView textOne;

    @BindView(R.id.text_two)
    public TextView textTwo;

    @BindView(R.id.retry)
    public TextView retry;

    @BindView(R.id.net_lin)
    public LinearLayout netLin;

    @BindView(R.id.submit)
    public TextView submit;

    /**
     * ll and rl are always toggled opposite each other: failures show ll and hide rl, and retry
     * does the reverse.
     */
    @BindView(R.id.ll)
    public RelativeLayout ll;

    @BindView(R.id.rl)
    public RelativeLayout rl;

    /**
     * Back finishes with no result. Submit finishes only after saving a valid selection. A net_lin
     * tap falls to default and returns, so nothing happens.
     */
    @OnClick({R.id.im_back, R.id.net_lin, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                break;
            case R.id.submit:
                // With nothing selected, the tap is ignored and the screen stays open.
                if (selectedProject == null) {
                    return;
                }
                int crm_pid = selectedProject.getCrm_pid();
                String project_name = selectedProject.getProject_name();
                int project_id = selectedProject.getProject_id();
                List<ProjectNewBean.OldProjListItemBean> subject_list = selectedProject.getSubject_list();
                if (subject_list == null) {
                    return;
                }
                // The stored position must be a valid index into the subject list. For example,
                // with two subjects and position 2, the method returns without saving anything.
                if (subject_list.size() <= selectedPosition) {
                    return;
                }
                ProjectNewBean.OldProjListItemBean oldProjListItemBean = subject_list.get(selectedPosition);

                // Both the index keys (pid and name) and the project and subject keys are written.
                // The project id is stored as a string while crm_pid stays an int.
                SpHelper.getInstance(this).putInt(Constants.new_index_pid, crm_pid);
                SpHelper.getInstance(this).putString(Constants.new_index_name, project_name);
                SpHelper.getInstance(this).putString(Constants.new_pid, project_id + "");
                SpHelper.getInstance(this).putString(Constants.new_pname, project_name);
                SpHelper.getInstance(this).putString(Constants.new_sid, oldProjListItemBean.getSubject_id());
                SpHelper.getInstance(this).putString(Constants.new_sname, oldProjListItemBean.getSubject_name());

                Intent intent = getIntent();
                intent.putExtra("isSelect", true);
                // 201 is the result code the caller reads, with isSelect marking that a choice was
                // saved.
                setResult(201, intent);
                break;
            default:
                // Any other id, including net_lin, returns before finish so the screen stays open.
                return;
        }
        finish();
    }
}
