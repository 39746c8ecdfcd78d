/*
 * Binds MyFragment's view fields and click handling to the inflated layout, then tears both down
 * again. The constructor looks up each required id in source, casts it to the field's type, and
 * attaches a debouncing listener that forwards to target.onViewClicked. Each clickable view is
 * kept in its own field so unbind can detach it later. unbind must run at most once: it clears the
 * target first, then nulls the fragment's fields and removes every listener so the views stop
 * referencing the fragment.
 */
package com.nornevo.jinshang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornevo.jinshang.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and a null value marks the bindings as already
   * cleared.
   */
  private MyFragment target;

  /**
   * These view fields exist only so unbind can remove the listener from the same view it was set
   * on.
   */
  private View ivUserHeadView;
  private View tvUserNameView;
  private View btnSignOutView;
  private View llItem0View;
  private View llItem1View;
  private View llItem2View;
  private View llItem3View;
  private View llItem4View;
  private View llItem5View;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting the description string when the id is missing
    // from the layout, so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead' and method 'onViewClicked'");
    target.mIvUserHead = Utils.castView(view, R.id.iv_user_head, "field 'mIvUserHead'", ImageView.class);
    ivUserHeadView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with a field but no click handler are looked up and cast in one call and need no
    // stored reference.
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvItem3Txt = Utils.findRequiredViewAsType(source, R.id.tv_item3_txt, "field 'mTvItem3Txt'", TextView.class);
    target.mTvItem4Txt = Utils.findRequiredViewAsType(source, R.id.tv_item4_txt, "field 'mTvItem4Txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'mBtnSignOut' and method 'onViewClicked'");
    target.mBtnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'mBtnSignOut'", Button.class);
    btnSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_item rows have no field in the fragment. Only their listeners are set, and each view
    // is remembered solely for unbind.
    view = Utils.findRequiredView(source, R.id.ll_item_0, "method 'onViewClicked'");
    llItem0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_1, "method 'onViewClicked'");
    llItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_2, "method 'onViewClicked'");
    llItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_3, "method 'onViewClicked'");
    llItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_4, "method 'onViewClicked'");
    llItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_5, "method 'onViewClicked'");
    llItem5View = view;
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
    MyFragment target = this.target;
    // A second call throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvItem3Txt = null;
    target.mTvItem4Txt = null;
    target.mBtnSignOut = null;

    // Removing each listener matters because the anonymous listeners capture target, and leaving
    // them would keep the fragment reachable from its views.
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    btnSignOutView.setOnClickListener(null);
    btnSignOutView = null;
    llItem0View.setOnClickListener(null);
    llItem0View = null;
    llItem1View.setOnClickListener(null);
    llItem1View = null;
    llItem2View.setOnClickListener(null);
    llItem2View = null;
    llItem3View.setOnClickListener(null);
    llItem3View = null;
    llItem4View.setOnClickListener(null);
    llItem4View = null;
    llItem5View.setOnClickListener(null);
    llItem5View = null;
  }
}
