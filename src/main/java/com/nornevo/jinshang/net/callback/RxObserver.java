/*
 * Observer that unwraps the server's common response envelope before handing results on. A
 * BaseBean success goes to onSuccess, two session error codes clear the stored user and show a
 * prompt, and other failures go to the overridable onFail. A raw ResponseBody passes straight to
 * onSuccess, and any other result type is only logged.
 */
package com.nornevo.jinshang.net.callback;

import android.util.Log;

import com.nornevo.jinshang.bean.BaseBean;
import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.mvp.presenter.BasePresenter;
import com.nornevo.jinshang.utils.ToastUtils;

import okhttp3.ResponseBody;

public abstract class RxObserver<T> extends RxBaseObserver<T> {
    /**
     * 不传presenter, 不显示Loading
     */
    public RxObserver() {
        super();
    }

    /**
     * 传P层做统一`加载框`显示
     * @param presenter
     */
    public RxObserver(BasePresenter presenter) {
        super(presenter);
    }

    @Override
    public void onNext(T result) {
        if (result instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) result;
            if (baseBean.isSuccess()) {
                // 成功
                onSuccess(result);
            } else {
                // 失败统一处理 100005 要登录, 100010 登录已过期
                switch (baseBean.getError_code()) {
                    // For these two codes the cached user is cleared and neither onSuccess nor
                    // onFail runs, so the caller gets no callback at all.
                    case "100005":
                        ToastUtils.showToast("您当前未登录,请先登录");
                        App.setUserBean(null);
                        break;
                    case "100010":
                        ToastUtils.showToast("您当前登录已过期,请重新登录");
                        App.setUserBean(null);
                        break;
                    default:
                        onFail(baseBean.getError_code(), baseBean.getError_msg());
                        break;
                }
            }
        } else if (result instanceof ResponseBody) {
            onSuccess(result);
        } else {
            // RxJava never emits null items, so toString() here has a value to work on.
            onFail(result.toString());
        }
    }

    /**
     * 正确返回结果直接调用该方法
     * @param t
     */
    protected abstract void onSuccess(T t);

    /**
     * 网络正常, 请求失败
     * @param error_code
     * @param error_msg
     */
    protected void onFail(String error_code, String error_msg) {
        // The default toast puts the message, then three spaces, then the code; for example,
        // message "x" with code "42" shows "x   42".
        ToastUtils.showToast(error_msg + "   " + error_code);
    }

    private void onFail(String res_str) {
        Log.d("net", res_str);
    }
}
