/*
 * Sends the address-book requests (list, add, delete, edit and address recognition) through
 * RxJavaDataImp and routes each parsed reply to whichever screen built the presenter. Each
 * constructor sets just one of the two activity fields, so every callback checks its getter for
 * null and does nothing when that screen is absent. The handlers share one shape: read the body as
 * a string, use fastjson to look for a code of -5 and send its msg to startLogin, otherwise let
 * Gson map the whole body to a bean. onSubscribe keeps nothing, so requests started here cannot be
 * cancelled through the presenter.
 */
package app.presenter3;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.my.EditAddressActivity;
import com.teltemex.zhixin.activity.my.MyAddressActivity;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.my.AddressListBean;
import com.teltemex.zhixin.bean.my.RecognizeAddressListBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import app.util.JsonUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AddressPresenter {
	/**
	 * Set only by the list-screen constructor; null when the presenter serves the edit screen.
	 */
	public MyAddressActivity myAddressActivity;
	public RxJavaDataImp dataSource;
	/**
	 * Set only by the edit-screen constructor; receives add, delete, edit and recognition results.
	 */
	public EditAddressActivity editAddressActivity;

	public AddressPresenter(MyAddressActivity activityMine) {
		this.myAddressActivity = activityMine;
		dataSource = new RxJavaDataImp();
	}

	public AddressPresenter(EditAddressActivity editAddressActivity) {
		this.editAddressActivity = editAddressActivity;
		dataSource = new RxJavaDataImp();
	}

	/**
	 * 列出现有地址
	 */
	public void listAddress(Map<String, Object> header) {
		// Only headers are sent for listing; success goes to MyAddressActivity.handleResponse and
		// every failure goes to onLoadFailed.
		dataSource.getDataHead("https://stuapi.example/stu-center/student_info/list_addr", header, new Observer<ResponseBody>() {

			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					// The body can be read only once, so the string is kept and reused for both
					// the fastjson check and the Gson mapping.
					String strResult = responseBody.string();
					// An empty body skips everything below, so the screen gets neither a result
					// nor a failure callback.
					if (!TextUtils.isEmpty(strResult)){
						JSONObject jsonObject= JSON.parseObject(strResult.trim());
						if (jsonObject.containsKey("code")){
							// The cast assumes an integer code. Any other type throws
							// ClassCastException, which the catch below reports through onLoadFailed.
							int erroCode = (int) jsonObject.get("code");
							String msg = jsonObject.getString("msg");
							// Example: {"code":-5,"msg":"expired"} sends "expired" to startLogin
							// and returns before Gson runs; any other code, such as 0, falls
							// through and the full body still reaches handleResponse, which must
							// judge the code itself.
							if (erroCode == -5 ) {
								if (getMyAddressActivity() != null) {
									getMyAddressActivity().startLogin(msg);
								}
								return;
							} 
						}
						Gson gson = new Gson();
						// Gson maps the untrimmed string; only the fastjson parse above used the
						// trimmed copy.
						AddressListBean bean = gson.fromJson(strResult, AddressListBean.class);
						if (getMyAddressActivity() != null) {
							getMyAddressActivity().handleResponse(bean);
						}
					}
				} catch (Exception e) {
					// Parse errors, a non-integer code and exceptions thrown by the activity
					// callbacks themselves all land here and reach the screen as onLoadFailed.
					e.printStackTrace();
					if (getMyAddressActivity() != null) {
						getMyAddressActivity().onLoadFailed(e.getMessage());
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				String s = e.getMessage()+  "1227==========";
				if (getMyAddressActivity() != null) {
					getMyAddressActivity().onLoadFailed(e.getMessage());
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	public MyAddressActivity getMyAddressActivity() {
		return myAddressActivity;
	}

	public EditAddressActivity getEditAddressActivity() {
		return editAddressActivity;
	}

	public void addAddress(Map<String, Object> header, Map<String, Object> params) {
		// Posts headers and form parameters; the reply is mapped to the generic GlobalBean and
		// handed to EditAddressActivity.handleResult.
		dataSource.postDatas("https://stuapi.example/stu-center/student_info/add_addr", header, params, new Observer<ResponseBody>() {

			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String strResult = responseBody.string();
					if (!TextUtils.isEmpty(strResult)){
						JSONObject jsonObject= JSON.parseObject(strResult.trim());
						if (jsonObject.containsKey("code")){
							int erroCode = (int) jsonObject.get("code");
							String msg = jsonObject.getString("msg");
							if (erroCode == -5 ) {
								if (getEditAddressActivity() != null) {
									getEditAddressActivity().startLogin(msg);
								}
								return;
							} 
						}
						Gson gson = new Gson();
						GlobalBean bean = gson.fromJson(strResult, GlobalBean.class);
						if (getEditAddressActivity() != null) {
							// handleResult receives the same GlobalBean type from add, delete and
							// edit, so the activity cannot tell from the type which request
							// answered.
							getEditAddressActivity().handleResult(bean);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (getEditAddressActivity() != null) {
						// Failures here use onFailed, the edit screen's counterpart of
						// onLoadFailed.
						getEditAddressActivity().onFailed(e.getMessage());
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				String s = e.getMessage()+  "2228==========";
				if (getEditAddressActivity() != null) {
					getEditAddressActivity().onFailed(e.getMessage());
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	public void deleteAddress(Map<String, Object> header, Map<String, Object> params) {
		// header and params are passed in the same positions as in addAddress.
		dataSource.postDatas("https://stuapi.example/stu-center/student_info/del_addr", header, params, new Observer<ResponseBody>() {

			@Override
			public void onSubscribe(Disposable d) {

			}

			// Reply handling matches addAddress step for step: -5 leads to startLogin, anything
			// else becomes a GlobalBean for handleResult.
			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String strResult = responseBody.string();
					if (!TextUtils.isEmpty(strResult)){
						JSONObject jsonObject= JSON.parseObject(strResult.trim());
						if (jsonObject.containsKey("code")){
							int erroCode = (int) jsonObject.get("code");
							String msg = jsonObject.getString("msg");
							if (erroCode == -5 ) {
								if (getEditAddressActivity() != null) {
									getEditAddressActivity().startLogin(msg);
								}
								return;
							} 
						}
						Gson gson = new Gson();
						GlobalBean bean = gson.fromJson(strResult, GlobalBean.class);
						if (getEditAddressActivity() != null) {
							getEditAddressActivity().handleResult(bean);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (getEditAddressActivity() != null) {
						getEditAddressActivity().onFailed(e.getMessage());
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				String s = e.getMessage()+  "2230==========";
				if (getEditAddressActivity() != null) {
					getEditAddressActivity().onFailed(e.getMessage());
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	public void editAddress(Map<String, Object> header, Map<String, Object> params) {
		// Same request shape and reply handling as addAddress; only the endpoint differs.
		dataSource.postDatas("https://stuapi.example/stu-center/student_info/edit_addr", header, params, new Observer<ResponseBody>() {

			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String strResult = responseBody.string();
					if (!TextUtils.isEmpty(strResult)){
						JSONObject jsonObject= JSON.parseObject(strResult.trim());
						if (jsonObject.containsKey("code")){
							int erroCode = (int) jsonObject.get("code");
							String msg = jsonObject.getString("msg");
							if (erroCode == -5 ) {
								if (getEditAddressActivity() != null) {
									getEditAddressActivity().startLogin(msg);
								}
								return;
							} 
						}
						Gson gson = new Gson();
						GlobalBean bean = gson.fromJson(strResult, GlobalBean.class);
						if (getEditAddressActivity() != null) {
							getEditAddressActivity().handleResult(bean);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (getEditAddressActivity() != null) {
						getEditAddressActivity().onFailed(e.getMessage());
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				String s = e.getMessage()+  "2229==========";
				if (getEditAddressActivity() != null) {
					getEditAddressActivity().onFailed(e.getMessage());
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}


	public void recognizeAddress(Map<String, Object> params) {
		// Parameters go out without headers to a separate address-parsing host, and the login
		// check uses JsonUtil.isTokenInvalid instead of reading code directly.
		dataSource.getData("https://kzaddress2.market.alicloudapi.com/api/address/parse?AppCode=YOUR_APP_CODE", params, new Observer<ResponseBody>() {

			@Override
			public void onSubscribe(Disposable d) {
				
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String strResult = responseBody.string();
					// An empty body skips the token check and goes straight to Gson. When the
					// token is invalid, both screens are told, since either one may own this
					// presenter.
					if (!TextUtils.isEmpty(strResult) && JsonUtil.isTokenInvalid(strResult)){
						String message = JsonUtil.getMsg(strResult);
						if (getMyAddressActivity() != null) {
							getMyAddressActivity().startLogin(message);
						}
						if (getEditAddressActivity() != null) {
							getEditAddressActivity().startLogin(message);
						}
						return;
					}
					Gson gson = new Gson();
					// Only EditAddressActivity receives the recognized addresses and any failure;
					// a list-screen presenter sees only the login redirect from this request.
					RecognizeAddressListBean bean = gson.fromJson(strResult, RecognizeAddressListBean.class);
					if (getEditAddressActivity() != null) {
						getEditAddressActivity().handleResult(bean);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (getEditAddressActivity() != null) {
						getEditAddressActivity().onFailed(e.getMessage());
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				if (getEditAddressActivity() != null) {
					getEditAddressActivity().onFailed(e.getMessage());
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}
}
