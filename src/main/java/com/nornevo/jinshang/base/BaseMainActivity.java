/*
 * Adds one start-up step: initNavigation runs after every base hook, initViews included, has
 * finished.
 */
package com.nornevo.jinshang.base;

import android.os.Bundle;

/**
 * 主页面基类, 在界面初始化后添加导航
 */
public abstract class BaseMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigation();
    }

    public abstract void initNavigation();
}
