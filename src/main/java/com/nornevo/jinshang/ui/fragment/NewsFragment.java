/*
 * Builds the news tab: an auto-playing banner of articles at the top and a set of service entries
 * below. initViews sets the banner's image loader and then fetches the article list. setBannerData
 * turns the result into cover images and a click handler, and only then starts the banner.
 * Autoplay follows visibility, starting in onStart and stopping in onStop. Service entries either
 * show a notice dialog, open a native activity, or open an H5 page whose title is carried by
 * BaseParamsBean.
 */
package com.nornevo.jinshang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseFragment;
import com.nornevo.jinshang.bean.BaseParamsBean;
import com.nornevo.jinshang.bean.IndexArticleListBean;
import com.nornevo.jinshang.global.AppHelper;
import com.nornevo.jinshang.net.Api;
import com.nornevo.jinshang.net.GlideImageLoader;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.net.RxSchedulers;
import com.nornevo.jinshang.net.callback.RxObserver;
import com.nornevo.jinshang.ui.activity.HelplineActivity;
import com.nornevo.jinshang.ui.activity.MapDriveRouteActivity;
import com.nornevo.jinshang.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner mBanner;

    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean registerEvent() {
        return false;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_news;
    }

    @Override
    protected void initViews(View view) {
        // The loader is set before setImages and start so the banner knows how to load each cover.
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setIndicatorGravity(7);

        RxRetrofitHelper.getInstance().Api()
                .indexArticleList("2","b",1,10)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        if (o instanceof IndexArticleListBean) {
                            IndexArticleListBean.DataBean data = ((IndexArticleListBean) o).getData();
                            // A null data block or null list is skipped without a message, leaving
                            // the banner without images, while a wrong response type shows a
                            // format-error toast.
                            if (data != null && data.getList() != null) {
                                setBannerData(data.getList());
                            }
                        } else {
                            ToastUtils.showToast("数据格式错误");
                        }
                    }
                });
    }

    @OnClick({R.id.tv_item0, R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4, R.id.tv_item5, R.id.tv_item6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_item0:
                // Items 0 and 1 only show the same notice dialog and open nothing.
                new MaterialDialog.Builder(mActivity)
                        .content("暂未开放")
                        .positiveText("确定")
                        .show();
                break;
            case R.id.tv_item1:
                new MaterialDialog.Builder(mActivity)
                        .content("暂未开放")
                        .positiveText("确定")
                        .show();
                break;
            case R.id.tv_item2:
                mStartActivity(new Intent(mActivity, MapDriveRouteActivity.class));
                break;
            case R.id.tv_item3:
                mStartActivity(new Intent(mActivity, HelplineActivity.class));
                break;
            case R.id.tv_item4:
                // Each H5 entry builds its own BaseParamsBean so its page title reaches
                // getAction2Intent together with the "h5" action.
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.title = "江津交巡警事故快处";
                mStartActivity(AppHelper.getInstance()
                        .getAction2Intent(mActivity, "h5", baseParamsBean, "https://traffic.example/app/index.php/Index/tongyi.shtml"));
                break;
            case R.id.tv_item5:
                BaseParamsBean baseParamsBean2 = new BaseParamsBean();
                baseParamsBean2.title = "江津交巡警违法举报";
                mStartActivity(AppHelper.getInstance()
                        .getAction2Intent(mActivity, "h5", baseParamsBean2, "https://traffic.example/app/index.php/Index/wfjb.shtml"));
                break;
            case R.id.tv_item6:
                BaseParamsBean baseParamsBean3 = new BaseParamsBean();
                baseParamsBean3.title = "重庆公安出入境服务";
                mStartActivity(AppHelper.getInstance()
                        .getAction2Intent(mActivity, "h5", baseParamsBean3, Api.H5_ACCEPT_HOME));
                break;
        }
    }

    /**
     * Builds the cover list in the same order as bannerData, so each banner position maps
     * one-to-one to an entry. For three articles, clicking position 2 opens the third entry.
     * Images and listener are set before start(), which renders them.
     */
    public void setBannerData(final List<IndexArticleListBean.DataBean.ListBean> bannerData) {
        List<String> images = new ArrayList<>();
        for (IndexArticleListBean.DataBean.ListBean bean : bannerData) {
            images.add(bean.getCover());
        }

        mBanner.setImages(images);
        // bannerData is final so the listener reads the same list the covers came from.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Each banner item opens the action, params and url the server sent for it,
                // through the same getAction2Intent the menu entries use.
                IndexArticleListBean.DataBean.ListBean dataBean = bannerData.get(position);
                mStartActivity(AppHelper.getInstance()
                        .getAction2Intent(mActivity, dataBean.getAction(), dataBean.getParams(), dataBean.getUrl()));

            }
        });
        mBanner.start();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Autoplay resumes whenever the fragment becomes visible again, and it is stopped in
        // onStop so the banner does not keep scrolling while off screen.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }
}
