/*
 * The constructor picks its mode from whether permission equals "tongzhi". That one flag drives
 * the title, the message and what the confirm button does. Both buttons dismiss first. Confirm
 * then either asks for the permission with request code 100, or starts a settings screen for this
 * package.
 */
package com.teltemex.zhixin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.teltemex.zhixin.R;

/**
 * Asks the user to turn on what a feature needs. With "tongzhi" it opens the app's notification
 * settings; with a runtime permission it asks the system for that permission.
 */
public class NotifyReminderDialog extends Dialog {

    public NotifyReminderDialog(String purpose, final Activity activity, final String permission) {
        super(activity);
        setContentView(R.layout.dialog_common);
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final boolean notification = "tongzhi".equals(permission);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(notification ? "开启通知" : "权限申请");
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(notification ? purpose : purpose + "需要您授予相应权限");
        TextView cancel = findViewById(R.id.btn_cancel);
        TextView confirm = findViewById(R.id.btn_confirm);
        cancel.setText("取消");
        confirm.setText("去开启");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (!notification) {
                    // The result comes back to the activity's onRequestPermissionsResult with
                    // request code 100.
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, 100);
                    return;
                }
                Intent intent;
                // The per-app notification settings action exists from Android 8.0 (API 26). Older
                // versions open the app details screen instead, addressed by a package: URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                }
                activity.startActivity(intent);
            }
        });
    }
}
