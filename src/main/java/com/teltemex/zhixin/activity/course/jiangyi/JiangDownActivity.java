/*
 * Lists downloaded handout files grouped by subfolder and offers an edit mode for selecting and
 * deleting them. initView registers with Aria and builds downloadDir from the stored student id
 * and class type. loadDownloadList scans that directory's subfolders, builds one JiangYiBean for
 * each subfolder that has kept files, and replaces the adapter on every call. Both initData and
 * onStart call it, so it relies on downloadDir and the bound views already being set. The right
 * toolbar text doubles as the edit-mode flag: "管理" means normal mode and "取消" means editing.
 */
package com.teltemex.zhixin.activity.course.jiangyi;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.course.course.jiangyi.HandOutAdapters;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.JiangYiBean;
import com.example.aria_jiandan.mutil.MultiDownloadActivity;

import lib.app.common.prefs.PrefsHelper;
import lib.download.core.file.DownloadFileCleaner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JiangDownActivity extends BaseActivity {

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.toolbarTitles)
    public TextView toolbarTitles;
    @BindView(R.id.toolbarTitle)
    public TextView toolbarTitle;
    @BindView(R.id.toolbarRightTest)
    public TextView toolbarRightTest;
    @BindView(R.id.completeRecy)
    public RecyclerView completeRecy;
    @BindView(R.id.isSelect)
    public CheckBox isSelect;
    @BindView(R.id.delete)
    public TextView delete;
    @BindView(R.id.numText)
    public TextView numText;
    @BindView(R.id.xia_num)
    public TextView xiaNum;
    @BindView(R.id.re_xia)
    public RelativeLayout reXia;
    @BindView(R.id.all)
    public TextView all;
    @BindView(R.id.re_delete)
    public RelativeLayout reDelete;
    @BindView(R.id.che_lin)
    public LinearLayout cheLin;
    public String downloadDir;
    public List<JiangYiBean.DetailBean> detailBeans;
    public JiangYiBean currentBean;
    public List<JiangYiBean> beanList = new ArrayList<>();
    public HandOutAdapters adapter;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activit_download;
    }

    @Override
    public void initData() {
        loadDownloadList();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        toolbarTitle.setText("下载资料");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("管理");
        toolbarRightTest.setTextColor(ContextCompat.getColor(this, R.color.lan));

        Aria.download(this).register();

        String stuId = PrefsHelper.getInstance(this).getString(Constants.stu_id);
        String class_type = PrefsHelper.getInstance(this).getString(Constants.class_type);
        // Example: stu_id 12 and class_type 3 give <files dir>/JiangYi/12/3/. Subfolder names are
        // appended straight onto this path, so the trailing slash is required.
        downloadDir = getExternalFilesDir("").getAbsolutePath() + "/JiangYi/"+stuId+"/"+class_type+"/";

    }

    @Override
    public void onStart() {
        super.onStart();
        if(beanList!=null){
            beanList.clear();
        }
        // Reloading on each start rebuilds the list, counts and adapter, so files changed while
        // the screen was hidden show up.
        loadDownloadList();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.im_back, R.id.toolbarRightTest, R.id.delete, R.id.re_xia, R.id.all, R.id.re_delete, R.id.che_lin})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbarRightTest:
                // The label itself is the mode state; changing these strings here but not in
                // loadDownloadList would break the check that keeps edit mode after a reload.
                if (toolbarRightTest.getText().equals("管理")) {
                    toolbarRightTest.setText("取消");
                    adapter.setEditMode(true);
                    all.setText("全选");
                    reDelete.setVisibility(View.VISIBLE); // 显示编辑模式的 RelativeLayout
                } else { // 当前已经是编辑模式
                    toolbarRightTest.setText("管理");
                    adapter.setEditMode(false);
                    // Leaving edit mode also clears the selection and resets the checkbox image,
                    // so the next edit session starts with nothing selected.
                    adapter.deselectAll(); // 取消所有选中状态
                    isSelect.setChecked(false);
                    isSelect.setBackgroundResource(R.drawable.xuan7);
                    reDelete.setVisibility(View.GONE); // 隐藏编辑模式的 RelativeLayout
                }
                break;
            case R.id.che_lin:
                // The "all" label tracks whether everything is selected: "全选" selects all and
                // flips it to "取消", and the other branch reverses this.
                if (all.getText().equals("全选")) {
                    adapter.selectAll();
                    isSelect.setChecked(true);
                    isSelect.setBackgroundResource(R.drawable.xurl1);
                    all.setText("取消");
                } else {
                    all.setText("全选");
                    adapter.deselectAll();
                    isSelect.setChecked(false);
                    isSelect.setBackgroundResource(R.drawable.xuan7);
                }
                break;
            case R.id.delete:
                // 调用 HandOutAdapters 方法来删除选中的文件
                adapter.refresh();
                // The selected-count label is reset to zero once the selection is gone.
                numText.setText("共0个");
                reDelete.setVisibility(View.GONE);
                // 取消编辑模式并更新 RecyclerView 显示
                adapter.setEditMode(false);
                // 更新 isSelect 按钮状态
                isSelect.setChecked(false);
                isSelect.setBackgroundResource(R.drawable.xuan7);
                // Restoring "管理" returns the screen to normal mode, both now and for any adapter
                // rebuilt later.
                toolbarRightTest.setText("管理");
                break;
            case R.id.re_xia:
                goTo(MultiDownloadActivity.class);
                break;
            default:
                break;
        }
    }

    public void loadDownloadList() {
        //任务管理
        List<? extends AbsEntity> downloadList = Aria.download(this).getAllNotCompleteTask();
        // A null task list is shown as a count of zero.
        if (downloadList != null) {
            xiaNum.setText("共" + downloadList.size() + "个");
        } else {
            xiaNum.setText("共0个");
        }

        // Each call builds a fresh list instead of reusing the old one.
        beanList = new ArrayList<>();
        Set<String> fileSet = new HashSet<>();


        // Top-level entries are treated as folder names; each one is listed again by appending its
        // name to downloadDir.
        List<String> downloadedFiles = DownloadFileCleaner.filterDownloadedFiles(downloadDir);
        if (downloadedFiles != null) {
            for (int i = 0; i < downloadedFiles.size(); i++) {
                currentBean = new JiangYiBean();
                // 初次查询
                List<String> fileNames = DownloadFileCleaner.filterDownloadedFiles(downloadDir + downloadedFiles.get(i));
                // An entry whose listing is null is skipped entirely.
                if (fileNames != null) {
                    //进行排序
                    Collections.sort(fileNames);
                    detailBeans = new ArrayList<>();
                    currentBean.setName(downloadedFiles.get(i));
                    //循环添加内容
                    for (int j = 0; j < fileNames.size(); j++) {
                        JiangYiBean.DetailBean bean = new JiangYiBean.DetailBean();
                        // Any name containing ".part" anywhere is skipped. For example,
                        // "a.pdf.part" is dropped and "b.pdf" is kept. A folder holding only such
                        // files never has its detail list set, and the null and zero checks below
                        // keep it out of beanList.
                        if (!fileNames.get(j).contains(".part")) {
                            bean.setFilename(fileNames.get(j));
                            detailBeans.add(bean);
                            currentBean.setDetailBeans(detailBeans);
                        }
                    }

                    //添加数量
                    if(currentBean!=null){
                        if(currentBean.getDetailBeans()!=null){
                            int num = currentBean.getDetailBeans().size();
                            currentBean.setNum(num);
                            if(num!=0){
                                beanList.add(currentBean);
                            }
                        }
                    }
                }
            }
        }

        // The adapter gets the checkbox, labels and delete bar so it can update them itself.
        adapter = new HandOutAdapters(this, beanList, isSelect, all, numText, "", toolbarRightTest, reDelete);
        // A reload during edit mode recreates the adapter, so edit mode is reapplied from the
        // toolbar label.
        if (toolbarRightTest.getText().equals("取消")) {
            adapter.setEditMode(true);
        }
        completeRecy.setLayoutManager(new LinearLayoutManager(this)); // 设置布局管理器
        completeRecy.setAdapter(adapter); // 设置适配器
    }
}
