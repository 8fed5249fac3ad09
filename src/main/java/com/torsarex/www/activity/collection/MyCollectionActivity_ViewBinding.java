/*
 * Binds the views of a MyCollectionActivity layout to its fields and routes clicks on the select
 * checkbox and the delete button to the activity's single onViewClicked method, which receives the
 * clicked view. The constructor assigns every field and both listeners. unbind undoes this and may
 * run only once.
 */
package com.torsarex.www.activity.collection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.torsarex.www.widget.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View viewSelect;

  private View viewDelete;

  /**
   * Searches from the window's decor view, so the layout must be set before this runs or the
   * required lookups throw.
   */
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.iv_gouwuche = Utils.findRequiredViewAsType(source, R.id.iv_gouwuche, "field 'iv_gouwuche'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlCollected = Utils.findRequiredViewAsType(source, R.id.rl_collected, "field 'rlCollected'", RecyclerView.class);
    // Only ivSelect and tvDelete get listeners, and each view is saved in its own field so that
    // unbind can remove exactly those two.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    // castView checks that the found view is a CheckBox and fails with the field name in the
    // message if it is not.
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", CheckBox.class);
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCollectedNum = Utils.findRequiredViewAsType(source, R.id.tv_collected_num, "field 'tvCollectedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ShapeTextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCollectionSelect = Utils.findRequiredViewAsType(source, R.id.ll_collection_select, "field 'llCollectionSelect'", LinearLayout.class);
    // The field tv_cartTotal is filled from the view with id tv_num; the two names differ, so
    // renaming either in the layout or the activity means updating this line.
    target.tv_cartTotal = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_cartTotal'", TextView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind throw instead of clearing
    // twice.
    this.target = null;

    target.imgBack = null;
    target.iv_gouwuche = null;
    target.title = null;
    target.tvRight = null;
    target.rlCollected = null;
    target.ivSelect = null;
    target.tvCollectedNum = null;
    target.tvDelete = null;
    target.llCollectionSelect = null;
    target.tv_cartTotal = null;
    target.smartrefreshlayout = null;

    // The listeners are removed through the saved views, since the target's own fields are already
    // null by this point.
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
