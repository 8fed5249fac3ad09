/*
 * Wires the views of an AddressListActivity layout into the activity's fields and sends clicks on
 * the add-address text to its onViewClicked method. The constructor looks up each view by id under
 * the source view and assigns it. unbind later clears those fields and the listener, and it may
 * run only once per binding.
 */
package com.torsarex.www.activity.addresslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View viewAddAddress;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * otherwise a required lookup fails with an exception that quotes the description string.
   */
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.viewRed = Utils.findRequiredView(source, R.id.view_red_, "field 'viewRed'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // The found view is kept in viewAddAddress so that unbind can detach its listener even after
    // the target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    viewAddAddress = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // Because target is nulled just below, a second unbind call lands here and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.imgRight = null;
    target.viewRed = null;
    target.tvRight = null;
    target.toolbar = null;
    target.recycleview = null;
    target.tvAddAddress = null;

    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
  }
}
