/*
 * Loads the paper and chapter menus, and their sub-menus, for WrongTabFragment from the topic_err
 * endpoints. Each of the four methods calls RxJavaDataImp.getData with header and params and an
 * Observer that reads the body. Token failures found by JsonUtil go to startLogin. Otherwise the
 * body is mapped with Gson into a WrongShiJuanMenuBean, WrongZhangJieMenuBean or
 * WrongMenuChildBean for showResult. The two sub-menu requests share WrongMenuChildBean. Failures
 * end in showError, either directly or through the observer's own onError. No Disposable is
 * stored.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.bean.topic.WrongMenuChildBean;
import com.teltemex.zhixin.bean.topic.WrongShiJuanMenuBean;
import com.teltemex.zhixin.bean.topic.WrongZhangJieMenuBean;
import com.teltemex.zhixin.fragment.subject.WrongTabFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class WrongTabPresenter {
    /**
     * Checked for null before each callback, so once it is null, late responses are dropped
     * without effect.
     */
    public WrongTabFragment fragment;
    public RxJavaDataImp model;

    public WrongTabPresenter(WrongTabFragment fragment) {
        this.fragment = fragment;
        model = new RxJavaDataImp();
    }

    public void loadPaperMenu(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://api.school.example/stu-center/topic_err/paper_menu", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    //去登录处理
                    if (!TextUtils.isEmpty(result)) {
                        // Only a non-empty body is checked and mapped; an empty one gives the
                        // fragment neither a result nor an error.
                        if (JsonUtil.isTokenInvalid(result)) {
                            // The message comes from JsonUtil.getMsg, and returning here keeps a
                            // token-failure body out of the Gson mapping.
                            String msg = JsonUtil.getMsg(result);
                            if (fragment != null) {
                                fragment.startLogin(msg);
                            }
                            return;
                        }

                        Gson gson = new Gson();
                        WrongShiJuanMenuBean bean = gson.fromJson(result, WrongShiJuanMenuBean.class);

                        if (fragment != null) {
                            // showResult takes each of the three menu bean types that these four
                            // requests produce.
                            fragment.showResult(bean);
                        }
                    }

                } catch (Exception e) {
                    // Read and parse failures are printed and reported through showError.
                    e.printStackTrace();
                    if (fragment != null) {
                        // This is the only method here that calls showError directly from the
                        // catch; the other three call onError.
                        fragment.showError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null) {
                    fragment.showError(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadPaperSubMenu(Map<String, Object> header, Map<String, Object> params) {
        // Maps into WrongMenuChildBean, the same type loadChapterSubMenu uses, so the fragment
        // gets one bean type from both sub-menu requests.
        model.getData("https://api.school.example/stu-center/topic_err/paper_sub_menu", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    //去登录处理
                    if (!TextUtils.isEmpty(result)) {
                        if (JsonUtil.isTokenInvalid(result)) {
                            String msg = JsonUtil.getMsg(result);
                            if (fragment != null) {
                                fragment.startLogin(msg);
                            }
                            return;
                        }

                        Gson gson = new Gson();
                        WrongMenuChildBean bean = gson.fromJson(result, WrongMenuChildBean.class);

                        if (fragment != null) {
                            fragment.showResult(bean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Calling the observer's own onError sends read and mapping failures down the
                    // same path as request errors, which ends in showError.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null) {
                    fragment.showError(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadChapterMenu(Map<String, Object> header, Map<String, Object> params) {
        // Same flow as loadPaperMenu, but with the chapter endpoint and WrongZhangJieMenuBean.
        model.getData("https://api.school.example/stu-center/topic_err/chapter_menu", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    //去登录处理
                    if (!TextUtils.isEmpty(result)) {
                        if (JsonUtil.isTokenInvalid(result)) {
                            String msg = JsonUtil.getMsg(result);
                            if (fragment != null) {
                                fragment.startLogin(msg);
                            }
                            return;
                        }

                        Gson gson = new Gson();
                        WrongZhangJieMenuBean bean = gson.fromJson(result, WrongZhangJieMenuBean.class);

                        if (fragment != null) {
                            fragment.showResult(bean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Routed through onError, as in loadPaperSubMenu, so every failure of this
                    // request reaches the fragment by one path.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null) {
                    fragment.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadChapterSubMenu(Map<String, Object> header, Map<String, Object> params) {
        // Same flow as loadPaperSubMenu, but with the chapter sub-menu endpoint.
        model.getData("https://api.school.example/stu-center/topic_err/chapter_sub_menu", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    //去登录处理
                    if (!TextUtils.isEmpty(result)) {
                        if (JsonUtil.isTokenInvalid(result)) {
                            String msg = JsonUtil.getMsg(result);
                            if (fragment != null) {
                                fragment.startLogin(msg);
                            }
                            return;
                        }

                        Gson gson = new Gson();
                        // The chapter sub-menu shares WrongMenuChildBean with the paper sub-menu.
                        WrongMenuChildBean bean = gson.fromJson(result, WrongMenuChildBean.class);
                        if (fragment != null) {
                            fragment.showResult(bean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception thrown by showResult itself is also caught here and turned into
                    // a showError call.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null) {
                    // e.getMessage() may be null, for example for an exception raised without a
                    // message, and it is passed to showError unchanged.
                    fragment.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
