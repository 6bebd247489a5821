/*
 * Draws a horizontal pill-shaped progress bar. It first paints a light rounded track across the
 * full measured size, then a themed rounded bar whose width is currentCount / maxCount of that
 * track. onMeasure stores the size in viewWidth and viewHeight, and onDraw reads those fields, so
 * drawing depends on a measure pass having run first. setCurrentCount caps the value at maxCount
 * and requests a redraw.
 */
package com.teltemex.zhixin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.teltemex.zhixin.R;

/**
 * Describe: 气泡进度视图
 *
 */
public class BubbleProgressView extends View {
    public float currentCount;
    public float maxCount = 100;

    public Context context;
    public LinearGradient gradient;
    public int viewWidth, viewHeight;

    /**
     * Rounds half away from zero before truncating, so 15dp at density 1.5 becomes 22.5 + 0.5 = 23
     * px, and -3dp at density 1.5 becomes -4.5 - 0.5 = -5 px.
     */
    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * Built once from the two color resources, running from x=1 to the current width and down to
     * viewHeight, then cached, so later size changes do not rebuild it.
     */
    private LinearGradient getLinearGradient() {
        if (gradient == null) {
            gradient = new LinearGradient(1, 0, getWidth(), viewHeight, new int[]{context.getResources().getColor(R.color.color_3d9eff), context.getResources().getColor(R.color.color_2e6dfe)}, null, Shader.TileMode.CLAMP);
        }
        return gradient;
    }

    public BubbleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public BubbleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public BubbleProgressView(Context context) {
        super(context);
        setContext(context);
    }

    public float getCurrentCount() {
        return currentCount;
    }

    public float getMaxCount() {
        return maxCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF bgRectF = new RectF(0, 0, viewWidth, viewHeight);

        // Half the height as corner radius turns both ends into semicircles; for example, a 30 px
        // tall view gets radius 15.
        int r = viewHeight / 2;

        paint.setColor(getResources().getColor(R.color.color_f6f6f6));
        canvas.drawRoundRect(bgRectF, r, r, paint);

        // Fill fraction of the track: with maxCount 100 and currentCount 40, the bar spans 0.4 of
        // viewWidth; only the upper end is capped by setCurrentCount.
        float currentCountWidth = currentCount / maxCount;
        RectF rectF = new RectF(0, 0, viewWidth * currentCountWidth, viewHeight);
        new StringBuilder().append(currentCount).append("");
        new StringBuilder().append(currentCountWidth).append("");

        paint.setColor(getResources().getColor(R.color.theme_color));
        canvas.drawRoundRect(rectF, r, r, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and AT_MOST both take the offered size, so a wrap_content width still fills the
        // available space; UNSPECIFIED yields width 0.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }

        // Only an EXACTLY height uses the spec size; wrap_content or unspecified heights fall back
        // to 15dp.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            viewHeight = dpToPx(15);  //默认高度15dp
        } else {
            viewHeight = heightSize;
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setCurrentCount(float currentCount) {
        // Values above maxCount are stored as maxCount; setMaxCount neither re-clamps an existing
        // value nor redraws.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }
}
