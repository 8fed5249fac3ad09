/*
 * Connects BGouWuCarFragment's sixteen view fields to a source view and sends clicks on six of
 * them to the fragment's onViewClicked. Each clickable view is found, cast, and kept in a field of
 * its own so that unbind can remove its listener. The other views are only found by type. unbind
 * nulls every fragment field, then detaches and drops each kept clickable view; a second call
 * throws.
 */
package com.torsarex.www.activityfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.torsarex.www.widget.ShapeTextView;

public class BGouWuCarFragment_ViewBinding implements Unbinder {
  private BGouWuCarFragment target;

  /**
   * Each of these six fields holds one clickable view, so unbind can still clear its listener
   * after the fragment's own fields are nulled.
   */
  private View view7f0902cd;

  private View view7f0904eb;

  private View view7f090420;

  private View view7f0904d4;

  private View view7f0904f0;

  private View view7f090268;

  /**
   * target is final because each anonymous listener captures it and calls its onViewClicked.
   */
  public BGouWuCarFragment_ViewBinding(final BGouWuCarFragment target, View source) {
    this.target = target;

    // The local view is reused for every clickable lookup: each block finds, casts, stores and
    // wires its view before the next lookup overwrites it.
    View view;
    // findRequiredView checks the id first and castView checks the type second; each error message
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.gouwuche_iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.gouwuche_iv_return, "field 'ivReturn'", ImageView.class);
    view7f0902cd = view;
    // doClick runs only for clicks the DebouncingOnClickListener lets through, and it passes the
    // clicked view on, so one onViewClicked handles all six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", ShapeTextView.class);
    view7f0904eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found by type only and get no extra stored reference.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.ivBottomAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivBottomAllSelect'", ImageView.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_checked, "field 'llChecked' and method 'onViewClicked'");
    target.llChecked = Utils.castView(view, R.id.ll_checked, "field 'llChecked'", LinearLayout.class);
    view7f090420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvAllDetail = Utils.findRequiredViewAsType(source, R.id.tv_all_detail, "field 'tvAllDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tvJiesuan' and method 'onViewClicked'");
    target.tvJiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tvJiesuan'", ShapeTextView.class);
    view7f0904d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ShapeTextView.class);
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvGoodsTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_count, "field 'tvGoodsTotalCount'", TextView.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'rlNoNet'", RelativeLayout.class);
    // The field stvReload is bound to id tv_reload, so the field and id names differ here.
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'stvReload' and method 'onViewClicked'");
    target.stvReload = Utils.castView(view, R.id.tv_reload, "field 'stvReload'", ShapeTextView.class);
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BGouWuCarFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a newly bound field needs a matching
    // line.
    target.ivReturn = null;
    target.tvEdit = null;
    target.recycleView = null;
    target.ivBottomAllSelect = null;
    target.tvAllSelect = null;
    target.llChecked = null;
    target.llAll = null;
    target.tvAllPrice = null;
    target.tvAllDetail = null;
    target.tvJiesuan = null;
    target.tvDelete = null;
    target.rlBottom = null;
    target.rlNoData = null;
    target.tvGoodsTotalCount = null;
    target.rlNoNet = null;
    target.stvReload = null;

    // The listeners are removed through the kept views, not the nulled fragment fields, so each
    // clickable view stops calling into the fragment; the kept references are then dropped.
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
    view7f090420.setOnClickListener(null);
    view7f090420 = null;
    view7f0904d4.setOnClickListener(null);
    view7f0904d4 = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
  }
}
