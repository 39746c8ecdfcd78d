/*
 * Presenter contract that binds and unbinds a view, checks that one is attached, and adds, removes
 * or clears the Rx Disposables of its requests.
 */
package com.nornevo.jinshang.mvp.presenter;

import com.nornevo.jinshang.mvp.view.IView;

import io.reactivex.disposables.Disposable;

/**
 * P层接口，提供绑定/解绑view，订阅/取消订阅的方法
 */
public interface IPresenter<V extends IView> {
    void attachView(V view);

    void detachView();

    void checkAttachView();

    void addDisposable(Disposable disposable);

    void removeDisposable(Disposable disposable);

    void removeAllDisposable();

    V getView();
}
