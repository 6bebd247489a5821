/*
 * Wraps Glide requests that load a URL into an ImageView or a custom target, optionally cropped to
 * a circle or to a centered rectangle with rounded corners.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Glide image loading: plain, circular and rounded.
 */
public class ImageLoader2 {
    /**
     * Corner radius in dp, converted to pixels for each device before use.
     */
    private static final float CORNER_DP = 8f;

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadCircle(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadRounded(Context context, String url, ImageView view) {
        int radius = StatusBarUtil.dp2px(context, CORNER_DP);
        // CenterCrop runs first so the image fills the view; RoundedCorners then rounds that
        // cropped bitmap, so the corners stay visible.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }

    /**
     * For callers that handle the loaded Drawable themselves.
     */
    public static void loadInto(Context context, String url, Target<Drawable> target) {
        Glide.with(context).load(url).into(target);
    }
}
