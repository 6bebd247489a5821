/*
 * Shared base for presenter-driven screens: onDestroy undoes what onCreate set up, closing both
 * loading indicators, then cancelling the presenter's pending requests, then releasing the view
 * bindings. Two loading indicators exist side by side. One is a reusable dialog on the activity
 * window. The other is a popup placed over any attached view's window. The remaining helpers build
 * the Authorization header map, start screens, send an expired session to login and toast network
 * errors; networkMessage and createLoadingDialog are package-level statics that BaseFragment
 * reuses.
 */
package com.teltemex.zhixin.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.teltemex.zhixin.base.data.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import app.util.PrefsHelper;
import app.util.SessionUtil;
import app.util.ToastUtil;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: the layout comes from getActivityLayoutId (asked before setContentView, so a
 * subclass may switch window modes there), views are bound with ButterKnife, then initView and
 * initData run.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Not assigned by this class; a subclass sets it, and onDestroy cancels its subscriptions only
     * when it is non-null.
     */
    protected P basePresenter;
    private Unbinder unbinder;
    /**
     * Built lazily on the first showLoading and reused afterwards.
     */
    private Dialog loadingDialog;
    /**
     * Replaced by each showLoading1 call; null when no popup has been made or after
     * dismissLoading1.
     */
    private PopupWindow loadingPopup;

    protected abstract int getActivityLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Both indicators are closed before the activity goes, since a window still showing after
        // destruction is reported by Android as leaked.
        dismissLoading();
        dismissLoading1();
        if (basePresenter != null) {
            basePresenter.unDisposable();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * true lays the screen out under a transparent status bar.
     */
    public void setSingleScreen(boolean single) {
        Window window = getWindow();
        if (single) {
            // FLAG_TRANSLUCENT_STATUS must be off and bar backgrounds drawn by the window for
            // setStatusBarColor below to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Lets the content start at the top of the screen, under the status bar, with a layout
            // that stays stable when the bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Only resets the view flags; the transparent colour and the window flags set by a
            // true call are left as they are.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the progress indicator over the given view's window, e.g. a dialog's decor view.
     */
    public void showLoading1(View parent) {
        // A parent not yet attached has no window token, and showAtLocation would then fail, so
        // nothing is shown.
        if (isFinishing() || parent == null || parent.getWindowToken() == null) {
            return;
        }
        // Closes any earlier popup first so only one is on screen.
        dismissLoading1();
        loadingPopup = new PopupWindow(new ProgressBar(this),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismissLoading1() {
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
        loadingPopup = null;
    }

    public Map<String, Object> returnToken(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", PrefsHelper.getInstance(context).getString(Constants.token));
        return map;
    }

    public void goTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The session is no longer valid: shows the reason, clears the stored data and opens login.
     */
    public void startLogin(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
        SessionUtil.redirectToLogin(this);
    }

    public void netError(String msg) {
        ToastUtil.show(this, networkMessage(msg));
    }

    /**
     * Maps an empty message, or one containing Constants.hostError, to the fixed no-network text
     * and passes anything else through; e.g. "Unable to resolve host x" becomes that text, while
     * "timeout" is shown as is.
     */
    static String networkMessage(String msg) {
        if (TextUtils.isEmpty(msg) || msg.contains(Constants.hostError)) {
            return "网络不可用，请检查网络";
        }
        return msg;
    }

    /**
     * Untitled, spinner-only dialog with a transparent, undimmed window; touches outside it do not
     * close it.
     */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0f);
        }
        return dialog;
    }
}
