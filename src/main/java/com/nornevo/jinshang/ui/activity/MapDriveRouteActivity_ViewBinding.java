package com.nornevo.jinshang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornevo.jinshang.R;

/**
 * Binds the destination field and wires the route button to MapDriveRouteActivity.onRoute, keeping
 * the button so that unbind can remove its listener.
 */
public class MapDriveRouteActivity_ViewBinding implements Unbinder {
  private MapDriveRouteActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnRouteView;

  @UiThread
  public MapDriveRouteActivity_ViewBinding(MapDriveRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapDriveRouteActivity_ViewBinding(final MapDriveRouteActivity target, View source) {
    this.target = target;

    View view;
    target.mEtDestination = Utils.findRequiredViewAsType(source, R.id.et_destination, "field 'mEtDestination'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_route, "method 'onRoute'");
    btnRouteView = view;
    // A debouncing listener ignores a repeat click delivered before the main thread re-enables
    // clicks, so a quick double tap runs onRoute once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoute();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDriveRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDestination = null;

    // Removing the listener drops the anonymous class's reference to the captured target activity.
    btnRouteView.setOnClickListener(null);
    btnRouteView = null;
  }
}
