/*
 * Fragment form of the base activity. onCreateView inflates getLayoutId without attaching it to
 * the container, binds views to that root, passes the arguments to getBundle, then calls
 * initViews. EventBus registration follows registerEvent and is undone in onDestroyView, so it
 * tracks the view's lifetime rather than the fragment's.
 */
package com.nornevo.jinshang.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // getArguments is null when the fragment was created without arguments, so getBundle must
        // accept null.
        getBundle(getArguments());
        initViews(view);
        if (registerEvent()) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (registerEvent()) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the bindings made in onCreateView; a recreated view binds again.
        mUnbinder.unbind();
    }

    protected void mStartActivity(Intent intent) {
        startActivity(intent);
    }

    protected abstract int getLayoutId();

    protected abstract void getBundle(Bundle bundle);

    protected abstract void initViews(View view);

    /** 是否注册EventBus */
    protected abstract boolean registerEvent();
}
