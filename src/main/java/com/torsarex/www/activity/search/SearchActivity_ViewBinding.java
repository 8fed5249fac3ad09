/*
 * Binds twenty views of SearchActivity's layout to its fields and nulls them all again on unbind.
 * They include two RecyclerViews, the search EditText, several rows and icons, and a
 * SmartRefreshLayout. No click listeners are set here, so any click handling for these views
 * happens outside this binding, and unbind only has to clear fields.
 */
package com.torsarex.www.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The one-argument form looks up views from the window's decor view, so the activity's content
   * view has to be in place first.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view has another class. All twenty ids are therefore mandatory in the layout: a layout
    // variant without ll_empty, for example, fails in this constructor.
    target.recycleViewResult = Utils.findRequiredViewAsType(source, R.id.recycleViewResult, "field 'recycleViewResult'", RecyclerView.class);
    target.recycleViewHistory = Utils.findRequiredViewAsType(source, R.id.recycleViewHistory, "field 'recycleViewHistory'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_delete_history = Utils.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'iv_delete_history'", ImageView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.ll_shuaixuan_tiaojian = Utils.findRequiredViewAsType(source, R.id.ll_shuaixuan_tiaojian, "field 'll_shuaixuan_tiaojian'", LinearLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_zonghe_paixu = Utils.findRequiredViewAsType(source, R.id.tv_zonghe_paixu, "field 'tv_zonghe_paixu'", TextView.class);
    target.tv_jiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tv_jiage'", TextView.class);
    target.tv_zuixin_shangjia = Utils.findRequiredViewAsType(source, R.id.tv_zuixin_shangjia, "field 'tv_zuixin_shangjia'", TextView.class);
    target.ll_jiage = Utils.findRequiredViewAsType(source, R.id.ll_jiage, "field 'll_jiage'", LinearLayout.class);
    target.ll_zuixin = Utils.findRequiredViewAsType(source, R.id.ll_zuixin, "field 'll_zuixin'", LinearLayout.class);
    target.iv_jiage_select = Utils.findRequiredViewAsType(source, R.id.iv_jiage_select, "field 'iv_jiage_select'", ImageView.class);
    target.iv_zuixin_select = Utils.findRequiredViewAsType(source, R.id.iv_zuixin_select, "field 'iv_zuixin_select'", ImageView.class);
    // The view with this id must be a SmartRefreshLayout or a subclass of it, not just any
    // ViewGroup, for the type check to pass.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv_gouwuche = Utils.findRequiredViewAsType(source, R.id.iv_gouwuche, "field 'iv_gouwuche'", ImageView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.rlIconMenu = Utils.findRequiredViewAsType(source, R.id.rl_icon_menu, "field 'rlIconMenu'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the fields makes a repeated unbind throw instead of quietly
    // succeeding.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of these twenty fields is null after unbind, so the activity must not use them once the
    // binding is cleared.
    target.recycleViewResult = null;
    target.recycleViewHistory = null;
    target.iv_back = null;
    target.iv_delete_history = null;
    target.edit_search = null;
    target.ll_history = null;
    target.ll_shuaixuan_tiaojian = null;
    target.tv_search = null;
    target.tv_zonghe_paixu = null;
    target.tv_jiage = null;
    target.tv_zuixin_shangjia = null;
    target.ll_jiage = null;
    target.ll_zuixin = null;
    target.iv_jiage_select = null;
    target.iv_zuixin_select = null;
    target.smartRefreshLayout = null;
    target.iv_gouwuche = null;
    target.tv_total = null;
    target.rlIconMenu = null;
    target.llEmpty = null;
  }
}
