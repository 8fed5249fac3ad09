/*
 * Binds a NewAddressActivity's views to its fields and sends clicks on two of them to its
 * onViewClicked method, then undoes all of this in unbind. The constructor looks up each view by
 * id under a root view and casts it to the field's type, passing a description of the field for
 * use in messages. The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind works once, and a second call throws.
 */
package com.torsarex.www.activity.newaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;
  private View tvSelectView;
  private View tvAddAddressView;

  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // With only the activity given, its window's decor view becomes the root, so the search covers
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.torsarex.www.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etConsignee = Utils.findRequiredViewAsType(source, com.torsarex.www.R.id.et_consignee, "field 'etConsignee'", EditText.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, com.torsarex.www.R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    // The view is fetched untyped first so one reference serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, com.torsarex.www.R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, com.torsarex.www.R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // doClick passes the clicked view on, so onViewClicked can tell tvSelect from tvAddAddress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, com.torsarex.www.R.id.tv_detail_address, "field 'tvDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, com.torsarex.www.R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, com.torsarex.www.R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the null check above rejects any later
    // unbind.
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.etConsignee = null;
    target.etPhonenum = null;
    target.tvSelect = null;
    target.tvDetailAddress = null;
    target.tvAddAddress = null;

    // Removing the listeners drops the views' references to the target, which are held through the
    // anonymous listeners.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
  }
}
