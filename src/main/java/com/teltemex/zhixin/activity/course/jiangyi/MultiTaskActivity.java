/*
 * Builds a fixed list of download tasks from three hard-coded URLs and shows them in a
 * RecyclerView through FileListAdapter. init registers with Aria, reads the videoTitle extra and
 * passes it to createTaskList. createTaskList derives each file name from the last path segment of
 * its URL and places the file under <files dir>/JiangYi/<videoTitle>/. onClick either opens
 * another screen or cancels every task Aria holds.
 */
package com.teltemex.zhixin.activity.course.jiangyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.bokecc.dwlivedemo.R;
import com.example.aria_jiandan.Base.BaseActivity;
import com.example.aria_jiandan.databinding.ActivityMultiBinding;
import com.example.aria_jiandan.mutil.FileListAdapter;
import com.example.aria_jiandan.mutil.MultiDownloadActivity;
import com.example.aria_jiandan.mutil.MultiDownloadedActivity;

import lib.download.core.entity.TaskEntity;

import java.util.ArrayList;
import java.util.List;

public class MultiTaskActivity extends BaseActivity<ActivityMultiBinding> {

    public FileListAdapter adapter;
    public List<TaskEntity> taskList = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_multi;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Aria.download(this).register();
        setTitle("多任务下载");
        Intent intent = getIntent();
        String sid = intent.getStringExtra("sid");
        String name = intent.getStringExtra("name");
        String videoTitle = intent.getStringExtra("videoTitle");
        String s = videoTitle;

        List<String> url = new ArrayList<>();
        url.add("http://clfile.imooc.com/class/assist/118/1328281/AsyncTask.pdf");
        url.add("http://weixintest.ihk.cn/ihkwx_upload/1.pdf");
        url.add("https://downs.muzhiwan.com/2019/07/04/com.supercell.clashofclans.ewan.mzw_5d1da09397884.apk");

        //添加多任务
        taskList.addAll(createTaskList(url, s));

        adapter = new FileListAdapter(this, taskList);

        recyclerView = findViewById(R.id.multiRecyclerView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public List<TaskEntity> createTaskList(List<String> url, String videoTitle) {
        List<TaskEntity> taskList = new ArrayList<>();
        //构造下载链接
        for (int i = 0; i < url.size(); i++) {
            TaskEntity taskEntity = new TaskEntity();
            // Example: for ".../1328281/AsyncTask.pdf" the substring after the last slash is
            // "AsyncTask.pdf". A URL with no slash gives -1, so the whole URL becomes the name,
            // and a URL ending in a slash gives an empty name.
            int andLastIndex = url.get(i).lastIndexOf("/");

            String name = url.get(i).substring(andLastIndex + 1);

            taskEntity.fileName = name;

            taskEntity.url = url.get(i);

            String s = "createMultiTestList: " + name + "------"
                    + name + "=======" + url.get(i);

            // Two URLs with the same final segment map to the same path in one folder.
            String path = getExternalFilesDir("").getAbsolutePath() + "/JiangYi/" + videoTitle + "/" + name;
            taskEntity.filePath = path;
            taskList.add(taskEntity);
        }
        return taskList;
    }

    public void onClick(View view) {
        Intent i = null;
        switch (view.getId()) {
            case R.id.launcher:
                i = new Intent(this, MultiDownloadActivity.class);
                break;
            case R.id.addTask:
                //取消所有任务
                List<? extends AbsEntity> allTask = Aria.download(this).getTotalTaskList();
                // Each task returned by getTotalTaskList is cancelled through its id, not only the
                // three created on this screen.
                for (AbsEntity entity : allTask) {
                    Aria.download(this).load(entity.getId()).cancel(true);
                }
                break;

            case R.id.check:
                i = new Intent(this, MultiDownloadedActivity.class);
                break;
        }
        // Only the two navigation cases set an intent; cancelling stays on this screen, and any
        // other id does nothing.
        if (i != null) {
            startActivity(i);
        }
    }
}
