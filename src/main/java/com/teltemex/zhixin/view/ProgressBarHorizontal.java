/*
 * setProgress clamps the value and invalidates. onDraw paints a full-width textgray track, then a
 * bules fill over it, both with corner radius half the height so the ends are round.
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
 * Rounded horizontal bar filled to a percentage (0 to 100).
 */
public class ProgressBarHorizontal extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float progress;

    public ProgressBarHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public void setProgress(float progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(ContextCompat.getColor(getContext(), R.color.textgray));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The fill is a share of the width: at 300 px wide and progress 40, right = 120.
        rect.right = getWidth() * progress / 100f;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.bules));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
