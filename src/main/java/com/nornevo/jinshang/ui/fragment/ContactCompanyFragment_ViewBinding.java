/*
 * Connects a ContactCompanyFragment to its layout. The constructor finds the grid, the company and
 * name text views and the message box by id and stores them in the fragment's fields. Clicks on
 * the company view, the name view and the send button all go to the fragment's single onClicked
 * method. The three clickable views are kept here so unbind can detach their listeners and drop
 * every reference; after that the binding cannot be used again.
 */
package com.nornevo.jinshang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornevo.jinshang.R;

public class ContactCompanyFragment_ViewBinding implements Unbinder {
  private ContactCompanyFragment target;

  private View tvCompanyView;

  private View tvNameView;

  /**
   * This is used only by unbind. The send button has no field on the fragment, so this is the only
   * reference to it.
   */
  private View btnSendView;

  @UiThread
  public ContactCompanyFragment_ViewBinding(final ContactCompanyFragment target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    // The description string appears in the exception thrown when the id is missing from the
    // layout. It names both the field and the handler it feeds.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClicked'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClicked'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactCompanyFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.tvCompany = null;
    target.tvName = null;
    target.editMessage = null;

    // The listeners are cleared because each anonymous listener refers back to the fragment
    // through target.
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
