/*
 * Binds views from a fragment's inflated layout to the fragment's fields and sends clicks on the
 * return and search icons to its onViewClicked. The constructor must run with the layout's root
 * view before the fields are used. unbind undoes all of it and can be called only once.
 */
package com.torsarex.www.activityfragment.orderdeclare;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeclareOrderListFragment_ViewBinding implements Unbinder {
  private DeclareOrderListFragment target;

  /**
   * Return icon, kept so unbind can detach its click listener.
   */
  private View view7f090169;

  private View view7f09016a;

  public DeclareOrderListFragment_ViewBinding(final DeclareOrderListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string only appears in that
    // error message.
    view = Utils.findRequiredView(source, R.id.fragment_declare_order_iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.fragment_declare_order_iv_return, "field 'ivReturn'", ImageView.class);
    view7f090169 = view;
    // The debouncing listener ignores rapid repeat clicks. Both icons share onViewClicked, so the
    // fragment tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.fragment_declare_order_viewpager, "field 'viewpager'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.fragment_declare_order_edit_search, "field 'etSearch'", EditText.class);
    target.titleTxet = Utils.findRequiredViewAsType(source, R.id.titleTxet, "field 'titleTxet'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_declare_order_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The search icon is bound only for clicks and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.fragment_declare_order_iv_search, "method 'onViewClicked'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeclareOrderListFragment target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.viewpager = null;
    target.etSearch = null;
    target.titleTxet = null;
    target.magicIndicator = null;

    // Removing the listeners drops their captured reference to the fragment.
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
