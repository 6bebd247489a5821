/*
 * Downloads a network image and saves it either through MediaStore or to a file under the pictures
 * directory, reporting through SaveCallback. saveImage is the entry point. It names the file with
 * buildImageFileName, then picks saveImageToGallery on Android 10+ or saveImageToAppDir below
 * that. Those prepare a target and delegate to downloadToUri or downloadToFile, which stream the
 * body asynchronously on one shared OkHttp client.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.teltemex.zhixin.model.ApiServiceManager;
import com.teltemex.zhixin.view.NotifyReminderDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ImageSaver {

    /**
     * Invoked from OkHttp's background thread for download results and synchronously on the
     * caller's thread for setup errors, so UI work inside it must be posted to the main thread.
     */
    public interface SaveCallback {
        void onSuccess(Uri uri, String fileName);
        void onError(Exception e);
    }

    // 全局复用的OkHttpClient
    public static final OkHttpClient httpClient = ApiServiceManager.backend(new OkHttpClient.Builder()).build();

    public static String getImagePath(Context context, Uri uri) {
            return uriToString(context,uri);

    }

    /**
     * 下载网络图片到指定文件
     */
    public static void downloadToFile(Context context, String imageUrl, File target, SaveCallback callback) {
        Request request = new Request.Builder().url(imageUrl).build();
        // Streams in 4 KB chunks straight to the target file. The media scan runs before onSuccess
        // so the gallery can list the image.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The status code is still readable after close, so the error message can
                    // include it.
                    response.close();
                    if (callback != null) callback.onError(new IOException("下载失败，状态码: " + response.code()));
                    return;
                }

                ResponseBody body = response.body();
                if (body == null) {
                    if (callback != null) callback.onError(new IOException("响应体为空"));
                    return;
                }

                // Try-with-resources closes both streams, and finally closes the body, on success
                // and on any exception.
                try (InputStream inputStream = body.byteStream();
                     FileOutputStream outputStream = new FileOutputStream(target)) {

                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();

                    // 刷新媒体库
                    MediaScanHelper.scanFile(context, target);

                    if (callback != null) callback.onSuccess(Uri.fromFile(target), target.getName());
                } catch (Exception e) {
                    if (callback != null) callback.onError(e);
                } finally {
                    body.close();
                }
            }
        });
    }

    /**
     * 下载图片到指定Uri
     */
    public static void downloadToUri(Context context, String imageUrl, Uri uri, String fileName, SaveCallback callback) {
        Request request = new Request.Builder().url(imageUrl).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    if (callback != null) callback.onError(new IOException("下载失败，状态码: " + response.code()));
                    return;
                }

                ResponseBody body = response.body();
                if (body == null) {
                    if (callback != null) callback.onError(new IOException("响应体为空"));
                    return;
                }

                try (InputStream inputStream = body.byteStream();
                     OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {

                    // openOutputStream may return null. That case is reported here and the try
                    // block still closes the input stream.
                    if (outputStream == null) {
                        if (callback != null) callback.onError(new IOException("无法打开输出流"));
                        return;
                    }

                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();

                    // 低于 Android 10 时手动刷新媒体库
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        String filePath = getImagePath(context, uri);
                        MediaScanHelper.scanFile(context, new File(filePath));
                    }

                    if (callback != null) callback.onSuccess(uri, fileName);
                } catch (Exception e) {
                    if (callback != null) callback.onError(e);
                } finally {
                    body.close();
                }
            }
        });
    }

    /**
     * 保存网络图片到相册
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param callback 回调
     */
    public static void saveImageToGallery(Context context, String imageUrl, String fileName, final SaveCallback callback) {
        // RELATIVE_PATH exists only from Android 10. saveImage calls this only on that branch.
        try {
            // 1. 准备文件信息
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(imageUrl));

            // 设置为 Pictures 下的子文件夹
            String relativePath = Environment.DIRECTORY_PICTURES + "/appimages";
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);

            // 2. 插入到系统相册
            Uri imageUri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
            );

            // The insert returns null when the provider cannot create the entry. Nothing is
            // downloaded in that case.
            if (imageUri == null) {
                if (callback != null) {
                    callback.onError(new IOException("无法创建文件Uri"));
                }
                return;
            }

            // 3. 下载图片到文件
            downloadToUri(context, imageUrl, imageUri, fileName, callback);

        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * 保存网络图片到图片目录
     * @param context 上下文
     */
    public static void saveImageToAppDir(Context context, String imageUrl, String fileName, final SaveCallback callback) {
        try {
            // 1. 获取图片目录
            File imagesDir = new File(FileUtil.getPictureDir().getAbsolutePath(),"appimages");
            // The mkdirs result is not checked. A failure then surfaces as an open error inside
            // downloadToFile's callback.
            if (!imagesDir.exists()) {
                imagesDir.mkdirs();
            }


            // 2. 创建目标文件
            File imageFile = new File(imagesDir, fileName);

            // 3. 下载图片
            downloadToFile(context, imageUrl, imageFile, callback);

        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * 简化版的保存图片方法
     * @param activity Activity（需要权限时使用）
     * @param imageUrl 图片URL
     * @param callback 回调
     */
    public static void  saveImage(Activity activity, String imageUrl, final SaveCallback callback) {
        // A null activity or empty URL is reported through the callback, not thrown.
        if (activity == null || TextUtils.isEmpty(imageUrl)) {
            if (callback != null) {
                callback.onError(new IllegalArgumentException("参数不能为空"));
            }
            return;
        }
        String fileName = buildImageFileName(imageUrl);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用MediaStore（无需权限）
            saveImageToGallery(activity, imageUrl,fileName, callback);
        } else {
            // Android 10以下使用外部存储
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Without write permission only a reminder dialog is shown and the callback is
                // never called, so the caller gets no result for this attempt.
                NotifyReminderDialog reminderDialog=new NotifyReminderDialog("保存图片",activity,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                reminderDialog.show();
            } else {
                saveImageToAppDir(activity, imageUrl, fileName,callback);
            }
        }
    }

    // ==================== 工具方法 ====================

    /**
     * 构建图片文件名
     */
    public static String buildImageFileName( String imageUrl) {

        // The match is case-sensitive on the URL ending. "a.PNG" or "a.png?x=1" fall back to
        // ".jpg". Example: ".../cat.png" → "IMG_<millis>_<first 8 UUID chars>.png". The time plus
        // random part keeps repeated saves of one URL from colliding.
        String extension = ".jpg";
        if (imageUrl.endsWith(".png")) {
            extension = ".png";
        } else if (imageUrl.endsWith(".gif")) {
            extension = ".gif";
        } else if (imageUrl.endsWith(".webp")) {
            extension = ".webp";
        }

        return "IMG_" + System.currentTimeMillis() + "_" +
                UUID.randomUUID().toString().substring(0, 8) + extension;
    }

    /**
     * 将Uri转换为字符串
     */
    public static String uriToString(Context context, Uri uri) {
        return uri.toString();
    }


    /**
     * 获取MIME类型
     */
    public static String getMimeType(String imageUrl) {
        // Mirrors buildImageFileName's suffix checks, so the MediaStore MIME type agrees with the
        // generated extension.
        if (imageUrl == null) return "image/jpeg";

        if (imageUrl.endsWith(".png")) return "image/png";
        if (imageUrl.endsWith(".gif")) return "image/gif";
        if (imageUrl.endsWith(".webp")) return "image/webp";
        return "image/jpeg"; // 默认
    }

}
