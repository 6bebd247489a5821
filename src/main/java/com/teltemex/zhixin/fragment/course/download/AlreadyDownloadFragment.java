/*
 * Shows finished downloads grouped by course in a list, or an empty panel whose button leads back
 * to the home screen. Each resume reloads from DataSet and registers the fragment as
 * DownloadService's downloaded-view listener, and each pause unregisters it, so service callbacks
 * only arrive while the fragment is resumed. When a download completes, the callback moves to the
 * UI thread and rebuilds the list. Tapping a course group opens DownloadCourseListActivity with
 * that group's downloads, title and id.
 */
package com.teltemex.zhixin.fragment.course.download;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadService;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.course.DownloadCourseListActivity;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.adapter.course.course.download.AlreadyDownloadAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.course.NewDownLoadInfo;

import java.io.Serializable;
import java.util.List;

import grouping.DownloadGrouper;

public class AlreadyDownloadFragment extends BaseFragment implements DownloadService.OnUpdateDownloadedView {

    /**
     * Static, so every instance shares it and it outlives the fragment. Each reload replaces it
     * with DataSet's current list, and updateDownloadedView appends to it.
     */
    public static List<DownloadInfo> downloadedInfos;

    /**
     * Set in initView so updateDownloadedView can post work to the UI thread. It is null before
     * that.
     */
    public FragmentActivity hostActivity;
    @BindView(com.bokecc.vod.R.id.already_download_empty_btn)
    TextView alreadyDownloadEmptyBtn;
    @BindView(com.bokecc.vod.R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(com.bokecc.vod.R.id.already_download_framelayout)
    FrameLayout alreadyDownloadFramelayout;
    @BindView(com.bokecc.vod.R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(com.bokecc.vod.R.id.already_download_recycler_view)
    RecyclerView alreadyDownloadRecyclerView;
    @BindView(com.bokecc.vod.R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;

    /**
     * Starts the home screen with extra "tab" set to 2, then finishes the current host activity so
     * Back does not land here again. The view argument is ignored.
     */
    private void goToHome(View view) {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.putExtra("tab", 2);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Rebuilds the whole list on every call. It fetches the finished downloads, groups them per
     * course and attaches a brand-new adapter and layout manager. With zero groups it shows the
     * empty panel instead.
     */
    public void loadDownloadedCourses() {
        downloadedInfos = DataSet.getDownloadOverInfos();
        List<NewDownLoadInfo.CourseBeanList> courseBeanList = new DownloadGrouper().groupByCourse(downloadedInfos);
        // Non-empty case: show the list container and hide the empty panel.
        if (courseBeanList.size() > 0) {
            this.alreadyDownloadFramelayout.setVisibility(View.VISIBLE);
            this.alreadyDownloadRl.setVisibility(View.GONE);
            new StringBuilder().append("getData: ").append(courseBeanList.size());
            AlreadyDownloadAdapter alreadyDownloadAdapter = new AlreadyDownloadAdapter(courseBeanList, getActivity());
            RecyclerView recyclerView = this.alreadyDownloadRecyclerView;
            // If the recycler view is not bound, the containers are still switched but no adapter
            // is attached.
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                this.alreadyDownloadRecyclerView.setAdapter(alreadyDownloadAdapter);
                alreadyDownloadAdapter.setClickListener(new AlreadyDownloadAdapter.OnDownloadClickListener() {

                    @Override
                    public void onDownload(List<DownloadInfo> list, int i, String subjectTitle, String subjectId) {
                        Intent intent = new Intent(AlreadyDownloadFragment.this.getContext(), DownloadCourseListActivity.class);
                        // The cast is needed for putExtra. It throws ClassCastException if the
                        // list's runtime type is not Serializable.
                        intent.putExtra("course", (Serializable) list);
                        intent.putExtra("courseTitle", subjectTitle);
                        intent.putExtra("courseId", subjectId);
                        AlreadyDownloadFragment.this.startActivity(intent);
                    }
                });
                return;
            }
            return;
        }
        showEmptyView();
    }

    public void showEmptyView() {
        this.alreadyDownloadFramelayout.setVisibility(View.GONE);
        this.alreadyDownloadRl.setVisibility(View.VISIBLE);
    }

    public void bindEmptyButton() {
        this.alreadyDownloadEmptyBtn.setOnClickListener(view -> goToHome(view));
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_already_download;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        this.hostActivity = getActivity();
        bindEmptyButton();
    }

    @Override
    public void onPause() {
        // Clearing the static listener stops DownloadService from calling back into a fragment
        // that is no longer in front.
        DownloadService.setOnUpdateDownloadedView(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The list is loaded before the listener is registered, so later callbacks build on
        // current data.
        loadDownloadedCourses();
        DownloadService.setOnUpdateDownloadedView(this);
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment is added, resumed and visible, because
        // loadDownloadedCourses touches bound views that may not exist yet.
        if (isVisibleToUser && isVisible() && isResumed() && isAdded()) {
            loadDownloadedCourses();
        }
    }

    @Override
    public void updateDownloadedView(final DownloadInfo downloadInfo) {
        // The service may call back off the main thread, and views may only be changed on the UI
        // thread.
        this.hostActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlreadyDownloadFragment.downloadedInfos.add(downloadInfo);
                AlreadyDownloadFragment.this.loadDownloadedCourses();
            }
        });
    }
}
