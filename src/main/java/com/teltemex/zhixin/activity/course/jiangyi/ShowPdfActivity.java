/*
 * Shows a PDF in a PDFView, taking the file name, source url and an isCourse flag from the
 * launching intent. initData picks the source: the url text "null" opens a copy already in
 * FileUtil's PDF directory, and any other non-empty url goes through loadPdf, which reuses a
 * cached course file or calls downloadPdf. Each path that finds or downloads a file ends in
 * showPdf, and the pdfFile field is set alongside it, so the share button and the offline check
 * only see a file once one is being shown. The retry button re-runs loadPdf, and the listeners in
 * showPdf switch the re view's visibility as pages load, change and scroll.
 */
package com.teltemex.zhixin.activity.course.jiangyi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.FileDownloader;
import app.util.FileShareUtil;
import app.util.FileUtil;
import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.bokecc.dwlivedemo.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.File;

public class ShowPdfActivity extends BaseActivity {

    @BindView(R.id.pdfview)
    PDFView pdfview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    TextView toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.re)
    RelativeLayout re;

    @BindView(R.id.imgNet)
    ImageView imgNet;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.ll)
    RelativeLayout ll;

    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.loadImg)
    ImageView loadImg;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Chooses where loadPdf stores the file: true keeps it under fileName in the PDF directory so
     * it can be reused, and false downloads to one fixed temp.pdf path. It also decides whether
     * the success toast appears after a download.
     */
    public boolean isCourse;
    /**
     * Null until a file has been handed to showPdf; while it is null the share button does nothing
     * and the offline panel in initData can appear.
     */
    public File pdfFile;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_show_pdf;
    }


    @Override
    public void initData() {

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        isCourse = intent.getBooleanExtra("isCourse", false);

        // Keeps only the text after the last '/': "docs/week1.pdf" gives "week1.pdf", and a name
        // with no '/' is kept whole because lastIndexOf returns -1 and the substring starts at 0.
        // The result is also the cache file name that loadPdf uses.
        fileName = name.substring(name.lastIndexOf("/") + 1);
        toolbar.setText(fileName);

        if (!TextUtils.isEmpty(url)) {
            // The literal text "null", not a null reference, means there is no remote copy: the
            // file is opened straight from the PDF directory under fileName, with no download.
            if (url.equals("null")) {
                File pdfDir = FileUtil.getPdfDir();
                File file = new File(pdfDir.getAbsolutePath() + "/" + fileName);
                new StringBuilder().append("run: ").append(file.exists());
                pdfFile =file;
                showPdf(file);
            } else {
                // The network state is read before loadPdf starts, but the offline panel is
                // decided after it, because loadPdf may already have shown a cached course file.
                int netWorkState = NetworkUtils.getNetworkStatus(this);
                loadPdf(url);
                // pdfFile is set at this point only when loadPdf found a cached course file; a
                // download sets it only in its success callback. The panel therefore shows only
                // when offline and no file has been set, and it hides the viewer and the progress
                // bar.
                if (netWorkState == NetworkUtils.NETWORK_NONE && pdfFile == null) {//无网
                    netLin.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.VISIBLE);
                    loadImg.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    pdfview.setVisibility(View.GONE);
                    ToastUtil.show(this, "网络不可用，请检查网络");
                }
            }
        }


        // Retry reads the network state again at click time. Offline keeps the error panel up,
        // Wi-Fi or mobile hides it and re-runs loadPdf with the url captured from the intent, and
        // any other state from NetworkUtils changes nothing.
        retry.setOnClickListener(view -> {
            int netWorkState = NetworkUtils.getNetworkStatus(this);
            if (netWorkState == NetworkUtils.NETWORK_NONE) {//无网
                netLin.setVisibility(View.VISIBLE);
                retry.setVisibility(View.VISIBLE);
                ll.setVisibility(View.VISIBLE);
                loadImg.setVisibility(View.GONE);
                progressbar.setVisibility(View.GONE);
                pdfview.setVisibility(View.GONE);
            } else if (netWorkState == NetworkUtils.NETWORK_WIFI || netWorkState == NetworkUtils.NETWORK_MOBILE) {//有网

                loadPdf(url);
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
                pdfview.setVisibility(View.VISIBLE);
            }
        });


        // Taps on share before pdfFile is set are ignored.
        tvRight.setOnClickListener(view -> {
            if (pdfFile != null) {
                FileShareUtil.shareTextFile(this, pdfFile);
            }
        });
    }

    /**
     * Set once in initData from the intent name; loadPdf and the "null" branch both build the
     * local path from it.
     */
    public String fileName;

    /**
     * Course files are cached. If pdfDir/fileName exists it is shown at once; otherwise it is
     * downloaded to that same path, so the next open finds it. A null PDF directory only shows a
     * toast and loads nothing.
     */
    public final void loadPdf(String url) {
        if (isCourse) {
            File pdfDir = FileUtil.getPdfDir();
            if (pdfDir != null) {
                File file = new File(pdfDir.getAbsolutePath() + "/" + this.fileName);
                if (file.exists()) {//localPath/fileName
                    pdfFile =file;
                    showPdf(file);
                } else {
                    downloadPdf(url, file.getAbsolutePath());
                }
            } else {
                ToastUtil.show(this, "下载目录不存在");
            }
        } else {
            // Non-course files always go to temp.pdf in the app's external files directory, so
            // every non-course document shares one path and is downloaded on each open.
            File file = getExternalFilesDir("");
            downloadPdf(url, file.getAbsolutePath() + "/temp.pdf");
        }
    }

    @Override
    public void initView() {
        // Tapping the page toggles re between visible and gone; the page listeners in showPdf also
        // show or hide the same view.
        pdfview.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // unbind nulls re, so a tap that arrives after that returns here instead of
                // failing.
                if (re == null) {
                    return;
                }
                if (re.getVisibility() == View.VISIBLE) {
                    re.setVisibility(View.GONE);
                } else
                    re.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sets up vertical scrolling from page 0 with double-tap enabled, then loads the file. The
     * load, page-change, scroll and error callbacks then drive the progress bar, re's visibility
     * and the activity's lifetime.
     */
    public void showPdf(final File file) {
        // Returns quietly when the view binding has been cleared, as it may be by the time a
        // download callback arrives.
        if (pdfview == null) {
            return;
        }
        pdfview.fromFile(file).
                enableSwipe(true).
                swipeHorizontal(false).
                enableDoubletap(true).
                defaultPage(0)
                .onLoad(new OnLoadCompleteListener() {
                    // Once the document has loaded, the progress bar is hidden and re is shown.
                    @Override
                    public void loadComplete(int nbPages) {
                        new StringBuilder().append("loadComplete: ").append(nbPages);
                        progressbar.setVisibility(View.GONE);
                        re.setVisibility(View.VISIBLE);
                    }
                })
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    // Page indices start at zero. Arriving on page 1, the second page, shows re;
                    // any page from 2 on hides it; page 0 leaves it as it is.
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        switch (page) {
                            case 0:
                                break;
                            case 1:
                                re.setVisibility(View.VISIBLE);
                                break;
                            default:
                                re.setVisibility(View.GONE);
                        }

                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    // The first scroll reported on a page index above 1 hides re once.
                    // pageHintShown then stays true for the life of this activity, so later
                    // scrolls never hide it again.
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                        if (positionOffset >= 0 && page > 1) {
                            if (!pageHintShown) {
                                pageHintShown = true;
                                re.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                    }
                })
                .onError(new OnErrorListener() {
                    // A file that fails to load is deleted before the screen closes, so for a
                    // course file loadPdf finds no cached copy next time and downloads it again. A
                    // failure while deleting is only printed.
                    @Override
                    public void onError(Throwable t) {
                        try {
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                })
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();
    }

    /**
     * Starts false, is set by the first qualifying scroll in showPdf and is never reset.
     */
    public boolean pageHintShown;

    /**
     * Creates any missing parent directories of path, then hands url and path to FileDownloader.
     * The success and error callbacks below post their work to the UI thread before touching
     * views.
     */
    public final void downloadPdf(String url, final String path) {

        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileDownloader.download(url, path, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String s) {
                new StringBuilder().append("onDownloadSuccess: ").append(s);
                // The outer runnable already runs on the UI thread, so the nested runOnUiThread
                // runs its toast at once; the toast appears only for course files.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isCourse)
                                    ToastUtil.show(ShowPdfActivity.this, "下载成功");
                            }
                        });
                        // pdfFile is assigned after showPdf is called, so the share button and the
                        // offline check see the file only from this point.
                        File file = new File(path);
                        new StringBuilder().append("run: ").append(file.exists());
                        showPdf(file);
                        pdfFile =file;
                    }
                });
            }

            @Override
            public void onError(String s) {
                new StringBuilder().append("onDownloadFailed: ").append(s);
                // A failed download only shows a toast; the progress bar and the viewer stay as
                // they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.show(ShowPdfActivity.this, "下载失败");
                    }
                });
            }

            @Override
            public void onProgress(int i) {
                // Each progress value from FileDownloader is written straight to the progress bar
                // without conversion.
                progressbar.setProgress(i);
                new StringBuilder().append("onDownloading: ").append(i);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind creates ShowPdfActivity_ViewBinding, which fills the @BindView fields
        // and wires the back button to onViewClicked.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
