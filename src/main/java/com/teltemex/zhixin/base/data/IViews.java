package com.teltemex.zhixin.base.data;

/**
 * IView with a second result callback, for screens that load two kinds of data.
 */
public interface IViews<T> extends IView<T> {

    void onScuess1(T t);
}
