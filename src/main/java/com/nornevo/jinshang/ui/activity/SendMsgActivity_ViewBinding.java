/*
 * Binds SendMsgActivity's message field and sends clicks on the send button to onSend. The button
 * view is kept so unbind can remove its listener. unbind clears the field and the listener, and it
 * throws if it is called a second time.
 */
package com.nornevo.jinshang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornevo.jinshang.R;

public class SendMsgActivity_ViewBinding implements Unbinder {
  private SendMsgActivity target;

  private View btnSendView;

  @UiThread
  public SendMsgActivity_ViewBinding(SendMsgActivity target) {
    // With no root given, lookups use the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMsgActivity_ViewBinding(final SendMsgActivity target, View source) {
    this.target = target;

    View view;
    target.mEditMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'mEditMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSend'");
    btnSendView = view;
    // The click is debounced like other ButterKnife bindings; onSend takes no argument, so the
    // clicked view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditMessage = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
