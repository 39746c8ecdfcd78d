/*
 * Callbacks a screen implements so shared request code can show loading, failure, error and empty
 * states.
 */
package com.nornevo.jinshang.mvp.view;

/**
 * 对v进行增强(统一显示加载动画和提示文字)
 */
public interface IView {
    void showLoading(String msg);

    void hideLoading();

    void showFail(String msg);

    void showError();

    void showEmpty();
}
