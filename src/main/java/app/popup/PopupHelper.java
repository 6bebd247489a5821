/*
 * Builds one PopupWindow and shows it, keeping the popup, its content view, the dimmed activity
 * window and a builder in static fields that every PopupHelper and PopupBuilder shares. A caller
 * sets up a PopupBuilder, and show(context) then inflates the layout, creates the popup, applies
 * the touch, background and animation settings, measures the content when no fixed size is set,
 * and may lower the activity window's alpha. The builder registers itself as the dismiss listener,
 * so any dismissal restores the window alpha through dismissPopup. The popup only appears when
 * showAt is called on the helper that show returns, and showAt reads whatever popupWindow the last
 * build stored.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

/**
 * 仅支持 PopupWindow
 */

public class PopupHelper {
    /**
     * After buildPopup this holds the inflated content view that becomes the popup's content, not
     * a view to anchor to. setLayoutRes resets it to null.
     */
    public static View anchorView;
    /**
     * Shared by every builder, so a second show replaces the popup and the window that the first
     * one stored.
     */
    public static PopupWindow popupWindow;
    public static PopupBuilder builder;
    public static Window window;

    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static PopupWindow setPopupWindow(PopupWindow popup) {
        popupWindow = popup;
        return popupWindow;
    }

    public static View getAnchorView() {
        return anchorView;
    }

    public static View setAnchorView(View anchor) {
        anchorView = anchor;
        return anchorView;
    }

    public static Window getWindow() {
        return window;
    }

    public static Window setWindow(Window win) {
        window = win;
        return window;
    }

    /**
     * Alpha is restored before the dismiss. When the popup closes itself, for example on an
     * outside touch, onDismiss calls this while isShowing is already false, so only the alpha
     * reset runs.
     */
    public static void dismissPopup() {
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = 1.0f;
            window.setAttributes(attributes);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each new PopupHelper also replaces this field, and show creates one, so after a show this
     * returns a fresh builder with default settings rather than the one that built the popup.
     */
    public static PopupBuilder getBuilder() {
        if (builder == null) {
            builder = new PopupBuilder();
        }
        return builder;
    }

    /**
     * 在 view 所在窗口中弹出，view 可见时显示在底部
     * @param anchorView
     * @return
     */
    public PopupHelper showAt(View anchorView) {
        // A GONE view places the popup at the top-left of that view's window with NO_GRAVITY at
        // 0,0. Any other visibility places it at the bottom edge of the window.
        if (anchorView.getVisibility() == View.GONE) {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            if (popupWindow != null) {
                popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            }
        }
        return this;
    }

    public PopupHelper() {
        builder = new PopupBuilder();
    }

    /**
     * Defaults leave the popup touchable, focusable and dismissible by outside touch, with
     * dimBackground off and dimAmount 1.0, which leaves the activity opaque.
     */
    public static class PopupBuilder implements PopupWindow.OnDismissListener {
        public Context context;
        public PopupShowListener listener;
        public int layoutRes;
        public int width;
        public int height;
        /**
         * Set once buildPopup has measured the content, so the next build measures again instead
         * of treating the stored size as fixed.
         */
        private boolean measuredSize;
        public int animStyle;
        public boolean touchable = true, focusable = true, outsideTouchable = true;
        /**
         * Used as the activity window's alpha, not as a dim factor. For example, 0.5 makes the
         * window half transparent and 1.0 changes nothing.
         */
        public float dimAmount = 1.0f;
        public boolean dimBackground = false;
        public Drawable background;

        /**
         * @param res StyleRes
         */
        public PopupBuilder setAnimationStyle2(@StyleRes int res) {
            // Stored for buildPopup, which passes any value except -1 to the popup.
            this.animStyle = res;
            return this;
        }

        /**
         * Only stores the value. It has no effect unless dimBackground is turned on, either with
         * setDimBackground(true) or with setBackgroundAlpha.
         */
        public PopupBuilder setDimAmount(@FloatRange(from = 0., to = 1.0) float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public PopupBuilder setDimBackground(boolean dim) {
            this.dimBackground = dim;
            return this;
        }

        public PopupBuilder setBackground(Drawable drawable) {
            this.background = drawable;
            return this;
        }


        public PopupBuilder setSize(int width, int height) {
            this.width = width;
            // The stored height is the requested one. For example, setSize(600, 400) gives a
            // 600 by 400 popup.
            this.height = height;
            // Clearing the flag makes the next build use this fixed size, even when an earlier
            // build measured the content.
            this.measuredSize = false;
            new StringBuilder().append("setSize: ").append(height);

            return this;
        }

        public PopupBuilder setLayoutRes(@LayoutRes int layoutRes) {
            // With a nonzero layoutRes, buildPopup inflates a new view into this cleared slot.
            // With layoutRes 0, the popup is created around a null content view.
            setAnchorView(null);
            this.layoutRes = layoutRes;
            return this;
        }

        public PopupBuilder setShowListener(PopupShowListener l) {
            this.listener = l;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /** Dims the activity window to alpha while the popup shows. */
        public PopupBuilder setBackgroundAlpha(float alpha) {
            this.dimAmount = alpha;
            this.dimBackground = true;
            return this;
        }

        /**
         * Needs context to be set first, which show does. Context is used for inflating and, when
         * dimming, must be an Activity.
         */
        public final void buildPopup() {
            if (layoutRes != 0) {
                View v = LayoutInflater.from(context).inflate(layoutRes, null);
                setAnchorView(v);
            }

            // Both sizes must be nonzero. For example, setSize(600, 0) falls back to WRAP_CONTENT,
            // and the measurement step below then overwrites width and height.
            if (width != 0 && height != 0 && !measuredSize) {
                setPopupWindow(new PopupWindow(getAnchorView(), width, height));
            } else {
                setPopupWindow(new PopupWindow(getAnchorView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            getPopupWindow().setTouchable(touchable);
            getPopupWindow().setFocusable(focusable);
            getPopupWindow().setOutsideTouchable(outsideTouchable);

            if (background != null) {
                getPopupWindow().setBackgroundDrawable(background);
            } else {
                // A drawable is set in both branches, so the popup has a background even when none
                // was set.
                getPopupWindow().setBackgroundDrawable(new ColorDrawable());
            }

            // The value -1 leaves the popup's animation untouched. Any other value, including the
            // field's default of 0, is applied.
            if (animStyle != -1) {
                getPopupWindow().setAnimationStyle(animStyle);
            }

            // The measured size is written back into width and height. A later build with this
            // builder measures its content again unless setSize is called.
            if (width == 0 || height == 0 || measuredSize) {
                // getAnchorView and the popup's content view are the same object here, so the view
                // measured here is the one read back on the next two lines.
                measureView(getAnchorView());
                width = getPopupWindow().getContentView().getMeasuredWidth();
                height = getPopupWindow().getContentView().getMeasuredHeight();
                measuredSize = true;
            }

            // The context has to be an Activity: an application context makes this cast throw
            // ClassCastException.
            Activity activity = (Activity) context;
            // dim
            if (activity != null && dimBackground) {
                float dim =
                        this.dimAmount >= 0 || this.dimAmount <= 1 ? this.dimAmount : 0.7f;
                // The window is kept in the static field so that dismissPopup can later set its
                // alpha back to 1.
                setWindow(activity.getWindow());
                WindowManager.LayoutParams windowAttributes = getWindow().getAttributes();
                windowAttributes.alpha = dim;
                getWindow().setAttributes(windowAttributes);
            }
            // Registering this builder routes every dismissal, including back presses and outside
            // touches, through onDismiss and so resets the window alpha.
            getPopupWindow().setOnDismissListener(this);
            getPopupWindow().update();
        }

        @Override public void onDismiss() {
            dismissPopup();
        }

        /**
         * @param context context不要传 application 的
         * @return PopupHelper
         */
        public PopupHelper show(Context context) {
            // The order matters. The context has to be set before buildPopup reads it. Creating
            // the helper first also replaces the static builder. The popup is built here but is
            // not shown until showAt runs.
            this.context = context;
            PopupHelper helper = new PopupHelper();
            buildPopup();
            // The listener runs only for inflated layouts and receives the inflated view, so the
            // caller can bind its children.
            if (listener != null && layoutRes != 0) {
                listener.onShow(getPopupWindow(), getAnchorView(), layoutRes);
            }
            return helper;
        }

        /**
         * 测量尺寸
         * @param v
         */
        public final void measureView(View v) {
            // (1 << 30) - 1 = 1073741823 is the largest size that the 30 size bits of a
            // MeasureSpec can hold. With AT_MOST, this lets the view report its natural wrap size
            // with almost no limit.
            int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            v.measure(w, h);
        }
    }

    public interface PopupShowListener {
        void onShow(PopupWindow popupWindow, View contentView, int layoutRes);
    }

}
