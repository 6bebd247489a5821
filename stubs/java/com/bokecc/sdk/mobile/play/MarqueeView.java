// Stand-in for the CC VOD SDK's marquee watermark view over the player; the stand-in shows nothing.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MarqueeView extends View {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
