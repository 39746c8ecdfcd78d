/*
 * Base observer that ties a request's lifecycle to an optional view. Loading is shown when the
 * subscription starts and hidden on error or on completion. Errors are sorted by exception type
 * into NetConfig codes, and each code maps to a toast string resource. The view exists only when
 * the observer is built with a presenter, and subclasses supply onNext.
 */
package com.nornevo.jinshang.net.callback;

import android.content.Context;

import com.nornevo.jinshang.R;
import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.mvp.presenter.BasePresenter;
import com.nornevo.jinshang.mvp.view.IView;
import com.nornevo.jinshang.net.NetConfig;
import com.nornevo.jinshang.utils.ToastUtils;
import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * 底层完成失败和异常的弹窗提示
 */
public abstract class RxBaseObserver<T> extends DisposableObserver<T> {
    /**
     * Null when built without a presenter; every call on it is null-checked, so such observers
     * show no loading UI but still toast errors.
     */
    protected IView view;

    RxBaseObserver() {
        super();
    }

    /**
     * 将展示UI的v接口传入实现loading dialog
     * @param presenter
     */
    RxBaseObserver(BasePresenter presenter) {
        // Read once here, so the observer keeps whatever view the presenter held at construction
        // time, possibly null.
        view = presenter.getView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // DisposableObserver calls this on subscribe, before any item arrives, so the spinner
        // appears as the request begins.
        showLoading();
    }

    public void showLoading() {
        if (null != view) {
            view.showLoading("");
        }
    }

    @Override
    public void onError(Throwable error) {
        hideLoading();

        Context context = App.getInstance();

        dealException(context, error);
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (null != view) {
            view.hideLoading();
        }
    }

    private void dealException(Context context, Throwable error) {
        // Branches are tested in order and the first match wins; for example, a
        // SocketTimeoutException matches none of the earlier types, so it yields REQUEST_TIMEOUT
        // (1005) and the request_timeout toast. Any unlisted type, such as an HTTP status error,
        // falls through to UNKNOWN_ERROR.
        if (error instanceof ConnectException || error instanceof UnknownHostException) {
            onException(NetConfig.CONNECT_ERROR, context);
        } else if (error instanceof InterruptedException) {
            onException(NetConfig.CONNECT_TIMEOUT, context);
        } else if (error instanceof JsonParseException || error instanceof JSONException || error instanceof ParseException) {
            onException(NetConfig.PARSE_ERROR, context);
        } else if (error instanceof SocketTimeoutException) {
            onException(NetConfig.REQUEST_TIMEOUT, context);
        } else if (error instanceof UnknownError) {
            onException(NetConfig.UNKNOWN_ERROR, context);
        } else {
            onException(NetConfig.UNKNOWN_ERROR, context);
        }
    }

    private void onException(int state_code, Context context) {
        // Each known code shows one string resource; any other code shows nothing.
        switch (state_code) {
            case NetConfig.CONNECT_ERROR:
                ToastUtils.showToast(R.string.connect_error);
                break;

            case NetConfig.CONNECT_TIMEOUT:
                ToastUtils.showToast(R.string.connect_timeout);
                break;

            case NetConfig.PARSE_ERROR:
                ToastUtils.showToast(R.string.parse_error);
                break;

            case NetConfig.UNKNOWN_ERROR:
                ToastUtils.showToast(R.string.unknown_error);
                break;

            case NetConfig.REQUEST_TIMEOUT:
                ToastUtils.showToast(R.string.request_timeout);
                break;

            default:
                break;
        }
    }
}
