/*
 * Shows a list of image URLs as swipeable, zoomable PhotoView pages that Glide loads, and a tap on
 * any page finishes the hosting activity. In display mode 2 a long press offers "save to album".
 * downloadBitmap then fetches the image again on a background thread, and saveImageToGallery runs
 * back on the UI thread to write it as a JPEG and announce it to the media scanner. currentUrl is
 * shared state that every instantiateItem call overwrites, so it holds the URL of the page created
 * most recently, which the pager may have built ahead of the visible one.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.teltemex.zhixin.view.ListPopup;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyShowImageAdapter extends PagerAdapter {

    public List<String> imageUrls;
    public AppCompatActivity activity;
    public String currentUrl;
    public final int displayMode;

    public MyShowImageAdapter(List<String> imageUrls ,AppCompatActivity activity,int mode) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.displayMode = mode;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so
        // a changed imageUrls list is shown in full instead of keeping old pages.
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        // A null list gives a pager with zero pages instead of throwing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the PhotoView itself, so an identity
        // check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        currentUrl = imageUrls.get(position);
        // PhotoView支持图片缩放和平移
        PhotoView photoView = new PhotoView(activity);
        
        // 检查URL格式，如果不包含http就添加协议
        if (!currentUrl.contains("http")) {
            currentUrl = "http://" + currentUrl;
        }
        // Copied into a final local because currentUrl changes as neighbouring pages are created,
        // and the long-press listener must keep this page's own URL.
        final String url = currentUrl;
        
        Glide
                .with(activity)
                .load(currentUrl)
                .into(photoView);
        
        // The page must be attached to the container before it is returned, as PagerAdapter
        // requires.
        container.addView(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Only mode 2 gets the save option; in other modes pages can only be viewed and tapped
        // closed.
        if (displayMode == 2) {
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveOptions(url);
                    // Returning true consumes the long press, so the tap listener that finishes
                    // the activity does not also fire.
                    return true;
                }
            });
        }
        return photoView;
    }

    /**
     * Builds a one-entry popup; choosing entry 0 starts the download-and-save, and any choice
     * dismisses the popup.
     */
    public void showSaveOptions(String url) {
        List<String> list = new ArrayList<>();
        list.add("保存到相册");
        ListPopup listPopup = new ListPopup(activity, list);
        listPopup.setItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                // 在子线程下载图片，保存回到主线程
                new Thread(() -> {
                    // The download runs off the main thread because Android rejects network access
                    // on the UI thread.
                    Bitmap bitmap = downloadBitmap(url);
                    // A null bitmap, from a failed request or undecodable data, ends the save
                    // silently with no toast.
                    if (bitmap != null) {
                        // The file write, broadcast and toast are posted back to the UI thread.
                        activity.runOnUiThread(() -> saveDownloadedImage(bitmap));
                    }
                }).start();
            }
            listPopup.dismiss();
        });
    }

    private void saveDownloadedImage(Bitmap bitmap) {
        saveImageToGallery(activity, bitmap);
    }

    /**
     * 保存图片到图库
     *
     * @param context 上下文
     * @param bmp     bitmap对象
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(context.getExternalFilesDir(""), "yuxue");
        // mkdir creates only this last folder; getExternalFilesDir creates the app directory above
        // it.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds plus ".jpg", so each save gets its own file
        // unless two fall in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 100. A write failure is logged, and the broadcast and toast
            // below are skipped.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // Runs on every path, so the stream is also closed when compress or flush throws
            // before the close in the try block.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // 其次通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getPath())));
        // The toast shows the full path of the saved file, which is reached only after a
        // successful write.
        ToastUtil.show(context , "图片保存至" + file.getPath());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // object is the PhotoView that instantiateItem added, so removing it undoes that page.
        container.removeView((View) object);
    }

    /**
     * Blocking call that opens a connection, decodes the whole response with BitmapFactory and
     * returns null on any exception, so it must run off the UI thread.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL imageUrl = new URL(url);
            URLConnection conn = imageUrl.openConnection();
            // The cast expects an http or https URL; any other scheme throws ClassCastException,
            // which the catch below turns into a null result.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // A known length sizes the buffer to the whole body, e.g. 40960 bytes gives a
            // 40960-byte buffer, while -1 for an unknown length falls back to the default buffer.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
