/*
 * Loads the settings state and checks for app updates for either the home or the about screen,
 * whichever constructed it, using RxJavaDataImp. Both requests send a fixed cid parameter; only
 * loadSettingInfo passes headers and tracks its subscription in the disposables container, which
 * onSubscribe replaces whenever it is missing or already disposed. Settings results go only to
 * HomeActivity, while update results go to HomeActivity when present and otherwise to
 * AboutActivity.
 */
package app.presenter3;

import android.text.TextUtils;

import app.util.JsonUtil;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.activity.my.AboutActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.SettingInfoBean;
import com.teltemex.zhixin.bean.UpdateBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * this is for AboutActivity or HomeActivity
 */
public class SettingsPresenter {
	public HomeActivity homeActivity;
	public CompositeDisposable disposables;
	public AboutActivity aboutActivity;
	public RxJavaDataImp dataSource;

	public SettingsPresenter(AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity;
		dataSource = new RxJavaDataImp();
	}
	
	public SettingsPresenter(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
		dataSource = new RxJavaDataImp();
	}

	//获取设置页面状态
	public void loadSettingInfo(Map<String, Object> header) {
		Map<String, Object> params = new HashMap<>();
		params.put("cid", "2008");
		dataSource.getData("https://stuapi.example/stu-center/basic_set/info", header, params, new Observer<ResponseBody>() {

			@Override
			public void onSubscribe(Disposable d) {
				// Unlike QuestionPresenter, a disposed container is swapped for a new one, so a
				// caller that disposed getDisposables() does not stop later requests from being
				// tracked.
				if (disposables == null || disposables.isDisposed()) {
					disposables = new CompositeDisposable();
				}
				if (disposables != null && !disposables.isDisposed()) {
					disposables.add(d);
				}
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String strResult = responseBody.string();
					if (!TextUtils.isEmpty(strResult)){
						// The token test is left to JsonUtil; when the token is invalid, only
						// HomeActivity is sent to login and parsing stops.
						if (JsonUtil.isTokenInvalid(strResult)){
							String message = JsonUtil.getMsg(strResult);
							if (getHomeActivity() != null) {
								getHomeActivity().startLogin(message);
							}
							return;
						} 
						if (!TextUtils.isEmpty(strResult)) {
							Gson gson = new Gson();
							SettingInfoBean settingInfoBean = gson.fromJson(strResult, SettingInfoBean.class);
							if (getHomeActivity() != null) {
								getHomeActivity().onDataLoaded(settingInfoBean);
							}
						}
					}
				} catch (Exception e) {
					// Exceptions are only printed: neither activity hears about a parse failure.
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Throwable e) {
				String s = e.getMessage() + "==getPhone";
				if (getHomeActivity() != null) {
					// Stream errors reach HomeActivity through onTextReceived; an AboutActivity
					// presenter gets nothing from this request.
					getHomeActivity().onTextReceived(e.getMessage());
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	//   /stu-center/basic_set/android_version

	public void checkAppVersion() {
		Map<String, Object> params = new HashMap<>();
		params.put("cid", "2008");
		// This overload takes no header map, and onSubscribe keeps nothing, so the request cannot
		// be cancelled through this presenter.
		dataSource.getData("https://stuapi.example/stu-center/basic_set/android_version", params, new Observer<ResponseBody>() {

			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String strResult = responseBody.string();
					Gson gson = new Gson();
					UpdateBean updateBean = gson.fromJson(strResult, UpdateBean.class);
					// HomeActivity takes priority; since each constructor sets just one activity,
					// the branch picks whichever screen built the presenter.
					if (getHomeActivity() != null) {
						getHomeActivity().onDataLoaded(updateBean);
					}else  {
						if (getAboutActivity() != null) {
							getAboutActivity().handleUpdate(updateBean);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Unlike the settings load, a failure here also triggers the app-wide
					// BaseApp.netErrors().
					BaseApp.netErrors();
				}
			}

			@Override
			public void onError(Throwable e) {
				if (getHomeActivity() != null) {
					getHomeActivity().onTextReceived(e.getMessage());
				} else if(getAboutActivity() != null) {
					getAboutActivity().onStringReceived(e.getMessage());
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	public AboutActivity getAboutActivity() {
		return aboutActivity;
	}

	public HomeActivity getHomeActivity() {
		return homeActivity;
	}

	public CompositeDisposable getDisposables() {
		return disposables;
	}
}
