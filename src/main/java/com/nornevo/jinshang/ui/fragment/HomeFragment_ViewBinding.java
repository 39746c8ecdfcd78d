/*
 * Connects HomeFragment to its layout. The constructor fills the banner, icon pager, member-count
 * text, the two weather texts and the weather section by id. Clicks from the consult tile and the
 * five home icons go to the fragment's onViewClicked, which tells them apart by view id. The six
 * clickable views are kept here only so unbind can remove their listeners and null them. unbind
 * also clears the fragment's fields and may run only once.
 */
package com.nornevo.jinshang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornevo.jinshang.R;
import com.nornevo.jinshang.view.MyGridViewPager;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The fragment has no field for any of the six clickable views, so these references exist only
   * for unbind.
   */
  private View constraintLayoutConsultView;

  private View homeIcon0View;

  private View homeIcon1View;

  private View homeIcon2View;

  private View homeIcon3View;

  private View homeIcon4View;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type. A layout change
    // that drops or retypes one of these views therefore fails when the binding is created, not
    // later inside HomeFragment.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mGvpIcon = Utils.findRequiredViewAsType(source, R.id.gvp_icon, "field 'mGvpIcon'", MyGridViewPager.class);
    target.mTvTotalMember = Utils.findRequiredViewAsType(source, R.id.tvTotalMember, "field 'mTvTotalMember'", TextView.class);
    target.mTvWeatherTemp = Utils.findRequiredViewAsType(source, R.id.tv_weather_temp, "field 'mTvWeatherTemp'", TextView.class);
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mTvWeather'", TextView.class);
    target.mRlWeather = Utils.findRequiredViewAsType(source, R.id.rl_weather, "field 'mRlWeather'", RelativeLayout.class);
    // The description names only the handler, because this view is bound for its click and not
    // stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.constraintLayout_consult, "method 'onViewClicked'");
    constraintLayoutConsultView = view;
    // The debouncing listener ignores clicks until the main thread re-enables it after a click.
    // Near-simultaneous taps therefore reach onViewClicked once and open a page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_icon0, "method 'onViewClicked'");
    homeIcon0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_icon1, "method 'onViewClicked'");
    homeIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_icon2, "method 'onViewClicked'");
    homeIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_icon3, "method 'onViewClicked'");
    homeIcon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_icon4, "method 'onViewClicked'");
    homeIcon4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mGvpIcon = null;
    target.mTvTotalMember = null;
    target.mTvWeatherTemp = null;
    target.mTvWeather = null;
    target.mRlWeather = null;

    // Each anonymous listener holds the fragment through target, so removing them stops the views
    // from keeping the fragment reachable.
    constraintLayoutConsultView.setOnClickListener(null);
    constraintLayoutConsultView = null;
    homeIcon0View.setOnClickListener(null);
    homeIcon0View = null;
    homeIcon1View.setOnClickListener(null);
    homeIcon1View = null;
    homeIcon2View.setOnClickListener(null);
    homeIcon2View = null;
    homeIcon3View.setOnClickListener(null);
    homeIcon3View = null;
    homeIcon4View.setOnClickListener(null);
    homeIcon4View = null;
  }
}
