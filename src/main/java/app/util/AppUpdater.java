/*
 * Checks the installed version against server update info, shows an update dialog and downloads
 * and installs the new APK. checkUpdate compares version codes and picks a forced or optional
 * dialog. showUpdateDialog wires its buttons to onConfirmDownload or onRetryDownload. Those call
 * downloadApk, which streams the file on an OkHttp background thread and hands UI work back
 * through runOnUiThread. On success, InstallIntentHelper builds the installer intent. On failure,
 * onDownloadFailed hides the progress bar and runs a retry callback that restores whichever
 * buttons the caller hid.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.UpdateBean;
import com.teltemex.zhixin.model.ApiServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdater {

    /**
     * Lazily created by getInstance with double-checked locking; volatile keeps another thread
     * from seeing a half-built instance.
     */
    public static volatile AppUpdater instance;
    public OkHttpClient httpClient;

    public AppUpdater() {
        // This shared client is configured through ApiServiceManager.backend. downloadApk does not
        // use it; it builds its own client per call.
        httpClient = ApiServiceManager.backend(new OkHttpClient.Builder()).build();
        httpClient.newBuilder()
                .build();
    }

    public static AppUpdater getInstance() {
        if (instance == null) {
            synchronized (AppUpdater.class) {
                if (instance == null) {
                    instance = new AppUpdater();
                }
            }
        }

        return instance;
    }

    /**
     * Runs asynchronously and returns at once. The retry runnable is run on the UI thread after
     * any failure (network error, non-2xx status, read error or unmounted storage) so the caller
     * can show its buttons again.
     */
    public final void downloadApk(Activity mContext, String downloadUrl, ProgressBar progressBar, AlertDialog dialog, Runnable retry) {
        OkHttpClient okHttpClient = ApiServiceManager.backend(new OkHttpClient.Builder()).build();

        Request request = new Request.Builder()
                .url(downloadUrl)
                .get()
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            //文件总长度，在UI线程中设置
            public long length;

            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed(mContext, progressBar, retry);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A non-2xx response is closed here so its connection is released before failure
                // is reported.
                if (!response.isSuccessful()) {
                    response.close();
                    onDownloadFailed(mContext, progressBar, retry);
                    return;
                }
                ResponseBody body = response.body();
                InputStream inputStream = body.byteStream();
                int len;
                byte[] buffer = new byte[1024];

                String[] split = downloadUrl.split("/");
                if (split == null) return;
                //文件名
                String name = split[split.length - 1];
                if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                    //路径：应用私有的files目录
                    File file = new File(mContext.getExternalFilesDir(""), name);
                    mContext.runOnUiThread(() -> {
                        // contentLength() is -1 when the server sends no length; the length > 0
                        // check below then leaves the bar untouched.
                        length = body.contentLength();
                    });


                    FileOutputStream fileOutputStream = new FileOutputStream(file);

                    //总加载的字节数
                    int total = 0;
                    try {
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        //累积当前已经加载的进度
                        total += len;

                        //下载进度，用float计算，避免整数除法只得到0或1
                        float process = total * 1.0f / length;
                        //得到百分比
                        int intProcess = (int) (process * 100);
                        //每次更新进度
                        if (progressBar != null && length > 0) {
                            progressBar.setProgress(intProcess);
                        }
                    }
                    } catch (IOException e) {
                        // A failed read reports failure and returns before the install step; the
                        // finally block still closes both streams.
                        onDownloadFailed(mContext, progressBar, retry);
                        return;
                    } finally {
                    fileOutputStream.close();
                    inputStream.close();
                    }
                    // Installation must start on the UI thread from the activity. The dialog is
                    // dismissed only when a progress bar was passed, because both are handled
                    // inside the same null check.
                    mContext.runOnUiThread(() -> {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                            dialog.dismiss();
                        }

                        // 使用Intent安装APK
                        Intent installIntent = InstallIntentHelper.buildInstallIntent(mContext,file.getAbsolutePath());
                        mContext.startActivity(installIntent);
                    });
                } else {
                    body.close();
                    onDownloadFailed(mContext, progressBar, retry);
                }
            }
        });
    }

    private void onDownloadFailed(Activity mContext, ProgressBar progressBar, Runnable retry) {
        mContext.runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            retry.run();
            ToastUtil.show(mContext, "下载失败");
        });
    }

    public static class InstallIntentHelper {
        public static Intent buildInstallIntent(Context context, String apkPath) {
            File apkFile = new File(apkPath);
            // Returns null when the APK path does not exist.
            if (!apkFile.exists()) return null;

            Intent i = new Intent(Intent.ACTION_VIEW);
            // Lets the package installer read the content URI. NEW_TASK allows starting the intent
            // from any Context.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".fileProvider",
                        apkFile);
                i.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                i.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
            }
            return i;
        }
    }

    /**
     * When is_must is true, only the "yes" button shows and the dialog cannot be cancelled.
     * Otherwise "yes_must" and "cancel" show. setCancelable(false) also blocks back-press
     * dismissal in the optional case, so cancel is the only way out.
     */
    public final void showUpdateDialog(Activity mContext, UpdateBean.InfoBean infoBean, boolean is_must) {
        // 获取dialog view
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_layout, null);
        // 创建AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();

        TextView cancel = dialogView.findViewById(R.id.cancel);
        TextView yes = dialogView.findViewById(R.id.yes);
        TextView yesMust = dialogView.findViewById(R.id.yes_must);
        TextView version = dialogView.findViewById(R.id.version);
        TextView message = dialogView.findViewById(R.id.message);
        ProgressBar progress = dialogView.findViewById(R.id.progress);
        if (is_must) {
            yes.setVisibility(View.VISIBLE);
            yesMust.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        } else {
            yes.setVisibility(View.GONE);
            yesMust.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        }

        message.setText(infoBean.getContent());
        version.setText("V" + infoBean.getMax_version_name());

        yes.setOnClickListener(v -> onConfirmDownload(progress, mContext, infoBean, dialog, yes, yesMust, cancel, v));
        yesMust.setOnClickListener(v -> onRetryDownload(progress, mContext, infoBean, dialog, yes, yesMust, cancel, v));
        cancel.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();

        Window window = dialog.getWindow();
        // Available only after show(); this replaces the window's default dialog background with
        // transparent.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
    }

    public int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Uses the legacy int versionCode, the same kind of number checkUpdate compares against
        // the server's version fields.
        return packInfo.versionCode;
    }

    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * Example: installed 5, version 6 → forced dialog. Installed 5, version 4, max_version 7,
     * must_update 0, called from the main activity with need_update 0 → no dialog. The same case
     * from another screen shows the optional dialog. When already at or above max_version, only
     * non-main callers get the "latest version" toast.
     */
    public void checkUpdate(Activity mContext, UpdateBean.InfoBean infoBean, boolean isMainActivity) {
        int currentVersion = getVersionCode(mContext);
        int max_version = infoBean.getMax_version();
        int version = infoBean.getVersion();
        int need_update = infoBean.getNeed_update();
        int must_update = infoBean.getMust_update();

        if (currentVersion < version) {
            showUpdateDialog(mContext, infoBean, true);
        } else if (currentVersion < max_version) {
            if (must_update == 1) {
                showUpdateDialog(mContext, infoBean, true);
            } else {
                if (isMainActivity) {
                    if (need_update == 1) {
                        showUpdateDialog(mContext, infoBean, false);
                    }
                } else {
                    showUpdateDialog(mContext, infoBean, false);
                }
            }
        } else {
            if (!isMainActivity) {
                ToastUtil.show(mContext, "当前版本为最新版本");
            }
        }
    }


    /**
     * 下载 - 确认按钮点击回调
     */
    private void onConfirmDownload(ProgressBar progress, Activity activity, UpdateBean.InfoBean info,
                                   AlertDialog dialog, TextView yes, TextView yesMust, TextView cancel, View v) {
        progress.setVisibility(View.VISIBLE);
        // The retry runnable re-shows only "yes", matching the forced-update layout. The buttons
        // are hidden after the download is queued, and the failure callback can only run later on
        // the UI thread.
        downloadApk(activity, info.getDownload_url(), progress, dialog, () -> yes.setVisibility(View.VISIBLE));
        yes.setVisibility(View.GONE);
        yesMust.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
    }

    /**
     * 下载 - 非强制更新按钮点击回调
     */
    private void onRetryDownload(ProgressBar progress, Activity activity, UpdateBean.InfoBean info,
                                 AlertDialog dialog, TextView yes, TextView yesMust, TextView cancel, View v) {
        progress.setVisibility(View.VISIBLE);
        // Despite the name, this is the optional-update handler. Its retry restores "yes_must" and
        // "cancel", the buttons that layout shows.
        downloadApk(activity, info.getDownload_url(), progress, dialog, () -> {
            yesMust.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        });
        yes.setVisibility(View.GONE);
        yesMust.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
    }

    /**
     * 下载 - 取消按钮点击回调
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

}
