/*
 * Connects MainActivity's annotated fields and click handler to the views in its layout, and
 * undoes that wiring in unbind. The single-argument constructor searches the window's decor view,
 * and the two-argument one searches any given root. Each tab view is both stored into the activity
 * and kept in a private field here, so unbind can remove its listener later.
 */
package com.nornevo.jinshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornevo.jinshang.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296548;

  private View view2131296567;

  private View view2131296566;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent or the view has the wrong type, so a
    // layout missing any of these views fails at bind time.
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'mTvHome' and method 'onViewClicked'");
    target.mTvHome = Utils.castView(view, R.id.tv_home, "field 'mTvHome'", TextView.class);
    view2131296548 = view;
    // All three tabs forward to the same onViewClicked, which tells them apart by id. The
    // debouncing listener filters out repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'mTvNews' and method 'onViewClicked'");
    target.mTvNews = Utils.castView(view, R.id.tv_news, "field 'mTvNews'", TextView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my, "field 'mTvMy' and method 'onViewClicked'");
    target.mTvMy = Utils.castView(view, R.id.tv_my, "field 'mTvMy'", TextView.class);
    view2131296566 = view;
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
    MainActivity target = this.target;
    // target doubles as a bound flag: clearing it first makes a second unbind throw instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpMain = null;
    target.mTvHome = null;
    target.mTvNews = null;
    target.mTvMy = null;

    // Removing the listeners drops the activity reference each anonymous listener captured through
    // target.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
  }
}
