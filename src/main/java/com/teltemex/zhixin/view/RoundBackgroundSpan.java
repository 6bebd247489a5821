/*
 * Span that draws its text over a rounded rectangle in the given background color. getSize
 * reserves the text width plus 10 px, and draw fills that area before painting the text on the
 * baseline. Line height is left to the surrounding text.
 */
package com.teltemex.zhixin.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundSpan extends ReplacementSpan {
    public int backgroundColor; // 背景颜色
    public int textColor; // 文字颜色
    /**
     * Static, so changing it alters the corner radius of every instance on its next draw.
     */
    public static int cornerRadius = 8; // 圆角半径

    public RoundBackgroundSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public final float measureTextWidth(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Paint.FontMetrics fm = paint.getFontMetrics();
        new StringBuilder().append("draw: ").append(measureTextWidth(paint,text, start, end) + x).append("==").append(y).append("==").append(top);
        // 计算背景矩形位置
        RectF rectF = new RectF(
                x,
                top,
                x + measureTextWidth(paint,text, start, end) + 10,
                top + fm.bottom - fm.top
        );

        // 绘制圆角背景
        paint.setColor(backgroundColor);
        // The rectangle starts at the line top and is one font-metric line tall (fm.bottom -
        // fm.top); its width is the text width plus the 10 px reserved in getSize.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // 绘制文字
        paint.setColor(textColor);
        // Text is drawn at the span start x with no left inset, so all 10 px of padding sit on the
        // right.
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves the text width plus the 10 px background padding, rounded to whole pixels. fm is
        // not changed, so line height follows the surrounding text.
        return Math.round(paint.measureText(text, start, end) + 10);
    }
}
