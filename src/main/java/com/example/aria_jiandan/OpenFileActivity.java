/*
 * Acts only on its intent: it resolves the file and hands it to another app through a FileProvider
 * URI with read permission, or shows a toast saying why it cannot, and it finishes in every case.
 */
package com.example.aria_jiandan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

import app.util.FileUtil;
import app.util.ToastUtil;

/**
 * Opens a downloaded material ("file": its path under the app's file folder, "filename": its name) in an app that
 * can show it, then closes.
 */
public class OpenFileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(FileUtil.getFileDir(), getIntent().getStringExtra("file"));
        if (!file.exists()) {
            ToastUtil.show(this, "文件不存在");
        } else {
            String name = file.getName();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            // The authority is the package name plus ".fileProvider" and must match the provider
            // declared in the manifest.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.show(this, "没有可以打开" + name + "的应用");
            }
        }
        finish();
    }
}
