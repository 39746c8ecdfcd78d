/*
 * Presenter base that holds one view and a CompositeDisposable of subscriptions. detachView drops
 * the view and disposes every tracked subscription, so pending requests stop feeding the screen.
 */
package com.nornevo.jinshang.mvp.presenter;

import com.nornevo.jinshang.mvp.view.IView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * P层基类, 持有view并统一管理订阅
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

    private V mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        removeAllDisposable();
    }

    /**
     * Call this before using getView in callbacks, since getView returns null after detach.
     */
    @Override
    public void checkAttachView() {
        if (mView == null) {
            throw new IllegalStateException("View not attached");
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        mDisposables.remove(disposable);
    }

    @Override
    public void removeAllDisposable() {
        // clear disposes the tracked subscriptions but keeps the container usable, so the
        // presenter can be attached and used again.
        mDisposables.clear();
    }

    @Override
    public V getView() {
        return mView;
    }
}
