/*
 * Binds HelplineActivity's RecyclerView field to R.id.recycler and nulls the field on unbind, so
 * the activity no longer holds the view.
 */
package com.nornevo.jinshang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornevo.jinshang.R;

public class HelplineActivity_ViewBinding implements Unbinder {
  private HelplineActivity target;

  @UiThread
  public HelplineActivity_ViewBinding(HelplineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelplineActivity_ViewBinding(HelplineActivity target, View source) {
    this.target = target;

    // Required lookup: a missing view, or one that is not a RecyclerView, throws at bind time with
    // the field named in the message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelplineActivity target = this.target;
    // Once target is null, any further unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
