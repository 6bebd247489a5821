/*
 * Drives the question-and-answer screens: loading the user's own questions, uploading an image,
 * posting a question, loading question types and committing an answer, each through RxJavaDataImp.
 * Each constructor binds one of three views, and every callback null-checks its getter, so results
 * for a view the presenter was not built with are dropped. Every request's Disposable is collected
 * in one shared CompositeDisposable created on first subscribe; dispose() clears it and drops the
 * reference so the next request starts a fresh container. Most replies are checked for a code of
 * -5 that sends msg to startLogin before Gson maps them.
 */
package app.presenter3;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.QuestListBean;
import com.teltemex.zhixin.bean.UploadFileBean;
import com.teltemex.zhixin.bean.my.RedStatusBean;
import com.teltemex.zhixin.fragment.my.question.AskQuesFragment;
import com.teltemex.zhixin.fragment.my.question.QuesListFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.view.FloorView;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class QuestionPresenter {
	/**
	 * Null until the first onSubscribe and again after dispose(); shared by all five requests.
	 */
	public CompositeDisposable disposables;
	public QuesListFragment quesListFragment;
	public RxJavaDataImp dataSource;
	/**
	 * Set only by its own constructor; receives upload, type-list and answer results.
	 */
	public AskQuesFragment askQuesFragment;
	/**
	 * Set only by the FloorView constructor and used only by addQuestion.
	 */
	public FloorView floorView;
	
	public int pageSize=15;

	public QuestionPresenter(QuesListFragment quesListFragment){
		this.quesListFragment = quesListFragment;
		dataSource = new RxJavaDataImp();
	}

	public QuestionPresenter(FloorView floorView) {
		this.floorView = floorView;
		dataSource = new RxJavaDataImp();
	}

	public QuestionPresenter(AskQuesFragment askQuesFragment) {
		this.askQuesFragment = askQuesFragment;
		dataSource = new RxJavaDataImp();
	}

	public QuesListFragment getQuesListFragment() {
		return quesListFragment;
	}

	public AskQuesFragment getAskQuesFragment() {
		return askQuesFragment;
	}

	public FloorView getFloorView() {
		return floorView;
	}

	public void loadSelfQuestions(Map<String, Object> header, Map<String, Object> params) {
		// Sends headers and params; a successful list goes to QuesListFragment.onDataLoaded and a
		// stream error to showError.
		dataSource.getData("https://stuapi.example/stu-center/quest_answer_stu/qa_self_list", header, params, new Observer<ResponseBody>() {

			@Override
			public void onSubscribe(Disposable d) {
				// Every subscription is added to the shared container, created when absent, so
				// getDisposables() and dispose() reach every request in flight.
				if (disposables == null) disposables = new CompositeDisposable();
				if (disposables != null && !disposables.isDisposed()) {
					disposables.add(d);
				}
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					// There is no empty-body check here, so whatever fastjson or Gson throws on a
					// blank or malformed body is caught below.
					String strResult = responseBody.string();
					JSONObject jsonObject= JSON.parseObject(strResult.trim());
					if (jsonObject.containsKey("code")){
						int erroCode = (int) jsonObject.get("code");
						String msg = jsonObject.getString("msg");
						if (erroCode == -5 ) {
							if (getQuesListFragment() != null) {
								getQuesListFragment().startLogin(msg);
							}
							return;
						} 
					}
					Gson gson = new Gson();
					QuestListBean bean = gson.fromJson(strResult, QuestListBean.class);
					if (getQuesListFragment() != null) {
						getQuesListFragment().onDataLoaded(bean);
					}
				} catch (Exception e) {
					// Exceptions only trigger the app-wide BaseApp.netErrors(); the list fragment
					// itself is not notified.
					e.printStackTrace();
					BaseApp.netErrors();
				}
			}

			@Override
			public void onError(Throwable e) {
				String s = e.getMessage()+  "jjj==========";
				if (getQuesListFragment() != null) {
					getQuesListFragment().showError(e.getMessage());
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	
	public void uploadFile(MultipartBody.Part imgPart){
		// The first argument is passed to the data layer unchanged; the image part is the only
		// payload and no header map is passed from here.
		dataSource.uploadFile("1", imgPart, new Observer<ResponseBody>() {
			@Override
			public void onSubscribe(Disposable d) {
				if (disposables == null) disposables = new CompositeDisposable();
				if (disposables != null && !disposables.isDisposed()) {
					disposables.add(d);
				}
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String strResult = responseBody.string();
					JSONObject jsonObject= JSON.parseObject(strResult.trim());
					if (jsonObject.containsKey("code")){
						int erroCode = (int) jsonObject.get("code");
						String msg = jsonObject.getString("msg");
						if (erroCode == -5 ) {
							if (getAskQuesFragment() != null) {
								getAskQuesFragment().startLogin(msg);
							}
							return;
						} 
					}
					Gson gson = new Gson();
					UploadFileBean bean = gson.fromJson(strResult, UploadFileBean.class);
					if (getAskQuesFragment() != null) {
						getAskQuesFragment().onRequestSucceeded(bean);
					}
				} catch (Exception e) {
					// On failure both the app-wide netErrors() and the fragment's onRequestFailed
					// run.
					e.printStackTrace();
					BaseApp.netErrors();
					if (getAskQuesFragment() != null) {
						getAskQuesFragment().onRequestFailed(e.getMessage());
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				String s = e.getMessage()+  "lll==========";
				if (getAskQuesFragment() != null) {
					getAskQuesFragment().onRequestFailed(e.getMessage());
				}
			}

			@Override
			public void onComplete() {

			}
		});
	}

	public void addQuestion(Map<String, Object> headers, Map<String, Object> params) {
		// Unlike the other requests, the reply is mapped straight to GlobalBean with no -5 check,
		// so a login-expired reply reaches FloorView.onAskResponse like any other result.
		dataSource.postDatas("https://stuapi.example/stu-center/quest_answer_stu/add_question", headers, params, new Observer<ResponseBody>() {
			@Override
			public void onSubscribe(Disposable d) {
				if (disposables == null) disposables = new CompositeDisposable();
				if (disposables != null && !disposables.isDisposed()) {
					disposables.add(d);
				}
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String strResult = responseBody.string();
					Gson gson = new Gson();
					GlobalBean bean = gson.fromJson(strResult, GlobalBean.class);
					if (getFloorView() != null) {
						getFloorView().onAskResponse(bean);
					}
				} catch (Exception e) {
					e.printStackTrace();
					BaseApp.netErrors();
				}
			}

			@Override
			public void onError(Throwable e) {
				String s = e.getMessage()+  "zzzz==========";
				if (getFloorView() != null) {
					// Stream errors reach the floor view through onMessage with only the exception
					// text.
					getFloorView().onMessage(e.getMessage());
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	public void loadQuestionTypes(Map<String, Object> headers) {
		// Only headers are sent; AskQuesFragment receives the parsed types through
		// onRequestSucceeded.
		dataSource.getDatas("https://stuapi.example/stu-center/quest_answer_stu/type_list", headers, new Observer<ResponseBody>() {
			@Override
			public void onSubscribe(Disposable d) {
				if (disposables == null) disposables = new CompositeDisposable();
				if (disposables != null && !disposables.isDisposed()) {
					disposables.add(d);
				}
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
								if (getAskQuesFragment() != null) {
									getAskQuesFragment().startLogin(msg);
								}
								return;
							} 
						}
						// A reply whose data is missing or JSON null is dropped: no success,
						// failure or login callback runs.
						if (jsonObject.get("data")!=null){
							Gson gson = new Gson();
							// The same onRequestSucceeded callback also receives UploadFileBean
							// and GlobalBean from other requests, so the fragment must tell
							// results apart by type.
							RedStatusBean bean = gson.fromJson(strResult, RedStatusBean.class);
							if (getAskQuesFragment() != null) {
								getAskQuesFragment().onRequestSucceeded(bean);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					BaseApp.netErrors();
				}
			}

			@Override
			public void onError(Throwable e) {
				String s = e.getMessage()+  "ggg==========";
				if (getAskQuesFragment() != null) {
					getAskQuesFragment().onRequestFailed(e.getMessage());
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * Callers get the live container; calling dispose() on it directly leaves a non-null disposed
	 * container, after which onSubscribe stops adding new requests to it.
	 */
	public CompositeDisposable getDisposables() {
		return disposables;
	}

	public void dispose() {
		if (disposables!=null){
			// clear() disposes every tracked request but, unlike CompositeDisposable.dispose(),
			// leaves the container reusable; nulling the field then makes the next onSubscribe
			// build a new one anyway.
			disposables.clear();
			disposables=null;
		}
		
	}

	public void commitAnswer(Map<String, Object> headers, Map<String, Object>params) {
		// Posts headers and params; the reply follows the uploadFile pattern, mapped to GlobalBean
		// for AskQuesFragment.
		dataSource.postDatas("https://stuapi.example/stu-center/quest_answer_stu/qa_commit", headers, params, new Observer<ResponseBody>() {
			@Override
			public void onSubscribe(Disposable d) {
				if (disposables == null) disposables = new CompositeDisposable();
				if (disposables != null && !disposables.isDisposed()) {
					disposables.add(d);
				}
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String strResult = responseBody.string();
					JSONObject jsonObject= JSON.parseObject(strResult.trim());
					if (jsonObject.containsKey("code")){
						int erroCode = (int) jsonObject.get("code");
						String msg = jsonObject.getString("msg");
						if (erroCode == -5 ) {
							if (getAskQuesFragment() != null) {
								getAskQuesFragment().startLogin(msg);
							}
							return;
						} 
					}
					Gson gson = new Gson();
					GlobalBean bean = gson.fromJson(strResult, GlobalBean.class);
					if (getAskQuesFragment() != null) {
						getAskQuesFragment().onRequestSucceeded(bean);
					}
				} catch (Exception e) {
					// As in uploadFile, a failure both runs netErrors() and tells the fragment
					// through onRequestFailed.
					e.printStackTrace();
					BaseApp.netErrors();
					if (getAskQuesFragment() != null) {
						getAskQuesFragment().onRequestFailed(e.getMessage());
					}
				}
			}

			@Override
			public void onError(Throwable e) {

				String s = e.getMessage()+  "kkkk==========";
				if (getAskQuesFragment() != null) {
					getAskQuesFragment().onRequestFailed(e.getMessage());
				}
			}

			@Override
			public void onComplete() {
			}
		});

	}
}
