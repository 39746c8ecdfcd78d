/*
 * Binds CompanyCommActivity's tab host field to the view with the platform id
 * android.R.id.tabhost, and clears the field on unbind.
 */
package com.nornevo.jinshang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class CompanyCommActivity_ViewBinding implements Unbinder {
  private CompanyCommActivity target;

  @UiThread
  public CompanyCommActivity_ViewBinding(CompanyCommActivity target) {
    // With no source view given, lookups search the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCommActivity_ViewBinding(CompanyCommActivity target, View source) {
    this.target = target;

    // Throws when the view is missing or is of another type, so the layout must contain a
    // FragmentTabHost with that id.
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCommActivity target = this.target;
    // target serves as the bound flag; after the first unbind it is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHost = null;
  }
}
