/*
 * setContentPercent clamps the share and redraws. onDraw fills one rounded rectangle in the bules
 * colour, up from the bottom edge, with corner radius a quarter of the width.
 */
package com.teltemex.zhixin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teltemex.zhixin.R;

/**
 * One bar of a bar chart: filled from the bottom to the given share (0 to 1) of the view height.
 */
public class StripView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float percent;

    public StripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.bules));
    }

    public void setContentPercent(float percent) {
        // NaN is checked first because Math.min and Math.max would pass NaN through. Other values
        // are clamped to 0..1.
        this.percent = Float.isNaN(percent) ? 0 : Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 4f;
        // The top edge is at height × (1 − percent). A 200 px view at 0.25 fills from y = 150 to
        // 200.
        rect.set(0, getHeight() * (1 - percent), getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
