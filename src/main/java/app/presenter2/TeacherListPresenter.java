/*
 * Fetches the teacher list for TeacherListActivity and returns it as an IndexTeacherList through
 * onTeacherListLoaded. Failures go to onLoadFailed.
 */
package app.presenter2;

import com.teltemex.zhixin.activity.home.TeacherListActivity;
import com.teltemex.zhixin.bean.home.IndexTeacherList;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class TeacherListPresenter {
	
	public TeacherListActivity view;
	public RxJavaDataImp model;
	
	
	/**
	 * Creates its own RxJavaDataImp. The public view field is checked before each callback, so
	 * clearing it silences later results.
	 */
	public TeacherListPresenter(TeacherListActivity view) {
		this.view = view;
		model = new RxJavaDataImp();
	}
	
	
	public void loadTeacherList(Map<String, Object> header, Map<String, Object> params) {
		model.getData("https://service.example/stu-center/index/teacher_list", header, params, new Observer<ResponseBody>() {
			
			// The Disposable is not stored, so a request in flight cannot be cancelled here.
			@Override
			public void onSubscribe(Disposable d) {
			
			}
			
			@Override
			public void onNext(ResponseBody value) {
				try {
					String json = value.string();
					// The message passed to onLoadFailed can be null, since getMessage may return
					// null.
					IndexTeacherList list = new Gson().fromJson(json, IndexTeacherList.class);
					if (view != null) {
						view.onTeacherListLoaded(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (view != null) {
						view.onLoadFailed(e.getMessage());
					}
				}
			}
			
			// Transport errors call onLoadFailed. A body that cannot be read or parsed is
			// printed and also reported through onLoadFailed.
			@Override
			public void onError(Throwable e) {
				if (view != null) {
					view.onLoadFailed(e.getMessage());
				}
			}
			
			@Override
			public void onComplete() {
			
			}
		});
	}
}
