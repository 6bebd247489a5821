/*
 * Streams an HTTP GET into a file and reports progress, success or failure through
 * DownloadCallback. download only enqueues the call; OkHttp then calls onFailure for transport
 * errors, or onResponse, which copies the body in 8 KB chunks to the path and closes the response
 * on both its early return and its main path. A failed copy deletes the partial file before
 * reporting the error.
 */
package app.util;

import com.teltemex.zhixin.model.ApiServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file on OkHttp's worker thread; callbacks run on that thread.
 */
public class FileDownloader {

    public interface DownloadCallback {
        void onSuccess(String path);

        void onError(String msg);

        void onProgress(int percent);
    }

    /**
     * One client shared by every download, built from a builder passed through
     * ApiServiceManager.backend.
     */
    private static final OkHttpClient CLIENT = ApiServiceManager.backend(new OkHttpClient.Builder()).build();

    public static void download(String url, final String path, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is reported as, e.g., "HTTP 404", and nothing
                // is written to disk.
                if (!response.isSuccessful() || body == null) {
                    callback.onError("HTTP " + response.code());
                    response.close();
                    return;
                }
                File file = new File(path);
                // contentLength is -1 when the server sends no length; in that case no progress is
                // reported.
                long total = body.contentLength();
                try {
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // done is a long, so done * 100 does not overflow for large files;
                                // e.g. 4096 of 8192 bytes gives 50. The same percent can repeat
                                // across chunks.
                                callback.onProgress((int) (done * 100 / total));
                            }
                        }
                        out.flush();
                    } finally {
                        out.close();
                        in.close();
                    }
                    // Reached only after both streams have closed without error.
                    callback.onSuccess(path);
                } catch (IOException e) {
                    // Removes the partly written file so a failed download leaves nothing at path.
                    file.delete();
                    callback.onError(e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }
}
