/*
 * Connects PartialOrderListFragment's return button, pager, search field and tab indicator to
 * their views by id, and sends clicks on the return and search icons to onViewClicked. The search
 * icon is bound only for its click, so its view is kept just to remove the listener later. unbind
 * may run only once; it sets the fields to null and clears both click listeners so the views no
 * longer refer to the fragment.
 */
package com.torsarex.www.activityfragment.orderpartial;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PartialOrderListFragment_ViewBinding implements Unbinder {
  private PartialOrderListFragment target;

  private View returnView;
  private View searchView;

  public PartialOrderListFragment_ViewBinding(final PartialOrderListFragment target, View source) {
    this.target = target;

    View view;
    // The return view is both a field and a click target, so it is found once, kept in view for
    // the listener, and then cast to ImageView for the field.
    target.ivReturn = Utils.castView(view = Utils.findRequiredView(source, R.id.fragment_declare_order_iv_return, "field 'ivReturn' and method 'onViewClicked'"), R.id.fragment_declare_order_iv_return, "field 'ivReturn'", ImageView.class);
    returnView = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession before passing
    // the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.fragment_declare_order_viewpager, "field 'viewpager'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.fragment_declare_order_edit_search, "field 'etSearch'", EditText.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_declare_order_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.fragment_declare_order_iv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PartialOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.viewpager = null;
    target.etSearch = null;
    target.magicIndicator = null;

    returnView.setOnClickListener(null);
    returnView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
