/*
 * Receives a loaded drawable from Glide and works out its width-to-height ratio. It then posts a
 * ResizeRunnable on the ImageView so the resizing runs later on the view's UI queue. It keeps the
 * adapter and the pager so that the runnable can update the shared maxHeight and the pager's
 * height.
 */
package com.teltemex.zhixin.adapter.course.classs;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.math.BigDecimal;

public class ImageTarget extends CustomTarget<Drawable> {

    public final ImageView imageView;
    public final ViewPager pager;
    /**
     * Its maxHeight is shared by both pages' targets, so both images are compared against one
     * tallest value.
     */
    public final ClassInfoAdapter adapter;

    public ImageTarget(ClassInfoAdapter adapter, ImageView view, ViewPager viewPager) {
        this.adapter = adapter;
        this.imageView = view;
        this.pager = viewPager;
    }
    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        // The ratio is rounded half-up to four decimals, so 1080x720 gives 1.5 and 1000x300 gives
        // 3.3333. An intrinsic height of 0 makes divide throw ArithmeticException.
        double ratio = new BigDecimal(width).divide(new BigDecimal(height), 4, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Posting defers the sizing to the view's message queue, after work already queued there
        // such as a pending layout pass.
        imageView.post(new ResizeRunnable(this, ratio, resource));
    }
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
