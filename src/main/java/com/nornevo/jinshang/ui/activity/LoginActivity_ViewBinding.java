/*
 * Wires LoginActivity's two input fields and two buttons to their layout views. Clicks on the
 * send-code button, the login button and the register link all go to onViewClicked, and unbind
 * reverses that wiring. The three clickable views are kept in private fields so their listeners
 * can be removed, and target is cleared first so a repeated unbind throws.
 */
package com.nornevo.jinshang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornevo.jinshang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296306;

  private View view2131296303;

  private View view2131296573;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The two input fields only get field bindings and no click listener.
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", EditText.class);
    target.mTvInputCode = Utils.findRequiredViewAsType(source, R.id.tv_input_code, "field 'mTvInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mBtnSendCode' and method 'onViewClicked'");
    target.mBtnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'mBtnSendCode'", Button.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register link has no activity field and is reached only through this stored reference.
    view = Utils.findRequiredView(source, R.id.tv_to_register, "method 'onViewClicked'");
    view2131296573 = view;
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
    LoginActivity target = this.target;
    // This check turns a second unbind into an IllegalStateException rather than a null
    // dereference on the stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobile = null;
    target.mTvInputCode = null;
    target.mBtnSendCode = null;
    target.mBtnLogin = null;

    // Detaching the listeners releases the activity reference each one captured through target.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
