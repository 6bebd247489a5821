package com.teltemex.zhixin.base.data;

/**
 * Screen side of a presenter: one callback for a parsed result, one for a failure message.
 */
public interface IView<T> {

    void onScuess(T t);

    void onFaile(String msg);
}
