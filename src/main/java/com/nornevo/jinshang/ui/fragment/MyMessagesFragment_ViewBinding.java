/*
 * Binds MyMessagesFragment's RecyclerView from the root view the caller passes; there is no
 * window-based constructor. unbind nulls the field once and throws on a second call.
 */
package com.nornevo.jinshang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornevo.jinshang.R;

public class MyMessagesFragment_ViewBinding implements Unbinder {
  private MyMessagesFragment target;

  @UiThread
  public MyMessagesFragment_ViewBinding(MyMessagesFragment target, View source) {
    this.target = target;

    // A missing id or a view that is not a RecyclerView fails here with the quoted field
    // description.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
