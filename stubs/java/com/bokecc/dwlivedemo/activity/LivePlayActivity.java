// Stand-in for the CC live demo module's play screen: no stream, it shows the room, lecturer and class it is started for.
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.dwlivedemo.R;
import com.bumptech.glide.Glide;

/**
 * Live room screen, opened after the live login succeeds. The live service is a stand-in with no
 * stream, so it shows the lecturer, the class and the room it was started for.
 * Extras: headurl, name, class_type (class title), class_url (the room link, with roomid=...).
 */
public class LivePlayActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        Glide.with(this).load(getIntent().getStringExtra("headurl")).into((ImageView) findViewById(R.id.live_play_head));
        ((TextView) findViewById(R.id.live_play_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.live_play_class)).setText(getIntent().getStringExtra("class_type"));
        ((TextView) findViewById(R.id.live_play_room)).setText(roomId(getIntent().getStringExtra("class_url")));
    }

    /** The roomid parameter of the link, or "" when it has none. */
    private static String roomId(String classUrl) {
        if (classUrl == null) {
            return "";
        }
        for (String pair : classUrl.substring(classUrl.indexOf('?') + 1).split("&")) {
            if (pair.startsWith("roomid=")) {
                return pair.substring("roomid=".length());
            }
        }
        return "";
    }
}
