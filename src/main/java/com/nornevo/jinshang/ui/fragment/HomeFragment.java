/*
 * Drives the home screen. initViews starts four network requests one after another without
 * waiting: banner articles, the index counter, the icon layout and the weather. Each request is
 * switched to the main thread, and its callback fills only its own widgets. Banner slides and grid
 * icons carry an action, params and URL, which are turned into an intent when tapped. The fixed
 * tiles open set H5 pages, and most of them open only after the login check passes. onStart
 * resumes banner auto-play and requests the counter again, and onStop pauses auto-play.
 */
package com.nornevo.jinshang.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseFragment;
import com.nornevo.jinshang.bean.IndexArticleListBean;
import com.nornevo.jinshang.bean.IndexGetIndexViewBean;
import com.nornevo.jinshang.bean.IndexGetLayoutInfoListBean;
import com.nornevo.jinshang.bean.IndexWeatherBean;
import com.nornevo.jinshang.global.AppHelper;
import com.nornevo.jinshang.net.Api;
import com.nornevo.jinshang.net.GlideImageLoader;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.net.RxSchedulers;
import com.nornevo.jinshang.net.callback.RxObserver;
import com.nornevo.jinshang.ui.adapter.HomeIconRecyclerAdapter;
import com.nornevo.jinshang.utils.ConvertUtils;
import com.nornevo.jinshang.utils.ToastUtils;
import com.nornevo.jinshang.view.MyGridViewPager;
import com.nornevo.jinshang.view.MyGridViewPagerPoint;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * Returns a fragment whose arguments are an empty Bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.gvp_icon)
    MyGridViewPager mGvpIcon;
    @BindView(R.id.tvTotalMember)
    TextView mTvTotalMember;
    @BindView(R.id.tv_weather_temp)
    TextView mTvWeatherTemp;
    @BindView(R.id.tv_weather)
    TextView mTvWeather;
    /**
     * The background of this section is swapped by weather type in setWeatherData.
     */
    @BindView(R.id.rl_weather)
    RelativeLayout mRlWeather;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    protected boolean registerEvent() {
        return false;
    }

    @Override
    protected void initViews(View view) {
        // 首页banner
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setIndicatorGravity(7);
        // Requests articles with the fixed arguments "1", "b", 1 and 10. A null data block or list
        // leaves the banner untouched, and a response of any other type shows a format-error toast
        // instead.
        RxRetrofitHelper.getInstance().Api().indexArticleList("1", "b", 1, 10)
                .compose(RxSchedulers.io_main())//线程切换
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object object) {
                        if (object instanceof IndexArticleListBean) {
                            IndexArticleListBean bean = (IndexArticleListBean) object;
                            IndexArticleListBean.DataBean dataBean = bean.getData();
                            if (dataBean != null && dataBean.getList() != null) {
                                setBannerData(dataBean.getList());
                            }
                        } else {
                            ToastUtils.showToast("数据格式错误");
                        }
                    }
                });
        // The counter request lives in its own method so refresh can repeat it without reloading
        // the banner, icons or weather.
        requestIndexView();
        // 首页图标
        RxRetrofitHelper.getInstance().Api().indexGetLayoutInfoList("1", 1, 20)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object object) {
                        setGvpIconData(((IndexGetLayoutInfoListBean) object).getList());
                    }
                });
        // 首页天气
        RxRetrofitHelper.getInstance().Api().indexWeather()
                .compose(RxSchedulers.io_main())//线程切换
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object object) {
                        if (object instanceof IndexWeatherBean) {
                            IndexWeatherBean bean = (IndexWeatherBean) object;
                            IndexWeatherBean.DataBean dataBean = bean.getData();
                            if (dataBean != null && dataBean.getWeather() != null) {
                                setWeatherData(dataBean.getWeather());
                            }
                        } else {
                            ToastUtils.showToast("数据格式错误");
                        }
                    }
                });
    }

    /**
     * Hands a non-null data block to setViewData. It runs once from initViews and again from every
     * onStart through refresh, so the counter is reloaded whenever the fragment starts.
     */
    private void requestIndexView() {
        RxRetrofitHelper.getInstance().Api().indexGetIndexView()
                .compose(RxSchedulers.io_main())//线程切换
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object object) {
                        if (object instanceof IndexGetIndexViewBean) {
                            IndexGetIndexViewBean bean = (IndexGetIndexViewBean) object;
                            IndexGetIndexViewBean.DataBean dataBean = bean.getData();
                            if (dataBean != null) {
                                setViewData(dataBean);
                            }
                        } else {
                            ToastUtils.showToast("数据格式错误");
                        }
                    }
                });
    }

    /**
     * The consult tile and icons 2 to 4 first call nextOrLogin and open their page only when it
     * returns true; icons 0 and 1 skip that check. Each intent is built with an empty action, null
     * params and a fixed H5 address, so the consult tile and icon 3 lead to the same page.
     */
    @OnClick({R.id.constraintLayout_consult, R.id.tv_home_icon0, R.id.tv_home_icon1, R.id.tv_home_icon2, R.id.tv_home_icon3, R.id.tv_home_icon4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constraintLayout_consult:
                if (AppHelper.getInstance().nextOrLogin(mActivity)) {
                    mStartActivity(AppHelper.getInstance().getAction2Intent(mActivity, "", null, Api.H5_POLITIC_CONSULT));
                }
                break;
            case R.id.tv_home_icon0:
                mStartActivity(AppHelper.getInstance().getAction2Intent(mActivity, "", null, Api.H5_NOTICE));
                break;
            case R.id.tv_home_icon1:
                mStartActivity(AppHelper.getInstance().getAction2Intent(mActivity, "", null, Api.H5_GUIDE));
                break;
            case R.id.tv_home_icon2:
                if (AppHelper.getInstance().nextOrLogin(mActivity)) {
                    mStartActivity(AppHelper.getInstance().getAction2Intent(mActivity, "", null, Api.H5_ADVICE));
                }
                break;
            case R.id.tv_home_icon3:
                if (AppHelper.getInstance().nextOrLogin(mActivity)) {
                    mStartActivity(AppHelper.getInstance().getAction2Intent(mActivity, "", null, Api.H5_POLITIC_CONSULT));
                }
                break;
            case R.id.tv_home_icon4:
                if (AppHelper.getInstance().nextOrLogin(mActivity)) {
                    mStartActivity(AppHelper.getInstance().getAction2Intent(mActivity, "", null, Api.H5_COMPANY_CONSULT));
                }
                break;
        }
    }

    /**
     * Covers are added in list order, so slide n matches bannerData element n, and the click
     * listener relies on that. For example, with three articles a tap on slide 1 opens article 1's
     * action, params and url. start is called only after the images and the listener are set.
     */
    public void setBannerData(List<IndexArticleListBean.DataBean.ListBean> bannerData) {
        List<String> imageList = new ArrayList<>();
        for (IndexArticleListBean.DataBean.ListBean bean : bannerData) {
            imageList.add(bean.getCover());
        }
        mBanner.setImages(imageList);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                IndexArticleListBean.DataBean.ListBean bean = bannerData.get(position);
                mStartActivity(AppHelper.getInstance().getAction2Intent(mActivity, bean.getAction(), bean.getParams(), bean.getUrl()));
            }
        });
        mBanner.start();
    }

    public void setGvpIconData(List<IndexGetLayoutInfoListBean.ListBean> list) {
        // The cast requires mGvpIcon's parent to be a LinearLayout; with any other parent it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGvpIcon.getLayoutParams();
        int height;
        // The height depends only on the icon count: 5 or more icons give 150dp, while exactly 4,
        // fewer, or an empty list give 75dp.
        if (list.size() > 4) {
            height = 150;
        } else {
            height = 75;
        }
        params.height = ConvertUtils.dp2px(height);
        mGvpIcon.setLayoutParams(params);
        // Each RecyclerView passed to onInitRecyclerView gets its own adapter over the list it
        // receives. It also gets a click listener that looks up the tapped position in that same
        // adapter's data.
        mGvpIcon.setGridData(mActivity, list, new MyGridViewPager.OnGridLayoutItemListener() {
            @Override
            public void onInitRecyclerView(RecyclerView recyclerView, List<Object> list) {
                HomeIconRecyclerAdapter adapter = new HomeIconRecyclerAdapter(list);
                recyclerView.setAdapter(adapter);
                recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped item is cast back to the layout bean, and its action, params
                        // and url build the intent, just as for banner slides.
                        IndexGetLayoutInfoListBean.ListBean bean = (IndexGetLayoutInfoListBean.ListBean) adapter.getData().get(position);
                        mStartActivity(AppHelper.getInstance().getAction2Intent(mActivity, bean.getAction(), bean.getParams(), bean.getUrl()));
                    }
                });
            }
        });
        ((MyGridViewPagerPoint) getView().findViewById(R.id.gvp_point)).setPointData(mActivity, R.drawable.bg_point, ConvertUtils.dp2px(4), mGvpIcon);
    }

    private void setWeatherData(IndexWeatherBean.DataBean.WeatherBean bean) {
        // Only types "1" and "2" change the background; any other value keeps whatever background
        // the section already has.
        switch (bean.getWeather_type()) {
            case "1":
                mRlWeather.setBackgroundResource(R.drawable.bg_weather1);
                break;
            case "2":
                mRlWeather.setBackgroundResource(R.drawable.bg_weather2);
                break;
        }
        mTvWeather.setText("今日天气：" + bean.getWeather());
        // The two temperatures are joined with a tilde, so "5" and "12" display as "5~12".
        mTvWeatherTemp.setText(bean.getTemp1() + "~" + bean.getTemp2());
    }

    private void setViewData(IndexGetIndexViewBean.DataBean bean) {
        mTvTotalMember.setText(bean.getTotal_consult_member());
    }

    /**
     * Reloads only the counter. The banner, icons and weather stay as initViews left them.
     */
    public void refresh() {
        requestIndexView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play is resumed here and paused in onStop, so the banner only scrolls while the
        // fragment is started.
        mBanner.startAutoPlay();
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }
}
