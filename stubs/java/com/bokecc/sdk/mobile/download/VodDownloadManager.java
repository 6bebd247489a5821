// Stand-in for the CC VOD SDK's download queue: fetches each video over HTTP, one at a time, and reports changes on the main thread.
package com.bokecc.sdk.mobile.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VodDownloadManager {

    /** Where a video is fetched from; %s is the video id. The zhixin.backend setting, when set, replaces its scheme, host and port. */
    public static String videoUrl = "https://vod.example/files/video/%s.mp4";
    /** Folder the videos are saved in, as title + FORMAT. */
    public static File downloadDir = new File(Environment.getExternalStorageDirectory(), "vod_download");
    static final String FORMAT = ".mp4";

    public interface DownloadListener {
        void onDownloadChanged(DownloadOperator operator);
    }

    private static final VodDownloadManager INSTANCE = new VodDownloadManager();

    private final List<DownloadOperator> operators = new CopyOnWriteArrayList<>();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static VodDownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isExistDownloadInfo(String fileName) {
        for (DownloadOperator operator : operators) {
            if (operator.getTitle().equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    public void insertBatchDownload(List<DownloadConfig> configs) {
        for (DownloadConfig config : configs) {
            DownloadOperator operator = new DownloadOperator(config);
            operators.add(operator);
            report(operator);
            enqueue(operator);
        }
    }

    /** The stand-in serves no subtitle files. */
    public void setDownloadSubtitle(boolean downloadSubtitle) {
    }

    public void pauseDownload(DownloadOperator operator) {
        if (operator.status == 100 || operator.status == 200) {
            operator.status = 300;
            report(operator);
        }
    }

    public void resumeDownload(DownloadOperator operator) {
        if (operator.status == 300) {
            operator.status = 100;
            report(operator);
            enqueue(operator);
        }
    }

    public void deleteDownloadInfo(DownloadOperator operator) {
        operators.remove(operator);
        operator.status = 300;
    }

    public List<DownloadOperator> getDownloadOperators() {
        return new ArrayList<>(operators);
    }

    public void addDownloadListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void removeDownloadListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    private void enqueue(final DownloadOperator operator) {
        worker.execute(() -> {
            if (operator.status == 100 && operators.contains(operator)) {
                download(operator);
            }
        });
    }

    /** Continues a partly saved file with a Range request; a server that ignores Range sends the file again from the start. */
    private void download(DownloadOperator operator) {
        operator.status = 200;
        report(operator);
        downloadDir.mkdirs();
        File file = new File(downloadDir, operator.getTitle() + FORMAT);
        try {
            URL url = new URL(String.format(videoUrl, operator.getVodDownloadBean().getVideoId()));
            String backend = System.getProperty("zhixin.backend", "");
            if (!backend.isEmpty()) {
                URL target = new URL(backend);
                url = new URL(target.getProtocol(), target.getHost(), target.getPort(), url.getFile());
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            long saved = file.length();
            if (saved > 0) {
                connection.setRequestProperty("Range", "bytes=" + saved + "-");
            }
            int code = connection.getResponseCode();
            if (code != 200 && code != 206) {
                throw new IOException("HTTP " + code);
            }
            boolean append = code == 206;
            long length = connection.getContentLengthLong();
            operator.downloaded = append ? saved : 0;
            operator.total = length < 0 ? -1 : operator.downloaded + length;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (operator.status != 200) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    operator.downloaded += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport > 200) {
                        lastReport = now;
                        report(operator);
                    }
                }
            }
            operator.total = operator.downloaded;
            operator.status = 400;
        } catch (IOException e) {
            if (operator.status == 200) {
                operator.status = 300;
            }
        }
        report(operator);
    }

    private void report(final DownloadOperator operator) {
        mainHandler.post(() -> {
            for (DownloadListener listener : listeners) {
                listener.onDownloadChanged(operator);
            }
        });
    }
}
