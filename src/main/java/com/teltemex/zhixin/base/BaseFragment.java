/*
 * Fragment counterpart of BaseActivity with the teardown split across two callbacks. onDestroyView
 * closes the loading dialog and releases the view bindings whenever the view goes. onDestroy
 * cancels the presenter's requests only when the fragment itself ends. showLoading and
 * showLoadings share one dialog built by BaseActivity.createLoadingDialog, and helpers that need a
 * context fall back to BaseApp.mContext when the fragment is detached.
 */
package com.teltemex.zhixin.base;

import android.app.Dialog;
import android.view.WindowManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.teltemex.zhixin.base.data.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import app.util.PrefsHelper;
import app.util.SessionUtil;
import app.util.ToastUtil;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: inflates getFragmentLayoutId, binds views with ButterKnife, then runs initView and
 * initData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    /**
     * Left for subclasses to assign; when it is null, onDestroy skips disposal.
     */
    protected P basePresenter;
    private Unbinder unbinder;
    /**
     * One dialog serves both show methods and both dismiss methods.
     */
    private Dialog loadingDialog;

    protected abstract int getFragmentLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        dismissLoadings();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later onDestroyView without a new bind does not unbind twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (basePresenter != null) {
            // Requests keep running while only the view is torn down, for example while the
            // fragment sits on the back stack.
            basePresenter.unDisposable();
        }
        super.onDestroy();
    }

    public void showLoading() {
        loadingDialog = show(loadingDialog);
    }

    public void dismissLoading() {
        dismiss(loadingDialog);
    }

    public void showLoadings() {
        loadingDialog = show(loadingDialog);
    }

    public void dismissLoadings() {
        dismiss(loadingDialog);
    }

    /**
     * Returns the dialog for the caller to store, so a lazily created one is kept; with no live
     * activity it returns the argument unchanged, which may still be null.
     */
    private Dialog show(Dialog dialog) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return dialog;
        }
        if (dialog == null) {
            dialog = BaseActivity.createLoadingDialog(activity);
            // A tab's fragment loads while other tabs are in front: its spinner must not take their taps.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Map<String, Object> returnToken() {
        // getContext is null once the fragment is detached, so the application context is used
        // instead.
        Context context = getContext() != null ? getContext() : BaseApp.mContext;
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", PrefsHelper.getInstance(context).getString(Constants.token));
        return map;
    }

    public void goTo(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    /**
     * The session is no longer valid: shows the reason, clears the stored data and opens login.
     */
    public void startLogin(String msg) {
        FragmentActivity activity = getActivity();
        // When detached, neither the toast nor the redirect happens.
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(activity, msg);
        }
        SessionUtil.redirectToLogin(activity);
    }

    public void netError(String msg) {
        ToastUtil.show(getContext() != null ? getContext() : BaseApp.mContext, BaseActivity.networkMessage(msg));
    }
}
