/*
 * Screen template: onCreate sets the layout from getLayoutId, binds annotated views with
 * ButterKnife, looks up the shared title view, then calls the subclass hooks in a fixed order:
 * getIntent, initToolbar, initViews. When registerEvent returns true, the activity is registered
 * on the default EventBus in onCreate and unregistered in onDestroy, so registerEvent must give
 * the same answer both times.
 */
package com.nornevo.jinshang.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nornevo.jinshang.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Lets anonymous callbacks in subclasses use this activity as a context.
     */
    protected AppCompatActivity mActivity;
    protected TextView mTvTitle;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // Every layout must contain R.id.tv_title, because the next steps call methods on
        // mTvTitle.
        mTvTitle = findViewById(R.id.tv_title);
        // Runs before initToolbar so a title taken from the launch intent is ready when the title
        // is set.
        getIntent(getIntent());
        if (!initToolbar()) {
            mTvTitle.setVisibility(View.GONE);
        }
        initViews(savedInstanceState);
        if (registerEvent()) {
            EventBus.getDefault().register(this);
        }
    }

    protected void mStartActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerEvent()) {
            EventBus.getDefault().unregister(this);
        }
        mUnbinder.unbind();
    }

    /** 设置标题, 返回false时隐藏标题栏 */
    protected abstract boolean initToolbar();

    /** 读取启动参数, 在initToolbar之前调用 */
    protected abstract void getIntent(Intent intent);

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    /** 是否注册EventBus */
    protected abstract boolean registerEvent();
}
