/*
 * Sizes one pager page once its image has loaded. The image height is the ImageView's current
 * width divided by the image's aspect ratio. That height is applied to the ImageView, and the
 * pager's height is raised too if this image is the tallest so far, so the pager ends up as tall
 * as its tallest page.
 */
package com.teltemex.zhixin.adapter.course.classs;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import java.math.BigDecimal;

public class ResizeRunnable implements Runnable {
    public final ImageTarget imageTarget;
    public final double ratio;
    public final Drawable drawable;

    public ResizeRunnable(ImageTarget imageTarget, double ratio, Drawable drawable) {
        this.imageTarget = imageTarget;
        this.ratio = ratio;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // For example, a width of 1080 with ratio 1.5 gives 720, and a width of 1000 with ratio
        // 3.3333 gives 300.003.
        double imgH = new BigDecimal(imageTarget.imageView.getWidth()).divide(new BigDecimal(ratio), 4, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The pager only grows: an image shorter than an earlier one leaves the pager's height as
        // it is, whichever image loads first.
        if (imageTarget.adapter.maxHeight < imgH) {
            imageTarget.adapter.maxHeight = imgH;
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) imageTarget.pager.getLayoutParams(); //取ViewPager当前的布局参数
            // The fractional part is dropped, so 300.003 becomes 300.
            linearParams.height = (int) imageTarget.adapter.maxHeight;
            imageTarget.pager.setLayoutParams(linearParams); // 将设置好的布局参数应用到ViewPager
        }
        // This cast, like the pager's, requires a LinearLayout parent; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) imageTarget.imageView.getLayoutParams();
        layoutParams.height = (int) imgH;
        imageTarget.imageView.setLayoutParams(layoutParams);
        // The drawable is set only after the height is set, so the image is first drawn at its
        // final size.
        imageTarget.imageView.setImageDrawable(drawable);
    }
}
