/*
 * Hands a tapped push notification to the Umeng click helper and forwards its raw payload to
 * MainActivity. onCreate and onNewIntent both pass the launching intent to notifyClickListener,
 * whose onMessage puts a non-empty payload into the "pushdata" extra, starts MainActivity and
 * closes this screen.
 */
package com.teltemex.zhixin.activity.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.teltemex.zhixin.MainActivity;
import com.teltemex.zhixin.R;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

public class MfrMessageActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mfr_message_layout);
		notifyClickListener.onCreate(this, getIntent());

	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		notifyClickListener.onNewIntent(intent);
	}

	public final UmengNotifyClick notifyClickListener = new UmengNotifyClick() {
		/**
		 * 自定义消息的回调方法
		 */
		@Override
		public void onMessage(UMessage message) {
			String body = message.getRaw().toString();
			new StringBuilder().append("body: ").append(body);
			if (!TextUtils.isEmpty(body)) {
				// Starting MainActivity and finishing are posted with runOnUiThread so they happen
				// on the main thread whichever thread delivers onMessage; an empty payload leaves
				// this screen open.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(MfrMessageActivity.this,
								MainActivity.class);
						intent.putExtra("pushdata",body);
						startActivity(intent);
						finish();
					}
				});

			}
		}

	};

}
