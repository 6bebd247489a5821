/*
 * Lines up the dimmed overlay, the green square and the yellow dots on one shared geometry
 * computed in onDraw from the view's current size. The point list is shared between threads:
 * addPossibleResultPoint locks it and schedules a redraw with postInvalidate, onDraw reads it
 * under the same lock, and drawViewfinder empties it before the next round of points.
 */
package com.teltemex.zhixin.activity.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Dims the preview outside a centred square frame and marks the points the decoder reports.
 */
public final class ViewfinderView extends View {

    private static final int MAX_POINTS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        synchronized (possibleResultPoints) {
            possibleResultPoints.clear();
        }
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            // Once the list passes twenty points the oldest is dropped, so at most the newest
            // twenty are drawn.
            if (possibleResultPoints.size() > MAX_POINTS) {
                possibleResultPoints.remove(0);
            }
        }
        // postInvalidate queues the redraw for the UI thread, so this method may be called from
        // another thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The frame side is three fifths of the shorter view side in integer steps: a 1080 × 1920
        // view gives side 648, left (1080 − 648) / 2 = 216 and top (1920 − 648) / 2 = 636.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // Four rectangles cover the band above, the strips left and right of the frame, and the
        // band below, leaving the frame itself undimmed.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        canvas.drawRect(0, top + side, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(left, top, left + side, top + side, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                // Each point is offset by the frame's top-left corner, so its coordinates are read
                // as relative to the frame.
                canvas.drawCircle(left + point.getX(), top + point.getY(), 6, paint);
            }
        }
    }
}
