/*
 * Hosts the app's three main pages in a ViewPager and drives it from three tab labels. initViews
 * builds the fragment list and adapter with the home tab preselected. Each tab click then updates
 * the selected state, the toolbar title and the pager position together. The order of mFragments
 * must match the page indexes 0, 1 and 2 used in onViewClicked.
 */
package com.nornevo.jinshang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseFragment;
import com.nornevo.jinshang.base.BaseMainActivity;
import com.nornevo.jinshang.ui.adapter.MainPagerAdapter;
import com.nornevo.jinshang.ui.fragment.HomeFragment;
import com.nornevo.jinshang.ui.fragment.MyFragment;
import com.nornevo.jinshang.ui.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMainActivity {

    @BindView(R.id.vp_main)
    ViewPager mVpMain;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_news)
    TextView mTvNews;
    @BindView(R.id.tv_my)
    TextView mTvMy;
    private MainPagerAdapter mMainPagerAdapter;
    /**
     * Pages in display order: HomeFragment at 0, NewsFragment at 1 and MyFragment at 2, which the
     * switch in onViewClicked relies on.
     */
    private List<BaseFragment> mFragments;

    @Override
    protected boolean initToolbar() {
        mTvTitle.setText(R.string.app_name);
        return true;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Home is marked selected up front because the pager starts on page 0 and no click has
        // happened yet.
        mTvHome.setSelected(true);
        mFragments = new ArrayList<>();
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(NewsFragment.newInstance());
        mFragments.add(MyFragment.newInstance());
        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        mVpMain.setAdapter(mMainPagerAdapter);
    }

    @Override
    protected boolean registerEvent() {
        return false;
    }

    @OnClick({R.id.tv_home, R.id.tv_news, R.id.tv_my})
    public void onViewClicked(View view) {
        selectView(view);
        // Only clicks change the title and tab selection in this class, so a swipe moves the page
        // without updating either.
        switch (view.getId()) {
            case R.id.tv_home:
                mTvTitle.setText(R.string.app_name);
                mVpMain.setCurrentItem(0);
                break;
            case R.id.tv_news:
                mTvTitle.setText("事项办理");
                // Each case pairs a title with a page index; for example tapping tv_news sets its
                // title and shows page 1, the NewsFragment.
                mVpMain.setCurrentItem(1);
                break;
            case R.id.tv_my:
                mTvTitle.setText("我的");
                mVpMain.setCurrentItem(2);
                break;
        }
    }

    /**
     * 设置tab的选中状态
     * @param view
     */
    private void selectView(View view) {
        // All three tabs are cleared before the clicked one is selected, so exactly one stays
        // selected.
        mTvHome.setSelected(false);
        mTvNews.setSelected(false);
        mTvMy.setSelected(false);
        view.setSelected(true);
    }

    @Override
    public void initNavigation() {
        //不添加fragment
    }
}
